package ixbevio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evledex.asrsdk.R;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen with a presenter on top of BaseActivity2's flow: the presenter is created first, then the
 * layout is set, views are found, readDataFromActivity reads the intent and setupViews fills the
 * screen. The layout sits below the common title bar (titleBar, at index 0 of titleContainer), which
 * a screen may swap for its own.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity2 {
    public Context context;
    public P presenter;
    public TextView titleView;
    protected ViewGroup titleContainer;
    protected View titleBar;
    protected View backButton;
    protected ImageView rightMoreButton;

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
    public void setContentView(int layoutResID) {
        titleContainer = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_common_ui, null, false);
        titleBar = titleContainer.findViewById(R.id.layTitle);
        View content = LayoutInflater.from(this).inflate(layoutResID, titleContainer, false);
        titleContainer.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(titleContainer);
    }

    @Override
    public void findView(View view) {
        titleView = findViewById(R.id.tvTitle);
        backButton = findViewById(R.id.ivBack);
        rightMoreButton = findViewById(R.id.ivRightMore);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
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
