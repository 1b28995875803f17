/*
 * Concrete binding for acivity_workload_edit that copies WorkLoadModel values into six text views
 * and shows or hides one LinearLayout according to isNoShow. Each setter records its variable as a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later copies and clears those bits
 * under a lock, and updates only the views whose bits are set. invalidateAll sets bit 0x8, which
 * both update masks include, so the first pass after construction writes every view.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadModel;

public class AcivityWorkloadEditBindingImpl extends AcivityWorkloadEditBinding {

    /**
     * Both tables are null: there are no included layouts, and every needed view is found through
     * its binding tag, not its id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Section whose visibility follows isNoShow: GONE when true, VISIBLE when false.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    public AcivityWorkloadEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-slot array indexed by each view's
        // binding tag; the private constructor then picks views out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AcivityWorkloadEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow the tags in the layout, for example 8 for modelNameView and 2 for
        // describeView; one local field slot is reserved, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[2]
            );
        // Clearing the tags drops the binding markers mapBindings used, leaving the tag slots free
        // for other use.
        this.modelNameView.setTag(null);
        this.complexLevelView.setTag(null);
        this.modelLevelView.setTag(null);
        this.confirmCountView.setTag(null);
        this.modelTypeView.setTag(null);
        this.describeView.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        // setRootTag links the root view to this binding, so a later bind on the same view finds
        // it.
        setRootTag(root);
        // Schedules the first full pass; otherwise the views would stay empty until a variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks, 0xa and 0xc, so one pass refreshes the item text and the
                // section visibility together.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a full invalidation still waiting, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This code maps ids 16, 15 and 14 to item, isNoShow and event; an unknown id returns
        // false, telling the caller that the variable does not belong to this layout.
        if (16 == variableId) {
            setItem((WorkLoadModel) variable);
        }
        else if (15 == variableId) {
            // Unboxing cast: a null variable here throws NullPointerException.
            setIsNoShow((boolean) variable);
        }
        else if (14 == variableId) {
            setEvent((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable WorkLoadModel Item) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // model; notifyPropertyChanged also informs listeners on id 16.
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 marks the item; the six text views are refreshed when 0x2 or 0x8 is set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setIsNoShow(boolean IsNoShow) {
        this.mIsNoShow = IsNoShow;
        synchronized(this) {
            // Bit 0x4 marks isNoShow, which only mboundView6's visibility depends on.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable ClickHandler Event) {
        // Only stores the handler; executeBindings reads no event, so no bit is set and no rebind
        // is requested.
        this.mEvent = Event;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field slot 0 is tied to the event handler; every other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
        // fieldId 0 means the whole observed object changed; setting bit 0x1 and returning true
        // lets the base class schedule a rebind.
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use, so a change made during
        // this pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelTypeStr = null;
        java.lang.String itemDescribe = null;
        android.text.Spanned itemModelNameHtml = null;
        java.lang.String itemModelLevelDesc = null;
        java.lang.String itemComplexLevel = null;
        // Variables are read once into locals, so the whole pass works from one snapshot even if a
        // setter runs meanwhile.
        moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadModel item = mItem;
        java.lang.String itemConfirmCountText = null;
        boolean isNoShow = mIsNoShow;
        int viewGONEViewVISIBLE = 0;

        // 0xa is the item bit 0x2 plus the full-invalidate bit 0x8; a null item leaves every local
        // null, which clears the text views below.
        if ((dirtyFlags & 0xaL) != 0) {

                if (item != null) {
                    // read item.getModelTypeStr()
                    itemModelTypeStr = item.getModelTypeStr();
                    // read item.describe
                    itemDescribe = item.describe;
                    // read item.getModelNameHtml()
                    itemModelNameHtml = item.getModelNameHtml();
                    // read item.modelLevelDesc
                    itemModelLevelDesc = item.modelLevelDesc;
                    // read item.complexLevel
                    itemComplexLevel = item.complexLevel;
                    // read item.getConfirmCountText()
                    itemConfirmCountText = item.getConfirmCountText();
                }
        }
        // Example: setIsNoShow(true) sets only 0x4, so 0x4 & 0xc is nonzero and mboundView6
        // becomes GONE, while 0x4 & 0xa is 0 and the item text views are left alone.
        if ((dirtyFlags & 0xcL) != 0) {
                if(isNoShow) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }

                // hidden when isNoShow is set
                viewGONEViewVISIBLE = ((isNoShow) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // modelNameView gets the Spanned from getModelNameHtml, so its styling is kept; the
            // other five views get plain strings.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelNameView, itemModelNameHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.complexLevelView, itemComplexLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelLevelView, itemModelLevelDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmCountView, itemConfirmCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelTypeView, itemModelTypeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.describeView, itemDescribe);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView6.setVisibility(viewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): item
        flag 2 (0x4L): isNoShow
        flag 3 (0x8L): null
        flag 4 (0x10L): isNoShow ? View.GONE : View.VISIBLE
        flag 5 (0x20L): isNoShow ? View.GONE : View.VISIBLE
    flag mapping end*/
}
