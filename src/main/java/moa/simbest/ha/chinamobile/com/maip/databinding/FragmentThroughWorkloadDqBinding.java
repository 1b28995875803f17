/*
 * Declares the view fields of the demand workload layout and the bindable click handler, with
 * static helpers to inflate or bind fragment_through_workload_dq. The overloads without a
 * component supply DataBindingUtil's default component and forward to the deprecated versions.
 * Those versions call inflateInternal or bind with this layout id and return the concrete binding
 * the library builds. setEvent is left to the subclass, while getEvent reads the shared field.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

/**
 * Views of the demand workload tab: title, estimate row and total, the swipe-menu list, the
 * no-data and retry texts, and the click handler.
 */
public abstract class FragmentThroughWorkloadDqBinding extends ViewDataBinding {

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView allText;

  @NonNull
  public final LinearLayout estimateView;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final SwipeMenuRecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ClickHandler mEvent;

  /**
   * Views arrive already resolved. _localFieldCount is the number of observed objects; the
   * implementation in this package passes 1, for the event handler.
   */
  protected FragmentThroughWorkloadDqBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionText, TextView allText, LinearLayout estimateView,
      TextView noDataText, SwipeMenuRecyclerView recyclerView, LinearLayout rootLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.allText = allText;
    this.estimateView = estimateView;
    this.noDataText = noDataText;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  /**
   * The implementation in this package observes the handler, stores it in mEvent and schedules a
   * rebind.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    // Returns whatever was last set, including null.
    return mEvent;
  }

  @NonNull
  public static FragmentThroughWorkloadDqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThroughWorkloadDqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentThroughWorkloadDqBinding>inflateInternal(inflater, R.layout.fragment_through_workload_dq, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThroughWorkloadDqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThroughWorkloadDqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches the result.
    return ViewDataBinding.<FragmentThroughWorkloadDqBinding>inflateInternal(inflater, R.layout.fragment_through_workload_dq, null, false, component);
  }

  @NonNull
  public static FragmentThroughWorkloadDqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThroughWorkloadDqBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_through_workload_dq.
    return (FragmentThroughWorkloadDqBinding)bind(component, view, R.layout.fragment_through_workload_dq);
  }
}
