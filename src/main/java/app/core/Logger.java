/*
 * Writes debug and warning messages to the Android log, all under the one app.core tag.
 */
package app.core;

import android.util.Log;

public class Logger {

    public static final String TAG = "app.core";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
