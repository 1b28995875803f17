/*
 * Holds typed references to the views of the acivity_hl_detail layout and a bindable click
 * handler, and offers static factories that inflate that layout or bind an existing view. The
 * overloads without a component pass DataBindingUtil's default component to deprecated overloads,
 * which give the layout id to ViewDataBinding to build the concrete binding.
 * AcivityHlDetailBindingImpl implements setEvent and applies the handler's listener when the
 * binding runs.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;

/**
 * Views of the HR approval detail screen: the applicant fields, the base and other information
 * rows, the approver list and the error view, and the click handler.
 */
public abstract class AcivityHlDetailBinding extends ViewDataBinding {

  /**
   * Each view field is final and assigned exactly once, by the constructor.
   */
  @NonNull
  public final LinearLayout approvalSection;

  @NonNull
  public final TextView approvalShortcut;

  @NonNull
  public final NoScrollListview approverList;

  @NonNull
  public final LinearLayout baseInfoLayout;

  @NonNull
  public final TextView birthdayLabel;

  @NonNull
  public final TextView birthdayValue;

  @NonNull
  public final TextView educationLabel;

  @NonNull
  public final TextView educationValue;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final TextView marriageLabel;

  @NonNull
  public final TextView marriageValue;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final LinearLayout otherInfoContainer;

  @NonNull
  public final LinearLayout otherInfoLayout;

  @NonNull
  public final TextView politicalStatusLabel;

  @NonNull
  public final TextView politicalStatusValue;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sexLabel;

  @NonNull
  public final TextView sexValue;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The handler may be null. It changes only through setEvent and is read back by getEvent.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * _localFieldCount is the number of observed fields; AcivityHlDetailBindingImpl passes 1, for
   * the handler. The view parameters are assigned by position, so their order must match the array
   * slots the subclass casts.
   */
  protected AcivityHlDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout approvalSection, TextView approvalShortcut, NoScrollListview approverList,
      LinearLayout baseInfoLayout, TextView birthdayLabel, TextView birthdayValue,
      TextView educationLabel, TextView educationValue, TextView errorView, TextView headerName,
      TextView marriageLabel, TextView marriageValue, TextView nameLabel, TextView nameValue,
      LinearLayout otherInfoContainer, LinearLayout otherInfoLayout, TextView politicalStatusLabel,
      TextView politicalStatusValue, ScrollView scrollView, TextView sexLabel, TextView sexValue,
      TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.approvalSection = approvalSection;
    this.approvalShortcut = approvalShortcut;
    this.approverList = approverList;
    this.baseInfoLayout = baseInfoLayout;
    this.birthdayLabel = birthdayLabel;
    this.birthdayValue = birthdayValue;
    this.educationLabel = educationLabel;
    this.educationValue = educationValue;
    this.errorView = errorView;
    this.headerName = headerName;
    this.marriageLabel = marriageLabel;
    this.marriageValue = marriageValue;
    this.nameLabel = nameLabel;
    this.nameValue = nameValue;
    this.otherInfoContainer = otherInfoContainer;
    this.otherInfoLayout = otherInfoLayout;
    this.politicalStatusLabel = politicalStatusLabel;
    this.politicalStatusValue = politicalStatusValue;
    this.scrollView = scrollView;
    this.sexLabel = sexLabel;
    this.sexValue = sexValue;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Implementations store the handler, observe it and schedule a rebind.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static AcivityHlDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityHlDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the layout to inflate. With attachToRoot true, the new view is added to
    // root.
    return ViewDataBinding.<AcivityHlDetailBinding>inflateInternal(inflater, R.layout.acivity_hl_detail, root, attachToRoot, component);
  }

  @NonNull
  public static AcivityHlDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityHlDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's layout_ attributes have nothing to resolve against, so the
    // caller must supply layout parameters when adding it.
    return ViewDataBinding.<AcivityHlDetailBinding>inflateInternal(inflater, R.layout.acivity_hl_detail, null, false, component);
  }

  @NonNull
  public static AcivityHlDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityHlDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of acivity_hl_detail.
    return (AcivityHlDetailBinding)bind(component, view, R.layout.acivity_hl_detail);
  }
}
