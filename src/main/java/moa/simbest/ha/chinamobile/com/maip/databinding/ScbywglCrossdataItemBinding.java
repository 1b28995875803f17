/*
 * Static factories for scbywgl_crossdata_item. They inflate the layout into an optional parent, or
 * attach a binding to an existing root, and return the result as this abstract type. Each overload
 * without a component fetches the default one and hands it to the deprecated overload, which
 * supplies the layout id to the library.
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
 * Binding for scbywgl_crossdata_item; the layout binds no views and no variables.
 */
public abstract class ScbywglCrossdataItemBinding extends ViewDataBinding {

  /**
   * The field count is forwarded to the base class; the subclass in this package passes 0.
   */
  protected ScbywglCrossdataItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * If attachToRoot is true the view joins root; if false, root gives only layout params.
   */
  @NonNull
  public static ScbywglCrossdataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScbywglCrossdataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScbywglCrossdataItemBinding>inflateInternal(inflater, R.layout.scbywgl_crossdata_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and does not attach.
   */
  @NonNull
  public static ScbywglCrossdataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScbywglCrossdataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScbywglCrossdataItemBinding>inflateInternal(inflater, R.layout.scbywgl_crossdata_item, null, false, component);
  }

  /**
   * The view must be the root of scbywgl_crossdata_item.
   */
  @NonNull
  public static ScbywglCrossdataItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScbywglCrossdataItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScbywglCrossdataItemBinding)bind(component, view, R.layout.scbywgl_crossdata_item);
  }
}
