/*
 * Declares the typed binding for activity_nbfdz_custom. It exposes the MySmartTable view and holds
 * a ClickHandler, while a subclass supplies setEvent and the binding logic. The static inflate and
 * bind methods go through the data binding library, which builds the binding for this layout id
 * and returns it cast to this type.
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

import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;

public abstract class ActivityNbfdzCustomBinding extends ViewDataBinding {
  @NonNull
  public final MySmartTable smart;

  /**
   * Returned unchanged by getEvent, so it stays null until a subclass's setEvent stores a handler.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * _localFieldCount tells the library how many observable slots to allocate for this binding. The
   * shown subclass passes 1.
   */
  protected ActivityNbfdzCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MySmartTable smart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smart = smart;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityNbfdzCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityNbfdzCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<ActivityNbfdzCustomBinding>inflateInternal(inflater, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_nbfdz_custom, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNbfdzCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityNbfdzCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params declared on the layout's root element are not applied.
    return ViewDataBinding.<ActivityNbfdzCustomBinding>inflateInternal(inflater, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_nbfdz_custom, null, false, component);
  }

  public static ActivityNbfdzCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityNbfdzCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is chosen by the activity_nbfdz_custom layout id, so the view tree must come
    // from that layout.
    return (ActivityNbfdzCustomBinding)bind(component, view, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_nbfdz_custom);
  }
}
