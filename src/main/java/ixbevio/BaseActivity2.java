/*
 * Base activity that runs a fixed setup sequence in onCreate and leaves each step to subclasses
 * through hook methods: set the layout from getLayoutId, then findView, setOnClick, create the
 * loading helper, initPresenter, parseArgs and finally initData. The activity is registered with
 * the event bus from onCreate until onDestroy, and permission results are forwarded to
 * EasyPermissions. The static arrays group permission names for callers, and requestPermissions
 * sends the user to the app's system settings page when a permission has been permanently denied.
 */
package ixbevio;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity2 extends AppCompatActivity {
    public static final String locationPermissions[] = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static final String corePermissions[] = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] phoneStatePermissions = {Manifest.permission.READ_PHONE_STATE};

    public static final String[] callPhonePermissions = {Manifest.permission.CALL_PHONE};

    public static final String[] cameraPermissions = {Manifest.permission.CAMERA};

    public static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Acts only when EasyPermissions reports a permanently denied permission in the list, and
     * otherwise returns without requesting anything. The hash of the activity's class name keys
     * the PermissionHelper flag. The settings page opens only when no rationale is recorded as
     * shown for that key, and the flag is reset in both cases.
     */
    protected final void requestPermissions(Activity activity, List<String> list) {
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, list)) {
            String clazz = activity.getClass().getName();
            int i = clazz.hashCode();
            if (!PermissionHelper.isRationaleShown(i)) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", getPackageName(), null));
                // The settings screen is started for a result under request code 107.
                startActivityForResult(intent, 107);
            }
            PermissionHelper.resetRationaleShown(i);
        }
    }

    public void setOnClick(View view) {
    }

    public void parseArgs() {
    }

    public void initPresenter() {
    }

    public void findView(View view) {
    }

    public abstract int getLayoutId();

    public LoadingDialogHelper loadingHelper = null;

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The application reference is stored before super.onCreate, so it is already set when the
        // base class and the later setup steps run.
        AppContext.app = getApplication();
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        setContentView(getLayoutId());
        // findView and setOnClick receive null, so subclasses must look up their views with
        // findViewById after setContentView.
        findView(null);
        setOnClick(null);
        loadingHelper = new LoadingDialogHelper(this);
        initPresenter();
        // parseArgs runs after the presenter exists and before initData. Any exception it throws
        // shows an error toast and finishes the activity. The return then skips initData, so
        // initData never runs with bad arguments.
        try {
            parseArgs();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showToast("参数错误");
            finish();
            return;
        }
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result back to this activity's callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
