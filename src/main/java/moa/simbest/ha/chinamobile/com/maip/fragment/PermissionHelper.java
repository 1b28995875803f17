/*
 * Runs the camera permission flow for BaseWebFragment1: requestCameraPermission either continues
 * at once, shows a rationale, or asks the system, and onPermissionResult routes the system's
 * answer back to the fragment. Both use request code 2, so the fragment must pass its permission
 * results to onPermissionResult for the flow to finish. When a rationale is shown, the user's
 * choice comes back through the nested PermissionRequest.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.Manifest;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;

final class PermissionHelper {
  private static final String[] CAMERA_PERMISSIONS = { Manifest.permission.CAMERA };

  static void requestCameraPermission(BaseWebFragment1 fragment) {
    FragmentActivity activity = fragment.requireActivity();
    String[] permissions = CAMERA_PERMISSIONS;
    // Already granted, so the prompt is skipped and checkPermission runs straight away.
    if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
        fragment.checkPermission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, permissions)) {
        fragment.showWhy(new PermissionHelper.PermissionRequest(fragment));
    } else {
        fragment.requestPermissions(permissions, 2);
    }

  }

  static void onPermissionResult(BaseWebFragment1 fragment, int requestCode, int[] grantResults) {
    if (requestCode == 2) {
        if (PermissionUtils.verifyPermissions(grantResults)) {
            fragment.checkPermission();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, CAMERA_PERMISSIONS)) {
            fragment.showNeverAskAgain();
        } else {
            fragment.showDenied();
        }
    }

  }

  /**
   * Holds the fragment weakly so a pending rationale dialog does not keep it reachable; if it has
   * been collected, proceed and cancel do nothing.
   */
  private static final class PermissionRequest implements permissions.dispatcher.PermissionRequest {
    private final WeakReference<BaseWebFragment1> fragmentRef;

    private PermissionRequest(BaseWebFragment1 fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void proceed() {
        BaseWebFragment1 fragment = this.fragmentRef.get();
        if (fragment != null) {
            String[] permissions = PermissionHelper.CAMERA_PERMISSIONS;
            fragment.requestPermissions(permissions, 2);
        }

    }

    @Override
    public void cancel() {
        BaseWebFragment1 fragment = this.fragmentRef.get();
        if (fragment != null) {
            fragment.showDenied();
        }
    }
  }

}
