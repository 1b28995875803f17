/*
 * Binds the select-people document layout, whose root is a PercentRelativeLayout, to a
 * ClickHandler held in mEvent. The constructor collects thirteen views by slot, gives twelve of
 * them to the superclass, clears binding tags and requests a full rebind. Setting the event,
 * directly or through setVariable, watches the handler and marks bit 0x1; change notifications
 * from the handler mark 0x1 or 0x2 through onFieldChange. executeBindings swaps the dirty bits out
 * under the lock and, if any of the three is set, puts one click listener on the header, title,
 * subtitle and confirm views.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class ActivitySelectPeopleDocBindingImpl extends ActivitySelectPeopleDocBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 12 are views reached by id alone; slots 1 to 4 are the views that carry click
        // bindings, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rcv_explist, 5);
        sViewsWithIds.put(R.id.et_layout, 6);
        sViewsWithIds.put(R.id.img_useful, 7);
        sViewsWithIds.put(R.id.tv_useful, 8);
        sViewsWithIds.put(R.id.switch_sugg, 9);
        sViewsWithIds.put(R.id.spinner, 10);
        sViewsWithIds.put(R.id.option_selected, 11);
        sViewsWithIds.put(R.id.rcv_select, 12);
    }
    // views
    @NonNull
    private final PercentRelativeLayout mboundView0;

    public ActivitySelectPeopleDocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 to 12; adding an id entry past 12 requires raising this count
        // as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySelectPeopleDocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must match the parameter order of the superclass constructor,
        // because each slot lands in a fixed field. For example, slot 12 is the rcv_select view
        // and is passed as selectView, a TextView.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Only views that held binding markers, meaning the four clickable ones and the root, need
        // their tags cleared.
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // The root is kept in a private field; casting to PercentRelativeLayout fails if the
        // layout's root element is a different type.
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind can be scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 forces a rebind even when no event bit is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check and any competing setEvent call share the same lock, so the answer
            // reflects a consistent value.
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
            // A value that is not a ClickHandler makes this cast throw a ClassCastException.
            setEvent((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable ClickHandler Event) {
        // Registering before storing means the handler's later changes reach onFieldChange with
        // slot 0.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        // Several calls before the next frame merge into a single executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast matches what updateRegistration stored in slot 0.
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
        // A notification for all fields is treated as a change to the whole event.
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
        // Returning false for an unknown field id means no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying before zeroing keeps this pass working on a stable set of bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;

        // The 0x7 mask covers all three bits: event, its listener and the full rebind.
        if ((dirtyFlags & 0x7L) != 0) {



                // If the event is null, eventClickListener stays null and the four views below
                // have their listeners removed.
                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All four views share one listener, which receives the clicked view in onClick.
            this.headerLayout.setOnClickListener(eventClickListener);
            this.titleText.setOnClickListener(eventClickListener);
            this.subtitleText.setOnClickListener(eventClickListener);
            this.confirmButton.setOnClickListener(eventClickListener);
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
