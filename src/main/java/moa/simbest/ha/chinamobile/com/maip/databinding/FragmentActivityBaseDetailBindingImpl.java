/*
 * Binds the fragment_activity_base_detail layout: it finds the views once through mapBindings,
 * records changes as bits in a mask, and on each binding pass gives actionView the listener taken
 * from the current ClickHandler. Setters and observer callbacks only set bits and request a
 * rebind. executeBindings snapshots and clears the mask under the same lock, then touches the
 * view.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;

public class FragmentActivityBaseDetailBindingImpl extends FragmentActivityBaseDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Value 1 means a new handler, 2 a property change on it, and 4 a full invalidation;
     * executeBindings reacts to any of them through mask 7.
     */
    private long mDirtyFlags;

    static {
        // Untagged views are looked up by id into slots 3 to 5 of the mapBindings array, while
        // tagged views take slots 0 to 2, and the constructor casts by these slot numbers.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.bm_detail_scroll, 3);
        sViewsWithIds.put(R.id.bm_detail_layout_title, 4);
        sViewsWithIds.put(R.id.bm_list_suggest, 5);
    }

    /**
     * Assigns rather than ORs, which is enough because 4 & 7 is nonzero, so the next pass redoes
     * every binding anyway.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int i, @Nullable Object obj) {
        boolean variable;
        if (14 == i) {
            setEvent((ClickHandler) obj);
            variable = true;
        } else {
            variable = false;
        }
        return variable;
    }

    /**
     * Registration comes first so slot 0 stops observing the old handler before the field is
     * replaced; the listener itself is applied only on the requested binding pass.
     */
    public void setEvent(@Nullable ClickHandler clickHandler) {
        updateRegistration(0, clickHandler);
        this.mEvent = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeEvent((ClickHandler) obj, i2);
    }

    /**
     * Change id 0 sets value 1 and id 20 sets value 2, both inside mask 7; any other id returns
     * false, so the library schedules no rebind for it.
     */
    private boolean onChangeEvent(ClickHandler clickHandler, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i != 20) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    /**
     * Example: after setEvent(null) the mask is 1, 1 & 7 is 1 and the handler is null, so
     * actionView's listener is cleared; with mask 0 the view is untouched.
     */
    protected void executeBindings() {
        long j;
        View.OnClickListener onClickListener;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ClickHandler clickHandler = this.mEvent;
        long j2 = j & 7;
        if (j2 == 0 || clickHandler == null) {
            onClickListener = null;
        } else {
            onClickListener = clickHandler.getClickListener();
        }
        if (j2 != 0) {
            this.actionView.setOnClickListener(onClickListener);
        }
    }

    public FragmentActivityBaseDetailBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private FragmentActivityBaseDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (LinearLayout) objArr[1], (TextView) objArr[4], (CustomScrollView) objArr[3], (NoScrollListview) objArr[5], (FrameLayout) objArr[0], (TextView) objArr[2]);
        this.mDirtyFlags = -1;
        this.layout.setTag(null);
        this.contentFrame.setTag(null);
        this.actionView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
