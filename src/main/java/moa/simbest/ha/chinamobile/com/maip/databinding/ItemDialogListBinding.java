/*
 * Holds the single text view of a dialog list row and offers static ways to obtain that holder. It
 * can be obtained by inflating item_dialog_list or by binding a view already inflated from it.
 * Every overload ends in inflateInternal or bind with that layout id. The overloads without a
 * component argument pass DataBindingUtil's default component.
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
 * Views of a dialog list row: its text.
 */
public abstract class ItemDialogListBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvContent;

  /**
   * _localFieldCount is passed on as the number of observable fields the concrete binding watches;
   * tvContent is stored once and never reassigned.
   */
  protected ItemDialogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the row is left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogListBinding>inflateInternal(inflater, R.layout.item_dialog_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout params of the row's root element are not applied on inflation,
    // and the row stays detached.
    return ViewDataBinding.<ItemDialogListBinding>inflateInternal(inflater, R.layout.item_dialog_list, null, false, component);
  }

  @NonNull
  public static ItemDialogListBinding bind(@NonNull View view) {
    // Use this when the view was inflated elsewhere, for example by a plain LayoutInflater call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_dialog_list; the cast relies on the library returning the
    // binding for that layout.
    return (ItemDialogListBinding)bind(component, view, R.layout.item_dialog_list);
  }
}
