/*
 * Concrete binding for acivity_bm_submit that puts one click listener, taken from the
 * ClickHandler, onto five views. These are the left, middle and right TextViews, the buttonBar
 * layout and hintText. setEvent registers the handler as observable local field 0, sets bit 0x1
 * and requests a rebind, and handler changes set bit 0x1 or 0x2. executeBindings takes and clears
 * the flags under the lock and reapplies the listener when any of the three bits is set. The
 * EditText, image, dividers and tips text are only located, never bound.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class AcivityBmSubmitBindingImpl extends AcivityBmSubmitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 10 are found by id. Slots 0 to 5 (the root, hint text, bar and three
        // TextViews) are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_suggest, 6);
        sViewsWithIds.put(R.id.img_useful, 7);
        sViewsWithIds.put(R.id.show_tips, 8);
        sViewsWithIds.put(R.id.line1, 9);
        sViewsWithIds.put(R.id.line2, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public AcivityBmSubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 covers slots 0 to 10. sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AcivityBmSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes hintText and slot 2 buttonBar. Slots 3 to 5 become the left, middle and
        // right TextViews, slot 8 becomes tipsText, and slots 9 and 10 become the two plain Views.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            , (EditText) bindings[6]
            , (ImageView) bindings[7]
            , (View) bindings[9]
            , (View) bindings[10]
            , (TextView) bindings[8]
            );
        // Only views found by binding tag have their tags cleared. The five id-found views keep
        // any tag they had.
        this.leftButton.setTag(null);
        this.middleButton.setTag(null);
        this.rightButton.setTag(null);
        this.buttonBar.setTag(null);
        this.hintText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all flag. It falls inside the 0x7 mask, so the first
                // rebind sets the listener on all five views.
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
        // 14 is the id of the "event" variable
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
        // Moves the change listener for local field 0 to the new handler. The old handler's
        // changes stop reaching onFieldChange.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that property 14 changed. requestRebind then schedules
        // executeBindings rather than running it immediately.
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
        // field id 0 means all properties changed, 20 is the click listener property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    // Bit 0x2 and bit 0x1 trigger the same work, since executeBindings tests both
                    // with one mask.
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
            // Copying and zeroing under the lock means a change arriving during binding sets new
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener eventClickListener = null;
        // Read once, so the null check and the listener lookup use the same handler.
        ClickHandler event = mEvent;

        if ((dirtyFlags & 0x7L) != 0) {
                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: the same listener object goes to all five views. View.OnClickListener
            // receives the clicked view, which lets one handler tell them apart. When event is
            // null, all five listeners are set to null.
            this.leftButton.setOnClickListener(eventClickListener);
            this.middleButton.setOnClickListener(eventClickListener);
            this.rightButton.setOnClickListener(eventClickListener);
            this.buttonBar.setOnClickListener(eventClickListener);
            this.hintText.setOnClickListener(eventClickListener);
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows this to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event.clickListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
