/*
 * Holds typed references to the six views of the item_spsc_mypinglun_layout row and offers the
 * ways to create them. Each inflate overload without a component fetches DataBindingUtil's default
 * component and delegates to the deprecated overload that takes one. That overload inflates the
 * layout resource through inflateInternal. bind does the same for a view that is already inflated
 * and casts the result. The fields are final and filled once by the constructor, which the
 * implementation subclass calls with the views it found in the tree.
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
 * Views of my-comment row: image, video marker, title, comment, time and the delete action.
 */
public abstract class ItemSpscMypinglunLayoutBinding extends ViewDataBinding {

  /**
   * Final, so each view reference is fixed for the life of the binding once the constructor has
   * run.
   */
  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the implementation
   * passes 0.
   */
  protected ItemSpscMypinglunLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView delete, ImageView img, ImageView imgVideo, TextView subtitle,
      TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.img = img;
    this.imgVideo = imgVideo;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the returned row is not added
   * to it.
   */
  @NonNull
  public static ItemSpscMypinglunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpscMypinglunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpscMypinglunLayoutBinding>inflateInternal(inflater, R.layout.item_spsc_mypinglun_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpscMypinglunLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpscMypinglunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row gets no parent layout params until a container
    // adds it.
    return ViewDataBinding.<ItemSpscMypinglunLayoutBinding>inflateInternal(inflater, R.layout.item_spsc_mypinglun_layout, null, false, component);
  }

  @NonNull
  public static ItemSpscMypinglunLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpscMypinglunLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, so view should be the root
    // of item_spsc_mypinglun_layout for this cast to hold.
    return (ItemSpscMypinglunLayoutBinding)bind(component, view, R.layout.item_spsc_mypinglun_layout);
  }
}
