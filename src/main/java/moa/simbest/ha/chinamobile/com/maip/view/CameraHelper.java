package moa.simbest.ha.chinamobile.com.maip.view;

import android.Manifest;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Asks for the camera permission before NsbglTypeBAddActivity opens the picture picker with a
 * camera tile, and routes the answer to its callbacks, using request code 0.
 */
final class CameraHelper {
    private static final int REQUEST_OPEN_CAMERA = 0;
    private static final String[] PERMISSION_OPEN_CAMERA = {Manifest.permission.CAMERA};

    private CameraHelper() {
    }

    static void openCamera(NsbglTypeBAddActivity target) {
        // Already granted: the picker with the camera tile opens at once.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPEN_CAMERA)) {
            target.scrollToTopDeferred();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPEN_CAMERA)) {
            target.proceedPermission(new OpenCameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPEN_CAMERA, REQUEST_OPEN_CAMERA);
        }
    }

    static void handlePermissionResult(NsbglTypeBAddActivity target, int requestCode, int[] grantResults) {
        // Other request codes belong to other callers of the activity's result callback.
        if (requestCode != REQUEST_OPEN_CAMERA) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.scrollToTopDeferred();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPEN_CAMERA)) {
            // Denied for good: only the gallery is offered.
            target.openFilePicker();
        } else {
            target.setupScrollListener();
        }
    }

    private static final class OpenCameraPermissionRequest implements PermissionRequest {
        /**
         * Weak so that a pending rationale does not keep a closed screen in memory.
         */
        private final WeakReference<NsbglTypeBAddActivity> weakTarget;

        private OpenCameraPermissionRequest(NsbglTypeBAddActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            NsbglTypeBAddActivity target = weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PERMISSION_OPEN_CAMERA, REQUEST_OPEN_CAMERA);
            }
        }

        @Override
        public void cancel() {
            NsbglTypeBAddActivity target = weakTarget.get();
            if (target != null) {
                target.setupScrollListener();
            }
        }
    }
}
