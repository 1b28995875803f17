/*
 * Base activity for the IM screens that drives set-up through empty hooks subclasses override.
 * onCreate runs, in order: the five intent readers, beforeViews, setupViewModel, setContentView
 * with the first non-zero layout hook, loadData, then bindViews, findViews, initData and the view
 * set-up hooks, ending with afterViews. The options menu is inflated from the first non-zero of
 * five menu hooks before the five menu callbacks run. It also holds at most one loading dialog,
 * dismissed on destroy, and offers toolbar, title, view model, toast and keyboard helpers, several
 * under more than one name.
 */
package cn.valvalio.xtsdk.im.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.valvalio.xtsdk.core.view.LoadingDialog2;
import cn.valvalio.xtsdk.im.R;

/**
 * Base of the IM screens. onCreate calls, in this order: the intent readers (readIntentExtras,
 * parseIntent, parseIntentExtras, readGroupInfoFromIntent, initParams), beforeViews, sets the
 * content layout (the first non-zero of getLayoutId, getContentLayoutId, getLayoutResId,
 * contentLayout), bindViews, findViews, initData, the view set-up hooks (initView, initViews,
 * setupViews, setupViewModel, setupContent, bindSearchInput, showConversationFragment),
 * afterViews and loadData. Subclasses override the hooks they use. The options menu comes from
 * the first non-zero menu hook, after which the menu callbacks run.
 */
public abstract class WfcBaseActivity extends AppCompatActivity {

    /**
     * The concrete subclass's simple name, evaluated per instance, usable as a log tag.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * The open loading dialog, or null; showLoading replaces it and dismissLoading clears it.
     */
    private LoadingDialog2 loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent readers run before any view hook, so fields they set are ready when views are
        // built.
        readIntentExtras();
        parseIntent();
        parseIntentExtras();
        readGroupInfoFromIntent();
        initParams();
        beforeViews();
        // Runs before the content view is set, so view models exist by the time loadData and the
        // view hooks run.
        setupViewModel();
        int layoutId = firstNonZero(getLayoutId(), getContentLayoutId(), getLayoutResId(), contentLayout());
        // When every layout hook returns 0, no content view is set and the view hooks run against
        // an empty window.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // data the views are built from (ReadStatusActivity's read and unread lists)
        loadData();
        bindViews();
        findViews();
        initData();
        initView();
        initViews();
        setupViews();
        setupContent();
        bindSearchInput();
        showConversationFragment();
        afterViews();
    }

    /**
     * Returns the first argument that is not 0, or 0 if all are; e.g. (0, L, M, 0) gives L, so an
     * earlier hook wins over a later one.
     */
    private static int firstNonZero(int... values) {
        for (int value : values) {
            if (value != 0) {
                return value;
            }
        }
        return 0;
    }

    // ---- layout

    protected int getLayoutId() {
        return 0;
    }

    protected int getContentLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected int contentLayout() {
        return 0;
    }

    // ---- set-up hooks

    protected void readIntentExtras() {
    }

    protected void parseIntent() {
    }

    protected void parseIntentExtras() {
    }

    protected void readGroupInfoFromIntent() {
    }

    protected void initParams() {
    }

    protected void beforeViews() {
    }

    protected void bindViews() {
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

    protected void setupViewModel() {
    }

    protected void setupContent() {
    }

    protected void bindSearchInput() {
    }

    protected void showConversationFragment() {
    }

    protected void afterViews() {
    }

    protected void loadData() {
    }

    // ---- menu

    protected int getMenuResId() {
        return 0;
    }

    protected int getMenuRes() {
        return 0;
    }

    protected int getMenuLayoutId() {
        return 0;
    }

    protected int menu() {
        return 0;
    }

    protected int menuRes() {
        return 0;
    }

    protected void initMenu(Menu menu) {
    }

    protected void setupMenu(Menu menu) {
    }

    protected void onMenuCreated(Menu menu) {
    }

    protected void prepareMenu(Menu menu) {
    }

    protected void afterMenus(Menu menu) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Same rule as the layout: the first non-zero of the five menu hooks, and 0 inflates
        // nothing.
        int menuId = firstNonZero(getMenuResId(), getMenuRes(), getMenuLayoutId(), menu(), menuRes());
        if (menuId != 0) {
            getMenuInflater().inflate(menuId, menu);
        }
        // These callbacks run even when nothing was inflated, so they can add items in code.
        initMenu(menu);
        setupMenu(menu);
        onMenuCreated(menu);
        prepareMenu(menu);
        afterMenus(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the back arrow that initToolbar enables; it acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---- helpers

    /**
     * Uses the layout's toolbar as action bar with a back arrow.
     */
    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is installed only when the layout has R.id.toolbar and no action bar exists
        // yet; an existing action bar is kept.
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        // Covers both a just-installed toolbar and an action bar the activity already had.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void initCommonViews() {
        initToolbar();
    }

    public void prepareViews() {
        initToolbar();
    }

    public void setupToolbar() {
        initToolbar();
    }

    public void initBaseView() {
        initToolbar();
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    public void setCenterTitle(String title) {
        setTitle(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * The activity-scoped view model of the given class.
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // ViewModelProvider on this activity returns the same instance per class for the
        // activity's lifetime, across configuration changes.
        return new ViewModelProvider(this).get(modelClass);
    }

    public <T extends ViewModel> T initViewModel(Class<T> modelClass) {
        return getViewModel(modelClass);
    }

    public <T extends ViewModel> T obtain(Class<T> modelClass) {
        return getViewModel(modelClass);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        // Closing the previous dialog first keeps at most one open and never drops the reference
        // to a shown one.
        dismissLoading();
        loadingDialog = new LoadingDialog2(this, message);
        loadingDialog.showDialog();
    }

    public void showLoadingDialog(String message) {
        showLoading(message);
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.hideDialog();
            // Cleared so repeated calls do nothing.
            loadingDialog = null;
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens without a focused view, since its window token is what the keyboard is
        // hidden from.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        dismissLoading();
        super.onDestroy();
    }
}
