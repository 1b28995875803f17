/*
 * Exposes the views of the fragment_through_demand_feed_back layout as final fields, plus a
 * bindable ClickHandler. These include a SwipeMenuRecyclerView for attachments and an EditText for
 * the suggestion. The static inflate and bind methods pass the layout id to the data binding
 * runtime, which builds the concrete subclass that fills these fields and implements setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public abstract class FragmentThroughDemandFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final EditText etSuggest;

  @NonNull
  public final LinearLayout llFeedbackContainer;

  @NonNull
  public final LinearLayout llFeedbackHistory;

  @NonNull
  public final SwipeMenuRecyclerView rcvAttach;

  @NonNull
  public final TextView tvSend;

  /**
   * The handler whose click listener FragmentThroughDemandFeedBackBindingImpl applies to tvSend
   * and tvSubmit on each rebind.
   */
  @Bindable
  protected ClickHandler mEvent;

  protected FragmentThroughDemandFeedBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvSubmit, EditText etSuggest, LinearLayout llFeedbackContainer,
      LinearLayout llFeedbackHistory, SwipeMenuRecyclerView rcvAttach, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubmit = tvSubmit;
    this.etSuggest = etSuggest;
    this.llFeedbackContainer = llFeedbackContainer;
    this.llFeedbackHistory = llFeedbackHistory;
    this.rcvAttach = rcvAttach;
    this.tvSend = tvSend;
  }

  /**
   * Implementations record the handler and queue a rebind. Null removes both listeners at the next
   * binding pass.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentThroughDemandFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent. A root, when given, supplies layout
    // parameters, and attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThroughDemandFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThroughDemandFeedBackBinding>inflateInternal(inflater, R.layout.fragment_through_demand_feed_back, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThroughDemandFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThroughDemandFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view stays detached.
    return ViewDataBinding.<FragmentThroughDemandFeedBackBinding>inflateInternal(inflater, R.layout.fragment_through_demand_feed_back, null, false, component);
  }

  public static FragmentThroughDemandFeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThroughDemandFeedBackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_through_demand_feed_back.
    return (FragmentThroughDemandFeedBackBinding)bind(component, view, R.layout.fragment_through_demand_feed_back);
  }
}
