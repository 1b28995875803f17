/*
 * Exposes the views of the layout_plan_table layout as public final fields: a ScrollView for
 * content, a LinearLayout for extra rows, an action TextView and a no-data TextView. It also holds
 * the ClickHandler variable that a subclass attaches to the action text. Every static inflate and
 * bind overload ends in a call tied to R.layout.layout_plan_table. The ones without a component
 * forward DataBindingUtil.getDefaultComponent() to the deprecated variants, and setEvent is left
 * to the subclass, which stores mEvent and requests the rebind.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class LayoutPlanTableBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView tvNodata;

  /**
   * Returned by getEvent; the subclass setEvent writes it, so it is null before any handler is
   * set.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Takes the four views already resolved by the subclass; _localFieldCount tells the base class
   * how many observed fields to track, one in the shown subclass.
   */
  protected LayoutPlanTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView contentLayout, LinearLayout moreLayout, TextView actionText, TextView tvNodata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.moreLayout = moreLayout;
    this.actionText = actionText;
    this.tvNodata = tvNodata;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutPlanTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlanTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root; when it is false, root only
    // lends layout parameters.
    return (LayoutPlanTableBinding)ViewDataBinding.<LayoutPlanTableBinding>inflateInternal(inflater, R.layout.layout_plan_table, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPlanTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlanTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot() in a
    // container.
    return (LayoutPlanTableBinding)ViewDataBinding.<LayoutPlanTableBinding>inflateInternal(inflater, R.layout.layout_plan_table, null, false, component);
  }

  @NonNull
  public static LayoutPlanTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlanTableBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from layout_plan_table, since the result is cast to this
    // binding type.
    return (LayoutPlanTableBinding)bind(component, view, R.layout.layout_plan_table);
  }
}
