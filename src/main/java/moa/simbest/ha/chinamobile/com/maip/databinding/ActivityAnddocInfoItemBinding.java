/*
 * Abstract binding for activity_anddoc_info_item that shows one FormDataBean through an editable
 * field and a read-only text view. The static inflate and bind methods obtain instances through
 * ViewDataBinding by this layout's id. setModel is left to the subclass, which also decides which
 * of the two content views is visible.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocDetailResult.FormDataBean;

public abstract class ActivityAnddocInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView contentView;

  /**
   * May be null; the subclass then hides both content views and clears their text.
   */
  @Bindable
  protected FormDataBean mModel;

  /**
   * _localFieldCount sizes the base class's table of observed objects; the two views come from the
   * subclass's binding array.
   */
  protected ActivityAnddocInfoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText contentEdit, TextView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEdit = contentEdit;
    this.contentView = contentView;
  }

  public abstract void setModel(@Nullable FormDataBean model);

  @Nullable
  public FormDataBean getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityAnddocInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot true adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnddocInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the matching binding; component may be
    // null.
    return ViewDataBinding.<ActivityAnddocInfoItemBinding>inflateInternal(inflater, R.layout.activity_anddoc_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnddocInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root view is detached and must be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnddocInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAnddocInfoItemBinding>inflateInternal(inflater, R.layout.activity_anddoc_info_item, null, false, component);
  }

  public static ActivityAnddocInfoItemBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_anddoc_info_item, since the binding is
    // resolved by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnddocInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding the base bind returns.
    return (ActivityAnddocInfoItemBinding)bind(component, view, R.layout.activity_anddoc_info_item);
  }
}
