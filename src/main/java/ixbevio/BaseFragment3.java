/*
 * Fragment base that inflates getLayoutId, passes the view to the initViews and setListeners
 * hooks, and keeps the fragment registered with the event bus between onCreateView and
 * onDestroyView. Only once the activity exists, in onActivityCreated, does it create loadingHelper
 * and call initData, so initData can rely on both the view and the helper. Permission results go
 * to EasyPermissions, and requestPermissions opens the app settings page when a permission has
 * been permanently denied.
 */
package ixbevio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment3 extends Fragment {
    protected Context context;

    public void initViews(View view) {
    }

    public void setListeners(View view) {
    }

    public abstract int getLayoutId();

    /**
     * Same rule as the activity version: nothing happens unless a permission in the list is
     * permanently denied. The flag is keyed by the fragment's class-name hash, and the package
     * name comes from getActivity(), so the fragment must be attached when this runs.
     */
    protected final void requestPermissions(Fragment fragment, List<String> list) {
        if (EasyPermissions.somePermissionPermanentlyDenied(fragment, list)) {
            String clazz = fragment.getClass().getName();
            int i = clazz.hashCode();
            if (!PermissionHelper.isRationaleShown(i)) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivityForResult(intent, 107);
            }
            PermissionHelper.resetRationaleShown(i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("Fragment", getClass().getSimpleName() + ":----onCreate----");
        // context holds the activity reference from onCreate onward and is null before that.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means layout parameters on the layout's root element are not
        // applied against the container.
        View view = inflater.inflate(getLayoutId(), null);
        initViews(view);
        setListeners(view);
        // Registration happens after the views are bound and is undone in onDestroyView, so it
        // follows the view's lifetime rather than the fragment's.
        EventBusUtils.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadingHelper stays null until this point, which is why the loading helpers in
        // subclasses check it before use.
        this.loadingHelper = new LoadingDialogHelper(getActivity());
        initData();
    }

    public LoadingDialogHelper loadingHelper = null;

    public abstract void initData();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
