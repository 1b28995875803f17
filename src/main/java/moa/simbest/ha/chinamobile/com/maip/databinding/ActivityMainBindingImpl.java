/*
 * Concrete binding for activity_main: the constructor maps the tree into ten slots, passes the
 * typed views to the parent and schedules a first bind. The layout has no binding expressions, so
 * executeBindings only clears the dirty bits. setEvent just stores the handler, without marking
 * anything dirty or requesting a rebind. No view changes with the handler value.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the root is slot 0 and the nine id entries fill slots 1
        // to 9.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.content_main, 2);
        sViewsWithIds.put(R.id.tab_menu, 3);
        sViewsWithIds.put(R.id.rbChat, 4);
        sViewsWithIds.put(R.id.rbAddress, 5);
        sViewsWithIds.put(R.id.rbFind, 6);
        sViewsWithIds.put(R.id.rbMsg, 7);
        sViewsWithIds.put(R.id.rbMe, 8);
        sViewsWithIds.put(R.id.iv_pickup, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, matching the single case in onFieldChange. The indices must line up
        // with sViewsWithIds, so rbAddress is slot 5 even though it is the third view argument.
        super(bindingComponent, root, 1
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem) bindings[5]
            , (moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem) bindings[4]
            , (moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem) bindings[6]
            , (moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem) bindings[8]
            , (moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (moa.simbest.ha.chinamobile.com.maip.ui.BottomBarLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 keeps hasPendingBindings true until the requested rebind clears it.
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
        // Only id 14 is known; any other id returns false and leaves the handler as it was.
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
        this.mEvent = Event;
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
        // fieldId 0 sets bit 0x1 and reports the change as handled; other field ids are ignored.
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
        // Clearing under the lock is all this pass does, and it brings hasPendingBindings back to
        // false.
        synchronized(this) {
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
