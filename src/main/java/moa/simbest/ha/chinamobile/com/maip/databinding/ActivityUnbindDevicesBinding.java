/*
 * Gives typed access to the activity_unbind_devices layout: a title text view, a grid password
 * view, a recycler list and an unbind button, plus one bindable ClickHandler. Every inflate and
 * bind overload resolves to a ViewDataBinding helper keyed by that layout id, and that helper
 * builds the concrete subclass. The subclass passes the four views to the protected constructor
 * and implements setEvent. After construction, callers reach the views through the final fields.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.gridPwdView.GridPasswordView;

public abstract class ActivityUnbindDevicesBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeTitle;

  @NonNull
  public final GridPasswordView passwordView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Button unbindButton;

  /**
   * Holds the handler last passed to setEvent. The subclass reads it when rebinding, and getEvent
   * returns it or null.
   */
  @Bindable
  protected ClickHandler event;

  /**
   * The four views are assigned in the order given; the subclass decides which inflated view goes
   * to which parameter.
   */
  protected ActivityUnbindDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView codeTitle, GridPasswordView passwordView, RecyclerView listView,
      Button unbindButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeTitle = codeTitle;
    this.passwordView = passwordView;
    this.listView = listView;
    this.unbindButton = unbindButton;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return event;
  }

  @NonNull
  public static ActivityUnbindDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUnbindDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUnbindDevicesBinding>inflateInternal(inflater, R.layout.activity_unbind_devices, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnbindDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, no parent layout params are applied and the caller
    // must attach the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUnbindDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUnbindDevicesBinding>inflateInternal(inflater, R.layout.activity_unbind_devices, null, false, component);
  }

  public static ActivityUnbindDevicesBinding bind(@NonNull View view) {
    // Builds or returns the binding for an existing view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityUnbindDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the helper returning the binding type registered for
    // activity_unbind_devices.
    return (ActivityUnbindDevicesBinding)bind(component, view, R.layout.activity_unbind_devices);
  }
}
