/*
 * Gives typed access to the image and delete icon of the spsc_pics_item layout, and offers static
 * ways to obtain it: inflate the layout, with or without a parent, or bind a view already inflated
 * from it. Each overload without a component passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. Each ends in ViewDataBinding with this layout id.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a picked picture cell: the image and the delete icon.
 */
public abstract class SpscPicsItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView img;

  /**
   * Parameters come in the order delete, then img, and the concrete binding passes its array slots
   * to match.
   */
  protected SpscPicsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView delete, ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.img = img;
  }

  @NonNull
  public static SpscPicsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpscPicsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpscPicsItemBinding>inflateInternal(inflater, R.layout.spsc_pics_item, root, attachToRoot, component);
  }

  @NonNull
  public static SpscPicsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpscPicsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the cell's root gets no container layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<SpscPicsItemBinding>inflateInternal(inflater, R.layout.spsc_pics_item, null, false, component);
  }

  @NonNull
  public static SpscPicsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpscPicsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from spsc_pics_item, since the lookup goes by that
    // layout id.
    return (SpscPicsItemBinding)bind(component, view, R.layout.spsc_pics_item);
  }
}
