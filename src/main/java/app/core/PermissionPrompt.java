/*
 * Runs a runtime permission request through the host ComponentActivity's result registry. prompt
 * records the current permission state, binds a launcher and launches it. The result comes back
 * through onPromptResult to handleResult, which drops the launcher and calls onResult with the
 * answer and a fresh check. onActivityChanged moves an unfinished request to a new host activity,
 * re-registering and relaunching it unless the old host was only being recreated for a
 * configuration change. isComplete is checked at each binding so that a finished flow never keeps
 * a launcher.
 */
package app.core;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;

public final class PermissionPrompt {

    public static final Factory FACTORY = new Factory(null);

    public final ValueSource currentActivity;
    public final String permission;
    public final ValueSource isComplete;
    public final TwoArgFunction onResult;
    /**
     * Permission state seen at the last prompt call; it is false when the check failed or returned
     * nothing.
     */
    public boolean granted;
    /**
     * Set once prompt has bound a ComponentActivity; until then onActivityChanged does nothing.
     */
    public boolean hostBound;
    public Activity activity;
    public ActivityResultRegistry registry;
    public ActivityResultLauncher launcher;

    public PermissionPrompt(String permission, PromptConfig config, ValueSource currentActivity, ValueSource isComplete, TwoArgFunction onResult) {
        NullChecks.checkNotNullParameter(permission, "permission");
        NullChecks.checkNotNullParameter(currentActivity, "currentActivity");
        NullChecks.checkNotNullParameter(isComplete, "isComplete");
        NullChecks.checkNotNullParameter(onResult, "onResult");
        this.permission = permission;
        this.currentActivity = currentActivity;
        this.isComplete = isComplete;
        this.onResult = onResult;
    }

    public static final void onPromptResult(PermissionPrompt permissionPrompt, Boolean result) {
        NullChecks.checkNotNullParameter(permissionPrompt, "");
        NullChecks.checkNotNull(result);
        permissionPrompt.handleResult(result);
    }

    public final void bindHost(ComponentActivity componentActivity) {
        this.activity = componentActivity;
        this.registry = componentActivity.getActivityResultRegistry();
        // The registration key is built from the permission, so each permission gets its own key
        // in the registry.
        ActivityResultLauncher registered = componentActivity.getActivityResultRegistry().register(
            "com.onesignal.core.permissions.HOST_PROMPT#" + this.permission,
            new PermissionRequestContract(),
            result -> onPromptResult(this, (Boolean) result)
        );
        NullChecks.checkNotNullExpressionValue(registered, "register(...)");
        // If the flow has already finished, the new registration is dropped at once and no
        // launcher is kept, so nothing can be launched.
        if (((Boolean) this.isComplete.invoke()).booleanValue()) {
            registered.unregister();
            this.launcher = null;
        } else {
            this.launcher = registered;
        }
    }

    public final void handleResult(boolean result) {
        // The launcher is used only once: it is unregistered and cleared before the result is
        // reported.
        ActivityResultLauncher current = this.launcher;
        if (current != null) {
            current.unregister();
        }
        this.launcher = null;
        Logger.debug("Host prompt for " + this.permission + " returned granted=" + result + ".");
        Activity activity = (Activity) this.currentActivity.invoke();
        // onResult receives the prompt answer plus a fresh check, using the current activity if
        // there is one and the bound activity otherwise. The second value is null when neither
        // exists or the check throws.
        this.onResult.invoke(result, checkPermission(activity == null ? this.activity : activity));
    }

    public final boolean isGranted() {
        return this.granted;
    }

    public final Boolean checkPermission(Activity activity) {
        if (activity == null) {
            return null;
        }
        Object outcome;
        try {
            // Any exception from the query is caught and turned into a null result instead of
            // being thrown.
            outcome = Outcome.of(ActivityPermissionHelper.queryPermission(activity, this.permission));
        } catch (Throwable error) {
            outcome = Outcome.of(Outcomes.createFailure(error));
        }
        return (Boolean) (Outcome.isFailure(outcome) ? null : outcome);
    }

    public final void onActivityChanged(Activity activity) {
        NullChecks.checkNotNullParameter(activity, "activity");
        // Rebinding is needed only while the flow is still open, the activity has really changed,
        // a prompt has been started, and the new host can hold a result registry.
        if (((Boolean) this.isComplete.invoke()).booleanValue() || activity == this.activity || !this.hostBound || !(activity instanceof ComponentActivity)) {
            return;
        }
        Activity previous = this.activity;
        // Read before bindHost replaces activity, because it tells whether the old host is being
        // recreated for a configuration change.
        boolean isChangingConfigurations = previous != null && previous.isChangingConfigurations();
        Logger.debug("Host activity changed while prompting for " + this.permission + ". Rebinding.");
        ComponentActivity componentActivity = (ComponentActivity) activity;
        // Only a different registry needs the old launcher unregistered; with the same registry,
        // the old registration is left in place.
        if (componentActivity.getActivityResultRegistry() != this.registry) {
            ActivityResultLauncher current = this.launcher;
            if (current != null) {
                current.unregister();
            }
        }
        bindHost(componentActivity);
        // During a configuration change the request is not launched again; otherwise it is
        // relaunched on the new host.
        if (isChangingConfigurations) {
            return;
        }
        ActivityResultLauncher rebound = this.launcher;
        if (rebound != null) {
            rebound.launch(this.permission);
        }
    }

    public final boolean prompt(Activity activity) {
        NullChecks.checkNotNullParameter(activity, "activity");
        Boolean bool = checkPermission(activity);
        // A null check result counts as not granted.
        this.granted = bool != null ? bool.booleanValue() : false;
        if (!(activity instanceof ComponentActivity)) {
            // A host that is not a ComponentActivity cannot register a launcher, so no prompt is
            // shown.
            return false;
        }
        this.hostBound = true;
        bindHost((ComponentActivity) activity);
        ActivityResultLauncher current = this.launcher;
        if (current != null) {
            current.launch(this.permission);
        }
        Logger.debug("Prompting for " + this.permission + " on the host activity result registry.");
        // True means a prompt was attempted, even if bindHost left no launcher because the flow
        // was already complete.
        return true;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(ConstructorMarker marker) {
            this();
        }
    }
}
