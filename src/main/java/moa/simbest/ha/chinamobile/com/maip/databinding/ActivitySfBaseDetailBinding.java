/*
 * Exposes typed references to the twenty-five views of the activity_sf_base_detail layout: eight
 * action views, scroll and list views, title and subtitle text, several content layouts and a
 * bottom button. It also holds one bindable click handler. Static inflate overloads build the
 * layout from a LayoutInflater, and bind overloads attach to an already inflated root. Each
 * overload that omits the component forwards to its twin with DataBindingUtil's default component,
 * and those reach ViewDataBinding.inflateInternal or the base bind with this layout's resource id.
 * The concrete subclass assigns the views through the positional constructor and implements
 * setEvent, while getEvent returns the shared mEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView;

public abstract class ActivitySfBaseDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView attatchTitle;

  /**
   * Typed only as View, so callers can use just plain View operations such as visibility on it;
   * bottomLine is the same.
   */
  @NonNull
  public final View baseLine;

  @NonNull
  public final TintTextView firstAction;

  @NonNull
  public final TintTextView secondAction;

  @NonNull
  public final TintTextView thirdAction;

  @NonNull
  public final TintTextView fourthAction;

  /**
   * Unlike the other actions this one and sixthAction are LinearLayouts, so code that treats all
   * actions as TintTextView must handle them separately.
   */
  @NonNull
  public final LinearLayout fifthAction;

  @NonNull
  public final LinearLayout sixthAction;

  @NonNull
  public final CustomScrollView bmDetailScroll;

  /**
   * NoScrollListview is the type used for both the attachment and the suggestion lists.
   */
  @NonNull
  public final NoScrollListview bmListAttatch;

  @NonNull
  public final NoScrollListview bmListSuggest;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TintTextView seventhAction;

  @NonNull
  public final TintTextView eighthAction;

  @NonNull
  public final LinearLayout detailBaseinfoLayout;

  @NonNull
  public final LinearLayout detailBottomLayout;

  @NonNull
  public final LinearLayout detailMoreinfoLayout;

  @NonNull
  public final LinearLayout detailMoreinfoLayout2;

  @NonNull
  public final LinearLayout detailMoreinfoLayoutAdd;

  @NonNull
  public final LinearLayout detailTodoLayout;

  @NonNull
  public final LinearLayout detailTodoLayout2;

  @NonNull
  public final SelectableTextView subtitleValue;

  @NonNull
  public final RelativeLayout titleRelativelayout;

  @NonNull
  public final SelectableTextView titleValue;

  @NonNull
  public final TextView bottomButton;

  /**
   * Written by the subclass's setEvent; read back unchanged by getEvent.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The twenty-five view parameters are positional and their order differs from the field groups
   * in the layout, so a subclass must pass them in exactly this order; swapping two of the same
   * type, such as firstAction and secondAction, still compiles but wires the wrong view to a
   * field.
   */
  protected ActivitySfBaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attatchTitle, View baseLine, TintTextView firstAction, TintTextView secondAction,
      TintTextView thirdAction, TintTextView fourthAction, LinearLayout fifthAction,
      LinearLayout sixthAction, CustomScrollView bmDetailScroll, NoScrollListview bmListAttatch,
      NoScrollListview bmListSuggest, View bottomLine, TintTextView seventhAction,
      TintTextView eighthAction, LinearLayout detailBaseinfoLayout, LinearLayout detailBottomLayout,
      LinearLayout detailMoreinfoLayout, LinearLayout detailMoreinfoLayout2,
      LinearLayout detailMoreinfoLayoutAdd, LinearLayout detailTodoLayout,
      LinearLayout detailTodoLayout2, SelectableTextView subtitleValue,
      RelativeLayout titleRelativelayout, SelectableTextView titleValue, TextView bottomButton) {
    // The base constructor runs first so ViewDataBinding has reserved its observer slots before
    // any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.attatchTitle = attatchTitle;
    this.baseLine = baseLine;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.fourthAction = fourthAction;
    this.fifthAction = fifthAction;
    this.sixthAction = sixthAction;
    this.bmDetailScroll = bmDetailScroll;
    this.bmListAttatch = bmListAttatch;
    this.bmListSuggest = bmListSuggest;
    this.bottomLine = bottomLine;
    this.seventhAction = seventhAction;
    this.eighthAction = eighthAction;
    this.detailBaseinfoLayout = detailBaseinfoLayout;
    this.detailBottomLayout = detailBottomLayout;
    this.detailMoreinfoLayout = detailMoreinfoLayout;
    this.detailMoreinfoLayout2 = detailMoreinfoLayout2;
    this.detailMoreinfoLayoutAdd = detailMoreinfoLayoutAdd;
    this.detailTodoLayout = detailTodoLayout;
    this.detailTodoLayout2 = detailTodoLayout2;
    this.subtitleValue = subtitleValue;
    this.titleRelativelayout = titleRelativelayout;
    this.titleValue = titleValue;
    this.bottomButton = bottomButton;
  }

  /**
   * Left to the subclass, which decides whether storing a handler also registers it for change
   * notifications and schedules a rebind.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  /**
   * Passing attachToParent true adds the root to parent immediately; with false the caller must
   * add the returned root view itself.
   */
  @NonNull
  public static ActivitySfBaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySfBaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySfBaseDetailBinding>inflateInternal(inflater, R.layout.activity_sf_base_detail, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySfBaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent is passed as null and attachToParent as false, so the root is neither added to a
   * container nor given parent-derived layout parameters.
   */
  @Deprecated
  @NonNull
  public static ActivitySfBaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySfBaseDetailBinding>inflateInternal(inflater, R.layout.activity_sf_base_detail, null, false, component);
  }

  /**
   * Works only on a view that is the root of an activity_sf_base_detail hierarchy; the base result
   * is cast to this type.
   */
  public static ActivitySfBaseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySfBaseDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySfBaseDetailBinding)bind(component, view, R.layout.activity_sf_base_detail);
  }
}
