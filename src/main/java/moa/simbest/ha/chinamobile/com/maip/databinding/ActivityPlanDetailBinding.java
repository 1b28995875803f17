/*
 * Exposes the scroll view, the title and the two total TextViews of the activity_plan_detail
 * layout as final fields, plus one bindable variable, event, whose setter the concrete binding
 * supplies. Instances come from inflate or bind. The overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated ones that take a component.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

/**
 * Holds the plan detail scroll view, its title and the two total texts, and the bindable click
 * handler.
 */
public abstract class ActivityPlanDetailBinding extends ViewDataBinding {

  @NonNull
  public final ScrollView bmDetailScroll;

  @NonNull
  public final TextView titleValue;

  @NonNull
  public final TextView totalIncome;

  @NonNull
  public final TextView totalInvestment;

  /**
   * Holds the last handler passed to setEvent and returns it from getEvent. It is null until one
   * is set.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Each view is handed in already cast by the subclass. The fields are final, so the view
   * references never change after construction.
   */
  protected ActivityPlanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ScrollView bmDetailScroll, TextView titleValue, TextView totalIncome, TextView totalInvestment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmDetailScroll = bmDetailScroll;
    this.titleValue = titleValue;
    this.totalIncome = totalIncome;
    this.totalInvestment = totalInvestment;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityPlanDetailBinding>inflateInternal(inflater, R.layout.activity_plan_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root is inflated detached and without parent layout params.
    return ViewDataBinding.<ActivityPlanDetailBinding>inflateInternal(inflater, R.layout.activity_plan_detail, null, false, component);
  }

  @NonNull
  public static ActivityPlanDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_plan_detail layout for this cast to hold.
    return (ActivityPlanDetailBinding)bind(component, view, R.layout.activity_plan_detail);
  }
}
