/*
 * Attaches a click listener taken from the ClickHandler variable to the action text and refreshes
 * it when the handler changes. setEvent and notices from the observed handler mark bits in
 * mDirtyFlags and request a rebind. executeBindings consumes those bits atomically and, when any
 * is present, asks the handler for its listener and sets it on actionText. The constructor fills
 * five view slots, clears tags on the two tag-located views and starts a full bind via
 * invalidateAll.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class LayoutPlanTableBindingImpl extends LayoutPlanTableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Resource ids of the views located by id, with their slot index; slot 0 (root) and slot 1
        // (action text) come from tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.more_layout, 3);
        sViewsWithIds.put(R.id.tv_nodata, 4);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public LayoutPlanTableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root FrameLayout, 1 action text, 2 content ScrollView, 3 more
        // LinearLayout, 4 no-data text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutPlanTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed-field count 1 matches the single slot used by updateRegistration(0, ...) in
        // setEvent; each cast uses the slot index from sViewsWithIds.
        super(bindingComponent, root, 1
            , (ScrollView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared only on the root and the action text, the two views located by tag.
        this.actionText.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial mDirtyFlags with 0x4 and queues the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment discards any pending 0x1 or 0x2, which is harmless because
                // executeBindings acts on any bit of 0x7 identically.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after construction until executeBindings runs, and becomes true again
            // after setEvent or a handled field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 14 is the only one handled; other ids yield false, and a non-ClickHandler
        // value throws on the cast.
        if (14 == variableId) {
            setEvent((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable ClickHandler Event) {
        // Re-points observed slot 0 at the new handler so its later property changes are delivered
        // to onFieldChange.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the id 14 that setVariable maps to this property.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the handler registered in setEvent; no other slot exists.
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }

    /**
     * A true result leads the base class to schedule a rebind; any field id besides 0 and 20 is
     * ignored and returns false.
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
        synchronized(this) {
            // Reading and zeroing together under the lock keeps any bit set concurrently after
            // this for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler event = mEvent;
        View.OnClickListener eventClickListener = null;

        // The three flags all have the same effect. For example, after setEvent alone dirtyFlags
        // is 0x1, 0x1 & 0x7 = 1, so the listener is fetched.
        if ((dirtyFlags & 0x7L) != 0) {
                // With no handler the listener stays null, and setting it clears any earlier click
                // listener on actionText.
                if (event != null) {
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.actionText.setOnClickListener(eventClickListener);
        }
    }
    // 0x1: event replaced, 0x2: event property 20 changed, 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
