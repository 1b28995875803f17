/*
 * Builds the typed binding for the activity_bm_sys_preview layout, either by inflating it or by
 * attaching to a view already inflated from it. Each overload without a component argument fills
 * in DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes one.
 * Those end in inflateInternal or in the base-class bind with this layout's id.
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
 * Binding for activity_bm_sys_preview; the layout binds no views and no variables.
 */
public abstract class ActivityBmSysPreviewBinding extends ViewDataBinding {

  protected ActivityBmSysPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBmSysPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmSysPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the new view is returned
    // unattached.
    return ViewDataBinding.<ActivityBmSysPreviewBinding>inflateInternal(inflater, R.layout.activity_bm_sys_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBmSysPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmSysPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout parameters from any container.
    return ViewDataBinding.<ActivityBmSysPreviewBinding>inflateInternal(inflater, R.layout.activity_bm_sys_preview, null, false, component);
  }

  @NonNull
  public static ActivityBmSysPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmSysPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_bm_sys_preview layout, so that the
    // base bind returns this binding type.
    return (ActivityBmSysPreviewBinding)bind(component, view, R.layout.activity_bm_sys_preview);
  }
}
