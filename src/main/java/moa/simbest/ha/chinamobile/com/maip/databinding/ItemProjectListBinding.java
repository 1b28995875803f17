/*
 * Holds the seven views of the item_project_list layout as final public fields and offers static
 * inflate and bind overloads that return this binding. The constructor sets each field once from
 * views an implementing subclass looked up by id, and callers read them straight from the binding.
 * Overloads without a component argument use the default component and hand off to deprecated
 * forms that call ViewDataBinding.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a project row: check icon, title, two detail lines and the action button.
 */
public abstract class ItemProjectListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconCheckBtn;

  @NonNull
  public final TextView itemPmApartment;

  @NonNull
  public final TextView itemPmApartment2;

  @NonNull
  public final TextView itemPmButton;

  @NonNull
  public final TextView itemPmTitle;

  /**
   * Filled from slot 0 of the mapped views, which is the layout's root, so this field and the root
   * view are the same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout todoItemBottom;

  /**
   * Views are taken in alphabetical order of field name, not layout order; a subclass must pass
   * each view in the matching position, or the casts there fail or fields get the wrong view.
   */
  protected ItemProjectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconCheckBtn, TextView itemPmApartment, TextView itemPmApartment2,
      TextView itemPmButton, TextView itemPmTitle, LinearLayout rootLayout,
      LinearLayout todoItemBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconCheckBtn = iconCheckBtn;
    this.itemPmApartment = itemPmApartment;
    this.itemPmApartment2 = itemPmApartment2;
    this.itemPmButton = itemPmButton;
    this.itemPmTitle = itemPmTitle;
    this.rootLayout = rootLayout;
    this.todoItemBottom = todoItemBottom;
  }

  @NonNull
  public static ItemProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_project_list by resource id and returns its binding.
    return ViewDataBinding.<ItemProjectListBinding>inflateInternal(inflater, R.layout.item_project_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach give a detached root whose layout_ attributes are not resolved
    // against a parent.
    return ViewDataBinding.<ItemProjectListBinding>inflateInternal(inflater, R.layout.item_project_list, null, false, component);
  }

  @NonNull
  public static ItemProjectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_project_list; the layout id picks the
    // binding class.
    return (ItemProjectListBinding)bind(component, view, R.layout.item_project_list);
  }
}
