/*
 * Concrete binding for acivity_bm_list that keeps the action view's click listener in step with
 * the ClickHandler. setEvent registers the handler as observable local field 0, sets dirty bit 0x1
 * and requests a rebind. onChangeEvent sets bit 0x1 or 0x2 when the handler reports a change.
 * executeBindings takes and clears the flags under the lock, reads the listener from the current
 * handler and puts it on actionView. The RecyclerView and the other TextView are exposed but never
 * bound here.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class AcivityBmListBindingImpl extends AcivityBmListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // bm_list_rcv fills slot 2 and tv_nodata fills slot 3. Slot 0 is the root and slot 1, the
        // action view, is found by its binding tag.
        sViewsWithIds.put(R.id.bm_list_rcv, 2);
        sViewsWithIds.put(R.id.tv_nodata, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public AcivityBmListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AcivityBmListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Cleared like the root's tag, since actionView was also located through its binding tag.
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all flag. executeBindings tests the 0x7 mask, so this
                // bit alone reapplies the listener on the first rebind.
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
        // 14 is the id of the "event" variable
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
        // Moves the change listener for local field 0 onto the new handler. Changes from the
        // previous handler then no longer reach onFieldChange.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 14 changed. requestRebind schedules
        // executeBindings instead of running it at once.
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
        // field id 0 means all properties changed, 20 is the click listener property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    // Bit 0x1 or bit 0x2 leads to the same work, because executeBindings checks
                    // all three bits with one mask.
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
            // The flags are copied and zeroed under the lock. Changes that arrive during binding
            // then set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener eventClickListener = null;
        // Read once, so the null check and getClickListener use the same handler even if setEvent
        // runs in between.
        ClickHandler event = mEvent;

        if ((dirtyFlags & 0x7L) != 0) {
                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after setEvent(null), dirtyFlags is 0x1. Since 0x1 & 0x7 is non-zero and
            // event is null, eventClickListener stays null and the action view's listener is
            // cleared.
            this.actionView.setOnClickListener(eventClickListener);
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll then narrows this to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event.clickListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
