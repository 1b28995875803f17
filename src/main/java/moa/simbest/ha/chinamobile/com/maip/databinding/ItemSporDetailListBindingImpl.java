/*
 * Binds a checklist row. setItem stores a SpoBean, raises flag 0x1 and requests a rebind.
 * executeBindings then copies item.title into the check box label and item.ischecked into its
 * checked state. Data moves one way only: no listener is installed here, and onFieldChange returns
 * false, so tapping the box leaves item.ischecked unchanged. The dirty flags link the setter and
 * the pass under the object's lock.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The check box shows item.title and is checked from item.ischecked.
 */
public class ItemSporDetailListBindingImpl extends ItemSporDetailListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view needs an id lookup. The check box is found by its binding tag, and the root takes slot
   * 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemSporDetailListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the root and the check box.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemSporDetailListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        );
    // Removes the binding tags from the check box and the root after they are captured.
    this.checkBox.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with 0x2, which is still inside the 0x3 mask, so the next pass resets
      // both label and state.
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
    // Only id 16 stores a value. A value of another type under 16 throws ClassCastException, and
    // other ids return false.
    if (16 == variableId) {
      setItem((moa.simbest.ha.chinamobile.com.maip.model.spor.SpoBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable moa.simbest.ha.chinamobile.com.maip.model.spor.SpoBean Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps any pending 0x2, so one pass can serve both a new item and a full invalidate.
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
      // The flags are copied and cleared together under the lock. A setItem during the pass raises
      // a new flag and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    moa.simbest.ha.chinamobile.com.maip.model.spor.SpoBean item = mItem;
    java.lang.String itemTitle = null;
    // These defaults apply when item is null, giving a blank label and an unchecked box.
    boolean itemIschecked = false;

    // Example: fresh construction leaves the flags at 0x2, and 0x2 & 0x3 = 2. The block runs and,
    // with no item yet, writes the defaults.
    if ((dirtyFlags & 0x3L) != 0) {

      if (item != null) {
        // read item.title
        itemTitle = item.title;
        // read item.ischecked
        itemIschecked = item.ischecked;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      // CheckBox extends TextView, so the text adapter sets the label. The checked state is
      // written after it on the same pass.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, itemTitle);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemIschecked);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
