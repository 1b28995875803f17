/*
 * Gives typed access to sixteen views of a row built from the item_camera_homelist layout. Every
 * inflate and bind overload hands that layout id to the data binding library, which returns the
 * concrete subclass with each view already found. The binding holds no data of its own. Callers
 * set text, images and visibility through the public fields, and the photo grid is the app's own
 * NoScrollGridView type.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollGridView;

/**
 * Views of a photo-sharing feed row: the author badge and name, type, time and text, the photo
 * grid or video cover, and the comment, like and favourite actions.
 */
public abstract class ItemCameraHomelistBinding extends ViewDataBinding {

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final FrameLayout lastNameBg;

  @NonNull
  public final TextView lastNameText;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  /**
   * This is typed as the app's NoScrollGridView. If the layout places another view class under
   * this id, the cast in the subclass fails when the row is bound.
   */
  @NonNull
  public final NoScrollGridView photoView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView userNameText;

  /**
   * This is a FrameLayout container, separate from videoView inside the same row.
   */
  @NonNull
  public final FrameLayout videoLayout;

  /**
   * videoView is an ImageView, not a video player view, so it can show only a still image.
   */
  @NonNull
  public final ImageView videoView;

  /**
   * The sixteen parameters follow alphabetical field order from image2 to videoView, not the order
   * of the views in the layout. The subclass must match that order exactly.
   */
  protected ItemCameraHomelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image2, ImageView image3, TextView infoText, FrameLayout lastNameBg,
      TextView lastNameText, LinearLayout layout2, LinearLayout layout3, NoScrollGridView photoView,
      TextView text1, TextView text2, TextView text3, TextView timeText, TextView typeText,
      TextView userNameText, FrameLayout videoLayout, ImageView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image2 = image2;
    this.image3 = image3;
    this.infoText = infoText;
    this.lastNameBg = lastNameBg;
    this.lastNameText = lastNameText;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.photoView = photoView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.timeText = timeText;
    this.typeText = typeText;
    this.userNameText = userNameText;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @NonNull
  public static ItemCameraHomelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the four-argument form with the app's default component, or with null if
    // none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCameraHomelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCameraHomelistBinding>inflateInternal(inflater, R.layout.item_camera_homelist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCameraHomelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCameraHomelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent, so the caller decides later where it is attached.
    return ViewDataBinding.<ItemCameraHomelistBinding>inflateInternal(inflater, R.layout.item_camera_homelist, null, false, component);
  }

  @NonNull
  public static ItemCameraHomelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCameraHomelistBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_camera_homelist, because the library builds the binding for
    // that layout id and the result is cast to this type.
    return (ItemCameraHomelistBinding)bind(component, view, R.layout.item_camera_homelist);
  }
}
