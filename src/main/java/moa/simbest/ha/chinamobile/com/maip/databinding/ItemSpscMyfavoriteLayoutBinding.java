/*
 * Exposes the five views of the item_spsc_myfavorite_layout as public final fields, with no
 * bindable variable, and supplies the static inflate and bind entry points for that layout. The
 * constructor just stores the views it is given. ItemSpscMyfavoriteLayoutBindingImpl looks them up
 * by id and passes them in this constructor's parameter order. Overloads without a component pass
 * DataBindingUtil's default one to the deprecated forms.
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
 * Views of a favourite row: image, video marker, title, subtitle and the remove action.
 */
public abstract class ItemSpscMyfavoriteLayoutBinding extends ViewDataBinding {

  /**
   * ItemSpscMyfavoriteLayoutBindingImpl fills this from the view with id my_favorite_delete, so
   * the field name does not match the layout id.
   */
  @NonNull
  public final TextView deleteText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Arguments follow the field names' sort order, not the layout order. The Impl passes slot 5
   * first as deleteText and slot 2 last as videoIcon. Both ImageViews and all three TextViews
   * share types, so swapping two of them still compiles.
   */
  protected ItemSpscMyfavoriteLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView deleteText, ImageView image, TextView subtitle, TextView title,
      ImageView videoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteText = deleteText;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
    this.videoIcon = videoIcon;
  }

  @NonNull
  public static ItemSpscMyfavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpscMyfavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpscMyfavoriteLayoutBinding>inflateInternal(inflater, R.layout.item_spsc_myfavorite_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpscMyfavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpscMyfavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated row detached and without parent layout params.
    return ViewDataBinding.<ItemSpscMyfavoriteLayoutBinding>inflateInternal(inflater, R.layout.item_spsc_myfavorite_layout, null, false, component);
  }

  @NonNull
  public static ItemSpscMyfavoriteLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpscMyfavoriteLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an item_spsc_myfavorite_layout, and the returned binding is
    // cast to this type.
    return (ItemSpscMyfavoriteLayoutBinding)bind(component, view, R.layout.item_spsc_myfavorite_layout);
  }
}
