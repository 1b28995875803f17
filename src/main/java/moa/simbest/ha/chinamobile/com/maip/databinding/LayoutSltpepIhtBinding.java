/*
 * Holds the two views of a selectable row layout, a title TextView and an ImageView, and offers
 * static factories that either inflate that layout or bind a view already built from it. A
 * subclass supplies the views to the protected constructor. Each factory ends in inflateInternal
 * or bind with R.layout.layout_sltpep_iht, and the overloads without a component pass the default
 * one from DataBindingUtil.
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
 * Views of a selectable person row: name and check picture.
 */
public abstract class LayoutSltpepIhtBinding extends ViewDataBinding {

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView selectPic;

  /**
   * Stores each view once; the subclass passes them already cast from its bindings array.
   */
  protected LayoutSltpepIhtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTitle, ImageView selectPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitle = itemTitle;
    this.selectPic = selectPic;
  }

  @NonNull
  public static LayoutSltpepIhtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSltpepIhtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated row is also
    // added to it.
    return ViewDataBinding.<LayoutSltpepIhtBinding>inflateInternal(inflater, R.layout.layout_sltpep_iht, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSltpepIhtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSltpepIhtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned row is not attached and the caller must add
    // it to a parent.
    return ViewDataBinding.<LayoutSltpepIhtBinding>inflateInternal(inflater, R.layout.layout_sltpep_iht, null, false, component);
  }

  @NonNull
  public static LayoutSltpepIhtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSltpepIhtBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from layout_sltpep_iht instead of inflating a new one.
    return (LayoutSltpepIhtBinding)bind(component, view, R.layout.layout_sltpep_iht);
  }
}
