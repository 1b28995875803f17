/*
 * Exposes the views of the item_sjbgmx_list layout as public final fields, with no bindable
 * variable, and provides the static inflate and bind entry points for that layout. The constructor
 * only stores the views it receives. ItemSjbgmxListBindingImpl looks those views up by id and
 * hands them over in this constructor's parameter order, which differs from their order in the
 * layout. Overloads that take no component pass DataBindingUtil's default one on to the deprecated
 * forms.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of a data change detail row: two titles, two subtitles and three information lines.
 */
public abstract class ItemSjbgmxListBinding extends ViewDataBinding {

  @NonNull
  public final TextView info3;

  @NonNull
  public final TextView info4;

  @NonNull
  public final TextView info5;

  /**
   * Typed as LinearLayout, unlike the TextView fields around it. The Impl fills line4 and line5 by
   * casting slots 6 and 8.
   */
  @NonNull
  public final LinearLayout line4;

  @NonNull
  public final LinearLayout line5;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Parameters follow the field names' sort order, not the layout order. For example, the Impl
   * passes its slot 5 as info3 and slot 1 as title1. Eight of the nine share TextView or
   * LinearLayout types, so a swapped argument still compiles but stores the wrong view.
   */
  protected ItemSjbgmxListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView info3, TextView info4, TextView info5, LinearLayout line4, LinearLayout line5,
      TextView subtitle1, TextView subtitle2, TextView title1, TextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.info3 = info3;
    this.info4 = info4;
    this.info5 = info5;
    this.line4 = line4;
    this.line5 = line5;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.title1 = title1;
    this.title2 = title2;
  }

  @NonNull
  public static ItemSjbgmxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and forwards to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSjbgmxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSjbgmxListBinding>inflateInternal(inflater, R.layout.item_sjbgmx_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSjbgmxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSjbgmxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the row is inflated detached and gets no layout params from
    // any container.
    return ViewDataBinding.<ItemSjbgmxListBinding>inflateInternal(inflater, R.layout.item_sjbgmx_list, null, false, component);
  }

  @NonNull
  public static ItemSjbgmxListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSjbgmxListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an item_sjbgmx_list layout, and the returned binding is cast
    // to this type.
    return (ItemSjbgmxListBinding)bind(component, view, R.layout.item_sjbgmx_list);
  }
}
