/*
 * Binds activity_nbfdz_mysmarttable by finding the table and the four paging views by id and
 * passing them to the superclass in its parameter order. setEvent only stores the handler, and
 * executeBindings only resets mDirtyFlags, so no listener is placed on these views here.
 * invalidateAll and onChangeEvent raise bits that keep hasPendingBindings true until a pass clears
 * them.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityNbfdzMysmarttableBindingImpl extends ActivityNbfdzMysmarttableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smart, 1);
        sViewsWithIds.put(R.id.smart_pagebutton, 2);
        sViewsWithIds.put(R.id.smart_pageadd, 3);
        sViewsWithIds.put(R.id.smart_pageshow, 4);
        // Slots 1 to 5 are found by id and slot 0 is the root, hence the 6 slots given to
        // mapBindings.
        sViewsWithIds.put(R.id.smart_pagereduce, 5);
    }
    @NonNull
    private final android.widget.LinearLayout root;

    public ActivityNbfdzMysmarttableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityNbfdzMysmarttableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: smartPageadd is slot 3, smartPagebutton slot 2,
        // smartPagereduce slot 5 and smartPageshow slot 4, each matching its id above.
        super(bindingComponent, root, 1
            , (moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared. Views found by id are left untouched.
        this.root.setTag(null);
        setRootTag(root);
        // The all-ones initial value of mDirtyFlags is replaced here by 0x2, and the first pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this class's refresh-all bit. executeBindings zeroes all bits whichever
                // one is set.
                mDirtyFlags = 0x2L;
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
        // 14 is the id of the event variable
        if (14 == variableId) {
            // Returns false for ids other than 14. A value of another type for 14 throws
            // ClassCastException.
            setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        // Stores the handler without registering it or requesting a rebind, so replacing it
        // changes nothing on screen.
        this.mEvent = Event;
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
        // 0: the whole event object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks a replaced handler. Other field ids return false and leave the
                    // flags as they are.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no view values to apply, so a pass only resets the bits.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
