/*
 * Declares the typed binding for the test_activity_third layout. It exposes the root
 * RelativeLayout and a bindable ClickHandler variable named event, and offers static factories
 * that either inflate the layout or attach to a view that is already inflated. Every factory
 * passes R.layout.test_activity_third to ViewDataBinding, so the data binding runtime chooses the
 * concrete subclass it returns from that layout id. The setter is abstract so the generated
 * subclass can store the value and track whether it has changed.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class TestActivityThirdBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Protected so the generated subclass can write it directly; getEvent returns whatever was
   * stored last, null included.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Callers pass views already found in the inflated hierarchy; _localFieldCount sizes the base
   * class's table of observed fields.
   */
  protected TestActivityThirdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static TestActivityThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component, so callers need not pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestActivityThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TestActivityThirdBinding>inflateInternal(inflater, R.layout.test_activity_third, root, attachToRoot, component);
  }

  @NonNull
  public static TestActivityThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestActivityThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TestActivityThirdBinding>inflateInternal(inflater, R.layout.test_activity_third, null, false, component);
  }

  public static TestActivityThirdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestActivityThirdBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime treats view as the root of test_activity_third, so view must come from that
    // layout for the cast to hold.
    return (TestActivityThirdBinding)bind(component, view, R.layout.test_activity_third);
  }
}
