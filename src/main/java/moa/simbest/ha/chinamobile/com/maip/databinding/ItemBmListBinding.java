/*
 * Holds the six views of item_bm_list, namely an icon, three text views and two LinearLayouts, one
 * of them the row root, as final fields set once in the constructor. It also provides static
 * factories for that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which pass
 * R.layout.item_bm_list to inflateInternal or bind and return the binding the runtime creates for
 * it.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a to-do list row: title, sender, date, the selection check icon and the bottom row.
 */
public abstract class ItemBmListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconCheckBtn;

  @NonNull
  public final TextView itemPmApartment;

  @NonNull
  public final TextView itemPmDate;

  @NonNull
  public final TextView itemPmTitle;

  /**
   * itemRoot is the layout's root view itself, slot 0, rather than a child found by id.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final LinearLayout todoItemBottom;

  /**
   * Arguments arrive in alphabetical order of the field names, which differs from the order of
   * their slots.
   */
  protected ItemBmListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconCheckBtn, TextView itemPmApartment, TextView itemPmDate, TextView itemPmTitle,
      LinearLayout itemRoot, LinearLayout todoItemBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconCheckBtn = iconCheckBtn;
    this.itemPmApartment = itemPmApartment;
    this.itemPmDate = itemPmDate;
    this.itemPmTitle = itemPmTitle;
    this.itemRoot = itemRoot;
    this.todoItemBottom = todoItemBottom;
  }

  @NonNull
  public static ItemBmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, root only provides layout parameters for the
    // new row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBmListBinding>inflateInternal(inflater, R.layout.item_bm_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBmListBinding>inflateInternal(inflater, R.layout.item_bm_list, null, false, component);
  }

  @NonNull
  public static ItemBmListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBmListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_bm_list.
    return (ItemBmListBinding)bind(component, view, R.layout.item_bm_list);
  }
}
