/*
 * Implements FragmentCarDaibanBinding with a three-bit dirty mask and one bound listener: on each
 * binding pass, the event handler's click listener is set on daibanText. setEvent and the
 * handler's own change notifications set bits under the lock and request a rebind. executeBindings
 * clears the mask before applying the listener. rcv_list and tv_nodata are found by id, while the
 * root and daibanText are found by tag, which the constructor then clears.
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

public class FragmentCarDaibanBindingImpl extends FragmentCarDaibanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are the bindings indices the constructor casts to RecyclerView and
        // TextView; slots 0 and 1 have no id entry.
        sViewsWithIds.put(R.id.rcv_list, 2);
        sViewsWithIds.put(R.id.tv_nodata, 3);
    }

    @NonNull
    private final FrameLayout rootLayout;

    public FragmentCarDaibanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, daibanText, rcv_list and tv_nodata.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentCarDaibanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first because the base constructor takes recyclerList before the two text
        // views.
        super(bindingComponent, root, 1
                    , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                    , (android.widget.TextView) bindings[1]
                    , (android.widget.TextView) bindings[3]
                    );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.daibanText.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass runs whether or not a handler is ever set.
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

    /**
     * Unlike the detail binding's version, this one does not return early for id 14. It falls
     * through to return variableSet, which is still true, so the result is the same.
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
        // Moves observation to the new handler in slot 0, so notifications from the old handler
        // stop reaching onFieldChange.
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
    /**
     * fieldId 0 sets 0x1 and fieldId 20 sets 0x2; either way, the listener is fetched again on the
     * next pass.
     */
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
        // Copying and clearing together means a notification that arrives mid-pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (event != null) {
                    eventClickListener = event.getClickListener();
                }
        }
        // With a null handler the listener is null, which removes any listener an earlier pass
        // left on daibanText.
        if ((dirtyFlags & 0x7L) != 0) {

            this.daibanText.setOnClickListener(eventClickListener);
        }
    }
    /**
     * All bits are set until invalidateAll in the constructor replaces them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
