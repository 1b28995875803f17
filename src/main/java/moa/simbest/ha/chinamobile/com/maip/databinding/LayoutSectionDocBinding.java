/*
 * Exposes the views of the layout_section_doc layout (a picture-selection TintTextView, a
 * section-title TintTextView and a toggle ImageView) as public final fields. The layout declares
 * no variable, so the class has no setter or bindable field. The inflate and bind overloads all
 * end at R.layout.layout_section_doc, with the component-less forms passing
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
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

public abstract class LayoutSectionDocBinding extends ViewDataBinding {
  @NonNull
  public final TintTextView selectPicText;

  @NonNull
  public final TintTextView sectionText;

  @NonNull
  public final ImageView toggleButton;

  /**
   * Stores the three views found by the subclass; the subclass passes 0 as _localFieldCount
   * because no data is observed.
   */
  protected LayoutSectionDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TintTextView selectPicText, TintTextView sectionText, ImageView toggleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectPicText = selectPicText;
    this.sectionText = sectionText;
    this.toggleButton = toggleButton;
  }

  @NonNull
  public static LayoutSectionDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSectionDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether root becomes the parent; with false it supplies only layout
    // parameters.
    return (LayoutSectionDocBinding)ViewDataBinding.<LayoutSectionDocBinding>inflateInternal(inflater, R.layout.layout_section_doc, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSectionDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSectionDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller places getRoot() into a container.
    return (LayoutSectionDocBinding)ViewDataBinding.<LayoutSectionDocBinding>inflateInternal(inflater, R.layout.layout_section_doc, null, false, component);
  }

  @NonNull
  public static LayoutSectionDocBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSectionDocBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from layout_section_doc, since the cast assumes that layout's
    // binding.
    return (LayoutSectionDocBinding)bind(component, view, R.layout.layout_section_doc);
  }
}
