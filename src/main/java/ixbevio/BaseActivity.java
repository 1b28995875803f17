package ixbevio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.evledex.asrsdk.R;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the speech screens. The screen is the common frame (title bar on top) with the layout of
 * getLayoutId below it. Creation runs: createPresenter, initIntentData, onInitData, the frame,
 * findView, setOnClick, setupTitleBar, initViews, onInitView, initView, initListener, initData.
 * With title mode 0 the common title bar is left out and the screen adds its own to titleContainer.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    public static final String[] SDCARD_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public Context context;
    public P presenter;
    protected ViewGroup titleContainer;
    protected View titleBar;
    protected TextView titleText;
    protected View backButton;
    protected ImageView rightMoreButton;
    protected TextView confirmButton;
    protected LoadingDialogHelper loadingHelper;
    /**
     * The frame the screen's layout is placed in (the same view as titleContainer).
     */
    protected ViewGroup contentContainer;
    /**
     * A page-state view (loading, empty or error) a screen keeps in contentContainer; this base
     * builds none, and screens that show their own states remove it from the frame.
     */
    protected View stateView;
    /**
     * Title mode read by getTitleMode; a screen sets it before super.onCreate.
     */
    protected int pageStyle = 1;

    public abstract int getLayoutId();

    protected P createPresenter() {
        return null;
    }

    /**
     * 1 shows the common title bar, 0 leaves it out.
     */
    public int getTitleMode() {
        return pageStyle;
    }

    public void initIntentData() {
    }

    public void onInitData() {
    }

    public void findView(View root) {
        titleText = findViewById(R.id.tvTitle);
        backButton = findViewById(R.id.ivBack);
        rightMoreButton = findViewById(R.id.ivRightMore);
        confirmButton = findViewById(R.id.tvRightConfirm);
    }

    public void setOnClick(View root) {
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewOnClick(v);
                }
            });
        }
    }

    /**
     * Back in the title bar finishes the screen; subclasses that override this handle it
     * themselves.
     */
    public void viewOnClick(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    public void setupTitleBar() {
    }

    public void initViews() {
    }

    public void onInitView() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        AppContext.app = getApplication();
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        loadingHelper = new LoadingDialogHelper(this);
        initIntentData();
        onInitData();
        titleContainer = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_common_ui, null, false);
        contentContainer = titleContainer;
        titleBar = titleContainer.findViewById(R.id.layTitle);
        if (getTitleMode() == 0) {
            titleContainer.removeView(titleBar);
        }
        View content = LayoutInflater.from(this).inflate(getLayoutId(), titleContainer, false);
        titleContainer.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(titleContainer);
        findView(titleContainer);
        setOnClick(titleContainer);
        setupTitleBar();
        initViews();
        onInitView();
        initView();
        initListener();
        initData();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setRightIcon(int res, View.OnClickListener listener) {
        if (rightMoreButton != null) {
            rightMoreButton.setImageResource(res);
            rightMoreButton.setVisibility(View.VISIBLE);
            rightMoreButton.setOnClickListener(listener);
        }
    }

    public void showLoading() {
        loadingHelper.showLoading();
    }

    public void showLoadingDialog() {
        loadingHelper.showLoading();
    }

    public void showLoadingDialog(String message) {
        loadingHelper.showLoadingWithMessage(message);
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        loadingHelper.hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
