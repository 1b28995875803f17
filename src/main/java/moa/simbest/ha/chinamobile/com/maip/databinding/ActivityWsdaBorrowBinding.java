/*
 * Creates or attaches the binding for R.layout.activity_wsda_borrow through static factories. The
 * non-deprecated inflate and bind overloads fetch DataBindingUtil's default component and forward
 * to their deprecated twins, which pass the layout id to the library and return the concrete
 * binding it builds.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Binding for activity_wsda_borrow; the layout binds no views and no variables.
 */
public abstract class ActivityWsdaBorrowBinding extends ViewDataBinding {

  protected ActivityWsdaBorrowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWsdaBorrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set globally on DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWsdaBorrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWsdaBorrowBinding>inflateInternal(inflater, R.layout.activity_wsda_borrow, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWsdaBorrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWsdaBorrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the root comes back unattached, and its XML layout
    // params have no parent to resolve against.
    return ViewDataBinding.<ActivityWsdaBorrowBinding>inflateInternal(inflater, R.layout.activity_wsda_borrow, null, false, component);
  }

  @NonNull
  public static ActivityWsdaBorrowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWsdaBorrowBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id, so the cast holds only for a view
    // inflated from activity_wsda_borrow.
    return (ActivityWsdaBorrowBinding)bind(component, view, R.layout.activity_wsda_borrow);
  }
}
