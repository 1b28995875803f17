/*
 * Gives typed access to eleven views of a detail row built from the item_ccpndetail_list layout:
 * nine text views and two image views. Each inflate and bind overload ends in a data binding
 * library call with that layout id, and the library returns the concrete subclass with every view
 * passed into the protected constructor. Callers fill the row through the public fields.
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
 * Views of a detail list row: title, subtitle, department, date, the detail texts and the
 * attachment icons.
 */
public abstract class ItemCcpndetailListBinding extends ViewDataBinding {

  @NonNull
  public final TextView apartment;

  /**
   * attachment and attachmentIcon are two separate ImageViews, so each one needs its own image or
   * visibility set.
   */
  @NonNull
  public final ImageView attachment;

  @NonNull
  public final ImageView attachmentIcon;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView detailTitle;

  /**
   * This is a plain TextView field. Whether its text can be selected depends on how the view is
   * set up, not on this binding.
   */
  @NonNull
  public final TextView selectableTextOne;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textAnnounceId;

  @NonNull
  public final TextView textManufacturer;

  @NonNull
  public final TextView textNetworkElement;

  @NonNull
  public final TextView title;

  /**
   * The eleven parameters follow alphabetical field order from apartment to title, mixing TextView
   * and ImageView types. A view passed in the wrong slot fails the subclass's cast or lands in the
   * wrong field.
   */
  protected ItemCcpndetailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView apartment, ImageView attachment, ImageView attachmentIcon, TextView date,
      TextView detailTitle, TextView selectableTextOne, TextView subtitle, TextView textAnnounceId,
      TextView textManufacturer, TextView textNetworkElement, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apartment = apartment;
    this.attachment = attachment;
    this.attachmentIcon = attachmentIcon;
    this.date = date;
    this.detailTitle = detailTitle;
    this.selectableTextOne = selectableTextOne;
    this.subtitle = subtitle;
    this.textAnnounceId = textAnnounceId;
    this.textManufacturer = textManufacturer;
    this.textNetworkElement = textNetworkElement;
    this.title = title;
  }

  @NonNull
  public static ItemCcpndetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the app's default component, or with null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCcpndetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the row gets the parent's layout params but is not
    // added to the parent.
    return ViewDataBinding.<ItemCcpndetailListBinding>inflateInternal(inflater, R.layout.item_ccpndetail_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCcpndetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCcpndetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root keeps no layout params from the file until it is attached
    // somewhere.
    return ViewDataBinding.<ItemCcpndetailListBinding>inflateInternal(inflater, R.layout.item_ccpndetail_list, null, false, component);
  }

  @NonNull
  public static ItemCcpndetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCcpndetailListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_ccpndetail_list, because that id
    // decides which binding the library builds.
    return (ItemCcpndetailListBinding)bind(component, view, R.layout.item_ccpndetail_list);
  }
}
