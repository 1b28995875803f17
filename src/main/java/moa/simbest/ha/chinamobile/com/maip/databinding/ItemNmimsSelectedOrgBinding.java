/*
 * Offers the ways to create a binding for item_nmims_selected_org: inflate overloads build the
 * view from that layout, and bind wraps one that already exists. The overloads without a component
 * hand DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. Those
 * overloads call inflateInternal or bind with R.layout.item_nmims_selected_org. No view fields are
 * declared, so callers reach the inflated row through getRoot().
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
 * Binding for item_nmims_selected_org; the layout binds no views and no variables.
 */
public abstract class ItemNmimsSelectedOrgBinding extends ViewDataBinding {

  protected ItemNmimsSelectedOrgBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * If attachToRoot is true, the new row is added to root straight away. If it is false, root only
   * supplies the layout parameters.
   */
  @NonNull
  public static ItemNmimsSelectedOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNmimsSelectedOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNmimsSelectedOrgBinding>inflateInternal(inflater, R.layout.item_nmims_selected_org, root, attachToRoot, component);
  }

  /**
   * With no parent, the root of the row gets no layout parameters from a parent.
   */
  @NonNull
  public static ItemNmimsSelectedOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNmimsSelectedOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNmimsSelectedOrgBinding>inflateInternal(inflater, R.layout.item_nmims_selected_org, null, false, component);
  }

  @NonNull
  public static ItemNmimsSelectedOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of an item_nmims_selected_org layout.
   */
  @NonNull
  @Deprecated
  public static ItemNmimsSelectedOrgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNmimsSelectedOrgBinding)bind(component, view, R.layout.item_nmims_selected_org);
  }
}
