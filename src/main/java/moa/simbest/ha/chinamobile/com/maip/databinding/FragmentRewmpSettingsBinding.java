/*
 * Base type for the reward settings tab binding. It holds one TextView field and a bindable
 * ClickHandler that subclasses set through setEvent. Its static factories inflate
 * fragment_rewmp_settings or bind a view already inflated from it. The factories without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads.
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

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

/**
 * Views of the reward settings tab: the settings entry, and the click handler it reports to.
 */
public abstract class FragmentRewmpSettingsBinding extends ViewDataBinding {

  @NonNull
  public final TextView settingsText;

  /**
   * Only setEvent assigns this field, and getEvent reads it back.
   */
  @Bindable
  protected ClickHandler mEvent;

  protected FragmentRewmpSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView settingsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsText = settingsText;
  }

  /**
   * A null handler is allowed; the implementation then clears the entry's click listener.
   */
  public abstract void setEvent(@Nullable ClickHandler event);

  @Nullable
  public ClickHandler getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentRewmpSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated view is returned unattached, and root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRewmpSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRewmpSettingsBinding>inflateInternal(inflater, R.layout.fragment_rewmp_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRewmpSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRewmpSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated tree has no parent and is not attached.
    return ViewDataBinding.<FragmentRewmpSettingsBinding>inflateInternal(inflater, R.layout.fragment_rewmp_settings, null, false, component);
  }

  @NonNull
  public static FragmentRewmpSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRewmpSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_rewmp_settings layout, and the result is
    // cast to this type.
    return (FragmentRewmpSettingsBinding)bind(component, view, R.layout.fragment_rewmp_settings);
  }
}
