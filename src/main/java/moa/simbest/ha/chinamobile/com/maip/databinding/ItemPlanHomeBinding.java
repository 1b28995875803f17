/*
 * Gives typed access to the four views of the item_plan_home layout and the ways to create a
 * binding for it. The inflate overloads inflate that layout, and bind wraps a view that was
 * already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones that take one. The view fields
 * are final and set in the constructor, so they are ready as soon as inflate or bind returns. This
 * class declares no data variable.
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
 * Views of a plan row: subject, date and current node names.
 */
public abstract class ItemPlanHomeBinding extends ViewDataBinding {

  @NonNull
  public final TextView itemPhCurrentNodeNames;

  @NonNull
  public final TextView itemPhDate;

  @NonNull
  public final TextView itemPhSubject;

  @NonNull
  public final LinearLayout layoutAll;

  /**
   * Subclasses must pass the views in this order: current node names, date, subject, then the
   * outer layout.
   */
  protected ItemPlanHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemPhCurrentNodeNames, TextView itemPhDate, TextView itemPhSubject,
      LinearLayout layoutAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPhCurrentNodeNames = itemPhCurrentNodeNames;
    this.itemPhDate = itemPhDate;
    this.itemPhSubject = itemPhSubject;
    this.layoutAll = layoutAll;
  }

  @NonNull
  public static ItemPlanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanHomeBinding>inflateInternal(inflater, R.layout.item_plan_home, root, attachToRoot, component);
  }

  /**
   * With no parent, the row's root gets no layout parameters from a parent. Use the overload with
   * root when the row goes into a list.
   */
  @NonNull
  public static ItemPlanHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPlanHomeBinding>inflateInternal(inflater, R.layout.item_plan_home, null, false, component);
  }

  @NonNull
  public static ItemPlanHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of an item_plan_home layout.
   */
  @NonNull
  @Deprecated
  public static ItemPlanHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPlanHomeBinding)bind(component, view, R.layout.item_plan_home);
  }
}
