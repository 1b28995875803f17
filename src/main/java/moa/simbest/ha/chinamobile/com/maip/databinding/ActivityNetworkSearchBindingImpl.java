/*
 * Keeps one ClickHandler's listener on three views in step with the handler. setEvent registers
 * the handler at local field 0, sets a dirty bit and requests a rebind. The library then calls
 * onFieldChange when the handler reports a change, which sets further bits. executeBindings reads
 * and clears mDirtyFlags under one lock and then applies the listener. The constructor must finish
 * with invalidateAll so that the first pass runs with bit 0x4 set.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Binds activity_network_search and sets one click listener from the event on btnSearch, tvTime and
 * tvStatus.
 */
public class ActivityNetworkSearchBindingImpl extends ActivityNetworkSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only id-found views are listed; slots 0 to 3 are found by tag. tvTime and tvStatus here are
        // the ids mapped to slots 4 and 5.
        sViewsWithIds.put(R.id.temp1, 4);
        sViewsWithIds.put(R.id.temp2, 5);
        // lay_fragment takes slot 6, the highest, so mapBindings is given 7 slots.
        sViewsWithIds.put(R.id.lay_fragment, 6);
    }

    public ActivityNetworkSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views indexed by slot. The private constructor casts each entry
        // to the type its superclass parameter expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityNetworkSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass tvTime and tvStatus fields come from tagged slots 1 and 2, while slots 4 and
        // 5 fill textFirst and textSecond.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[1]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags used to locate the root, btnSearch, tvTime and tvStatus.
        this.root.setTag(null);
        this.btnSearch.setTag(null);
        this.tvTime.setTag(null);
        this.tvStatus.setTag(null);
        // Ties this binding to its root view so the library can find it again from that view.
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags runs after super returns. This call then sets it
        // to 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh. Together with 0x1 and 0x2 it makes up the 0x7 mask
                // that executeBindings tests.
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
            // Non-matching ids return false. A value for 14 that is not a ClickHandler throws
            // ClassCastException.
            setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        // Registration comes first, so later change reports from the new handler reach
        // onFieldChange. Passing null unregisters the previous handler.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property 14 to observers of this binding. The three views change only when
        // executeBindings runs.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is ever registered, so every other id falls through to false.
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
            // Returning true tells the library to schedule a rebind.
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
            // Copying and then zeroing under the lock keeps any bit set during this pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;

        // Example: after setEvent, dirtyFlags is 0x1 and 0x1 & 0x7 is non-zero, so the listener is
        // read again. A property 20 change gives 0x2 and invalidateAll gives 0x4, and both pass
        // the same way.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null handler leaves the listener null, which removes click handling from all
                // three views.
                if (Event != null) {
                    eventClickListener = Event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same listener instance goes to all three views, so any per-view behaviour
            // depends on the View argument it receives.
            this.btnSearch.setOnClickListener(eventClickListener);
            this.tvTime.setOnClickListener(eventClickListener);
            this.tvStatus.setOnClickListener(eventClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
