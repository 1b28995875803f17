/*
 * Holds the icon and title views of the item_rcv_honer_txt row as final public fields and offers
 * static inflate and bind overloads returning this binding. A subclass supplies the views it found
 * by id, and the constructor sets both fields once. Overloads without a component argument pass
 * the default component to deprecated forms that call ViewDataBinding.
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
 * Views of a honour list row: title and icon.
 */
public abstract class ItemRcvHonerTxtBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * icon comes before title, alphabetically, though the layout maps title to slot 1 and icon to
   * slot 2; a subclass must follow this parameter order.
   */
  protected ItemRcvHonerTxtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static ItemRcvHonerTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot pass through with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRcvHonerTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_rcv_honer_txt by resource id and returns its binding.
    return ViewDataBinding.<ItemRcvHonerTxtBinding>inflateInternal(inflater, R.layout.item_rcv_honer_txt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRcvHonerTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRcvHonerTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root comes back detached and its layout_ attributes
    // are not resolved.
    return ViewDataBinding.<ItemRcvHonerTxtBinding>inflateInternal(inflater, R.layout.item_rcv_honer_txt, null, false, component);
  }

  @NonNull
  public static ItemRcvHonerTxtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRcvHonerTxtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_rcv_honer_txt.
    return (ItemRcvHonerTxtBinding)bind(component, view, R.layout.item_rcv_honer_txt);
  }
}
