/*
 * Invoking this function object yields the non-nullable KType of String, with no type arguments.
 */
package rc

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KType

object StringTypeProviderSecond : () -> KType {
    override fun invoke(): KType = Reflection.typeOf(String::class.java)
}
