/*
 * Finds the title and toggle views of item_select_people_doc by id and passes them to the parent
 * class. No view gets data here, so executeBindings only clears the pending flag. invalidateAll
 * still sets that flag and requests a rebind, which keeps hasPendingBindings true until the pass
 * runs.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ItemSelectPeopleDocBindingImpl extends ItemSelectPeopleDocBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Both views are found by id and placed in slots 1 and 2; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toggle_button_section, 1);
    sViewsWithIds.put(R.id.item_title, 2);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ItemSelectPeopleDocBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array of 3 covers slots 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemSelectPeopleDocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // itemTitle comes from slot 2, the view with id item_title, and toggleButton from slot 1, the
    // view with id toggle_button_section.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's marker tag after the lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the single all-views bit; this layout has no other flags.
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
      // No data is bound, so a pass only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
