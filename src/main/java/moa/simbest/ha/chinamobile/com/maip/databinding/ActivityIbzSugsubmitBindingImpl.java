/*
 * Concrete binding for activity_ibz_sugsubmit that keeps the click listener of textSubmit and
 * btnSubmit in step with the ClickHandler variable. setEvent watches the handler as observable
 * field 0, stores it, raises flag 0 and schedules a pass. Change callbacks from the handler come
 * back through onFieldChange and raise flag 0 or flag 1, and invalidateAll raises flag 2.
 * executeBindings takes and clears the flag word under the lock. If any of the three flags was
 * set, it reads the handler's listener and sets it on both views. The remaining views are only
 * exposed as fields and get nothing from the pass.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityIbzSugsubmitBindingImpl extends ActivityIbzSugsubmitBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id-only views take slots 3 to 8; slots 1 and 2 are left for the two views whose
        // listeners are bound.
        sViewsWithIds.put(R.id.radio_group, 3);
        sViewsWithIds.put(R.id.rb_select_ty, 4);
        sViewsWithIds.put(R.id.rb_select_bty, 5);
        sViewsWithIds.put(R.id.rb_select_other, 6);
        sViewsWithIds.put(R.id.et_input_sugg, 7);
        sViewsWithIds.put(R.id.list_group, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityIbzSugsubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the RelativeLayout root at 0, the two bound views at 1 and 2, and the six
        // id-mapped views at 3 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityIbzSugsubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable locals, the event slot used by updateRegistration(0,
        // ...). The arguments follow the base constructor's order, not slot order: rbSelectBty
        // comes from slot 5 and rbSelectTy from slot 4.
        super(bindingComponent, root, 1
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[8]
            , (android.widget.RadioGroup) bindings[3]
            , (com.bilibili.magicasakura.widgets.TintRadioButton) bindings[5]
            , (com.bilibili.magicasakura.widgets.TintRadioButton) bindings[6]
            , (com.bilibili.magicasakura.widgets.TintRadioButton) bindings[4]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[1]
            );
        // Clears the tags that marked these views for mapping, so they don't remain on the views
        // after binding.
        this.textSubmit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which falls inside the 0x7 mask in executeBindings, so a full
                // pass re-reads the listener even if the handler never changed.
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
        // Only id 14 is recognised; any other id returns false without touching mEvent.
        boolean variableSet = true;
        // 14: id of the "event" variable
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
        // Moves the change subscription: any previous handler is dropped and the new one is
        // watched as local field 0, while null just removes the registration.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            // Set under the lock because field-change callbacks update the same word.
            mDirtyFlags |= 0x1L;
        }
        // 14 is the event variable id, so observers of this binding hear that event changed.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered slot; other slots report no change.
                return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
        // 0: the whole object changed; 20: its click listener changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    // Field id 20 raises flag 1 (0x2); both flags here lie inside the 0x7 mask, so
                    // either one leads to the listener being re-read.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property changes on the handler return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a change arriving during the pass
            // leaves its flag set for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventClickListener = null;
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;

        // Example: after setEvent only 0x1 is set, and 0x1 & 0x7 = 1, so the listener is read;
        // with a null handler it stays null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null listener here replaces whatever click listener the two views had, so clicks
            // on them then run no handler code.
            this.textSubmit.setOnClickListener(eventClickListener);
            this.btnSubmit.setOnClickListener(eventClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event.clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
