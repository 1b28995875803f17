/*
 * Implements the activity_empty_layout binding, whose only job is to give the ClickHandler's
 * single listener to four views: titleText, contentFrame, submitText and statusText. setEvent
 * stores and observes the handler and sets bit 0x1. A field-20 notification from the handler sets
 * 0x2, and invalidateAll sets 0x4. executeBindings clears the flags under the lock and, if any of
 * the three bits was set, reads the listener again and assigns it, null included.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.ui.ProgressWebView;

public class ActivityEmptyLayoutBindingImpl extends ActivityEmptyLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * content_layout at slot 6 is handed to the base class as the ProgressWebView, and
     * comment_success at slot 7 as commentSuccessLayout. The cast at slot 6 requires the view with
     * that id to be a ProgressWebView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.comment_success, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityEmptyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root LinearLayout at 0, five tagged views at 1 to 5, and the two
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEmptyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used for the ClickHandler.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (ProgressWebView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.contentFrame.setTag(null);
        this.submitText.setTag(null);
        this.emptyLayout.setTag(null);
        // The root is held privately. webView and commentSuccessLayout are not tag-cleared,
        // because they were found by id.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starts the first bind with bit 0x4 alone, replacing the all-ones starting value.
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
        // Only variable id 14 applies here; any other id returns false.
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
        // Switches the observation in slot 0 to the new handler before storing it.
        updateRegistration(0, Event);
        this.event = Event;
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
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler EventObj, int fieldId) {
        // Field ids other than 0 and 20 return false, so they schedule no rebind.
        if (fieldId == 0) {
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
            mDirtyFlags = 0;
        }
        View.OnClickListener eventClickListener = null;
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = this.event;
        // Mask 0x7 covers all three bits. With a null handler the four views get a null listener,
        // which removes any earlier one.
        if ((dirtyFlags & 0x7L) != 0 && event != null) {
            eventClickListener = event.getClickListener();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // emptyLayout, commentSuccessLayout and webView are not given the listener.
            this.titleText.setOnClickListener(eventClickListener);
            this.contentFrame.setOnClickListener(eventClickListener);
            this.submitText.setOnClickListener(eventClickListener);
            this.statusText.setOnClickListener(eventClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
