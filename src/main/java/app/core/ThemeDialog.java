/*
 * Stores the chosen ThemeOption by its enum name in private shared preferences and shows a list
 * dialog for changing it. savedOption reads the name back, falling back to LIGHT when nothing is
 * stored, and HostActivity passes the result to setTheme. The adapter gets the saved option's
 * ordinal so it can mark that row. onThemeSelected saves the new name, closes the dialog and
 * recreates the activity.
 */
package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import candybar.lib.R;

import java.util.Arrays;

public class ThemeDialog extends DialogFragment {

    public static final String TAG = "candybar.dialog.theme";
    public static final String PREFS = "candybar.theme";
    public static final String KEY_THEME = "theme";

    public static ThemeOption savedOption(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // valueOf throws IllegalArgumentException when the stored string matches no constant name.
        return ThemeOption.valueOf(prefs.getString(KEY_THEME, ThemeOption.LIGHT.name()));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Options are listed in declaration order, so an option's ordinal is also its row index:
        // LIGHT is row 0 and DARK is row 1.
        ThemeListAdapter adapter = new ThemeListAdapter(requireActivity(), Arrays.asList(ThemeOption.values()), savedOption(requireContext()).ordinal());
        return new AlertDialog.Builder(requireActivity())
            .setTitle(R.string.theme_dialog_title)
            .setAdapter(adapter, null)
            .create();
    }

    public final void onThemeSelected(ThemeOption option) {
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new name, so savedOption in the recreated activity reads it.
        requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_THEME, option.name()).apply();
        dismiss();
        // In HostActivity, the recreated onCreate gets a saved state, so it applies the new theme
        // and does not open the dialog again.
        requireActivity().recreate();
    }
}
