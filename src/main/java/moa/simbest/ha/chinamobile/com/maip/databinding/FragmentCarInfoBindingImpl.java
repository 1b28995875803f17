/*
 * Implements FragmentCarInfoBinding. It finds the RecyclerView by id and the root and infoText by
 * tag, tracks pending work in a three-bit mask, and on each binding pass sets the event handler's
 * click listener on infoText. setEvent and the handler's notifications only set bits and request a
 * rebind. executeBindings copies and clears the mask under the lock before applying the listener.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class FragmentCarInfoBindingImpl extends FragmentCarInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only rcv_list has an id entry; slots 0 and 1 are found through their tags.
        sViewsWithIds.put(R.id.rcv_list, 2);
    }

    @NonNull
    private final FrameLayout rootLayout;

    public FragmentCarInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, infoText at 1 and rcv_list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCarInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                    , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                    , (android.widget.TextView) bindings[1]
                    );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The tags used to find slots 0 and 1 are cleared once their views are stored.
        this.rootLayout.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls within the 0x7 mask, so a full invalidate reapplies the listener even
                // when the handler is null.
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

    /**
     * For id 14 the value is cast to ClickHandler and stored; other ids return false and change
     * nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the binding id of the "event" variable
        if (14 == variableId) {
            setEvent((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable ClickHandler Event) {
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 14 is the same id that setVariable accepts.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0 exists, matching the 1 passed to the base constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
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
        // Reading and zeroing in one locked block keeps a concurrent setEvent from having its bit
        // wiped before the pass sees it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;

        // Example: a handler notifying fieldId 20 sets 0x2, and 0x2 & 0x7 = 2, so the listener is
        // fetched again and reset on infoText.
        if ((dirtyFlags & 0x7L) != 0) {



                if (event != null) {
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.infoText.setOnClickListener(eventClickListener);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
