/*
 * Exposes the SwipeMenuRecyclerView of R.layout.add_recyckerview as rcvWorkload and offers static
 * factories for the binding. The non-deprecated inflate and bind overloads add DataBindingUtil's
 * default component and call the deprecated ones, which give the layout id to the library and
 * return the concrete binding it builds.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of the workload list block: the swipe-menu recycler view.
 */
public abstract class AddRecyckerviewBinding extends ViewDataBinding {

  /**
   * Final and set once from bindings slot 1 by AddRecyckerviewBindingImpl, so the reference never
   * changes for the binding's life.
   */
  @NonNull
  public final SwipeMenuRecyclerView rcvWorkload;

  protected AddRecyckerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeMenuRecyclerView rcvWorkload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvWorkload = rcvWorkload;
  }

  @NonNull
  public static AddRecyckerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddRecyckerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddRecyckerviewBinding>inflateInternal(inflater, R.layout.add_recyckerview, root, attachToRoot, component);
  }

  @NonNull
  public static AddRecyckerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddRecyckerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching: the caller must add the returned root view itself.
    return ViewDataBinding.<AddRecyckerviewBinding>inflateInternal(inflater, R.layout.add_recyckerview, null, false, component);
  }

  @NonNull
  public static AddRecyckerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddRecyckerviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from add_recyckerview, since the layout id chooses
    // the binding class.
    return (AddRecyckerviewBinding)bind(component, view, R.layout.add_recyckerview);
  }
}
