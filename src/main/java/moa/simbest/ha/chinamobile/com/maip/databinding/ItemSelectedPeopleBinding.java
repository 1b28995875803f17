/*
 * Holds the delete icon of the item_selected_people layout and the bindable SelectPeopleModel, and
 * offers the static ways to create a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_selected_people, and every bind overload ends
 * in ViewDataBinding.bind. When no component is given, DataBindingUtil's default one is used.
 * setItem is left abstract; ItemSelectedPeopleBindingImpl implements it and writes mItem.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

/**
 * Views of a chosen-person chip: the delete icon, and the person it shows.
 */
public abstract class ItemSelectedPeopleBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconDelete;

  /**
   * Written only by the subclass's setItem and returned by getItem. It stays null until setItem is
   * first called.
   */
  @Bindable
  protected SelectPeopleModel mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ItemSelectedPeopleBindingImpl passes 0.
   */
  protected ItemSelectedPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconDelete = iconDelete;
  }

  public abstract void setItem(@Nullable SelectPeopleModel item);

  @Nullable
  public SelectPeopleModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemSelectedPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so the result is the same as calling the
    // four-argument form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectedPeopleBinding>inflateInternal(inflater, R.layout.item_selected_people, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectedPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated root is left unattached and gets no layout
    // params from a parent.
    return ViewDataBinding.<ItemSelectedPeopleBinding>inflateInternal(inflater, R.layout.item_selected_people, null, false, component);
  }

  @NonNull
  public static ItemSelectedPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an item_selected_people layout, and the returned binding is
    // cast to this type.
    return (ItemSelectedPeopleBinding)bind(component, view, R.layout.item_selected_people);
  }
}
