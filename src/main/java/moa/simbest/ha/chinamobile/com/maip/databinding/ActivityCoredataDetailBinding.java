/*
 * Holds references to the views of the activity_coredata_detail layout, which shows a
 * MeetingDetailBean, together with a ClickHandler for its click targets. The constructor takes
 * every view in a fixed order and copies it into the matching final field, so callers can reach
 * the views without findViewById. inflate builds the tree from the layout and bind attaches to an
 * existing one, both through the data binding library. The abstract setters leave storing the
 * variables and refreshing the views to the concrete subclass.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * The two NoScrollListview fields and the rows rowAttendees and rowFiles are only referenced here;
 * this class sets no adapter and no listener on them.
 */
public abstract class ActivityCoredataDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final NoScrollListview listFirst;

  @NonNull
  public final NoScrollListview listSecond;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView placeText;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView hostText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RelativeLayout rowAttendees;

  @NonNull
  public final RelativeLayout rowFiles;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView creatorText;

  @NonNull
  public final TextView deptText;

  @NonNull
  public final TextView levelText;

  /**
   * Stored by the subclass's setEvent. getEvent returns it as is, or null when none has been set.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The meeting shown on the screen. It is null until setModel has stored one, and getModel
   * returns the same reference.
   */
  @Bindable
  protected MeetingDetailBean mModel;

  /**
   * Arguments arrive in a fixed order that the subclass must follow. A swapped pair of the many
   * same-typed TextViews would compile and silently bind the wrong views.
   */
  protected ActivityCoredataDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, LinearLayout layoutTop, LinearLayout layoutBottom,
      ScrollView scrollContainer, NoScrollListview listFirst, NoScrollListview listSecond,
      TextView dateText, TextView placeText, TextView subjectText, TextView hostText,
      TextView statusText, RelativeLayout rowAttendees, RelativeLayout rowFiles, TextView noteText,
      TextView remarkText, TextView timeText, TextView creatorText, TextView deptText,
      TextView levelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.scrollContainer = scrollContainer;
    this.listFirst = listFirst;
    this.listSecond = listSecond;
    this.dateText = dateText;
    this.placeText = placeText;
    this.subjectText = subjectText;
    this.hostText = hostText;
    this.statusText = statusText;
    this.rowAttendees = rowAttendees;
    this.rowFiles = rowFiles;
    this.noteText = noteText;
    this.remarkText = remarkText;
    this.timeText = timeText;
    this.creatorText = creatorText;
    this.deptText = deptText;
    this.levelText = levelText;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  /**
   * Abstract, so any view refresh after a new model depends on the subclass marking it dirty.
   */
  public abstract void setModel(@Nullable MeetingDetailBean model);

  @Nullable
  public MeetingDetailBean getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component. attachToRoot chooses between adding the tree to root and
   * only borrowing its layout parameters.
   */
  @NonNull
  public static ActivityCoredataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoredataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityCoredataDetailBinding>inflateInternal(inflater, R.layout.activity_coredata_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the returned root is unattached.
   */
  @NonNull
  public static ActivityCoredataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoredataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityCoredataDetailBinding>inflateInternal(inflater, R.layout.activity_coredata_detail, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_coredata_detail rather than inflating it again.
   */
  public static ActivityCoredataDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because the base bind returns the general ViewDataBinding type; the layout
   * id selects the binding for this layout.
   */
  @Deprecated
  public static ActivityCoredataDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityCoredataDetailBinding)bind(bindingComponent, view, R.layout.activity_coredata_detail);
  }
}
