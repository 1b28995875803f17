/*
 * Runs a permission request as a chain of PermissionRequest steps that share this builder's sets.
 * requestedPermissions holds the runtime permissions, pendingPermissions the special ones still to
 * be asked, and grantedPermissions and deniedPermissions collect the answers. request() links six
 * steps in a fixed order and starts the first. Runtime answers come through PermissionFragment,
 * special ones through a settings screen opened with a one-shot ActivityResultLauncher; both paths
 * end by calling the step's complete(). finish() builds the answer passed to the callback.
 */
package cn.valvalio.xtsdk.core.permissions.request;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import cn.valvalio.xtsdk.core.permissions.PermissionFragment;
import cn.valvalio.xtsdk.core.permissions.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for a set of permissions in steps: the runtime permissions first, then the special ones
 * that need a system settings screen (overlay, write settings, install packages, all-files access,
 * notifications). A rationale or request listener, when set, is shown before anything is asked;
 * it answers through proceed or skip. The callback gets the granted and the denied permissions.
 */
public class PermissionBuilder {
    /**
     * Gives each settings launcher its own registry key; it is static, so the counter is shared by
     * all builders.
     */
    private static final AtomicInteger KEYS = new AtomicInteger();

    public interface RequestListener {
        void requestPermissions(FragmentActivity activity, List<String> permissions);
    }

    public interface RationaleListener {
        void showRationale(FragmentActivity activity, List<String> permissions, boolean beforeRequest);
    }

    public interface RequestCallback {
        void onResult(boolean allGranted, List<String> granted, List<String> denied);
    }

    private final FragmentActivity activity;
    /**
     * LinkedHashSets keep the order in which permissions were first added, so the lists given to
     * the callback follow that order, and a permission listed twice is kept once.
     */
    public final Set<String> requestedPermissions = new LinkedHashSet<>();
    public final Set<String> grantedPermissions = new LinkedHashSet<>();
    public final Set<String> pendingPermissions = new LinkedHashSet<>();
    public final Set<String> rationalePermissions = new LinkedHashSet<>();
    private final Set<String> deniedPermissions = new LinkedHashSet<>();
    public boolean isFirstRequest = true;
    public RequestListener requestListener;
    public RationaleListener rationaleListener;
    /**
     * The step running now; proceed does nothing once finish has cleared it, while skip still
     * records its permissions as denied.
     */
    PermissionRequest current;
    private RequestCallback callback;

    /**
     * Runtime permissions go to the first step; the special ones are picked out by name.
     */
    public PermissionBuilder(FragmentActivity activity, String... permissions) {
        this.activity = activity;
        for (String permission : permissions) {
            // Example: CAMERA and SYSTEM_ALERT_WINDOW put CAMERA in requestedPermissions and the
            // overlay permission in pendingPermissions.
            if (isSpecial(permission)) {
                pendingPermissions.add(permission);
            } else {
                requestedPermissions.add(permission);
            }
        }
    }

    private static boolean isSpecial(String permission) {
        return Arrays.asList(Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS).contains(permission);
    }

    public void request(RequestCallback callback) {
        this.callback = callback;
        // The order is fixed: the runtime batch first, then overlay, write settings, install,
        // all-files access and notifications; each step's next points to the one after it, and the
        // last has none.
        PermissionRequest[] chain = {new BatchPermissionRequest(this), new OverlayPermissionRequest(this),
                new WriteSettingsPermissionRequest(this), new InstallPackageRequest(this),
                new StorageManagerRequest(this), new NotificationPermissionRequest(this)};
        for (int i = 0; i < chain.length - 1; i++) {
            chain[i].next = chain[i + 1];
        }
        current = chain[0];
        // Calling request() again rebuilds the chain and replaces the callback, but the permission
        // sets keep their earlier answers.
        current.checkPermission();
    }

    /**
     * The user agreed after a rationale: the current step asks for these permissions.
     */
    public void proceed(List<String> permissions) {
        if (current != null) {
            // Copied, so the step gets its own list apart from the caller's.
            current.onRequestResult(new ArrayList<>(permissions));
        }
    }

    /**
     * The user declined after a rationale: what the current step would ask for stays denied.
     */
    public void skip(List<String> permissions) {
        deniedPermissions.addAll(permissions);
        // Removing them from pendingPermissions makes isOverlayRequested and the like report false
        // for them from now on.
        pendingPermissions.removeAll(permissions);
        if (current != null) {
            current.complete();
        }
    }

