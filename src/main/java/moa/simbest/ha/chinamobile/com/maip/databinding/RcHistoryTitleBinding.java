/*
 * Typed access to the rc_history_title layout. The one TextView it names is held in a final field
 * that subclasses fill through the constructor. Static factories inflate the layout or wrap a root
 * that already exists. The plain overloads fetch the default binding component and defer to the
 * deprecated ones, which pass the layout id to the library.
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
 * Views of the reminder history header: the load-more text.
 */
public abstract class RcHistoryTitleBinding extends ViewDataBinding {

  /**
   * Annotated non-null; it holds the view with id rc_history_title_next that the subclass found
   * while collecting views.
   */
  @NonNull
  public final TextView rcHistoryTitleNext;

  /**
   * Receives the view the subclass has already looked up, so this class does no searching itself.
   */
  protected RcHistoryTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rcHistoryTitleNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcHistoryTitleNext = rcHistoryTitleNext;
  }

  /**
   * When attachToRoot is true the view is added to root; when false, root only supplies layout
   * params.
   */
  @NonNull
  public static RcHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RcHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RcHistoryTitleBinding>inflateInternal(inflater, R.layout.rc_history_title, root, attachToRoot, component);
  }

  @NonNull
  public static RcHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RcHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RcHistoryTitleBinding>inflateInternal(inflater, R.layout.rc_history_title, null, false, component);
  }

  /**
   * The view must be the root of rc_history_title.
   */
  @NonNull
  public static RcHistoryTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RcHistoryTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (RcHistoryTitleBinding)bind(component, view, R.layout.rc_history_title);
  }
}
