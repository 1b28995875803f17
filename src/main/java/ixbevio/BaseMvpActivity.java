package ixbevio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evledex.asrsdk.R;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen with a presenter on top of BaseActivity2's flow: the presenter is created first, then the
 * layout is set, views are found, readDataFromActivity reads the intent and setupViews fills the
 * screen.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity2 {
    public Context context;
    public P presenter;
    public TextView titleView;

    protected P createPresenter() {
        return null;
    }

    public void readDataFromActivity() {
    }

    public void setupViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = this;
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findView(View view) {
        titleView = findViewById(R.id.tvTitle);
    }

    @Override
    public void parseArgs() {
        readDataFromActivity();
    }

    @Override
    public void initData() {
        setupViews();
    }

    public void showLoading() {
        loadingHelper.showLoading();
    }

    public void showLoadingText(String text) {
        loadingHelper.showLoadingWithMessage(text);
    }

    public void hideLoading() {
        loadingHelper.hideLoading();
    }

    /**
     * When a permission was refused for good, offers the app's system settings page.
     */
    public void showPermissionDeniedDialog(Activity activity, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            new AppSettingsDialog.Builder(activity).build().show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingHelper.hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
