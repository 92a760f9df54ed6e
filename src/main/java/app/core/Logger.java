package app.core;

import android.util.Log;

public class Logger {

    public static final String TAG = "app.core";

    public static void debug(String message, Throwable error, int mask, Object marker) {
        Log.d(TAG, message, error);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
