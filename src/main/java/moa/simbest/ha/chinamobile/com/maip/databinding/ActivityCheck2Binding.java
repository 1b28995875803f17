/*
 * Gives typed access to the views of the activity_check2 layout and holds a bindable ClickHandler,
 * mEvent. The static inflate and bind overloads pass the layout resource to ViewDataBinding.
 * ViewDataBinding creates the subclass, which passes the views it finds through the protected
 * constructor into the final fields. setEvent, implemented by the subclass, supplies the handler
 * that getEvent returns, and the overloads without a component argument use DataBindingUtil's
 * default component.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

@SuppressWarnings("unchecked")
public abstract class ActivityCheck2Binding extends ViewDataBinding {
  /**
   * Filled from the view with id agreementLl.
   */
  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final TextView bottomTextB;

  @NonNull
  public final TintTextView primaryText;

  @NonNull
  public final TintTextView secondaryText;

  @NonNull
  public final TintTextView tertiaryText;

  /**
   * Filled from the view with id fastLoginAgreementCb.
   */
  @NonNull
  public final AppCompatCheckBox fastLoginAgreementCheckBox;

  @NonNull
  public final LinearLayout gestureBottomLayout;

  @NonNull
  public final RelativeLayout gestureContainer;

  @NonNull
  public final LinearLayout gestureTipLayout;

  @NonNull
  public final TintTextView textTip;

  /**
   * Filled from the view with id tv_imei.
   */
  @NonNull
  public final TextView imeiText;

  @NonNull
  public final AppCompatImageView userLogo;

  /**
   * Stays null until setEvent runs; the subclass sets its click listener on four of the text
   * views.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The parameter order must match the subclass's call, which passes 1 as _localFieldCount for the
   * one observed handler.
   */
  protected ActivityCheck2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout agreementLayout, TextView bottomTextB, TintTextView primaryText,
      TintTextView secondaryText, TintTextView tertiaryText,
      AppCompatCheckBox fastLoginAgreementCheckBox, LinearLayout gestureBottomLayout,
      RelativeLayout gestureContainer, LinearLayout gestureTipLayout, TintTextView textTip,
      TextView imeiText, AppCompatImageView userLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementLayout = agreementLayout;
    this.bottomTextB = bottomTextB;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.fastLoginAgreementCheckBox = fastLoginAgreementCheckBox;
    this.gestureBottomLayout = gestureBottomLayout;
    this.gestureContainer = gestureContainer;
    this.gestureTipLayout = gestureTipLayout;
    this.textTip = textTip;
    this.imeiText = imeiText;
    this.userLogo = userLogo;
  }

  /**
   * The subclass stores the handler, observes it and schedules a rebind.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    // Returns null until a handler has been set.
    return mEvent;
  }

  @NonNull
  public static ActivityCheck2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheck2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands activity_check2 to inflateInternal with a caller-chosen component, which may be null.
    return ViewDataBinding.<ActivityCheck2Binding>inflateInternal(inflater, R.layout.activity_check2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheck2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheck2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<ActivityCheck2Binding>inflateInternal(inflater, R.layout.activity_check2, null, false, component);
  }

  public static ActivityCheck2Binding bind(@NonNull View view) {
    // Wraps an already inflated activity_check2 view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheck2Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by the activity_check2 layout id and casts it.
    return (ActivityCheck2Binding)bind(component, view, R.layout.activity_check2);
  }
}
