/*
 * Gives typed access to the views of the item_select_people3 layout and holds the
 * SelectPeopleModel shown in that row. A caller gets an instance by inflating the layout through
 * one of the inflate overloads, or by wrapping a view that is already inflated through bind. Both
 * routes end in ViewDataBinding, which builds the concrete subclass and passes the located views
 * to the constructor. The view fields are fixed once construction finishes, while mItem changes
 * only through the abstract setItem.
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

public abstract class ItemSelectPeople3Binding extends ViewDataBinding {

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
   * Model currently shown, returned by getItem; it stays null until setItem is called, and the
   * implementation reads it each time it refreshes the texts.
   */
  @Bindable
  protected SelectPeopleModel mItem;

  /**
   * Stores views the subclass has already located, so none of these fields is reassigned later;
   * the int tells ViewDataBinding how many observable fields it must watch for changes.
   */
  protected ItemSelectPeople3Binding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * The implementation stores the model, marks it dirty and requests a rebind, so the views change
   * on a later pass unless the caller forces it with executePendingBindings.
   */
  public abstract void setItem(@Nullable SelectPeopleModel item);

  @Nullable
  public SelectPeopleModel getItem() {
    return mItem;
  }

  /**
   * Uses whatever default component was set on DataBindingUtil, which is null when none was set.
   */
  @NonNull
  public static ItemSelectPeople3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPeople3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding attached to its root;
    // attachToRoot decides whether the new view is also added to root.
    return ViewDataBinding.<ItemSelectPeople3Binding>inflateInternal(inflater, R.layout.item_select_people3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectPeople3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is neither attached nor given layout parameters resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPeople3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectPeople3Binding>inflateInternal(inflater, R.layout.item_select_people3, null, false, component);
  }

  /**
   * Looks up or creates the binding for an existing view.
   */
  public static ItemSelectPeople3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectPeople3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_select_people3, so a view from another
    // layout fails here.
    return (ItemSelectPeople3Binding)bind(component, view, R.layout.item_select_people3);
  }
}
