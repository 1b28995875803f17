/*
 * Declares the person screen's binding: final references to twenty-one views, two bindable
 * variables (a ClickHandler and a LoginPerson), and static inflate and bind helpers for the
 * fragment_person layout. A concrete subclass hands the located views to the constructor and
 * implements both setters, and the getters return whatever those setters stored. Callers obtain an
 * instance only through inflate or bind, which let the data binding runtime choose the subclass
 * for this layout.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import moa.simbest.ha.chinamobile.com.maip.R;

public abstract class FragmentPersonBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView userNameView;

  @NonNull
  public final android.widget.TextView tvDept;

  @NonNull
  public final android.widget.TextView tvPhone;

  @NonNull
  public final android.widget.LinearLayout llHeader;

  @NonNull
  public final cn.bingoogolapple.badgeview.BGABadgeTextView newBadgeView;

  @NonNull
  public final moa.simbest.ha.chinamobile.com.maip.ui.CircleImageView ivAvatar;

  @NonNull
  public final android.widget.RelativeLayout testEntry;

  @NonNull
  public final android.widget.TextView appMoreEntry;

  @NonNull
  public final android.widget.TextView loginHistoryEntry;

  @NonNull
  public final android.widget.TextView updateEntry;

  @NonNull
  public final cn.bingoogolapple.badgeview.BGABadgeTextView newIconView;

  @NonNull
  public final android.widget.TextView gestureEntry;

  @NonNull
  public final android.widget.RelativeLayout placeholderView;

  @NonNull
  public final cn.bingoogolapple.badgeview.BGABadgeTextView logoutButton;

  @NonNull
  public final android.widget.ImageView ivIconOne;

  @NonNull
  public final android.widget.ImageView ivIconTwo;

  @NonNull
  public final com.bilibili.magicasakura.widgets.TintSwitchCompat shakeSwitch;

  @NonNull
  public final android.widget.TextView aboutEntry;

  @NonNull
  public final android.widget.TextView feedbackEntry;

  @NonNull
  public final android.widget.TextView shareEntry;

  @NonNull
  public final android.widget.TextView testNameView;

  @Bindable
  protected moa.simbest.ha.chinamobile.com.maip.c.ClickHandler mEvent;

  /**
   * Second bindable variable, written only by the subclass's setPerson and read back through
   * getPerson.
   */
  @Bindable
  protected moa.simbest.ha.chinamobile.com.maip.model.LoginPerson mPerson;

  /**
   * Every view argument is stored once in its final field, in the order listed; _localFieldCount
   * tells the base class how many observable slots the subclass uses.
   */
  protected FragmentPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView userNameView, android.widget.TextView tvDept,
      android.widget.TextView tvPhone,
      android.widget.LinearLayout llHeader,
      cn.bingoogolapple.badgeview.BGABadgeTextView newBadgeView,
      moa.simbest.ha.chinamobile.com.maip.ui.CircleImageView ivAvatar,
      android.widget.RelativeLayout testEntry, android.widget.TextView appMoreEntry,
      android.widget.TextView loginHistoryEntry, android.widget.TextView updateEntry,
      cn.bingoogolapple.badgeview.BGABadgeTextView newIconView,
      android.widget.TextView gestureEntry, android.widget.RelativeLayout placeholderView,
      cn.bingoogolapple.badgeview.BGABadgeTextView logoutButton, android.widget.ImageView ivIconOne,
      android.widget.ImageView ivIconTwo,
      com.bilibili.magicasakura.widgets.TintSwitchCompat shakeSwitch,
      android.widget.TextView aboutEntry, android.widget.TextView feedbackEntry,
      android.widget.TextView shareEntry, android.widget.TextView testNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userNameView = userNameView;
    this.tvDept = tvDept;
    this.tvPhone = tvPhone;
    this.llHeader = llHeader;
    this.newBadgeView = newBadgeView;
    this.ivAvatar = ivAvatar;
    this.testEntry = testEntry;
    this.appMoreEntry = appMoreEntry;
    this.loginHistoryEntry = loginHistoryEntry;
    this.updateEntry = updateEntry;
    this.newIconView = newIconView;
    this.gestureEntry = gestureEntry;
    this.placeholderView = placeholderView;
    this.logoutButton = logoutButton;
    this.ivIconOne = ivIconOne;
    this.ivIconTwo = ivIconTwo;
    this.shakeSwitch = shakeSwitch;
    this.aboutEntry = aboutEntry;
    this.feedbackEntry = feedbackEntry;
    this.shareEntry = shareEntry;
    this.testNameView = testNameView;
  }

  /**
   * Implemented by the subclass, which decides how the handler reaches the views.
   */
  public abstract void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event);

  @Nullable
  public moa.simbest.ha.chinamobile.com.maip.c.ClickHandler getEvent() {
    return mEvent;
  }

  /**
   * Implemented by the subclass; passing null is allowed by the annotation.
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
    // The runtime inflates fragment_person and returns the binding class registered for that
    // layout id, typed as this class.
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
    return androidx.databinding.ViewDataBinding.<FragmentPersonBinding>inflateInternal(inflater, R.layout.fragment_person, null, false, component);
  }

  @NonNull
  public static FragmentPersonBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the runtime build the binding that matches the view before the cast.
    return (FragmentPersonBinding)bind(component, view, R.layout.fragment_person);
  }
}
