/*
 * Static entry points for quick_login_layout. They inflate the layout or bind an existing root,
 * and return the binding under this abstract type. Overloads without a component read the default
 * component and forward to the deprecated overloads that take one, which hand the layout id to the
 * library.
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
 * Binding for quick_login_layout; the layout binds no views and no variables.
 */
public abstract class QuickLoginLayoutBinding extends ViewDataBinding {

  /**
   * The local field count is forwarded unchanged; the subclass here passes 0.
   */
  protected QuickLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * If attachToRoot is false, root is used only for layout params, and the caller must add the
   * view.
   */
  @NonNull
  public static QuickLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuickLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuickLoginLayoutBinding>inflateInternal(inflater, R.layout.quick_login_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached.
   */
  @NonNull
  public static QuickLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuickLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuickLoginLayoutBinding>inflateInternal(inflater, R.layout.quick_login_layout, null, false, component);
  }

  /**
   * The view passed in must be the root of this layout.
   */
  @NonNull
  public static QuickLoginLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuickLoginLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuickLoginLayoutBinding)bind(component, view, R.layout.quick_login_layout);
  }
}
