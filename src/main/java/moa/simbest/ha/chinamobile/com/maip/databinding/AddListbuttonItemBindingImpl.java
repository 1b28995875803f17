/*
 * Concrete binding for the single-RadioButton layout. mapBindings fills a one-slot array whose
 * slot 0, the root, becomes radioButton. The constructor then clears that view's tag, tags the
 * root with this binding and requests a rebind. With no observed fields, the binding pass only
 * resets the dirty flag.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AddListbuttonItemBindingImpl extends AddListbuttonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because no view is looked up by ID; the only view is the root at slot 0.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public AddListbuttonItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for one slot, which holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AddListbuttonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots are reserved.
        super(bindingComponent, root, 0, (RadioButton) bindings[0]);
        radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * One bit is enough here: the value 1 marks a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Clears the flag so hasPendingBindings turns false; nothing is set on the button.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    /**
     * With no slots, every call returns false and schedules no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
