/*
 * Binds the fragment_app layout: views are located once by mapBindings into a nine-slot array, and
 * on each binding pass the listener from the current ClickHandler is set on both titleView and
 * actionText. Changes to the handler, whether a new reference or an observed property, only set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock on this before touching views.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintToolbar;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class FragmentAppBindingImpl extends FragmentAppBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Snapshot and reset happen in one synchronized block, so a bit set after the snapshot
     * survives for the next pass instead of being lost.
     */
    private long mDirtyFlags;
    /**
     * The root CoordinatorLayout from slot 0, kept only so its tag can be cleared; no binding
     * writes to it.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;

    static {
        // Six untagged views are found by id into slots 3 to 8, while slots 0 to 2 hold the root
        // and the two tagged text views.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tintBar, 3);
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.topSpace, 5);
        sViewsWithIds.put(R.id.scoll, 6);
        sViewsWithIds.put(R.id.subscribe_main_layout, 7);
        sViewsWithIds.put(R.id.rcv_myapp_outer, 8);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Returns true right after construction, because invalidateAll leaves value 4 in the mask, and
     * stays true until the first pass clears it.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Only id 14 is handled; a value that is not a ClickHandler fails at the cast with
     * ClassCastException, and other ids return false without effect.
     */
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
     * Both views get the same listener object; a null handler yields a null listener, which
     * removes click handling from both on that pass.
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
            this.titleView.setOnClickListener(onClickListener);
            this.actionText.setOnClickListener(onClickListener);
        }
    }

    public FragmentAppBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    /**
     * The -1 start value is overwritten by invalidateAll, which sets 4 and schedules the first
     * pass; setRootTag lets bind find this binding from the root view later.
     */
    private FragmentAppBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (RecyclerView) objArr[8], (TextView) objArr[1], (NestedScrollView) objArr[6], (LinearLayout) objArr[7], (TintToolbar) objArr[3], (TintTextView) objArr[4], (Space) objArr[5], (TextView) objArr[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (CoordinatorLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.actionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
