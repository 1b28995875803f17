package ixbevio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the Kotlin speech fragments: inflates getLayoutId, calls initViews once the view exists,
 * keeps the fragment registered on EventBus while its view lives, and offers a loading dialog and
 * the permission-settings prompt.
 */
public abstract class BaseFragment extends Fragment {
    protected LoadingDialogHelper loadingDialog;

    public abstract int getLayoutId();

    public void initViews() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new LoadingDialogHelper(requireActivity());
        EventBusUtils.register(this);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    /**
     * When a permission was refused for good, offers the app's system settings page.
     */
    public void showPermissionDeniedDialog(Fragment fragment, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(fragment, perms)) {
            new AppSettingsDialog.Builder(fragment).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
