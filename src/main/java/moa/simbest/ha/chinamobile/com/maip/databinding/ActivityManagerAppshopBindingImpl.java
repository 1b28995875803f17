/*
 * Connects the activity_manager_appshop layout to a ClickHandler, putting the handler's click
 * listener on emptyText. A new handler, or a notice from the current one, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings later applies the listener from a snapshot of those bits.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class ActivityManagerAppshopBindingImpl extends ActivityManagerAppshopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_app, 2);
        sViewsWithIds.put(R.id.subscribe_main_layout, 3);
        sViewsWithIds.put(R.id.my_category_text, 4);
        sViewsWithIds.put(R.id.my_category_tip_text, 5);
        sViewsWithIds.put(R.id.userGridView, 6);
        sViewsWithIds.put(R.id.more_category_text, 7);
        sViewsWithIds.put(R.id.otherGridView, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityManagerAppshopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8, the highest being otherGridView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    private ActivityManagerAppshopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // The root view of the layout must be a FrameLayout for this cast to succeed.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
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
        // 14: variable id of "event"
        if (14 == variableId) {
            setEvent((ClickHandler) variable);
        }
        else {
            // Unknown ids are reported back as false so the caller can tell the layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable ClickHandler Event) {
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the event property to observers of this binding under the same id that
        // setVariable accepts.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the handler reported that all its properties changed, and 20 means its
     * click listener changed. Any other id returns false, so no rebind follows.
     */
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 20: click listener property changed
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
            // Zeroing inside the lock pairs with the locked writes in setEvent and onChangeEvent,
            // so no bit they set is cleared without being seen here.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventClickListener = null;
        ClickHandler Event = mEvent;

        // Example: after only a listener notice the mask is 0x2, and 0x2 & 0x7 is nonzero, so
        // getClickListener is called again on the current handler.
        if ((dirtyFlags & 0x7L) != 0) {
            if (Event != null) {
                // read Event.clickListener
                eventClickListener = Event.getClickListener();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.emptyText.setOnClickListener(eventClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event.clickListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
