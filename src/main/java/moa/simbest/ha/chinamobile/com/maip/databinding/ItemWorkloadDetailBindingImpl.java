/*
 * Maps the row's views into a four-slot array and keeps the name and count texts in step with the
 * current WorkLoadModel. setItem, or setVariable with id 16, stores the model, sets dirty flag 0x1
 * and requests a rebind, while invalidateAll sets flag 0x2. executeBindings takes and clears the
 * flags under the lock, then, if either bit is set, reads both texts from the model and writes
 * them to the two TextViews.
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
 * The row shows item.getModelNameHtml() and the count text item.getModelCountText().
 */
public class ItemWorkloadDetailBindingImpl extends ItemWorkloadDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the icon is found by id. Slots 1 and 2 hold views with binding expressions, which
    // mapBindings finds through their binding tags.
    sViewsWithIds.put(R.id.select_icon, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ItemWorkloadDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemWorkloadDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        );
    this.modelCount.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x2 replaces a pending 0x1, which loses nothing because 0x2 alone makes
      // executeBindings rewrite both texts.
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
    // 16 is the same id setItem passes to notifyPropertyChanged. Any other id returns false so the
    // caller knows the value was not used.
    if (16 == variableId) {
      setItem((moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadModel Item) {
    this.mItem = Item;
    synchronized(this) {
      // ORs in 0x1 so that a pending 0x2 from invalidateAll is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadModel item = mItem;
    android.text.Spanned itemModelNameHtml = null;
    java.lang.String itemModelCountText = null;

    // 0x3 covers both bits. After invalidateAll the flags are 0x2 and after setItem they are 0x1;
    // 0x2 & 0x3 = 2 and 0x1 & 0x3 = 1 are both nonzero, so either path reaches the reads.
    if ((dirtyFlags & 0x3L) != 0) {

      // With a null item both locals stay null, and the setText calls below receive null for both
      // views.
      if (item != null) {
        // read item.getModelNameHtml()
        itemModelNameHtml = item.getModelNameHtml();
        // read item.getModelCountText()
        itemModelCountText = item.getModelCountText();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemModelNameHtml);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelCount, itemModelCountText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
