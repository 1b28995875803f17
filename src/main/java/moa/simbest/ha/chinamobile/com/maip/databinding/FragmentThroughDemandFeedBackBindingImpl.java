/*
 * Concrete binding for fragment_through_demand_feed_back: it finds eight views once and puts one
 * ClickHandler's listener on both tvSend and tvSubmit. setEvent and change callbacks from the
 * registered handler set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes and clears the bits; if any of the low three is set, it reads the
 * listener and sets it on both views. The constructor calls invalidateAll to trigger that first
 * pass.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class FragmentThroughDemandFeedBackBindingImpl extends FragmentThroughDemandFeedBackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4 are the root and the views the layout tags for binding. Views found by id
        // fill slots 5 to 7, and ll_feedback_history_list ends up in llFeedbackHistory.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_suggest, 5);
        sViewsWithIds.put(R.id.rcv_attach, 6);
        sViewsWithIds.put(R.id.ll_feedback_history_list, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentThroughDemandFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentThroughDemandFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local field to observe: the event handler, at id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags once these views are found. mboundView0 and mboundView1 are kept
        // only as private references.
        this.llFeedbackContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvSend.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is a bit with no variable behind it. It only makes the 0x7 test in
                // executeBindings pass.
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
        // 14 is the generated id of the event variable. Any other id is ignored and reported as
        // not set.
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
        // Moves the change observer from the previous handler to this one, so its notifications go
        // through onFieldChange.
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
        // Id 0 signals that all properties changed, and 20 is the clickListener property. Both
        // only set dirty bits; returning true lets the runtime schedule a rebind.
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
            // Taking the flags and zeroing them inside the lock means that bits set during the
            // pass wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;
        if ((dirtyFlags & 0x7L) != 0) {



                // With no handler the listener stays null, which removes the click listener from
                // both views.
                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.tvSend.setOnClickListener(eventClickListener);
            // The same listener instance goes to both tvSend and tvSubmit.
            this.tvSubmit.setOnClickListener(eventClickListener);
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
