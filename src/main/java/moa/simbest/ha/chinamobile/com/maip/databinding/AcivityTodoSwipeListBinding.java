/*
 * Declares the typed view holder for the acivity_todo_swipe_list layout. It exposes a
 * SwipeMenuRecyclerView, the swipe layout, actionView and the no-data text, plus a bindable
 * ClickHandler kept in event. The subclass implements setEvent and uses the handler to set
 * actionView's click listener. The inflate overloads build the layout from
 * R.layout.acivity_todo_swipe_list. The bind overloads wrap an already-inflated root. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class AcivityTodoSwipeListBinding extends ViewDataBinding {
  @NonNull
  public final SwipeMenuRecyclerView swipeMenuRecyclerView;

  @NonNull
  public final SwipeRefreshLayout todoListSwipe;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView tvNodata;

  /**
   * Null until setEvent stores a handler. It is read back by getEvent and by the subclass's rebind
   * step.
   */
  @Bindable
  protected ClickHandler event;

  /**
   * The views arrive pre-cast from the subclass's slot array. _localFieldCount is how many objects
   * the subclass observes.
   */
  protected AcivityTodoSwipeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeMenuRecyclerView swipeMenuRecyclerView,
      SwipeRefreshLayout todoListSwipe, TextView actionView, TextView tvNodata) {
    super(_bindingComponent, _root, _localFieldCount);
    // This field is filled from the view whose layout id is bm_list_rcv, even though the field has
    // a different name.
    this.swipeMenuRecyclerView = swipeMenuRecyclerView;
    this.todoListSwipe = todoListSwipe;
    this.actionView = actionView;
    this.tvNodata = tvNodata;
  }

  /**
   * null is accepted, and the next pass then removes actionView's click listener.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return event;
  }

  @NonNull
  public static AcivityTodoSwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityTodoSwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.acivity_todo_swipe_list under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<AcivityTodoSwipeListBinding>inflateInternal(inflater, R.layout.acivity_todo_swipe_list, root, attachToRoot, component);
  }

  @NonNull
  public static AcivityTodoSwipeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityTodoSwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<AcivityTodoSwipeListBinding>inflateInternal(inflater, R.layout.acivity_todo_swipe_list, null, false, component);
  }

  public static AcivityTodoSwipeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcivityTodoSwipeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of an acivity_todo_swipe_list layout, and the result is cast to this
    // type.
    return (AcivityTodoSwipeListBinding)bind(component, view, R.layout.acivity_todo_swipe_list);
  }
}
