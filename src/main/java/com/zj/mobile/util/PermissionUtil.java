/*
 * Checks runtime permissions and requests the missing ones through a headless fragment added to
 * the FragmentActivity behind the context. request merges the permission groups, keeps only those
 * not yet granted, and either answers at once or hands them to a new RequestFragment. The fragment
 * asks in onStart, turns the result into onSuccessful or onFailure, and then removes itself. Each
 * call of request that has something to ask adds its own fragment.
 */
package com.zj.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permissions: tells whether permissions are missing and asks the user for them through
 * a headless fragment of the current activity.
 */
public class PermissionUtil {
    private static final String FRAGMENT_TAG = "PermissionUtil.RequestFragment";
    /**
     * The fragment asks with this code and checks for it in the result, so results with any other
     * code are ignored.
     */
    private static final int REQUEST_CODE = 0x5A7;

    public interface PermissionCallback {
        /**
         * Every asked permission is granted.
         */
        void onSuccessful();

        /**
         * At least one asked permission was refused, or there is no activity to ask from.
         */
        void onFailure();
    }

    /**
     * True when at least one of the permissions is not granted.
     */
    public static boolean lacksPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for all permissions of the given groups. Granted at once when nothing is missing.
     */
    public static void request(Context context, PermissionCallback callback, String[]... permissionGroups) {
        // The LinkedHashSet drops duplicates across groups while keeping their order, and null
        // groups are skipped; for example {CAMERA, RECORD_AUDIO} and {RECORD_AUDIO} give CAMERA,
        // RECORD_AUDIO.
        Set<String> all = new LinkedHashSet<>();
        for (String[] group : permissionGroups) {
            if (group != null) {
                for (String permission : group) {
                    all.add(permission);
                }
            }
        }
        List<String> missing = new ArrayList<>();
        for (String permission : all) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onSuccessful();
            return;
        }
        FragmentActivity activity = findActivity(context);
        // Without a live FragmentActivity there is no fragment manager to ask through, so the
        // request fails without showing anything.
        if (activity == null || activity.isFinishing()) {
            callback.onFailure();
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = missing.toArray(new String[0]);
        // commitAllowingStateLoss lets the request go ahead after the activity has saved its
        // state, where commit would throw.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static FragmentActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers down to a FragmentActivity; a plain Activity ends the
        // search with null because it has no support fragment manager.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            if (context instanceof Activity) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Asks once when attached, reports the answer and removes itself.
     */
    public static class RequestFragment extends Fragment {
        private PermissionCallback callback;
        private String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            // permissions is cleared after asking, so a later onStart, such as when the system
            // dialog closes, does not ask again.
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, perms, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result array, which the system gives when the request is interrupted,
            // counts as refused; a single refusal, as in {GRANTED, DENIED}, fails the whole
            // request.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (callback != null) {
                if (granted) {
                    callback.onSuccessful();
                } else {
                    callback.onFailure();
                }
            }
            // Removing itself after reporting means each request leaves no fragment behind in the
            // activity.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
