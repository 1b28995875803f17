/*
 * Holds typed references to the views of the acivity_om_detail layout together with a bindable
 * click handler, and offers static factories that inflate that layout or bind an existing view.
 * Each factory without a component passes DataBindingUtil's default component to a deprecated
 * overload, which gives the layout id to ViewDataBinding. setEvent is left abstract for the
 * concrete binding.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;

/**
 * Views of the archive (OM) detail screen under the short names its screen uses: a attachment
 * count, b opinion shortcut, c attachment section, d opinion section, e scroll view, f attachment
 * list, g opinion list, h title shortcut, i to D the archive fields, E the title and F the
 * document preview row.
 */
public abstract class AcivityOmDetailBinding extends ViewDataBinding {

  /**
   * Every view field is final and is assigned once, by the constructor, in the same order as the
   * constructor parameters.
   */
  @NonNull
  public final TextView a;

  @NonNull
  public final TextView b;

  @NonNull
  public final LinearLayout c;

  @NonNull
  public final LinearLayout d;

  @NonNull
  public final ScrollView e;

  @NonNull
  public final NoScrollListview f;

  @NonNull
  public final NoScrollListview g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView v;

  @NonNull
  public final TextView w;

  @NonNull
  public final TextView x;

  @NonNull
  public final TextView y;

  @NonNull
  public final TextView z;

  @NonNull
  public final TextView A;

  @NonNull
  public final TextView B;

  @NonNull
  public final TextView C;

  @NonNull
  public final TextView D;

  @NonNull
  public final TextView E;

  @NonNull
  public final LinearLayout F;

  /**
   * The handler may be null. It changes only through setEvent and is read back by getEvent.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * The view parameters are assigned by position, so a subclass must pass them in exactly this
   * order; _localFieldCount is the number of fields that subclass observes.
   */
  protected AcivityOmDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView a, TextView b, LinearLayout c, LinearLayout d, ScrollView e, NoScrollListview f,
      NoScrollListview g, TextView h, TextView i, TextView j, TextView k, TextView l, TextView m,
      TextView n, TextView o, TextView p, TextView q, TextView r, TextView s, TextView t,
      TextView u, TextView v, TextView w, TextView x, TextView y, TextView z, TextView A,
      TextView B, TextView C, TextView D, TextView E, LinearLayout F) {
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
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
    this.v = v;
    this.w = w;
    this.x = x;
    this.y = y;
    this.z = z;
    this.A = A;
    this.B = B;
    this.C = C;
    this.D = D;
    this.E = E;
    this.F = F;
  }

  /**
   * Implementations store the handler and schedule a rebind.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static AcivityOmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityOmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the layout to inflate. With attachToRoot true, the new view is added to
    // root.
    return ViewDataBinding.<AcivityOmDetailBinding>inflateInternal(inflater, R.layout.acivity_om_detail, root, attachToRoot, component);
  }

  @NonNull
  public static AcivityOmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityOmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's layout_ attributes have nothing to resolve against, so the
    // caller must supply layout parameters when adding it.
    return ViewDataBinding.<AcivityOmDetailBinding>inflateInternal(inflater, R.layout.acivity_om_detail, null, false, component);
  }

  @NonNull
  public static AcivityOmDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcivityOmDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of acivity_om_detail.
    return (AcivityOmDetailBinding)bind(component, view, R.layout.acivity_om_detail);
  }
}
