/*
 * Declares the views of a plain news row that callers reach directly, and offers typed inflate and
 * bind entry points for item_home_viewpage_news. The layout has no bound variables, so callers
 * fill the views themselves. Overloads without a component take DataBindingUtil's default one and
 * forward to the deprecated overloads.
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
 * Views of a news row: image, title, subtitle, pinned marker and time.
 */
public abstract class ItemHomeViewpageNewsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView istop;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Receives the five views already found and cast; they stay fixed in final fields.
   */
  protected ItemHomeViewpageNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, TextView istop, TextView subtitle, TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.istop = istop;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
  }

  @NonNull
  public static ItemHomeViewpageNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeViewpageNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the new view is added to root; root also supplies layout
    // parameters.
    return ViewDataBinding.<ItemHomeViewpageNewsBinding>inflateInternal(inflater, R.layout.item_home_viewpage_news, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeViewpageNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeViewpageNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemHomeViewpageNewsBinding>inflateInternal(inflater, R.layout.item_home_viewpage_news, null, false, component);
  }

  @NonNull
  public static ItemHomeViewpageNewsBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeViewpageNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_home_viewpage_news layout for the cast to hold.
    return (ItemHomeViewpageNewsBinding)bind(component, view, R.layout.item_home_viewpage_news);
  }
}
