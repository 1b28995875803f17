/*
 * Gives typed access to four views of the item_select_peopleordpmt layout, two text views, an
 * image and a plain View, with no data variable. An inflate overload inflates the layout, or bind
 * wraps a view that is already inflated, and in both cases ViewDataBinding builds the subclass
 * that locates the views. Callers set their content directly through these fields.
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

import moa.simbest.ha.chinamobile.com.maip.R;

public abstract class ItemSelectPeopleordpmtBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final TextView nameTxt2;

  @NonNull
  public final View pandingView;

  /**
   * Keeps views the subclass has already looked up; the int goes to ViewDataBinding as the count
   * of observable fields.
   */
  protected ItemSelectPeopleordpmtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImg, TextView nameTxt, TextView nameTxt2, View pandingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImg = iconImg;
    this.nameTxt = nameTxt;
    this.nameTxt2 = nameTxt2;
    this.pandingView = pandingView;
  }

  /**
   * Delegates with DataBindingUtil's default component, which is null unless one was set.
   */
  @NonNull
  public static ItemSelectPeopleordpmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPeopleordpmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_select_peopleordpmt through inflateInternal; attachToRoot decides whether the
    // view is added to root.
    return ViewDataBinding.<ItemSelectPeopleordpmtBinding>inflateInternal(inflater, R.layout.item_select_peopleordpmt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectPeopleordpmtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is returned detached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPeopleordpmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectPeopleordpmtBinding>inflateInternal(inflater, R.layout.item_select_peopleordpmt, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static ItemSelectPeopleordpmtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectPeopleordpmtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_select_peopleordpmt.
    return (ItemSelectPeopleordpmtBinding)bind(component, view, R.layout.item_select_peopleordpmt);
  }
}
