/*
 * Base type for the reward query tab binding. It holds eight TextView entries as final fields and
 * a bindable ClickHandler that a subclass sets through setEvent. Its static factories inflate the
 * fragment_rewmp_query layout or bind a view already inflated from it. The factories without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads, which
 * call inflateInternal or bind with the layout id.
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

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

/**
 * Views of the reward query tab: the eight query entries, and the click handler they report to.
 */
public abstract class FragmentRewmpQueryBinding extends ViewDataBinding {

  @NonNull
  public final TextView queryType0;

  @NonNull
  public final TextView queryType1;

  @NonNull
  public final TextView queryType2;

  @NonNull
  public final TextView queryType3;

  @NonNull
  public final TextView queryType4;

  @NonNull
  public final TextView queryType5;

  @NonNull
  public final TextView queryType6;

  @NonNull
  public final TextView queryType7;

  @Bindable
  protected ClickHandler mEvent;

  protected FragmentRewmpQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView queryType0, TextView queryType1, TextView queryType2, TextView queryType3,
      TextView queryType4, TextView queryType5, TextView queryType6, TextView queryType7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.queryType0 = queryType0;
    this.queryType1 = queryType1;
    this.queryType2 = queryType2;
    this.queryType3 = queryType3;
    this.queryType4 = queryType4;
    this.queryType5 = queryType5;
    this.queryType6 = queryType6;
    this.queryType7 = queryType7;
  }

  /**
   * Implementations store the handler, mark it dirty and request a rebind; null is allowed.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    // Returns the last value given to setEvent, or null before any call.
    return mEvent;
  }

  @NonNull
  public static FragmentRewmpQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRewmpQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRewmpQueryBinding>inflateInternal(inflater, R.layout.fragment_rewmp_query, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRewmpQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRewmpQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is not attached anywhere.
    return ViewDataBinding.<FragmentRewmpQueryBinding>inflateInternal(inflater, R.layout.fragment_rewmp_query, null, false, component);
  }

  @NonNull
  public static FragmentRewmpQueryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRewmpQueryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_rewmp_query layout, and the binding
    // returned is cast to this type.
    return (FragmentRewmpQueryBinding)bind(component, view, R.layout.fragment_rewmp_query);
  }
}
