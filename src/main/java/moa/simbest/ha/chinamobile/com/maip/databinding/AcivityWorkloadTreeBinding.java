/*
 * Abstract binding for acivity_workload_tree. It exposes a title view, a count tip, a suggestion
 * EditText, a submit view, a FrameLayout container and a workload LinearLayout, plus one bindable
 * ClickHandler variable. Instances come from the static inflate and bind methods, which go through
 * ViewDataBinding using this layout's id. The subclass decides how the handler is applied to the
 * views.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class AcivityWorkloadTreeBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView countTipView;

  @NonNull
  public final EditText suggestEditText;

  @NonNull
  public final TextView submitView;

  /**
   * No bound value writes to this view, nor to countTipView or suggestEditText; they are public so
   * callers can work with them directly.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout workloadLayout;

  /**
   * Handler whose click listener the subclass attaches to titleView and submitView; a null handler
   * leaves both without a listener.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Receives views the subclass has already located, by tag or by id; _localFieldCount sizes the
   * base class's table of observed objects.
   */
  protected AcivityWorkloadTreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView countTipView, EditText suggestEditText, TextView submitView,
      FrameLayout contentFrame, LinearLayout workloadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.countTipView = countTipView;
    this.suggestEditText = suggestEditText;
    this.submitView = submitView;
    this.contentFrame = contentFrame;
    this.workloadLayout = workloadLayout;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static AcivityWorkloadTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot true the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityWorkloadTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding built for it; component
    // may be null.
    return ViewDataBinding.<AcivityWorkloadTreeBinding>inflateInternal(inflater, R.layout.acivity_workload_tree, root, attachToRoot, component);
  }

  @NonNull
  public static AcivityWorkloadTreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view comes back detached and the caller must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityWorkloadTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AcivityWorkloadTreeBinding>inflateInternal(inflater, R.layout.acivity_workload_tree, null, false, component);
  }

  public static AcivityWorkloadTreeBinding bind(@NonNull View view) {
    // The view must come from acivity_workload_tree, since the binding is resolved by that layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcivityWorkloadTreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the base bind returns.
    return (AcivityWorkloadTreeBinding)bind(component, view, R.layout.acivity_workload_tree);
  }
}
