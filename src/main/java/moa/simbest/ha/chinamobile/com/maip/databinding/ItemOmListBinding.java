/*
 * Offers the ways to create a binding for item_om_list. The inflate overloads inflate that layout,
 * and bind wraps a view already inflated from it. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call inflateInternal or bind
 * with R.layout.item_om_list. As no view fields are declared, callers use getRoot() for the row.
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
 * Binding for item_om_list; the layout binds no views and no variables.
 */
public abstract class ItemOmListBinding extends ViewDataBinding {

  protected ItemOmListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * If attachToRoot is true, the row is added to root immediately. If it is false, root only
   * provides layout parameters.
   */
  @NonNull
  public static ItemOmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOmListBinding>inflateInternal(inflater, R.layout.item_om_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOmListBinding>inflateInternal(inflater, R.layout.item_om_list, null, false, component);
  }

  @NonNull
  public static ItemOmListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of an item_om_list layout.
   */
  @NonNull
  @Deprecated
  public static ItemOmListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOmListBinding)bind(component, view, R.layout.item_om_list);
  }
}
