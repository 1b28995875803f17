/*
 * Exposes the views of a car to-do row as final fields: three text views and an image divider.
 * Static factories inflate item_fragment_car_daiban or bind an existing view of it. The fields are
 * set once, by the protected constructor, in the order the subclass passes them. Every factory
 * ends in inflateInternal or bind with the layout id, and those without a component use
 * DataBindingUtil's default.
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

/**
 * Views of a car to-do row: description, time frame, work date and divider.
 */
public abstract class ItemFragmentCarDaibanBinding extends ViewDataBinding {

  @NonNull
  public final TextView describeText;

  /**
   * This is an ImageView rather than a text view; the subclass casts slot 4 to it.
   */
  @NonNull
  public final ImageView dividerImage;

  @NonNull
  public final TextView timeFrameText;

  @NonNull
  public final TextView workDateText;

  /**
   * The view parameters are in alphabetical order by field name, not in the order the views appear
   * in the layout. Each concrete binding must cast its slots to match this order.
   */
  protected ItemFragmentCarDaibanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView describeText, ImageView dividerImage, TextView timeFrameText,
      TextView workDateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.describeText = describeText;
    this.dividerImage = dividerImage;
    this.timeFrameText = timeFrameText;
    this.workDateText = workDateText;
  }

  @NonNull
  public static ItemFragmentCarDaibanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the parent only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFragmentCarDaibanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload lets the caller pass a specific binding component instead of the
    // default.
    return ViewDataBinding.<ItemFragmentCarDaibanBinding>inflateInternal(inflater, R.layout.item_fragment_car_daiban, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFragmentCarDaibanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFragmentCarDaibanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated with no parent and left detached.
    return ViewDataBinding.<ItemFragmentCarDaibanBinding>inflateInternal(inflater, R.layout.item_fragment_car_daiban, null, false, component);
  }

  @NonNull
  public static ItemFragmentCarDaibanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFragmentCarDaibanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_fragment_car_daiban for the cast to hold.
    return (ItemFragmentCarDaibanBinding)bind(component, view, R.layout.item_fragment_car_daiban);
  }
}
