/*
 * Holds the TabLayout and ViewPager of activity_guanxin_pre_next2.
 * ActivityGuanxinPreNext2BindingImpl fills them once through the protected constructor, and
 * callers create it through the static inflate and bind methods. Nothing is bound declaratively,
 * so any link between the tabs and the pager is made outside this class.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of the demand approve-and-continue screen: tabs over a pager.
 */
public abstract class ActivityGuanxinPreNext2Binding extends ViewDataBinding {

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters are in field-name order, tabLayout before viewPager, and the subclass must pass
   * them in that order.
   */
  protected ActivityGuanxinPreNext2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Passes root and attachToRoot through to the inflater, with the default component.
   */
  @NonNull
  public static ActivityGuanxinPreNext2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuanxinPreNext2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuanxinPreNext2Binding>inflateInternal(inflater, R.layout.activity_guanxin_pre_next2, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityGuanxinPreNext2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuanxinPreNext2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGuanxinPreNext2Binding>inflateInternal(inflater, R.layout.activity_guanxin_pre_next2, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_guanxin_pre_next2, using the default component.
   */
  @NonNull
  public static ActivityGuanxinPreNext2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuanxinPreNext2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGuanxinPreNext2Binding)bind(component, view, R.layout.activity_guanxin_pre_next2);
  }
}
