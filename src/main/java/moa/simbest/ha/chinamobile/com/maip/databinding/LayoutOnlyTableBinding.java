/*
 * Exposes the views of the layout_only_table layout (a SmartTable, an action TextView and a
 * no-data TextView) as public final fields, and holds the ClickHandler variable that a subclass
 * wires to the action text. Each static inflate and bind method resolves to
 * R.layout.layout_only_table. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which do the actual
 * inflating or binding. A subclass implements setEvent and owns storing mEvent and scheduling the
 * rebind.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bin.david.form.core.SmartTable;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class LayoutOnlyTableBinding extends ViewDataBinding {
  @NonNull
  public final SmartTable table;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView tvNodata;

  /**
   * Read by getEvent and assigned by the subclass setEvent, so it stays null until a handler is
   * set.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Keeps the views the subclass located; _localFieldCount sizes the base class's table of
   * observed fields, which is one (the event) in the shown subclass.
   */
  protected LayoutOnlyTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartTable table, TextView actionText, TextView tvNodata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.table = table;
    this.actionText = actionText;
    this.tvNodata = tvNodata;
  }

  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutOnlyTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOnlyTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated tree comes back unattached, and root, if given, only
    // supplies layout parameters.
    return (LayoutOnlyTableBinding)ViewDataBinding.<LayoutOnlyTableBinding>inflateInternal(inflater, R.layout.layout_only_table, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOnlyTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOnlyTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the caller has to add getRoot() to a container
    // itself.
    return (LayoutOnlyTableBinding)ViewDataBinding.<LayoutOnlyTableBinding>inflateInternal(inflater, R.layout.layout_only_table, null, false, component);
  }

  @NonNull
  public static LayoutOnlyTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOnlyTableBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_only_table, because the cast depends on the
    // binding made for that layout id.
    return (LayoutOnlyTableBinding)bind(component, view, R.layout.layout_only_table);
  }
}
