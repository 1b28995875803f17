/*
 * Exposes the views of the fragment_through_demand_submit2 layout as final fields, plus a bindable
 * ClickHandler. These include a suggestion EditText, an attachment NoScrollListview, an options
 * RecyclerView and upload controls. The static inflate and bind methods pass the layout id to the
 * data binding runtime, which creates the concrete subclass that fills the fields.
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

public abstract class FragmentThroughDemandSubmit2Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnUsefulSuggest;

  @NonNull
  public final ImageView dividerContainerTop;

  @NonNull
  public final EditText etSuggest;

  @NonNull
  public final NoScrollListview listAttach;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llUploadfileContainer;

  @NonNull
  public final RecyclerView optionsRcv;

  @NonNull
  public final TextView tvUploadfile;

  /**
   * The handler returned by getEvent. In FragmentThroughDemandSubmit2BindingImpl it is only
   * stored, and no view is wired to it.
   */
  @Bindable
  protected ClickHandler mEvent;

  protected FragmentThroughDemandSubmit2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnUsefulSuggest, ImageView dividerContainerTop,
      EditText etSuggest, NoScrollListview listAttach, LinearLayout llContainer,
      LinearLayout llUploadfileContainer, RecyclerView optionsRcv, TextView tvUploadfile) {
    // Each view argument is the one the subclass found in its bindings array. The base class keeps
    // the root and the binding component.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUsefulSuggest = btnUsefulSuggest;
    this.dividerContainerTop = dividerContainerTop;
    this.etSuggest = etSuggest;
    this.listAttach = listAttach;
    this.llContainer = llContainer;
    this.llUploadfileContainer = llUploadfileContainer;
    this.optionsRcv = optionsRcv;
    this.tvUploadfile = tvUploadfile;
  }

  /**
   * The subclass implements this by keeping the reference only.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentThroughDemandSubmit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. A non-null root supplies layout parameters, and
    // attachToRoot true adds the new view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThroughDemandSubmit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThroughDemandSubmit2Binding>inflateInternal(inflater, R.layout.fragment_through_demand_submit2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThroughDemandSubmit2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThroughDemandSubmit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<FragmentThroughDemandSubmit2Binding>inflateInternal(inflater, R.layout.fragment_through_demand_submit2, null, false, component);
  }

  public static FragmentThroughDemandSubmit2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThroughDemandSubmit2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from fragment_through_demand_submit2, the layout id passed to the
    // runtime.
    return (FragmentThroughDemandSubmit2Binding)bind(component, view, R.layout.fragment_through_demand_submit2);
  }
}
