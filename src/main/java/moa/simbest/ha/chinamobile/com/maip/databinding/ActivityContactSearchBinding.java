/*
 * Exposes the views of the activity_contact_search layout and a single ClickHandler variable. The
 * inflate and bind methods create or attach the binding through the data binding library. The
 * abstract setEvent leaves storing the handler and refreshing the listeners to the subclass, and
 * getEvent reads back the stored field.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

/**
 * searchEdit holds the search input, and frameSearch, layFragment and frameList are containers.
 * This class only holds references to them and puts nothing inside them.
 */
public abstract class ActivityContactSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final FrameLayout frameSearch;

  @NonNull
  public final FrameLayout layFragment;

  @NonNull
  public final FrameLayout frameList;

  /**
   * Null until a handler has been stored by setEvent.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Views are copied into fields in the order the subclass passes them, so that order has to match
   * the parameter list.
   */
  protected ActivityContactSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, EditText searchEdit, FrameLayout frameSearch, FrameLayout layFragment,
      FrameLayout frameList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.searchEdit = searchEdit;
    this.frameSearch = frameSearch;
    this.layFragment = layFragment;
    this.frameList = frameList;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  /**
   * Default-component form. attachToRoot decides whether the new tree is added to root or only
   * takes its layout parameters.
   */
  @NonNull
  public static ActivityContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityContactSearchBinding>inflateInternal(inflater, R.layout.activity_contact_search, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityContactSearchBinding>inflateInternal(inflater, R.layout.activity_contact_search, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated activity_contact_search view instead of inflating a new one.
   */
  public static ActivityContactSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactSearchBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityContactSearchBinding)bind(bindingComponent, view, R.layout.activity_contact_search);
  }
}
