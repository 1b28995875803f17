/*
 * Offers the factory methods for item_fragment_car_info, whose binding exposes no views and no
 * variables. A caller can only inflate the layout or attach to an existing one, then reach its
 * views through the binding's root. Each overload ends in inflateInternal or bind with that layout
 * id. Those without a component use DataBindingUtil's default.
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
 * Binding for item_fragment_car_info; the layout binds no views and no variables.
 */
public abstract class ItemFragmentCarInfoBinding extends ViewDataBinding {

  /**
   * There are no view arguments, because the layout has no views to expose; only the local field
   * count goes to the superclass.
   */
  protected ItemFragmentCarInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemFragmentCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFragmentCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFragmentCarInfoBinding>inflateInternal(inflater, R.layout.item_fragment_car_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFragmentCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFragmentCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated with no parent and left detached.
    return ViewDataBinding.<ItemFragmentCarInfoBinding>inflateInternal(inflater, R.layout.item_fragment_car_info, null, false, component);
  }

  @NonNull
  public static ItemFragmentCarInfoBinding bind(@NonNull View view) {
    // Binds a view already inflated from the layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFragmentCarInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of item_fragment_car_info.
    return (ItemFragmentCarInfoBinding)bind(component, view, R.layout.item_fragment_car_info);
  }
}
