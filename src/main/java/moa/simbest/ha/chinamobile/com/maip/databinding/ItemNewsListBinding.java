/*
 * Holds the model variable of the item_news_list row and offers the ways to create the binding.
 * getModel returns the field mModel. setModel is left to subclasses so that writing the model can
 * also mark the views for rebinding. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which inflate or wrap
 * item_news_list.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsModel;

/**
 * Binding for a news list row; it shows the article held in model.
 */
public abstract class ItemNewsListBinding extends ViewDataBinding {

  /**
   * Written only through setModel, so each change also sets the dirty flag. It is null until the
   * first setModel call.
   */
  @Bindable
  protected NewsModel mModel;

  protected ItemNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Accepts null; the row's two texts are then set to null on the next rebind.
   */
  public abstract void setModel(@Nullable NewsModel model);

  @Nullable
  public NewsModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewsListBinding>inflateInternal(inflater, R.layout.item_news_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewsListBinding>inflateInternal(inflater, R.layout.item_news_list, null, false, component);
  }

  @NonNull
  public static ItemNewsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNewsListBinding)bind(component, view, R.layout.item_news_list);
  }
}
