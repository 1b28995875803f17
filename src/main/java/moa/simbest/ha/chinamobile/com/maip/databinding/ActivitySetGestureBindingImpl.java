/*
 * Binds the gesture settings layout to a ClickHandler, with gestureTitle as the only view that has
 * a binding expression. The constructor maps seven slots, gives six views to the superclass,
 * clears the markers on the root and the title, and requests a full rebind. setEvent or
 * setVariable watches the handler and marks it dirty; change notifications from the handler also
 * set bits through onFieldChange. executeBindings clears the bits under the instance lock and, if
 * any was set, sets the handler's click listener, or null, on gestureTitle.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class ActivitySetGestureBindingImpl extends ActivitySetGestureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 6 are found by id; slot 1 is gestureTitle and slot 0 is the root, so these
        // entries start at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.finger_set_layout, 2);
        sViewsWithIds.put(R.id.finger_tv_new, 3);
        sViewsWithIds.put(R.id.switch_finger, 4);
        sViewsWithIds.put(R.id.switch_view, 5);
        sViewsWithIds.put(R.id.iv_divider, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public ActivitySetGestureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySetGestureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass order; for example slot 6 (iv_divider) becomes
        // dividerView as a plain View.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (cn.bingoogolapple.badgeview.BGABadgeTextView) bindings[3]
            , (android.view.View) bindings[6]
            , (com.bilibili.magicasakura.widgets.TintSwitchCompat) bindings[4]
            , (com.bilibili.magicasakura.widgets.TintSwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // The root view from slot 0 is kept in mboundView4 and cast to LinearLayout, so the layout
        // root must be that type.
        this.mboundView4 = (android.widget.LinearLayout) bindings[0];
        this.mboundView4.setTag(null);
        // Only the root and the title held binding markers, so only their tags are reset.
        this.gestureTitle.setTag(null);
        setRootTag(root);
        // Called last so that the fields are set before any rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x7 mask, so the next pass rebinds the title's listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any dirty bit is set.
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
            // Passing a non-ClickHandler value throws a ClassCastException at this cast.
            setEvent((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable ClickHandler Event) {
        // Moves the slot 0 observer to the new handler; passing null leaves the slot empty.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding about property 14, then schedules executeBindings.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Routes slot 0 notifications; other slots are unused and return false.
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
        // An all-fields notification marks the event bit.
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
            // The snapshot and reset run as one step under the lock, so a concurrent update is
            // bound in a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // If no handler is set, the listener stays null.
                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Setting null removes any listener that was placed on the title earlier.
            this.gestureTitle.setOnClickListener(eventClickListener);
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
