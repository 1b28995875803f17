/*
 * Gives typed access to the four views of the layout_contact_item_person row, and static factories
 * that inflate that layout or bind a view already inflated from it. Overloads without a component
 * argument fill in DataBindingUtil's default component and forward to the deprecated ones. Those
 * pass R.layout.layout_contact_item_person to ViewDataBinding. The fields are final and are set
 * once by the constructor, which LayoutContactItemPersonBindingImpl calls with slots 1 to 4 of its
 * mapped array.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a person row of the grouped contact list: avatar, name, phone and job title.
 */
public abstract class LayoutContactItemPersonBinding extends ViewDataBinding {

  @NonNull
  public final ImageView itemAvartCon;

  @NonNull
  public final TextView itemNameCon;

  @NonNull
  public final TextView itemPhoneCon;

  @NonNull
  public final TextView itemZwCon;

  /**
   * Views are stored by position, so this parameter order must stay in step with the order in
   * which the subclass passes its slots.
   */
  protected LayoutContactItemPersonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView itemAvartCon, TextView itemNameCon, TextView itemPhoneCon,
      TextView itemZwCon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAvartCon = itemAvartCon;
    this.itemNameCon = itemNameCon;
    this.itemPhoneCon = itemPhoneCon;
    this.itemZwCon = itemZwCon;
  }

  /**
   * When attachToRoot is false the parent only supplies layout parameters; when it is true the row
   * is added to the parent at once.
   */
  @NonNull
  public static LayoutContactItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutContactItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutContactItemPersonBinding>inflateInternal(inflater, R.layout.layout_contact_item_person, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutContactItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and unattached, so no layout parameters come from a parent.
   */
  @NonNull
  @Deprecated
  public static LayoutContactItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutContactItemPersonBinding>inflateInternal(inflater, R.layout.layout_contact_item_person, null, false, component);
  }

  @NonNull
  public static LayoutContactItemPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout, then narrows the result to this type.
   */
  @NonNull
  @Deprecated
  public static LayoutContactItemPersonBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutContactItemPersonBinding)bind(component, view, R.layout.layout_contact_item_person);
  }
}
