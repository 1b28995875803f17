/*
 * Base binding type for the activity_bm_preview_img layout. It exposes a single PhotoView field
 * and offers inflate and bind factories for R.layout.activity_bm_preview_img. There are no
 * variables, so the screen code loads the image into previewImg itself. The subclass supplies the
 * view through the protected constructor. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.senab.photoview.PhotoView;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of the image preview screen: the zoomable photo view.
 */
public abstract class ActivityBmPreviewImgBinding extends ViewDataBinding {

  /**
   * Typed as PhotoView from uk.co.senab.photoview, so callers can use that library's API on it
   * without a cast.
   */
  @NonNull
  public final PhotoView previewImg;

  /**
   * With no variables, the subclass passes the count of observed fields straight through; the view
   * is stored once in a final field.
   */
  protected ActivityBmPreviewImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView previewImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImg = previewImg;
  }

  /**
   * When attachToRoot is false, a non-null root still provides layout parameters, but the tree is
   * not added to it.
   */
  @NonNull
  public static ActivityBmPreviewImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmPreviewImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBmPreviewImgBinding>inflateInternal(inflater, R.layout.activity_bm_preview_img, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_ attributes on the root element are ignored until the view is added
   * to one.
   */
  @NonNull
  public static ActivityBmPreviewImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmPreviewImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBmPreviewImgBinding>inflateInternal(inflater, R.layout.activity_bm_preview_img, null, false, component);
  }

  @NonNull
  public static ActivityBmPreviewImgBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_bm_preview_img layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmPreviewImgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBmPreviewImgBinding)bind(component, view, R.layout.activity_bm_preview_img);
  }
}
