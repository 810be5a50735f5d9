/*
 * Supplies, when invoked with no arguments, the non-nullable KType of RelocatingOptions, which
 * Kotlin reflection builds from its Java class.
 */
package rc

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KType
import expo.modules.filesystem.legacy.RelocatingOptions

object RelocatingOptionsClassProvider : () -> KType {
    override fun invoke(): KType = Reflection.typeOf(RelocatingOptions::class.java)
}
