/*
 * Exposes typed references to the twenty-five views of the activity_spsc_detail layout: a scroll
 * view, title and subtitle text, three images, six labels, a grid, a RecyclerView, header, footer,
 * bottom and overlay containers. It also holds one bindable click handler. Static inflate
 * overloads create the layout from a LayoutInflater, and bind overloads attach to a view already
 * inflated from it. Overloads that omit the component pass DataBindingUtil's default component to
 * their twin, and those reach ViewDataBinding.inflateInternal or the base bind. A subclass must
 * provide setEvent and pass the views through the positional constructor; getEvent returns the
 * shared mEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollGridView;

public abstract class ActivitySpscDetailBinding extends ViewDataBinding {
  /**
   * The outer scrolling container, typed as the app's CustomScrollView rather than the platform
   * ScrollView.
   */
  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * NoScrollGridView is used for the grid, while the list further down is a RecyclerView.
   */
  @NonNull
  public final NoScrollGridView gridView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView footerImage;

  @NonNull
  public final RelativeLayout footerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * A FrameLayout, so children added here stack on top of each other.
   */
  @NonNull
  public final FrameLayout overlayLayout;

  /**
   * Written by the subclass's setEvent; getEvent returns it unchanged, null until a handler is
   * set.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * All twenty-five views are positional and many share a type (eight TextViews among the first
   * eighteen, four ImageViews overall), so a subclass that passes them out of order still compiles
   * but binds the wrong views.
   */
  protected ActivitySpscDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomScrollView scrollView, TextView titleText, TextView subtitleText, ImageView firstImage,
      ImageView secondImage, ImageView thirdImage, TextView firstText, TextView secondText,
      RelativeLayout headerLayout, LinearLayout infoLayout, LinearLayout actionLayout,
      NoScrollGridView gridView, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
      TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, LinearLayout footerLayout,
      TextView footerText, ImageView footerImage, RelativeLayout footerContainer,
      RecyclerView recyclerView, LinearLayout bottomLayout, FrameLayout overlayLayout) {
    // ViewDataBinding is set up first with the local field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.actionLayout = actionLayout;
    this.gridView = gridView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.footerImage = footerImage;
    this.footerContainer = footerContainer;
    this.recyclerView = recyclerView;
    this.bottomLayout = bottomLayout;
    this.overlayLayout = overlayLayout;
  }

  /**
   * Left abstract so the subclass decides whether storing a handler also observes it and triggers
   * a rebind.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  /**
   * attachToParent true adds the new root to parent; false leaves adding it to the caller, with
   * parent only used for layout parameters.
   */
  @NonNull
  public static ActivitySpscDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpscDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpscDetailBinding>inflateInternal(inflater, R.layout.activity_spsc_detail, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySpscDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpscDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // parent is null and attachToParent false here, so the returned root stands alone until the
    // caller places it.
    return ViewDataBinding.<ActivitySpscDetailBinding>inflateInternal(inflater, R.layout.activity_spsc_detail, null, false, component);
  }

  /**
   * Expects the root of an already inflated activity_spsc_detail hierarchy and casts the base
   * result to this type.
   */
  public static ActivitySpscDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpscDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySpscDetailBinding)bind(component, view, R.layout.activity_spsc_detail);
  }
}
