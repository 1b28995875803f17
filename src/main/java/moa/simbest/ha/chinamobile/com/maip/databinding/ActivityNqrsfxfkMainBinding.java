/*
 * Gives typed access to the views of the activity_nqrsfxfk_main layout (a ViewPager, the root
 * LinearLayout, a BottomBarLayout2 and two BottomBarItem2 entries) and holds a bindable
 * ClickHandler. Callers get an instance from the static inflate or bind factories. These pass the
 * layout id to ViewDataBinding's inflateInternal or bind, which build the concrete subclass. That
 * subclass hands the located views to the protected constructor and decides what setEvent does;
 * getEvent only reads the shared mEvent field.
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

public abstract class ActivityNqrsfxfkMainBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager contentPager;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final BottomBarLayout2 tabMenu;

  @NonNull
  public final BottomBarItem2 chatTab;

  @NonNull
  public final BottomBarItem2 homeTab;

  /**
   * Written only by the subclass's setEvent, so it stays null until a handler is supplied.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The view arguments must arrive in the order the subclass casts them out of its bindings array.
   * _localFieldCount tells ViewDataBinding how many observable slots to track.
   */
  protected ActivityNqrsfxfkMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager contentPager, LinearLayout rootLayout, BottomBarLayout2 tabMenu,
      BottomBarItem2 chatTab, BottomBarItem2 homeTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentPager = contentPager;
    this.rootLayout = rootLayout;
    this.tabMenu = tabMenu;
    this.chatTab = chatTab;
    this.homeTab = homeTab;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityNqrsfxfkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default DataBindingComponent, so callers need no component of
    // their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNqrsfxfkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_nqrsfxfk_main into root according to attachToRoot
    // and returns the binding typed by the explicit type argument.
    return ViewDataBinding.<ActivityNqrsfxfkMainBinding>inflateInternal(inflater, R.layout.activity_nqrsfxfk_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNqrsfxfkMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNqrsfxfkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree whose root gets no layout
    // params from a parent.
    return ViewDataBinding.<ActivityNqrsfxfkMainBinding>inflateInternal(inflater, R.layout.activity_nqrsfxfk_main, null, false, component);
  }

  public static ActivityNqrsfxfkMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNqrsfxfkMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_nqrsfxfk_main, because bind looks up
    // the binding by that layout id.
    return (ActivityNqrsfxfkMainBinding)bind(component, view, R.layout.activity_nqrsfxfk_main);
  }
}
