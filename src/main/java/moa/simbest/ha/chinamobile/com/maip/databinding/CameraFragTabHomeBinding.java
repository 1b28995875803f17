/*
 * Exposes the pager and reload text view of R.layout.camera_frag_tab_home as public final fields
 * and offers static factories for the binding. The current inflate and bind overloads add
 * DataBindingUtil's default component and call the deprecated forms, which pass the layout id to
 * the library. CameraFragTabHomeBindingImpl supplies the two views when it calls the protected
 * constructor.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of the photo-sharing home tab: the pager and the reload hint.
 */
public abstract class CameraFragTabHomeBinding extends ViewDataBinding {

  /**
   * Filled from bindings slot 2 by CameraFragTabHomeBindingImpl; viewPager comes from slot 1.
   */
  @NonNull
  public final TextView reloadView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The two parameters have different types, so passing them in the wrong order fails to compile.
   */
  protected CameraFragTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView reloadView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reloadView = reloadView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static CameraFragTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraFragTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraFragTabHomeBinding>inflateInternal(inflater, R.layout.camera_frag_tab_home, root, attachToRoot, component);
  }

  @NonNull
  public static CameraFragTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraFragTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the root unattached; the caller adds it to a parent.
    return ViewDataBinding.<CameraFragTabHomeBinding>inflateInternal(inflater, R.layout.camera_frag_tab_home, null, false, component);
  }

  @NonNull
  public static CameraFragTabHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraFragTabHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast holds only for a camera_frag_tab_home
    // view.
    return (CameraFragTabHomeBinding)bind(component, view, R.layout.camera_frag_tab_home);
  }
}
