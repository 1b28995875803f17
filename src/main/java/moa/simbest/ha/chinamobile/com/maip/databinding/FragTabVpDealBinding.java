/*
 * Base type for the to-do tab page binding, with one final field per view. Its static factories
 * either inflate the frag_tab_vp_deal layout or bind a view that is already inflated. Each factory
 * without a component argument passes DataBindingUtil's default DataBindingComponent to a
 * deprecated overload that takes the component directly. The concrete views are supplied by a
 * subclass constructor.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.bilibili.magicasakura.widgets.TintToolbar;
import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of the to-do tab page: the tinted title bar, tabs over a pager and the error layout.
 */
public abstract class FragTabVpDealBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TintToolbar titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register; a
   * subclass that observes none passes 0.
   */
  protected FragTabVpDealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout errorLayout, TabLayout tabLayout, TintToolbar titleBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragTabVpDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragTabVpDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragTabVpDealBinding>inflateInternal(inflater, R.layout.frag_tab_vp_deal, root, attachToRoot, component);
  }

  @NonNull
  public static FragTabVpDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragTabVpDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated tree is left detached.
    return ViewDataBinding.<FragTabVpDealBinding>inflateInternal(inflater, R.layout.frag_tab_vp_deal, null, false, component);
  }

  @NonNull
  public static FragTabVpDealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragTabVpDealBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a frag_tab_vp_deal layout, and the binding returned
    // is cast to this type.
    return (FragTabVpDealBinding)bind(component, view, R.layout.frag_tab_vp_deal);
  }
}
