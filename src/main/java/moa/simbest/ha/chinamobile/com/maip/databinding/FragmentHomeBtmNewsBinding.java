/*
 * Declares typed access to the fragment_home_btm_news layout: a content LinearLayout, a TabLayout,
 * a "more" TextView and an UltraViewPager, plus a bindable ClickHandler. The static inflate and
 * bind factories all resolve this layout id through ViewDataBinding, which creates the concrete
 * subclass. That subclass assigns the four final view fields and implements setEvent; getEvent
 * returns whatever it stored.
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

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class FragmentHomeBtmNewsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final UltraViewPager viewpager;

  /**
   * Updated by the subclass's setEvent, which also registers it for change notifications; it is
   * null until a handler is given.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The four views come from the subclass after its tree scan; the local field count sets how many
   * observable objects can be watched.
   */
  protected FragmentHomeBtmNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layContent, TabLayout tablayout, TextView tvMore, UltraViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layContent = layContent;
    this.tablayout = tablayout;
    this.tvMore = tvMore;
    this.viewpager = viewpager;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentHomeBtmNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; with attachToRoot false the caller adds the
    // returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBtmNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_home_btm_news and returns its binding, already holding the four views.
    return ViewDataBinding.<FragmentHomeBtmNewsBinding>inflateInternal(inflater, R.layout.fragment_home_btm_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBtmNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBtmNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation, but without a parent, so no layout parameters from a container are applied.
    return ViewDataBinding.<FragmentHomeBtmNewsBinding>inflateInternal(inflater, R.layout.fragment_home_btm_news, null, false, component);
  }

  public static FragmentHomeBtmNewsBinding bind(@NonNull View view) {
    // The view must have been inflated from fragment_home_btm_news for the base bind to return
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBtmNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBtmNewsBinding)bind(component, view, R.layout.fragment_home_btm_news);
  }
}
