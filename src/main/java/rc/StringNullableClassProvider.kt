/*
 * Invoking this function object yields the nullable KType String?, not plain String.
 */
package rc

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KType

object StringNullableClassProvider : () -> KType {
    override fun invoke(): KType = Reflection.nullableTypeOf(String::class.java)
}
