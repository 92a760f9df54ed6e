/*
 * Robolectric tests drive a PermissionPrompt for the notification permission against real host
 * activities. The tests answer the system request by hand through the shadow activity and record
 * every callback into a shared list. Every prompt comes from one factory whose suppliers read the
 * mutable current and complete fields, so a test steers rebinding and completion just by assigning
 * them. A granted answer also grants the permission on the shadow application before the result is
 * delivered, so a later isGranted check agrees with it.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionPromptTest {

    private static final String PERMISSION = Manifest.permission.POST_NOTIFICATIONS;

    private final List<String> results = new ArrayList<>();
    private boolean complete;
    private Activity current;

    private PermissionPrompt newPrompt() {
        // The callback records each result as "granted,state" text, so a test compares the whole
        // call history with one list equality. The lambdas read current and complete at call time,
        // so later assignments to those fields take effect.
        return new PermissionPrompt(PERMISSION, new PromptConfig(), () -> current, () -> complete, (granted, state) -> {
            results.add(granted + "," + state);
            return NoValue.INSTANCE;
        });
    }

    private static HostActivity newActivity() {
        // setup() carries the activity through create, start and resume, so it is live when a
        // prompt registers against it.
        return Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    private static void answer(Activity activity, int grantResult) {
        // Fails unless the last recorded request asked for exactly the one permission under test.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{PERMISSION}, request.requestedPermissions);
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            // Only a grant changes the shadow application's permission state; a denial leaves it
            // unset.
            shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
        }
        // Delivers the answer with the recorded request code, which routes it to the launcher the
        // prompt registered.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grantResult});
    }

    @Test
    public void grantedPromptReportsGrantedAndUnregisters() {
        HostActivity activity = newActivity();
        PermissionPrompt prompt = newPrompt();
        // The prompt starts a request and returns true, while the permission is still not held and
        // a launcher stays registered waiting for the answer.
        assertTrue(prompt.prompt(activity));
        assertFalse(prompt.isGranted());
        assertNotNull(prompt.launcher);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("true,true"), results);
        // A cleared launcher after the answer shows the prompt unregistered itself.
        assertNull(prompt.launcher);
    }

    @Test
    public void alreadyGrantedOrDeniedOrNotAComponentActivity() {
        HostActivity activity = newActivity();
        newPrompt().prompt(activity);
        answer(activity, PackageManager.PERMISSION_DENIED);
        // A denied answer reports false for both values.
        assertEquals(List.of("false,false"), results);

        shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
        PermissionPrompt granted = newPrompt();
        assertTrue(granted.prompt(activity));
        assertTrue(granted.isGranted());
        // Idling the main looper also delivers a callback posted there, which is where the second
        // entry must appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("false,false", "true,true"), results);

        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        // For a plain Activity, prompt returns false and records nothing.
        assertFalse(newPrompt().prompt(plain));
    }

    @Test
    public void activityChangeRebindsAndLaunchesAgainUntilComplete() {
        HostActivity first = newActivity();
        PermissionPrompt prompt = newPrompt();
        prompt.prompt(first);

        HostActivity second = newActivity();
        // current is updated before the change is announced, so the prompt's supplier and the
        // passed activity agree.
        current = second;
        prompt.onActivityChanged(second);
        assertEquals(second, prompt.activity);
        // The answer lands on the second activity, which shows the request was launched again
        // there.
        answer(second, PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("true,true"), results);

        complete = true;
        HostActivity third = newActivity();
        prompt.onActivityChanged(third);
        // Once complete is true, the new activity is ignored: the prompt keeps the second activity
        // and makes no request on the third.
        assertEquals(second, prompt.activity);
        assertNull(shadowOf(third).getLastRequestedPermission());
    }
}
