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
 * Views of a reward list row: check icon, title, subtitle, three two-column lines, divider and
 * four buttons.
 */
public abstract class ItemRewmpListBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView checkIcon;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView fourthButton;

  @NonNull
  public final LinearLayout line3Layout;

  @NonNull
  public final TextView line3SecondText;

  @NonNull
  public final TextView line3Text;

  @NonNull
  public final LinearLayout line4Layout;

  @NonNull
  public final TextView line4SecondText;

  @NonNull
  public final TextView line4Text;

  @NonNull
  public final LinearLayout line5Layout;

  @NonNull
  public final TextView line5SecondText;

  @NonNull
  public final TextView line5Text;

  /**
   * Filled from slot 0 of the mapped views, the layout's root, so it is the same object as the
   * binding's root view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final LinearLayout subtitleLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView thirdButton;

  @NonNull
  public final TextView titleText;

  /**
   * The twenty views are taken in alphabetical order of field name, not layout order; a subclass
   * passing them in any other order would put a view in the wrong field or fail its cast.
   */
  protected ItemRewmpListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonLayout, ImageView checkIcon, View divider, TextView firstButton,
      TextView fourthButton, LinearLayout line3Layout, TextView line3SecondText, TextView line3Text,
      LinearLayout line4Layout, TextView line4SecondText, TextView line4Text,
      LinearLayout line5Layout, TextView line5SecondText, TextView line5Text,
      LinearLayout rootLayout, TextView secondButton, LinearLayout subtitleLayout,
      TextView subtitleText, TextView thirdButton, TextView titleText) {
    // The parent stores the component and root before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.checkIcon = checkIcon;
    this.divider = divider;
    this.firstButton = firstButton;
    this.fourthButton = fourthButton;
    this.line3Layout = line3Layout;
    this.line3SecondText = line3SecondText;
    this.line3Text = line3Text;
    this.line4Layout = line4Layout;
    this.line4SecondText = line4SecondText;
    this.line4Text = line4Text;
    this.line5Layout = line5Layout;
    this.line5SecondText = line5SecondText;
    this.line5Text = line5Text;
    this.rootLayout = rootLayout;
    this.secondButton = secondButton;
    this.subtitleLayout = subtitleLayout;
    this.subtitleText = subtitleText;
    this.thirdButton = thirdButton;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemRewmpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through with the default component; attachToRoot true adds the
    // new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewmpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_rewmp_list by resource id and returns the binding for it.
    return ViewDataBinding.<ItemRewmpListBinding>inflateInternal(inflater, R.layout.item_rewmp_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRewmpListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewmpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach give a detached root whose layout_ attributes are not resolved
    // against a parent.
    return ViewDataBinding.<ItemRewmpListBinding>inflateInternal(inflater, R.layout.item_rewmp_list, null, false, component);
  }

  @NonNull
  public static ItemRewmpListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewmpListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_rewmp_list; the layout id picks the
    // binding class.
    return (ItemRewmpListBinding)bind(component, view, R.layout.item_rewmp_list);
  }
}
