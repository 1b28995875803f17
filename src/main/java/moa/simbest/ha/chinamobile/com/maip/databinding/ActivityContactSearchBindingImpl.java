/*
 * Attaches one ClickHandler listener to the title text and the list frame of the contact search
 * screen. The dirty bits are 0x1 for a new event, 0x2 for a change of property 20 on the observed
 * event, and 0x4 for a full refresh. The single mask 0x7 covers all three, so any of them
 * reattaches the listener. The event is observed in local slot 0, and its changes arrive through
 * onFieldChange.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class ActivityContactSearchBindingImpl extends ActivityContactSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The search frame, the edit text and the fragment container carry only ids, so they take
    // slots 3 to 5 and keep their tags; slots 0 to 2 hold the views with bindings.
    sViewsWithIds.put(R.id.frame_search, 3);
    sViewsWithIds.put(R.id.et_search, 4);
    sViewsWithIds.put(R.id.lay_fragment, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityContactSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The six-entry array covers slots 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityContactSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[2]
        , (EditText) bindings[4]
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[1]
        );
    // Only the views with binding expressions and the root had lookup tags to clear. invalidateAll
    // then sets 0x4, so the first pass attaches the listener.
    this.titleText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.frameList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Any id other than 14, the one setEvent passes to notifyPropertyChanged, is reported back as
    // not set.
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
    // Swaps the observed event in slot 0, so property changes on the previous handler stop
    // reaching this binding.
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
            return onChangeEvent((ClickHandler) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEvent(ClickHandler Event, int fieldId) {
    // A whole-object change and property 20 set different bits, but both lie inside 0x7, so either
    // one refreshes the listener.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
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
    // Reading and clearing under the lock keeps a bit set by a concurrent setter for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickHandler event = mEvent;
    View.OnClickListener eventClickListener = null;

    if ((dirtyFlags & 0x7L) != 0) {
            // A null event leaves the listener null, which removes click handling from both views.
            if (event != null) {
                // read event.getClickListener()
                eventClickListener = event.getClickListener();
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.titleText.setOnClickListener(eventClickListener);
        this.frameList.setOnClickListener(eventClickListener);
    }
  }
  // dirty flags
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
