/*
 * Wires the tabbed info layout to the view fields declared in its base binding and keeps the click
 * listener on actionText in step with the event handler. Setting the handler registers it for
 * change notifications, marks it dirty and asks for a rebind; a change reported by the handler
 * itself marks a second bit, and invalidateAll marks a third. executeBindings then takes and
 * clears these bits and, if any of the three is set, fetches the handler's listener and sets it on
 * actionText, or sets null when there is no handler.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityTabInfoVpBindingImpl extends ActivityTabInfoVpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, so no included layouts are bound.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2, container and actionText, are missing from this map because they are
        // bound by tag. The array size, 7, covers slots 0 to 6.
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.tab, 4);
        sViewsWithIds.put(R.id.detail_moreinfo_layout, 5);
        sViewsWithIds.put(R.id.vp, 6);
    }
    /**
     * The root FrameLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityTabInfoVpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from both the id map and the tagged views before the private
        // constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTabInfoVpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the container parameter and slot 5 to moreInfoLayout; the order must
        // match the base constructor.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        // The tag-found views, container, the root and actionText, have their layout tags removed
        // once mapping is done.
        this.container.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Starts with the invalidate bit set, so the first executeBindings assigns the listener
        // once, null if no handler has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything, while 0x1 and 0x2 belong to the handler.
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
            setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        // Registers the handler as observed local field 0 so its own notifications reach
        // onFieldChange, replacing whatever was registered in that slot before.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 14 changed; requestRebind then schedules
        // executeBindings.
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
        // fieldId 0 means the whole handler changed, so it shares bit 0x1 with setEvent; returning
        // true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // a single bindable property of the event changed
        else if (fieldId == 20) {
            synchronized(this) {
                    // 0x2 records a change to that single handler property; every other property
                    // id returns false and is ignored.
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
            // Copies and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Event
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;

        // 0x7 covers all three bits, so a new handler, a changed handler property or a full
        // invalidate each recompute the listener. For example, after setEvent(null) the flags are
        // 0x1, the test passes, event is null and the listener stays null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (event != null) {
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null listener this removes the listener previously set on actionText.
            this.actionText.setOnClickListener(eventClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
