/*
 * Launches the manifest's launcher activity and checks that it is a HostActivity showing the theme
 * dialog. With no theme saved, savedOption falls back to LIGHT, so the first row is the checked
 * one.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import candybar.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The README's start: launches the manifest's launcher activity as the system would and prints its screen.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityShowsTheThemeChooser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent, not a hard-coded name, so the test fails if the
        // manifest points elsewhere, and the cast on the next line fails if that class is not a
        // HostActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, which runs
        // HostActivity.onCreate with no saved state.
        HostActivity activity = (HostActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling the main looper runs pending main-thread work, including the fragment transaction
        // that show queued, so the dialog fragment can be found afterwards.
        shadowOf(Looper.getMainLooper()).idle();

        // This tag is ThemeDialog.TAG, the tag HostActivity shows the dialog under.
        DialogFragment dialog = (DialogFragment) activity.getHostFragmentManager().findFragmentByTag("candybar.dialog.theme");
        ListView list = ((AlertDialog) dialog.getDialog()).getListView();
        StringBuilder screen = new StringBuilder(activity.getString(R.string.theme_dialog_title)).append('\n');
        // Only rows the ListView has already created as child views are read here.
        for (int row = 0; row < list.getChildCount(); row++) {
            boolean checked = ((RadioButton) list.getChildAt(row).findViewById(R.id.radio)).isChecked();
            String name = ((TextView) list.getChildAt(row).findViewById(R.id.name)).getText().toString();
            screen.append(checked ? "(*) " : "( ) ").append(name).append('\n');
        }
        System.out.print(screen);
        // The title, then Light marked as the default, then Dark unmarked.
        assertEquals("Theme\n(*) Light\n( ) Dark\n", screen.toString());
    }
}
