/*
 * Exposes two LinearLayouts of R.layout.camera_frag_tab_updata as public final fields and offers
 * static factories for the binding. A subclass supplies both views through the protected
 * constructor. The current inflate and bind overloads fetch DataBindingUtil's default component
 * and forward to deprecated forms that pass the layout id to the library.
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
 * Views of the photo-sharing upload tab: the photo and video upload entries.
 */
public abstract class CameraFragTabUpdataBinding extends ViewDataBinding {

  /**
   * Final and set once, so callers can attach listeners to these references for the binding's
   * whole life.
   */
  @NonNull
  public final LinearLayout updataPhoto;

  @NonNull
  public final LinearLayout updataVideo;

  /**
   * Both parameters are LinearLayout, so swapping them in a subclass call still compiles but binds
   * each field to the other view.
   */
  protected CameraFragTabUpdataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout updataPhoto, LinearLayout updataVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updataPhoto = updataPhoto;
    this.updataVideo = updataVideo;
  }

  @NonNull
  public static CameraFragTabUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraFragTabUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CameraFragTabUpdataBinding>inflateInternal(inflater, R.layout.camera_frag_tab_updata, root, attachToRoot, component);
  }

  @NonNull
  public static CameraFragTabUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraFragTabUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller must add the returned root to a view tree.
    return ViewDataBinding.<CameraFragTabUpdataBinding>inflateInternal(inflater, R.layout.camera_frag_tab_updata, null, false, component);
  }

  @NonNull
  public static CameraFragTabUpdataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraFragTabUpdataBinding bind(@NonNull View view, @Nullable Object component) {
    return (CameraFragTabUpdataBinding)bind(component, view, R.layout.camera_frag_tab_updata);
  }
}
