/*
 * Finds the fourteen calculator views by id, gives them to the base class in its parameter order
 * and stores the root. setItem, reached directly or through setVariable with id 16, keeps the
 * fragment, sets dirty bit 0, notifies listeners and requests a rebind. invalidateAll sets bit 1.
 * executeBindings only clears the flags, so each set item or invalidation yields one pass that
 * writes nothing.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * The item is only held: no view reads it.
 */
public class LayoutWorkloadDetailOtherBindingImpl extends LayoutWorkloadDetailOtherBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 14 follow the layout's views; slot 0 is the root, which makes fifteen slots for
    // mapBindings.
    sViewsWithIds.put(R.id.tv_fuza_level, 1);
    sViewsWithIds.put(R.id.tv_fuza_desc, 2);
    sViewsWithIds.put(R.id.et_logic_count, 3);
    sViewsWithIds.put(R.id.et_aux_count, 4);
    sViewsWithIds.put(R.id.et_assign_count, 5);
    sViewsWithIds.put(R.id.et_aux_line_count, 6);
    sViewsWithIds.put(R.id.et_extra_count, 7);
    sViewsWithIds.put(R.id.cb_five_tenths, 8);
    sViewsWithIds.put(R.id.cb_two_tenths, 9);
    sViewsWithIds.put(R.id.cb_three_tenths, 10);
    sViewsWithIds.put(R.id.cb_seven_tenths, 11);
    sViewsWithIds.put(R.id.cb_five_tenths_extra, 12);
    sViewsWithIds.put(R.id.cb_three_tenths_extra, 13);
    sViewsWithIds.put(R.id.tv_all_count, 14);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LayoutWorkloadDetailOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private LayoutWorkloadDetailOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument is picked by its slot, so the order here matches the base-class parameters
    // rather than the table above. Example: etAssignCount receives bindings[5], the slot of
    // et_assign_count.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[8]
        , (android.widget.CheckBox) bindings[12]
        , (android.widget.CheckBox) bindings[11]
        , (android.widget.CheckBox) bindings[10]
        , (android.widget.CheckBox) bindings[13]
        , (android.widget.CheckBox) bindings[9]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[3]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag once mapping is done and records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 1, which executeBindings clears like any other bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 16 is accepted; any other id leaves item alone and returns false.
    if (16 == variableId) {
      setItem((moa.simbest.ha.chinamobile.com.maip.fragment.MemberSelectFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable moa.simbest.ha.chinamobile.com.maip.fragment.MemberSelectFragment Item) {
    // The fragment is stored without updateRegistration, so only replacing it, not a change inside
    // it, marks the binding dirty.
    this.mItem = Item;
    synchronized(this) {
      // Example: after setItem, mDirtyFlags holds 0x1, and hasPendingBindings is true until
      // executeBindings zeroes it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local field is observed, so every call reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Zeroes every bit and writes no view.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
