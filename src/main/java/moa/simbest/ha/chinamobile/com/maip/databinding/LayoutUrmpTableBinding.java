/*
 * Holds the single table view of a table block layout and offers static factories that inflate
 * that layout or bind a view already built from it. A subclass passes the MySmartTable to the
 * protected constructor. Every factory ends in inflateInternal or bind with
 * R.layout.layout_urmp_table, and the overloads without a component use the default one from
 * DataBindingUtil.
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
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;

/**
 * Views of a table block: the table.
 */
public abstract class LayoutUrmpTableBinding extends ViewDataBinding {

  @NonNull
  public final MySmartTable table;

  /**
   * Stores the table once; the subclass passes it already cast from its bindings array.
   */
  protected LayoutUrmpTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MySmartTable table) {
    super(_bindingComponent, _root, _localFieldCount);
    this.table = table;
  }

  @NonNull
  public static LayoutUrmpTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUrmpTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated block is also
    // added to it.
    return ViewDataBinding.<LayoutUrmpTableBinding>inflateInternal(inflater, R.layout.layout_urmp_table, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUrmpTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUrmpTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned block is not attached and the caller must
    // add it to a parent.
    return ViewDataBinding.<LayoutUrmpTableBinding>inflateInternal(inflater, R.layout.layout_urmp_table, null, false, component);
  }

  @NonNull
  public static LayoutUrmpTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUrmpTableBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from layout_urmp_table instead of inflating a new one.
    return (LayoutUrmpTableBinding)bind(component, view, R.layout.layout_urmp_table);
  }
}
