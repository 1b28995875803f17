/*
 * Concrete binding for activity_trade_pre_next: it finds the root LinearLayout, the tab layout and
 * the view pager in one pass over the inflated tree and hands them to the base constructor. A long
 * of dirty bits, guarded by the instance lock, tracks pending work: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it. No view in this layout takes a value
 * from the handler, so a rebind only resets the flags.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityTradePreNextBindingImpl extends ActivityTradePreNextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array: tablayout to 1 and viewpager to 2, leaving
    // slot 0 for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tablayout, 1);
    sViewsWithIds.put(R.id.viewpager, 2);
  }

  /**
   * Starts with every bit set, so the binding reports pending work even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public ActivityTradePreNextBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityTradePreNextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[0]
        , (com.google.android.material.tabs.TabLayout) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
    // Clears the layout tag on the root view, then tags the root with this binding and schedules
    // the first bind.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the bit above the single field bit 0x1 and marks the whole binding dirty.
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
    // Only variable id 14 is accepted; any other id returns false, so the caller knows nothing was
    // set.
    if (14 == variableId) {
      setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
    // Only stores the handler for getEvent.
    this.event = Event;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
    switch (fieldId) {
      // Field id 0 from the handler's observable slot sets bit 0x1; any other field id is ignored
      // and returns false.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
          }
        }
        return false;
      }

      @Override
      protected void executeBindings() {
        synchronized(this) {
            // Clearing all bits under the lock makes hasPendingBindings false until something
            // marks the binding dirty again.
            mDirtyFlags = 0;
        }
    }
}
