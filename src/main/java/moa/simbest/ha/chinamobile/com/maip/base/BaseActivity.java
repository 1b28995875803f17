/*
 * Lays out each page inside a common shell with toolbar, app bar, floating action buttons and a
 * bottom sheet, and data-binds the page's own layout into it. onCreate lets BaseAct finish its
 * setup, then setContentView(getLayoutId()) inflates the shell. bindViews looks up the shell
 * views, inflates and binds the page layout into content_view and calls onBindingReady. The
 * toolbar then becomes the support action bar and initViews runs. hasAppBar decides whether the
 * app bar shows and whether content scrolls beneath it.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bilibili.magicasakura.widgets.TintAppBarLayout;
import com.bilibili.magicasakura.widgets.TintToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.interf.RevealListener;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.BindingUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

/**
 * 包含Toolbar、Fab等公用功能的Activity基类
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends BaseAct {

    protected TintToolbar toolbar;
    protected BadgeFloatingActionButton fab;
    protected ImageView fabMini;
    protected FrameLayout contentView;
    protected SheetLayout bottomSheet;
    protected TintAppBarLayout appBar;
    protected T binding;
    /**
     * When non-zero, replaces activity_base_layout as the shell; the replacement still needs every
     * id bindViews looks up, since bottomSheet, contentView and appBar are used without null
     * checks.
     */
    protected int layoutResId;


    public BadgeFloatingActionButton getFab() {
        return fab;
    }

    /**
     * The floating action button under the name several subclasses call and override; a subclass
     * may return null to have no button. (Not BaseAct's private shake-feedback setup.)
     */
    public BadgeFloatingActionButton setupShakeSensor() {
        return getFab();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData has already run inside super.onCreate, before any view exists; initViews runs
        // last, once binding and toolbar are ready.
        super.onCreate(savedInstanceState);
        initContentView();
        initViews();

    }

    protected void initContentView() {
        this.setContentView(getLayoutId());
    }

    @Override
    public void setContentView(int layoutResID) {
        // The shell comes from the layoutResId field, while the layoutResID argument is the page
        // layout placed inside it.
        super.setContentView(getLayoutInflater().inflate(layoutResId == 0 ?
                R.layout.activity_base_layout : layoutResId, null));
        bindViews(layoutResID);
        // Comes after bindViews because the toolbar reference is only set there.
        setupToolbar();
    }

    /**
     * 为布局中的TabLayout设置主题色
     */
    protected void tintTabLayouts(View view) {
        if (view == null) {
            return;
        }

        // Walks the view tree depth-first. A TabLayout gets the primary-dark color for its
        // indicator and selected text and keeps its unselected text color, and its children are
        // not visited.
        if (view instanceof ViewGroup) {
            if (view instanceof TabLayout) {
                int color = ThemeUtils.getColorById(this, R.color.theme_color_primary_dark);

                TabLayout tabLayout = (TabLayout) view;
                tabLayout.setSelectedTabIndicatorColor(color);
                tabLayout.setTabTextColors(tabLayout.getTabTextColors().getDefaultColor(), color);

                return;
            }

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View child = ((ViewGroup) view).getChildAt(i);
                tintTabLayouts(child);
            }
        }
    }

    private void bindViews(int layoutID) {
        toolbar = (TintToolbar) findViewById(R.id.toolbar);
        fab = (BadgeFloatingActionButton) findViewById(R.id.fab);
        fabMini = (ImageView) findViewById(R.id.fab_mini);
        ViewCompat.setBackgroundTintList(fab, ThemeUtils.getThemeColorStateList(activity, R.color.theme_color_primary_trans));
        appBar = (TintAppBarLayout) findViewById(R.id.appBar);
        contentView = (FrameLayout) findViewById(R.id.content_view);
        bottomSheet = (SheetLayout) findViewById(R.id.bottom_sheet);

        bottomSheet.setColor(ThemeUtils.getColorById(activity, R.color.theme_color_primary_trans));
        // content_view must sit in a CoordinatorLayout; its behavior decides whether it is laid
        // out below the scrolling app bar or independently of it.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) contentView.getLayoutParams();
        if (!hasAppBar()) {
            // 设置content_view与appBar无任何依赖关系
            lp.setBehavior(null);
            appBar.setVisibility(View.GONE);
        } else {
            // 设置content_view依赖于appBar
            lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            appBar.setVisibility(View.VISIBLE);
        }
        View view = getLayoutInflater().inflate(layoutID, null);
        // The page layout has to be a data binding layout; the binding then receives viewHelper,
        // and the views are scanned for TabLayouts to tint.
        binding = DataBindingUtil.bind(view);
        tintTabLayouts(view);

        BindingUtil.bindHelper(binding, viewHelper);
        // Clearing first means a second setContentView replaces the page rather than stacking
        // another one.
        contentView.removeAllViews();
        contentView.addView(view, 0 /* index */);
        // Runs once the binding is set and its view attached, but before setupToolbar and
        // initViews.
        onBindingReady();

    }

    public abstract boolean hasAppBar();

    public void onBindingReady() {
    }

    protected void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    protected void setToolbarNavigationListener(View.OnClickListener listener) {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(listener);
        }
    }

    public void hideFab() {
        // Acts only on a change of state: hideFab works only from VISIBLE and showFab only from
        // GONE, so an INVISIBLE button stays hidden.
        if (fab != null && fab.getVisibility() == View.VISIBLE) {
            fab.hide();
        }
    }

    public void showFab() {
        if (fab != null && fab.getVisibility() == View.GONE) {
            fab.show();
        }
    }

    public boolean isFabShown() {
        return (fab != null && fab.getVisibility() == View.VISIBLE);
    }

    protected void revealExit(View fabView) {
        // From Lollipop, plays a reveal-hide animation on the decor view's first child, passing
        // fabView and half of fab's width, and finishes only when it ends; older versions finish
        // at once. fab must be non-null here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View revealView = ((ViewGroup) getWindow().getDecorView()).getChildAt(0); // 获取DecorView的第一个子View
            TransitionUtils.animateRevealHide(activity, revealView, fabView, fab.getWidth() / 2, new RevealListener() {
                @Override
                public void onRevealHide() {
                    finishBack();
                }

                @Override
                public void onRevealShow() {

                }
            });

        } else {
            finishBack();
        }
    }

    private void finishBack() {
        // super here is BaseAct.onBackPressed, so loading is hidden and backClickListener still
        // gets the event if one is set.
        super.onBackPressed();
    }
}
