/*
 * Narrows the requested permissions to those not yet granted and passes only those to
 * PermissionFragment. When none are missing, the callback runs at once, on the calling thread,
 * with allGranted true and two empty lists. Otherwise allGranted is true exactly when the denied
 * list the fragment reports is empty.
 */
package cn.valvalio.xtsdk.core.permissions;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: PermissionHelper.with(activity).permissions(...).request(callback).
 * Permissions already granted are not asked again.
 */
public class PermissionHelper {

    public interface RequestCallback {
        void onResult(boolean allGranted, List<String> deniedPermissions, List<String> blockedPermissions);
    }

    private final FragmentActivity activity;
    /**
     * Empty by default, so request() without permissions(...) reports all granted straight away.
     */
    private String[] permissions = new String[0];

    private PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(FragmentActivity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper permissions(String... permissions) {
        // The varargs array is kept as passed; a later call replaces the earlier permissions
        // rather than adding to them.
        this.permissions = permissions;
        return this;
    }

    public void request(RequestCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionUtils.isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true, new ArrayList<>(), new ArrayList<>());
            return;
        }
        PermissionFragment.request(activity.getSupportFragmentManager(), missing.toArray(new String[0]),
                (denied, blocked) -> callback.onResult(denied.isEmpty(), denied, blocked));
    }
}
