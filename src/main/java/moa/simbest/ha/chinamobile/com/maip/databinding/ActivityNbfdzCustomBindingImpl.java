/*
 * Binds activity_nbfdz_custom: it locates the root LinearLayout and the smart table, passes the
 * table to the superclass and keeps a dirty-flag word. setEvent only stores the handler, and
 * executeBindings only clears mDirtyFlags, so no view is set from the handler in this class.
 * invalidateAll and onChangeEvent set bits that make hasPendingBindings report true until the next
 * pass clears them.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityNbfdzCustomBindingImpl extends ActivityNbfdzCustomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // smart is slot 1 by id and slot 0 is the root, which gives the 2 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.smart, 1);
    }
    @NonNull
    private final android.widget.LinearLayout root;

    public ActivityNbfdzCustomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityNbfdzCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable) bindings[1]
            );
        // The root is kept in this class's own private field, apart from the table field held by
        // the superclass.
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // The field initializer sets mDirtyFlags to all ones after super returns. This call then
        // replaces that with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this class's refresh-all bit. executeBindings clears every bit, so any
                // non-zero value is handled the same way.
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
            // Ids other than 14 return false. A value for 14 that is not a ClickHandler throws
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
        // Only the field changes. This class never calls updateRegistration, sets no dirty bit
        // here and requests no rebind.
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
                    // Bit 0x1 marks the handler as replaced. Any field id other than 0 returns
                    // false and sets nothing.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this reset, hasPendingBindings returns false until invalidateAll or
            // onChangeEvent sets a bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
