/*
 * Binds the plan pre-next layout and keeps the click listener on its top flow label and next-flow
 * container in step with the handler. setEvent registers the handler as observed field 0, marks
 * bit 0 dirty and requests a rebind. onChangeEvent marks bit 0 or bit 1 when the handler reports a
 * change, and invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock;
 * if any of the three bits is set, it reads the listener from the handler and sets it on both
 * views.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityPlanPreNextBindingImpl extends ActivityPlanPreNextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are not listed here; flowTop and nextFlow fill them, and the constructor
        // clears their tags.
        sViewsWithIds.put(R.id.bm_detail_scroll, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.transition, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPlanPreNextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPlanPreNextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.flowTop.setTag(null);
        this.nextFlow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Registering first moves the observer from any previous handler to this one, so changes
        // on a replaced handler stop marking this binding dirty.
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
                return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A change reported for property 20 sets bit 1; any other field id returns false and
            // leaves the flags unchanged.
            case 20: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a change that arrives while views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
                    // Example: after a property-20 change dirtyFlags is 0x2, and 0x2 & 0x7 is
                    // nonzero, so the listener is read again; a null handler yields a null
                    // listener, which removes clicks from both views.
                    androidViewViewOnClickListener = (event) != null ? event.getClickListener() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.flowTop.setOnClickListener(androidViewViewOnClickListener);
            this.nextFlow.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event property 20
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
