/*
 * Implements the acivity_spscuse_list binding. Three dirty bits in mDirtyFlags record a replaced
 * handler (0x1), a change to its property 20 (0x2) and a full rebind (0x4). Setters and change
 * callbacks set these bits under the lock on this, and then a rebind is requested. executeBindings
 * clears the bits and, if any of them was set, reads the handler's click listener and sets it on
 * actionView. Construction maps the views into five slots and forces a first pass.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class AcivitySpscuseListBindingImpl extends AcivitySpscuseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for the views that have ids. The root is slot 0 and actionView is slot 1,
        // which is not listed here. This leaves slots 2, 3 and 4 for the swipe layout, the list
        // and the no-data text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.todo_list_swipe, 2);
        sViewsWithIds.put(R.id.bm_list_rcv, 3);
        sViewsWithIds.put(R.id.tv_nodata, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AcivitySpscuseListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one more than the highest index listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AcivitySpscuseListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the event at local field 0. The views are cast from their slots in
        // the order the base constructor expects.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags on the root and actionView are cleared after mapping. setRootTag then
        // associates the root with this binding.
        this.mboundView0.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // Sets flags to 0x4 and schedules a pass, so actionView's listener is set once even before
        // any handler is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites, not ORs, because bit 0x4 already makes executeBindings do everything
                // the other bits would.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags. This includes the all-ones start
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 is the only variable this layout takes. Others return false with no side effect.
        if (14 == variableId) {
            setEvent((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable ClickHandler event) {
        // Moves the observation at local field 0 to the new handler, so its notifications reach
        // onFieldChange.
        updateRegistration(0, event);
        this.event = event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that id 14 changed, then schedules the pass.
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
        // 0 is the whole-object change and sets 0x1. Property 20 sets 0x2. Any other property
        // returns false, so no rebind follows.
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
        synchronized(this) {
            // Takes a snapshot of the flags and zeroes them under the lock. Changes made during
            // the rest of the pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventClickListener = null;
        ClickHandler event = this.event;

        // Example: a property-20 change leaves dirtyFlags at 0x2, and 0x2 & 0x7 = 2, which is
        // non-zero, so getClickListener() is called again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (event != null) {
                    // read event.getClickListener()
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When event is null, eventClickListener stays null and any earlier listener is
            // removed.
            this.actionView.setOnClickListener(eventClickListener);
        }
    }
    // dirty flag: 0x1 event replaced, 0x2 event property 20 changed, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
