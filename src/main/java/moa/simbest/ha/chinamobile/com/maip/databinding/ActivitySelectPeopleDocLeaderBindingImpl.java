/*
 * Connects the leader-selection layout, whose root is a NestedScrollView, to a ClickHandler. The
 * constructor maps eleven slots from the view tree, hands ten typed views to the superclass,
 * clears binding tags and marks the binding for a full rebind. setEvent watches the new handler
 * through slot 0 and sets bit 0x1; handler notifications set 0x1 for all fields or 0x2 for field
 * id 20. On the next executeBindings, any set bit makes it fetch the handler's listener, which may
 * be null, and attach it to titleOne, titleTwo and confirmButton.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class ActivitySelectPeopleDocLeaderBindingImpl extends ActivitySelectPeopleDocLeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 10 are located by resource id; slots 1 to 3 are the click-bound views and
        // slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title1, 4);
        sViewsWithIds.put(R.id.rcv1, 5);
        sViewsWithIds.put(R.id.title2, 6);
        sViewsWithIds.put(R.id.rcv2, 7);
        sViewsWithIds.put(R.id.rcv3, 8);
        sViewsWithIds.put(R.id.rcv4, 9);
        sViewsWithIds.put(R.id.rcv_select, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivitySelectPeopleDocLeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 array slots cover indices 0 to 10 used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySelectPeopleDocLeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observed field is the event; the casts follow the superclass parameter order,
        // for example slot 5 (rcv1) goes to rcvOne.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Removes binding markers only from views that carried them: the two titles, the root and
        // the button.
        this.titleOne.setTag(null);
        this.titleTwo.setTag(null);
        // The root field is held so that its tag can be cleared; the cast requires the layout root
        // to be a NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Ensures a first binding pass even if no event is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the full-rebind bit alone, which is enough, since executeBindings
                // treats every bit the same.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means that some bit is still set from a change not yet bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Defaults to true and is cleared for ids other than the event's.
        boolean variableSet = true;
        // 14 is the id of the event variable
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
        // Unhooks the previous handler's observer before storing the new one, so stale handlers
        // cannot mark this binding dirty.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 14 on this binding before queuing the view update.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so nothing else can reach this switch with effect.
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
        // A notification for all fields marks bit 0x1.
        if (fieldId == moa.simbest.ha.chinamobile.com.maip.BR._all) {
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
        synchronized(this) {
            // Read-and-reset under the lock keeps a concurrent setEvent from losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;

        // Any of the three bits triggers a fresh read of the listener.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null handler leaves the listener null, which clears clicks on all three views.
                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same listener instance goes to each view; onClick receives the view that was
            // clicked.
            this.titleOne.setOnClickListener(eventClickListener);
            this.titleTwo.setOnClickListener(eventClickListener);
            this.confirmButton.setOnClickListener(eventClickListener);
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
