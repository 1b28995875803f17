/*
 * Declares the view fields and static factories for the activity_base_turn_audit layout, which
 * holds two expandable lists, a recycler list, an action button and a status text. inflate creates
 * the view tree and its binding from the layout, while bind wraps a view already inflated from it.
 * Overloads without a component use DataBindingUtil's default component. setEvent is abstract, so
 * the binding work for the stored ClickHandler lives in a subclass.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityBaseTurnAuditBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView expandableListOne;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ExpandableListView expandableListTwo;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView statusText;

  /**
   * Set through the subclass's setEvent, returned as it is by getEvent, and null until first set.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Views are taken in this fixed order, and a subclass must pass them in the same order.
   */
  protected ActivityBaseTurnAuditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableListView expandableListOne, LinearLayout containerLayout,
      ExpandableListView expandableListTwo, RecyclerView recyclerList,
      AppCompatButton actionButton, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableListOne = expandableListOne;
    this.containerLayout = containerLayout;
    this.expandableListTwo = expandableListTwo;
    this.recyclerList = recyclerList;
    this.actionButton = actionButton;
    this.statusText = statusText;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityBaseTurnAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component and produces a detached tree for the caller to
    // attach.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseTurnAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ActivityBaseTurnAuditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_base_turn_audit, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityBaseTurnAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseTurnAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true, the new tree is added to root as well as being returned.
    return (ActivityBaseTurnAuditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_base_turn_audit, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityBaseTurnAuditBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseTurnAuditBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast relies on the layout id activity_base_turn_audit resolving to a binding of this
    // type.
    return (ActivityBaseTurnAuditBinding)bind(_bindingComponent, view, R.layout.activity_base_turn_audit);
  }
}
