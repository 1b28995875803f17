/*
 * Exposes the sixteen views of the home layout, among them the app bar, two UltraViewPager pagers,
 * a marquee, a tab layout and a badge floating action button, as final public fields. Static
 * inflate and bind methods create or attach the binding for fragment_home2; the overloads without
 * a component supply DataBindingUtil.getDefaultComponent() and defer to deprecated overloads that
 * call ViewDataBinding and cast the result to this type. The click handler is held in mEvent,
 * returned by getEvent and assigned through the abstract setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.MarqueeView;
import moa.simbest.ha.chinamobile.com.maip.ui.SwipeWithVp;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

public abstract class FragmentHome2Binding extends ViewDataBinding {
    /**
     * Stays null until the subclass's setEvent stores a handler.
     */
    @Bindable
    protected ClickHandler mEvent;
    public final AppBarLayout appBar;
    public final UltraViewPager bannerNews;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final BadgeFloatingActionButton fabBtn;
    public final RecyclerView grid;
    public final TextView gridError;
    public final SwipeWithVp swipeWithVp;
    public final ImageView ivSpeaker1;
    public final MarqueeView marqueeView;
    public final RelativeLayout noticeLayout;
    public final TabLayout tablayout;
    public final Toolbar toolbar;
    public final TintTextView tvHomeTitle;
    public final TextView tvMore;
    public final TextView tvSearch;
    public final UltraViewPager viewpager;

    /**
     * Each argument is stored in the field of the same name and never reassigned; a subclass must
     * pass views in this parameter order, not the layout's order.
     */
    protected FragmentHome2Binding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar,
            UltraViewPager bannerNews, CollapsingToolbarLayout collapsingToolbarLayout,
            BadgeFloatingActionButton fabBtn, RecyclerView grid, TextView gridError, SwipeWithVp swipeWithVp,
            ImageView ivSpeaker1, MarqueeView marqueeView, RelativeLayout noticeLayout, TabLayout tablayout,
            Toolbar toolbar, TintTextView tvHomeTitle, TextView tvMore, TextView tvSearch,
            UltraViewPager viewpager) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.bannerNews = bannerNews;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.fabBtn = fabBtn;
        this.grid = grid;
        this.gridError = gridError;
        this.swipeWithVp = swipeWithVp;
        this.ivSpeaker1 = ivSpeaker1;
        this.marqueeView = marqueeView;
        this.noticeLayout = noticeLayout;
        this.tablayout = tablayout;
        this.toolbar = toolbar;
        this.tvHomeTitle = tvHomeTitle;
        this.tvMore = tvMore;
        this.tvSearch = tvSearch;
        this.viewpager = viewpager;
    }

    public ClickHandler getEvent() {
        return mEvent;
    }

    /**
     * The parent is used according to attachToRoot: when false, the inflated home layout is
     * returned without being added to it.
     */
    public static FragmentHome2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHome2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (FragmentHome2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home2, root,
                attachToRoot, component);
    }

    public static FragmentHome2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHome2Binding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false yields a detached layout for the caller to place.
        return (FragmentHome2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home2, null, false,
                component);
    }

    public static FragmentHome2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHome2Binding bind(View view, Object component) {
        // Passes the home layout id with the view so the library binds it as that layout, then
        // casts the result to this type.
        return (FragmentHome2Binding) bind(component, view, R.layout.fragment_home2);
    }

    /**
     * The implementing class controls whether storing a handler has any further effect.
     */
    public abstract void setEvent(ClickHandler event);
}
