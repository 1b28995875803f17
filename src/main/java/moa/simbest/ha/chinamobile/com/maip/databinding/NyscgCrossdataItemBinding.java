/*
 * Factories for the nyscg_crossdata_item layout. They inflate it, with or without a parent, or
 * bind to a root that already exists. Calls without a component look up the default one and go
 * through the deprecated component overloads, and those pass R.layout.nyscg_crossdata_item to the
 * library, which picks the concrete binding class.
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
 * Binding for nyscg_crossdata_item; the layout binds no views and no variables.
 */
public abstract class NyscgCrossdataItemBinding extends ViewDataBinding {

  /**
   * The field count goes straight to the base class; the concrete subclass passes 0.
   */
  protected NyscgCrossdataItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is true the inflated view is added to root; when false, root only lends its
   * layout params.
   */
  @NonNull
  public static NyscgCrossdataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NyscgCrossdataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NyscgCrossdataItemBinding>inflateInternal(inflater, R.layout.nyscg_crossdata_item, root, attachToRoot, component);
  }

  /**
   * Null parent and no attach: the view is detached.
   */
  @NonNull
  public static NyscgCrossdataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NyscgCrossdataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NyscgCrossdataItemBinding>inflateInternal(inflater, R.layout.nyscg_crossdata_item, null, false, component);
  }

  /**
   * Only works on a view that is this layout's root.
   */
  @NonNull
  public static NyscgCrossdataItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NyscgCrossdataItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (NyscgCrossdataItemBinding)bind(component, view, R.layout.nyscg_crossdata_item);
  }
}
