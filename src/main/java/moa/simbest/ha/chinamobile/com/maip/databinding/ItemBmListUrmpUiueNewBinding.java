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
 * Views of a UI/UE workload row: the position and five text lines.
 */
public abstract class ItemBmListUrmpUiueNewBinding extends ViewDataBinding {

  @NonNull
  public final TextView urmpNewItemLine1;

  @NonNull
  public final TextView urmpNewItemLine2;

  @NonNull
  public final TextView urmpNewItemLine3;

  @NonNull
  public final TextView urmpNewItemLine4;

  @NonNull
  public final TextView urmpNewItemLine5;

  /**
   * The position view is a plain TextView, so any number shown in it has to be formatted to text
   * by the caller.
   */
  @NonNull
  public final TextView urmpNewItemPos;

  protected ItemBmListUrmpUiueNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView urmpNewItemLine1, TextView urmpNewItemLine2, TextView urmpNewItemLine3,
      TextView urmpNewItemLine4, TextView urmpNewItemLine5, TextView urmpNewItemPos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.urmpNewItemLine1 = urmpNewItemLine1;
    this.urmpNewItemLine2 = urmpNewItemLine2;
    this.urmpNewItemLine3 = urmpNewItemLine3;
    this.urmpNewItemLine4 = urmpNewItemLine4;
    this.urmpNewItemLine5 = urmpNewItemLine5;
    this.urmpNewItemPos = urmpNewItemPos;
  }

  @NonNull
  public static ItemBmListUrmpUiueNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever default component the app registered, or null if none
    // was registered, and that value is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBmListUrmpUiueNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBmListUrmpUiueNewBinding>inflateInternal(inflater, R.layout.item_bm_list_urmp_uiue_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBmListUrmpUiueNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBmListUrmpUiueNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from the layout file until it is added to a
    // parent.
    return ViewDataBinding.<ItemBmListUrmpUiueNewBinding>inflateInternal(inflater, R.layout.item_bm_list_urmp_uiue_new, null, false, component);
  }

  @NonNull
  public static ItemBmListUrmpUiueNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBmListUrmpUiueNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from this same layout, since the library chooses the
    // binding class by the layout id given here.
    return (ItemBmListUrmpUiueNewBinding)bind(component, view, R.layout.item_bm_list_urmp_uiue_new);
  }
}
