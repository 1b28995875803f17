/*
 * Connects the multi-select layout's views to a ClickHandler and keeps that handler's click
 * listener on confirmText. Changes are recorded as bits in mDirtyFlags. setEvent and onChangeEvent
 * set bits, and invalidateAll sets the refresh-all bit. requestRebind makes the data binding
 * library run executeBindings later; that method reads and clears the bits under the same lock and
 * then applies the listener. The constructor must end with invalidateAll so that the first pass
 * always applies the listener.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityMutiSelectBindingImpl extends ActivityMutiSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only groupRv is found by id, in slot 2. Slot 0 is the root, and slot 1 (confirmText) is
        // not listed here, so mapBindings fills it from the view's tag. That gives the 3 slots
        // passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupRv, 2);
    }
    @NonNull
    private final android.widget.LinearLayout root;

    public ActivityMutiSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed by slot. The private
        // constructor casts each entry to the view type the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMutiSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The view was located through its tag, so the tag is cleared once the view is held in a
        // field.
        this.confirmText.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs after super returns and sets all ones. This call
        // replaces that with 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of the 0x7 mask that executeBindings tests, so this bit alone
                // makes it re-read the listener.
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
        // 14 is the id of the event variable
        if (14 == variableId) {
            // Any other id returns false so the caller can try elsewhere. A value for this id that
            // is not a ClickHandler throws ClassCastException.
            setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        // Registering at local field 0 routes later change reports from this handler to
        // onFieldChange with localFieldId 0. Passing null drops the old registration.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 14 changed. The view itself changes only
        // when executeBindings runs.
        notifyPropertyChanged(14);
        super.requestRebind();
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
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the library that a rebind is needed.
            return true;
        }
        // 20: a bound property of the event changed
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
            // Copying and zeroing in one locked step keeps any bit set during this pass for the
            // next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;

        // Example: setEvent gives 0x1, a property 20 change gives 0x2 and invalidateAll gives 0x4.
        // Each of these ANDed with 0x7 is non-zero, so the listener is fetched again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Event != null) {
                    eventClickListener = Event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When Event is null the listener stays null, which removes any earlier click listener
            // from confirmText.
            this.confirmText.setOnClickListener(eventClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
