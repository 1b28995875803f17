/*
 * Gives typed access to the seven text views of layout item_list_urmp_fb, kept in final fields
 * that the protected constructor fills once. Every static inflate and bind overload ends in a
 * ViewDataBinding call carrying R.layout.item_list_urmp_fb. Where the caller gives no component,
 * the overload passes DataBindingUtil's default one. ItemListUrmpFbBindingImpl supplies the views.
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
 * Views of a demand feedback workload row: position, model type, level, complexity, confirmed
 * count, description and uploader.
 */
public abstract class ItemListUrmpFbBinding extends ViewDataBinding {

  @NonNull
  public final TextView complexLevelTv;

  @NonNull
  public final TextView confirmCountTv;

  @NonNull
  public final TextView itemPos;

  @NonNull
  public final TextView modelLevelDescTv;

  @NonNull
  public final TextView modelTypeTv;

  @NonNull
  public final TextView upinfos;

  @NonNull
  public final TextView workLoadDescTv;

  /**
   * All seven view parameters are TextView and follow the field names alphabetically. A subclass
   * that swaps two arguments still compiles but shows text in the wrong view.
   */
  protected ItemListUrmpFbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView complexLevelTv, TextView confirmCountTv, TextView itemPos, TextView modelLevelDescTv,
      TextView modelTypeTv, TextView upinfos, TextView workLoadDescTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.complexLevelTv = complexLevelTv;
    this.confirmCountTv = confirmCountTv;
    this.itemPos = itemPos;
    this.modelLevelDescTv = modelLevelDescTv;
    this.modelTypeTv = modelTypeTv;
    this.upinfos = upinfos;
    this.workLoadDescTv = workLoadDescTv;
  }

  /**
   * root only provides layout params, unless attachToRoot is true, in which case the row is added
   * to it.
   */
  @NonNull
  public static ItemListUrmpFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListUrmpFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListUrmpFbBinding>inflateInternal(inflater, R.layout.item_list_urmp_fb, root, attachToRoot, component);
  }

  /**
   * With no parent, the row is returned detached and without container layout params.
   */
  @NonNull
  public static ItemListUrmpFbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListUrmpFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListUrmpFbBinding>inflateInternal(inflater, R.layout.item_list_urmp_fb, null, false, component);
  }

  @NonNull
  public static ItemListUrmpFbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what ViewDataBinding.bind returns for item_list_urmp_fb to this type.
   */
  @NonNull
  @Deprecated
  public static ItemListUrmpFbBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListUrmpFbBinding)bind(component, view, R.layout.item_list_urmp_fb);
  }
}
