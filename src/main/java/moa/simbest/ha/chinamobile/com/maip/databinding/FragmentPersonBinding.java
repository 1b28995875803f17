package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Holds the views of fragment_person and two variables, event and person, which subclasses apply
 * through the abstract setters.
 */
public abstract class FragmentPersonBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvDept;

  @NonNull
  public final android.widget.TextView tvPhone;

  @NonNull
  public final android.widget.LinearLayout llHeader;

  @NonNull
  public final cn.bingoogolapple.badgeview.BGABadgeTextView badgeMessage;

  @NonNull
  public final moa.simbest.ha.chinamobile.com.maip.ui.CircleImageView ivAvatar;

  @NonNull
  public final android.widget.RelativeLayout rlItemOne;

  @NonNull
  public final android.widget.TextView tvItemOne;

  @NonNull
  public final android.widget.TextView tvItemTwo;

  @NonNull
  public final android.widget.TextView tvItemThree;

  @NonNull
  public final cn.bingoogolapple.badgeview.BGABadgeTextView badgeItemTwo;

  @NonNull
  public final android.widget.TextView tvItemFour;

  @NonNull
  public final android.widget.RelativeLayout rlItemTwo;

  @NonNull
  public final cn.bingoogolapple.badgeview.BGABadgeTextView badgeItemThree;

  @NonNull
  public final android.widget.ImageView ivIconOne;

  @NonNull
  public final android.widget.ImageView ivIconTwo;

  @NonNull
  public final com.bilibili.magicasakura.widgets.TintSwitchCompat switchCompat;

  @NonNull
  public final android.widget.TextView tvItemFive;

  @NonNull
  public final android.widget.TextView tvItemSix;

  @NonNull
  public final android.widget.TextView tvItemSeven;

  /**
   * Written by setEvent in a subclass. Callers read it through getEvent.
   */
  @Bindable
  protected moa.simbest.ha.chinamobile.com.maip.c.ClickHandler mEvent;

  /**
   * Written by setPerson in a subclass. Callers read it through getPerson and may get null.
   */
  @Bindable
  protected moa.simbest.ha.chinamobile.com.maip.model.LoginPerson mPerson;

  /**
   * Many parameters share a type, such as the TextView and BGABadgeTextView ones. A subclass that
   * passes them out of order still compiles but assigns the wrong views.
   */
  protected FragmentPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvName, android.widget.TextView tvDept, android.widget.TextView tvPhone,
      android.widget.LinearLayout llHeader,
      cn.bingoogolapple.badgeview.BGABadgeTextView badgeMessage,
      moa.simbest.ha.chinamobile.com.maip.ui.CircleImageView ivAvatar,
      android.widget.RelativeLayout rlItemOne, android.widget.TextView tvItemOne,
      android.widget.TextView tvItemTwo, android.widget.TextView tvItemThree,
      cn.bingoogolapple.badgeview.BGABadgeTextView badgeItemTwo,
      android.widget.TextView tvItemFour, android.widget.RelativeLayout rlItemTwo,
      cn.bingoogolapple.badgeview.BGABadgeTextView badgeItemThree, android.widget.ImageView ivIconOne,
      android.widget.ImageView ivIconTwo,
      com.bilibili.magicasakura.widgets.TintSwitchCompat switchCompat,
      android.widget.TextView tvItemFive, android.widget.TextView tvItemSix,
      android.widget.TextView tvItemSeven) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvDept = tvDept;
    this.tvPhone = tvPhone;
    this.llHeader = llHeader;
    this.badgeMessage = badgeMessage;
    this.ivAvatar = ivAvatar;
    this.rlItemOne = rlItemOne;
    this.tvItemOne = tvItemOne;
    this.tvItemTwo = tvItemTwo;
    this.tvItemThree = tvItemThree;
    this.badgeItemTwo = badgeItemTwo;
    this.tvItemFour = tvItemFour;
    this.rlItemTwo = rlItemTwo;
    this.badgeItemThree = badgeItemThree;
    this.ivIconOne = ivIconOne;
    this.ivIconTwo = ivIconTwo;
    this.switchCompat = switchCompat;
    this.tvItemFive = tvItemFive;
    this.tvItemSix = tvItemSix;
    this.tvItemSeven = tvItemSeven;
  }

  public abstract void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event);

  @Nullable
  public moa.simbest.ha.chinamobile.com.maip.c.ClickHandler getEvent() {
    return mEvent;
  }

  /**
   * Implementations store the person and decide which views show its fields.
   */
  public abstract void setPerson(@Nullable moa.simbest.ha.chinamobile.com.maip.model.LoginPerson Person);

  @Nullable
  public moa.simbest.ha.chinamobile.com.maip.model.LoginPerson getPerson() {
    return mPerson;
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params. attachToRoot also adds the view to root.
    return androidx.databinding.ViewDataBinding.<FragmentPersonBinding>inflateInternal(inflater, R.layout.fragment_person, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent, so parent layout params are not applied and the caller must attach the view.
    return androidx.databinding.ViewDataBinding.<FragmentPersonBinding>inflateInternal(inflater, R.layout.fragment_person, null, false, component);
  }

  @NonNull
  public static FragmentPersonBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_person, or the cast fails.
    return (FragmentPersonBinding)bind(component, view, R.layout.fragment_person);
  }
}
