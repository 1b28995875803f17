/*
 * Finds the views of the HR detail layout once through an id table and keeps the click handler as
 * its only observed variable. Changes are recorded as bits in mDirtyFlags under the object's lock:
 * setEvent and handler property changes set bits, invalidateAll sets its own bit, and
 * executeBindings takes and clears the mask before setting listeners.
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
 * The approval shortcut and the error view use the click listener of event.
 */
public class AcivityHlDetailBindingImpl extends AcivityHlDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each layout id maps to a slot in the bindings array. Slots 0 to 2, for the root and the two
    // views that get listeners, are not in this table; those views are found through their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.approver_list, 4);
    sViewsWithIds.put(R.id.scrollView, 5);
    sViewsWithIds.put(R.id.approval_section, 6);
    sViewsWithIds.put(R.id.other_info_layout, 7);
    sViewsWithIds.put(R.id.other_info_container, 8);
    sViewsWithIds.put(R.id.header_name, 9);
    sViewsWithIds.put(R.id.name_label, 10);
    sViewsWithIds.put(R.id.name_value, 11);
    sViewsWithIds.put(R.id.subtitle_text, 12);
    sViewsWithIds.put(R.id.political_status_label, 13);
    sViewsWithIds.put(R.id.political_status_value, 14);
    sViewsWithIds.put(R.id.sex_label, 15);
    sViewsWithIds.put(R.id.sex_value, 16);
    sViewsWithIds.put(R.id.birthday_label, 17);
    sViewsWithIds.put(R.id.birthday_value, 18);
    sViewsWithIds.put(R.id.education_label, 19);
    sViewsWithIds.put(R.id.education_value, 20);
    sViewsWithIds.put(R.id.marriage_label, 21);
    sViewsWithIds.put(R.id.marriage_value, 22);
    sViewsWithIds.put(R.id.base_info_layout, 23);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public AcivityHlDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 24 slots, one for each index used in the table and for the
    // three tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private AcivityHlDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[4]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ScrollView) bindings[5]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[3]
        );
    // The lookup tags on these views are cleared once the views have been found.
    this.approvalShortcut.setTag(null);
    this.errorView.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Until executeBindings runs, the invalidate bit set here keeps hasPendingBindings true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment replaces any bits already set, and the 0x4 bit alone still falls inside
      // the 0x7 mask executeBindings tests, so the listeners are applied once even when no event
      // has been set.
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
    // 14 is the same id that setEvent notifies. Any other id returns false so the caller knows
    // this binding ignores that variable.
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
    // Registering the handler under local field 0 routes its property changes to onFieldChange
    // with localFieldId 0.
    updateRegistration(0, Event);
    this.mEvent = Event;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
  private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
    // A change to all properties sets flag 0 and a change to onClick sets flag 1. Returning true
    // requests a rebind; any other property is ignored.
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
      // Taking and clearing the mask under the lock means a change made while bindings run sets
      // bits that the next pass will handle.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
    android.view.View.OnClickListener eventClickListener = null;

    // Any of the three bits re-reads the listener. A null event leaves it null, which clears the
    // listeners on both views.
    if ((dirtyFlags & 0x7L) != 0) {

      if (event != null) {
        // read event.clickListener
        eventClickListener = event.getClickListener();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      this.approvalShortcut.setOnClickListener(eventClickListener);
      this.errorView.setOnClickListener(eventClickListener);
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
