/*
 * Fills the submit screen's view fields from a 14-slot array and keeps the event's click listener
 * on cancelButton, confirmButton and submitButton. The three buttons are found through their
 * binding tags in slots 1 to 3. The other views are found by id through sViewsWithIds in slots 4
 * to 13. setEvent and the handler's change notifications set bits in mDirtyFlags. executeBindings
 * then copies and clears those bits and, when any of bits 0 to 2 was set, applies
 * getClickListener() to the three buttons.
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
 * The administrator choice, the return date and the submit button use the click listener of event.
 */
public class AcivityOmSubmitBindingImpl extends AcivityOmSubmitBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array, for views that carry no binding tag. For
   * example, R.id.agree_check_box goes to slot 5, which becomes agreeCheckBox.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.time_start, 4);
    sViewsWithIds.put(R.id.agree_check_box, 5);
    sViewsWithIds.put(R.id.suggest_edit, 6);
    sViewsWithIds.put(R.id.mine_selector, 7);
    sViewsWithIds.put(R.id.suggest_layout, 8);
    sViewsWithIds.put(R.id.creator, 9);
    sViewsWithIds.put(R.id.creator_reason, 10);
    sViewsWithIds.put(R.id.shenpi_suggestion_layout, 11);
    sViewsWithIds.put(R.id.shenpi_suggestion, 12);
    sViewsWithIds.put(R.id.select_person_layout, 13);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public AcivityOmSubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root, slots 1 to 3 are the tagged buttons, and slots 4 to 13 are filled from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private AcivityOmSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's parameter order, not slot order. Slot 5 goes
    // first as agreeCheckBox, slots 1 and 2 become cancelButton and confirmButton, and slot 3
    // becomes submitButton.
    super(bindingComponent, root, 1
        , (android.widget.CheckBox) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.RadioGroup) bindings[7]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        , (com.bilibili.magicasakura.widgets.TintTextView) bindings[3]
        , (android.widget.EditText) bindings[6]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[4]
        );
    // Only slots 1 to 3 and the root were found by binding tag, so only their tags are cleared;
    // views found by id are left as they are.
    this.cancelButton.setTag(null);
    this.confirmButton.setTag(null);
    this.submitButton.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Queues the first pass, which sets the listeners, or sets them to null while no event exists.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 alone is enough to pass the 0x7 mask in executeBindings, so every binding is
      // refreshed.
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
    // Only id 14 maps to a variable here; any other id returns false without storing anything.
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
    // Observing slot 0 routes the handler's property changes to onFieldChange with localFieldId 0.
    updateRegistration(0, Event);
    this.mEvent = Event;
    synchronized(this) {
      // For example, flags 0 become 0x1, and 0x1 & 0x7 makes the next pass reread the listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registration, so any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
    // BR._all sets bit 0 and BR.onClick sets bit 1. Returning true schedules a rebind, and other
    // ids return false.
    if (fieldId == moa.simbest.ha.chinamobile.com.maip.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == moa.simbest.ha.chinamobile.com.maip.BR.onClick) {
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
    synchronized(this) {
      // Copy and clear happen together, so bits set while the views are updated survive for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
    android.view.View.OnClickListener eventClickListener = null;

    if ((dirtyFlags & 0x7L) != 0) {

      // A null event leaves the listener null, which clears the click listeners on all three
      // buttons.
      if (event != null) {
        // read event.clickListener
        eventClickListener = event.getClickListener();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      // One listener serves all three buttons, so telling them apart relies on the View argument
      // given to onClick.
      this.cancelButton.setOnClickListener(eventClickListener);
      this.confirmButton.setOnClickListener(eventClickListener);
      this.submitButton.setOnClickListener(eventClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): event
      flag 1 (0x2L): event.clickListener
      flag 2 (0x4L): null
  flag mapping end*/
}
