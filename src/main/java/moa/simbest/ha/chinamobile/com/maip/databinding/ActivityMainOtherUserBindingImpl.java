/*
 * Concrete binding for activity_main_other_user: the constructor maps the tree into five slots,
 * hands the typed views to the parent and schedules a first bind. The layout has no binding
 * expressions, so executeBindings only clears the dirty bits. setEvent just stores the handler
 * without marking anything dirty.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityMainOtherUserBindingImpl extends ActivityMainOtherUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the four id entries fill slots 1 to 4, and slot 0 is the
        // root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_main, 1);
        sViewsWithIds.put(R.id.tab_menu, 2);
        sViewsWithIds.put(R.id.rbChat, 3);
        sViewsWithIds.put(R.id.rbMe, 4);
    }

    public ActivityMainOtherUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMainOtherUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout in slot 0 also serves as the rootView field, so no separate root
        // field is kept.
        super(bindingComponent, root, 1
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem) bindings[3]
            , (moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (moa.simbest.ha.chinamobile.com.maip.ui.BottomBarLayout) bindings[2]
            );
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone keeps hasPendingBindings true until the requested rebind clears
                // it.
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
        // Any id other than 14 returns false and leaves the handler unchanged.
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
        // Only fieldId 0 counts: it sets bit 0x1 and returns true, while other ids return false.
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
        // Nothing is copied into views here; clearing the bits is the whole pass.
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
