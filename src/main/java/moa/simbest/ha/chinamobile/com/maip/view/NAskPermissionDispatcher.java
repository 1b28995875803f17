package moa.simbest.ha.chinamobile.com.maip.view;

/**
 * Routes the runtime-permission answers of NAskDetailActivity2. The screen starts no permission
 * request through this class (its file pickers use ACTION_GET_CONTENT, which needs none), so no
 * request code belongs to it and every answer is left to the activity's superclass.
 */
final class NAskPermissionDispatcher {

    private NAskPermissionDispatcher() {
    }

    static void onRequestPermissionsResult(NAskDetailActivity2 target, int requestCode, int[] grantResults) {
    }
}
