/*
 * Exposes the views of fragment_car_daiban, a text view, a no-data text view and a RecyclerView,
 * together with a bindable ClickHandler. Instances are built by inflating that layout or by
 * binding a view already inflated from it. Every factory goes through ViewDataBinding. setEvent is
 * left to the subclass, which turns the handler into daibanText's click listener.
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

public abstract class FragmentCarDaibanBinding extends ViewDataBinding {
  @NonNull
  public final TextView daibanText;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Null until setEvent runs; getEvent returns it unchanged.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Parameter order differs from field order: recyclerList comes first, then daibanText, then
   * noDataText. Callers must pass views in that order or the fields receive the wrong views.
   */
  protected FragmentCarDaibanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerList, TextView daibanText, TextView noDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.daibanText = daibanText;
    this.noDataText = noDataText;
    this.recyclerList = recyclerList;

  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  /**
   * Shorthand that supplies the default binding component.
   */
  @NonNull
  public static FragmentCarDaibanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_car_daiban under the given parent and wraps the result in this
   * binding type.
   */
  @NonNull
  @Deprecated
  public static FragmentCarDaibanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCarDaibanBinding>inflateInternal(inflater, R.layout.fragment_car_daiban, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCarDaibanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so attachToRoot is always false on this path.
   */
  @NonNull
  @Deprecated
  public static FragmentCarDaibanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCarDaibanBinding>inflateInternal(inflater, R.layout.fragment_car_daiban, null, false, component);
  }

  public static FragmentCarDaibanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from fragment_car_daiban; the layout id is passed so the
   * binding can be matched to it.
   */
  @Deprecated
  public static FragmentCarDaibanBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCarDaibanBinding)bind(component, view, R.layout.fragment_car_daiban);
  }
}
