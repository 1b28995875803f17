/*
 * Concrete binding for activity_more_app that puts a ClickHandler's listener on subscribeText.
 * setEvent observes the handler in slot 0 and sets bit 0x1. A change the handler reports for
 * fieldId 0 or 20 sets 0x1 or 0x2, and invalidateAll sets 0x4. executeBindings takes and clears
 * those bits and, when any is set, reads getClickListener and installs it.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityMoreAppBindingImpl extends ActivityMoreAppBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views reached by id rather than by a binding tag sit in slots 2 to 5; slot 0 is the root
        // frame and slot 1 the bound subscribeText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scoll, 2);
        sViewsWithIds.put(R.id.subscribe_main_layout, 3);
        sViewsWithIds.put(R.id.rcv_myapp, 4);
        sViewsWithIds.put(R.id.rcv_otherapp, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;

    public ActivityMoreAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root, subscribeText and the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMoreAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot used for the handler.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the lookup tags of the two tagged views, then tags the root with this binding and
        // schedules a full pass.
        this.mboundView0.setTag(null);
        this.subscribeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4, which the 0x7 mask in executeBindings includes.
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
    public boolean setVariable(int variableId, Object variable)  {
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
    public void setEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        // Moves the observation in slot 0 to the new handler, so its later change notices arrive
        // in onFieldChange.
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
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler EventObj, int fieldId) {
        // 0x1 and 0x2 both fall under mask 0x7, so either notice makes the next pass read the
        // listener again.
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
        // Snapshot and clear under the lock; bits set during the pass start another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null handler yields a null listener, which removes any earlier listener from
                // subscribeText.
                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }


            if ((dirtyFlags & 0x7L) != 0) {

                this.subscribeText.setOnClickListener(eventClickListener);
            }
        }
    }
}
