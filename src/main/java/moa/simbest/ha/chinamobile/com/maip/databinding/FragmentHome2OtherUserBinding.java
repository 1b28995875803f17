/*
 * Gives typed access to the views of the fragment_home2_other_user layout and to one bindable
 * ClickHandler. Callers get an instance from the static inflate or bind factories. Each factory
 * passes the same layout id to ViewDataBinding, which picks the concrete subclass. That subclass
 * locates the views and fills the final fields once, in the constructor. The handler is written
 * only through the abstract setEvent and read back through getEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.SwipeWithVp;

public abstract class FragmentHome2OtherUserBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final TextView gridError;

  @NonNull
  public final SwipeWithVp swipeLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TintTextView tvHomeTitle;

  /**
   * Holds the handler last stored by the subclass; it starts null, so getEvent returns null until
   * one is set.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The subclass passes these views after scanning the inflated tree. _localFieldCount tells the
   * base class how many observable slots to reserve for change tracking.
   */
  protected FragmentHome2OtherUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbarLayout, RecyclerView grid,
      TextView gridError, SwipeWithVp swipeLayout, Toolbar toolbar, TintTextView tvHomeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.grid = grid;
    this.gridError = gridError;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
    this.tvHomeTitle = tvHomeTitle;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentHome2OtherUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and leaves the inflation to the four-argument overload. With
    // attachToRoot false the new view is not added to root; root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHome2OtherUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHome2OtherUserBinding>inflateInternal(inflater, R.layout.fragment_home2_other_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHome2OtherUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHome2OtherUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the returned view is unattached and its layout parameters are
    // not resolved against any container.
    return ViewDataBinding.<FragmentHome2OtherUserBinding>inflateInternal(inflater, R.layout.fragment_home2_other_user, null, false, component);
  }

  /**
   * The view must come from the fragment_home2_other_user layout, since that layout id is what the
   * base bind call matches against.
   */
  public static FragmentHome2OtherUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHome2OtherUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHome2OtherUserBinding)bind(component, view, R.layout.fragment_home2_other_user);
  }
}
