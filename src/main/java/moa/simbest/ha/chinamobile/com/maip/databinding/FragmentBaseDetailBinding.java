/*
 * Holds typed references to the views of the fragment_base_detail layout and a bindable
 * ClickHandler that supplies their click listener. Static factories either inflate that layout or
 * attach to a view already inflated from it, and each one passes through ViewDataBinding, which
 * builds the concrete binding object. The constructor only stores the views it receives, so every
 * view field is final and set exactly once. Callers set the handler through setEvent, which is
 * implemented in the subclass and schedules a rebind; getEvent reads back the same protected
 * field.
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
import moa.simbest.ha.chinamobile.com.maip.utils.AutoHeightViewPager;

/**
 * Abstract because setEvent has no body here, so the object any factory returns must be a subclass
 * that implements it.
 */
public abstract class FragmentBaseDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView attatchTitle;

  @NonNull
  public final View baseLine;

  @NonNull
  public final View baseLine2;

  /**
   * One of the text views whose click listener the subclass reassigns on each binding pass, along
   * with phoneText, statusText, dateText and the three action texts.
   */
  @NonNull
  public final TintTextView nameText;

  @NonNull
  public final TintTextView phoneText;

  @NonNull
  public final TintTextView statusText;

  @NonNull
  public final TintTextView dateText;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView bmDetailLayoutTitle;

  @NonNull
  public final CustomScrollView bmDetailScroll;

  @NonNull
  public final NoScrollListview bmListAttatch;

  @NonNull
  public final NoScrollListview bmListHandler;

  @NonNull
  public final NoScrollListview bmListReply;

  @NonNull
  public final NoScrollListview bmListSuggest;

  @NonNull
  public final TintTextView actionOneText;

  @NonNull
  public final TintTextView actionTwoText;

  @NonNull
  public final LinearLayout baseInfoLayout;

  @NonNull
  public final LinearLayout moreInfoLayout;

  @NonNull
  public final LinearLayout moreInfoLayout2;

  @NonNull
  public final LinearLayout moreInfoLayoutAdd;

  @NonNull
  public final LinearLayout todoLayout;

  @NonNull
  public final LinearLayout todoLayout2;

  @NonNull
  public final TextView handlerTitle;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final TextView replyTitle;

  /**
   * Root of the inflated layout; the subclass fills it from binding slot 0.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final SelectableTextView subtitleValue;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleRelativeLayout;

  @NonNull
  public final SelectableTextView titleValue;

  @NonNull
  public final TextView actionThreeText;

  @NonNull
  public final AutoHeightViewPager viewPager;

  /**
   * Stays null until setEvent is called. It is marked Bindable so a change can be announced to
   * property-change listeners, and getEvent returns it unchanged.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Parameter order must match the order in which the subclass passes its views, because every
   * argument is stored as given. _localFieldCount sizes the observable slots that the superclass
   * tracks; the subclass passes 1, for the event handler.
   */
  protected FragmentBaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attatchTitle, View baseLine, View baseLine2, TintTextView nameText,
      TintTextView phoneText, TintTextView statusText, TintTextView dateText,
      LinearLayout nameLayout, LinearLayout phoneLayout, LinearLayout statusLayout,
      LinearLayout dateLayout, TextView bmDetailLayoutTitle, CustomScrollView bmDetailScroll,
      NoScrollListview bmListAttatch, NoScrollListview bmListHandler,
      NoScrollListview bmListReply, NoScrollListview bmListSuggest, TintTextView actionOneText,
      TintTextView actionTwoText, LinearLayout baseInfoLayout, LinearLayout moreInfoLayout,
      LinearLayout moreInfoLayout2, LinearLayout moreInfoLayoutAdd, LinearLayout todoLayout,
      LinearLayout todoLayout2, TextView handlerTitle, LinearLayout layContent,
      TextView replyTitle, FrameLayout rootLayout, SelectableTextView subtitleValue,
      TabLayout tabLayout, RelativeLayout titleRelativeLayout, SelectableTextView titleValue,
      TextView actionThreeText, AutoHeightViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attatchTitle = attatchTitle;
    this.baseLine = baseLine;
    this.baseLine2 = baseLine2;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.nameLayout = nameLayout;
    this.phoneLayout = phoneLayout;
    this.statusLayout = statusLayout;
    this.dateLayout = dateLayout;
    this.bmDetailLayoutTitle = bmDetailLayoutTitle;
    this.bmDetailScroll = bmDetailScroll;
    this.bmListAttatch = bmListAttatch;
    this.bmListHandler = bmListHandler;
    this.bmListReply = bmListReply;
    this.bmListSuggest = bmListSuggest;
    this.actionOneText = actionOneText;
    this.actionTwoText = actionTwoText;
    this.baseInfoLayout = baseInfoLayout;
    this.moreInfoLayout = moreInfoLayout;
    this.moreInfoLayout2 = moreInfoLayout2;
    this.moreInfoLayoutAdd = moreInfoLayoutAdd;
    this.todoLayout = todoLayout;
    this.todoLayout2 = todoLayout2;
    this.handlerTitle = handlerTitle;
    this.layContent = layContent;
    this.replyTitle = replyTitle;
    this.rootLayout = rootLayout;
    this.subtitleValue = subtitleValue;
    this.tabLayout = tabLayout;
    this.titleRelativeLayout = titleRelativeLayout;
    this.titleValue = titleValue;
    this.actionThreeText = actionThreeText;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the handler, mark the binding dirty and request a rebind. Passing null
   * is accepted, and after the next pass the listened views have no click listener.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  /**
   * Uses the process-wide default DataBindingComponent. When attachToRoot is false, root only
   * supplies layout parameters and the inflated view is not added to it.
   */
  @NonNull
  public static FragmentBaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets callers pass their own component; inflateInternal inflates R.layout.fragment_base_detail
   * and wraps the result in this binding type.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseDetailBinding>inflateInternal(inflater, R.layout.fragment_base_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static FragmentBaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument overload with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseDetailBinding>inflateInternal(inflater, R.layout.fragment_base_detail, null, false, component);
  }

  /**
   * Binds an existing view, which must have been inflated from fragment_base_detail; the layout id
   * is passed along so ViewDataBinding can match the view to this layout.
   */
  public static FragmentBaseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on that layout match producing a FragmentBaseDetailBinding subclass.
   */
  @Deprecated
  public static FragmentBaseDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBaseDetailBinding)bind(component, view, R.layout.fragment_base_detail);
  }
}
