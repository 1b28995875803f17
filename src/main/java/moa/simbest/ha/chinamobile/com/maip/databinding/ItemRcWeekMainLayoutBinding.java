/*
 * Holds the five views of the item_rc_week_main_layout row as final public fields and provides
 * static inflate and bind overloads that return this binding. An implementing subclass looks the
 * views up by id and passes them to the constructor, which assigns each field once. The overloads
 * without a component argument use the default component and hand off to deprecated forms that
 * call ViewDataBinding.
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
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;

/**
 * Views of a week-schedule day row: month, day, weekday, the empty hint and the day list.
 */
public abstract class ItemRcWeekMainLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView day;

  /**
   * Typed as the app's NoScrollListview, so the view inflated under this id must be that class or
   * the subclass's cast fails.
   */
  @NonNull
  public final NoScrollListview list;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final TextView week;

  /**
   * Parameters run in alphabetical order of field name; a subclass must match this order, not the
   * order of views in the layout.
   */
  protected ItemRcWeekMainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView day, NoScrollListview list, TextView month, TextView nodata, TextView week) {
    super(_bindingComponent, _root, _localFieldCount);
    this.day = day;
    this.list = list;
    this.month = month;
    this.nodata = nodata;
    this.week = week;
  }

  @NonNull
  public static ItemRcWeekMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRcWeekMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_rc_week_main_layout by resource id and returns the binding for
    // it.
    return ViewDataBinding.<ItemRcWeekMainLayoutBinding>inflateInternal(inflater, R.layout.item_rc_week_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRcWeekMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRcWeekMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root is detached and its layout_
    // attributes are not resolved against a parent.
    return ViewDataBinding.<ItemRcWeekMainLayoutBinding>inflateInternal(inflater, R.layout.item_rc_week_main_layout, null, false, component);
  }

  @NonNull
  public static ItemRcWeekMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRcWeekMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from item_rc_week_main_layout; the layout id picks
    // the binding class.
    return (ItemRcWeekMainLayoutBinding)bind(component, view, R.layout.item_rc_week_main_layout);
  }
}
