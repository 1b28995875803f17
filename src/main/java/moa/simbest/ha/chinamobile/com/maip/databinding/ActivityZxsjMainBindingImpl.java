/*
 * Concrete binding for the main layout. The constructor maps seven views into slots, six by
 * resource ID plus the root at slot 0, hands them to the base class and requests a rebind. A
 * change to the handler observed at local field 0 sets bit 0 of mDirtyFlags. executeBindings only
 * clears the flags and sets nothing on any view. setEvent only stores the handler.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem2;
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarLayout2;

public class ActivityZxsjMainBindingImpl extends ActivityZxsjMainBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys slots 1 to 6 by resource ID; slot 0 is the root. Together these make the 7 slots
        // requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_zxsj_main, 1);
        sViewsWithIds.put(R.id.tab_zxsj_menu, 2);
        sViewsWithIds.put(R.id.zxsj_rbHome, 3);
        sViewsWithIds.put(R.id.zxsj_rbChat, 4);
        sViewsWithIds.put(R.id.zxsj_rbmine, 5);
        sViewsWithIds.put(R.id.zxsj_rbmydocx, 6);
    }

    // bit 0: event replaced, bit 1: full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills an Object[7] that the private constructor casts into typed views.
     */
    public ActivityZxsjMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityZxsjMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameters, not slot order: slot 4 goes to
        // chatTab and slot 3 to homeTab. A view of another type at any slot throws
        // ClassCastException.
        super(bindingComponent, root, 1, (ViewPager) bindings[1], (LinearLayout) bindings[0],
                (BottomBarLayout2) bindings[2], (BottomBarItem2) bindings[4], (BottomBarItem2) bindings[3],
                (BottomBarItem2) bindings[5], (BottomBarItem2) bindings[6]);
        // rootLayout is slot 0, the root. Its tag is cleared before setRootTag tags it with this
        // binding.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Here a full rebind is bit 1, value 2, because only one other flag, bit 0, is in use.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the starting -1.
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
     * Only slot 0 exists; a true result makes the base class schedule a rebind.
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
     * Reacts only to id 0, a change to the handler as a whole. Any property id returns false and
     * leaves the flags alone.
     */
    private boolean onChangeEvent(ClickHandler EventL, int fieldIdLL) {
        if (fieldIdLL == 0) {
            synchronized (ActivityZxsjMainBindingImpl.this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Writes the field that getEvent returns; nothing else happens.
     */
    @Override
    public void setEvent(@Nullable ClickHandler Event) {
        this.event = Event;
    }

    /**
     * Accepts variable id 14 only, and other ids return false. A value that is not a ClickHandler
     * throws ClassCastException in the cast.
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
     * Clears every dirty bit so hasPendingBindings turns false; no view is updated.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

}
