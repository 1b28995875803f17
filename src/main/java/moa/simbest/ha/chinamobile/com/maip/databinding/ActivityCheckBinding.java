/*
 * Gives typed access to the views of the activity_check layout and holds a bindable ClickHandler,
 * mEvent. The static inflate and bind overloads pass the layout resource to ViewDataBinding.
 * ViewDataBinding builds the subclass, which passes the found views through the protected
 * constructor into the final fields. The subclass's setEvent supplies the handler that getEvent
 * returns, and the overloads without a component argument use DataBindingUtil's default component.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

@SuppressWarnings("unchecked")
public abstract class ActivityCheckBinding extends ViewDataBinding {
  @NonNull
  public final TintTextView primaryText;

  @NonNull
  public final TintTextView secondaryText;

  @NonNull
  public final LinearLayout gestureBottomLayout;

  @NonNull
  public final RelativeLayout gestureContainer;

  @NonNull
  public final LinearLayout gestureTipLayout;

  @NonNull
  public final TextView textTip;

  /**
   * Filled from the view with id tv_imei.
   */
  @NonNull
  public final TextView imeiText;

  @NonNull
  public final ImageView userLogo;

  /**
   * Stays null until setEvent runs; the subclass sets its click listener on primaryText and
   * secondaryText.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The parameter order must match the subclass's call, which passes 1 as _localFieldCount for the
   * one observed handler.
   */
  protected ActivityCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TintTextView primaryText, TintTextView secondaryText, LinearLayout gestureBottomLayout,
      RelativeLayout gestureContainer, LinearLayout gestureTipLayout, TextView textTip,
      TextView imeiText, ImageView userLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.gestureBottomLayout = gestureBottomLayout;
    this.gestureContainer = gestureContainer;
    this.gestureTipLayout = gestureTipLayout;
    this.textTip = textTip;
    this.imeiText = imeiText;
    this.userLogo = userLogo;
  }

  /**
   * The subclass stores the handler, observes it and schedules a rebind.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    // Returns null until a handler has been set.
    return mEvent;
  }

  @NonNull
  public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands activity_check to inflateInternal with a caller-chosen component, which may be null.
    return ViewDataBinding.<ActivityCheckBinding>inflateInternal(inflater, R.layout.activity_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<ActivityCheckBinding>inflateInternal(inflater, R.layout.activity_check, null, false, component);
  }

  public static ActivityCheckBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_check view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by the activity_check layout id and casts it.
    return (ActivityCheckBinding)bind(component, view, R.layout.activity_check);
  }
}
