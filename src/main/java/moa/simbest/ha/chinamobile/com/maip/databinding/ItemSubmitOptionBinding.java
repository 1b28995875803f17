/*
 * Holds typed references to the four views of the item_submit_option row and offers the ways to
 * create them. Inflate overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads. Those overloads inflate the layout resource with inflateInternal. bind
 * wraps an existing root view and casts the result. The constructor assigns each final field once,
 * from views the implementation subclass found in the tree.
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
 * Views of a submit option row: selection picture, title, subtitle and divider.
 */
public abstract class ItemSubmitOptionBinding extends ViewDataBinding {

  @NonNull
  public final ImageView img;

  /**
   * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The implementation passes 0 for _localFieldCount and the found views in alphabetical field
   * order.
   */
  protected ItemSubmitOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, View line, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.line = line;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * attachToRoot decides whether the row is added to root. When it is false, root only supplies
   * layout params.
   */
  @NonNull
  public static ItemSubmitOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubmitOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubmitOptionBinding>inflateInternal(inflater, R.layout.item_submit_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubmitOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubmitOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned row is detached and has no parent layout params.
    return ViewDataBinding.<ItemSubmitOptionBinding>inflateInternal(inflater, R.layout.item_submit_option, null, false, component);
  }

  @NonNull
  public static ItemSubmitOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubmitOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of item_submit_option, since that layout id chooses the
    // binding.
    return (ItemSubmitOptionBinding)bind(component, view, R.layout.item_submit_option);
  }
}
