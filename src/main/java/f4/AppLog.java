package f4;

import android.util.Log;

/**
 * The app's log helper: warnings and errors under the app's tag.
 */
public final class AppLog {
    private static final String TAG = "Dormeto";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
