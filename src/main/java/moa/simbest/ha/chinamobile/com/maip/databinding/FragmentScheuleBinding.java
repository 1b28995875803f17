/*
 * Base type for the week schedule tab binding. It holds six final view fields and a bindable
 * ClickHandler that subclasses store through setEvent. Its static factories inflate the
 * fragment_scheule layout or bind a view already inflated from it. The factories without a
 * component argument use DataBindingUtil's default component and call the deprecated overloads,
 * which pass the layout id to inflateInternal or bind.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvalia.schedule.view.WeekView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

/**
 * Views of the week schedule tab: the week label, previous and next week, add and refresh buttons
 * and the week view, and the click handler.
 */
public abstract class FragmentScheuleBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnLastWeek;

  @NonNull
  public final TextView btnNextWeek;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final TextView tvWeekDate;

  @NonNull
  public final WeekView weekView;

  /**
   * getEvent reads this field back, and only setEvent in a subclass assigns it.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The subclass supplies the views it mapped and the number of observable fields it will
   * register.
   */
  protected FragmentScheuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAdd, TextView btnLastWeek, TextView btnNextWeek, TextView btnRefresh,
      TextView tvWeekDate, WeekView weekView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnLastWeek = btnLastWeek;
    this.btnNextWeek = btnNextWeek;
    this.btnRefresh = btnRefresh;
    this.tvWeekDate = tvWeekDate;
    this.weekView = weekView;
  }

  /**
   * Null is allowed.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentScheuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root; with false, root is only used
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScheuleBinding>inflateInternal(inflater, R.layout.fragment_scheule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScheuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent.
    return ViewDataBinding.<FragmentScheuleBinding>inflateInternal(inflater, R.layout.fragment_scheule, null, false, component);
  }

  @NonNull
  public static FragmentScheuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_scheule layout, and the binding returned
    // is cast to this type.
    return (FragmentScheuleBinding)bind(component, view, R.layout.fragment_scheule);
  }
}
