/*
 * Holds the five text views of a trip row as public final fields and offers static factories that
 * inflate R.layout.nask_item or bind an existing view to it. A subclass passes the views to the
 * protected constructor. The overloads without a component use the default one from
 * DataBindingUtil, and the ones that take a component lead to the same inflateInternal or bind
 * call.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a trip row: start and end address, type, traffic type and remarks.
 */
public abstract class NaskItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView endAddressTv;

  @NonNull
  public final TextView remarksTv;

  @NonNull
  public final TextView startAddressTv;

  @NonNull
  public final TextView trafficTypeTv;

  @NonNull
  public final TextView typesTv;

  /**
   * Parameters follow alphabetical field order, so a subclass must pass each view in this position
   * or two texts get swapped, for example the start and end addresses.
   */
  protected NaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView endAddressTv, TextView remarksTv, TextView startAddressTv, TextView trafficTypeTv,
      TextView typesTv) {
    // Each field is assigned once here and is final afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.endAddressTv = endAddressTv;
    this.remarksTv = remarksTv;
    this.startAddressTv = startAddressTv;
    this.trafficTypeTv = trafficTypeTv;
    this.typesTv = typesTv;
  }

  @NonNull
  public static NaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated row is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NaskItemBinding>inflateInternal(inflater, R.layout.nask_item, root, attachToRoot, component);
  }

  @NonNull
  public static NaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned row itself.
    return ViewDataBinding.<NaskItemBinding>inflateInternal(inflater, R.layout.nask_item, null, false, component);
  }

  @NonNull
  public static NaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from nask_item instead of inflating a new one.
    return (NaskItemBinding)bind(component, view, R.layout.nask_item);
  }
}
