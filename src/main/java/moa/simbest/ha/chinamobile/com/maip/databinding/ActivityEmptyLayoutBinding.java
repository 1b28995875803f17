/*
 * Declares the views of activity_empty_layout together with the ClickHandler variable. The views
 * are title and status texts, a content frame, a submit text, an empty-state layout, a success
 * layout and a ProgressWebView. The static inflate and bind helpers all target
 * R.layout.activity_empty_layout, and the overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setEvent, storing the
 * handler in the event field that getEvent returns.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.ui.ProgressWebView;

public abstract class ActivityEmptyLayoutBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.widget.TextView titleText;
  /**
   * One of four views that the subclass gives the handler's click listener. emptyLayout,
   * commentSuccessLayout and webView get none.
   */
  @NonNull
  public final android.widget.FrameLayout contentFrame;
  @NonNull
  public final android.widget.TextView submitText;
  /**
   * The subclass clears its tag but gives it no data or listener.
   */
  @NonNull
  public final android.widget.LinearLayout emptyLayout;
  @NonNull
  public final android.widget.LinearLayout commentSuccessLayout;
  /**
   * Found by the content_layout id in the subclass rather than by a binding tag.
   */
  @NonNull
  public final ProgressWebView webView;
  @NonNull
  public final android.widget.TextView statusText;
  // variables
  @Bindable
  protected moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event;
  @SuppressWarnings("unchecked")

  protected ActivityEmptyLayoutBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , android.widget.TextView titleText
    , android.widget.FrameLayout contentFrame
    , android.widget.TextView submitText
    , android.widget.LinearLayout emptyLayout
    , android.widget.LinearLayout commentSuccessLayout
    , ProgressWebView webView
    , android.widget.TextView statusText
  ) {
    // localFieldCount is the number of observer slots; the subclass passes 1 for the handler.
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.submitText = submitText;
    this.emptyLayout = emptyLayout;
    this.commentSuccessLayout = commentSuccessLayout;
    this.webView = webView;
    this.statusText = statusText;
  }

  public abstract void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event);

    @Nullable
  public moa.simbest.ha.chinamobile.com.maip.c.ClickHandler getEvent() {
    // Returns the handler last passed to setEvent, or null.
    return event;
  }

  @NonNull
  public static ActivityEmptyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
  @Deprecated
  public static ActivityEmptyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityEmptyLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_empty_layout, root, attachToRoot, bindingComponent);
  }
    @NonNull
  public static ActivityEmptyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
  @Deprecated
  public static ActivityEmptyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No parent and false, so the returned root is detached.
    return (ActivityEmptyLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_empty_layout, null, false, bindingComponent);
  }
    @NonNull
  public static ActivityEmptyLayoutBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
  @Deprecated
  public static ActivityEmptyLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
    // Casts the binding for a view already inflated from this layout.
    return (ActivityEmptyLayoutBinding)bind(bindingComponent, view, R.layout.activity_empty_layout);
  }

}
