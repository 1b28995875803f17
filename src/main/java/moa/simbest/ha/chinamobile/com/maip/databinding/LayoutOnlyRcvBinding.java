/*
 * Gives typed access to the views of layout_only_rcv, a bindable ClickHandler variable, and static
 * factories that inflate that layout or bind a view already inflated from it. getEvent reads the
 * handler back from mEvent, while setEvent is abstract and left to a subclass. Overloads without a
 * component argument fill in DataBindingUtil's default component and forward to the deprecated
 * ones. Those pass R.layout.layout_only_rcv to ViewDataBinding.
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

/**
 * Views of a plain recycler page: the list, the empty text and the error text, and the click
 * handler. Some screens name the list rcv, the empty text tvNoData or tvTip and the error text
 * tvError; those fields point at the same views.
 */
public abstract class LayoutOnlyRcvBinding extends ViewDataBinding {

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTip;

  @Bindable
  protected ClickHandler mEvent;

  /**
   * The seven views are stored by position, so callers must pass them in exactly this order.
   * Nothing here checks which of them are the same view.
   */
  protected LayoutOnlyRcvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, TextView errorView, RecyclerView rcv, RecyclerView recyclerView,
      TextView tvError, TextView tvNoData, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.rcv = rcv;
    this.recyclerView = recyclerView;
    this.tvError = tvError;
    this.tvNoData = tvNoData;
    this.tvTip = tvTip;
  }

  /**
   * Implemented by a subclass; this class only declares the setter and the field that getEvent
   * reads.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutOnlyRcvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the page is added to root at once or root only supplies layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static LayoutOnlyRcvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOnlyRcvBinding>inflateInternal(inflater, R.layout.layout_only_rcv, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOnlyRcvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the page comes back detached.
   */
  @NonNull
  @Deprecated
  public static LayoutOnlyRcvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOnlyRcvBinding>inflateInternal(inflater, R.layout.layout_only_rcv, null, false, component);
  }

  @NonNull
  public static LayoutOnlyRcvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout with the given component and narrows the result
   * to this type.
   */
  @NonNull
  @Deprecated
  public static LayoutOnlyRcvBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOnlyRcvBinding)bind(component, view, R.layout.layout_only_rcv);
  }
}
