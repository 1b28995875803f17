/*
 * Holds the views of a workload calculator layout as public final fields and keeps one bindable
 * MemberSelectFragment reference, item. A subclass builds the views, passes them to the protected
 * constructor and must implement setItem, the only way the shown code assigns mItem. The static
 * factories inflate R.layout.layout_workload_detail_other or bind an existing view to it, and the
 * overloads without a component use the default one from DataBindingUtil.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.fragment.MemberSelectFragment;

/**
 * Views of the workload calculator: complexity level and description, the five count inputs, the
 * six ratio check boxes and the total, and the item set for the model.
 */
public abstract class LayoutWorkloadDetailOtherBinding extends ViewDataBinding {

  /**
   * The six ratio check boxes follow; like the other view fields, each is set once in the
   * constructor and never reassigned.
   */
  @NonNull
  public final CheckBox cbFiveTenths;

  @NonNull
  public final CheckBox cbFiveTenthsExtra;

  @NonNull
  public final CheckBox cbSevenTenths;

  @NonNull
  public final CheckBox cbThreeTenths;

  @NonNull
  public final CheckBox cbThreeTenthsExtra;

  @NonNull
  public final CheckBox cbTwoTenths;

  /**
   * The five count inputs follow, each an EditText whose text the binding itself does not read.
   */
  @NonNull
  public final EditText etAssignCount;

  @NonNull
  public final EditText etAuxCount;

  @NonNull
  public final EditText etAuxLineCount;

  @NonNull
  public final EditText etExtraCount;

  @NonNull
  public final EditText etLogicCount;

  /**
   * Text views for the total and for the complexity description and level.
   */
  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvFuzaDesc;

  @NonNull
  public final TextView tvFuzaLevel;

  @Bindable
  protected MemberSelectFragment mItem;

  /**
   * Parameters arrive in alphabetical order of field name, not in layout order, so the subclass
   * must pass each view in exactly this position or the fields get swapped.
   */
  protected LayoutWorkloadDetailOtherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbFiveTenths, CheckBox cbFiveTenthsExtra,
      CheckBox cbSevenTenths, CheckBox cbThreeTenths, CheckBox cbThreeTenthsExtra,
      CheckBox cbTwoTenths, EditText etAssignCount, EditText etAuxCount, EditText etAuxLineCount,
      EditText etExtraCount, EditText etLogicCount, TextView tvAllCount, TextView tvFuzaDesc,
      TextView tvFuzaLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbFiveTenths = cbFiveTenths;
    this.cbFiveTenthsExtra = cbFiveTenthsExtra;
    this.cbSevenTenths = cbSevenTenths;
    this.cbThreeTenths = cbThreeTenths;
    this.cbThreeTenthsExtra = cbThreeTenthsExtra;
    this.cbTwoTenths = cbTwoTenths;
    this.etAssignCount = etAssignCount;
    this.etAuxCount = etAuxCount;
    this.etAuxLineCount = etAuxLineCount;
    this.etExtraCount = etExtraCount;
    this.etLogicCount = etLogicCount;
    this.tvAllCount = tvAllCount;
    this.tvFuzaDesc = tvFuzaDesc;
    this.tvFuzaLevel = tvFuzaLevel;
  }

  /**
   * Subclasses store the fragment, flag a rebind and notify listeners; null is allowed.
   */
  public abstract void setItem(@Nullable MemberSelectFragment item);

  @Nullable
  public MemberSelectFragment getItem() {
    // Returns whatever setItem stored last, or null.
    return mItem;
  }

  @NonNull
  public static LayoutWorkloadDetailOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated calculator is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWorkloadDetailOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWorkloadDetailOtherBinding>inflateInternal(inflater, R.layout.layout_workload_detail_other, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWorkloadDetailOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWorkloadDetailOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root itself.
    return ViewDataBinding.<LayoutWorkloadDetailOtherBinding>inflateInternal(inflater, R.layout.layout_workload_detail_other, null, false, component);
  }

  @NonNull
  public static LayoutWorkloadDetailOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWorkloadDetailOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from layout_workload_detail_other instead of inflating a new
    // one.
    return (LayoutWorkloadDetailOtherBinding)bind(component, view, R.layout.layout_workload_detail_other);
  }
}
