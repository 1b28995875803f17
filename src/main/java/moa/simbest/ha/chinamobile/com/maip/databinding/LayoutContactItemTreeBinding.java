/*
 * Lets callers inflate layout_contact_item_tree, or bind a view already inflated from it, and
 * reach its root through getRoot(). Overloads without a component argument fill in
 * DataBindingUtil's default component. They forward to the deprecated overloads, which pass
 * R.layout.layout_contact_item_tree to ViewDataBinding.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Binding for layout_contact_item_tree; the layout binds no views and no variables.
 */
public abstract class LayoutContactItemTreeBinding extends ViewDataBinding {

  /**
   * Adds no state of its own to ViewDataBinding; the subclass passes 0 observed fields.
   */
  protected LayoutContactItemTreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutContactItemTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every three-argument inflate ends here, with the layout id fixed to layout_contact_item_tree
   * and attachToRoot deciding whether the view is added to root.
   */
  @NonNull
  @Deprecated
  public static LayoutContactItemTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutContactItemTreeBinding>inflateInternal(inflater, R.layout.layout_contact_item_tree, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutContactItemTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the inflated view comes back detached.
   */
  @NonNull
  @Deprecated
  public static LayoutContactItemTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutContactItemTreeBinding>inflateInternal(inflater, R.layout.layout_contact_item_tree, null, false, component);
  }

  @NonNull
  public static LayoutContactItemTreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout and narrows the result to this type.
   */
  @NonNull
  @Deprecated
  public static LayoutContactItemTreeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutContactItemTreeBinding)bind(component, view, R.layout.layout_contact_item_tree);
  }
}
