/*
 * Gives typed access to the container LinearLayout of the activity_plan_detail2 layout, along with
 * the factory methods that create the binding. No variables are declared. Every inflate and bind
 * overload ends in inflateInternal or bind with this layout id.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of the plan detail info screen: the container its rows are added to.
 */
public abstract class ActivityPlanDetail2Binding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  /**
   * The container arrives already cast from the subclass's bindings array. The concrete binding
   * passes 0 for _localFieldCount.
   */
  protected ActivityPlanDetail2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityPlanDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: when attachToRoot is true the tree is added to root, otherwise
    // root only lends layout params.
    return ViewDataBinding.<ActivityPlanDetail2Binding>inflateInternal(inflater, R.layout.activity_plan_detail2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlanDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and gets no parent layout params.
    return ViewDataBinding.<ActivityPlanDetail2Binding>inflateInternal(inflater, R.layout.activity_plan_detail2, null, false, component);
  }

  @NonNull
  public static ActivityPlanDetail2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDetail2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_plan_detail2 layout.
    return (ActivityPlanDetail2Binding)bind(component, view, R.layout.activity_plan_detail2);
  }
}
