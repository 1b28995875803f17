/*
 * Declares the typed binding for the ywzd_purchase_item layout, with direct references to its two
 * TextViews, goodsText and countText, and no bindable variables. All of its static inflate and
 * bind factories pass R.layout.ywzd_purchase_item to ViewDataBinding, which picks the concrete
 * subclass for that layout. The forms that take no component supply the default binding component,
 * and the inflate forms without a ViewGroup create the view with no parent.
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

public abstract class YwzdPurchaseItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView goodsText;

  @NonNull
  public final TextView countText;

  /**
   * The subclass finds both views before this runs, and the fields are final, so they keep
   * pointing at those views.
   */
  protected YwzdPurchaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goodsText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsText = goodsText;
    this.countText = countText;
  }

  @NonNull
  public static YwzdPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only provides
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YwzdPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YwzdPurchaseItemBinding>inflateInternal(inflater, R.layout.ywzd_purchase_item, root, attachToRoot, component);
  }

  @NonNull
  public static YwzdPurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YwzdPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YwzdPurchaseItemBinding>inflateInternal(inflater, R.layout.ywzd_purchase_item, null, false, component);
  }

  /**
   * Attaches to a view already inflated from ywzd_purchase_item instead of inflating a new one.
   */
  public static YwzdPurchaseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YwzdPurchaseItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (YwzdPurchaseItemBinding)bind(component, view, R.layout.ywzd_purchase_item);
  }
}
