/*
 * Gives typed access to six text views of a row built from the item_card_list layout. Each inflate
 * and bind overload passes that layout id to the data binding library, which returns the concrete
 * subclass already holding the views. The fields mix naming styles, with title, line2 and line3
 * alongside itemLine4, itemPmApartment and itemPmDate.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a collection card row: the title and up to five text lines.
 */
public abstract class ItemCardListBinding extends ViewDataBinding {

  /**
   * Like the other fields, this is set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView itemLine4;

  @NonNull
  public final TextView itemPmApartment;

  @NonNull
  public final TextView itemPmDate;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView title;

  /**
   * The parameters follow alphabetical field order rather than the visual order, so title comes
   * last.
   */
  protected ItemCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemLine4, TextView itemPmApartment, TextView itemPmDate, TextView line2,
      TextView line3, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLine4 = itemLine4;
    this.itemPmApartment = itemPmApartment;
    this.itemPmDate = itemPmDate;
    this.line2 = line2;
    this.line3 = line3;
    this.title = title;
  }

  @NonNull
  public static ItemCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This falls through to the four-argument form with the default component, which is null when
    // the app registered none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCardListBinding>inflateInternal(inflater, R.layout.item_card_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the root.
    return ViewDataBinding.<ItemCardListBinding>inflateInternal(inflater, R.layout.item_card_list, null, false, component);
  }

  @NonNull
  public static ItemCardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_card_list, because the library builds the binding for that id
    // and the cast expects this type.
    return (ItemCardListBinding)bind(component, view, R.layout.item_card_list);
  }
}
