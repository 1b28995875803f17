/*
 * Concrete binding for activity_tab_vp_new that connects tvEdit's click listener to the
 * ClickHandler passed to setEvent. The constructor maps the inflated tree into a six-slot array,
 * hands the typed views to the parent constructor, and marks the binding dirty so that the first
 * pass runs. setEvent and the observed-change callbacks set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the object lock; if any bit was
 * set, it reads the handler's click listener and applies it to tvEdit. Every read and write of the
 * flags sits inside a synchronized block, so a bit set while a pass is running is not lost.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityTabVpNewBindingImpl extends ActivityTabVpNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. Slot 0 (the root) and slot 1 (tvEdit)
     * are not in this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lay_content, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tab, 4);
        sViewsWithIds.put(R.id.vp, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityTabVpNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, tvEdit, and the four id-mapped views in slots 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTabVpNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the event handler is observed, in slot 0, which both
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.bilibili.magicasakura.widgets.TintToolbar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags on the root and tvEdit are cleared once both are captured, and setRootTag then
        // ties the root view to this binding.
        this.tvEdit.setTag(null);
        setRootTag(root);
        // Sets the initial dirty bit, so the first executeBindings pass sets tvEdit's listener
        // (null if no handler has been set yet).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2 and falls inside the 0x7 mask in executeBindings, so a full pass
                // runs even though the handler did not change.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first binding pass, and again after each
            // setEvent or observed change until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is handled. Any other id leaves the binding untouched and returns
        // false.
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
        // Registers the new handler in observable slot 0 before storing it, so property changes on
        // it reach onFieldChange. This call replaces the registration of any earlier handler.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 14 changed, then schedules a pass that
        // applies the new handler's listener.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so a change reported for any other slot is ignored
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
        // fieldId 0 sets flag 0x1 and fieldId 20 sets flag 0x2. Any other id returns false and
        // requests no pass.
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
            // Copying and clearing inside one lock means a bit set after this point triggers a
            // later pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;

        // Any of the three bits forces the listener to be read again. For example, after setEvent
        // only 0x1 is set, and that still passes the mask.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null handler leaves eventClickListener null, so the setOnClickListener call
                // below clears any listener tvEdit had before.
                if (event != null) {
                    // read event.click
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.tvEdit.setOnClickListener(eventClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event.click
        flag 2 (0x4L): null
    flag mapping end*/
}
