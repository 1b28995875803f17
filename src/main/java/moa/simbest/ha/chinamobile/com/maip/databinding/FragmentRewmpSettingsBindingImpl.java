/*
 * Concrete binding for the reward settings tab that maps the root and the settings entry and sets
 * the entry's click listener from event. setEvent stores and observes the handler and marks bit
 * 0x1. A change of the handler's onClick property marks 0x2, and invalidateAll marks 0x4.
 * executeBindings reads the listener again whenever any of these bits is set.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The settings entry uses the click listener of event.
 */
public class FragmentRewmpSettingsBindingImpl extends FragmentRewmpSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentRewmpSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots are needed: the root at 0 and the settings entry at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentRewmpSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        );
    // Mapping has already read the entry's tag, so it is cleared here.
    this.settingsText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-rebind bit, covered by the 0x7 mask in executeBindings.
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
    // Any id other than 14 is refused with false, and nothing is stored.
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
    // Registration comes first, moving the observation from the old handler to the new one.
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
    // Returning true asks for a rebind, while a notice for any other property returns false.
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
      // The flags are copied and cleared under the lock, so a change during the pass is kept for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
    android.view.View.OnClickListener eventClickListener = null;

    if ((dirtyFlags & 0x7L) != 0) {

      // A null handler leaves the listener null, which removes any click listener from the entry.
      if (event != null) {
        // read event.clickListener
        eventClickListener = event.getClickListener();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      this.settingsText.setOnClickListener(eventClickListener);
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
