/*
 * Invoking this function object yields the non-nullable KType of RelocatingOptions, created from
 * its Java class by Kotlin reflection.
 */
package rc

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KType
import expo.modules.filesystem.legacy.RelocatingOptions

object RelocatingOptionsTypeProvider : () -> KType {
    override fun invoke(): KType = Reflection.typeOf(RelocatingOptions::class.java)
}
