/*
 * Declares typed references to the views of the activity_meeting_detail layout, together with two
 * bindable variables: a MeetingDetailBean model and a ClickHandler event. It also provides static
 * factories that inflate or attach that layout. A subclass looks up the views, passes them to the
 * constructor in parameter order, and implements setModel and setEvent. Callers obtain a binding
 * from inflate or bind, set the model and event, and then reach individual views through the
 * public final fields.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingDetailBean;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;

public abstract class ActivityMeetingDetailBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never changes afterward.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ScrollView contentScroll;

  /**
   * firstList and secondList have the type NoScrollListview from the app's ui package.
   */
  @NonNull
  public final NoScrollListview firstList;

  @NonNull
  public final NoScrollListview secondList;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final EditText inputTwo;

  @NonNull
  public final EditText inputThree;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final RelativeLayout panelOne;

  @NonNull
  public final RelativeLayout panelTwo;

  @NonNull
  public final RelativeLayout panelThree;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueFive;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView actionText;

  @Bindable
  protected MeetingDetailBean mModel;

  /**
   * Click handler set through the subclass's setEvent and returned by getEvent.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Arguments arrive in a fixed order that must match the subclass's call. Swapping two views of
   * the same type, such as two TextViews, would still compile but would attach each reference to
   * the wrong view.
   */
  protected ActivityMeetingDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText, LinearLayout leftLayout, LinearLayout rightLayout,
      ScrollView contentScroll, NoScrollListview firstList, NoScrollListview secondList,
      TextView statusText, TextView subtitleText, EditText inputOne, EditText inputTwo,
      EditText inputThree, TextView labelOne, TextView labelTwo, TextView labelThree,
      TextView labelFour, RelativeLayout panelOne, RelativeLayout panelTwo,
      RelativeLayout panelThree, ImageView iconOne, ImageView iconTwo, TextView valueOne,
      TextView valueTwo, TextView valueThree, TextView valueFour, TextView valueFive, ImageView icon,
      TextView footerText, TextView actionText) {
    // The base class records the binding component, root view and number of observable slots
    // before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.contentScroll = contentScroll;
    this.firstList = firstList;
    this.secondList = secondList;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.inputThree = inputThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.icon = icon;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  /**
   * Returns the model last stored in mModel, or null if none has been stored.
   */
  public MeetingDetailBean getModel() {
    return this.mModel;
  }

  public abstract void setModel(MeetingDetailBean model);

  public ClickHandler getEvent() {
    return this.mEvent;
  }

  public abstract void setEvent(ClickHandler event);

  @NonNull
  public static ActivityMeetingDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMeetingDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component, when non-null, supplies binding adapters to the inflated binding; the layout
    // id fixes which XML is inflated.
    return ViewDataBinding.<ActivityMeetingDetailBinding>inflateInternal(inflater, R.layout.activity_meeting_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeetingDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMeetingDetailBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the root view itself.
    return ViewDataBinding.<ActivityMeetingDetailBinding>inflateInternal(inflater, R.layout.activity_meeting_detail, null, false, component);
  }

  public static ActivityMeetingDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeetingDetailBinding bind(View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_meeting_detail layout.
    return (ActivityMeetingDetailBinding)bind(component, view, R.layout.activity_meeting_detail);
  }
}
