/*
 * Gives typed access to the five views of layout item_image_news through final fields that the
 * protected constructor sets once. Every static inflate and bind overload ends in a
 * ViewDataBinding call carrying R.layout.item_image_news, with the default component filled in
 * where none is passed. ItemImageNewsBindingImpl supplies the views.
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
 * Views of a banner news page: image, title, subtitle, time and count.
 */
public abstract class ItemImageNewsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * The parameters follow the field names alphabetically, so a subclass must pass the views in the
   * order img, num, subtitle, time, title.
   */
  protected ItemImageNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, TextView num, TextView subtitle, TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.num = num;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
  }

  /**
   * root supplies layout params even when attachToRoot is false, and in that case the returned
   * view is not yet attached to it.
   */
  @NonNull
  public static ItemImageNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageNewsBinding>inflateInternal(inflater, R.layout.item_image_news, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, using the given component.
   */
  @NonNull
  @Deprecated
  public static ItemImageNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImageNewsBinding>inflateInternal(inflater, R.layout.item_image_news, null, false, component);
  }

  @NonNull
  public static ItemImageNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for item_image_news to this type.
   */
  @NonNull
  @Deprecated
  public static ItemImageNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemImageNewsBinding)bind(component, view, R.layout.item_image_news);
  }
}
