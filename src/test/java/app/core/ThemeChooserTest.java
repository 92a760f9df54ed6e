/*
 * A Robolectric test drives the theme dialog that HostActivity shows on setup. Picking the dark
 * row must save the option and recreate the activity in the dark Material theme with the dialog
 * gone. A fresh activity built afterwards must then start dark with that row checked. Helpers look
 * the dialog fragment up by tag and read each row's radio button.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;

import candybar.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemeChooserTest {

    private static ListView rows(HostActivity activity) {
        // Idling runs the pending fragment transaction, so the dialog exists before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        ThemeDialog dialog = (ThemeDialog) activity.getHostFragmentManager().findFragmentByTag(ThemeDialog.TAG);
        return ((AlertDialog) dialog.getDialog()).getListView();
    }

    private static RadioButton radio(ListView list, int row) {
        // getChildAt counts visible children, so row numbers match options only while the list
        // sits unscrolled at the top.
        return list.getChildAt(row).findViewById(R.id.radio);
    }

    @Test
    public void choosingDarkSavesItAndRecreatesTheActivityInTheDarkTheme() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity first = controller.get();
        ListView list = rows(first);
        // With nothing saved yet, the first row starts checked.
        assertTrue(radio(list, 0).isChecked());

        // The click goes to the row's container, not to the radio button itself.
        list.getChildAt(1).findViewById(R.id.container).performClick();
        assertFalse(radio(list, 0).isChecked());
        assertTrue(radio(list, 1).isChecked());
        // The choice is saved before the looper is idled, so saving does not wait for recreation.
        assertEquals(ThemeOption.DARK, ThemeDialog.savedOption(controller.get()));

        // Recreation runs on this idle; the controller then holds a new instance.
        shadowOf(Looper.getMainLooper()).idle();
        HostActivity recreated = controller.get();
        assertNotSame(first, recreated);
        assertEquals(android.R.style.Theme_Material_NoActionBar, recreated.getThemeResId());
        assertNull(recreated.getHostFragmentManager().findFragmentByTag(ThemeDialog.TAG));

        // An unrelated activity still comes up dark and checks the dark row, so the saved option
        // outlives the first activity.
        HostActivity second = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertEquals(android.R.style.Theme_Material_NoActionBar, second.getThemeResId());
        ListView secondList = rows(second);
        assertFalse(radio(secondList, 0).isChecked());
        assertTrue(radio(secondList, 1).isChecked());
    }
}
