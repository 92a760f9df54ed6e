/*
 * Receives activity lifecycle events, each with the ActivityRecord. The save-state, creation and
 * restore events also carry a state bundle.
 */
package app.core;

public interface ActivityCallbacks extends CallbackBase {
    void onPaused(ActivityRecord activity);
    void onStarted(ActivityRecord activity);
    void onResumed(ActivityRecord activity);
    void onSaveState(ActivityRecord activity, SavedState bundle);
    void onCreated(ActivityRecord activity, PersistentState persistableBundle);
    void onStopped(ActivityRecord activity);
    void onRestored(ActivityRecord activity, PersistentState persistableBundle);
}
