/*
 * Declares the binding for the base detail layout. It gives code typed, final access to the
 * layout's many views: text views, dividers, tinted texts, linear layouts, lists, pagers, tab
 * layouts, a scroll container and a MusicWindow, alongside the event handler variable. One
 * protected constructor receives every view and stores each in the field of the same name. Static
 * factories either inflate the layout or bind an existing root view, and each one ends in a
 * ViewDataBinding helper called with this layout's resource id. The subclass must implement
 * setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView;
import moa.simbest.ha.chinamobile.com.maip.utils.AutoHeightNokpiViewPager;
import moa.simbest.ha.chinamobile.com.maip.utils.AutoHeightViewPager;
import moa.simbest.ha.chinamobile.com.maip.widget.MusicWindow;

public abstract class ActivityBaseDetailBinding extends ViewDataBinding {
  /**
   * Declared apart from the other view fields, but assigned in the same constructor as all of
   * them.
   */
  @NonNull
  public final MusicWindow musicWindow;

  /**
   * Holds the handler last stored by the subclass's setEvent. It is null until a handler is
   * stored.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The caller must pass the views in exactly this order, since the parameters are matched by
   * position only. Adding or removing a view means changing the parameter, the field and the
   * assignment together.
   */
  protected ActivityBaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, View headerDivider, TintTextView firstTintText,
      TintTextView secondTintText, TintTextView thirdTintText, TintTextView fourthTintText,
      LinearLayout firstLinearLayout, LinearLayout secondLinearLayout,
      LinearLayout thirdLinearLayout, LinearLayout fourthLinearLayout,
      LinearLayout fifthLinearLayout, TextView footerText, CustomScrollView scrollContainer,
      NoScrollListview firstListView, NoScrollListview secondListView,
      NoScrollListview thirdListView, NoScrollListview fourthListView,
      NoScrollListview fifthListView, View secondDivider, TintTextView sixthTintText,
      TintTextView seventhTintText, LinearLayout sixthLinearLayout,
      LinearLayout seventhLinearLayout, LinearLayout eighthLinearLayout,
      LinearLayout ninthLinearLayout, LinearLayout tenthLinearLayout,
      LinearLayout eleventhLinearLayout, LinearLayout twelfthLinearLayout,
      LinearLayout thirteenthLinearLayout, LinearLayout fourteenthLinearLayout,
      LinearLayout fifteenthLinearLayout, MusicWindow musicWindow, TextView statusText,
      TextView subtitleText, LinearLayout sixteenthLinearLayout,
      LinearLayout seventeenthLinearLayout, TabLayout mainTabLayout,
      AutoHeightNokpiViewPager mainPager, TextView emptyText, FrameLayout contentFrame,
      SelectableTextView selectableTextOne, TabLayout subTabLayout, RelativeLayout headerLayout,
      SelectableTextView selectableTextTwo, TextView footerTextTwo,
      AutoHeightViewPager bottomPager) {
    // Java requires the base constructor to run first, so no view field is set while
    // ViewDataBinding is being initialised.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies the reference unchanged, with no null check. The @NonNull on the
    // fields relies on the caller passing real views.
    this.headerText = headerText;
    this.headerDivider = headerDivider;
    this.firstTintText = firstTintText;
    this.secondTintText = secondTintText;
    this.thirdTintText = thirdTintText;
    this.fourthTintText = fourthTintText;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.fourthLinearLayout = fourthLinearLayout;
    this.fifthLinearLayout = fifthLinearLayout;
    this.footerText = footerText;
    this.scrollContainer = scrollContainer;
    this.firstListView = firstListView;
    this.secondListView = secondListView;
    this.thirdListView = thirdListView;
    this.fourthListView = fourthListView;
    this.fifthListView = fifthListView;
    this.secondDivider = secondDivider;
    this.sixthTintText = sixthTintText;
    this.seventhTintText = seventhTintText;
    this.sixthLinearLayout = sixthLinearLayout;
    this.seventhLinearLayout = seventhLinearLayout;
    this.eighthLinearLayout = eighthLinearLayout;
    this.ninthLinearLayout = ninthLinearLayout;
    this.tenthLinearLayout = tenthLinearLayout;
    this.eleventhLinearLayout = eleventhLinearLayout;
    this.twelfthLinearLayout = twelfthLinearLayout;
    this.thirteenthLinearLayout = thirteenthLinearLayout;
    this.fourteenthLinearLayout = fourteenthLinearLayout;
    this.fifteenthLinearLayout = fifteenthLinearLayout;
    this.musicWindow = musicWindow;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.sixteenthLinearLayout = sixteenthLinearLayout;
    this.seventeenthLinearLayout = seventeenthLinearLayout;
    this.mainTabLayout = mainTabLayout;
    this.mainPager = mainPager;
    this.emptyText = emptyText;
    this.contentFrame = contentFrame;
    this.selectableTextOne = selectableTextOne;
    this.subTabLayout = subTabLayout;
    this.headerLayout = headerLayout;
    this.selectableTextTwo = selectableTextTwo;
    this.footerTextTwo = footerTextTwo;
    this.bottomPager = bottomPager;
  }

  /**
   * Every view field below is final and is set only by the constructor above.
   */
  @NonNull
  public final TextView headerText;

  /**
   * A divider typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View headerDivider;

  /**
   * Seven TintTextView fields are declared in this class, the first four here and two more further
   * down.
   */
  @NonNull
  public final TintTextView firstTintText;

  @NonNull
  public final TintTextView secondTintText;

  @NonNull
  public final TintTextView thirdTintText;

  @NonNull
  public final TintTextView fourthTintText;

  /**
   * Seventeen LinearLayout fields follow in groups. Their ordinal names follow declaration order
   * only and say nothing about where each sits in the layout.
   */
  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  @NonNull
  public final LinearLayout fifthLinearLayout;

  @NonNull
  public final TextView footerText;

  /**
   * Scrolling container of the app's CustomScrollView type.
   */
  @NonNull
  public final CustomScrollView scrollContainer;

  /**
   * Five NoScrollListview fields in a row, each assigned from the matching constructor parameter.
   */
  @NonNull
  public final NoScrollListview firstListView;

  @NonNull
  public final NoScrollListview secondListView;

  @NonNull
  public final NoScrollListview thirdListView;

  @NonNull
  public final NoScrollListview fourthListView;

  @NonNull
  public final NoScrollListview fifthListView;

  /**
   * The second divider, also typed as a plain View.
   */
  @NonNull
  public final View secondDivider;

  @NonNull
  public final TintTextView sixthTintText;

  @NonNull
  public final TintTextView seventhTintText;

  @NonNull
  public final LinearLayout sixthLinearLayout;

  @NonNull
  public final LinearLayout seventhLinearLayout;

  @NonNull
  public final LinearLayout eighthLinearLayout;

  @NonNull
  public final LinearLayout ninthLinearLayout;

  @NonNull
  public final LinearLayout tenthLinearLayout;

  @NonNull
  public final LinearLayout eleventhLinearLayout;

  @NonNull
  public final LinearLayout twelfthLinearLayout;

  @NonNull
  public final LinearLayout thirteenthLinearLayout;

  @NonNull
  public final LinearLayout fourteenthLinearLayout;

  @NonNull
  public final LinearLayout fifteenthLinearLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout sixteenthLinearLayout;

  @NonNull
  public final LinearLayout seventeenthLinearLayout;

  /**
   * The first of two TabLayout fields. The other is subTabLayout.
   */
  @NonNull
  public final TabLayout mainTabLayout;

  /**
   * This pager has the AutoHeightNokpiViewPager type from the utils package, while bottomPager has
   * the separate AutoHeightViewPager type, so the two are not interchangeable.
   */
  @NonNull
  public final AutoHeightNokpiViewPager mainPager;

  @NonNull
  public final TextView emptyText;

  /**
   * A FrameLayout field.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The first of two SelectableTextView fields from the ui package.
   */
  @NonNull
  public final SelectableTextView selectableTextOne;

  @NonNull
  public final TabLayout subTabLayout;

  /**
   * The only RelativeLayout field.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final SelectableTextView selectableTextTwo;

  @NonNull
  public final TextView footerTextTwo;

  @NonNull
  public final AutoHeightViewPager bottomPager;

  /**
   * Left abstract, so the implementing class decides whether setting the handler registers it or
   * schedules a rebind.
   */
  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    // Returns the stored field as it is. It is null before setEvent runs.
    return mEvent;
  }

  @NonNull
  public static ActivityBaseDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, so both inflate overloads share the deprecated path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout under root, attaching it only when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<ActivityBaseDetailBinding>inflateInternal(inflater, R.layout.activity_base_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseDetailBinding inflate(LayoutInflater inflater) {
    // Goes on with the default component to the detached overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseDetailBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and no attaching, the returned root is not part of any container.
    return ViewDataBinding.<ActivityBaseDetailBinding>inflateInternal(inflater, R.layout.activity_base_detail, null, false, component);
  }

  @NonNull
  public static ActivityBaseDetailBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseDetailBinding bind(@NonNull View view, Object component) {
    // view must be the root of this layout, because the binding is looked up under this layout's
    // id before the cast.
    return (ActivityBaseDetailBinding)bind(component, view, R.layout.activity_base_detail);
  }
}
