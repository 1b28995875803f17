/*
 * Finds the views of layout_section_doc and fills the fields of LayoutSectionDocBinding; with no
 * variables, each binding pass does nothing except reset the dirty state. The constructor maps
 * four slots, clears the root's tag and calls invalidateAll. That leaves one pending bit until
 * executeBindings clears it.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;

public class LayoutSectionDocBindingImpl extends LayoutSectionDocBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // toggle_button_section goes to slot 1 (toggleButton), select_pic to 2 (selectPicText) and
        // text_section to 3 (sectionText); the root in slot 0 is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toggle_button_section, 1);
        sViewsWithIds.put(R.id.select_pic, 2);
        sViewsWithIds.put(R.id.text_section, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutSectionDocBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root RelativeLayout, 1 toggle image, 2 picture text, 3 section text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSectionDocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; slots are passed in order 2, 3, 1 to fit the superclass parameters
        // selectPicText, sectionText, toggleButton.
        super(bindingComponent, root, 0
            , (TintTextView) bindings[2]
            , (TintTextView) bindings[3]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial flags into 0x1, so a binding stays pending until
        // executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variable exists to store, and any id yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no view here takes data; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
