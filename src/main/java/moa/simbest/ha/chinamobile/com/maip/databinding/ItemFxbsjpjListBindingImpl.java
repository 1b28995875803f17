/*
 * Builds the selectable row binding. mapBindings places the root in slot 0 and eight id'd views in
 * slots 1 to 8. The constructor casts all nine into the superclass parameter order, so the root
 * lands in the public rootLayout field instead of a private one. There are no variables, so
 * binding only clears the single dirty flag that invalidateAll sets.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ItemFxbsjpjListBindingImpl extends ItemFxbsjpjListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 8 follow the order of the views; date_text is last at 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_check_button, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.title2_text, 3);
    sViewsWithIds.put(R.id.sub_title_text, 4);
    sViewsWithIds.put(R.id.todo_item_third, 5);
    sViewsWithIds.put(R.id.third_title_text, 6);
    sViewsWithIds.put(R.id.todo_item_bottom, 7);
    sViewsWithIds.put(R.id.date_text, 8);
  }
  // views

  public ItemFxbsjpjListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root at 0 plus the highest mapped index, 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemFxbsjpjListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        );
    // The root is reached through the superclass field rootLayout. Its mapping tag is cleared
    // before setRootTag attaches this binding to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only flag 0 exists, so 0x1 marks the whole row for one deferred pass.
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
      // No expressions exist, so the pass only resets the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
