/*
 * Gives typed access to the three text views of layout item_kqrylb_list through final fields that
 * the protected constructor sets once. All static inflate and bind overloads end in a
 * ViewDataBinding call carrying R.layout.item_kqrylb_list, with the default component used when
 * none is passed. ItemKqrylbListBindingImpl supplies the views.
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
 * Views of an attendance row: department, work type and days.
 */
public abstract class ItemKqrylbListBinding extends ViewDataBinding {

  @NonNull
  public final TextView gzlxTv;

  @NonNull
  public final TextView kqbmTv;

  @NonNull
  public final TextView kqtsTv;

  /**
   * The parameters are in alphabetical order of field name: gzlxTv, kqbmTv, kqtsTv. This differs
   * from their slot order in the Impl id table, so a subclass must match them by name.
   */
  protected ItemKqrylbListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gzlxTv, TextView kqbmTv, TextView kqtsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gzlxTv = gzlxTv;
    this.kqbmTv = kqbmTv;
    this.kqtsTv = kqtsTv;
  }

  /**
   * The returned row is attached to root only when attachToRoot is true. Otherwise root still
   * supplies its layout params.
   */
  @NonNull
  public static ItemKqrylbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKqrylbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemKqrylbListBinding>inflateInternal(inflater, R.layout.item_kqrylb_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemKqrylbListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKqrylbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemKqrylbListBinding>inflateInternal(inflater, R.layout.item_kqrylb_list, null, false, component);
  }

  /**
   * Wraps an already inflated item_kqrylb_list view using the default component.
   */
  @NonNull
  public static ItemKqrylbListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKqrylbListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemKqrylbListBinding)bind(component, view, R.layout.item_kqrylb_list);
  }
}
