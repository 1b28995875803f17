/*
 * Declares the views of a schedule grid cell that callers reach directly, and offers typed inflate
 * and bind entry points for item_grid_schedule. The layout has no bound variables, so callers fill
 * these views themselves. Overloads without a component use DataBindingUtil's default one and
 * forward to the deprecated overloads that take it explicitly.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a schedule grid cell: padding, time and text, and the edit marker.
 */
public abstract class ItemGridScheduleBinding extends ViewDataBinding {

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final TextView gridTxt;

  @NonNull
  public final TextView paddingText;

  @NonNull
  public final TextView timeText;

  /**
   * Subclasses pass views already found in the inflated layout. They are stored in final fields,
   * so they cannot be swapped later.
   */
  protected ItemGridScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView editImg, TextView gridTxt, TextView paddingText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editImg = editImg;
    this.gridTxt = gridTxt;
    this.paddingText = paddingText;
    this.timeText = timeText;
  }

  @NonNull
  public static ItemGridScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the new view joins root; root also supplies layout parameters.
    return ViewDataBinding.<ItemGridScheduleBinding>inflateInternal(inflater, R.layout.item_grid_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGridScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemGridScheduleBinding>inflateInternal(inflater, R.layout.item_grid_schedule, null, false, component);
  }

  @NonNull
  public static ItemGridScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_grid_schedule layout for the cast to hold.
    return (ItemGridScheduleBinding)bind(component, view, R.layout.item_grid_schedule);
  }
}
