/*
 * Binds the message screen's layout to a ClickHandler, installing whatever listener the handler
 * exposes on the two shortcut icons. setEvent, or a change notice from the handler, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes the bits and clears them under
 * the lock, reads the listener once and assigns it to both icons. The icons sit in slots 1 and 2,
 * which the id table leaves out, while slots 3 to 9 come from view ids.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;

public class FragmentMessageSimbestBindingImpl extends FragmentMessageSimbestBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers here must stay below the 10 passed to mapBindings.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 3);
    sViewsWithIds.put(R.id.ll_op, 4);
    sViewsWithIds.put(R.id.fl_quick_notify, 5);
    sViewsWithIds.put(R.id.view_badge, 6);
    sViewsWithIds.put(R.id.iv_message_search, 7);
    sViewsWithIds.put(R.id.data_layout, 8);
    sViewsWithIds.put(R.id.fragment_container, 9);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public FragmentMessageSimbestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots, indices 0 to 9; index 0 is the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentMessageSimbestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, index 0, which setEvent fills with the handler.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (com.bilibili.magicasakura.widgets.TintTextView) bindings[3]
        , (com.zj.mobile.bingo.view.MessageBadgeView) bindings[6]
        );
    // These views were found by binding tags rather than ids, so the tags are cleared once the
    // views are stored.
    this.ivShortcutLeft.setTag(null);
    this.ivShortcutRight.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the all-stale bit; on its own it already falls inside the 0x7 mask that
        // executeBindings tests.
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
    // Moves observation to the new handler in slot 0, replacing any earlier registration, so its
    // later notices reach onFieldChange with localFieldId 0.
    updateRegistration(0, Event);
    this.mEvent = Event;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that variable 14, the id setVariable accepts for the event,
    // has changed.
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
   * Turns the handler's notices into bits: field id 0, the whole object, sets 0x1 and field id 20,
   * its clickListener, sets 0x2; any other id returns false.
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
    // The flags are copied and cleared in one locked step, so a bit set while the bindings run is
    // kept for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = null;
    moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;

    // Example: after setEvent(h), dirtyFlags is 0x1, and 0x1 & 0x7 is nonzero, so
    // h.getClickListener() is read; with a null handler, clickListener stays null.
    if ((dirtyFlags & 0x7L) != 0) {

        if (event != null) {
          // read event.clickListener
          clickListener = event.getClickListener();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Both icons get the same listener instance, and a null listener removes any listener set
      // earlier.
      this.ivShortcutLeft.setOnClickListener(clickListener);
      this.ivShortcutRight.setOnClickListener(clickListener);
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
