/*
 * Declares the typed holder for the activity_iht_sugsubmit layout, plus the bindable ClickHandler
 * variable. The layout holds tinted text views, a tinted check box, a text input, a RadioGroup
 * with three tinted radio buttons, a plain View and a plain TextView. The inflate overloads
 * inflate that layout, and the bind overloads wrap a view already inflated from it. In both cases
 * the library builds the concrete subclass, which supplies each view to the constructor and
 * implements setEvent. Views are fixed at construction; only mEvent changes afterwards.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintCheckBox;
import com.bilibili.magicasakura.widgets.TintRadioButton;
import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityIhtSugsubmitBinding extends ViewDataBinding {
  @NonNull
  public final TintTextView titleText;

  @NonNull
  public final TintTextView tipText;

  @NonNull
  public final TintCheckBox agreeCheckBox;

  @NonNull
  public final TintTextView footerText;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final TintRadioButton optionOne;

  @NonNull
  public final TintRadioButton optionThree;

  @NonNull
  public final TintRadioButton optionTwo;

  @NonNull
  public final View divider;

  @NonNull
  public final TintTextView submitButton;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TintTextView noteText;

  /**
   * Read through getEvent; it stays null until setEvent runs in the subclass.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Thirteen views are passed in. optionThree comes before optionTwo in both the parameters and
   * the assignments, so a caller must match this signature's order, not the numeric one.
   */
  protected ActivityIhtSugsubmitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TintTextView titleText, TintTextView tipText,
      TintCheckBox agreeCheckBox, TintTextView footerText, EditText inputEdit, RadioGroup optionGroup,
      TintRadioButton optionOne, TintRadioButton optionThree, TintRadioButton optionTwo,
      View divider, TintTextView submitButton, TextView counterText, TintTextView noteText) {
    // _localFieldCount sets how many observable variables the base class can track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.tipText = tipText;
    this.agreeCheckBox = agreeCheckBox;
    this.footerText = footerText;
    this.inputEdit = inputEdit;
    this.optionGroup = optionGroup;
    this.optionOne = optionOne;
    this.optionThree = optionThree;
    this.optionTwo = optionTwo;
    this.divider = divider;
    this.submitButton = submitButton;
    this.counterText = counterText;
    this.noteText = noteText;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityIhtSugsubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIhtSugsubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root, if given, supplies layout params; attachToRoot decides whether the inflated tree is
    // also added to it.
    return ViewDataBinding.<ActivityIhtSugsubmitBinding>inflateInternal(inflater, R.layout.activity_iht_sugsubmit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIhtSugsubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIhtSugsubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent is used and nothing is attached.
    return ViewDataBinding.<ActivityIhtSugsubmitBinding>inflateInternal(inflater, R.layout.activity_iht_sugsubmit, null, false, component);
  }

  public static ActivityIhtSugsubmitBinding bind(@NonNull View view) {
    // For a view already inflated from activity_iht_sugsubmit, e.g. an activity's content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIhtSugsubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library pick this binding type; the cast then narrows the
    // generic result.
    return (ActivityIhtSugsubmitBinding)bind(component, view, R.layout.activity_iht_sugsubmit);
  }
}
