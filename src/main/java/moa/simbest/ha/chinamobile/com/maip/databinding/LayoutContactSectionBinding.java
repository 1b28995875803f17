/*
 * Gives typed access to the three views of the layout_contact_section header, and static factories
 * that inflate that layout or bind a view already inflated from it. Overloads without a component
 * argument fill in DataBindingUtil's default component and forward to the deprecated ones. Those
 * pass R.layout.layout_contact_section to ViewDataBinding. The fields are final and are set once
 * by the constructor, called by LayoutContactSectionBindingImpl.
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
 * Views of a section header of the grouped contact list: divider, title and expand arrow.
 */
public abstract class LayoutContactSectionBinding extends ViewDataBinding {

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lineLayout;

  @NonNull
  public final TextView title;

  /**
   * Parameters are stored by position. The subclass passes slot 3 as image, slot 1 as lineLayout
   * and slot 2 as title, so this order must stay in step with those casts.
   */
  protected LayoutContactSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout lineLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.lineLayout = lineLayout;
    this.title = title;
  }

  @NonNull
  public static LayoutContactSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the header is added to root at once; with false root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static LayoutContactSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutContactSectionBinding>inflateInternal(inflater, R.layout.layout_contact_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutContactSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the header comes back detached.
   */
  @NonNull
  @Deprecated
  public static LayoutContactSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutContactSectionBinding>inflateInternal(inflater, R.layout.layout_contact_section, null, false, component);
  }

  @NonNull
  public static LayoutContactSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout and narrows the result to this type.
   */
  @NonNull
  @Deprecated
  public static LayoutContactSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutContactSectionBinding)bind(component, view, R.layout.layout_contact_section);
  }
}
