package f4;

import android.util.Log;

/**
 * The app's log helper: warnings and errors under the app's tag.
 */
public final class f_2 {
    private static final String TAG = "Dormeto";

    public static void b(String message) {
        Log.w(TAG, message);
    }

    public static void c(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
