/*
 * Declares the typed view holder for the acivity_sfuse_list layout, with four view fields fixed at
 * construction and one bindable ClickHandler held in event. The subclass implements setEvent and
 * turns the handler into a click listener on actionView. The static inflate overloads build the
 * layout from R.layout.acivity_sfuse_list. The bind overloads wrap a view already inflated from
 * that layout. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class AcivitySfuseListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bmListRcv;

  @NonNull
  public final SwipeRefreshLayout todoListSwipe;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView tvNodata;

  /**
   * Starts null. The subclass's setEvent stores the handler here, its rebind step reads it, and
   * getEvent returns it.
   */
  @Bindable
  protected ClickHandler event;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass watches. The
   * four views arrive already resolved from the mapped layout.
   */
  protected AcivitySfuseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bmListRcv, SwipeRefreshLayout todoListSwipe, TextView actionView,
      TextView tvNodata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmListRcv = bmListRcv;
    this.todoListSwipe = todoListSwipe;
    this.actionView = actionView;
    this.tvNodata = tvNodata;
  }

  /**
   * A null handler is accepted. The subclass then clears the click listener on actionView at the
   * next rebind.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return event;
  }

  @NonNull
  public static AcivitySfuseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivitySfuseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.acivity_sfuse_list under root, and adds it to root only when attachToRoot
    // is true.
    return ViewDataBinding.<AcivitySfuseListBinding>inflateInternal(inflater, R.layout.acivity_sfuse_list, root, attachToRoot, component);
  }

  @NonNull
  public static AcivitySfuseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivitySfuseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the returned root view is detached and has no
    // parent to size its layout params against.
    return ViewDataBinding.<AcivitySfuseListBinding>inflateInternal(inflater, R.layout.acivity_sfuse_list, null, false, component);
  }

  public static AcivitySfuseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcivitySfuseListBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an acivity_sfuse_list layout, and the result is cast to
    // this type.
    return (AcivitySfuseListBinding)bind(component, view, R.layout.acivity_sfuse_list);
  }
}
