/*
 * Binds the item_rewmp_list row: construction maps nineteen child ids and the root into an array,
 * passes all twenty views to the parent, tags the root and marks it dirty. Each rebind only clears
 * the one dirty bit, since the layout binds no variables or observables. The bit is always read
 * and written under the lock on this.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ItemRewmpListBindingImpl extends ItemRewmpListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids get slots 1 to 19 in layout order; slot 0 is kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check_icon, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.subtitle_layout, 3);
    sViewsWithIds.put(R.id.subtitle_text, 4);
    sViewsWithIds.put(R.id.line3_layout, 5);
    sViewsWithIds.put(R.id.line3_text, 6);
    sViewsWithIds.put(R.id.line3_second_text, 7);
    sViewsWithIds.put(R.id.line4_layout, 8);
    sViewsWithIds.put(R.id.line4_text, 9);
    sViewsWithIds.put(R.id.line4_second_text, 10);
    sViewsWithIds.put(R.id.line5_layout, 11);
    sViewsWithIds.put(R.id.line5_text, 12);
    sViewsWithIds.put(R.id.line5_second_text, 13);
    sViewsWithIds.put(R.id.divider, 14);
    sViewsWithIds.put(R.id.button_layout, 15);
    sViewsWithIds.put(R.id.first_button, 16);
    sViewsWithIds.put(R.id.second_button, 17);
    sViewsWithIds.put(R.id.third_button, 18);
    sViewsWithIds.put(R.id.fourth_button, 19);
  }
  // views

  public ItemRewmpListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 20 is the root plus nineteen ids; every index above must fit inside it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ItemRewmpListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to the parent's alphabetical parameters: slot 15, button_layout, comes
    // first, slot 14, divider, is cast to a plain View, and slot 0, the root, goes to rootLayout.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[14]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[19]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[17]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[2]
        );
    // rootLayout is the root here, so the root's tag is cleared through that field before
    // setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts dirty so one pass is scheduled; hasPendingBindings is true until it runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only flag, so it replaces the all-ones start value.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero flag means a pass is still due.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so every id is ignored and true is returned.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count is 0, so nothing is observed and this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass; no view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
