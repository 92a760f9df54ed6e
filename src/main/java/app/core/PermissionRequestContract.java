/*
 * Activity-result contract that takes a permission name and returns whether it was granted,
 * handing all three steps to AndroidX's RequestPermission. When the permission is already held,
 * the delegate's getSynchronousResult returns true at once and no system dialog opens. Otherwise
 * createIntent builds the request, and parseResult reads the grant, giving false for a cancelled
 * result or a null intent.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class PermissionRequestContract extends ActivityResultContract<String, Boolean> {

    private final ActivityResultContracts.RequestPermission delegate = new ActivityResultContracts.RequestPermission();

    @Override
    public Intent createIntent(Context context, String input) {
        return this.delegate.createIntent(context, input);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        return this.delegate.parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, String input) {
        return this.delegate.getSynchronousResult(context, input);
    }
}
