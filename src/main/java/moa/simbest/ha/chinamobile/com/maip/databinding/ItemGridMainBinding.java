/*
 * Declares the views of a channel grid cell that callers can reach, plus the ChannelItem it shows,
 * and offers typed inflate and bind entry points for item_grid_main. A subclass receives the
 * located views through the constructor and must implement setItem; getItem returns whatever was
 * last stored in mItem. Overloads without a component fill in DataBindingUtil's default one and
 * forward to the deprecated overloads.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;

/**
 * Views of a channel grid cell: the badge layout, icon and new marker, and the channel it shows.
 */
public abstract class ItemGridMainBinding extends ViewDataBinding {

  @NonNull
  public final ImageView gridImg;

  @NonNull
  public final ImageView iconNew;

  @NonNull
  public final BGABadgeLinearLayout itemLayout;

  /**
   * Observable as a bindable property. It holds null until a subclass stores an item through
   * setItem.
   */
  @Bindable
  protected ChannelItem mItem;

  /**
   * Views arrive already found and cast, and they are kept in final fields for the life of the
   * binding.
   */
  protected ItemGridMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gridImg, ImageView iconNew, BGABadgeLinearLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridImg = gridImg;
    this.iconNew = iconNew;
    this.itemLayout = itemLayout;
  }

  /**
   * In ItemGridMainBindingImpl this stores the item, marks it dirty and requests a rebind; null is
   * accepted.
   */
  public abstract void setItem(@Nullable ChannelItem item);

  @Nullable
  public ChannelItem getItem() {
    // Returns null until setItem has stored an item.
    return mItem;
  }

  @NonNull
  public static ItemGridMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; root also supplies layout parameters.
    return ViewDataBinding.<ItemGridMainBinding>inflateInternal(inflater, R.layout.item_grid_main, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGridMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is left unattached.
    return ViewDataBinding.<ItemGridMainBinding>inflateInternal(inflater, R.layout.item_grid_main, null, false, component);
  }

  @NonNull
  public static ItemGridMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridMainBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_grid_main layout for the cast to hold.
    return (ItemGridMainBinding)bind(component, view, R.layout.item_grid_main);
  }
}
