/*
 * Base binding type for the activity_bm_preview layout. It exposes a title TextView and a WebView,
 * and offers inflate and bind factories for R.layout.activity_bm_preview. The subclass fills both
 * final fields through the protected constructor. There is no bindable variable, so the screen
 * code sets the title text and web content on the views directly. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads.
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

import com.tencent.smtt.sdk.WebView;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of the document preview screen: the title bar text and the X5 web view that shows the
 * document.
 */
public abstract class ActivityBmPreviewBinding extends ViewDataBinding {

  @NonNull
  public final TextView previewTitle;

  /**
   * The type comes from com.tencent.smtt.sdk, not android.webkit. Settings and clients used with
   * previewWebView must therefore come from that package's API.
   */
  @NonNull
  public final WebView previewWebView;

  /**
   * No variables are declared, so the subclass passes 0 for _localFieldCount.
   */
  protected ActivityBmPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView previewTitle, WebView previewWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewTitle = previewTitle;
    this.previewWebView = previewWebView;
  }

  /**
   * When attachToRoot is false, a non-null root still provides layout parameters, but the tree is
   * not added to it.
   */
  @NonNull
  public static ActivityBmPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBmPreviewBinding>inflateInternal(inflater, R.layout.activity_bm_preview, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_ attributes on the root element are ignored until the view is added
   * to one.
   */
  @NonNull
  public static ActivityBmPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBmPreviewBinding>inflateInternal(inflater, R.layout.activity_bm_preview, null, false, component);
  }

  @NonNull
  public static ActivityBmPreviewBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_bm_preview layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBmPreviewBinding)bind(component, view, R.layout.activity_bm_preview);
  }
}
