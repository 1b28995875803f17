/*
 * Declares typed access to the fragment_home_gq layout: seventeen named views and one bindable
 * ClickHandler. The views include a collapsing app bar with banner and toolbar, a notice row with
 * a marquee, a grid with error text, a TabLayout with an UltraViewPager, a floating action button
 * and a refresh layout. Every static factory resolves the layout through ViewDataBinding with the
 * fragment_home_gq id, and the concrete subclass returned there assigns the final fields. Only
 * setEvent is abstract, so the subclass decides how a handler change reaches the views; getEvent
 * returns the stored value.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.youth.banner.Banner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.MarqueeView;
import moa.simbest.ha.chinamobile.com.maip.ui.SwipeWithVp;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

/**
 * Callers receive this abstract type from the factories; the concrete class is chosen at runtime
 * from the layout id.
 */
public abstract class FragmentHomeGqBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final View baseLine;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final BadgeFloatingActionButton fabBtn;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final SwipeWithVp swipeLayout;

  @NonNull
  public final TextView gridError;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RelativeLayout noticeLayout;

  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TintTextView tvHomeTitle;

  @NonNull
  public final ImageView rightSearch;

  @NonNull
  public final UltraViewPager viewpager;

  /**
   * Written by the subclass's setEvent and read through getEvent; null until a handler is
   * supplied.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The seventeen views arrive in this parameter order from the subclass's scan of the inflated
   * tree. Because several parameters share a type, an out-of-order argument would compile and
   * silently bind the wrong view.
   */
  protected FragmentHomeGqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Banner banner, View baseLine,
      CollapsingToolbarLayout collapsingToolbarLayout, BadgeFloatingActionButton fabBtn,
      TextView tvMore, SwipeWithVp swipeLayout, TextView gridError, MarqueeView marqueeView,
      RelativeLayout noticeLayout, RecyclerView grid, ImageView ivSpeaker, TabLayout tablayout,
      Toolbar toolbar, TintTextView tvHomeTitle, ImageView rightSearch, UltraViewPager viewpager) {
    // The base constructor runs before any field is assigned, reserving _localFieldCount
    // observable slots for change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.banner = banner;
    this.baseLine = baseLine;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.fabBtn = fabBtn;
    this.tvMore = tvMore;
    this.swipeLayout = swipeLayout;
    this.gridError = gridError;
    this.marqueeView = marqueeView;
    this.noticeLayout = noticeLayout;
    this.grid = grid;
    this.ivSpeaker = ivSpeaker;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.tvHomeTitle = tvHomeTitle;
    this.rightSearch = rightSearch;
    this.viewpager = viewpager;
  }

  /**
   * Each subclass defines what a new handler does, for example whether it requests a rebind.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentHomeGqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. If attachToRoot is true the inflated view is added to root
    // immediately; if false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeGqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_home_gq and returns the matching binding, typed to this class.
    return ViewDataBinding.<FragmentHomeGqBinding>inflateInternal(inflater, R.layout.fragment_home_gq, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeGqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeGqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentHomeGqBinding>inflateInternal(inflater, R.layout.fragment_home_gq, null, false, component);
  }

  public static FragmentHomeGqBinding bind(@NonNull View view) {
    // Looks up the binding for a view that was already inflated from fragment_home_gq, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeGqBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind matches on fragment_home_gq and returns a generic binding, hence the cast to
    // this type.
    return (FragmentHomeGqBinding)bind(component, view, R.layout.fragment_home_gq);
  }
}
