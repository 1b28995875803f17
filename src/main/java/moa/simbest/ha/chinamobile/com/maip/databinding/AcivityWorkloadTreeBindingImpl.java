/*
 * Concrete binding for acivity_workload_tree that takes one click listener from the bound
 * ClickHandler and sets it on both the title view and the submit view. setEvent registers the
 * handler as an observed object in local slot 0, so later property changes on the handler also
 * mark the binding dirty. executeBindings then calls getClickListener again and reassigns the
 * listener. Views that have no binding expression are found by id through sViewsWithIds.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class AcivityWorkloadTreeBindingImpl extends AcivityWorkloadTreeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids et_suggest, et_count_tips and workload_content take slots 4, 5 and 6; no
        // expression binds them, but mapping them lets the base class fields be filled.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_suggest, 4);
        sViewsWithIds.put(R.id.et_count_tips, 5);
        sViewsWithIds.put(R.id.workload_content, 6);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public AcivityWorkloadTreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 to 3 come from binding tags and 4 to 6 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AcivityWorkloadTreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is titleView, 3 is submitView and 1 is workloadLayout; only the tagged views have
        // their tags cleared below, and the id-mapped ones keep theirs.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.titleView.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.submitView.setTag(null);
        this.workloadLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, covered by the 0x7 mask in executeBindings.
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
        // 14 is the only variable id this layout accepts; any other id returns false.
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
        // Registering first stops observation of the previous handler and starts watching the new
        // one in slot 0 before the rebind is requested.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // fieldId 0 means the whole handler changed and sets 0x1, and fieldId 20 sets 0x2; both
        // lie inside the 0x7 mask, so either one reassigns the listeners. Any other id returns
        // false and triggers nothing.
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
        // Copies and clears the flags under the setters' lock, so a change made during the pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;


        if ((dirtyFlags & 0x7L) != 0) {


                // With a null handler the listener stays null, so setOnClickListener below clears
                // click handling on both views.
                if (event != null) {
                    // read event.getClickListener()
                    eventClickListener = event.getClickListener();
                }


                // batch finished
        }
        // Any of bits 0x1, 0x2 or 0x4 gives both views the same listener instance.
        if ((dirtyFlags & 0x7L) != 0) {
            this.titleView.setOnClickListener(eventClickListener);
            this.submitView.setOnClickListener(eventClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event property 20
        flag 2 (0x4L): null
    flag mapping end*/
}
