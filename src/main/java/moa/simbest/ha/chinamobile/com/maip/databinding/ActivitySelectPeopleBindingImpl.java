/*
 * Binds the select-people screen's layout to a ClickHandler. The constructor maps the inflated
 * view tree into a nine-slot array, passes the typed views to the superclass and marks the binding
 * dirty. setEvent, or setVariable with the event id, stores the handler, watches it for changes
 * and sets a dirty bit; onFieldChange sets bits when the watched handler reports a change.
 * executeBindings later takes and clears the bits under the instance lock and, if any bit is set,
 * puts the handler's click listener on the confirm button and the avatar image.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class ActivitySelectPeopleBindingImpl extends ActivitySelectPeopleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps a view id to its slot in the bindings array. Slots 3 to 8 hold views found by id
        // only; slot 0 is the root and slots 1 and 2 are views tagged for binding expressions, so
        // new indices must not reuse 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tip_layout, 3);
        sViewsWithIds.put(R.id.group_dept_rcv, 4);
        sViewsWithIds.put(R.id.fl, 5);
        sViewsWithIds.put(R.id.rcv_list, 6);
        sViewsWithIds.put(R.id.rcv_explist, 7);
        sViewsWithIds.put(R.id.rcv_select, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectPeopleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the array mapBindings fills while walking the view tree; it must
        // stay above the largest index used, 8 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySelectPeopleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and matches the single registration slot 0
        // that setEvent uses.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ExpandableListView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the markers the binding library reads to locate these views, which leaves their
        // tags free for other use.
        this.confirmButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit set, so the first pass sets listeners even if setEvent
        // is never called; with no handler they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 on its own still falls inside the 0x7 mask that
                // executeBindings tests, so everything is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over since the last executeBindings counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so a caller can tell the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // 14 is the id of the event variable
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
        // Points observed slot 0 at the new handler and drops the watch on the previous one; a
        // null handler only unregisters.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 14 changed, then queues a rebind rather
        // than updating views now.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered, so any other localFieldId falls through and returns
                // false, which means no rebind.
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
        // BR._all means every property changed, so the whole event bit is set.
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
            // Taking and zeroing the bits inside one lock means a change that arrives during
            // binding sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null event the listener stays null, so both views lose any earlier click
                // listener.
                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A single listener serves both views; onClick gets the clicked view as its argument.
            this.confirmButton.setOnClickListener(eventClickListener);
            this.avatarImage.setOnClickListener(eventClickListener);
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
