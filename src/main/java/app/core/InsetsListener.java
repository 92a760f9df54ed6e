/*
 * Single-method callback that takes a view and an insets snapshot and returns a snapshot.
 */
package app.core;

import android.view.View;

public interface InsetsListener {
    WindowInsetsSnapshot onApplyInsets(View view, WindowInsetsSnapshot insets);
}
