/*
 * Gives typed, non-null access to the five views of the sf_frag_tab_home layout, and offers static
 * ways to obtain it: inflate the layout, with or without a parent, or bind a view already inflated
 * from it. Every overload without a component passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. Each path ends in ViewDataBinding with this layout id, which builds the
 * concrete binding.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a tabbed home page: tabs over a pager and the reload, retry and refresh entries.
 */
public abstract class SfFragTabHomeBinding extends ViewDataBinding {

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final TextView reloadView;

  @NonNull
  public final TextView retryView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Subclasses pass in the views they have already found. Each is stored once and never
   * reassigned, so a field keeps pointing at the same view for the life of the binding.
   */
  protected SfFragTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView refreshButton, TextView reloadView, TextView retryView, TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshButton = refreshButton;
    this.reloadView = reloadView;
    this.retryView = retryView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static SfFragTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SfFragTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the new view is not added to root, though root may still supply
    // its layout parameters.
    return ViewDataBinding.<SfFragTabHomeBinding>inflateInternal(inflater, R.layout.sf_frag_tab_home, root, attachToRoot, component);
  }

  @NonNull
  public static SfFragTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SfFragTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is neither attached nor given a container's layout
    // parameters.
    return ViewDataBinding.<SfFragTabHomeBinding>inflateInternal(inflater, R.layout.sf_frag_tab_home, null, false, component);
  }

  @NonNull
  public static SfFragTabHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SfFragTabHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from sf_frag_tab_home, since the lookup goes by that
    // layout id.
    return (SfFragTabHomeBinding)bind(component, view, R.layout.sf_frag_tab_home);
  }
}
