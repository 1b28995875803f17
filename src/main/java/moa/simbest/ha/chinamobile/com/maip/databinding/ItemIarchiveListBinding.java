/*
 * Gives typed access to the views of layout item_iarchive_list, each kept in a final field that
 * the protected constructor fills once. Instances come only from the static inflate and bind
 * methods, and each of them ends in a ViewDataBinding call carrying R.layout.item_iarchive_list.
 * The overloads without a component argument pass DataBindingUtil's default component.
 * ItemIarchiveListBindingImpl is the subclass that finds the views and calls the constructor.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of an archive list row: check box, titles, subtitles, two text lines and four buttons.
 */
public abstract class ItemIarchiveListBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnFirst;

  @NonNull
  public final TextView btnFourth;

  @NonNull
  public final TextView btnSecond;

  @NonNull
  public final TextView btnThird;

  @NonNull
  public final ImageView imgCheckbox;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutLine3;

  @NonNull
  public final LinearLayout layoutLine4;

  @NonNull
  public final LinearLayout layoutSubtitle;

  @NonNull
  public final TextView tvLine3;

  @NonNull
  public final TextView tvLine4;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitle2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * The view parameters follow the field names in alphabetical order, not their place in the
   * layout, so a subclass must pair each view with its parameter by name. Swapping two arguments
   * of the same widget type would still compile but would put the wrong view in a field. The first
   * three arguments go to ViewDataBinding unchanged.
   */
  protected ItemIarchiveListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnFirst, TextView btnFourth, TextView btnSecond, TextView btnThird,
      ImageView imgCheckbox, LinearLayout layoutButtons, LinearLayout layoutContent,
      LinearLayout layoutLine3, LinearLayout layoutLine4, LinearLayout layoutSubtitle,
      TextView tvLine3, TextView tvLine4, TextView tvSubtitle, TextView tvSubtitle2,
      TextView tvTitle, TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirst = btnFirst;
    this.btnFourth = btnFourth;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.imgCheckbox = imgCheckbox;
    this.layoutButtons = layoutButtons;
    this.layoutContent = layoutContent;
    this.layoutLine3 = layoutLine3;
    this.layoutLine4 = layoutLine4;
    this.layoutSubtitle = layoutSubtitle;
    this.tvLine3 = tvLine3;
    this.tvLine4 = tvLine4;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * LayoutInflater uses root to build the row's layout params even when attachToRoot is false, and
   * in that case the returned view is not yet a child of root.
   */
  @NonNull
  public static ItemIarchiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflation with a parent argument ends in this call. The component may be null.
   */
  @NonNull
  @Deprecated
  public static ItemIarchiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIarchiveListBinding>inflateInternal(inflater, R.layout.item_iarchive_list, root, attachToRoot, component);
  }

  /**
   * With no parent, the row gets no layout params from a container until it is added to one.
   */
  @NonNull
  public static ItemIarchiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIarchiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemIarchiveListBinding>inflateInternal(inflater, R.layout.item_iarchive_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_iarchive_list, using the default component.
   */
  @NonNull
  public static ItemIarchiveListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the ViewDataBinding that bind returns for this layout id to this type.
   */
  @NonNull
  @Deprecated
  public static ItemIarchiveListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemIarchiveListBinding)bind(component, view, R.layout.item_iarchive_list);
  }
}
