/*
 * Binds the item_select_people layout to typed view fields and to one SelectPeopleModel. An
 * instance comes from an inflate overload, which inflates the layout, or from bind, which wraps a
 * view that is already inflated; both defer to ViewDataBinding to build the concrete subclass. The
 * constructor stores the located views once, and from then on only mItem changes, through the
 * abstract setItem that the subclass implements.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

public abstract class ItemSelectPeopleBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout avartFrame;

  @NonNull
  public final AppCompatTextView avatarText;

  @NonNull
  public final TextView Position;

  @NonNull
  public final TextView userName;

  @NonNull
  public final AppCompatImageView userface;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final ImageView selectPic;

  @NonNull
  public final TextView title;

  /**
   * Row data read by getItem and by the subclass when it refreshes the texts; it stays null until
   * setItem is first called.
   */
  @Bindable
  protected SelectPeopleModel mItem;

  /**
   * Takes views already found by the subclass; the int passed up is the number of observable
   * fields ViewDataBinding must track.
   */
  protected ItemSelectPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout avartFrame, AppCompatTextView avatarText, TextView Position, TextView userName,
      AppCompatImageView userface, RelativeLayout nameLayout, ImageView selectPic, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avartFrame = avartFrame;
    this.avatarText = avatarText;
    this.Position = Position;
    this.userName = userName;
    this.userface = userface;
    this.nameLayout = nameLayout;
    this.selectPic = selectPic;
    this.title = title;
  }

  /**
   * The subclass stores the model, flags it dirty and schedules a rebind, so the texts change on a
   * later pass; executePendingBindings applies it at once.
   */
  public abstract void setItem(@Nullable SelectPeopleModel item);

  @Nullable
  public SelectPeopleModel getItem() {
    return mItem;
  }

  /**
   * Passes on the default component from DataBindingUtil, which is null unless one was set.
   */
  @NonNull
  public static ItemSelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_select_people through inflateInternal; the new view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemSelectPeopleBinding>inflateInternal(inflater, R.layout.item_select_people, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached and its layout parameters are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectPeopleBinding>inflateInternal(inflater, R.layout.item_select_people, null, false, component);
  }

  /**
   * Returns the binding for an existing view using the default component.
   */
  public static ItemSelectPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view that came from item_select_people and fails for a view from any
    // other layout.
    return (ItemSelectPeopleBinding)bind(component, view, R.layout.item_select_people);
  }
}
