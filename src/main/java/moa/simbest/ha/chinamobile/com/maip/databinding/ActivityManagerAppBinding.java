/*
 * Gives typed handles to the views of the activity_manager_app layout and holds one bindable
 * ClickHandler. Its nine view fields are set when a subclass constructor passes them in. They are
 * text views, an OtherGridView, a DragGrid, a NestedScrollView and a LinearLayout. The event is
 * set through the abstract setEvent that the subclass supplies. Instances come from the static
 * inflate and bind methods, which all pass the activity_manager_app layout id to ViewDataBinding.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.DragGrid;
import moa.simbest.ha.chinamobile.com.maip.ui.OtherGridView;

public abstract class ActivityManagerAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final OtherGridView otherGridView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvMyApps;

  @NonNull
  public final TextView tvOtherApps;

  @NonNull
  public final DragGrid dragGrid;

  /**
   * Protected so the subclass setter can assign it; getEvent returns the last value, null until
   * setEvent runs.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Each view argument is stored as given, and the local field count goes to ViewDataBinding to
   * size the observable slots.
   */
  protected ActivityManagerAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, TextView tvEdit, TextView tvDone, OtherGridView otherGridView,
      NestedScrollView scrollContainer, LinearLayout layoutContent, TextView tvMyApps,
      TextView tvOtherApps, DragGrid dragGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvEdit = tvEdit;
    this.tvDone = tvDone;
    this.otherGridView = otherGridView;
    this.scrollContainer = scrollContainer;
    this.layoutContent = layoutContent;
    this.tvMyApps = tvMyApps;
    this.tvOtherApps = tvOtherApps;
    this.dragGrid = dragGrid;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityManagerAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManagerAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the returned root is
    // not added to it.
    return ViewDataBinding.<ActivityManagerAppBinding>inflateInternal(inflater, R.layout.activity_manager_app, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManagerAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManagerAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the root view comes back detached.
    return ViewDataBinding.<ActivityManagerAppBinding>inflateInternal(inflater, R.layout.activity_manager_app, null, false, component);
  }

  public static ActivityManagerAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManagerAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result, found by this layout's id, to the concrete binding type.
    return (ActivityManagerAppBinding)bind(component, view, R.layout.activity_manager_app);
  }
}
