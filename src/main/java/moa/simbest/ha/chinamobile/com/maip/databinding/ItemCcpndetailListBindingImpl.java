/*
 * Attaches the detail-list row's views to the binding without binding any data. The static id
 * table tells mapBindings which of the twelve slots each view fills, and the private constructor
 * passes those views to the parent constructor in its argument order. The dirty-flag methods keep
 * the rebind cycle running even though executeBindings writes nothing to any view.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ItemCcpndetailListBindingImpl extends ItemCcpndetailListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to one fixed slot, and slot 0 is the root LinearLayout, so numbering starts at
    // 1. The array size of 12 passed to mapBindings must cover slots 0 to 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.subtitle, 2);
    sViewsWithIds.put(R.id.apartment, 3);
    sViewsWithIds.put(R.id.date, 4);
    sViewsWithIds.put(R.id.detail_title, 5);
    sViewsWithIds.put(R.id.selectable_text_one, 6);
    sViewsWithIds.put(R.id.text_announce_id, 7);
    sViewsWithIds.put(R.id.text_network_element, 8);
    sViewsWithIds.put(R.id.text_manufacturer, 9);
    sViewsWithIds.put(R.id.attachment_icon, 10);
    sViewsWithIds.put(R.id.attachment, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemCcpndetailListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ItemCcpndetailListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local fields are observed, hence the 0. Slots are read out of numeric order to match the
    // parent's parameter order: slot 3 (apartment) goes first and slot 1 (title) last. A wrong
    // index here would still compile but would put the wrong view in a field.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only flag 0 exists, and it means a full refresh. Any non-zero value makes
      // hasPendingBindings report pending work.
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
    // There are no layout variables, yet every id is reported as accepted.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is written to the views, so a pass only clears the flags, and hasPendingBindings
    // then returns false.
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
