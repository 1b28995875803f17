/*
 * Declares the views of a news row that shows images, which callers reach directly, and offers
 * typed inflate and bind entry points for item_home_viewpage_news1. The layout has no bound
 * variables, so callers set the logo, texts and images themselves. Overloads without a component
 * take DataBindingUtil's default one and forward to the deprecated overloads.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollGridView;

/**
 * Views of a news row with images: logo, title, subtitle, one image or an image grid, pinned
 * marker and time.
 */
public abstract class ItemHomeViewpageNews1Binding extends ViewDataBinding {

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView istopText;

  @NonNull
  public final ImageView logo;

  /**
   * A NoScrollGridView, the app's own grid class, used for the image grid.
   */
  @NonNull
  public final NoScrollGridView multiImagesGrid;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Receives the seven views already found and cast; they stay fixed in final fields.
   */
  protected ItemHomeViewpageNews1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, TextView istopText, ImageView logo, NoScrollGridView multiImagesGrid,
      TextView subtitleText, TextView timeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.istopText = istopText;
    this.logo = logo;
    this.multiImagesGrid = multiImagesGrid;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemHomeViewpageNews1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeViewpageNews1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root; root also supplies layout
    // parameters.
    return ViewDataBinding.<ItemHomeViewpageNews1Binding>inflateInternal(inflater, R.layout.item_home_viewpage_news1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeViewpageNews1Binding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeViewpageNews1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemHomeViewpageNews1Binding>inflateInternal(inflater, R.layout.item_home_viewpage_news1, null, false, component);
  }

  @NonNull
  public static ItemHomeViewpageNews1Binding bind(@NonNull View view) {
    // Attaches to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeViewpageNews1Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_home_viewpage_news1 layout for the cast to hold.
    return (ItemHomeViewpageNews1Binding)bind(component, view, R.layout.item_home_viewpage_news1);
  }
}
