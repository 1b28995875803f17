/*
 * Exposes the views of the fragment_through_demand_submit layout as final fields: a title, six
 * EditText inputs, an icon, an attachment NoScrollListview, six LinearLayout sections, an options
 * RecyclerView and an upload hint. It also holds a bindable ClickHandler whose setter a concrete
 * subclass supplies. Instances come from the static inflate and bind methods, which pass the
 * layout id to the data binding runtime.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;

public abstract class FragmentThroughDemandSubmitBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final NoScrollListview listAttach;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llUploadContainer;

  @NonNull
  public final RecyclerView rcvOptions;

  @NonNull
  public final TextView tvUploadHint;

  /**
   * The handler returned by getEvent and assigned by a subclass's setEvent.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The subclass passes the views it found in this parameter order, together with its count of
   * observed local fields, which goes to the base constructor.
   */
  protected FragmentThroughDemandSubmitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle, EditText etName, EditText etPhone, EditText etEmail,
      EditText etContent, EditText etAddress, EditText etRemark, ImageView ivIcon,
      NoScrollListview listAttach, LinearLayout llTop, LinearLayout llMiddle, LinearLayout llBottom,
      LinearLayout llCategory, LinearLayout llContainer, LinearLayout llUploadContainer,
      RecyclerView rcvOptions, TextView tvUploadHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etEmail = etEmail;
    this.etContent = etContent;
    this.etAddress = etAddress;
    this.etRemark = etRemark;
    this.ivIcon = ivIcon;
    this.listAttach = listAttach;
    this.llTop = llTop;
    this.llMiddle = llMiddle;
    this.llBottom = llBottom;
    this.llCategory = llCategory;
    this.llContainer = llContainer;
    this.llUploadContainer = llUploadContainer;
    this.rcvOptions = rcvOptions;
    this.tvUploadHint = tvUploadHint;
  }

  /**
   * Abstract here, so what a call updates depends on the subclass. The annotation allows null.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentThroughDemandSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. A non-null root provides layout parameters, and
    // attachToRoot true adds the new view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThroughDemandSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument goes straight to the runtime, which makes it available to the binding
    // adapters used by this binding.
    return ViewDataBinding.<FragmentThroughDemandSubmitBinding>inflateInternal(inflater, R.layout.fragment_through_demand_submit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThroughDemandSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThroughDemandSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the view is neither attached nor given layout parameters from a parent.
    return ViewDataBinding.<FragmentThroughDemandSubmitBinding>inflateInternal(inflater, R.layout.fragment_through_demand_submit, null, false, component);
  }

  public static FragmentThroughDemandSubmitBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThroughDemandSubmitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to come from fragment_through_demand_submit.
    return (FragmentThroughDemandSubmitBinding)bind(component, view, R.layout.fragment_through_demand_submit);
  }
}
