/*
 * Declares the three LinearLayout views of fragment_urmp_fb as final fields and offers static
 * factories that create a binding for that layout. Each inflate or bind overload without a
 * component argument supplies DataBindingUtil.getDefaultComponent() and forwards to its deprecated
 * twin, which hands R.layout.fragment_urmp_fb to the runtime. A subclass constructor supplies the
 * views, taking them from the layout's mapped slots.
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
 * Views of the demand feedback tab: the data layout with its content container, and the empty
 * layout.
 */
public abstract class FragmentUrmpFbBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches; the
   * view arguments come in alphabetical order of their names, not in slot order.
   */
  protected FragmentUrmpFbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, LinearLayout dataLayout, LinearLayout emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.dataLayout = dataLayout;
    this.emptyLayout = emptyLayout;
  }

  @NonNull
  public static FragmentUrmpFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUrmpFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends layout parameters and the caller must
    // add the view itself.
    return ViewDataBinding.<FragmentUrmpFbBinding>inflateInternal(inflater, R.layout.fragment_urmp_fb, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUrmpFbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUrmpFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUrmpFbBinding>inflateInternal(inflater, R.layout.fragment_urmp_fb, null, false, component);
  }

  @NonNull
  public static FragmentUrmpFbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUrmpFbBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_urmp_fb.
    return (FragmentUrmpFbBinding)bind(component, view, R.layout.fragment_urmp_fb);
  }
}
