/*
 * Declares the view fields of the workload layout and the bindable click handler, plus static
 * helpers that inflate or bind that layout. Each overload without a component fetches the default
 * component from DataBindingUtil and passes it to its deprecated twin. That twin hands
 * R.layout.fragment_through_workload to the data-binding library, which builds the concrete
 * binding. Subclasses implement setEvent, and getEvent returns the stored field.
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
 * Views of the workload tab: the total, the swipe-menu list, the no-data and retry texts, and the
 * click handler.
 */
public abstract class FragmentThroughWorkloadBinding extends ViewDataBinding {

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView allText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final SwipeMenuRecyclerView recyclerView;

  @Bindable
  protected ClickHandler mEvent;

  /**
   * The views arrive already resolved from the layout. _localFieldCount tells the base class how
   * many observed objects the subclass tracks; the implementation in this package passes 1.
   */
  protected FragmentThroughWorkloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionText, TextView allText, LinearLayout container,
      TextView noDataText, SwipeMenuRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.allText = allText;
    this.container = container;
    this.noDataText = noDataText;
    this.recyclerView = recyclerView;
  }

  /**
   * The implementation in this package registers the handler for change events, stores it and
   * schedules a rebind.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentThroughWorkloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThroughWorkloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding for it.
    return ViewDataBinding.<FragmentThroughWorkloadBinding>inflateInternal(inflater, R.layout.fragment_through_workload, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThroughWorkloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThroughWorkloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is never attached and its layout params are not taken
    // from a container.
    return ViewDataBinding.<FragmentThroughWorkloadBinding>inflateInternal(inflater, R.layout.fragment_through_workload, null, false, component);
  }

  @NonNull
  public static FragmentThroughWorkloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThroughWorkloadBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast holds only if the view came from
    // fragment_through_workload.
    return (FragmentThroughWorkloadBinding)bind(component, view, R.layout.fragment_through_workload);
  }
}
