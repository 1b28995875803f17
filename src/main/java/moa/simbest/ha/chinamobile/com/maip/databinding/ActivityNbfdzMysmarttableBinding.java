/*
 * Declares the typed binding for activity_nbfdz_mysmarttable. It exposes a MySmartTable, a
 * LinearLayout named smartPagebutton and three TextViews, and holds a ClickHandler whose setter a
 * subclass supplies. The constructor takes the views in a fixed order, and the subclass must match
 * it slot by slot. The static inflate and bind methods route through the data binding library with
 * this layout id.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;

public abstract class ActivityNbfdzMysmarttableBinding extends ViewDataBinding {
  @NonNull
  public final MySmartTable smart;

  @NonNull
  public final TextView smartPageadd;

  @NonNull
  public final LinearLayout smartPagebutton;

  @NonNull
  public final TextView smartPagereduce;

  @NonNull
  public final TextView smartPageshow;

  /**
   * Returned unchanged by getEvent, so it is null until a subclass's setEvent stores a handler.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Argument order is table, smartPageadd, smartPagebutton, smartPagereduce, smartPageshow. The
   * fields are final, so views passed in the wrong order stay swapped for the life of the binding.
   */
  protected ActivityNbfdzMysmarttableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MySmartTable smart, TextView smartPageadd, LinearLayout smartPagebutton,
      TextView smartPagereduce, TextView smartPageshow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smart = smart;
    this.smartPageadd = smartPageadd;
    this.smartPagebutton = smartPagebutton;
    this.smartPagereduce = smartPagereduce;
    this.smartPageshow = smartPageshow;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityNbfdzMysmarttableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityNbfdzMysmarttableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityNbfdzMysmarttableBinding>inflateInternal(inflater, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_nbfdz_mysmarttable, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNbfdzMysmarttableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityNbfdzMysmarttableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned binding's root is detached until the caller adds
    // it to a view.
    return ViewDataBinding.<ActivityNbfdzMysmarttableBinding>inflateInternal(inflater, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_nbfdz_mysmarttable, null, false, component);
  }

  public static ActivityNbfdzMysmarttableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityNbfdzMysmarttableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is picked by the activity_nbfdz_mysmarttable layout id, so the view tree must
    // come from that layout.
    return (ActivityNbfdzMysmarttableBinding)bind(component, view, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_nbfdz_mysmarttable);
  }
}
