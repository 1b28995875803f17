/*
 * Supplies static factories that inflate or bind guesture_login_layout and return its binding; the
 * type adds no fields beyond those of ViewDataBinding. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which pass
 * R.layout.guesture_login_layout to inflateInternal or bind.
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
 * Binding for guesture_login_layout; the layout binds no views and no variables.
 */
public abstract class GuestureLoginLayoutBinding extends ViewDataBinding {

  /**
   * Called only by subclasses, which pass how many observable fields they watch.
   */
  protected GuestureLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GuestureLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded unchanged; when it is true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuestureLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GuestureLoginLayoutBinding>inflateInternal(inflater, R.layout.guesture_login_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GuestureLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuestureLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This path inflates with no parent and without attaching, so the root view gets no layout
    // parameters from a parent.
    return ViewDataBinding.<GuestureLoginLayoutBinding>inflateInternal(inflater, R.layout.guesture_login_layout, null, false, component);
  }

  @NonNull
  public static GuestureLoginLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuestureLoginLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from guesture_login_layout.
    return (GuestureLoginLayoutBinding)bind(component, view, R.layout.guesture_login_layout);
  }
}
