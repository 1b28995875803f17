/*
 * Exposes the count text and selection icon of the item_workload_detail row, the WorkLoadModel it
 * displays, and the static ways to get a binding for the layout. setItem is left to the subclass,
 * which stores the model in mItem and schedules a rebind, and getItem just returns that field.
 * Inflate and bind overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones, which use this layout id.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadModel;

/**
 * Views of a workload model row: the selection icon and the count, and the model it shows.
 */
public abstract class ItemWorkloadDetailBinding extends ViewDataBinding {

  @NonNull
  public final TextView modelCount;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Set by the subclass's setItem, and null is allowed.
   */
  @Bindable
  protected WorkLoadModel mItem;

  protected ItemWorkloadDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView modelCount, ImageView selectIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modelCount = modelCount;
    this.selectIcon = selectIcon;
  }

  /**
   * The subclass stores item in mItem, marks it dirty and requests a rebind so both texts follow
   * the new model.
   */
  public abstract void setItem(@Nullable WorkLoadModel item);

  @Nullable
  public WorkLoadModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemWorkloadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWorkloadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWorkloadDetailBinding>inflateInternal(inflater, R.layout.item_workload_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWorkloadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWorkloadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent, so the caller adds the root view.
    return ViewDataBinding.<ItemWorkloadDetailBinding>inflateInternal(inflater, R.layout.item_workload_detail, null, false, component);
  }

  @NonNull
  public static ItemWorkloadDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWorkloadDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be this layout's root so the built binding matches the cast.
    return (ItemWorkloadDetailBinding)bind(component, view, R.layout.item_workload_detail);
  }
}
