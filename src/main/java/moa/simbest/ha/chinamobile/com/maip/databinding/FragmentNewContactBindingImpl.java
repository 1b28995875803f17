/*
 * Binds the new-contact layout to a ClickHandler, giving the handler's listener to the container
 * and to the empty-state text. setEvent, or a notice from the handler, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the bits under the lock, reads the
 * listener once and assigns it to both views. Those two views fill slots 1 and 2, which the id
 * table leaves out, while slots 3 to 6 come from view ids.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;

public class FragmentNewContactBindingImpl extends FragmentNewContactBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers here must stay below the 7 passed to mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 3);
    sViewsWithIds.put(R.id.data_layout, 4);
    sViewsWithIds.put(R.id.v_rcv, 5);
    sViewsWithIds.put(R.id.error_layout, 6);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public FragmentNewContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots, indices 0 to 6; index 0 is the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentNewContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, index 0, which holds the handler that setEvent registers.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[1]
        , (com.bilibili.magicasakura.widgets.TintTextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    // The root and the two views given listeners were found by binding tags, which are cleared
    // once the views are stored.
    this.flContainer.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvEmpty.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 means everything is stale and lies inside the 0x7 mask, so the first pass applies
        // the listener.
        mDirtyFlags = 0x4L;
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
    // id of the "event" variable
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
    // Registers the new handler in slot 0 in place of any earlier one, so its change notices come
    // back through onFieldChange.
    updateRegistration(0, Event);
    this.mEvent = Event;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies listeners on this binding that variable 14, the event id used by setVariable,
    // changed.
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 (whole object) sets bit 0x1 and field id 20 (clickListener) sets bit 0x2; any other
   * id returns false and triggers no rebind.
   */
  private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
    // 0: the whole object changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // clickListener property
    else if (fieldId == 20) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing in one locked step keeps any bit set during the pass for the next
    // rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = null;
    moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;

    // Example: when the handler reports field 20, dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero, so
    // the listener is read again; a null handler leaves it null.
    if ((dirtyFlags & 0x7L) != 0) {

        if (event != null) {
          // read event.clickListener
          clickListener = event.getClickListener();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // A null listener here removes any listener installed by an earlier pass from both views.
      this.flContainer.setOnClickListener(clickListener);
      this.tvEmpty.setOnClickListener(clickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): event
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): null
  flag mapping end*/
}
