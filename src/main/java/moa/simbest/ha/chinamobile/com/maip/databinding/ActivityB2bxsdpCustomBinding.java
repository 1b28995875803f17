/*
 * Declares the binding for the b2bxsdp custom layout. It exposes the layout's MySmartTable and
 * holds the event handler variable. Static factories inflate the layout or bind an existing view.
 * Each factory reaches a ViewDataBinding helper with this layout's resource id. The overloads
 * without a component use DataBindingUtil's default component. The subclass supplies setEvent.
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

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;

public abstract class ActivityB2bxsdpCustomBinding extends ViewDataBinding {
  @NonNull
  public final MySmartTable smartTable;

  /**
   * The subclass's setEvent stores into this field. getEvent returns it as it is, which is null
   * before any handler is set.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * _localFieldCount is the number of observable fields the subclass may register.
   */
  protected ActivityB2bxsdpCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MySmartTable smartTable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartTable = smartTable;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityB2bxsdpCustomBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and shares the inflation path of the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityB2bxsdpCustomBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates this layout under root, attaching it only when attachToRoot is true, and returns
    // the binding created for it.
    return ViewDataBinding.<ActivityB2bxsdpCustomBinding>inflateInternal(inflater, R.layout.activity_b2bxsdp_custom, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityB2bxsdpCustomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityB2bxsdpCustomBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and no attaching, the layout comes back detached from any container.
    return ViewDataBinding.<ActivityB2bxsdpCustomBinding>inflateInternal(inflater, R.layout.activity_b2bxsdp_custom, null, false, component);
  }

  @NonNull
  public static ActivityB2bxsdpCustomBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityB2bxsdpCustomBinding bind(@NonNull View view, Object component) {
    // view must be the root of this layout, because the lookup uses this layout's resource id
    // before the cast.
    return (ActivityB2bxsdpCustomBinding)bind(component, view, R.layout.activity_b2bxsdp_custom);
  }
}
