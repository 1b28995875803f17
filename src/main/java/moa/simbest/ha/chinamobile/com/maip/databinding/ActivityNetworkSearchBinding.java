/*
 * Declares the typed binding for activity_network_search. It exposes the root LinearLayout, a
 * FrameLayout, a search button, two TintTextViews and two TextViews, plus the ClickHandler slot
 * read by getEvent. A subclass supplies setEvent and must pass the views to the constructor in its
 * parameter order, which differs from the field order. The static inflate and bind methods go
 * through the data binding library with this layout id.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityNetworkSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final FrameLayout layFragment;

  /**
   * This field is public, and the subclass reaches its root view through it instead of keeping its
   * own.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TintTextView tvTime;

  @NonNull
  public final TintTextView tvStatus;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * The handler whose click listener the subclass puts on btnSearch, tvTime and tvStatus.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Parameters run root, layFragment, btnSearch, tvTime, tvStatus, textFirst, textSecond. The
   * fields are final, so views passed in the wrong order stay swapped.
   */
  protected ActivityNetworkSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout root, FrameLayout layFragment, AppCompatButton btnSearch,
      TintTextView tvTime, TintTextView tvStatus, TextView textFirst, TextView textSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.layFragment = layFragment;
    this.btnSearch = btnSearch;
    this.tvTime = tvTime;
    this.tvStatus = tvStatus;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    // Returns null until setEvent has stored a handler.
    return mEvent;
  }

  @NonNull
  public static ActivityNetworkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityNetworkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params and the view is left detached.
    return ViewDataBinding.<ActivityNetworkSearchBinding>inflateInternal(inflater, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_network_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetworkSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityNetworkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params declared on the layout's root element are not applied.
    return ViewDataBinding.<ActivityNetworkSearchBinding>inflateInternal(inflater, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_network_search, null, false, component);
  }

  public static ActivityNetworkSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityNetworkSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is chosen by the activity_network_search layout id, so the view must come from
    // that layout.
    return (ActivityNetworkSearchBinding)bind(component, view, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_network_search);
  }
}
