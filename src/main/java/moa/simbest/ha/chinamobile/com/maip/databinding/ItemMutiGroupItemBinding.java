/*
 * Gives typed access to the three views of the item_muti_group_item layout and the ways to create
 * a binding for it. The inflate overloads inflate that layout, and bind wraps a view that was
 * already inflated from it. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() on to the deprecated overload that takes one. The view
 * fields are final and set in the constructor, so callers can read them as soon as inflate or bind
 * returns.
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

import com.zhy.view.flowlayout.TagFlowLayout;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a group row of the multi-select screen: the group name, the tag flow of chosen people
 * and the add button.
 */
public abstract class ItemMutiGroupItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView addPepButton;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final TextView subtitleText;

  /**
   * Subclasses must pass the views in this order: add button, flow layout, subtitle.
   */
  protected ItemMutiGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addPepButton, TagFlowLayout flowLayout, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPepButton = addPepButton;
    this.flowLayout = flowLayout;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ItemMutiGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMutiGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMutiGroupItemBinding>inflateInternal(inflater, R.layout.item_muti_group_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the row's root gets no layout parameters from a parent. Use the overload with
   * root when the row goes into a list.
   */
  @NonNull
  public static ItemMutiGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMutiGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMutiGroupItemBinding>inflateInternal(inflater, R.layout.item_muti_group_item, null, false, component);
  }

  @NonNull
  public static ItemMutiGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of an item_muti_group_item layout.
   */
  @NonNull
  @Deprecated
  public static ItemMutiGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMutiGroupItemBinding)bind(component, view, R.layout.item_muti_group_item);
  }
}
