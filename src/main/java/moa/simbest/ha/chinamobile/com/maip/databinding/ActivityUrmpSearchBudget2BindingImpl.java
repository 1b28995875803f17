/*
 * Puts one click handler's listener on four views of a layout and keeps it current through a
 * dirty-bit mask. setEvent or setVariable store the handler and register it for change callbacks.
 * onFieldChange and onChangeEvent turn those callbacks into bits, and requestRebind schedules the
 * next pass. executeBindings copies and clears the mask under the object's lock, then assigns the
 * listener, or null when no handler is set.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityUrmpSearchBudget2BindingImpl extends ActivityUrmpSearchBudget2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views fill slots 5 to 10; slot 0 is the root and slots 1 to 4 are the tagged
        // tvOk, vBottom, tvRight and imgSearch, matching the casts below.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.rcv_list, 6);
        sViewsWithIds.put(R.id.tv_nodata, 7);
        sViewsWithIds.put(R.id.card_search, 8);
        sViewsWithIds.put(R.id.edit_search, 9);
        sViewsWithIds.put(R.id.pop_rcv_list, 10);
    }
    // views
    @NonNull
    private final com.bilibili.magicasakura.widgets.TintRelativeLayout mboundView0;

    public ActivityUrmpSearchBudget2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the bindings array size, covering slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityUrmpSearchBudget2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed field 0 for the handler; each slot index must hold the view type
        // it is cast to here.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.bilibili.magicasakura.widgets.TintToolbar) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.imgSearch.setTag(null);
        this.mboundView0 = (com.bilibili.magicasakura.widgets.TintRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRight.setTag(null);
        this.tvOk.setTag(null);
        this.vBottom.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial mask with 0x4, so the first pass assigns listeners even
        // if setEvent is never called.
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
        // Only variable id 14 is taken; other ids return false so the caller can try another
        // binding.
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
        // Registering as local field 0 lets the handler's own notifications reach onFieldChange;
        // passing null drops the previous registration.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // A change to all properties sets 0x1 and field id 20 sets 0x2; both return true so a
        // rebind follows.
        if (fieldId == moa.simbest.ha.chinamobile.com.maip.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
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
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets changes made during the view updates set new bits and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null handler leaves the listener null, which removes earlier click listeners
                // from all four views.
                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.imgSearch.setOnClickListener(eventClickListener);
            this.tvRight.setOnClickListener(eventClickListener);
            this.tvOk.setOnClickListener(eventClickListener);
            this.vBottom.setOnClickListener(eventClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event.clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
