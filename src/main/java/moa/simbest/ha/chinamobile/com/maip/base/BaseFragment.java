package moa.simbest.ha.chinamobile.com.maip.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

import rx.Subscription;

/**
 * Fragment基类：布局为数据绑定布局，懒加载(视图已建好且对用户可见时调用lazyLoad)，
 * 可选菜单(getMenuId)，以及宿主Activity的Fab与提示。
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {

    protected B binding;
    protected BaseAct mContext;
    protected Subscription subscription;
    /**
     * Bound as the layout's event variable by subclasses that route clicks through it.
     */
    protected ClickHandler clickEvents = new ClickHandler();

    /**
     * The view exists.
     */
    protected boolean isPrepared;
    /**
     * The fragment is the page the user sees (a ViewPager sets this through the visible hint).
     */
    protected boolean isVisible;
    /**
     * Set by subclasses once their first load has started.
     */
    protected boolean mHasLoadedOnce;

    /**
     * The page layout, a data-binding layout.
     */
    protected abstract int getLayoutResId();

    /**
     * Loads the data; called whenever the fragment is prepared and becomes visible, so it has to
     * check isPrepared, isVisible and mHasLoadedOnce itself.
     */
    protected abstract void lazyLoad();

    /**
     * The options menu resource, 0 for none.
     */
    protected int getMenuId() {
        return 0;
    }

    /**
     * Reads arguments and saved state when the fragment is created.
     */
    protected void handleSaveState(Bundle savedInstanceState) {
    }

    /**
     * The fragment has become visible.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (BaseAct) getActivity();
        setHasOptionsMenu(getMenuId() != 0);
        handleSaveState(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = (BaseAct) getActivity();
        }
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        View root = binding != null ? binding.getRoot() : inflater.inflate(getLayoutResId(), container, false);
        isPrepared = true;
        // A fragment shown outside a ViewPager keeps the default hint, true, and loads right away.
        isVisible = getUserVisibleHint();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        if (getMenuId() != 0) {
            inflater.inflate(getMenuId(), menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    //-------------------- 宿主Activity --------------------

    /**
     * The host activity's fab, null when the host has none.
     */
    public BadgeFloatingActionButton getFab() {
        return mContext instanceof BaseActivity ? ((BaseActivity<?>) mContext).getFab() : null;
    }

    public void showFAB() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity<?>) mContext).showFab();
        }
    }

    public void dismissFAB() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity<?>) mContext).hideFab();
        }
    }

    /**
     * A failed request: the loading dialog closes and the error is shown.
     */
    public void handleError(Throwable e) {
        if (mContext != null) {
            mContext.hideLoading();
            APIException.handleException(mContext, e);
        }
    }
}
