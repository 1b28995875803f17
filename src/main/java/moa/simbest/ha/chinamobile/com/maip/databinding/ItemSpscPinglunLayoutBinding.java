/*
 * Holds typed references to the seven views of the item_spsc_pinglun_layout comment row, the root
 * LinearLayout among them, and offers the ways to create them. Inflate overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those overloads inflate the layout resource through inflateInternal. bind attaches to an already
 * inflated root and casts the result. Every field is final and set once by the constructor, in the
 * order the implementation subclass passes the found views.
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
 * Views of a comment row: the name badge, author, time, text and the delete action.
 */
public abstract class ItemSpscPinglunLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView infos;

  @NonNull
  public final TextView lastName;

  /**
   * The implementation passes bindings[0] here, so this is the row's root view and the same object
   * as getRoot().
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  /**
   * The implementation passes 0 for _localFieldCount, because the binding watches no observable
   * fields. The other arguments are the views taken from its bindings array.
   */
  protected ItemSpscPinglunLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView delete, ImageView imgBg, TextView infos, TextView lastName, LinearLayout rootLayout,
      TextView time, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.imgBg = imgBg;
    this.infos = infos;
    this.lastName = lastName;
    this.rootLayout = rootLayout;
    this.time = time;
    this.userName = userName;
  }

  /**
   * With attachToRoot true, the row is added to root. With false, root only supplies layout
   * params.
   */
  @NonNull
  public static ItemSpscPinglunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpscPinglunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpscPinglunLayoutBinding>inflateInternal(inflater, R.layout.item_spsc_pinglun_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpscPinglunLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpscPinglunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the row to a container before it is laid
    // out.
    return ViewDataBinding.<ItemSpscPinglunLayoutBinding>inflateInternal(inflater, R.layout.item_spsc_pinglun_layout, null, false, component);
  }

  @NonNull
  public static ItemSpscPinglunLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpscPinglunLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works when view is the root of item_spsc_pinglun_layout, since the layout id picks the
    // binding that is built and then cast here.
    return (ItemSpscPinglunLayoutBinding)bind(component, view, R.layout.item_spsc_pinglun_layout);
  }
}
