/*
 * Declares the handles for the rewmp tab-and-pager layout: a LinearLayout, a plain View, a
 * TabLayout, a title TextView and a ViewPager, along with the bindable click-handler slot. The
 * static inflate and bind methods all resolve to R.layout.activity_rewmp_tab_vp, using
 * DataBindingUtil's default component when none is given. The subclass supplies setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityRewmpTabVpBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager vp;

  /**
   * Protected so the subclass can read it when binding; callers use getEvent.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Views arrive in the order the subclass casts them and are fixed for the binding's life.
   */
  protected ActivityRewmpTabVpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, View line, TabLayout tab, TextView titleText, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.line = line;
    this.tab = tab;
    this.titleText = titleText;
    this.vp = vp;
  }

  public abstract void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event);

  @Nullable
  public moa.simbest.ha.chinamobile.com.maip.c.ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityRewmpTabVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so every inflate path shares one layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRewmpTabVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRewmpTabVpBinding>inflateInternal(inflater, R.layout.activity_rewmp_tab_vp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRewmpTabVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRewmpTabVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRewmpTabVpBinding>inflateInternal(inflater, R.layout.activity_rewmp_tab_vp, null, false, component);
  }

  public static ActivityRewmpTabVpBinding bind(@NonNull View view) {
    // Same for bind: the one-argument form only adds the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRewmpTabVpBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's bind with the layout id, which attaches a binding to a view already
    // inflated from this layout.
    return (ActivityRewmpTabVpBinding)bind(component, view, R.layout.activity_rewmp_tab_vp);
  }
}
