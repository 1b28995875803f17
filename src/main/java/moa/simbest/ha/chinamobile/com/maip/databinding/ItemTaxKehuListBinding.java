/*
 * Holds typed references to the eight views of the item_tax_kehu_list row and offers the ways to
 * create them. The root LinearLayout is one of these fields. Inflate overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads. Those overloads inflate
 * the layout resource through inflateInternal. bind wraps an already inflated root and casts the
 * result. All fields are final, assigned once by the constructor from the views the implementation
 * subclass collects, with the root passed as rootLayout.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a tax customer row: the clickable area and its text fields.
 */
public abstract class ItemTaxKehuListBinding extends ViewDataBinding {

  /**
   * A LinearLayout distinct from the root: the implementation passes slot 1 here and slot 0 to
   * rootLayout.
   */
  @NonNull
  public final LinearLayout clickView;

  /**
   * The implementation fills this from bindings[0], so it is the binding's root view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Only the text views with these numbered names are exposed, and each is a separate TextView.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  /**
   * The implementation passes 0 for _localFieldCount and the views in alphabetical field order.
   */
  protected ItemTaxKehuListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clickView, LinearLayout rootLayout, TextView text1, TextView text3,
      TextView text4, TextView text5, TextView text7, TextView text8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickView = clickView;
    this.rootLayout = rootLayout;
    this.text1 = text1;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text7 = text7;
    this.text8 = text8;
  }

  /**
   * When attachToRoot is false, root only contributes layout params and the row is returned
   * unattached.
   */
  @NonNull
  public static ItemTaxKehuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaxKehuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTaxKehuListBinding>inflateInternal(inflater, R.layout.item_tax_kehu_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaxKehuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaxKehuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row needs adding to a container before it is laid out.
    return ViewDataBinding.<ItemTaxKehuListBinding>inflateInternal(inflater, R.layout.item_tax_kehu_list, null, false, component);
  }

  @NonNull
  public static ItemTaxKehuListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaxKehuListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of item_tax_kehu_list, since that layout id selects the
    // binding that is built.
    return (ItemTaxKehuListBinding)bind(component, view, R.layout.item_tax_kehu_list);
  }
}
