/*
 * Binds the item_selected_org layout to an icon, a name text and one ZxsjOrgListData.DataDTO item.
 * An instance comes from an inflate overload, which inflates the layout, or from bind on a view
 * that is already inflated, and ViewDataBinding builds the concrete subclass. The constructor sets
 * the view fields once, and afterwards only mItem changes, through the abstract setItem.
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
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjOrgListData;

public abstract class ItemSelectedOrgBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameTxt;

  /**
   * Current item returned by getItem; it is null until setItem is first called.
   */
  @Bindable
  protected ZxsjOrgListData.DataDTO mItem;

  /**
   * Stores the views the subclass has already found; the int is the number of observable fields
   * ViewDataBinding must track.
   */
  protected ItemSelectedOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView nameTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.nameTxt = nameTxt;
  }

  /**
   * The subclass stores the item and arranges for the views to be refreshed from it.
   */
  public abstract void setItem(@Nullable ZxsjOrgListData.DataDTO item);

  @Nullable
  public ZxsjOrgListData.DataDTO getItem() {
    return mItem;
  }

  /**
   * Uses DataBindingUtil's default component, which may be null.
   */
  @NonNull
  public static ItemSelectedOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_selected_org and returns its binding; attachToRoot decides
    // whether the view is added to root.
    return ViewDataBinding.<ItemSelectedOrgBinding>inflateInternal(inflater, R.layout.item_selected_org, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectedOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the view detached and without layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectedOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectedOrgBinding>inflateInternal(inflater, R.layout.item_selected_org, null, false, component);
  }

  /**
   * Returns the binding for an existing view using the default component.
   */
  public static ItemSelectedOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectedOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view that was inflated from item_selected_org.
    return (ItemSelectedOrgBinding)bind(component, view, R.layout.item_selected_org);
  }
}
