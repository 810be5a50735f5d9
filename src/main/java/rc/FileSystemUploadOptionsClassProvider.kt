/*
 * Supplies, when invoked with no arguments, the non-nullable KType of FileSystemUploadOptions,
 * which Kotlin reflection builds from its Java class.
 */
package rc

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KType
import expo.modules.filesystem.legacy.FileSystemUploadOptions

object FileSystemUploadOptionsClassProvider : () -> KType {
    override fun invoke(): KType = Reflection.typeOf(FileSystemUploadOptions::class.java)
}
