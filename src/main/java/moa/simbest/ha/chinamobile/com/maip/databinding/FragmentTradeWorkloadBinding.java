/*
 * Binds fragment_trade_workload, whose binding class has no view fields or variables beyond the
 * root handled by the base class. The static helpers either inflate the layout or bind an existing
 * view. Overloads without a component forward DataBindingUtil's default component to the
 * deprecated overloads, which call the library with this layout id.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Binding for fragment_trade_workload; the layout binds no views and no variables.
 */
public abstract class FragmentTradeWorkloadBinding extends ViewDataBinding {

  /**
   * Takes only the root and the observed field count, since the layout exposes no other views.
   */
  protected FragmentTradeWorkloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTradeWorkloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeWorkloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentTradeWorkloadBinding>inflateInternal(inflater, R.layout.fragment_trade_workload, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTradeWorkloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeWorkloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached.
    return ViewDataBinding.<FragmentTradeWorkloadBinding>inflateInternal(inflater, R.layout.fragment_trade_workload, null, false, component);
  }

  @NonNull
  public static FragmentTradeWorkloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeWorkloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_trade_workload.
    return (FragmentTradeWorkloadBinding)bind(component, view, R.layout.fragment_trade_workload);
  }
}
