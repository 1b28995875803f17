/*
 * Gives typed access to the three views of fragment_contact_simbest, a LinearLayout, a FrameLayout
 * and a TintTextView, plus a bindable ClickHandler. Instances are created by inflating that layout
 * or by binding an existing view inflated from it. Each factory hands the layout id to
 * ViewDataBinding, which creates the binding object. setEvent is abstract here, so the object
 * returned must be a subclass that implements it.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class FragmentContactSimbestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final FrameLayout contactFrame;

  @NonNull
  public final TintTextView contactText;

  /**
   * Holds the last handler passed to setEvent, or null; getEvent returns it.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Arguments are stored in their declared order, so a subclass must pass contactLayout,
   * contactFrame and contactText in that order.
   */
  protected FragmentContactSimbestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contactLayout, FrameLayout contactFrame, TintTextView contactText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactLayout = contactLayout;
    this.contactFrame = contactFrame;
    this.contactText = contactText;

  }

  /**
   * Only the signature is declared here; the subclass decides which views receive the handler's
   * listener.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  /**
   * Shorthand that supplies the default component; root may be null.
   */
  @NonNull
  public static FragmentContactSimbestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactSimbestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactSimbestBinding>inflateInternal(inflater, R.layout.fragment_contact_simbest, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactSimbestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * On this path the parent is null and attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static FragmentContactSimbestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactSimbestBinding>inflateInternal(inflater, R.layout.fragment_contact_simbest, null, false, component);
  }

  /**
   * The view must have been inflated from fragment_contact_simbest, or it will not match the
   * layout id passed below.
   */
  public static FragmentContactSimbestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactSimbestBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContactSimbestBinding)bind(component, view, R.layout.fragment_contact_simbest);
  }
}
