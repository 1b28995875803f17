/*
 * Gives a typed handle to layout item_main_deal, which exposes no views or variables. The static
 * inflate and bind overloads all end in ViewDataBinding calls with R.layout.item_main_deal,
 * filling in the default component where none is given. ItemMainDealBindingImpl is the concrete
 * subclass.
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
 * Binding for item_main_deal; the layout binds no views and no variables.
 */
public abstract class ItemMainDealBinding extends ViewDataBinding {

  /**
   * Passes its arguments straight to ViewDataBinding, since there are no fields to set.
   */
  protected ItemMainDealBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root supplies layout params, and the row joins it only if attachToRoot is true.
   */
  @NonNull
  public static ItemMainDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainDealBinding>inflateInternal(inflater, R.layout.item_main_deal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainDealBinding>inflateInternal(inflater, R.layout.item_main_deal, null, false, component);
  }

  @NonNull
  public static ItemMainDealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what ViewDataBinding.bind returns for item_main_deal to this type.
   */
  @NonNull
  @Deprecated
  public static ItemMainDealBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMainDealBinding)bind(component, view, R.layout.item_main_deal);
  }
}
