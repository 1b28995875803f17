/*
 * Holds six text views of an audit project row, a label and a value for each of name, reason and
 * emphasis, and offers static factories that inflate R.layout.nbsjzj_item or bind an existing view
 * to it. A subclass passes the views to the protected constructor. The overloads without a
 * component use the default one from DataBindingUtil, and every factory ends in inflateInternal or
 * bind with that layout id.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Views of an audit project row: label and value of the project name, the reason and the emphasis.
 */
public abstract class NbsjzjItemBinding extends ViewDataBinding {

  /**
   * Each Text field is paired with a View field of the same prefix, for example projectNameText
   * with projectNameView.
   */
  @NonNull
  public final TextView emphasisText;

  @NonNull
  public final TextView emphasisView;

  @NonNull
  public final TextView projectNameText;

  @NonNull
  public final TextView projectNameView;

  @NonNull
  public final TextView projectReasonText;

  @NonNull
  public final TextView projectReasonView;

  /**
   * Parameters follow alphabetical field order, so a subclass must pass each view in this
   * position; swapping a Text and a View argument would swap label and value.
   */
  protected NbsjzjItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emphasisText, TextView emphasisView, TextView projectNameText,
      TextView projectNameView, TextView projectReasonText, TextView projectReasonView) {
    // Each field is assigned once here and is final afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.emphasisText = emphasisText;
    this.emphasisView = emphasisView;
    this.projectNameText = projectNameText;
    this.projectNameView = projectNameView;
    this.projectReasonText = projectReasonText;
    this.projectReasonView = projectReasonView;
  }

  @NonNull
  public static NbsjzjItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated row is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NbsjzjItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NbsjzjItemBinding>inflateInternal(inflater, R.layout.nbsjzj_item, root, attachToRoot, component);
  }

  @NonNull
  public static NbsjzjItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NbsjzjItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned row itself.
    return ViewDataBinding.<NbsjzjItemBinding>inflateInternal(inflater, R.layout.nbsjzj_item, null, false, component);
  }

  @NonNull
  public static NbsjzjItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NbsjzjItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from nbsjzj_item instead of inflating a new one.
    return (NbsjzjItemBinding)bind(component, view, R.layout.nbsjzj_item);
  }
}
