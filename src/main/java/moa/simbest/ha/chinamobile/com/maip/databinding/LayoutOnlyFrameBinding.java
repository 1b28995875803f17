/*
 * Gives typed access to the single FrameLayout of layout_only_frame as fmContent, and static
 * factories that inflate that layout or bind a view already inflated from it. Overloads without a
 * component argument fill in DataBindingUtil's default component and forward to the deprecated
 * ones. Those pass R.layout.layout_only_frame to ViewDataBinding.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of the single-fragment screen: the frame the fragment is placed in.
 */
public abstract class LayoutOnlyFrameBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout fmContent;

  /**
   * fmContent is the only child view kept; the subclass passes slot 1 of its mapped array.
   */
  protected LayoutOnlyFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fmContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmContent = fmContent;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot decides whether the inflated layout is
   * added to root or only takes its layout parameters.
   */
  @NonNull
  public static LayoutOnlyFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOnlyFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOnlyFrameBinding>inflateInternal(inflater, R.layout.layout_only_frame, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOnlyFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the layout comes back detached.
   */
  @NonNull
  @Deprecated
  public static LayoutOnlyFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOnlyFrameBinding>inflateInternal(inflater, R.layout.layout_only_frame, null, false, component);
  }

  @NonNull
  public static LayoutOnlyFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout and narrows the result to this type.
   */
  @NonNull
  @Deprecated
  public static LayoutOnlyFrameBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOnlyFrameBinding)bind(component, view, R.layout.layout_only_frame);
  }
}
