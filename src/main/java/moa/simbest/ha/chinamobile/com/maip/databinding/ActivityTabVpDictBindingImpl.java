/*
 * Wires the dictionary tab layout to its base binding's fields and keeps the click listener on
 * webContent in step with the event handler. mapBindings fills twelve slots: slots 4 to 11 by view
 * id, and the root and slots 1 to 3 by tag. The constructor passes them to the base in its
 * parameter order. setEvent sets bit 0x1, a handler property change sets 0x2 and invalidateAll
 * sets 0x4. executeBindings reads and clears these bits before reapplying the listener.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityTabVpDictBindingImpl extends ActivityTabVpDictBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 6 holds the view with id webContent, which the constructor passes as root; the
        // webContent field comes from tagged slot 3 instead.
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.lineAdd, 5);
        sViewsWithIds.put(R.id.webContent, 6);
        sViewsWithIds.put(R.id.tab, 7);
        sViewsWithIds.put(R.id.vp, 8);
        sViewsWithIds.put(R.id.tabAdd, 9);
        sViewsWithIds.put(R.id.vpAdd, 10);
        // The view with id tab_menu, in slot 11, becomes bottomBar.
        sViewsWithIds.put(R.id.tab_menu, 11);
    }
    /**
     * The root FrameLayout from slot 0, held so its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityTabVpDictBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, 0 to 11, the highest being tab_menu.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTabVpDictBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base parameters. Slots 1 and 2 become the left and right layouts, 4
        // and 5 the two lines, and 7 and 9 the two tab strips. Slot 11 is bottomBar, 3 is
        // webContent, 8 and 10 are the pagers, and 6 is root.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (moa.simbest.ha.chinamobile.com.maip.ui.BottomBarLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            );
        // Clears the layout tags on the four views found by tag: leftLayout, rightLayout, the root
        // and webContent.
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webContent.setTag(null);
        setRootTag(root);
        // Bit 0x4 makes the first pass set the listener on webContent, null until a handler
        // arrives.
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
        // 14 is the id of the "event" variable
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
        // Observes the handler as local field 0; a new handler here replaces the earlier
        // registration.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 14 on this binding, then schedules executeBindings.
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
        // Bit 0x1 marks a whole-handler change; returning true makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // a single bindable property of the event changed
        else if (fieldId == 20) {
            // Only property id 20 is tracked; other ids return false and leave the flags as they
            // are.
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
            // Snapshot, then clear under the lock, so bits set by another thread mid-pass carry
            // over to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Event
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;

        // For example, after invalidateAll the flags are 0x4, so 0x4 & 0x7 is nonzero and the
        // listener is fetched from the handler if one is set.
        if ((dirtyFlags & 0x7L) != 0) {

                if (event != null) {
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // webContent is the tagged TextView from slot 3; a null listener removes the earlier
            // one.
            this.webContent.setOnClickListener(eventClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
