/*
 * Exposes the two views of the item_select_people_doc layout, a title text and a toggle image, as
 * typed fields, with no data variable. An instance comes from an inflate overload or from bind on
 * a view that is already inflated, and ViewDataBinding creates the concrete subclass that finds
 * the views. Callers change the title and the image directly through the fields.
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

public abstract class ItemSelectPeopleDocBinding extends ViewDataBinding {

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView toggleButton;

  /**
   * Stores views already located by the subclass; the int is the observable-field count forwarded
   * to ViewDataBinding.
   */
  protected ItemSelectPeopleDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTitle, ImageView toggleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitle = itemTitle;
    this.toggleButton = toggleButton;
  }

  /**
   * Uses DataBindingUtil's default component, which may be null.
   */
  @NonNull
  public static ItemSelectPeopleDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPeopleDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_select_people_doc and returns its binding; the view joins root
    // only if attachToRoot is true.
    return ViewDataBinding.<ItemSelectPeopleDocBinding>inflateInternal(inflater, R.layout.item_select_people_doc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectPeopleDocBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned detached, without layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPeopleDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectPeopleDocBinding>inflateInternal(inflater, R.layout.item_select_people_doc, null, false, component);
  }

  /**
   * Wraps an existing view with the default component.
   */
  public static ItemSelectPeopleDocBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectPeopleDocBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the view was inflated from item_select_people_doc.
    return (ItemSelectPeopleDocBinding)bind(component, view, R.layout.item_select_people_doc);
  }
}
