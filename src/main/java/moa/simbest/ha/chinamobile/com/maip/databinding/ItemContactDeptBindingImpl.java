/*
 * Shows a department's name in the row. setItem records the TXLPeople and sets flag 0, and
 * executeBindings reads item.DNAME into the single text view. invalidateAll sets flag 1 instead,
 * so a full refresh rebinds the text even when no new item has arrived. With no id table,
 * mapBindings finds both views on its own.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The row text follows item.DNAME, the department name OrgUserData.parse2TXLPeople fills.
 */
public class ItemContactDeptBindingImpl extends ItemContactDeptBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public ItemContactDeptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemContactDeptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Variable id 16 is item, the same id the single-line person binding uses. Any other id
    // returns false.
    if (16 == variableId) {
      setItem((moa.simbest.ha.chinamobile.com.maip.model.contact.TXLPeople) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable moa.simbest.ha.chinamobile.com.maip.model.contact.TXLPeople Item) {
    this.mItem = Item;
    synchronized(this) {
      // The new bit is OR-ed in, so an earlier full-refresh request survives.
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
      // Because flags are cleared inside the lock, a setItem during this pass marks the binding
      // dirty again for the next one.
      mDirtyFlags = 0;
    }
    moa.simbest.ha.chinamobile.com.maip.model.contact.TXLPeople item = mItem;
    java.lang.String itemName = null;

    // After setItem the flags hold 0x1, and 0x1 & 0x3 is non-zero, so DNAME is read into itemName.
    // With a null item, itemName stays null and the text is set to null.
    if ((dirtyFlags & 0x3L) != 0) {

      if (item != null) {
        // read item.DNAME
        itemName = item.DNAME;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
