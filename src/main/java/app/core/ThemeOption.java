/*
 * Theme choices, each pairing a string resource for its display name with a platform Material
 * theme. ThemeDialog stores the constant's name, so the names must stay readable by valueOf.
 */
package app.core;

import android.content.Context;

import candybar.lib.R;

public enum ThemeOption {
    LIGHT(R.string.theme_light, android.R.style.Theme_Material_Light_NoActionBar),
    DARK(R.string.theme_dark, android.R.style.Theme_Material_NoActionBar);

    public final int nameRes;
    public final int theme;

    ThemeOption(int nameRes, int theme) {
        this.nameRes = nameRes;
        this.theme = theme;
    }

    public final String getName(Context context) {
        return context.getString(this.nameRes);
    }
}
