/*
 * Holds the check box of the item_spor_detail_list layout and the bindable SpoBean, and supplies
 * the static inflate and bind entry points for that layout. Inflate overloads finish in
 * ViewDataBinding.inflateInternal and bind overloads in ViewDataBinding.bind, both with
 * R.layout.item_spor_detail_list. Missing components are replaced with DataBindingUtil's default.
 * setItem is abstract; ItemSporDetailListBindingImpl implements it and writes mItem, which getItem
 * returns.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.spor.SpoBean;

/**
 * Views of a checklist row: the check box, and the entry it shows.
 */
public abstract class ItemSporDetailListBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox checkBox;

  /**
   * Null until setItem runs. The subclass writes it, and getItem reads it back.
   */
  @Bindable
  protected SpoBean mItem;

  /**
   * Only one view is passed in; the row's root is handled by ViewDataBinding itself.
   */
  protected ItemSporDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  public abstract void setItem(@Nullable SpoBean item);

  @Nullable
  public SpoBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemSporDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSporDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSporDetailListBinding>inflateInternal(inflater, R.layout.item_spor_detail_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSporDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSporDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row is detached and gets no parent layout params.
    return ViewDataBinding.<ItemSporDetailListBinding>inflateInternal(inflater, R.layout.item_spor_detail_list, null, false, component);
  }

  @NonNull
  public static ItemSporDetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSporDetailListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an item_spor_detail_list layout, and the returned binding is
    // cast to this type.
    return (ItemSporDetailListBinding)bind(component, view, R.layout.item_spor_detail_list);
  }
}
