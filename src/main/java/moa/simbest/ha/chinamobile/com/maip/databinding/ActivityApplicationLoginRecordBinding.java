/*
 * Declares the binding for the application login record layout. It exposes the layout's list view
 * and holds the event handler variable. Static factories either inflate the layout or bind a view
 * that is already inflated. Every factory ends in a ViewDataBinding helper called with this
 * layout's resource id. The overloads that take no component pass DataBindingUtil's default
 * component. The subclass decides what setEvent does with the handler.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityApplicationLoginRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvList;

  /**
   * Holds the handler stored by the subclass's setEvent. getEvent only reads it back.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register.
   */
  protected ActivityApplicationLoginRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvList = rcvList;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityApplicationLoginRecordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and goes through the same path as the overload that takes a
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApplicationLoginRecordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout under root, attaching it only when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<ActivityApplicationLoginRecordBinding>inflateInternal(inflater, R.layout.activity_application_login_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplicationLoginRecordBinding inflate(LayoutInflater inflater) {
    // Goes on to the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApplicationLoginRecordBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes no parent and false for attaching, so the layout is inflated detached from any
    // container.
    return ViewDataBinding.<ActivityApplicationLoginRecordBinding>inflateInternal(inflater, R.layout.activity_application_login_record, null, false, component);
  }

  @NonNull
  public static ActivityApplicationLoginRecordBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplicationLoginRecordBinding bind(@NonNull View view, Object component) {
    // view must be the root of this layout, because the binding is looked up under this layout's
    // resource id and then cast to this type.
    return (ActivityApplicationLoginRecordBinding)bind(component, view, R.layout.activity_application_login_record);
  }
}
