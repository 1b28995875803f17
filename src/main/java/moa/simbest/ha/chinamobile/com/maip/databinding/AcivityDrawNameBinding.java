/*
 * Gives typed access to the acivity_draw_name layout. It exposes an ImageView and two TextViews,
 * plus the bindable ClickHandler in mEvent that the subclass writes in setEvent. The inflate
 * overloads build the tree from R.layout.acivity_draw_name through inflateInternal. The bind
 * overloads wrap a tree already inflated from it, and the versions without a component pass
 * DataBindingUtil's default component.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class AcivityDrawNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView drawView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @Bindable
  protected ClickHandler mEvent;

  /**
   * The subclass passes views it has already located, in this parameter order, plus its count of
   * observable local fields. The two TextView parameters share a type, so their order decides
   * which view each field holds.
   */
  protected AcivityDrawNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView drawView, TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawView = drawView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * Subclasses store the handler here and decide whether the views are rebound.
   */
  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static AcivityDrawNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root only gives
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityDrawNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcivityDrawNameBinding>inflateInternal(inflater, R.layout.acivity_draw_name, root, attachToRoot, component);
  }

  @NonNull
  public static AcivityDrawNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityDrawNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false return a detached root with no parent layout parameters.
    return ViewDataBinding.<AcivityDrawNameBinding>inflateInternal(inflater, R.layout.acivity_draw_name, null, false, component);
  }

  public static AcivityDrawNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcivityDrawNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so the view given should be the root of an acivity_draw_name tree.
    return (AcivityDrawNameBinding)bind(component, view, R.layout.acivity_draw_name);
  }
}
