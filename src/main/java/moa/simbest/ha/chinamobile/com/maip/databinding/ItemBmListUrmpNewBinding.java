/*
 * Gives typed access to the position view and seven text lines of one list row built from the
 * item_bm_list_urmp_new layout. Each inflate and bind overload ends in a data binding library call
 * with that layout id. The library builds the concrete subclass, which finds the views and hands
 * them to the protected constructor. Callers then fill the row themselves by setting text on the
 * public fields.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a cosmic workload row: the position and seven text lines.
 */
public abstract class ItemBmListUrmpNewBinding extends ViewDataBinding {

  /**
   * Like each view field here, this is final and set once in the constructor, so a binding keeps
   * pointing at the views of the row it was made for.
   */
  @NonNull
  public final TextView urmpNewItemLine1;

  @NonNull
  public final TextView urmpNewItemLine2;

  @NonNull
  public final TextView urmpNewItemLine3;

  @NonNull
  public final TextView urmpNewItemLine4;

  @NonNull
  public final TextView urmpNewItemLine5;

  @NonNull
  public final TextView urmpNewItemLine6;

  @NonNull
  public final TextView urmpNewItemLine7;

  @NonNull
  public final TextView urmpNewItemPos;

  /**
   * The TextView parameters follow field-name order, with the position view last. A subclass must
   * pass each found view in its matching slot, because two swapped views would still compile and
   * would show text in the wrong place.
   */
  protected ItemBmListUrmpNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView urmpNewItemLine1, TextView urmpNewItemLine2, TextView urmpNewItemLine3,
      TextView urmpNewItemLine4, TextView urmpNewItemLine5, TextView urmpNewItemLine6,
      TextView urmpNewItemLine7, TextView urmpNewItemPos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.urmpNewItemLine1 = urmpNewItemLine1;
    this.urmpNewItemLine2 = urmpNewItemLine2;
    this.urmpNewItemLine3 = urmpNewItemLine3;
    this.urmpNewItemLine4 = urmpNewItemLine4;
    this.urmpNewItemLine5 = urmpNewItemLine5;
    this.urmpNewItemLine6 = urmpNewItemLine6;
    this.urmpNewItemLine7 = urmpNewItemLine7;
    this.urmpNewItemPos = urmpNewItemPos;
  }

  @NonNull
  public static ItemBmListUrmpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, as a list adapter uses it, the row takes the
    // parent's layout params but is not added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBmListUrmpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBmListUrmpNewBinding>inflateInternal(inflater, R.layout.item_bm_list_urmp_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBmListUrmpNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBmListUrmpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The library builds the binding for the layout id given here, so a subclass of this type
    // comes back and the call needs no cast.
    return ViewDataBinding.<ItemBmListUrmpNewBinding>inflateInternal(inflater, R.layout.item_bm_list_urmp_new, null, false, component);
  }

  @NonNull
  public static ItemBmListUrmpNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBmListUrmpNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a hierarchy inflated from this layout, because the library
    // picks the binding by the layout id passed here and the cast expects this type.
    return (ItemBmListUrmpNewBinding)bind(component, view, R.layout.item_bm_list_urmp_new);
  }
}
