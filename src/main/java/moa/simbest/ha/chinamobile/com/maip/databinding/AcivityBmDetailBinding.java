/*
 * Gives typed access to the acivity_bm_detail layout. Its fields expose the layout's ScrollView
 * and title TextView, and mEvent holds the bindable ClickHandler that each subclass's setEvent
 * writes. The static inflate overloads build the view tree from R.layout.acivity_bm_detail through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a tree already inflated from that
 * layout. The overloads that take no component pass DataBindingUtil's default component.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class AcivityBmDetailBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected ClickHandler mEvent;

  /**
   * The subclass passes views it has already located and the number of observable local fields it
   * tracks. The fields are final, so these view references stay fixed for the life of the binding.
   */
  protected AcivityBmDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.titleView = titleView;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static AcivityBmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityBmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcivityBmDetailBinding>inflateInternal(inflater, R.layout.acivity_bm_detail, root, attachToRoot, component);
  }

  @NonNull
  public static AcivityBmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityBmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root has no parent and gets no layout
    // parameters from one.
    return ViewDataBinding.<AcivityBmDetailBinding>inflateInternal(inflater, R.layout.acivity_bm_detail, null, false, component);
  }

  public static AcivityBmDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcivityBmDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so the view passed in is expected to be the root of an
    // acivity_bm_detail tree.
    return (AcivityBmDetailBinding)bind(component, view, R.layout.acivity_bm_detail);
  }
}
