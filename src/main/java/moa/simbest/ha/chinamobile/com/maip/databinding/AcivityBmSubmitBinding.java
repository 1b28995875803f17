/*
 * Gives typed access to the acivity_bm_submit layout through ten view fields, with mEvent holding
 * the bindable ClickHandler. The fields are: left, middle and right TextViews, a LinearLayout, a
 * hint TextView, an EditText, an ImageView, two plain Views and a tips TextView. The subclass
 * implements setEvent, and getEvent returns the stored handler. The inflate overloads build the
 * tree from R.layout.acivity_bm_submit through inflateInternal. The bind overloads wrap a tree
 * already inflated from it, and the forms without a component pass DataBindingUtil's default
 * component.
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

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class AcivityBmSubmitBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView middleButton;

  @NonNull
  public final TextView rightButton;

  /**
   * A LinearLayout, unlike the TextView fields around it. The subclass still gives it the same
   * click listener as the three TextViews.
   */
  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final TextView hintText;

  /**
   * An EditText, so the subclass binds nothing into its text. Callers read or write it through
   * this field.
   */
  @NonNull
  public final EditText suggestInput;

  @NonNull
  public final ImageView usefulImage;

  /**
   * Typed as plain View, so only base View methods are available on divider1 and divider2 without
   * a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView tipsText;

  @Bindable
  protected ClickHandler mEvent;

  /**
   * This parameter order fixes which bindings slot the subclass casts into each field. Six of the
   * ten are TextViews, so swapping two of them would compile but wire the wrong views.
   */
  protected AcivityBmSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftButton, TextView middleButton, TextView rightButton, LinearLayout buttonBar,
      TextView hintText, EditText suggestInput, ImageView usefulImage, View divider1,
      View divider2, TextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.middleButton = middleButton;
    this.rightButton = rightButton;
    this.buttonBar = buttonBar;
    this.hintText = hintText;
    this.suggestInput = suggestInput;
    this.usefulImage = usefulImage;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.tipsText = tipsText;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static AcivityBmSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root joins root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityBmSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcivityBmSubmitBinding>inflateInternal(inflater, R.layout.acivity_bm_submit, root, attachToRoot, component);
  }

  @NonNull
  public static AcivityBmSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityBmSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false give a detached root view with no parent layout
    // parameters.
    return ViewDataBinding.<AcivityBmSubmitBinding>inflateInternal(inflater, R.layout.acivity_bm_submit, null, false, component);
  }

  public static AcivityBmSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcivityBmSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so the view passed should be the root of an acivity_bm_submit tree.
    return (AcivityBmSubmitBinding)bind(component, view, R.layout.acivity_bm_submit);
  }
}
