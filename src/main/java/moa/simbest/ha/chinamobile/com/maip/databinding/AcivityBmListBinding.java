/*
 * Gives typed access to the acivity_bm_list layout. It exposes a RecyclerView, an action TextView
 * and a second TextView, plus the bindable ClickHandler in mEvent. Subclasses implement setEvent,
 * and getEvent returns whatever they stored. The inflate overloads create the tree from
 * R.layout.acivity_bm_list through inflateInternal. The bind overloads wrap a tree already
 * inflated from it, and the versions without a component pass DataBindingUtil's default component.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class AcivityBmListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView emptyView;

  @Bindable
  protected ClickHandler mEvent;

  /**
   * The subclass decides which located view lands in each field. The order of the three view
   * parameters here is the order it must cast them in.
   */
  protected AcivityBmListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView actionView, TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.actionView = actionView;
    this.emptyView = emptyView;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static AcivityBmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityBmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcivityBmListBinding>inflateInternal(inflater, R.layout.acivity_bm_list, root, attachToRoot, component);
  }

  @NonNull
  public static AcivityBmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityBmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached root view with no layout parameters
    // from a parent.
    return ViewDataBinding.<AcivityBmListBinding>inflateInternal(inflater, R.layout.acivity_bm_list, null, false, component);
  }

  public static AcivityBmListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcivityBmListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so the view given should be the root of an acivity_bm_list tree.
    return (AcivityBmListBinding)bind(component, view, R.layout.acivity_bm_list);
  }
}
