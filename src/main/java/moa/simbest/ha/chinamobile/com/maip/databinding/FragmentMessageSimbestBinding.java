/*
 * Declares the message screen's binding: final references to nine views, one bindable click
 * handler, and static helpers that inflate or bind the fragment_message_simbest layout. Callers
 * get an instance from inflate or bind, and the data binding runtime builds the concrete subclass.
 * That subclass passes the located views into this constructor and implements setEvent. getEvent
 * reads back whatever handler the subclass stored.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import moa.simbest.ha.chinamobile.com.maip.R;

public abstract class FragmentMessageSimbestBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout dataLayout;

  @NonNull
  public final android.widget.RelativeLayout flQuickNotify;

  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  @NonNull
  public final android.widget.ImageView ivShortcutLeft;

  @NonNull
  public final android.widget.ImageView ivSearch;

  @NonNull
  public final android.widget.ImageView ivShortcutRight;

  @NonNull
  public final android.widget.LinearLayout llOp;

  @NonNull
  public final com.bilibili.magicasakura.widgets.TintTextView titleBar;

  @NonNull
  public final com.zj.mobile.bingo.view.MessageBadgeView viewBadge;

  @Bindable
  protected moa.simbest.ha.chinamobile.com.maip.c.ClickHandler mEvent;

  /**
   * Each view argument is assigned once to its final field; _localFieldCount tells the base class
   * how many observable slots the subclass will register.
   */
  protected FragmentMessageSimbestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.LinearLayout dataLayout,
      android.widget.RelativeLayout flQuickNotify, android.widget.FrameLayout fragmentContainer,
      android.widget.ImageView ivShortcutLeft, android.widget.ImageView ivSearch,
      android.widget.ImageView ivShortcutRight, android.widget.LinearLayout llOp,
      com.bilibili.magicasakura.widgets.TintTextView titleBar,
      com.zj.mobile.bingo.view.MessageBadgeView viewBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataLayout = dataLayout;
    this.flQuickNotify = flQuickNotify;
    this.fragmentContainer = fragmentContainer;
    this.ivShortcutLeft = ivShortcutLeft;
    this.ivSearch = ivSearch;
    this.ivShortcutRight = ivShortcutRight;
    this.llOp = llOp;
    this.titleBar = titleBar;
    this.viewBadge = viewBadge;
  }

  /**
   * The subclass stores the handler, registers it for change notices and schedules a rebind that
   * hands its click listener to the views.
   */
  public abstract void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event);

  @Nullable
  public moa.simbest.ha.chinamobile.com.maip.c.ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentMessageSimbestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSimbestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<FragmentMessageSimbestBinding>inflateInternal(inflater, R.layout.fragment_message_simbest, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageSimbestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSimbestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<FragmentMessageSimbestBinding>inflateInternal(inflater, R.layout.fragment_message_simbest, null, false, component);
  }

  @NonNull
  public static FragmentMessageSimbestBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSimbestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the runtime create the binding that matches this layout before the result
    // is cast.
    return (FragmentMessageSimbestBinding)bind(component, view, R.layout.fragment_message_simbest);
  }
}
