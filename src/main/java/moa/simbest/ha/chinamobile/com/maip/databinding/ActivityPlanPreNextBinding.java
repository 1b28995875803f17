/*
 * Declares the view handles for the plan pre-next layout and the bindable click-handler slot, and
 * supplies the static factories callers use to get a binding. Every inflate overload ends in
 * inflateInternal with R.layout.activity_plan_pre_next, and bind wraps an existing view of that
 * layout. The overloads without a component use DataBindingUtil's default component. Subclasses
 * supply setEvent, so the effect of setting the handler depends on the implementation class.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityPlanPreNextBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView bmDetailScroll;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView flowTop;

  @NonNull
  public final LinearLayout nextFlow;

  @NonNull
  public final RadioGroup transition;

  /**
   * Holds the handler set through setEvent; getEvent returns it unchanged and it may be null.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The view fields are final and filled once here from the subclass's mapped views;
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected ActivityPlanPreNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView bmDetailScroll, EditText etContent, TextView flowTop, LinearLayout nextFlow,
      RadioGroup transition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmDetailScroll = bmDetailScroll;
    this.etContent = etContent;
    this.flowTop = flowTop;
    this.nextFlow = nextFlow;
    this.transition = transition;
  }

  public abstract void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event);

  @Nullable
  public moa.simbest.ha.chinamobile.com.maip.c.ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityPlanPreNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanPreNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated layout is not added to root, which then only supplies
    // layout params.
    return ViewDataBinding.<ActivityPlanPreNextBinding>inflateInternal(inflater, R.layout.activity_plan_pre_next, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlanPreNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanPreNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root gets no parent layout params.
    return ViewDataBinding.<ActivityPlanPreNextBinding>inflateInternal(inflater, R.layout.activity_plan_pre_next, null, false, component);
  }

  public static ActivityPlanPreNextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlanPreNextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlanPreNextBinding)bind(component, view, R.layout.activity_plan_pre_next);
  }
}
