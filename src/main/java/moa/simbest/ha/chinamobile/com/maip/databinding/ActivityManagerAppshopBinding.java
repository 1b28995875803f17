/*
 * Declares the typed view references and the event variable for the activity_manager_appshop
 * layout, plus static factories that inflate or attach that layout and return a binding of this
 * type. A subclass receives the views already looked up and implements setEvent. Callers get an
 * instance from inflate or bind, call setEvent, then reach views through the public fields.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityManagerAppshopBinding extends ViewDataBinding {
  @NonNull
  public final TextView moreCategoryText;

  @NonNull
  public final TextView myCategoryText;

  @NonNull
  public final TextView myCategoryTipText;

  @NonNull
  public final RecyclerView otherGridView;

  @NonNull
  public final NestedScrollView scrollApp;

  @NonNull
  public final LinearLayout subscribeMainLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView userGridView;

  @Bindable
  protected ClickHandler mEvent;

  /**
   * Views arrive already looked up and are stored as they are; _localFieldCount tells the base
   * class how many observable objects can be registered.
   */
  protected ActivityManagerAppshopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView moreCategoryText, TextView myCategoryText,
      TextView myCategoryTipText, RecyclerView otherGridView, NestedScrollView scrollApp,
      LinearLayout subscribeMainLayout, TextView emptyText, RecyclerView userGridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreCategoryText = moreCategoryText;
    this.myCategoryText = myCategoryText;
    this.myCategoryTipText = myCategoryTipText;
    this.otherGridView = otherGridView;
    this.scrollApp = scrollApp;
    this.subscribeMainLayout = subscribeMainLayout;
    this.emptyText = emptyText;
    this.userGridView = userGridView;
  }

  public ClickHandler getEvent() {
    return this.mEvent;
  }

  public abstract void setEvent(ClickHandler event);

  @NonNull
  public static ActivityManagerAppshopBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the application-wide default binding component; with attachToRoot false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityManagerAppshopBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityManagerAppshopBinding>inflateInternal(inflater, R.layout.activity_manager_appshop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManagerAppshopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityManagerAppshopBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no container layout parameters until it is added to
    // one.
    return ViewDataBinding.<ActivityManagerAppshopBinding>inflateInternal(inflater, R.layout.activity_manager_appshop, null, false, component);
  }

  public static ActivityManagerAppshopBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManagerAppshopBinding bind(View view, @Nullable Object component) {
    // view must be the root of an inflated activity_manager_appshop layout for the result to be a
    // binding of this type.
    return (ActivityManagerAppshopBinding)bind(component, view, R.layout.activity_manager_appshop);
  }
}
