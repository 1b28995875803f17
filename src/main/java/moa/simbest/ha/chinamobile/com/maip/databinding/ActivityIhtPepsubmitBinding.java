/*
 * Declares the typed holder for the activity_iht_pepsubmit layout, plus the bindable ClickHandler
 * variable. The layout holds a RelativeLayout content area, a NoScrollListview, two plain
 * TextViews and two tinted text views. Instances come from the inflate overloads, which inflate
 * that layout, or from bind on a view already inflated from it. The library creates the concrete
 * subclass, which passes each view to the constructor and implements setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;

public abstract class ActivityIhtPepsubmitBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLayoutIht;

  @NonNull
  public final NoScrollListview listGroupPep;

  @NonNull
  public final TextView pepText;

  @NonNull
  public final TintTextView submitButton;

  @NonNull
  public final TintTextView submitText;

  @NonNull
  public final TextView ttt;

  /**
   * Exposed through getEvent; null until the subclass's setEvent stores a handler.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The parameter order differs from the field order, with submitText first and submitButton last,
   * and each argument is assigned to the field of the same name, so callers must pass views in
   * this signature's order.
   */
  protected ActivityIhtPepsubmitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TintTextView submitText, RelativeLayout contentLayoutIht,
      NoScrollListview listGroupPep, TextView ttt, TextView pepText, TintTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayoutIht = contentLayoutIht;
    this.listGroupPep = listGroupPep;
    this.ttt = ttt;
    this.pepText = pepText;
    this.submitButton = submitButton;
    this.submitText = submitText;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityIhtPepsubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIhtPepsubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the tree is not added to root, but root still provides its layout
    // params.
    return ViewDataBinding.<ActivityIhtPepsubmitBinding>inflateInternal(inflater, R.layout.activity_iht_pepsubmit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIhtPepsubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIhtPepsubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, returning a detached tree.
    return ViewDataBinding.<ActivityIhtPepsubmitBinding>inflateInternal(inflater, R.layout.activity_iht_pepsubmit, null, false, component);
  }

  public static ActivityIhtPepsubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIhtPepsubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building this binding type for layout activity_iht_pepsubmit.
    return (ActivityIhtPepsubmitBinding)bind(component, view, R.layout.activity_iht_pepsubmit);
  }
}
