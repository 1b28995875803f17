/*
 * Declares the typed view holder for the acivity_todo_list layout. It exposes ten views fixed at
 * construction: the list, a floating action button, several title layouts, a bottom layout, the
 * swipe layout, actionView and the no-data text. One bindable ClickHandler is kept in event, and
 * the subclass's setEvent turns it into actionView's click listener. The static inflate overloads
 * build the layout from R.layout.acivity_todo_list. The bind overloads wrap an already-inflated
 * root. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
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
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

public abstract class AcivityTodoListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bmListRcv;

  @NonNull
  public final LinearLayout detailOtherinfoLayout;

  @NonNull
  public final BadgeFloatingActionButton fabButton;

  @NonNull
  public final LinearLayout listBottomLayout;

  @NonNull
  public final LinearLayout titleZxsjLayout;

  @NonNull
  public final HorizontalScrollView titleZxsjLayout2;

  @NonNull
  public final LinearLayout titleZxsjLayout3;

  @NonNull
  public final SwipeRefreshLayout todoListSwipe;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView tvNodata;

  /**
   * Null until setEvent stores a handler. getEvent returns it, and the subclass reads it when
   * rebinding.
   */
  @Bindable
  protected ClickHandler event;

  /**
   * The ten views come pre-cast from the subclass's slot array. Their parameter order must match
   * the order of the casts in the subclass constructor, because each argument goes to the field at
   * the same position.
   */
  protected AcivityTodoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bmListRcv, LinearLayout detailOtherinfoLayout,
      BadgeFloatingActionButton fabButton, LinearLayout listBottomLayout,
      LinearLayout titleZxsjLayout, HorizontalScrollView titleZxsjLayout2,
      LinearLayout titleZxsjLayout3, SwipeRefreshLayout todoListSwipe, TextView actionView,
      TextView tvNodata) {
    // _localFieldCount is how many objects the subclass observes. Here it covers only the event.
    super(_bindingComponent, _root, _localFieldCount);
    this.bmListRcv = bmListRcv;
    this.detailOtherinfoLayout = detailOtherinfoLayout;
    this.fabButton = fabButton;
    this.listBottomLayout = listBottomLayout;
    this.titleZxsjLayout = titleZxsjLayout;
    this.titleZxsjLayout2 = titleZxsjLayout2;
    this.titleZxsjLayout3 = titleZxsjLayout3;
    this.todoListSwipe = todoListSwipe;
    this.actionView = actionView;
    this.tvNodata = tvNodata;
  }

  /**
   * null is allowed. The next rebind then sets actionView's click listener to null.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return event;
  }

  @NonNull
  public static AcivityTodoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityTodoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.acivity_todo_list under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<AcivityTodoListBinding>inflateInternal(inflater, R.layout.acivity_todo_list, root, attachToRoot, component);
  }

  @NonNull
  public static AcivityTodoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityTodoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the returned root to a view
    // hierarchy itself.
    return ViewDataBinding.<AcivityTodoListBinding>inflateInternal(inflater, R.layout.acivity_todo_list, null, false, component);
  }

  public static AcivityTodoListBinding bind(@NonNull View view) {
    // Wraps an existing view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcivityTodoListBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an acivity_todo_list layout, and the result is cast to
    // this type.
    return (AcivityTodoListBinding)bind(component, view, R.layout.acivity_todo_list);
  }
}
