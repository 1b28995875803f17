/*
 * Gives typed handles to the views of the activity_main layout and holds one bindable
 * ClickHandler. Those views are a ViewPager, a BottomBarLayout with five BottomBarItem entries,
 * and two containers. Instances come from inflate or bind, which resolve the activity_main layout
 * through ViewDataBinding. They return the concrete subclass that implements setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem;
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager contentMain;

  @NonNull
  public final RelativeLayout ivPickup;

  @NonNull
  public final BottomBarItem rbAddress;

  @NonNull
  public final BottomBarItem rbChat;

  @NonNull
  public final BottomBarItem rbFind;

  @NonNull
  public final BottomBarItem rbMe;

  @NonNull
  public final BottomBarItem rbMsg;

  /**
   * This is not the binding's root view: the concrete class reads it from slot 1, while slot 0 is
   * a separate RelativeLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomBarLayout tabMenu;

  /**
   * Set only through the subclass's setEvent; getEvent returns it unchanged and gives null until
   * it is set.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The local field count passed on sizes the observable slots the subclass may register, one for
   * this layout.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager contentMain, RelativeLayout ivPickup, BottomBarItem rbAddress, BottomBarItem rbChat,
      BottomBarItem rbFind, BottomBarItem rbMe, BottomBarItem rbMsg, LinearLayout rootView,
      BottomBarLayout tabMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentMain = contentMain;
    this.ivPickup = ivPickup;
    this.rbAddress = rbAddress;
    this.rbChat = rbChat;
    this.rbFind = rbFind;
    this.rbMe = rbMe;
    this.rbMsg = rbMsg;
    this.rootView = rootView;
    this.tabMenu = tabMenu;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag keep their LayoutInflater meaning: when attachToRoot is false the
    // parent only supplies layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the root view comes back detached, with no layout parameters
    // from a container.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for the activity_main id, and the cast narrows its
    // ViewDataBinding result.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
