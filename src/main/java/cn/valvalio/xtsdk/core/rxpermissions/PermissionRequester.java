/*
 * Checks runtime permissions when subscribed and hands any that are not yet granted to
 * PermissionFragment through the activity's support fragment manager or the fragment's child
 * fragment manager, then emits one boolean and completes.
 */
package cn.valvalio.xtsdk.core.rxpermissions;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.valvalio.xtsdk.core.permissions.PermissionFragment;
import cn.valvalio.xtsdk.core.permissions.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Asks for runtime permissions and emits one value: true when all of them are granted. Subscribe on
 * the main thread.
 */
public class PermissionRequester {

    private final Context context;
    private final FragmentManager fragmentManager;

    public PermissionRequester(FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public PermissionRequester(Fragment fragment) {
        this.context = fragment.requireContext();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public Observable<Boolean> request(String... permissions) {
        // Observable.create runs this block on each subscription, so every subscriber gets its own
        // check and, if needed, its own request.
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!PermissionUtils.isGranted(context, permission)) {
                    missing.add(permission);
                }
            }
            // When every permission is already granted, or none were passed, no fragment is
            // involved and true is emitted at once.
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            // Only the missing permissions are asked for, e.g. with CAMERA granted and
            // RECORD_AUDIO not, only RECORD_AUDIO goes to the fragment.
            PermissionFragment.request(fragmentManager, missing.toArray(new String[0]), (denied, blocked) -> {
                // The result is true only when the denied list is empty; the blocked list is not
                // read here.
                emitter.onNext(denied.isEmpty());
                emitter.onComplete();
            });
        });
    }
}
