/*
 * Concrete binding for the gesture-lock layout. A static table maps five view ids to slots 1 to 5,
 * mapBindings fills a six-slot array with the root in slot 0, and the private constructor casts
 * those slots into the parent's final fields. A long bit mask, mDirtyFlags, read and written under
 * synchronized(this), records pending work: invalidateAll sets it and requests a rebind,
 * hasPendingBindings tests it, and executeBindings only clears it without touching any view.
 * setEvent stores the handler in mEvent and neither marks a flag nor requests a rebind.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivitySetGestureLockBindingImpl extends ActivitySetGestureLockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices cast in the private constructor, e.g.
        // gesture_tip_layout goes to slot 1 and becomes gestureTipLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gesture_tip_layout, 1);
        sViewsWithIds.put(R.id.lock_indicator, 2);
        sViewsWithIds.put(R.id.text_tip, 3);
        sViewsWithIds.put(R.id.gesture_bottom_layout, 4);
        sViewsWithIds.put(R.id.gesture_container, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivitySetGestureLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: slot 0 for the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySetGestureLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, is reserved; onFieldChange below handles only that index.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (moa.simbest.ha.chinamobile.com.maip.ui.gestureLock.LockIndicator) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mboundView0 is the slot-0 root; once it is captured its tag is cleared, and setRootTag
        // then records this binding on root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first binding pass sees the views
        // ready.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, listed as null in the mapping below; the assignment replaces the
                // all-ones start value, and hasPendingBindings stays true until executeBindings
                // clears it.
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
        // Only variable id 14 is accepted; any other id returns false so the caller learns the
        // variable is not part of this layout, and a wrong-typed value fails at the cast.
        if (14 == variableId) {
            setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        this.mEvent = Event;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot; any other localFieldId falls through to false.
                return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
        // fieldId 0 marks the whole object as changed and sets bit 0; the true result tells the
        // base class a rebind is needed, while other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing reads the mask before it is cleared, so any call here simply ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
