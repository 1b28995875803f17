/*
 * Exposes the views of the layout_section_iht layout as public final fields: a TintTextView for
 * picture selection, a plain TextView for the section title and an ImageView toggle. Unlike the
 * other section bindings, the title is a TextView rather than a TintTextView. No layout variable
 * exists, so nothing is bindable. Every inflate and bind overload ends at
 * R.layout.layout_section_iht, and the forms without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated variants.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;

public abstract class LayoutSectionIhtBinding extends ViewDataBinding {
  @NonNull
  public final TintTextView selectPicText;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final ImageView toggleButton;

  /**
   * Takes the views resolved by the subclass, which passes 0 observed fields because nothing here
   * is bound to data.
   */
  protected LayoutSectionIhtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TintTextView selectPicText, TextView sectionText, ImageView toggleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectPicText = selectPicText;
    this.sectionText = sectionText;
    this.toggleButton = toggleButton;
  }

  @NonNull
  public static LayoutSectionIhtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and calls the full overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSectionIhtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false the tree is returned unattached, and root only contributes layout
    // parameters.
    return (LayoutSectionIhtBinding)ViewDataBinding.<LayoutSectionIhtBinding>inflateInternal(inflater, R.layout.layout_section_iht, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSectionIhtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSectionIhtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the caller must insert getRoot() somewhere.
    return (LayoutSectionIhtBinding)ViewDataBinding.<LayoutSectionIhtBinding>inflateInternal(inflater, R.layout.layout_section_iht, null, false, component);
  }

  @NonNull
  public static LayoutSectionIhtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSectionIhtBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view from layout_section_iht, since the returned binding is cast to this type.
    return (LayoutSectionIhtBinding)bind(component, view, R.layout.layout_section_iht);
  }
}
