/*
 * Declares the person row binding for item_contact_people. It holds the TXLPeople shown in the row
 * and the factories that build the binding. The row views stay in the subclass, so callers supply
 * data only through setPeople. Each inflate and bind overload reduces to ViewDataBinding's
 * inflateInternal or bind for this layout.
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
 * Binding for a person row of the contact list; it shows the person held in people.
 */
public abstract class ItemContactPeopleBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setPeople and returned unchanged by getPeople. It is null until a
   * person is set.
   */
  @Bindable
  protected TXLPeople mPeople;

  protected ItemContactPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * people has its own variable id, 21, separate from the id 16 used for item in the department
   * row. A setVariable call meant for one of these rows is therefore rejected by the other.
   */
  public abstract void setPeople(@Nullable TXLPeople people);

  @Nullable
  public TXLPeople getPeople() {
    return mPeople;
  }

  @NonNull
  public static ItemContactPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactPeopleBinding>inflateInternal(inflater, R.layout.item_contact_people, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller attaches the root. The texts stay unset until setPeople
    // runs and pending bindings execute.
    return ViewDataBinding.<ItemContactPeopleBinding>inflateInternal(inflater, R.layout.item_contact_people, null, false, component);
  }

  @NonNull
  public static ItemContactPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemContactPeopleBinding)bind(component, view, R.layout.item_contact_people);
  }
}
