/*
 * Keeps the action text's click listener in step with the ClickHandler variable. setEvent, and
 * change notices from the observed handler, set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock and, if any are set,
 * fetches the handler's listener and installs it on actionText. The constructor slots the inflated
 * views, clears the tags of the views found by tag, and forces a first full bind through
 * invalidateAll.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bin.david.form.core.SmartTable;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class LayoutOnlyTableBindingImpl extends LayoutOnlyTableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id, mapped to their slot in the bindings array; slots 0 (root)
        // and 1 (action text) are absent here and are found through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.table, 2);
        sViewsWithIds.put(R.id.tv_nodata, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public LayoutOnlyTableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root FrameLayout, 1 action text, 2 table, 3 no-data text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutOnlyTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observed slot that setEvent registers with
        // updateRegistration(0, ...); the casts follow the slot numbers above.
        super(bindingComponent, root, 1
            , (SmartTable) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Only the views located by tag have their tags cleared; table and tvNodata keep theirs.
        this.mboundView0.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops pending 0x1 or 0x2 bits; that loses
                // nothing because executeBindings treats every bit in 0x7 the same.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setEvent
            // or handled field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other id returns false so the caller knows the
        // variable was not taken, and a value of the wrong type fails the cast.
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
        // Moves observed slot 0 from the previous handler to the new one, so later property
        // changes on Event reach onFieldChange.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 14 that setVariable accepts.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, the one setEvent registers.
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the base class schedule a rebind; field ids other than 0 and 20 return
     * false and leave the listener as it is.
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
            // Snapshot and clear under the lock, so bits set by another thread after this point
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler event = mEvent;
        View.OnClickListener eventClickListener = null;

        // Every flag leads to the same work. For example, after only a field 20 change dirtyFlags
        // is 0x2, 0x2 & 0x7 = 2, and getClickListener is asked again.
        if ((dirtyFlags & 0x7L) != 0) {
                // A null handler leaves eventClickListener null, so the next step removes any
                // listener from actionText.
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
