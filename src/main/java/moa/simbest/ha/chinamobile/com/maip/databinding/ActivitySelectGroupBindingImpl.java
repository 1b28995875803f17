/*
 * Implements the select-group binding by resolving the layout's views into slots, recording
 * changed inputs in a bit mask, and giving cancelText and submitButton the ClickHandler's click
 * listener on each binding pass. setEvent and observed property changes set bits in mDirtyFlags
 * and request a rebind. executeBindings later reads and clears those bits under the object lock
 * and then applies the listener. Every write to mDirtyFlags happens inside synchronized(this).
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class ActivitySelectGroupBindingImpl extends ActivitySelectGroupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to binding slots for views found by id; slots 0 to 2 are not listed because
    // they are filled from the tags set in the layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.group_search_layout, 3);
    sViewsWithIds.put(R.id.group_dept_rcv, 4);
    sViewsWithIds.put(R.id.group_list_rcv, 5);
    sViewsWithIds.put(R.id.tv_nodata, 6);
    sViewsWithIds.put(R.id.group_selected_layout, 7);
    sViewsWithIds.put(R.id.group_selected_rcv, 8);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ActivitySelectGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots are allocated because the highest slot used is 8; mapBindings walks the tree from
    // root and fills the array that the private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivitySelectGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 1 because only the event is observed, in slot 0, which is the slot
    // updateRegistration uses in setEvent.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[4]
        , (RecyclerView) bindings[5]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[7]
        , (RecyclerView) bindings[8]
        , (AppCompatButton) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        );
    // The views filled from layout tags have those tags cleared once they are resolved, and
    // setRootTag then links the root view to this binding.
    this.cancelText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    // invalidate flag
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning exactly 0x4 drops any earlier bits, and 0x4 alone still falls inside the 0x7
        // mask in executeBindings, so every listener is reapplied.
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
    // Only variable id 14, the event, is accepted; any other id returns false. A value with id 14
    // that is not a ClickHandler fails the cast with ClassCastException.
    if (14 == variableId) {
      setEvent((ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEvent(@Nullable ClickHandler Event) {
    // Registering before assigning moves change tracking from the previous handler to the new one;
    // passing null just drops the old registration.
    updateRegistration(0, Event);
    this.mEvent = Event;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding object itself, separately from the rebind requested on
    // the next line.
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEvent((ClickHandler) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 means the whole handler reported a change and sets 0x1, and property id 20 sets 0x2.
   * Any other id returns false and leaves the flags alone, so it causes no rebind.
   */
  private boolean onChangeEvent(ClickHandler Event, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 20: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing in one locked step means a change that arrives while binding runs sets
      // fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickHandler event = mEvent;
    View.OnClickListener eventOnClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x7L) != 0) {
        // With a null event the listener stays null, so both views lose their click listeners.
        if (event != null) {
            // read event.onClick
            eventOnClickAndroidViewViewOnClickListener = event.getClickListener();
        }
    }
    // Both views receive the same listener instance, so telling cancel and submit clicks apart is
    // left to that listener.
    if ((dirtyFlags & 0x7L) != 0) {
        this.cancelText.setOnClickListener(eventOnClickAndroidViewViewOnClickListener);
        this.submitButton.setOnClickListener(eventOnClickAndroidViewViewOnClickListener);
    }
  }
}
