/*
 * Implements the leader variant of the select-people-and-doc binding. It resolves ten slots,
 * passes eight to the superclass, and holds the NestedScrollView root and an inner LinearLayout
 * itself. Dirty bits in mDirtyFlags record why a rebind is needed, and executeBindings consumes
 * them under the object lock and then sets the event's click listener on titleText and topLayout.
 * setEvent and observed property changes mark bits and request a rebind, and the listener is
 * applied later, when executeBindings runs.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class ActivitySelectPeopleAnddocLeaderBindingImpl extends ActivitySelectPeopleAnddocLeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 4 to 9 are resolved by view id; slots 0 to 3 come from tags in the layout, which is
    // why they are missing here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_content, 4);
    sViewsWithIds.put(R.id.rl_submit, 5);
    sViewsWithIds.put(R.id.img_useful, 6);
    sViewsWithIds.put(R.id.rcv_select1, 7);
    sViewsWithIds.put(R.id.rcv_select2, 8);
    sViewsWithIds.put(R.id.sure, 9);
  }

  // views
  @NonNull
  private final NestedScrollView mboundView0;
  /**
   * Inner LinearLayout resolved from slot 1; it is kept here rather than exposed, and
   * executeBindings sets nothing on it.
   */
  @NonNull
  private final LinearLayout mboundView1;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ActivitySelectPeopleAnddocLeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover indices 0 to 9, the highest index listed in sViewsWithIds being 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivitySelectPeopleAnddocLeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is not passed up because it is held here as mboundView1, and slot 0 is the root held
    // as mboundView0.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[3]
        , (TextView) bindings[2]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[4]
        , (EditText) bindings[7]
        , (TextView) bindings[8]
        , (RelativeLayout) bindings[5]
        , (AppCompatButton) bindings[9]
        );
    // The tag-resolved views in slots 0 to 3 each have their tag cleared after lookup, and
    // setRootTag then associates the root with this binding.
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.titleText.setTag(null);
    this.topLayout.setTag(null);
    setRootTag(root);
    // invalidate flag
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the mask with 0x4 only; because executeBindings tests all three bits
        // together, this still refreshes every bound listener.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit is set, for example right after construction or after setEvent, until
        // executeBindings resets the mask to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 14 routes to setEvent; any other id returns false.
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
    // Ties slot 0 to the new handler so its change notifications reach onFieldChange; the earlier
    // handler is released from that slot.
    updateRegistration(0, Event);
    this.mEvent = Event;
    synchronized(this) {
      // Bit 0x1 records that the event reference itself was replaced.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed slot, so only the event can mark the binding dirty through
        // this path.
        return onChangeEvent((ClickHandler) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEvent(ClickHandler Event, int fieldId) {
    // fieldId 0 sets 0x1 and property id 20 sets 0x2, and each of them returns true so a rebind is
    // scheduled. Other property ids return false and change nothing.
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
      // Snapshot and reset happen together under the lock, so bits set by a concurrent setEvent
      // are either handled now or left set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickHandler event = mEvent;
    View.OnClickListener eventOnClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x7L) != 0) {
        // A null event yields a null listener, which removes click handling from both views.
        if (event != null) {
            // read event.onClick
            eventOnClickAndroidViewViewOnClickListener = event.getClickListener();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // titleText and topLayout share the one listener returned by getClickListener.
        this.titleText.setOnClickListener(eventOnClickAndroidViewViewOnClickListener);
        this.topLayout.setOnClickListener(eventOnClickAndroidViewViewOnClickListener);
    }
  }
}
