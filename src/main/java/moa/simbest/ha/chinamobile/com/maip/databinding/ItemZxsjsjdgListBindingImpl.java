/*
 * Builds the concrete audit-row binding. The constructor maps the root and the ids listed in
 * sViewsWithIds into a 16-slot array, casts the slots into the parent's typed fields and marks the
 * binding dirty. The row has no variables and no observed fields, so executeBindings only clears
 * the flags. invalidateAll, hasPendingBindings and executeBindings all read or write mDirtyFlags
 * under the instance lock.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ItemZxsjsjdgListBindingImpl extends ItemZxsjsjdgListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array, with slot 0 kept for the root, so the
   * slots run from 1 to 15. For example, R.id.title1 maps to slot 2, which the constructor casts
   * to TextView and passes as title1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check_icon, 1);
    sViewsWithIds.put(R.id.title1, 2);
    sViewsWithIds.put(R.id.title2, 3);
    sViewsWithIds.put(R.id.line2, 4);
    sViewsWithIds.put(R.id.subtitle1, 5);
    sViewsWithIds.put(R.id.subtitle2, 6);
    sViewsWithIds.put(R.id.line3, 7);
    sViewsWithIds.put(R.id.info3, 8);
    sViewsWithIds.put(R.id.line4, 9);
    sViewsWithIds.put(R.id.info4, 10);
    sViewsWithIds.put(R.id.line5, 11);
    sViewsWithIds.put(R.id.button1, 12);
    sViewsWithIds.put(R.id.button2, 13);
    sViewsWithIds.put(R.id.button3, 14);
    sViewsWithIds.put(R.id.button4, 15);
  }
  // views

  public ItemZxsjsjdgListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the array size: the root plus the 15 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ItemZxsjsjdgListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // The root doubles as itemLayout. Its tag is cleared after mapping, and setRootTag then
    // records this binding on the root view.
    this.itemLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0 exists, so 0x1 marks everything dirty. requestRebind then asks for
      // executeBindings to run.
      mDirtyFlags = 0x1L;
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
    // Accepts any variable id and reports it as set, storing nothing, since no variable field
    // exists.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
