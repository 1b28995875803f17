/*
 * Gives typed access to the single named LinearLayout of activity_only_layout and holds a bindable
 * ClickHandler. Static inflate and bind factories pass R.layout.activity_only_layout to
 * ViewDataBinding, which builds the concrete subclass. That subclass supplies the LinearLayout to
 * the protected constructor and implements setEvent; getEvent only returns the stored field.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityOnlyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Stays null until the subclass's setEvent assigns it.
   */
  @Bindable
  protected ClickHandler mEvent;

  protected ActivityOnlyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static ActivityOnlyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, so callers need only an inflater and an
    // optional parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_only_layout into root according to attachToRoot and
    // returns the binding typed by the explicit type argument.
    return ViewDataBinding.<ActivityOnlyLayoutBinding>inflateInternal(inflater, R.layout.activity_only_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnlyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree that the caller must add to a
    // container.
    return ViewDataBinding.<ActivityOnlyLayoutBinding>inflateInternal(inflater, R.layout.activity_only_layout, null, false, component);
  }

  public static ActivityOnlyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnlyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_only_layout, because bind looks up the
    // binding by that layout id.
    return (ActivityOnlyLayoutBinding)bind(component, view, R.layout.activity_only_layout);
  }
}
