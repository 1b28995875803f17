/*
 * Provides inflate and bind factories for the activity_video_start layout. The binding declares no
 * view fields or variables, so it serves as a typed handle whose getRoot gives the inflated view.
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
 * Binding for activity_video_start; the layout binds no views and no variables.
 */
public abstract class ActivityVideoStartBinding extends ViewDataBinding {

  /**
   * No views are stored; only the component, the root and the local field count reach
   * ViewDataBinding.
   */
  protected ActivityVideoStartBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityVideoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null, to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout params.
    return ViewDataBinding.<ActivityVideoStartBinding>inflateInternal(inflater, R.layout.activity_video_start, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ActivityVideoStartBinding>inflateInternal(inflater, R.layout.activity_video_start, null, false, component);
  }

  @NonNull
  public static ActivityVideoStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_video_start layout for the cast to hold.
    return (ActivityVideoStartBinding)bind(component, view, R.layout.activity_video_start);
  }
}
