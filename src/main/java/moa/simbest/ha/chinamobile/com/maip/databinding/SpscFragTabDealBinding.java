/*
 * Gives typed access to the container of the spsc_frag_tab_deal layout, and offers static ways to
 * get it: inflate the layout, or bind a view already inflated from it. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated twins. Each path
 * reaches ViewDataBinding with this layout id.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of the photo-sharing form tab: the container its rows are added to.
 */
public abstract class SpscFragTabDealBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  /**
   * The container is stored once and never reassigned, so every caller adds its rows to the same
   * view.
   */
  protected SpscFragTabDealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static SpscFragTabDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpscFragTabDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is not added to root, though root may still
    // supply its layout parameters.
    return ViewDataBinding.<SpscFragTabDealBinding>inflateInternal(inflater, R.layout.spsc_frag_tab_deal, root, attachToRoot, component);
  }

  @NonNull
  public static SpscFragTabDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpscFragTabDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpscFragTabDealBinding>inflateInternal(inflater, R.layout.spsc_frag_tab_deal, null, false, component);
  }

  @NonNull
  public static SpscFragTabDealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpscFragTabDealBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from spsc_frag_tab_deal, since the lookup goes by
    // that layout id.
    return (SpscFragTabDealBinding)bind(component, view, R.layout.spsc_frag_tab_deal);
  }
}
