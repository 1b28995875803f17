/*
 * Builds the typed binding for the activity_car_info_detail layout, either by inflating it or by
 * attaching to a view already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one. Those end in
 * inflateInternal or the base-class bind with this layout's id, so only two calls do the actual
 * work.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Binding for activity_car_info_detail; the layout binds no views and no variables.
 */
public abstract class ActivityCarInfoDetailBinding extends ViewDataBinding {

  protected ActivityCarInfoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCarInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityCarInfoDetailBinding>inflateInternal(inflater, R.layout.activity_car_info_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCarInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent leaves the inflated root detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityCarInfoDetailBinding>inflateInternal(inflater, R.layout.activity_car_info_detail, null, false, component);
  }

  @NonNull
  public static ActivityCarInfoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarInfoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of an activity_car_info_detail layout.
    return (ActivityCarInfoDetailBinding)bind(component, view, R.layout.activity_car_info_detail);
  }
}
