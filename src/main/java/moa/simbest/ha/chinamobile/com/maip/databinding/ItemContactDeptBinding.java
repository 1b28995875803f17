/*
 * Declares the department row binding for item_contact_dept. It holds the TXLPeople shown in the
 * row and static factories that inflate or bind that layout. The views stay inside the subclass,
 * so the row can be filled only through setItem. The shorter inflate and bind overloads pass
 * DataBindingUtil's default component to the longer ones.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.contact.TXLPeople;

/**
 * Binding for a department row of the contact list; it shows the department held in item.
 */
public abstract class ItemContactDeptBinding extends ViewDataBinding {

  /**
   * Set only through the subclass's setItem and returned as is by getItem. It is null until a row
   * is bound.
   */
  @Bindable
  protected TXLPeople mItem;

  protected ItemContactDeptBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the item, marks it dirty and schedules a rebind. The text therefore
   * changes on the next pass, not during this call.
   */
  public abstract void setItem(@Nullable TXLPeople item);

  @Nullable
  public TXLPeople getItem() {
    return mItem;
  }

  @NonNull
  public static ItemContactDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactDeptBinding>inflateInternal(inflater, R.layout.item_contact_dept, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root gets no layout parameters
    // from a container.
    return ViewDataBinding.<ItemContactDeptBinding>inflateInternal(inflater, R.layout.item_contact_dept, null, false, component);
  }

  @NonNull
  public static ItemContactDeptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactDeptBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemContactDeptBinding)bind(component, view, R.layout.item_contact_dept);
  }
}
