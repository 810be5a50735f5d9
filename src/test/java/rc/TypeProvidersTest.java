/*
 * Checks that each argument-type provider yields the expected Java class and nullability for the
 * file-system module's options and string arguments.
 */
package rc;

import static org.junit.Assert.assertEquals;

import expo.modules.filesystem.legacy.FileSystemUploadOptions;
import expo.modules.filesystem.legacy.RelocatingOptions;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import org.junit.Test;

public class TypeProvidersTest {
    /**
     * Maps the KType's classifier to its Java class and compares nullability separately, so a
     * nullable String and a non-null String are told apart.
     */
    private static void assertType(Class<?> expected, boolean nullable, Function0<KType> provider) {
        KType type = provider.invoke();
        assertEquals(expected, JvmClassMappingKt.getJavaClass((KClass<?>) type.getClassifier()));
        assertEquals(nullable, type.isMarkedNullable());
    }

    @Test
    public void eachProviderGivesItsArgumentType() {
        assertType(String.class, false, StringTypeProvider.INSTANCE);
        assertType(String.class, false, StringTypeProviderSecond.INSTANCE);
        assertType(String.class, false, StringTypeProviderThird.INSTANCE);
        assertType(String.class, false, StringTypeProviderFourth.INSTANCE);
        // Only this provider marks its String nullable, and both RelocatingOptions providers give
        // the same class.
        assertType(String.class, true, StringNullableClassProvider.INSTANCE);
        assertType(RelocatingOptions.class, false, RelocatingOptionsClassProvider.INSTANCE);
        assertType(RelocatingOptions.class, false, RelocatingOptionsTypeProvider.INSTANCE);
        assertType(FileSystemUploadOptions.class, false, FileSystemUploadOptionsClassProvider.INSTANCE);
    }
}
