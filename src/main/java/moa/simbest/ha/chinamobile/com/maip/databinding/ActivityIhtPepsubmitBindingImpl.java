/*
 * Concrete binding for activity_iht_pepsubmit that gives one click listener, taken from the
 * ClickHandler variable, to three views: submitText, pepText and submitButton. setEvent watches
 * the handler as observable field 0 and raises flag 0. Handler change callbacks raise flag 0, or
 * flag 1 for field id 20, and invalidateAll raises flag 2. Each binding pass swaps the flag word
 * for zero under the lock; if any of those three bits was set, it re-reads the listener and
 * assigns it to all three views. The FrameLayout root, the content layout, ttt and the list get no
 * values from the pass.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityIhtPepsubmitBindingImpl extends ActivityIhtPepsubmitBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id-only views fill slots 4 to 6; slots 1 to 3 hold the three views that receive the
        // listener.
        sViewsWithIds.put(R.id.content_layout_iht, 4);
        sViewsWithIds.put(R.id.ttt, 5);
        sViewsWithIds.put(R.id.list_group_pep, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityIhtPepsubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the FrameLayout root at 0, the bound views at 1 to 3, and the id-only views
        // at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityIhtPepsubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: submitText from slot
        // 1 comes first and submitButton from slot 2 comes last.
        super(bindingComponent, root, 1
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[2]
            );
        // Clears the mapping tags on the three bound views and the root.
        this.submitText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pepText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) forces a full pass that re-reads the listener for all three views.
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
        // Only id 14 is known here; other ids return false.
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
        // Moves the change subscription to the new handler; with null the old one is just removed,
        // so a replaced handler stops triggering passes.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under the event variable id before the pass is
        // scheduled.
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
        // 0: the whole object changed; 20: its click listener changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    // Field id 20 sets flag 1 (0x2); returning true has the base class request a
                    // rebind.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other field id on the handler is ignored and triggers no pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under one lock, so flags set during the pass stay for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventClickListener = null;
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;

        // Example: a listener change on the handler gives flags 0x2, and 0x2 & 0x7 = 2, so
        // getClickListener runs again; flags of 0 would skip the whole update.
        if ((dirtyFlags & 0x7L) != 0) {

                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same listener object goes to all three views; with a null handler each gets null
            // and loses its previous listener.
            this.submitText.setOnClickListener(eventClickListener);
            this.pepText.setOnClickListener(eventClickListener);
            this.submitButton.setOnClickListener(eventClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event.clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
