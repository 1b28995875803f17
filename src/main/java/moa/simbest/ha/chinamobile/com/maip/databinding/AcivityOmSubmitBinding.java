/*
 * Declares the typed view fields and the observed ClickHandler variable of the acivity_om_submit
 * layout, plus static factories that create a binding for it or attach one. The concrete subclass
 * fills the final fields through the protected constructor and implements setEvent. inflate builds
 * a new view tree from R.layout.acivity_om_submit, while bind wraps a tree that already exists.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

/**
 * Views of the archive borrow submit screen: borrow and return dates, the practicality check box,
 * the approval choice, the opinion input and the administrator selector.
 */
public abstract class AcivityOmSubmitBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView creator;

  @NonNull
  public final TextView creatorReason;

  @NonNull
  public final RadioGroup mineSelector;

  @NonNull
  public final LinearLayout selectPersonLayout;

  @NonNull
  public final TextView shenpiSuggestion;

  @NonNull
  public final LinearLayout shenpiSuggestionLayout;

  @NonNull
  public final TintTextView submitButton;

  @NonNull
  public final EditText suggestEdit;

  @NonNull
  public final LinearLayout suggestLayout;

  @NonNull
  public final TextView timeStart;

  /**
   * Holds the handler last passed to setEvent. It is null until then, and getEvent returns it
   * unchanged.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. Each
   * view is stored once, since the fields are final.
   */
  protected AcivityOmSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreeCheckBox, TextView cancelButton, TextView confirmButton, TextView creator,
      TextView creatorReason, RadioGroup mineSelector, LinearLayout selectPersonLayout,
      TextView shenpiSuggestion, LinearLayout shenpiSuggestionLayout, TintTextView submitButton,
      EditText suggestEdit, LinearLayout suggestLayout, TextView timeStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheckBox = agreeCheckBox;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.creator = creator;
    this.creatorReason = creatorReason;
    this.mineSelector = mineSelector;
    this.selectPersonLayout = selectPersonLayout;
    this.shenpiSuggestion = shenpiSuggestion;
    this.shenpiSuggestionLayout = shenpiSuggestionLayout;
    this.submitButton = submitButton;
    this.suggestEdit = suggestEdit;
    this.suggestLayout = suggestLayout;
    this.timeStart = timeStart;
  }

  /**
   * The implementation stores the handler, observes it for changes and rebinds the click listeners
   * of the bound buttons.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  /**
   * When attachToRoot is false, a non-null root still supplies the layout parameters, but the tree
   * is not added to it.
   */
  @NonNull
  public static AcivityOmSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityOmSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcivityOmSubmitBinding>inflateInternal(inflater, R.layout.acivity_om_submit, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_ attributes on the layout's root element are not applied until the
   * caller adds the view to a parent.
   */
  @NonNull
  public static AcivityOmSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityOmSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AcivityOmSubmitBinding>inflateInternal(inflater, R.layout.acivity_om_submit, null, false, component);
  }

  @NonNull
  public static AcivityOmSubmitBinding bind(@NonNull View view) {
    // The view must be the root of an inflated acivity_om_submit layout; the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityOmSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    return (AcivityOmSubmitBinding)bind(component, view, R.layout.acivity_om_submit);
  }
}
