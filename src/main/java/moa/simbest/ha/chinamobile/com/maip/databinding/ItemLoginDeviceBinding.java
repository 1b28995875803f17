/*
 * Gives typed access to layout item_login_device: the deviceButton image and a bindable
 * DeviceModel whose setter is left to the subclass. The static inflate and bind overloads end in
 * ViewDataBinding calls carrying R.layout.item_login_device. ItemLoginDeviceBindingImpl supplies
 * the view and turns setModel into a rebind.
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

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.login.DeviceModel;

/**
 * Views of a bound-device row: the selection button, and the device it shows.
 */
public abstract class ItemLoginDeviceBinding extends ViewDataBinding {

  @NonNull
  public final ImageView deviceButton;

  /**
   * Written only through the subclass's setModel. getModel returns it as is, and it is null until
   * set.
   */
  @Bindable
  protected DeviceModel mModel;

  protected ItemLoginDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deviceButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceButton = deviceButton;
  }

  /**
   * Null is accepted, and the implementation then passes null text to both bound views.
   */
  public abstract void setModel(@Nullable DeviceModel model);

  @Nullable
  public DeviceModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params, and the row is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLoginDeviceBinding>inflateInternal(inflater, R.layout.item_login_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLoginDeviceBinding>inflateInternal(inflater, R.layout.item_login_device, null, false, component);
  }

  /**
   * Wraps an already inflated item_login_device view with the default component.
   */
  @NonNull
  public static ItemLoginDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLoginDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLoginDeviceBinding)bind(component, view, R.layout.item_login_device);
  }
}
