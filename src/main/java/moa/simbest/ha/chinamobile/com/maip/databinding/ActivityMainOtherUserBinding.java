/*
 * Gives typed handles to the views of the activity_main_other_user layout and holds one bindable
 * ClickHandler. Those views are a ViewPager, a BottomBarLayout, two BottomBarItem entries and a
 * LinearLayout. The static inflate and bind methods resolve that layout id through
 * ViewDataBinding. They return the concrete subclass, which implements setEvent.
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
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem;
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarLayout;

public abstract class ActivityMainOtherUserBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager contentMain;

  @NonNull
  public final BottomBarItem rbChat;

  @NonNull
  public final BottomBarItem rbMe;

  /**
   * In the concrete class this is slot 0, the root view of the layout itself.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomBarLayout tabMenu;

  /**
   * Written by the subclass setEvent and read back unchanged by getEvent; null until set.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The local field count goes to ViewDataBinding to size the observable slots; the subclass
   * passes one.
   */
  protected ActivityMainOtherUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager contentMain, BottomBarItem rbChat, BottomBarItem rbMe, LinearLayout rootView,
      BottomBarLayout tabMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentMain = contentMain;
    this.rbChat = rbChat;
    this.rbMe = rbMe;
    this.rootView = rootView;
    this.tabMenu = tabMenu;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityMainOtherUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainOtherUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainOtherUserBinding>inflateInternal(inflater, R.layout.activity_main_other_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainOtherUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainOtherUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the root view comes back detached for the caller to place.
    return ViewDataBinding.<ActivityMainOtherUserBinding>inflateInternal(inflater, R.layout.activity_main_other_user, null, false, component);
  }

  public static ActivityMainOtherUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainOtherUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that the base bind returns for this layout id.
    return (ActivityMainOtherUserBinding)bind(component, view, R.layout.activity_main_other_user);
  }
}
