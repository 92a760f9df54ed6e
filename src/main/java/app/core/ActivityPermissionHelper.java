/*
 * Reports whether an activity already holds a runtime permission by comparing ContextCompat's
 * check against PERMISSION_GRANTED; it never asks the user.
 */
package app.core;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public abstract class ActivityPermissionHelper {

    public static boolean queryPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
