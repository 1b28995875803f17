/*
 * Gives typed access to the activity_unifyproxy_detail layout: seven text views, one LinearLayout
 * and one bindable ClickHandler. The static inflate and bind overloads all end in a
 * ViewDataBinding helper keyed by that layout id, and that helper constructs the concrete
 * subclass. The subclass fills the eight final fields through the protected constructor and
 * decides what setEvent does.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityUnifyproxyDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout delSaveLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView tvAgentUser;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvEndtimeContent;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvStarttimeContent;

  /**
   * Last handler passed to setEvent, or null; getEvent returns it unchanged.
   */
  @Bindable
  protected ClickHandler event;

  /**
   * Seven parameters share the TextView type, so the compiler cannot catch a subclass that passes
   * them in the wrong order; each one is stored exactly as received.
   */
  protected ActivityUnifyproxyDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout delSaveLayout, TextView label, TextView tvAgentUser,
      TextView tvDel, TextView tvEndtimeContent, TextView tvSave, TextView tvSet,
      TextView tvStarttimeContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delSaveLayout = delSaveLayout;
    this.label = label;
    this.tvAgentUser = tvAgentUser;
    this.tvDel = tvDel;
    this.tvEndtimeContent = tvEndtimeContent;
    this.tvSave = tvSave;
    this.tvSet = tvSet;
    this.tvStarttimeContent = tvStarttimeContent;
  }

  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return event;
  }

  @NonNull
  public static ActivityUnifyproxyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and otherwise matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUnifyproxyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_unifyproxy_detail under the given parent and attaches only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityUnifyproxyDetailBinding>inflateInternal(inflater, R.layout.activity_unifyproxy_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnifyproxyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and otherwise matches the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUnifyproxyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not yet in any
    // hierarchy.
    return ViewDataBinding.<ActivityUnifyproxyDetailBinding>inflateInternal(inflater, R.layout.activity_unifyproxy_detail, null, false, component);
  }

  public static ActivityUnifyproxyDetailBinding bind(@NonNull View view) {
    // Binds an already-inflated view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityUnifyproxyDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the helper's result to this type; the helper looks the binding up by
    // activity_unifyproxy_detail.
    return (ActivityUnifyproxyDetailBinding)bind(component, view, R.layout.activity_unifyproxy_detail);
  }
}
