/*
 * Concrete binding for fragment_home3. The constructor scans the tree once into fifteen slots:
 * views that have ids are found through sViewsWithIds, and the root and one LinearLayout are found
 * by tag. It passes the named views to the base class, clears the layout tags, stores itself on
 * the root and requests a first rebind. Pending work is a long of dirty bits guarded by the
 * instance lock, which invalidateAll and onChangeEvent set and executeBindings clears. No view is
 * bound to the event handler.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class FragmentHome3BindingImpl extends FragmentHome3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are not listed here: slot 0 is the root and slot 1 is the inner
        // LinearLayout, and both are located by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_line, 2);
        sViewsWithIds.put(R.id.banner_news, 3);
        sViewsWithIds.put(R.id.notice_layout, 4);
        sViewsWithIds.put(R.id.iv_speaker1, 5);
        sViewsWithIds.put(R.id.tv_more, 6);
        sViewsWithIds.put(R.id.marqueeView, 7);
        sViewsWithIds.put(R.id.outerRev, 8);
        sViewsWithIds.put(R.id.grid_error, 9);
        sViewsWithIds.put(R.id.frag_btm_news, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.tv_home_title, 12);
        sViewsWithIds.put(R.id.right_search, 13);
        sViewsWithIds.put(R.id.fabBtn, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // bit flags of pending rebinds
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHome3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover the root, the tagged LinearLayout and the thirteen id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHome3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed by position, so each bindings index has to line up with the
        // constructor parameter it is cast to.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[3]
            , (android.view.View) bindings[2]
            , (moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton) bindings[14]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (moa.simbest.ha.chinamobile.com.maip.ui.SwipeWithVp) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (moa.simbest.ha.chinamobile.com.maip.ui.MarqueeView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the tag on the root, slot 0, so it no longer carries the marker used during the
        // scan.
        this.swipeLayout.setTag(null);
        // This LinearLayout has no public field; it is kept privately because it was tagged in the
        // layout.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // setRootTag must come before invalidateAll so the root already points to this binding
        // when the rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit set here; it stays set until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check and the read share the lock with every writer of mDirtyFlags, so a bit set
            // on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted. Others return false, which lets a caller holding
        // several bindings set a variable without knowing which layouts use it.
        if (14 == variableId) {
            setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        // Stores the handler without registering for changes or requesting a rebind, so the views
        // are not re-bound by this call.
        this.mEvent = Event;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is routed; other slots return false and leave the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true; any other field id is ignored.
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
        synchronized(this) {
            // Resetting to zero ends the pending state; there are no view writes to perform.
            mDirtyFlags = 0;
        }
    }

}
