/*
 * Concrete binding for the main screen layout. The static table maps five ids to slots 1 to 5,
 * mapBindings fills a six-slot array with the root LinearLayout in slot 0, and the private
 * constructor hands those slots to the parent constructor. A bit mask, mDirtyFlags, guarded by
 * synchronized(this), tracks pending work: invalidateAll sets it, hasPendingBindings reports it,
 * and executeBindings clears it without touching any view. setEvent only stores the handler in the
 * event field; it registers no observer and schedules no rebind.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivitySfMainBindingImpl extends ActivitySfMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the index cast in the private constructor, e.g. tab_sf_menu
        // in slot 2 becomes tabSfMenu.
        sViewsWithIds.put(R.id.content_sf_main, 1);
        sViewsWithIds.put(R.id.tab_sf_menu, 2);
        sViewsWithIds.put(R.id.sf_rbChat, 3);
        sViewsWithIds.put(R.id.sf_rbAddress, 4);
        sViewsWithIds.put(R.id.sf_rbFind, 5);
    }

    public ActivitySfMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers the root in slot 0 plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySfMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observed slot, index 0, is the only one onFieldChange accepts.
        super(bindingComponent, root, 1
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem2) bindings[4]
            , (moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem2) bindings[3]
            , (moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem2) bindings[5]
            , (moa.simbest.ha.chinamobile.com.maip.ui.BottomBarLayout2) bindings[2]
            );
        // The root doubles as rootLayout, so its tag is cleared through that field before
        // setRootTag records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, named null in the mapping; the assignment replaces the initial
                // all-ones mask.
                mDirtyFlags = 0x2L;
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
        // Only variable id 14 is handled; other ids return false and the value is left unused.
        if (14 == variableId) {
            setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        this.event = Event;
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
        // A whole-object change, fieldId 0, sets bit 0 and returns true so the base class
        // schedules a rebind; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is all this pass does, so hasPendingBindings is false right after it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
