/*
 * Declares the typed view holder for activity_select_people_anddoc, exposing twelve views, among
 * them a search field, a spinner, a recycler and a confirm button, plus a bindable ClickHandler. A
 * subclass supplies setEvent and decides which views get the handler's listener. Instances come
 * from the inflate overloads, which inflate R.layout.activity_select_people_anddoc, or from bind
 * on a view inflated from that layout. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivitySelectPeopleAnddocBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView topText;

  @NonNull
  public final LinearLayout etLayout;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView usefulImage;

  @NonNull
  public final TextView optionSelectedText;

  @NonNull
  public final RecyclerView explistRecycler;

  @NonNull
  public final TextView selectHeaderText;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final AppCompatButton sureButton;

  @NonNull
  public final LinearLayout switchSuggLayout;

  @NonNull
  public final TextView usefulText;

  /**
   * Current click handler, read by the subclass during binding; null until setEvent is called.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Each argument goes to the field in the same position. The types alone cannot tell the three
   * LinearLayouts or the four TextViews apart, so a change to the order here must be matched in
   * the subclass's call.
   */
  protected ActivitySelectPeopleAnddocBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, TextView topText, LinearLayout etLayout,
      EditText searchEdit, ImageView usefulImage, TextView optionSelectedText,
      RecyclerView explistRecycler, TextView selectHeaderText, AppCompatSpinner spinner,
      AppCompatButton sureButton, LinearLayout switchSuggLayout, TextView usefulText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.topText = topText;
    this.etLayout = etLayout;
    this.searchEdit = searchEdit;
    this.usefulImage = usefulImage;
    this.optionSelectedText = optionSelectedText;
    this.explistRecycler = explistRecycler;
    this.selectHeaderText = selectHeaderText;
    this.spinner = spinner;
    this.sureButton = sureButton;
    this.switchSuggLayout = switchSuggLayout;
    this.usefulText = usefulText;
  }

  /**
   * Implementations are expected to store the handler in mEvent and request a rebind, because
   * getEvent reads that field directly.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivitySelectPeopleAnddocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectPeopleAnddocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false leaves the root unattached, so the
    // caller must add getRoot() to its container or pass it to setContentView.
    return ViewDataBinding.<ActivitySelectPeopleAnddocBinding>inflateInternal(inflater, R.layout.activity_select_people_anddoc, null, false, component);
  }

  @NonNull
  public static ActivitySelectPeopleAnddocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectPeopleAnddocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root receives the inflated tree during this call; root's layout
    // parameters apply either way when it is non-null.
    return ViewDataBinding.<ActivitySelectPeopleAnddocBinding>inflateInternal(inflater, R.layout.activity_select_people_anddoc, root, attachToRoot, component);
  }

  public static ActivitySelectPeopleAnddocBinding bind(@NonNull View view) {
    // Uses the default component, so any component-supplied binding adapters come from the
    // application-wide default rather than a per-call one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySelectPeopleAnddocBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the cast to this
    // type depends on the view really coming from activity_select_people_anddoc.
    return (ActivitySelectPeopleAnddocBinding)bind(component, view, R.layout.activity_select_people_anddoc);
  }
}
