/*
 * Abstract binding for the acivity_workload_edit layout. It holds the six views that show a
 * WorkLoadModel and the three bindable variables item, isNoShow and event. Every static inflate
 * and bind method ends in ViewDataBinding, keyed by this layout's id, so callers get instances
 * from those methods and not from the constructor. The setters are abstract, so the subclass
 * decides how a new value reaches the views. The getters here only return the protected fields.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadModel;

public abstract class AcivityWorkloadEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView modelNameView;

  @NonNull
  public final TextView complexLevelView;

  @NonNull
  public final TextView modelLevelView;

  @NonNull
  public final EditText confirmCountView;

  @NonNull
  public final TextView modelTypeView;

  @NonNull
  public final EditText describeView;

  /**
   * Returned by getItem and may be null; the subclass then writes null into all six text views,
   * clearing them.
   */
  @Bindable
  protected WorkLoadModel mItem;

  /**
   * Defaults to false, so a binding that never receives isNoShow keeps the optional section
   * visible.
   */
  @Bindable
  protected boolean mIsNoShow;

  @Bindable
  protected ClickHandler mEvent;

  /**
   * Receives views the subclass has already located in the inflated hierarchy; _localFieldCount
   * tells the base class how many observed-object slots to reserve.
   */
  protected AcivityWorkloadEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView modelNameView, TextView complexLevelView, TextView modelLevelView,
      EditText confirmCountView, TextView modelTypeView, EditText describeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modelNameView = modelNameView;
    this.complexLevelView = complexLevelView;
    this.modelLevelView = modelLevelView;
    this.confirmCountView = confirmCountView;
    this.modelTypeView = modelTypeView;
    this.describeView = describeView;
  }

  public abstract void setItem(@Nullable WorkLoadModel item);

  @Nullable
  public WorkLoadModel getItem() {
    return mItem;
  }

  public abstract void setIsNoShow(boolean isNoShow);

  public boolean getIsNoShow() {
    return mIsNoShow;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static AcivityWorkloadEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil; with attachToRoot true the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityWorkloadEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding created for it;
    // component may be null.
    return ViewDataBinding.<AcivityWorkloadEditBinding>inflateInternal(inflater, R.layout.acivity_workload_edit, root, attachToRoot, component);
  }

  @NonNull
  public static AcivityWorkloadEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root view is detached and the caller
    // must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityWorkloadEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AcivityWorkloadEditBinding>inflateInternal(inflater, R.layout.acivity_workload_edit, null, false, component);
  }

  public static AcivityWorkloadEditBinding bind(@NonNull View view) {
    // For a view already inflated from acivity_workload_edit; the binding is resolved by that
    // layout id, so a view from another layout does not yield this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcivityWorkloadEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind method returns a general ViewDataBinding.
    return (AcivityWorkloadEditBinding)bind(component, view, R.layout.acivity_workload_edit);
  }
}
