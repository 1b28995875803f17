/*
 * Holds typed references to the five id-carrying views of the gesture-lock layout and a bindable
 * click handler. It also gives static entry points that either inflate
 * R.layout.activity_set_gesture_lock or attach to a view already inflated from it. Every overload
 * without a component argument forwards to its twin with DataBindingUtil's default component, so
 * all paths end in ViewDataBinding.inflateInternal or the base bind. The constructor fills the
 * final view fields once, a subclass supplies setEvent, and getEvent reads the shared mEvent
 * field.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.gestureLock.LockIndicator;

public abstract class ActivitySetGestureLockBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout gestureBottomLayout;

  @NonNull
  public final RelativeLayout gestureContainer;

  @NonNull
  public final LinearLayout gestureTipLayout;

  @NonNull
  public final LockIndicator lockIndicator;

  @NonNull
  public final TextView textTip;

  /**
   * Protected so the concrete subclass's setEvent can write it; getEvent returns whatever was
   * stored last, which is null before any setEvent call.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The view arguments arrive already cast by the subclass and are stored exactly once, since the
   * fields are final; _localFieldCount tells ViewDataBinding how many observed-object slots to
   * reserve.
   */
  protected ActivitySetGestureLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout gestureBottomLayout, RelativeLayout gestureContainer,
      LinearLayout gestureTipLayout, LockIndicator lockIndicator, TextView textTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gestureBottomLayout = gestureBottomLayout;
    this.gestureContainer = gestureContainer;
    this.gestureTipLayout = gestureTipLayout;
    this.lockIndicator = lockIndicator;
    this.textTip = textTip;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  /**
   * With attachToParent true the inflated root is added to parent; with false, parent only
   * supplies layout parameters and the caller must add the view itself.
   */
  @NonNull
  public static ActivitySetGestureLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetGestureLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetGestureLockBinding>inflateInternal(inflater, R.layout.activity_set_gesture_lock, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySetGestureLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetGestureLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetGestureLockBinding>inflateInternal(inflater, R.layout.activity_set_gesture_lock, null, false, component);
  }

  /**
   * Does not inflate anything: view must be the root of a hierarchy already inflated from
   * activity_set_gesture_lock, and the base result is cast to this type.
   */
  public static ActivitySetGestureLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetGestureLockBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySetGestureLockBinding)bind(component, view, R.layout.activity_set_gesture_lock);
  }
}
