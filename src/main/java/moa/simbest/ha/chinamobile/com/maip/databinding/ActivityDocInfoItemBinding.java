/*
 * Declares the two data views and the NDOCInfoModel variable of the activity_doc_info_item layout,
 * with static inflate and bind helpers that all resolve to R.layout.activity_doc_info_item. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A subclass
 * implements setModel and keeps the value in the protected model field that getModel reads.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public abstract class ActivityDocInfoItemBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.widget.EditText valueEdit;
  @NonNull
  public final android.widget.TextView titleText;
  // variables
  @Bindable
  protected moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCInfoModel model;
  @SuppressWarnings("unchecked")

  protected ActivityDocInfoItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , android.widget.EditText valueEdit
    , android.widget.TextView titleText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.valueEdit = valueEdit;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCInfoModel model);

    @Nullable
  public moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCInfoModel getModel() {
    // Returns the last value passed to setModel, or null before any call.
    return model;
  }

  @NonNull
  public static ActivityDocInfoItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
  @Deprecated
  public static ActivityDocInfoItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityDocInfoItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_doc_info_item, root, attachToRoot, bindingComponent);
  }
    @NonNull
  public static ActivityDocInfoItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
  @Deprecated
  public static ActivityDocInfoItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates without a parent, so the item root stays detached until a caller adds it.
    return (ActivityDocInfoItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_doc_info_item, null, false, bindingComponent);
  }
    @NonNull
  public static ActivityDocInfoItemBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
  @Deprecated
  public static ActivityDocInfoItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
    // Casts the binding for an existing item view; the view must come from this layout.
    return (ActivityDocInfoItemBinding)bind(bindingComponent, view, R.layout.activity_doc_info_item);
  }

}
