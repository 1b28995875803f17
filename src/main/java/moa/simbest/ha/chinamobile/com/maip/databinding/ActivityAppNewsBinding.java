/*
 * Abstract binding for activity_app_news. It exposes a Banner, a divider, a tab container with its
 * TabLayout, a title TextView and an UltraViewPager, plus one bindable ClickHandler variable.
 * Instances come from the static inflate and bind methods, which resolve the binding through
 * ViewDataBinding using this layout's id. How the handler reaches the views is decided by a
 * subclass; getEvent only returns the stored field.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.youth.banner.Banner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityAppNewsBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final UltraViewPager newsPager;

  /**
   * May be null; the subclass decides which views, if any, receive listeners from it.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Receives views already located in the inflated tree; _localFieldCount sizes the base class's
   * table of observed objects.
   */
  protected ActivityAppNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerView, View dividerView, LinearLayout tabContainer, TabLayout tabLayout,
      TextView titleView, UltraViewPager newsPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.dividerView = dividerView;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.newsPager = newsPager;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityAppNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot true the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding created for it; component
    // may be null.
    return ViewDataBinding.<ActivityAppNewsBinding>inflateInternal(inflater, R.layout.activity_app_news, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root view comes back detached and the caller must
    // attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppNewsBinding>inflateInternal(inflater, R.layout.activity_app_news, null, false, component);
  }

  public static ActivityAppNewsBinding bind(@NonNull View view) {
    // For a view already inflated from activity_app_news; the binding is resolved by that layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the base bind returns.
    return (ActivityAppNewsBinding)bind(component, view, R.layout.activity_app_news);
  }
}
