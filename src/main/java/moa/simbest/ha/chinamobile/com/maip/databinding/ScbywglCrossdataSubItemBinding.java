/*
 * Factories for scbywgl_crossdata_sub_item. They inflate the layout, with or without a parent, or
 * wrap a root already inflated from it. Overloads that take no component look up the default
 * component and forward to the deprecated ones taking a component. Those pass
 * R.layout.scbywgl_crossdata_sub_item to the library, which returns the matching concrete binding.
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
 * Binding for scbywgl_crossdata_sub_item; the layout binds no views and no variables.
 */
public abstract class ScbywglCrossdataSubItemBinding extends ViewDataBinding {

  /**
   * The local field count goes unchanged to the base class; the concrete subclass passes 0.
   */
  protected ScbywglCrossdataSubItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root supplies only layout params and the caller must add the view.
   */
  @NonNull
  public static ScbywglCrossdataSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScbywglCrossdataSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScbywglCrossdataSubItemBinding>inflateInternal(inflater, R.layout.scbywgl_crossdata_sub_item, root, attachToRoot, component);
  }

  /**
   * Null parent, no attach: the returned view is detached.
   */
  @NonNull
  public static ScbywglCrossdataSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScbywglCrossdataSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScbywglCrossdataSubItemBinding>inflateInternal(inflater, R.layout.scbywgl_crossdata_sub_item, null, false, component);
  }

  /**
   * Works only on the root of this layout.
   */
  @NonNull
  public static ScbywglCrossdataSubItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScbywglCrossdataSubItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScbywglCrossdataSubItemBinding)bind(component, view, R.layout.scbywgl_crossdata_sub_item);
  }
}
