/*
 * Holds the four views of the item_select_people2 row as final public fields and provides static
 * inflate and bind overloads that return this binding. A subclass passes the views to the
 * constructor, which sets each field once. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to deprecated forms that call ViewDataBinding.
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

/**
 * Views of a decision tree row: the name circle, title, selection picture and divider.
 */
public abstract class ItemSelectPeople2Binding extends ViewDataBinding {

  @NonNull
  public final TextView itemCircle;

  @NonNull
  public final TextView itemTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView selectPic;

  /**
   * Views arrive in alphabetical order of field name; a subclass must pass them in exactly this
   * order.
   */
  protected ItemSelectPeople2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemCircle, TextView itemTitle, View line, ImageView selectPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCircle = itemCircle;
    this.itemTitle = itemTitle;
    this.line = line;
    this.selectPic = selectPic;
  }

  @NonNull
  public static ItemSelectPeople2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot pass through with the default component; attachToRoot true adds the
    // view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPeople2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_select_people2 by resource id and returns its binding.
    return ViewDataBinding.<ItemSelectPeople2Binding>inflateInternal(inflater, R.layout.item_select_people2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectPeople2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPeople2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach return a detached root whose layout_ attributes are not
    // resolved against a parent.
    return ViewDataBinding.<ItemSelectPeople2Binding>inflateInternal(inflater, R.layout.item_select_people2, null, false, component);
  }

  @NonNull
  public static ItemSelectPeople2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectPeople2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_select_people2; the layout id selects the
    // binding class.
    return (ItemSelectPeople2Binding)bind(component, view, R.layout.item_select_people2);
  }
}
