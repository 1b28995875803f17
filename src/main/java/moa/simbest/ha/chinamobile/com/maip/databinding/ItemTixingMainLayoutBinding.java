/*
 * Holds typed references to a reminder row's date text and its NoScrollListview, and offers the
 * ways to create them. Inflate overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads inflate item_tixing_main_layout through
 * inflateInternal. bind wraps an existing root view and casts the result. Both fields are final
 * and assigned once by the constructor.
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
 * Views of a reminder day row: the date and the day list.
 */
public abstract class ItemTixingMainLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView itemDate;

  /**
   * Typed as the app's NoScrollListview rather than a framework list, so the concrete class is
   * available without a cast.
   */
  @NonNull
  public final NoScrollListview itemList;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The two views come
   * from the subclass's lookup of the inflated tree.
   */
  protected ItemTixingMainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemDate, NoScrollListview itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDate = itemDate;
    this.itemList = itemList;
  }

  /**
   * attachToRoot decides whether the row is added to root. Otherwise root only supplies layout
   * params.
   */
  @NonNull
  public static ItemTixingMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTixingMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTixingMainLayoutBinding>inflateInternal(inflater, R.layout.item_tixing_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTixingMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTixingMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned row is detached and has no parent layout
    // params.
    return ViewDataBinding.<ItemTixingMainLayoutBinding>inflateInternal(inflater, R.layout.item_tixing_main_layout, null, false, component);
  }

  @NonNull
  public static ItemTixingMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTixingMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of item_tixing_main_layout, since the layout id selects
    // the binding that is built.
    return (ItemTixingMainLayoutBinding)bind(component, view, R.layout.item_tixing_main_layout);
  }
}
