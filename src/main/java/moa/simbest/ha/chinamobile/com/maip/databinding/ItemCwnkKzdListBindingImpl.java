/*
 * Maps an inflated list row onto the view fields of its binding superclass. A fixed table of view
 * ids to slot numbers tells mapBindings where to put each view it finds under the root. The
 * private constructor then casts those slots into the superclass constructor. The layout has no
 * variables, so the only state is one dirty-flag word: invalidateAll sets it, requestRebind later
 * runs executeBindings, which clears it, and hasPendingBindings reports whether it is still set.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ItemCwnkKzdListBindingImpl extends ItemCwnkKzdListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is kept for the root view, so the mapped ids take slots 1 to 22, one slot each.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check_image, 1);
    sViewsWithIds.put(R.id.title1_text, 2);
    sViewsWithIds.put(R.id.title2_text, 3);
    sViewsWithIds.put(R.id.sub_title_layout, 4);
    sViewsWithIds.put(R.id.sub_title_text, 5);
    sViewsWithIds.put(R.id.line3_layout, 6);
    sViewsWithIds.put(R.id.line3_text, 7);
    sViewsWithIds.put(R.id.line4_layout, 8);
    sViewsWithIds.put(R.id.line4_text, 9);
    sViewsWithIds.put(R.id.line5_layout, 10);
    sViewsWithIds.put(R.id.line5_text, 11);
    sViewsWithIds.put(R.id.line6_layout, 12);
    sViewsWithIds.put(R.id.line6_text, 13);
    sViewsWithIds.put(R.id.line7_layout, 14);
    sViewsWithIds.put(R.id.line7_text, 15);
    sViewsWithIds.put(R.id.line8_layout, 16);
    sViewsWithIds.put(R.id.line8_text, 17);
    sViewsWithIds.put(R.id.button_layout, 18);
    sViewsWithIds.put(R.id.button1, 19);
    sViewsWithIds.put(R.id.button2, 20);
    sViewsWithIds.put(R.id.button3, 21);
    sViewsWithIds.put(R.id.button4, 22);
  }
  // views

  public ItemCwnkKzdListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array needs 23 slots: the root in slot 0 plus the highest mapped index, 22 (button4).
    // With fewer slots there would be no room for the last buttons.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ItemCwnkKzdListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 says this binding observes no fields. The slots are passed in the superclass parameter
    // order, not in numeric order. For example, slots 19 to 22 (button1 to button4) come first as
    // TextViews, check_image in slot 1 arrives sixth as the ImageView, and the root LinearLayout
    // in slot 0 arrives seventh.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tag the root carried for mapping. setRootTag then attaches this binding to the
    // root view, and invalidateAll schedules the first bind.
    this.itemContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 0 is the only flag, so 0x1 means the whole row needs binding.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the all-ones value the field starts with.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so nothing is stored and every id is reported as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so binding only resets the flags, and
    // hasPendingBindings then returns false.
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
