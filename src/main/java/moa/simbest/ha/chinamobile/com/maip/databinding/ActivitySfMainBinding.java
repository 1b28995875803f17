/*
 * Exposes typed references to the main screen's views: a ViewPager for content, the root
 * LinearLayout, three bottom-bar items and the bottom-bar container that holds them. It also holds
 * a bindable click handler in a field named event. Static inflate overloads create the
 * activity_sf_main layout, and bind overloads attach to an existing root. Each overload that omits
 * the component passes DataBindingUtil's default component to its twin, and those end in
 * ViewDataBinding.inflateInternal or the base bind. The subclass assigns the views through the
 * constructor and implements setEvent, and getEvent reads the shared event field.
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
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem2;
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarLayout2;

public abstract class ActivitySfMainBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager contentViewPager;

  /**
   * This is the layout's root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final BottomBarItem2 sfRbChat;

  @NonNull
  public final BottomBarItem2 sfRbAddress;

  @NonNull
  public final BottomBarItem2 sfRbFind;

  @NonNull
  public final BottomBarLayout2 tabSfMenu;

  /**
   * Unlike the other bindings this field is named event rather than mEvent; the subclass's
   * setEvent writes it directly.
   */
  @Bindable
  protected ClickHandler event;

  /**
   * Views are passed positionally; three parameters share the BottomBarItem2 type, so a wrong
   * order in the subclass still compiles but swaps the tabs.
   */
  protected ActivitySfMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager contentViewPager, LinearLayout rootLayout, BottomBarItem2 sfRbChat,
      BottomBarItem2 sfRbAddress, BottomBarItem2 sfRbFind, BottomBarLayout2 tabSfMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentViewPager = contentViewPager;
    this.rootLayout = rootLayout;
    this.sfRbChat = sfRbChat;
    this.sfRbAddress = sfRbAddress;
    this.sfRbFind = sfRbFind;
    this.tabSfMenu = tabSfMenu;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return event;
  }

  /**
   * With attachToParent false the caller must add the returned root to a container itself.
   */
  @NonNull
  public static ActivitySfMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySfMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySfMainBinding>inflateInternal(inflater, R.layout.activity_sf_main, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySfMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySfMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent, so it gets no parent-derived layout parameters until it
    // is added somewhere.
    return ViewDataBinding.<ActivitySfMainBinding>inflateInternal(inflater, R.layout.activity_sf_main, null, false, component);
  }

  /**
   * view must already be the root of an activity_sf_main hierarchy; the base result is cast to
   * this type.
   */
  public static ActivitySfMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySfMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySfMainBinding)bind(component, view, R.layout.activity_sf_main);
  }
}
