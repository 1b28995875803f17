/*
 * Connects a layout rooted in a FrameLayout to a ClickHandler so that the handler's click listener
 * lands on tvMyApps. setEvent and onFieldChange only set bits in a dirty mask and request a
 * rebind. executeBindings later takes and clears that mask and reapplies the listener. Every read
 * or write of the mask is synchronized on the binding object.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class ActivityManagerAppBindingImpl extends ActivityManagerAppBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Maps layout view IDs to their slots in the bindings array. Slots 0 and 1 are absent because
     * the root FrameLayout and tvMyApps are located through binding tags instead of by ID.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_app, 2);
        sViewsWithIds.put(R.id.subscribe_main_layout, 3);
        sViewsWithIds.put(R.id.my_category_text, 4);
        sViewsWithIds.put(R.id.my_category_tip_text, 5);
        sViewsWithIds.put(R.id.userGridView, 6);
        sViewsWithIds.put(R.id.more_category_text, 7);
        sViewsWithIds.put(R.id.otherGridView, 8);
        sViewsWithIds.put(R.id.tv_nodata, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityManagerAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 10 covers the highest slot, 9 for tv_nodata; a smaller value would make the
        // casts in the private constructor read past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }
    private ActivityManagerAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding can watch, matching the single
        // registration slot 0 that setEvent uses for the handler.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (moa.simbest.ha.chinamobile.com.maip.ui.OtherGridView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (moa.simbest.ha.chinamobile.com.maip.ui.DragGrid) bindings[6]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMyApps.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings pass, so tvMyApps gets its listener before any variable
        // changes; that listener is null when no handler has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the mask; the 0x4 bit alone is enough to pass the 0x7
                // test in executeBindings.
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
        // 14: variable id of "event"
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
        // Registering at slot 0 stops watching any earlier handler and starts watching this one,
        // so its property notices reach onFieldChange with localFieldId 0.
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
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 20: click listener property changed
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
            // Copying and zeroing the mask in one locked block means a change that arrives while
            // the views update sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventClickListener = null;
        ClickHandler Event = mEvent;

        if ((dirtyFlags & 0x7L) != 0) {
            if (Event != null) {
                // read Event.clickListener
                eventClickListener = Event.getClickListener();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null handler the listener passed is null, which removes any listener set
            // earlier.
            this.tvMyApps.setOnClickListener(eventClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event.clickListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
