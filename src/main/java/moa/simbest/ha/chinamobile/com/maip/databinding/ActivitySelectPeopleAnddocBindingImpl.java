/*
 * Implements the select-people-and-doc binding. It fills thirteen slots from the view tree, passes
 * twelve of them to the superclass, and keeps the PercentRelativeLayout root for itself. A single
 * bit mask, guarded by the object lock, records whether the event was replaced, reported a change,
 * or everything was invalidated. Each binding pass sets the handler's click listener on
 * contentLayout, searchEdit and topText. setEvent, onFieldChange and invalidateAll only mark bits
 * and schedule work, and executeBindings consumes the bits.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class ActivitySelectPeopleAnddocBindingImpl extends ActivitySelectPeopleAnddocBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 4 to 12 are located by view id; slots 0 to 3 are absent from this map because they are
    // resolved from the tags set in the layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rcv_explist, 4);
    sViewsWithIds.put(R.id.et_layout, 5);
    sViewsWithIds.put(R.id.img_useful, 6);
    sViewsWithIds.put(R.id.tv_useful, 7);
    sViewsWithIds.put(R.id.switch_sugg, 8);
    sViewsWithIds.put(R.id.spinner, 9);
    sViewsWithIds.put(R.id.option_selected, 10);
    sViewsWithIds.put(R.id.rcv_select, 11);
    sViewsWithIds.put(R.id.sure, 12);
  }

  // views
  @NonNull
  private final PercentRelativeLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ActivitySelectPeopleAnddocBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots cover indices 0 to 12; mapBindings fills them by walking the tree under root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivitySelectPeopleAnddocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only one observable slot is needed, because the event is the only variable observed for
    // changes.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[2]
        , (TextView) bindings[1]
        , (LinearLayout) bindings[5]
        , (EditText) bindings[3]
        , (ImageView) bindings[6]
        , (TextView) bindings[10]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[11]
        , (AppCompatSpinner) bindings[9]
        , (AppCompatButton) bindings[12]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[7]
        );
    // The four tag-resolved views, namely contentLayout, the root, searchEdit and topText, have
    // their tags cleared once they have been found.
    this.contentLayout.setTag(null);
    this.mboundView0 = (PercentRelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.searchEdit.setTag(null);
    this.topText.setTag(null);
    setRootTag(root);
    // invalidate flag
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit. It alone lies within the 0x7 mask, so the next pass
        // reapplies every listener whatever the earlier bits were.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the initial -1 or the 0x4 from the constructor, counts as pending
        // until executeBindings clears the mask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 14 is the only variable this layout declares, so every other id is rejected with false
    // rather than throwing.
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
    // Slot 0 now observes the new handler, and the previous handler, if any, is no longer
    // observed; a null argument leaves the slot empty.
    updateRegistration(0, Event);
    this.mEvent = Event;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners of this binding that the event property changed; the views themselves are
    // updated only by the rebind that follows.
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only slot 0 exists, so a notification for any other slot is ignored and returns false.
        return onChangeEvent((ClickHandler) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEvent(ClickHandler Event, int fieldId) {
    // Returning true marks the binding dirty and triggers a rebind. Property id 20 sets bit 0x2,
    // while fieldId 0, meaning the whole object changed, sets bit 0x1.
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
      // Reading and zeroing together under the lock ensures that a flag set by another thread
      // after this point causes a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickHandler event = mEvent;
    View.OnClickListener eventOnClickAndroidViewViewOnClickListener = null;

    // The listener is fetched again on every pass in which any of the three bits is set, so a
    // handler that returns a different listener after property 20 changes has it applied.
    if ((dirtyFlags & 0x7L) != 0) {
        if (event != null) {
            // read event.onClick
            eventOnClickAndroidViewViewOnClickListener = event.getClickListener();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.contentLayout.setOnClickListener(eventOnClickAndroidViewViewOnClickListener);
        // Setting a click listener on the EditText makes it clickable, so taps reach the shared
        // listener.
        this.searchEdit.setOnClickListener(eventOnClickAndroidViewViewOnClickListener);
        this.topText.setOnClickListener(eventOnClickAndroidViewViewOnClickListener);
    }
  }
}
