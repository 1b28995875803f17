/*
 * Exposes the views of the fragment_through_cosmic layout as final fields and holds one bindable
 * ClickHandler. Callers get an instance from one of the static inflate or bind methods, which pass
 * the layout id to the data binding runtime. The concrete subclass the runtime creates fills the
 * fields and implements setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class FragmentThroughCosmicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout jizhunLayout;

  @NonNull
  public final LinearLayout rcvCosmicLayout;

  @NonNull
  public final LinearLayout cosmicContainer;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCosmicAction;

  @NonNull
  public final TextView tvNodata;

  /**
   * The current handler. getEvent reads it, and FragmentThroughCosmicBindingImpl.setEvent writes
   * it and also schedules a rebind.
   */
  @Bindable
  protected ClickHandler mEvent;

  protected FragmentThroughCosmicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout jizhunLayout, LinearLayout rcvCosmicLayout, LinearLayout cosmicContainer,
      TextView tvAll, TextView tvCosmicAction, TextView tvNodata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jizhunLayout = jizhunLayout;
    this.rcvCosmicLayout = rcvCosmicLayout;
    this.cosmicContainer = cosmicContainer;
    this.tvAll = tvAll;
    this.tvCosmicAction = tvCosmicAction;
    this.tvNodata = tvNodata;
  }

  /**
   * Implementations store the handler and queue a rebind, so tvCosmicAction picks up the handler's
   * click listener. Null is allowed and leaves that view without a listener.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentThroughCosmicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent. A non-null root supplies layout
    // parameters, and attachToRoot true also adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThroughCosmicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThroughCosmicBinding>inflateInternal(inflater, R.layout.fragment_through_cosmic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThroughCosmicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThroughCosmicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is not attached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<FragmentThroughCosmicBinding>inflateInternal(inflater, R.layout.fragment_through_cosmic, null, false, component);
  }

  public static FragmentThroughCosmicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThroughCosmicBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast expects that view to come from
    // fragment_through_cosmic.
    return (FragmentThroughCosmicBinding)bind(component, view, R.layout.fragment_through_cosmic);
  }
}
