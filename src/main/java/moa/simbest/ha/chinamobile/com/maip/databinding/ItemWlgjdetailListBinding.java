/*
 * Exposes six text views of the item_wlgjdetail_list row and the static ways to get a binding for
 * it. Inflate and bind overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated ones, which pass this layout id to inflateInternal or bind. The
 * constructor stores views a subclass has already mapped, so the final fields are set exactly
 * once.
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
 * Views of a logistics track row: title, subtitle, date, user and two texts.
 */
public abstract class ItemWlgjdetailListBinding extends ViewDataBinding {

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView user;

  /**
   * Parameters are in alphabetical field order, which differs from the layout's id order, so the
   * subclass reorders slots to match; for example, date is slot 3 but comes first.
   */
  protected ItemWlgjdetailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, TextView subtitle, TextView textView1, TextView textView2, TextView title,
      TextView user) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.subtitle = subtitle;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.title = title;
    this.user = user;
  }

  @NonNull
  public static ItemWlgjdetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWlgjdetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWlgjdetailListBinding>inflateInternal(inflater, R.layout.item_wlgjdetail_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWlgjdetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWlgjdetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller attaches the root view.
    return ViewDataBinding.<ItemWlgjdetailListBinding>inflateInternal(inflater, R.layout.item_wlgjdetail_list, null, false, component);
  }

  @NonNull
  public static ItemWlgjdetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWlgjdetailListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of item_wlgjdetail_list, and the result is cast to this type.
    return (ItemWlgjdetailListBinding)bind(component, view, R.layout.item_wlgjdetail_list);
  }
}
