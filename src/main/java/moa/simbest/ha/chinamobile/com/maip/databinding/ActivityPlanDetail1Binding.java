/*
 * Declares the views of the plan detail layout that other code reads, plus two bindable variables,
 * detail and event, whose setters the concrete binding supplies. Callers get an instance through
 * inflate or bind, and every overload resolves to R.layout.activity_plan_detail1. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated ones
 * that take it. The getters return whatever value a setter last stored, which may be null.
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
import moa.simbest.ha.chinamobile.com.maip.c.PlanDetailData;

/**
 * Views of the plan detail screen, its observable detail data, whose text is the attachment count
 * label, and the click handler.
 */
public abstract class ActivityPlanDetail1Binding extends ViewDataBinding {

  @NonNull
  public final TextView applyNumText;

  @NonNull
  public final TextView attachmentCount;

  @NonNull
  public final LinearLayout attachmentSection;

  @NonNull
  public final LinearLayout historySection;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final LinearLayout moneyContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final LinearLayout textareaContainer;

  /**
   * Holds the last value passed to setDetail and returns it from getDetail. It stays null until a
   * detail is set.
   */
  @Bindable
  protected PlanDetailData mDetail;

  /**
   * Holds the last value passed to setEvent. Like mDetail, it is null until set.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Receives the views already located and cast by the subclass from its mapped bindings array.
   * The fields are final, so each view reference is fixed for the life of the binding.
   * _localFieldCount sizes the observer slots in ViewDataBinding.
   */
  protected ActivityPlanDetail1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView applyNumText, TextView attachmentCount, LinearLayout attachmentSection,
      LinearLayout historySection, TextView historyTitle, LinearLayout moneyContainer,
      ScrollView scrollView, TextView subjectText, LinearLayout textareaContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyNumText = applyNumText;
    this.attachmentCount = attachmentCount;
    this.attachmentSection = attachmentSection;
    this.historySection = historySection;
    this.historyTitle = historyTitle;
    this.moneyContainer = moneyContainer;
    this.scrollView = scrollView;
    this.subjectText = subjectText;
    this.textareaContainer = textareaContainer;
  }

  /**
   * The implementation registers the data for change notifications and schedules a rebind. Passing
   * null leaves the attachment count label with no text on the next pass.
   */
  public abstract void setDetail(@Nullable PlanDetailData detail);

  @Nullable
  public PlanDetailData getDetail() {
    return mDetail;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  /**
   * Follows LayoutInflater rules: when attachToRoot is true the inflated tree is added to root,
   * otherwise root only supplies layout params.
   */
  @NonNull
  public static ActivityPlanDetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlanDetail1Binding>inflateInternal(inflater, R.layout.activity_plan_detail1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlanDetail1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return ViewDataBinding.<ActivityPlanDetail1Binding>inflateInternal(inflater, R.layout.activity_plan_detail1, null, false, component);
  }

  @NonNull
  public static ActivityPlanDetail1Binding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere. The view must be the root of an
    // activity_plan_detail1 layout for the cast in the overload below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDetail1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlanDetail1Binding)bind(component, view, R.layout.activity_plan_detail1);
  }
}
