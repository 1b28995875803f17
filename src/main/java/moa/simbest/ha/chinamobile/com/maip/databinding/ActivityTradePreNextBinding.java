/*
 * Gives typed access to the views of the activity_trade_pre_next layout and to one bindable
 * ClickHandler. Every static inflate and bind overload ends in a ViewDataBinding helper keyed by
 * that layout id. The helper builds the concrete subclass, which fills the three view fields
 * through the protected constructor. Callers then read rootLayout, tabLayout and viewPager
 * directly and supply the handler through setEvent, whose behaviour each subclass defines.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityTradePreNextBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the views the subclass maps; being final, it cannot be
   * pointed at another view later.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Written only by subclass setEvent implementations; getEvent returns whatever was stored last,
   * or null before any call.
   */
  @Bindable
  protected ClickHandler event;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the three views are
   * stored exactly as given.
   */
  protected ActivityTradePreNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return event;
  }

  @NonNull
  public static ActivityTradePreNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTradePreNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTradePreNextBinding>inflateInternal(inflater, R.layout.activity_trade_pre_next, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTradePreNextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTradePreNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTradePreNextBinding>inflateInternal(inflater, R.layout.activity_trade_pre_next, null, false, component);
  }

  public static ActivityTradePreNextBinding bind(@NonNull View view) {
    // Wraps an already-inflated view through the default component; the lookup below is keyed by
    // activity_trade_pre_next.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityTradePreNextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTradePreNextBinding)bind(component, view, R.layout.activity_trade_pre_next);
  }
}
