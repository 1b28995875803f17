/*
 * Holds the six TextViews of item_bm_list_dq as final fields, set once by the subclass
 * constructor, and exposes static inflate and bind factories for that layout. Overloads without a
 * component take DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads,
 * which pass R.layout.item_bm_list_dq to inflateInternal or bind. The root LinearLayout is not
 * exposed as a field.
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
 * Views of a workload row: position, model type, level, complexity, confirmed count and
 * description.
 */
public abstract class ItemBmListDqBinding extends ViewDataBinding {

  @NonNull
  public final TextView complexLevelTv;

  @NonNull
  public final TextView confirmCountTv;

  /**
   * Bound to the view with id item_pos; the other five fields share their names with their view
   * ids.
   */
  @NonNull
  public final TextView itemPos;

  @NonNull
  public final TextView modelLevelDescTv;

  @NonNull
  public final TextView modelTypeTv;

  @NonNull
  public final TextView workLoadDescTv;

  /**
   * Parameters come in alphabetical order of field name, so a subclass must put each slot in the
   * matching position.
   */
  protected ItemBmListDqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView complexLevelTv, TextView confirmCountTv, TextView itemPos, TextView modelLevelDescTv,
      TextView modelTypeTv, TextView workLoadDescTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.complexLevelTv = complexLevelTv;
    this.confirmCountTv = confirmCountTv;
    this.itemPos = itemPos;
    this.modelLevelDescTv = modelLevelDescTv;
    this.modelTypeTv = modelTypeTv;
    this.workLoadDescTv = workLoadDescTv;
  }

  @NonNull
  public static ItemBmListDqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBmListDqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBmListDqBinding>inflateInternal(inflater, R.layout.item_bm_list_dq, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBmListDqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBmListDqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout's root view receives no layout parameters on inflation.
    return ViewDataBinding.<ItemBmListDqBinding>inflateInternal(inflater, R.layout.item_bm_list_dq, null, false, component);
  }

  @NonNull
  public static ItemBmListDqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBmListDqBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from item_bm_list_dq.
    return (ItemBmListDqBinding)bind(component, view, R.layout.item_bm_list_dq);
  }
}
