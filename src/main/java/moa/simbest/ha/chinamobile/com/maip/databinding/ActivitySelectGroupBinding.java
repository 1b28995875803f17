/*
 * Declares the typed view holder for the activity_select_group layout: eight final view references
 * plus one bindable ClickHandler, with setEvent and the rebinding logic left to a subclass. An
 * instance comes either from inflating the layout through inflate, which ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_select_group, or from bind on a view that
 * is already inflated. Every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its sibling.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivitySelectGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView deptList;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout selectedLayout;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView emptyView;

  /**
   * Handler whose click listener is applied to views during binding; it stays null until setEvent
   * runs, and getEvent returns it unchanged.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Stores the views the subclass has already resolved and does no lookup itself; _localFieldCount
   * tells the base class how many observable slots it must track.
   */
  protected ActivitySelectGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView deptList, RecyclerView groupList, LinearLayout searchLayout,
      LinearLayout selectedLayout, RecyclerView selectedList, AppCompatButton submitButton,
      TextView cancelText, TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deptList = deptList;
    this.groupList = groupList;
    this.searchLayout = searchLayout;
    this.selectedLayout = selectedLayout;
    this.selectedList = selectedList;
    this.submitButton = submitButton;
    this.cancelText = cancelText;
    this.emptyView = emptyView;
  }

  /**
   * The subclass must also register for change notifications and schedule a rebind here, not just
   * assign mEvent, or later changes to the handler are never applied.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root view, so the caller has to place
    // getRoot() into a window or container itself.
    return ViewDataBinding.<ActivitySelectGroupBinding>inflateInternal(inflater, R.layout.activity_select_group, null, false, component);
  }

  @NonNull
  public static ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root during this call.
    return ViewDataBinding.<ActivitySelectGroupBinding>inflateInternal(inflater, R.layout.activity_select_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the cast assumes the view was
    // inflated from activity_select_group.
    return (ActivitySelectGroupBinding)bind(component, view, R.layout.activity_select_group);
  }
}
