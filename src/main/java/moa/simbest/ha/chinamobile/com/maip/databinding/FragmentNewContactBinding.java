/*
 * Declares the new-contact screen's binding: final references to six views, one bindable click
 * handler, and static inflate and bind helpers for the fragment_new_contact layout. The concrete
 * subclass passes the located views into this constructor and implements setEvent, and getEvent
 * returns what it stored.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import moa.simbest.ha.chinamobile.com.maip.R;

public abstract class FragmentNewContactBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout dataLayout;

  @NonNull
  public final android.widget.RelativeLayout errorLayout;

  @NonNull
  public final android.widget.FrameLayout flContainer;

  @NonNull
  public final com.bilibili.magicasakura.widgets.TintTextView titleBar;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView vRcv;

  @Bindable
  protected moa.simbest.ha.chinamobile.com.maip.c.ClickHandler mEvent;

  /**
   * Each view is stored once in a final field; _localFieldCount is the number of observable slots
   * the subclass registers.
   */
  protected FragmentNewContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout dataLayout, android.widget.RelativeLayout errorLayout,
      android.widget.FrameLayout flContainer,
      com.bilibili.magicasakura.widgets.TintTextView titleBar, android.widget.TextView tvEmpty,
      androidx.recyclerview.widget.RecyclerView vRcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataLayout = dataLayout;
    this.errorLayout = errorLayout;
    this.flContainer = flContainer;
    this.titleBar = titleBar;
    this.tvEmpty = tvEmpty;
    this.vRcv = vRcv;
  }

  /**
   * The subclass registers the handler, stores it and schedules a rebind that applies its click
   * listener.
   */
  public abstract void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event);

  @Nullable
  public moa.simbest.ha.chinamobile.com.maip.c.ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime picks the binding class registered for fragment_new_contact, and the result is
    // typed as this class.
    return androidx.databinding.ViewDataBinding.<FragmentNewContactBinding>inflateInternal(inflater, R.layout.fragment_new_contact, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<FragmentNewContactBinding>inflateInternal(inflater, R.layout.fragment_new_contact, null, false, component);
  }

  @NonNull
  public static FragmentNewContactBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding to create for the view before the cast.
    return (FragmentNewContactBinding)bind(component, view, R.layout.fragment_new_contact);
  }
}
