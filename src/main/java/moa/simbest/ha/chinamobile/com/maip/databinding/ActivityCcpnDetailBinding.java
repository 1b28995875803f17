/*
 * Gives typed access to the views of the activity_ccpn_detail layout and holds one bindable
 * ClickHandler, mEvent. The static inflate and bind methods pass the layout resource to
 * ViewDataBinding. ViewDataBinding builds the concrete subclass, which hands the views it finds to
 * the protected constructor, and the constructor stores them in the final fields. Callers then
 * supply a ClickHandler through the abstract setEvent; the subclass stores it in mEvent, and
 * getEvent reads it back. The overloads that take a component argument pass it straight through,
 * and the shorter overloads fill in DataBindingUtil's default component.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView;

@SuppressWarnings("unchecked")
public abstract class ActivityCcpnDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleLayout;

  @NonNull
  public final LinearLayout fromLayout;

  @NonNull
  public final LinearLayout xiebanLayout;

  @NonNull
  public final LinearLayout csLayout;

  /**
   * The subclass fills this field from the view with layout id bm_detail_scroll, so the field name
   * does not follow the id.
   */
  @NonNull
  public final CustomScrollView scrollView;

  /**
   * Filled from the view with id bm_list_attatch; attachmentList2 below comes from
   * bm_list_attatch2.
   */
  @NonNull
  public final NoScrollListview attachmentList;

  @NonNull
  public final NoScrollListview attachmentList2;

  /**
   * Filled from the view with id bm_list_suggest.
   */
  @NonNull
  public final NoScrollListview suggestList;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final ImageView chaosongIcon;

  @NonNull
  public final SelectableTextView csTruenameList;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final LinearLayout themeLayout;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final EditText exampleName;

  @NonNull
  public final EditText exampleRemark;

  @NonNull
  public final SelectableTextView fromCompany;

  @NonNull
  public final SelectableTextView fromEndDate;

  @NonNull
  public final SelectableTextView fromHandset;

  @NonNull
  public final SelectableTextView fromTruename;

  @NonNull
  public final LinearLayout bmLayoutU;

  @NonNull
  public final LinearLayout bmLayoutV;

  @NonNull
  public final RelativeLayout bmRelativeW;

  @NonNull
  public final RelativeLayout bmRelativeX;

  @NonNull
  public final LinearLayout bmLayoutY;

  @NonNull
  public final LinearLayout bmLayoutZ;

  /**
   * Filled from the view with id list_banliren, and feedbackList below from list_feedback.
   */
  @NonNull
  public final NoScrollListview banlirenList;

  @NonNull
  public final NoScrollListview feedbackList;

  @NonNull
  public final ImageView remarkIcon;

  @NonNull
  public final SelectableTextView subtitleValue;

  @NonNull
  public final TextView tempRemark;

  @NonNull
  public final TextView tempTheme;

  @NonNull
  public final ImageView themeIcon;

  @NonNull
  public final SelectableTextView titleValue;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageView xiebanIcon;

  @NonNull
  public final SelectableTextView xiebanTruename;

  /**
   * Holds the click handler whose listener the subclass sets on the clickable views. It stays null
   * until setEvent is called, and while it is null those views get a null listener.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Stores the views found in the inflated layout. The subclass passes them in exactly this
   * parameter order, so adding or moving a view means changing this list and the subclass's call
   * together. _localFieldCount is the number of observable slots the base class reserves; the
   * subclass passes 1, for the click handler.
   */
  protected ActivityCcpnDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLayout, LinearLayout fromLayout, LinearLayout xiebanLayout, LinearLayout csLayout,
      CustomScrollView scrollView, NoScrollListview attachmentList, NoScrollListview attachmentList2,
      NoScrollListview suggestList, TextView submitText, ImageView chaosongIcon,
      SelectableTextView csTruenameList, ImageView dateIcon, LinearLayout themeLayout,
      LinearLayout remarkLayout, EditText exampleName, EditText exampleRemark,
      SelectableTextView fromCompany, SelectableTextView fromEndDate, SelectableTextView fromHandset,
      SelectableTextView fromTruename, LinearLayout bmLayoutU, LinearLayout bmLayoutV,
      RelativeLayout bmRelativeW, RelativeLayout bmRelativeX, LinearLayout bmLayoutY,
      LinearLayout bmLayoutZ, NoScrollListview banlirenList, NoScrollListview feedbackList,
      ImageView remarkIcon, SelectableTextView subtitleValue, TextView tempRemark, TextView tempTheme,
      ImageView themeIcon, SelectableTextView titleValue, TextView bottomText, ImageView xiebanIcon,
      SelectableTextView xiebanTruename) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.fromLayout = fromLayout;
    this.xiebanLayout = xiebanLayout;
    this.csLayout = csLayout;
    this.scrollView = scrollView;
    this.attachmentList = attachmentList;
    this.attachmentList2 = attachmentList2;
    this.suggestList = suggestList;
    this.submitText = submitText;
    this.chaosongIcon = chaosongIcon;
    this.csTruenameList = csTruenameList;
    this.dateIcon = dateIcon;
    this.themeLayout = themeLayout;
    this.remarkLayout = remarkLayout;
    this.exampleName = exampleName;
    this.exampleRemark = exampleRemark;
    this.fromCompany = fromCompany;
    this.fromEndDate = fromEndDate;
    this.fromHandset = fromHandset;
    this.fromTruename = fromTruename;
    this.bmLayoutU = bmLayoutU;
    this.bmLayoutV = bmLayoutV;
    this.bmRelativeW = bmRelativeW;
    this.bmRelativeX = bmRelativeX;
    this.bmLayoutY = bmLayoutY;
    this.bmLayoutZ = bmLayoutZ;
    this.banlirenList = banlirenList;
    this.feedbackList = feedbackList;
    this.remarkIcon = remarkIcon;
    this.subtitleValue = subtitleValue;
    this.tempRemark = tempRemark;
    this.tempTheme = tempTheme;
    this.themeIcon = themeIcon;
    this.titleValue = titleValue;
    this.bottomText = bottomText;
    this.xiebanIcon = xiebanIcon;
    this.xiebanTruename = xiebanTruename;
  }

  /**
   * The subclass stores the handler in mEvent, registers for its change events and schedules a
   * rebind that re-applies its click listener.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  /**
   * Returns the handler last given to setEvent, or null if none has been set.
   */
  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  /**
   * Inflates under root with the default component. When attachToRoot is false, root only supplies
   * layout parameters and the caller must add the returned root view.
   */
  @NonNull
  public static ActivityCcpnDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCcpnDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the activity_ccpn_detail resource to inflateInternal, which inflates it and returns
    // the binding built for it; component may be null.
    return ViewDataBinding.<ActivityCcpnDetailBinding>inflateInternal(inflater, R.layout.activity_ccpn_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout parameters until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ActivityCcpnDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCcpnDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityCcpnDetailBinding>inflateInternal(inflater, R.layout.activity_ccpn_detail, null, false, component);
  }

  /**
   * Wraps an already inflated activity_ccpn_detail view, using the default component.
   */
  public static ActivityCcpnDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCcpnDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against the activity_ccpn_detail layout id and casts it to
    // this type.
    return (ActivityCcpnDetailBinding)bind(component, view, R.layout.activity_ccpn_detail);
  }
}
