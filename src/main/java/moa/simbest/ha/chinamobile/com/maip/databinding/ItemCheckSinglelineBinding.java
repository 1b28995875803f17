/*
 * Declares the single-line person row binding. It holds the name text view, the picture view and
 * the bound SelectPeopleModel. Every inflate and bind factory ends in ViewDataBinding with the
 * item_check_singleline layout, and the shorter overloads supply DataBindingUtil's default
 * component. setItem is left to the concrete subclass, which pushes the item into the views on the
 * next pass.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

/**
 * Views of a single-line selectable person row and the person it shows.
 */
public abstract class ItemCheckSinglelineBinding extends ViewDataBinding {

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView pic;

  @Bindable
  protected SelectPeopleModel mItem;

  protected ItemCheckSinglelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ImageView pic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.pic = pic;
  }

  public abstract void setItem(@Nullable SelectPeopleModel item);

  @Nullable
  public SelectPeopleModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCheckSinglelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckSinglelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCheckSinglelineBinding>inflateInternal(inflater, R.layout.item_check_singleline, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCheckSinglelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckSinglelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemCheckSinglelineBinding>inflateInternal(inflater, R.layout.item_check_singleline, null, false, component);
  }

  @NonNull
  public static ItemCheckSinglelineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckSinglelineBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_check_singleline instead of inflating a new one.
    return (ItemCheckSinglelineBinding)bind(component, view, R.layout.item_check_singleline);
  }
}
