/*
 * Binds activity_niasf_custom: it finds the root LinearLayout and the smart table, passes the
 * table to the superclass and tracks rebinds in mDirtyFlags. setEvent keeps the handler in a field
 * only, and executeBindings only zeroes the flags, so no view is set from the handler here.
 * invalidateAll and onChangeEvent set bits that hasPendingBindings reports until the next pass
 * clears them.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityNiasfCustomBindingImpl extends ActivityNiasfCustomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The table is slot 1 by id and the root is slot 0, giving the 2 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.smart, 1);
    }
    @NonNull
    private final android.widget.LinearLayout root;

    public ActivityNiasfCustomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityNiasfCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable) bindings[1]
            );
        // The root view goes into this class's private field. The superclass holds only the table.
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // The field initializer sets mDirtyFlags to all ones after super returns. This call
        // replaces it with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this class's refresh-all bit. Since executeBindings clears every bit, the
                // exact value does not matter.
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
            // Unknown ids return false. A non-ClickHandler value for 14 throws ClassCastException.
            setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        // Only the field is updated. This class never calls updateRegistration, and this setter
        // sets no dirty bit and requests no rebind.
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
                    // Bit 0x1 marks the handler as replaced. Any other field id returns false and
                    // leaves the flags unchanged.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this reset, hasPendingBindings is false until invalidateAll or onChangeEvent
            // sets a bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
