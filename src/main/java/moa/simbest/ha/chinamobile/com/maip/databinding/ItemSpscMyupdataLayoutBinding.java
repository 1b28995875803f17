/*
 * Holds typed references to the six views of the item_spsc_myupdata_layout row and offers the ways
 * to create them. Inflate overloads without a component pass DataBindingUtil's default component
 * to the deprecated overloads. Those overloads inflate the layout resource with inflateInternal.
 * bind wraps an already inflated root view in the same way and casts the result. The constructor
 * is the only place the final view fields are assigned, and the implementation subclass supplies
 * them from its lookup of the inflated tree.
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
 * Views of my-upload row: image, video marker, title, subtitle, like count and the delete action.
 */
public abstract class ItemSpscMyupdataLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgVideo;

  /**
   * A TextView, so a count must be turned into text before it is shown here.
   */
  @NonNull
  public final TextView likeNumber;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Arguments arrive in alphabetical field order, and _localFieldCount is 0 from the
   * implementation because no observable fields are watched.
   */
  protected ItemSpscMyupdataLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView delete, ImageView img, ImageView imgVideo, TextView likeNumber,
      TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.img = img;
    this.imgVideo = imgVideo;
    this.likeNumber = likeNumber;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * The row is only added to root when attachToRoot is true. Otherwise root only shapes its layout
   * params.
   */
  @NonNull
  public static ItemSpscMyupdataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpscMyupdataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpscMyupdataLayoutBinding>inflateInternal(inflater, R.layout.item_spsc_myupdata_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpscMyupdataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpscMyupdataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view comes back unattached and without parent layout params.
    return ViewDataBinding.<ItemSpscMyupdataLayoutBinding>inflateInternal(inflater, R.layout.item_spsc_myupdata_layout, null, false, component);
  }

  @NonNull
  public static ItemSpscMyupdataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpscMyupdataLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of item_spsc_myupdata_layout, since that layout id
    // selects the binding the library creates.
    return (ItemSpscMyupdataLayoutBinding)bind(component, view, R.layout.item_spsc_myupdata_layout);
  }
}
