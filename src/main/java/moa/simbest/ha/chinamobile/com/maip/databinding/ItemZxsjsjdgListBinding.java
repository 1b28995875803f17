/*
 * Gives typed access to the views of the item_zxsjsjdg_list row, and static factories that inflate
 * that layout or bind a view already inflated from it. Each inflate or bind overload without a
 * component argument fills in DataBindingUtil's default component and calls the deprecated
 * overload that takes one. That overload hands R.layout.item_zxsjsjdg_list to ViewDataBinding. The
 * view fields are final and are set once by the constructor, which ItemZxsjsjdgListBindingImpl
 * calls with views taken from its mapped array.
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
 * Views of an audit document row: check icon, titles, subtitles, two information lines and four
 * buttons.
 */
public abstract class ItemZxsjsjdgListBinding extends ViewDataBinding {

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button3;

  @NonNull
  public final TextView button4;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView info3;

  @NonNull
  public final TextView info4;

  /**
   * Unlike the other view fields, this one is the row's root: the subclass fills it from slot 0 of
   * its mapped array, which holds the root itself.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line3;

  @NonNull
  public final LinearLayout line4;

  @NonNull
  public final LinearLayout line5;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Arguments are stored by position, so a caller must pass the sixteen views in exactly this
   * order. _localFieldCount goes to ViewDataBinding as the number of observed fields, which the
   * subclass gives as 0.
   */
  protected ItemZxsjsjdgListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button1, TextView button2, TextView button3, TextView button4, ImageView checkIcon,
      TextView info3, TextView info4, LinearLayout itemLayout, LinearLayout line2,
      LinearLayout line3, LinearLayout line4, LinearLayout line5, TextView subtitle1,
      TextView subtitle2, TextView title1, TextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.checkIcon = checkIcon;
    this.info3 = info3;
    this.info4 = info4;
    this.itemLayout = itemLayout;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.title1 = title1;
    this.title2 = title2;
  }

  /**
   * With attachToRoot false the parent only lends layout parameters and the row is not added to
   * it; with true the row is added to root at once.
   */
  @NonNull
  public static ItemZxsjsjdgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZxsjsjdgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemZxsjsjdgListBinding>inflateInternal(inflater, R.layout.item_zxsjsjdg_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemZxsjsjdgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the row comes back detached and takes its layout parameters
   * from whoever adds it later.
   */
  @NonNull
  @Deprecated
  public static ItemZxsjsjdgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemZxsjsjdgListBinding>inflateInternal(inflater, R.layout.item_zxsjsjdg_list, null, false, component);
  }

  @NonNull
  public static ItemZxsjsjdgListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout, passing the layout id along, and narrows the
   * result to this type.
   */
  @NonNull
  @Deprecated
  public static ItemZxsjsjdgListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemZxsjsjdgListBinding)bind(component, view, R.layout.item_zxsjsjdg_list);
  }
}
