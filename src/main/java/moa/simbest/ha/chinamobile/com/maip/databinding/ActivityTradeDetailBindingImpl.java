/*
 * Concrete binding for activity_trade_detail. It captures thirteen id-mapped views, plus the root
 * FrameLayout and an inner LinearLayout, into typed fields, and stores a ClickHandler without
 * applying it. The constructor maps the tree into fifteen slots, passes the typed entries to the
 * parent constructor, clears the tags on both private views and calls invalidateAll. invalidateAll
 * and observed changes on slot 0 set bits in mDirtyFlags. executeBindings only clears those bits,
 * so no view property changes during a pass.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityTradeDetailBindingImpl extends ActivityTradeDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.in_attatch, 2);
        sViewsWithIds.put(R.id.in_suggest, 3);
        sViewsWithIds.put(R.id.bm_detail_scroll, 4);
        sViewsWithIds.put(R.id.ll_title, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_demandCode, 7);
        sViewsWithIds.put(R.id.attachment_num, 8);
        sViewsWithIds.put(R.id.history_num, 9);
        sViewsWithIds.put(R.id.ll_neck, 10);
        sViewsWithIds.put(R.id.ll_tummy, 11);
        sViewsWithIds.put(R.id.ll_hip, 12);
        sViewsWithIds.put(R.id.ll_leg, 13);
        sViewsWithIds.put(R.id.imageView, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityTradeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root, mboundView1, and the thirteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTradeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries follow the parent's parameter order, not slot order. For example, slot 8
        // (attachment_num) goes first and slot 6 (tv_title) goes last.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 has no entry in the id map, yet it is still captured from slot 1, and its
        // tag is cleared like the root's.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 alone keeps hasPendingBindings true until the first pass runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever any bit is set. After executeBindings runs, it stays false
            // until invalidateAll or a change on slot 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 is the only variable this binding accepts; any other id returns false and changes
        // nothing.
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
        // Only stores the handler. No observable registration, property notification or rebind
        // request follows, and getEvent returns this value.
        this.mEvent = Event;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot handled; a change reported for any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
        // Only fieldId 0 sets flag 0x1; every other id is reported as unhandled.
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
        // No view here takes a value from data, so a pass just clears the pending bits, and
        // hasPendingBindings then returns false.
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
