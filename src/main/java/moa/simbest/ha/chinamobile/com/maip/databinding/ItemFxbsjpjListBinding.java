/*
 * Exposes the views of a selectable list row as final fields: a check ImageView, several text
 * views, and three LinearLayouts including the row root. Static factories inflate
 * item_fxbsjpj_list or bind an existing view of it. The protected constructor sets every field
 * once, so the order in which a subclass passes views must match its parameter list. The factories
 * end in inflateInternal or bind with the layout id, and those without a component use
 * DataBindingUtil's default.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a selectable list row: check icon, two titles, subtitle, third line and date.
 */
public abstract class ItemFxbsjpjListBinding extends ViewDataBinding {

  @NonNull
  public final TextView dateText;

  /**
   * An ImageView; the subclass fills it from the slot mapped to icon_check_button.
   */
  @NonNull
  public final ImageView iconCheckButton;

  /**
   * The root of the row itself. The subclass passes slot 0 here, so the root is reachable through
   * this field without a separate private one.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView thirdTitleText;

  @NonNull
  public final TextView title2Text;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout todoItemBottom;

  @NonNull
  public final LinearLayout todoItemThird;

  /**
   * The parameters are in alphabetical order by field name, so rootLayout sits third even though
   * it is the root. The casts in the subclass have to follow this order exactly.
   */
  protected ItemFxbsjpjListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, ImageView iconCheckButton, LinearLayout rootLayout, TextView subTitleText,
      TextView thirdTitleText, TextView title2Text, TextView titleText, LinearLayout todoItemBottom,
      LinearLayout todoItemThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.iconCheckButton = iconCheckButton;
    this.rootLayout = rootLayout;
    this.subTitleText = subTitleText;
    this.thirdTitleText = thirdTitleText;
    this.title2Text = title2Text;
    this.titleText = titleText;
    this.todoItemBottom = todoItemBottom;
    this.todoItemThird = todoItemThird;
  }

  @NonNull
  public static ItemFxbsjpjListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFxbsjpjListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFxbsjpjListBinding>inflateInternal(inflater, R.layout.item_fxbsjpj_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFxbsjpjListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFxbsjpjListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated with no parent and returned detached.
    return ViewDataBinding.<ItemFxbsjpjListBinding>inflateInternal(inflater, R.layout.item_fxbsjpj_list, null, false, component);
  }

  @NonNull
  public static ItemFxbsjpjListBinding bind(@NonNull View view) {
    // Binds a view already inflated from item_fxbsjpj_list, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFxbsjpjListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_fxbsjpj_list for the cast to hold.
    return (ItemFxbsjpjListBinding)bind(component, view, R.layout.item_fxbsjpj_list);
  }
}
