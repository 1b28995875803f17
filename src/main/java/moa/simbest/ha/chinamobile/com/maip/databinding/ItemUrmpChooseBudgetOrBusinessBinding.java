/*
 * Exposes the five views of the item_urmp_choose_budget_or_business row and the static entry
 * points that create or attach a binding for it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call inflateInternal
 * with this layout id. bind does the same for a view that is already inflated. The protected
 * constructor just stores the views a subclass has looked up, so each field is set once and never
 * changes.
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
 * Views of a budget or contract choice row: check icon, name, owner, year and divider.
 */
public abstract class ItemUrmpChooseBudgetOrBusinessBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvYear;

  /**
   * Parameters come in alphabetical field order, not layout order. _localFieldCount goes straight
   * to ViewDataBinding, and the subclass in this document passes 0 since it observes no fields.
   */
  protected ItemUrmpChooseBudgetOrBusinessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivChoose, ImageView ivDivider, TextView tvName,
      TextView tvUsername, TextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChoose = ivChoose;
    this.ivDivider = ivDivider;
    this.tvName = tvName;
    this.tvUsername = tvUsername;
    this.tvYear = tvYear;
  }

  @NonNull
  public static ItemUrmpChooseBudgetOrBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUrmpChooseBudgetOrBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUrmpChooseBudgetOrBusinessBinding>inflateInternal(inflater, R.layout.item_urmp_choose_budget_or_business, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUrmpChooseBudgetOrBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUrmpChooseBudgetOrBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the row comes back detached and the caller must add it to a
    // container itself.
    return ViewDataBinding.<ItemUrmpChooseBudgetOrBusinessBinding>inflateInternal(inflater, R.layout.item_urmp_choose_budget_or_business, null, false, component);
  }

  @NonNull
  public static ItemUrmpChooseBudgetOrBusinessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUrmpChooseBudgetOrBusinessBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built, and view should be the root of this
    // layout for the cast to hold.
    return (ItemUrmpChooseBudgetOrBusinessBinding)bind(component, view, R.layout.item_urmp_choose_budget_or_business);
  }
}