    public FragmentActivity activity() {
        return activity;
    }

    public int targetSdkVersion() {
        return activity.getApplicationInfo().targetSdkVersion;
    }

    public boolean isOverlayRequested() {
        // These checks read pendingPermissions, so each turns false once its settings screen has
        // returned or skip has removed it.
        return pendingPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    public boolean isWriteSettingsRequested() {
        return pendingPermissions.contains(Manifest.permission.WRITE_SETTINGS);
    }

    public boolean isInstallRequested() {
        return pendingPermissions.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES);
    }

    public boolean isStorageRequested() {
        return pendingPermissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    public boolean isNotificationRequested() {
        return pendingPermissions.contains(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Asks the system for runtime permissions, records the answer and goes on with the chain.
     */
    public void requestPermissions(Collection<String> permissions, PermissionRequest task) {
        String[] names = permissions.toArray(new String[0]);
        PermissionFragment.request(activity.getSupportFragmentManager(), names, (denied, blocked) -> {
            for (String name : names) {
                // A later answer overrides an earlier one for the same name: granted removes it
                // from denied, and the other way round.
                if (denied.contains(name)) {
                    deniedPermissions.add(name);
                    grantedPermissions.remove(name);
                } else {
                    grantedPermissions.add(name);
                    deniedPermissions.remove(name);
                }
            }
            task.complete();
        });
    }

    public void requestOverlay(PermissionRequest task) {
        // Below API 23 the check reports granted without asking the system; the install and
        // all-files steps do the same below API 26 and 30.
        openSettings(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri()), Manifest.permission.SYSTEM_ALERT_WINDOW,
                () -> Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity), task);
    }

    public void requestWriteSettings(PermissionRequest task) {
        openSettings(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri()), Manifest.permission.WRITE_SETTINGS,
                () -> Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity), task);
    }

    public void requestInstallPackages(PermissionRequest task) {
        openSettings(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri()), Manifest.permission.REQUEST_INSTALL_PACKAGES,
                () -> Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.getPackageManager().canRequestPackageInstalls(), task);
    }

    public void requestStorageManager(PermissionRequest task) {
        openSettings(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri()), Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                () -> Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager(), task);
    }

    public void requestNotification(PermissionRequest task) {
        // The notification screen takes the package as an extra rather than a package: URI, and
        // its check has no API-level shortcut.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        openSettings(intent, Manifest.permission.POST_NOTIFICATIONS, () -> PermissionUtils.isNotificationEnabled(activity), task);
    }

    private Uri packageUri() {
        return Uri.parse("package:" + activity.getPackageName());
    }

    private interface Check {
        boolean granted();
    }

    /**
     * Opens a system settings screen; on return the permission is granted or denied by what the
     * check finds, and the chain goes on.
     */
    private void openSettings(Intent intent, String permission, Check check, PermissionRequest task) {
        // The one-element array lets the result lambda reach its own launcher, which is only
        // assigned after register returns.
        ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Intent> launcher = activity.getActivityResultRegistry().register(
                "xt_permission_settings_" + KEYS.incrementAndGet(), new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Unregistering first frees the key, so each launcher serves one result only.
                    holder[0].unregister();
                    pendingPermissions.remove(permission);
                    // The activity result itself is ignored; only what the check finds decides
                    // between granted and denied.
                    if (check.granted()) {
                        grantedPermissions.add(permission);
                    } else {
                        deniedPermissions.add(permission);
                    }
                    task.complete();
                });
        holder[0] = launcher;
        // Returns at once; the chain goes on only from the result lambda.
        launcher.launch(intent);
    }

    void finish() {
        current = null;
        // Anything granted at some point is dropped from denied, then every runtime permission
        // never granted is added; for example, CAMERA and RECORD_AUDIO requested with only CAMERA
        // granted gives denied [RECORD_AUDIO].
        deniedPermissions.removeAll(grantedPermissions);
        for (String permission : requestedPermissions) {
            if (!grantedPermissions.contains(permission)) {
                deniedPermissions.add(permission);
            }
        }
        if (callback != null) {
            // allGranted is true only when denied is empty; the new ArrayLists are copies, so the
            // callback cannot change the sets.
            callback.onResult(deniedPermissions.isEmpty(), new ArrayList<>(grantedPermissions), new ArrayList<>(deniedPermissions));
        }
    }
}
