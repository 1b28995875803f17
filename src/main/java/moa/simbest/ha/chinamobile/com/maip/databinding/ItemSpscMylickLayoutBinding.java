/*
 * Exposes the five views of the item_spsc_mylick_layout as public final fields and supplies the
 * static inflate and bind entry points for that layout. No bindable variable is declared, so
 * nothing in this type writes to those views. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, using
 * DataBindingUtil's default component when none is given.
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
 * Views of a liked row: image, video marker, title and two subtitles.
 */
public abstract class ItemSpscMylickLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView subtitleTwo;

  @NonNull
  public final TextView titleText;

  /**
   * The views are stored in the field names' sort order: icon, image, subtitle, subtitleTwo,
   * titleText. icon and image share a type, as do the three text views, so a subclass that swaps
   * two of them still compiles but stores the wrong view.
   */
  protected ItemSpscMylickLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView image, TextView subtitle, TextView subtitleTwo,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.image = image;
    this.subtitle = subtitle;
    this.subtitleTwo = subtitleTwo;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemSpscMylickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and forwards to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpscMylickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpscMylickLayoutBinding>inflateInternal(inflater, R.layout.item_spsc_mylick_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpscMylickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpscMylickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row comes back detached and without parent layout params.
    return ViewDataBinding.<ItemSpscMylickLayoutBinding>inflateInternal(inflater, R.layout.item_spsc_mylick_layout, null, false, component);
  }

  @NonNull
  public static ItemSpscMylickLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpscMylickLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an item_spsc_mylick_layout, and the returned binding is cast
    // to this type.
    return (ItemSpscMylickLayoutBinding)bind(component, view, R.layout.item_spsc_mylick_layout);
  }
}
