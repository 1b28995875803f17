/*
 * Declares the handles for the rewmp main layout, a ViewPager and the root LinearLayout, plus the
 * bindable click-handler slot. It offers static factories that inflate or bind
 * R.layout.activity_rewmp_main. Overloads without a component pass DataBindingUtil's default
 * component, and the subclass decides what setEvent does.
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

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityRewmpMainBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager contentRewmpMain;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Read by getEvent; it stays null until setEvent stores a handler.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Both view fields are final; they are set once from the views the subclass maps.
   */
  protected ActivityRewmpMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager contentRewmpMain, LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRewmpMain = contentRewmpMain;
    this.linearLayout = linearLayout;
  }

  public abstract void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event);

  @Nullable
  public moa.simbest.ha.chinamobile.com.maip.c.ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityRewmpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRewmpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and creates the binding in one step; the generic type fixes the return type, so no
    // cast is needed here.
    return ViewDataBinding.<ActivityRewmpMainBinding>inflateInternal(inflater, R.layout.activity_rewmp_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRewmpMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRewmpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return ViewDataBinding.<ActivityRewmpMainBinding>inflateInternal(inflater, R.layout.activity_rewmp_main, null, false, component);
  }

  public static ActivityRewmpMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRewmpMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (ActivityRewmpMainBinding)bind(component, view, R.layout.activity_rewmp_main);
  }
}
