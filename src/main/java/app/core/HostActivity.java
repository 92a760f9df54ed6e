/*
 * Applies the theme saved by ThemeDialog, then shows that dialog when the activity starts fresh.
 * setTheme has to run before super.onCreate so that every view inflated afterwards uses the theme.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class HostActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeDialog.savedOption(this).theme);
        super.onCreate(savedInstanceState);
        // A non-null state means the activity is being recreated, for example after ThemeDialog
        // calls recreate, so no second dialog is added.
        if (savedInstanceState == null) {
            new ThemeDialog().show(getSupportFragmentManager(), ThemeDialog.TAG);
        }
    }

    public final FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }
}
