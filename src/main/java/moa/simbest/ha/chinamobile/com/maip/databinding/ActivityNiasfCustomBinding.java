/*
 * Declares the typed binding for activity_niasf_custom. It exposes its MySmartTable and holds a
 * ClickHandler whose setter a subclass provides. The static inflate and bind methods hand this
 * layout id to the data binding library, which builds the concrete binding and returns it as this
 * type.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;

public abstract class ActivityNiasfCustomBinding extends ViewDataBinding {
  @NonNull
  public final MySmartTable smart;

  /**
   * Returned as is by getEvent, so it is null until a subclass's setEvent stores a handler.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * _localFieldCount sets how many observable slots the library allocates. The shown subclass
   * passes 1.
   */
  protected ActivityNiasfCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MySmartTable smart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smart = smart;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityNiasfCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityNiasfCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout params and the view is not added to
    // it.
    return ViewDataBinding.<ActivityNiasfCustomBinding>inflateInternal(inflater, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_niasf_custom, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNiasfCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityNiasfCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, layout params on the layout's root element are ignored.
    return ViewDataBinding.<ActivityNiasfCustomBinding>inflateInternal(inflater, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_niasf_custom, null, false, component);
  }

  public static ActivityNiasfCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityNiasfCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is selected by the activity_niasf_custom layout id, so the view tree must have
    // been inflated from that layout.
    return (ActivityNiasfCustomBinding)bind(component, view, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_niasf_custom);
  }
}
