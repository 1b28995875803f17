/*
 * Gives typed handles to the views of the activity_login4 layout and holds its two bindable
 * variables, a LoginInfo and a ClickHandler. Callers get an instance through inflate or bind. Both
 * go through ViewDataBinding with the activity_login4 layout id and return a concrete subclass.
 * That subclass supplies setLogin and setEvent and pushes the variables into the views. The view
 * fields are fixed at construction, while the two variables can be replaced and read back at any
 * time.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.c.LoginInfo;

public abstract class ActivityLogin4Binding extends ViewDataBinding {
  @NonNull
  public final TintTextView tvRegister;

  @NonNull
  public final TintTextView tvForgotPassword;

  @NonNull
  public final TintTextView tvLogin;

  @NonNull
  public final LinearLayout keyboardViewPlace;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * This is the binding object of an included layout, not a plain view, so the login and event
   * values can be passed down into it.
   */
  @NonNull
  public final AccountLoginLayoutBinding accountLoginLayout;

  @NonNull
  public final TextView tvImei;

  /**
   * Written only by the subclass setters; the getters return whatever was last set, which is null
   * until a setter runs.
   */
  @Bindable
  protected LoginInfo mLogin;

  @Bindable
  protected ClickHandler mEvent;

  /**
   * The local field count sizes the observable slots the subclass watches: two here, the included
   * binding and the event handler.
   */
  protected ActivityLogin4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TintTextView tvRegister, TintTextView tvForgotPassword, TintTextView tvLogin,
      LinearLayout keyboardViewPlace, AppCompatImageView logoImage,
      AccountLoginLayoutBinding accountLoginLayout, TextView tvImei) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRegister = tvRegister;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLogin = tvLogin;
    this.keyboardViewPlace = keyboardViewPlace;
    this.logoImage = logoImage;
    this.accountLoginLayout = accountLoginLayout;
    this.tvImei = tvImei;
  }

  public abstract void setLogin(@Nullable LoginInfo login);

  @Nullable
  public LoginInfo getLogin() {
    return mLogin;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityLogin4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogin4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag keep their LayoutInflater meaning: with attachToRoot false the parent
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityLogin4Binding>inflateInternal(inflater, R.layout.activity_login4, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogin4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogin4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogin4Binding>inflateInternal(inflater, R.layout.activity_login4, null, false, component);
  }

  public static ActivityLogin4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogin4Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up a binding for the activity_login4 id, and the cast narrows its
    // ViewDataBinding result.
    return (ActivityLogin4Binding)bind(component, view, R.layout.activity_login4);
  }
}
