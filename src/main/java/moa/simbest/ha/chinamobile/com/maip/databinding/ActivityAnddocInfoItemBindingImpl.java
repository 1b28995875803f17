/*
 * Concrete binding for activity_anddoc_info_item. It copies a FormDataBean's labelShow into a
 * label view and its showText into both contentEdit and contentView, then shows each content view
 * only when the matching model flag is true. setModel sets bit 0x1 and requests a rebind.
 * executeBindings clears the flags under a lock and applies all five view updates at once when 0x1
 * or the full-invalidate bit 0x2 is set. Nothing is observed, so changes to the model's fields
 * after setModel reach the views only through another setModel or invalidateAll.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocDetailResult.FormDataBean;

public class ActivityAnddocInfoItemBindingImpl extends ActivityAnddocInfoItemBinding {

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
    private final android.widget.LinearLayout mboundView0;
    /**
     * Label view filled from labelShow; it has no public field.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityAnddocInfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, all found through binding tags because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAnddocInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots: the model is never registered for change callbacks.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.contentEdit.setTag(null);
        this.contentView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit inside the 0x3 mask.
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
        // 19 is the only variable id this layout accepts; any other id returns false.
        if (19 == variableId) {
            setModel((FormDataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable FormDataBean Model) {
        // The field is stored before the bit is set, so the rebind reads the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registrations, no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLabelShow = null;
        boolean modelShowTextView = false;
        moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocDetailResult.FormDataBean model = mModel;
        int viewVISIBLEViewGONE = 0;
        java.lang.String modelShowText = null;
        int viewVISIBLEViewGONEModelShowEditView = 0;
        boolean modelShowEditView = false;

        // A null model leaves both flags false and every string null, so both content views become
        // GONE and all texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.labelShow
                    modelLabelShow = model.labelShow;
                    // read model.showText
                    modelShowText = model.showText;
                    // read model.showTextView
                    modelShowTextView = model.showTextView;
                    // read model.showEditView
                    modelShowEditView = model.showEditView;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelShowTextView) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelShowEditView) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // Example: showTextView true and showEditView false make contentView VISIBLE and
            // contentEdit GONE.
            viewVISIBLEViewGONE = ((modelShowTextView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            viewVISIBLEViewGONEModelShowEditView = ((modelShowEditView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
                this.contentEdit.setVisibility(viewVISIBLEViewGONEModelShowEditView);
                this.contentView.setVisibility(viewVISIBLEViewGONE);
            // Both content views get showText whatever their visibility, so the hidden one holds
            // the same value as the shown one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, modelShowText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, modelShowText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelLabelShow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.showEditView ? View.VISIBLE : View.GONE
        flag 3 (0x8L): model.showEditView ? View.VISIBLE : View.GONE
        flag 4 (0x10L): model.showTextView ? View.VISIBLE : View.GONE
        flag 5 (0x20L): model.showTextView ? View.VISIBLE : View.GONE
    flag mapping end*/
}
