package cn.valvalio.xtsdk.core.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.valvalio.xtsdk.core.R;
import cn.valvalio.xtsdk.core.view.LoadingDialog2;

/**
 * Base of the SDK screens. onCreate runs the window hooks, sets getLayoutId() as content, then
 * calls findViews, initData, initView, initViews, setupViews, initListeners and initCallView in
 * this order; subclasses override the ones they use. A layout with a Toolbar of id "toolbar" gets
 * it as action bar through initToolbar(); getMenuId() names the options menu.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private LoadingDialog2 loadingDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setWindowFlags();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        findViews();
        initData();
        initView();
        initViews();
        setupViews();
        initListeners();
        initCallView();
    }

    protected void initWindow() {
    }

    protected void setWindowFlags() {
    }

    protected void findViews() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void initListeners() {
    }

    protected void initCallView() {
    }

    protected int getMenuId() {
        return 0;
    }

    protected void onCreateMenu(Menu menu) {
    }

    protected void onMenuCreated(Menu menu) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuId = getMenuId();
        if (menuId != 0) {
            getMenuInflater().inflate(menuId, menu);
        }
        onCreateMenu(menu);
        onMenuCreated(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the layout's toolbar as action bar with a back arrow.
     */
    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void initTitleBar() {
        initToolbar();
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    /**
     * The activity-scoped view model of the given class.
     */
    public <T extends ViewModel> T obtain(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showLoading(String message) {
        hideLoading();
        loadingDialog = new LoadingDialog2(this, message);
        loadingDialog.showDialog();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hideDialog();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
