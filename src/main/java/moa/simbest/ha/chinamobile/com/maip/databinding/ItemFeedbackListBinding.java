/*
 * Exposes the views of a feedback list row as final fields: three text views, a frame layout and a
 * BadgeView from this app's ui package. Static factories inflate item_feedback_list or bind an
 * existing view of it. The protected constructor is the only place the fields are set, so a
 * subclass must pass its views in the declared order. The factories route through inflateInternal
 * or bind with the layout id, and the overloads without a component use DataBindingUtil's default.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.ui.BadgeView;

/**
 * Views of a feedback row: title, department, date and the attachment badge.
 */
public abstract class ItemFeedbackListBinding extends ViewDataBinding {

  /**
   * This custom view type is assigned like the standard ones; the subclass casts its slot to
   * BadgeView.
   */
  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final FrameLayout feedBackFl;

  @NonNull
  public final TextView itemPmApartment;

  @NonNull
  public final TextView itemPmDate;

  @NonNull
  public final TextView itemPmTitle;

  /**
   * Parameters follow the alphabetical order of the field names. The subclass casts its mapped
   * slots to match, so adding a view means changing both constructors.
   */
  protected ItemFeedbackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView badgeView, FrameLayout feedBackFl, TextView itemPmApartment, TextView itemPmDate,
      TextView itemPmTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.feedBackFl = feedBackFl;
    this.itemPmApartment = itemPmApartment;
    this.itemPmDate = itemPmDate;
    this.itemPmTitle = itemPmTitle;
  }

  @NonNull
  public static ItemFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is added to root straight away; with false, root only lends
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackListBinding>inflateInternal(inflater, R.layout.item_feedback_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated with no parent and left detached.
    return ViewDataBinding.<ItemFeedbackListBinding>inflateInternal(inflater, R.layout.item_feedback_list, null, false, component);
  }

  @NonNull
  public static ItemFeedbackListBinding bind(@NonNull View view) {
    // Binds a view already inflated from item_feedback_list, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of item_feedback_list.
    return (ItemFeedbackListBinding)bind(component, view, R.layout.item_feedback_list);
  }
}
