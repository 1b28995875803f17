/*
 * Implements the acivity_todo_list binding. The constructor resolves eleven view slots, hands ten
 * of them to the base class and keeps the root LinearLayout. It then forces an initial pass. Only
 * the event handler is observed. Its replacement, its property 20 and a full invalidate each set a
 * bit in mDirtyFlags under the lock on this. executeBindings clears those bits and rewires
 * actionView's click listener from the handler.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class AcivityTodoListBindingImpl extends AcivityTodoListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table. Slot 0 is the root and slot 1 is actionView, which has no entry. Slots
        // 2 to 10 are the views listed here, so for example fab_button ends up in bindings[6].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detail_otherinfo_layout, 2);
        sViewsWithIds.put(R.id.title_zxsj_layout, 3);
        sViewsWithIds.put(R.id.title_zxsj_layout2, 4);
        sViewsWithIds.put(R.id.title_zxsj_layout3, 5);
        sViewsWithIds.put(R.id.fab_button, 6);
        sViewsWithIds.put(R.id.todo_list_swipe, 7);
        sViewsWithIds.put(R.id.bm_list_rcv, 8);
        sViewsWithIds.put(R.id.tv_nodata, 9);
        sViewsWithIds.put(R.id.list_bottom_layout, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AcivityTodoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length, covering slot 0 through slot 10 for list_bottom_layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AcivityTodoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 covers the single observed event. Each cast picks its slot by the table
        // above, for example bindings[8] for the list and bindings[10] for the bottom layout.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and actionView tags are cleared once they are mapped. setRootTag then binds the
        // root view to this object.
        this.mboundView0.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // Resets the flags to 0x4 and schedules a pass, so actionView gets a listener, possibly
        // null, without waiting for setEvent.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops any other pending bits. A single bit inside 0x7 is enough
                // for executeBindings to redo all of its work.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is pending while any bit is set. The all-ones value the field starts with
            // also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 14 returns false without changing state.
        if (14 == variableId) {
            // Throws ClassCastException if variable is not a ClickHandler.
            setEvent((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable ClickHandler event) {
        // Switches the local-field-0 observation to the new handler, so its property changes reach
        // onFieldChange.
        updateRegistration(0, event);
        this.event = event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners with id 14, then requests the pass.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
        // fieldId 0 means the whole handler changed and sets 0x1, and fieldId 20 sets 0x2.
        // Returning false for other ids means no rebind is requested for them.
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
            // Reads and zeroes the flags in one locked step. A change racing with this pass sets
            // new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventClickListener = null;
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = this.event;

        // Example: invalidateAll leaves 0x4, and 0x4 & 0x7 = 4, so the listener is read from event
        // if event is non-null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (event != null) {
                    // read event.getClickListener()
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null event leaves eventClickListener null, which clears the listener from the
            // previous pass.
            this.actionView.setOnClickListener(eventClickListener);
        }
    }
    // dirty flag: 0x1 event replaced, 0x2 event property 20 changed, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
