/*
 * Exposes eleven views of item_bm_list_nccpn, namely one ImageView, seven TextViews and three
 * LinearLayouts, as final fields set once by the subclass constructor. It also offers static
 * factories that inflate or bind that layout. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated twins, which pass
 * R.layout.item_bm_list_nccpn to inflateInternal or bind.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a to-do row with action buttons, under the short names its adapter uses: a check icon,
 * b sender, c time, d title, e to h the four buttons, i the row background, j the sender line and
 * k the button row.
 */
public abstract class ItemBmListNccpnBinding extends ViewDataBinding {

  /**
   * Fields a to k receive binding slots 1 to 11 in that order, as the subclass constructor shows.
   */
  @NonNull
  public final ImageView a;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final LinearLayout i;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final LinearLayout k;

  /**
   * Unlike the other row bindings, these parameters are in slot order: a takes slot 1 and k takes
   * slot 11.
   */
  protected ItemBmListNccpnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView a, TextView b, TextView c, TextView d, TextView e, TextView f, TextView g,
      TextView h, LinearLayout i, LinearLayout j, LinearLayout k) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
  }

  @NonNull
  public static ItemBmListNccpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded unchanged; when false, root only lends layout parameters to the
    // new row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBmListNccpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBmListNccpnBinding>inflateInternal(inflater, R.layout.item_bm_list_nccpn, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBmListNccpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBmListNccpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root view gets no layout parameters on inflation.
    return ViewDataBinding.<ItemBmListNccpnBinding>inflateInternal(inflater, R.layout.item_bm_list_nccpn, null, false, component);
  }

  @NonNull
  public static ItemBmListNccpnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBmListNccpnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_bm_list_nccpn.
    return (ItemBmListNccpnBinding)bind(component, view, R.layout.item_bm_list_nccpn);
  }
}
