/*
 * Concrete binding for the tab-and-pager layout. The constructor maps the view tree into a 22-slot
 * array, fills the base-class fields from it and requests a full rebind. setEvent stores a
 * ClickHandler, observes it at local field 0 and marks the flags, and onChangeEvent marks them
 * again when the handler itself or its property 20 changes. executeBindings consumes the flags
 * under the instance lock and gives one shared click listener to seven views.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView;

public class ActivityWsdaTabVpBindingImpl extends ActivityWsdaTabVpBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings builds no child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps resource IDs to slots 10 to 21; slots 0 to 9 are not keyed by ID here. Since 21 is
        // the highest slot, the constructor asks mapBindings for 22 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.tab, 11);
        sViewsWithIds.put(R.id.vp, 12);
        sViewsWithIds.put(R.id.tv_year, 13);
        sViewsWithIds.put(R.id.img_year, 14);
        sViewsWithIds.put(R.id.tv_title, 15);
        sViewsWithIds.put(R.id.et_title2, 16);
        sViewsWithIds.put(R.id.img_title, 17);
        sViewsWithIds.put(R.id.tv_number, 18);
        sViewsWithIds.put(R.id.et_number2, 19);
        sViewsWithIds.put(R.id.img_number, 20);
        sViewsWithIds.put(R.id.tv_time, 21);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    // bit 0: event replaced, bit 1: event property 20 changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills an Object[22] that the private constructor casts into typed views.
     */
    public ActivityWsdaTabVpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActivityWsdaTabVpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the handler. Slots are passed in
        // base-constructor order, not slot order: for example, slot 7 goes to tabLeftText and slot
        // 6 to tabRightText. A view of another type at any slot throws ClassCastException.
        super(bindingComponent, root, 1, (LinearLayout) bindings[3], (AppCompatButton) bindings[8],
                (AppCompatButton) bindings[9], (EditText) bindings[19], (EditText) bindings[16],
                (ImageView) bindings[20], (ImageView) bindings[17], (ImageView) bindings[14],
                (LinearLayout) bindings[1], (View) bindings[10], (LinearLayout) bindings[4], (TabLayout) bindings[11],
                (TextView) bindings[2], (TextView) bindings[18], (TextView) bindings[21],
                (SelectableTextView) bindings[7], (SelectableTextView) bindings[6], (TextView) bindings[15],
                (TextView) bindings[13], (TextView) bindings[5], (ViewPager) bindings[12]);
        // Clears the tags that located each of these views; setRootTag then tags the root with
        // this binding.
        topLayout.setTag(null);
        prevButton.setTag(null);
        nextButton.setTag(null);
        searchLayout.setTag(null);
        listLayout.setTag(null);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        hintText.setTag(null);
        tabLeftText.setTag(null);
        tabRightText.setTag(null);
        detailText.setTag(null);
        setRootTag(root);
        // Queues the first pass, which sets listeners from whatever handler exists by then, or
        // null if there is none.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 2 alone; 4 & 7 is non-zero, so the next pass rewires all seven
     * views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the starting -1 before invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * The base class calls this when observable slot 0 reports a change, and a true result makes
     * it schedule a rebind. Any other slot id yields false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }

    /**
     * Id 0 is a change to the handler as a whole and 20 is one property. Other ids return false
     * and leave the flags unchanged.
     */
    private boolean onChangeEvent(ClickHandler EventL, int fieldIdLL) {
        if (fieldIdLL == 0) {
            synchronized (ActivityWsdaTabVpBindingImpl.this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldIdLL == 20) {
            synchronized (ActivityWsdaTabVpBindingImpl.this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Moves the change registration from the old handler to the new one before storing it. It then
     * notifies observers of variable 14 and queues executeBindings. A null handler simply
     * unregisters slot 0.
     */
    @Override
    public void setEvent(@Nullable ClickHandler Event) {
        updateRegistration(0, Event);
        this.event = Event;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Only id 14 is handled, and other ids return false. A value that is not a ClickHandler throws
     * ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setEvent((ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Takes and zeroes the flags in one locked step, then updates the views outside the lock. A
     * change made during that update sets new bits and causes another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener eventClickListener = null;
        ClickHandler event = this.event;
        // Example: a property-20 change alone gives flags 2, and 2 & 7 = 2, so getClickListener is
        // called again and its result reapplied; flags of 0 skip everything.
        long changed = dirtyFlags & 7L;
        // With a null handler the listener stays null, and setting null clears the click listener
        // on all seven views.
        if (changed != 0L && event != null) {
            eventClickListener = event.getClickListener();
        }
        if (changed != 0L) {
            topLayout.setOnClickListener(eventClickListener);
            prevButton.setOnClickListener(eventClickListener);
            nextButton.setOnClickListener(eventClickListener);
            hintText.setOnClickListener(eventClickListener);
            tabLeftText.setOnClickListener(eventClickListener);
            tabRightText.setOnClickListener(eventClickListener);
            detailText.setOnClickListener(eventClickListener);
        }
    }

}
