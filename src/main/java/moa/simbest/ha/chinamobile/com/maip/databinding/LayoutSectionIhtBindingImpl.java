/*
 * Locates the views of layout_section_iht and fills the fields of LayoutSectionIhtBinding; with no
 * variables, binding amounts to clearing the dirty flags. The constructor maps four slots, with
 * the title cast to a plain TextView, then clears the root's tag and calls invalidateAll. That
 * sets a single pending bit, which executeBindings resets.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;

public class LayoutSectionIhtBindingImpl extends LayoutSectionIhtBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots as toggle_button_section 1 (toggleButton), select_pic 2 (selectPicText)
        // and text_section 3 (sectionText); slot 0, the root, comes from its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toggle_button_section, 1);
        sViewsWithIds.put(R.id.select_pic, 2);
        sViewsWithIds.put(R.id.text_section, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutSectionIhtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root RelativeLayout, 1 toggle image, 2 picture TintTextView, 3 title
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSectionIhtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; slots 2, 3 and 1 line up with selectPicText, sectionText and
        // toggleButton, and slot 3 must hold a TextView for its cast to succeed.
        super(bindingComponent, root, 0
            , (TintTextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Swaps the all-ones starting flags for 0x1, so hasPendingBindings is true until the first
        // pass.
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
        // Nothing is stored, since the layout has no variables, and every id gives true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is nothing to report as changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is driven by data, so resetting the flags is all the pass does, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
