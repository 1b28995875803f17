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
 * Views of a control-list row: the check image, two titles, up to six text lines and four buttons.
 */
public abstract class ItemCwnkKzdListBinding extends ViewDataBinding {

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button3;

  @NonNull
  public final TextView button4;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final LinearLayout line3Layout;

  @NonNull
  public final TextView line3Text;

  @NonNull
  public final LinearLayout line4Layout;

  @NonNull
  public final TextView line4Text;

  @NonNull
  public final LinearLayout line5Layout;

  @NonNull
  public final TextView line5Text;

  @NonNull
  public final LinearLayout line6Layout;

  @NonNull
  public final TextView line6Text;

  @NonNull
  public final LinearLayout line7Layout;

  @NonNull
  public final TextView line7Text;

  @NonNull
  public final LinearLayout line8Layout;

  @NonNull
  public final TextView line8Text;

  @NonNull
  public final LinearLayout subTitleLayout;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView title1Text;

  @NonNull
  public final TextView title2Text;

  /**
   * The twenty-three views arrive in alphabetical order of field name, from button1 to title2Text.
   * A subclass must pass them in exactly this order: many share a type, so a swap would compile
   * yet bind the wrong view.
   */
  protected ItemCwnkKzdListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button1, TextView button2, TextView button3, TextView button4,
      LinearLayout buttonLayout, ImageView checkImage, LinearLayout itemContainer,
      LinearLayout line3Layout, TextView line3Text, LinearLayout line4Layout, TextView line4Text,
      LinearLayout line5Layout, TextView line5Text, LinearLayout line6Layout, TextView line6Text,
      LinearLayout line7Layout, TextView line7Text, LinearLayout line8Layout, TextView line8Text,
      LinearLayout subTitleLayout, TextView subTitleText, TextView title1Text,
      TextView title2Text) {
    // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.buttonLayout = buttonLayout;
    this.checkImage = checkImage;
    this.itemContainer = itemContainer;
    this.line3Layout = line3Layout;
    this.line3Text = line3Text;
    this.line4Layout = line4Layout;
    this.line4Text = line4Text;
    this.line5Layout = line5Layout;
    this.line5Text = line5Text;
    this.line6Layout = line6Layout;
    this.line6Text = line6Text;
    this.line7Layout = line7Layout;
    this.line7Text = line7Text;
    this.line8Layout = line8Layout;
    this.line8Text = line8Text;
    this.subTitleLayout = subTitleLayout;
    this.subTitleText = subTitleText;
    this.title1Text = title1Text;
    this.title2Text = title2Text;
  }

  @NonNull
  public static ItemCwnkKzdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCwnkKzdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the row
    // later.
    return ViewDataBinding.<ItemCwnkKzdListBinding>inflateInternal(inflater, R.layout.item_cwnk_kzd_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCwnkKzdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCwnkKzdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from its XML width and height.
    return ViewDataBinding.<ItemCwnkKzdListBinding>inflateInternal(inflater, R.layout.item_cwnk_kzd_list, null, false, component);
  }

  @NonNull
  public static ItemCwnkKzdListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCwnkKzdListBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view inflated from item_cwnk_kzd_list into a binding instead of inflating a
    // new one.
    return (ItemCwnkKzdListBinding)bind(component, view, R.layout.item_cwnk_kzd_list);
  }
}
