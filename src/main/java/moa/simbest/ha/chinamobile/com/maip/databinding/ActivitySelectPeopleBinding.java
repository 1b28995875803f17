/*
 * Declares the typed view holder for activity_select_people, exposing a FrameLayout container,
 * three RecyclerViews, an ExpandableListView, a confirm button, a bottom LinearLayout, an
 * ImageView, and a bindable ClickHandler. It resolves no views itself: the constructor stores the
 * references it is handed, and setEvent is abstract, so a subclass supplies the binding behaviour.
 * Instances are created through inflate, which inflates R.layout.activity_select_people through
 * ViewDataBinding.inflateInternal, or through bind on an existing view of that layout. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivitySelectPeopleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final ExpandableListView expandableList;

  @NonNull
  public final RecyclerView deptRecycler;

  @NonNull
  public final RecyclerView selectedRecycler;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Handler read during binding and returned by getEvent; it stays null until setEvent assigns it.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Every argument is assigned to the field in the same position. listRecycler, deptRecycler and
   * selectedRecycler share a type, so swapping any two of them in a caller still compiles.
   */
  protected ActivitySelectPeopleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout containerLayout, RecyclerView listRecycler,
      ExpandableListView expandableList, RecyclerView deptRecycler,
      RecyclerView selectedRecycler, AppCompatButton confirmButton, LinearLayout bottomLayout,
      ImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.listRecycler = listRecycler;
    this.expandableList = expandableList;
    this.deptRecycler = deptRecycler;
    this.selectedRecycler = selectedRecycler;
    this.confirmButton = confirmButton;
    this.bottomLayout = bottomLayout;
    this.avatarImage = avatarImage;
  }

  /**
   * An implementation is expected to set mEvent, since getEvent returns that field, and to request
   * a rebind so the listener reaches the views.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivitySelectPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller attaches getRoot() afterwards.
    return ViewDataBinding.<ActivitySelectPeopleBinding>inflateInternal(inflater, R.layout.activity_select_people, null, false, component);
  }

  @NonNull
  public static ActivitySelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root during this call.
    return ViewDataBinding.<ActivitySelectPeopleBinding>inflateInternal(inflater, R.layout.activity_select_people, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectPeopleBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for the view, and the cast assumes the view came
    // from activity_select_people.
    return (ActivitySelectPeopleBinding)bind(component, view, R.layout.activity_select_people);
  }
}
