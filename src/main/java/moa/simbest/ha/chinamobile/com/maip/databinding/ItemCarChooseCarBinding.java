/*
 * Gives typed access to the seven views of a row built from the item_car_choose_car layout. Each
 * factory overload passes that layout id to the data binding library, which builds the concrete
 * subclass and supplies the views. Field names drop the prefixes used by the layout ids, for
 * example iv_choose becomes chooseIcon and tv_seat becomes seat.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a car choice row: the check icon, name, type, brand, seats, description and divider.
 */
public abstract class ItemCarChooseCarBinding extends ViewDataBinding {

  @NonNull
  public final TextView brand;

  /**
   * This is an ImageView, so the chosen or unchosen state is shown by whatever image or visibility
   * the caller sets on it.
   */
  @NonNull
  public final ImageView chooseIcon;

  @NonNull
  public final TextView description;

  /**
   * The divider is typed ImageView, so the layout must use an ImageView under this id or the cast
   * in the subclass fails.
   */
  @NonNull
  public final ImageView divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView seat;

  @NonNull
  public final TextView type;

  /**
   * The parameters follow alphabetical field order: brand, chooseIcon, description, divider, name,
   * seat and type. The subclass passes its slots in exactly this sequence.
   */
  protected ItemCarChooseCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView brand, ImageView chooseIcon, TextView description, ImageView divider, TextView name,
      TextView seat, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brand = brand;
    this.chooseIcon = chooseIcon;
    this.description = description;
    this.divider = divider;
    this.name = name;
    this.seat = seat;
    this.type = type;
  }

  @NonNull
  public static ItemCarChooseCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarChooseCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form with a non-null root and attachToRoot false lets an adapter inflate
    // the row with the parent's layout params without adding it to the parent.
    return ViewDataBinding.<ItemCarChooseCarBinding>inflateInternal(inflater, R.layout.item_car_choose_car, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCarChooseCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarChooseCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCarChooseCarBinding>inflateInternal(inflater, R.layout.item_car_choose_car, null, false, component);
  }

  @NonNull
  public static ItemCarChooseCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarChooseCarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_car_choose_car hierarchy, since that layout id decides
    // which binding the library returns.
    return (ItemCarChooseCarBinding)bind(component, view, R.layout.item_car_choose_car);
  }
}
