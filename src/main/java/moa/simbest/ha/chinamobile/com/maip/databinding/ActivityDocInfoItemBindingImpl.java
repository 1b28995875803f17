/*
 * Binds one NDOCInfoModel onto a LinearLayout item. textItem shows the key, and the show text goes
 * to both an EditText and a TextView, each shown or hidden by its own check on the model. setModel
 * stores the model and sets bit 0x1, and invalidateAll sets 0x2. executeBindings clears both bits
 * and, when either was set, pushes the text and visibility. The model is not observed, so edits to
 * a model that is already bound appear only after setModel or invalidateAll runs again.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDocInfoItemBindingImpl extends ActivityDocInfoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout layoutItem;
    @NonNull
    private final android.widget.TextView textItem;

    public ActivityDocInfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDocInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.valueEdit.setTag(null);
        this.titleText.setTag(null);
        // The root and textItem are kept privately, since the base class exposes only valueEdit
        // and titleText.
        this.layoutItem = (android.widget.LinearLayout) bindings[0];
        this.layoutItem.setTag(null);
        this.textItem = (android.widget.TextView) bindings[1];
        this.textItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with 0x2. That bit is inside mask 0x3, so
                // the first pass binds everything.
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
        // Only id 19 is accepted; any other variable id returns false and changes nothing.
        if (19 == variableId) {
            setModel((moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCInfoModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCInfoModel model = this.model;
        java.lang.String modelKey = null;
        java.lang.String modelShowText = null;
        boolean modelShowTextView = false;
        boolean modelShowEditView = false;
        int valueEditVISIBLEGONE = 0;
        int titleTextVISIBLEGONE = 0;

        // Mask 0x3 covers a new model or a full invalidation; this layout has no other bits.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model, the key and text stay null and both checks stay false, so the
                // next step hides both valueEdit and titleText.
                if (model != null) {
                    modelKey = model.key;
                    modelShowText = model.showText;
                    modelShowTextView = model.showTextView();
                    modelShowEditView = model.showEditView();
                }
            // The branch bits 0x4 to 0x20 are written only into the local copy, recording which
            // visibility case applies.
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

                // Example: if a model's showTextView() is true and its showEditView() false,
                // titleText is VISIBLE with showText and valueEdit is GONE. If both are true, the
                // text is shown twice.
                titleTextVISIBLEGONE = (modelShowTextView) ? View.VISIBLE : View.GONE;
                valueEditVISIBLEGONE = (modelShowEditView) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // valueEdit receives showText even while it is GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueEdit, modelShowText);
            this.valueEdit.setVisibility(valueEditVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelShowText);
            this.titleText.setVisibility(titleTextVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textItem, modelKey);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing can report a change.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
