/*
 * Declares typed access to the fourteen named views of the fragment_home3 layout and one bindable
 * ClickHandler. The views include a banner, a notice row with a marquee and speaker icon, an outer
 * RecyclerView with its error text, a bottom news container, a toolbar and a badge action button.
 * The static inflate and bind factories all pass fragment_home3 to ViewDataBinding, which supplies
 * the concrete subclass. That subclass fills every final field once in the constructor and
 * provides setEvent, while getEvent reads back the stored handler.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.youth.banner.Banner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.MarqueeView;
import moa.simbest.ha.chinamobile.com.maip.ui.SwipeWithVp;
import moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton;

/**
 * Every view field is final and marked NonNull, so callers can use them directly after
 * construction without null checks.
 */
public abstract class FragmentHome3Binding extends ViewDataBinding {
  @NonNull
  public final Banner bannerNews;

  @NonNull
  public final View baseLine;

  @NonNull
  public final BadgeFloatingActionButton fabBtn;

  @NonNull
  public final FrameLayout fragBtmNews;

  @NonNull
  public final TextView gridError;

  @NonNull
  public final SwipeWithVp swipeLayout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RelativeLayout noticeLayout;

  @NonNull
  public final RecyclerView outerRecycler;

  @NonNull
  public final ImageView rightSearch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TintTextView tvHomeTitle;

  @NonNull
  public final ImageView ivSpeaker;

  /**
   * Stored by the subclass's setEvent and returned unchanged by getEvent; it is null until a
   * handler is set.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The argument order must match the order in which the subclass passes views from its bindings
   * array, because the views are assigned by position. Swapping two arguments of the same type
   * would compile but point a field at the wrong view.
   */
  protected FragmentHome3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerNews, View baseLine, BadgeFloatingActionButton fabBtn,
      FrameLayout fragBtmNews, TextView gridError, SwipeWithVp swipeLayout, TextView tvMore,
      MarqueeView marqueeView, RelativeLayout noticeLayout, RecyclerView outerRecycler,
      ImageView rightSearch, Toolbar toolbar, TintTextView tvHomeTitle, ImageView ivSpeaker) {
    // The base class is set up first so its root and observer bookkeeping exist before any view
    // field is read.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerNews = bannerNews;
    this.baseLine = baseLine;
    this.fabBtn = fabBtn;
    this.fragBtmNews = fragBtmNews;
    this.gridError = gridError;
    this.swipeLayout = swipeLayout;
    this.tvMore = tvMore;
    this.marqueeView = marqueeView;
    this.noticeLayout = noticeLayout;
    this.outerRecycler = outerRecycler;
    this.rightSearch = rightSearch;
    this.toolbar = toolbar;
    this.tvHomeTitle = tvHomeTitle;
    this.ivSpeaker = ivSpeaker;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true the inflated layout is added
    // to root at once, so the caller must not add it again.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_home3 and returns the binding of the matching concrete
    // class, cast to this type.
    return ViewDataBinding.<FragmentHome3Binding>inflateInternal(inflater, R.layout.fragment_home3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root with no parent used for layout parameters; the caller is
    // responsible for adding it to a container.
    return ViewDataBinding.<FragmentHome3Binding>inflateInternal(inflater, R.layout.fragment_home3, null, false, component);
  }

  /**
   * Use this for a view already inflated from fragment_home3, for example one that was inflated
   * without going through these factories.
   */
  public static FragmentHome3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHome3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a generic ViewDataBinding looked up by
    // layout id.
    return (FragmentHome3Binding)bind(component, view, R.layout.fragment_home3);
  }
}
