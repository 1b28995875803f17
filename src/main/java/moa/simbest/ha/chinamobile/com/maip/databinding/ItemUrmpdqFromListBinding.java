/*
 * Exposes the three text views of the item_urmpdq_from_list row and the static ways to get a
 * binding for it. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * fall through to the deprecated ones, which call inflateInternal or bind with this layout id. The
 * constructor only stores the views a subclass has already found, keeping each field final.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a demand form row: title, number and person.
 */
public abstract class ItemUrmpdqFromListBinding extends ViewDataBinding {

  @NonNull
  public final TextView itemUrmpdqFromListBianhao;

  @NonNull
  public final TextView itemUrmpdqFromListPerson;

  @NonNull
  public final TextView itemUrmpdqFromListTitile;

  /**
   * Parameters arrive in alphabetical order of field name, not layout order, and the subclass maps
   * slots 2, 3 and 1 onto them.
   */
  protected ItemUrmpdqFromListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemUrmpdqFromListBianhao, TextView itemUrmpdqFromListPerson,
      TextView itemUrmpdqFromListTitile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemUrmpdqFromListBianhao = itemUrmpdqFromListBianhao;
    this.itemUrmpdqFromListPerson = itemUrmpdqFromListPerson;
    this.itemUrmpdqFromListTitile = itemUrmpdqFromListTitile;
  }

  @NonNull
  public static ItemUrmpdqFromListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUrmpdqFromListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUrmpdqFromListBinding>inflateInternal(inflater, R.layout.item_urmpdq_from_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUrmpdqFromListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUrmpdqFromListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // view.
    return ViewDataBinding.<ItemUrmpdqFromListBinding>inflateInternal(inflater, R.layout.item_urmpdq_from_list, null, false, component);
  }

  @NonNull
  public static ItemUrmpdqFromListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUrmpdqFromListBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already inflated view, which should be this layout's root for the cast to hold.
    return (ItemUrmpdqFromListBinding)bind(component, view, R.layout.item_urmpdq_from_list);
  }
}
