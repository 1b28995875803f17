/*
 * Builds the concrete binding for activity_nqrsfxfk_main. mapBindings locates the root and four
 * id-mapped views into a five-slot array, and the constructor casts each slot into the parent's
 * fields. A mDirtyFlags bitmask, guarded by the object's monitor, records pending work:
 * invalidateAll sets bit 1 and a whole-object change of the observed handler sets bit 0.
 * executeBindings only clears the mask, because no view here takes a value from event. setEvent
 * stores the handler without registering it or requesting a rebind.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem2;
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarLayout2;

public class ActivityNqrsfxfkMainBindingImpl extends ActivityNqrsfxfkMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot of the array that mapBindings fills. Slot 0 is left for the root,
        // which is found by its binding tag instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_zxsj_main, 1);
        sViewsWithIds.put(R.id.tab_zxsj_menu, 2);
        sViewsWithIds.put(R.id.zxsj_rbHome, 3);
        sViewsWithIds.put(R.id.zxsj_rbChat, 4);
    }

    public ActivityNqrsfxfkMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNqrsfxfkMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives one observable slot, matching local field 0 in onFieldChange. Cast order is
        // pager 1, root 0, bar 2, chat 4, home 3.
        super(bindingComponent, root, 1
            , (ViewPager) bindings[1]
            , (LinearLayout) bindings[0]
            , (BottomBarLayout2) bindings[2]
            , (BottomBarItem2) bindings[4]
            , (BottomBarItem2) bindings[3]
            );
        // Clears the tag mapBindings read to find the root. setRootTag then records this binding
        // on root so bind can find it later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the "null" flag, which marks a full rebind that
                // is not tied to any variable.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask means executeBindings still has work to do. That includes the
            // all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 14, so the caller can tell the variable is not part
        // of this layout.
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
        // There is no registration, dirty bit or requestRebind here, so a new handler is not
        // observed and does not change any view.
        this.mEvent = Event;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists. Other ids return false, and no rebind follows.
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
        // fieldId 0 means the whole object changed. Only then is bit 0 set, and returning true
        // lets the base schedule a rebind.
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
            // No bound expressions exist, so the pass only resets the mask.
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
