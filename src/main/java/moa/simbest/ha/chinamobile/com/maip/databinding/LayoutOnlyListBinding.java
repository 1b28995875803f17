/*
 * Gives typed access to the list, the no-data layout and the error layout of layout_only_list, and
 * static factories that inflate that layout or bind a view already inflated from it. Overloads
 * without a component argument fill in DataBindingUtil's default component and forward to the
 * deprecated ones. Those pass R.layout.layout_only_list to ViewDataBinding. The fields are final
 * and are set once by the constructor.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a plain list page: the list, the no-data layout and the error layout.
 */
public abstract class LayoutOnlyListBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout noDataLayout;

  /**
   * Stored by position. The subclass passes slot 3 as errorLayout, slot 1 as listView and slot 2
   * as noDataLayout, so this order must stay in step with its casts.
   */
  protected LayoutOnlyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout errorLayout, ListView listView, LinearLayout noDataLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.listView = listView;
    this.noDataLayout = noDataLayout;
  }

  /**
   * attachToRoot decides whether the page is added to root at once or root only supplies layout
   * parameters.
   */
  @NonNull
  public static LayoutOnlyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOnlyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOnlyListBinding>inflateInternal(inflater, R.layout.layout_only_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOnlyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the page comes back detached.
   */
  @NonNull
  @Deprecated
  public static LayoutOnlyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOnlyListBinding>inflateInternal(inflater, R.layout.layout_only_list, null, false, component);
  }

  @NonNull
  public static LayoutOnlyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout and narrows the result to this type.
   */
  @NonNull
  @Deprecated
  public static LayoutOnlyListBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOnlyListBinding)bind(component, view, R.layout.layout_only_list);
  }
}
