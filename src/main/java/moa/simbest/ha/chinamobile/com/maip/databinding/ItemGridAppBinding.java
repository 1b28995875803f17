/*
 * Exposes the views of an app grid cell as final fields, including a BGABadgeLinearLayout from the
 * badgeview library. It also holds one bindable value, the ChannelItem the cell shows. The item is
 * kept in mItem. setItem is left abstract for the concrete binding to implement, while getItem
 * only reads the field. Static factories inflate item_grid_app or bind an existing view of it, and
 * those without a component use DataBindingUtil's default.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;

/**
 * Views of an app grid cell (icon with badge, new marker and name) and of the header cell (title,
 * count, expand hint), and the app it shows.
 */
public abstract class ItemGridAppBinding extends ViewDataBinding {

  @NonNull
  public final ImageView arrowImage;

  /**
   * The badge container type comes from the badgeview library, not from the platform widgets.
   */
  @NonNull
  public final BGABadgeLinearLayout badgeLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ChannelItem mItem;

  /**
   * The view parameters are in alphabetical order by field name; the concrete binding must cast
   * its slots in this same order. The ChannelItem is not a constructor argument, so every new
   * binding starts without one.
   */
  protected ItemGridAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImage, BGABadgeLinearLayout badgeLayout, LinearLayout contentLayout,
      TextView countText, TextView dateText, TextView hintText, ImageView iconImage,
      LinearLayout itemLayout, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.badgeLayout = badgeLayout;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.dateText = dateText;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.itemLayout = itemLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Abstract, so the concrete binding for item_grid_app implements it. It accepts null.
   */
  public abstract void setItem(@Nullable ChannelItem item);

  @Nullable
  public ChannelItem getItem() {
    // Returns the stored reference as it is, or null if none is set.
    return mItem;
  }

  @NonNull
  public static ItemGridAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the cell is left detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGridAppBinding>inflateInternal(inflater, R.layout.item_grid_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGridAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cell is inflated with no parent, so it carries no parent layout params.
    return ViewDataBinding.<ItemGridAppBinding>inflateInternal(inflater, R.layout.item_grid_app, null, false, component);
  }

  @NonNull
  public static ItemGridAppBinding bind(@NonNull View view) {
    // Binds a view already inflated from item_grid_app, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_grid_app for the cast to hold.
    return (ItemGridAppBinding)bind(component, view, R.layout.item_grid_app);
  }
}
