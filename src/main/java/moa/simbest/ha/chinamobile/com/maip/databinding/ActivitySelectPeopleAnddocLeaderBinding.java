/*
 * Declares the typed view holder for activity_select_people_anddoc_leader, with eight view
 * references and a bindable ClickHandler whose listener a subclass applies during binding. Callers
 * reach it through inflate, which inflates R.layout.activity_select_people_anddoc_leader through
 * ViewDataBinding.inflateInternal, or through bind on an existing view of that layout. setEvent is
 * abstract, so change tracking and rebinding are the subclass's job.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivitySelectPeopleAnddocLeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView usefulImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RelativeLayout submitLayout;

  @NonNull
  public final AppCompatButton sureButton;

  /**
   * Set only through setEvent; remains null, and no listener is applied, until a handler is
   * supplied.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Fields are filled strictly by position. The two LinearLayouts and two TextViews have matching
   * types, so a mix-up in the subclass's argument order still compiles.
   */
  protected ActivitySelectPeopleAnddocLeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout topLayout, TextView titleText, ImageView usefulImage,
      LinearLayout bottomLayout, EditText inputEdit, TextView hintText,
      RelativeLayout submitLayout, AppCompatButton sureButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.titleText = titleText;
    this.usefulImage = usefulImage;
    this.bottomLayout = bottomLayout;
    this.inputEdit = inputEdit;
    this.hintText = hintText;
    this.submitLayout = submitLayout;
    this.sureButton = sureButton;
  }

  /**
   * Besides storing the handler, an implementation has to register it for change notifications and
   * request a rebind for the views to pick it up.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivitySelectPeopleAnddocLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectPeopleAnddocLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's layout parameters from the XML are not applied until it is
    // added to a container.
    return ViewDataBinding.<ActivitySelectPeopleAnddocLeaderBinding>inflateInternal(inflater, R.layout.activity_select_people_anddoc_leader, null, false, component);
  }

  @NonNull
  public static ActivitySelectPeopleAnddocLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through unchanged and adds only the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectPeopleAnddocLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new tree becomes a child of root before this returns.
    return ViewDataBinding.<ActivitySelectPeopleAnddocLeaderBinding>inflateInternal(inflater, R.layout.activity_select_people_anddoc_leader, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectPeopleAnddocLeaderBinding bind(@NonNull View view) {
    // Binds a view that was inflated without data binding, such as one from setContentView, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectPeopleAnddocLeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which binding is created for the view; the cast to this type is correct
    // only for views from activity_select_people_anddoc_leader.
    return (ActivitySelectPeopleAnddocLeaderBinding)bind(component, view, R.layout.activity_select_people_anddoc_leader);
  }
}
