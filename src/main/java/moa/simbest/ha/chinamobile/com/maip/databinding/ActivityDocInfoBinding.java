/*
 * Declares the views and the ClickHandler variable of the activity_doc_info layout, plus static
 * factories that create an instance. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_doc_info, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). A concrete subclass
 * supplies setEvent, which stores the handler in the protected event field that getEvent returns.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public abstract class ActivityDocInfoBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.widget.LinearLayout layoutDocInfo;
  @NonNull
  public final android.widget.ScrollView scrollView;
  @NonNull
  public final android.widget.TextView docInfoView;
  // variables
  @Bindable
  protected moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event;
  @SuppressWarnings("unchecked")

  protected ActivityDocInfoBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , android.widget.LinearLayout layoutDocInfo
    , android.widget.ScrollView scrollView
    , android.widget.TextView docInfoView
  ) {
    // localFieldCount sizes the observer slots that the subclass may register through
    // updateRegistration.
    super(bindingComponent, root, localFieldCount);
    this.layoutDocInfo = layoutDocInfo;
    this.scrollView = scrollView;
    this.docInfoView = docInfoView;
  }

  public abstract void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event);

    @Nullable
  public moa.simbest.ha.chinamobile.com.maip.c.ClickHandler getEvent() {
    // Returns whatever setEvent last stored, or null if it was never called.
    return event;
  }

  @NonNull
  public static ActivityDocInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
  @Deprecated
  public static ActivityDocInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and casts the binding built for it.
    return (ActivityDocInfoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_doc_info, root, attachToRoot, bindingComponent);
  }
    @NonNull
  public static ActivityDocInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
  @Deprecated
  public static ActivityDocInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the inflated root is returned detached.
    return (ActivityDocInfoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_doc_info, null, false, bindingComponent);
  }
    @NonNull
  public static ActivityDocInfoBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
  @Deprecated
  public static ActivityDocInfoBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
    // Wraps a view that is already inflated; the view must come from activity_doc_info for the
    // cast to succeed.
    return (ActivityDocInfoBinding)bind(bindingComponent, view, R.layout.activity_doc_info);
  }

}
