/*
 * Declares the typed holder for the activity_ibz_sugsubmit layout, plus the bindable ClickHandler
 * variable. The layout holds two tinted text views, a text input, a NoScrollListview, and a
 * RadioGroup with three tinted radio buttons; the subclass wires the two text views to the
 * handler's click listener. The inflate overloads inflate that layout, and the bind overloads wrap
 * a view already inflated from it. Either way the library builds the concrete subclass, whose
 * constructor passes each view in from the mapped array. View fields never change after
 * construction, while mEvent is replaced through the subclass's setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintRadioButton;
import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;

public abstract class ActivityIbzSugsubmitBinding extends ViewDataBinding {
  @NonNull
  public final TintTextView btnSubmit;

  @NonNull
  public final EditText etInputSugg;

  @NonNull
  public final NoScrollListview listGroup;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TintRadioButton rbSelectBty;

  @NonNull
  public final TintRadioButton rbSelectOther;

  @NonNull
  public final TintRadioButton rbSelectTy;

  @NonNull
  public final TintTextView textSubmit;

  /**
   * Read by getEvent and by the subclass's binding pass; it may be null, in which case the
   * subclass binds a null click listener.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The subclass supplies each view already cast from the array mapBindings built, so this class
   * never looks up ids itself.
   */
  protected ActivityIbzSugsubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TintTextView btnSubmit, EditText etInputSugg, NoScrollListview listGroup,
      RadioGroup radioGroup, TintRadioButton rbSelectBty, TintRadioButton rbSelectOther,
      TintRadioButton rbSelectTy, TintTextView textSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etInputSugg = etInputSugg;
    this.listGroup = listGroup;
    this.radioGroup = radioGroup;
    this.rbSelectBty = rbSelectBty;
    this.rbSelectOther = rbSelectOther;
    this.rbSelectTy = rbSelectTy;
    this.textSubmit = textSubmit;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityIbzSugsubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path; the four-argument overload below does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIbzSugsubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; in both cases root supplies the layout
    // params for the top view.
    return ViewDataBinding.<ActivityIbzSugsubmitBinding>inflateInternal(inflater, R.layout.activity_ibz_sugsubmit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIbzSugsubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIbzSugsubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the top view is returned detached and its layout params are not
    // resolved against one.
    return ViewDataBinding.<ActivityIbzSugsubmitBinding>inflateInternal(inflater, R.layout.activity_ibz_sugsubmit, null, false, component);
  }

  public static ActivityIbzSugsubmitBinding bind(@NonNull View view) {
    // For a view already inflated from activity_ibz_sugsubmit, e.g. an activity's content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIbzSugsubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view.
    return (ActivityIbzSugsubmitBinding)bind(component, view, R.layout.activity_ibz_sugsubmit);
  }
}
