/*
 * Exposes the views of the layout_section layout as public final fields: two TintTextViews for the
 * picture-selection text and the section title, plus an ImageView toggle. There is no layout
 * variable, so there is no setter and no bindable state. The static inflate and bind overloads all
 * end in a call on R.layout.layout_section, and those without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;

public abstract class LayoutSectionBinding extends ViewDataBinding {
  @NonNull
  public final TintTextView selectPicText;

  @NonNull
  public final TintTextView sectionText;

  @NonNull
  public final ImageView toggleButton;

  /**
   * Holds the views passed in by the subclass, which reports 0 observed fields because nothing
   * here is bound to data.
   */
  protected LayoutSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TintTextView selectPicText, TintTextView sectionText, ImageView toggleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectPicText = selectPicText;
    this.sectionText = sectionText;
    this.toggleButton = toggleButton;
  }

  @NonNull
  public static LayoutSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the full overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the result is left unattached, and root only provides layout
    // parameters.
    return (LayoutSectionBinding)ViewDataBinding.<LayoutSectionBinding>inflateInternal(inflater, R.layout.layout_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment; the caller must add getRoot() to a view tree.
    return (LayoutSectionBinding)ViewDataBinding.<LayoutSectionBinding>inflateInternal(inflater, R.layout.layout_section, null, false, component);
  }

  @NonNull
  public static LayoutSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_section, because the result is cast to this binding type.
    return (LayoutSectionBinding)bind(component, view, R.layout.layout_section);
  }
}
