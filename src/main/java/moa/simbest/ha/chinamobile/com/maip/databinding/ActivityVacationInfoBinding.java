/*
 * Holds the docInfoLayout LinearLayout of the activity_vacation_info layout and offers inflate and
 * bind factories for it. No bindable variables are declared. Every factory resolves to
 * R.layout.activity_vacation_info, and the overloads without a component pass DataBindingUtil's
 * default component.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of the vacation / network cut information screen: the layout the information rows are
 * added to.
 */
public abstract class ActivityVacationInfoBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout docInfoLayout;

  /**
   * Stores the view the subclass took from its bindings array. _localFieldCount is passed on to
   * ViewDataBinding to size its observer slots.
   */
  protected ActivityVacationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout docInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docInfoLayout = docInfoLayout;
  }

  @NonNull
  public static ActivityVacationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or root only lends its
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVacationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVacationInfoBinding>inflateInternal(inflater, R.layout.activity_vacation_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVacationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVacationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityVacationInfoBinding>inflateInternal(inflater, R.layout.activity_vacation_info, null, false, component);
  }

  @NonNull
  public static ActivityVacationInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVacationInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_vacation_info layout for the cast to succeed.
    return (ActivityVacationInfoBinding)bind(component, view, R.layout.activity_vacation_info);
  }
}
