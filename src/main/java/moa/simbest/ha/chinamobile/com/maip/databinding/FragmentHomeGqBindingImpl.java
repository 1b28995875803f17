/*
 * Ties the home screen's views to Java fields and tracks whether a rebind is pending, but copies
 * no data into any view. The public constructor has mapBindings walk the inflated tree into an
 * 18-slot array. Slots 2 to 17 come from the view ids in the static table, and slots 0 and 1,
 * which the table leaves out, are the root and a tagged child. The private constructor then passes
 * the typed views to the base class. All state sits in mDirtyFlags, under the instance lock:
 * invalidateAll and onChangeEvent set bits, hasPendingBindings reads them and executeBindings
 * clears them.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;

public class FragmentHomeGqBindingImpl extends FragmentHomeGqBinding {

    /**
     * No included layouts, so mapBindings builds no nested bindings for this screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, and every slot must stay below the 18
     * given to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.base_line, 2);
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 4);
        sViewsWithIds.put(R.id.banner_news, 5);
        sViewsWithIds.put(R.id.notice_layout, 6);
        // Each id takes the slot of the field named after it (gridError, rightSearch, tvMore,
        // ivSpeaker), so the grid's retry and the search button are the views the code means.
        sViewsWithIds.put(R.id.grid_error, 7);
        sViewsWithIds.put(R.id.right_search, 8);
        sViewsWithIds.put(R.id.marqueeView, 9);
        sViewsWithIds.put(R.id.outerRev, 10);
        sViewsWithIds.put(R.id.tv_more, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.tv_home_title, 13);
        sViewsWithIds.put(R.id.iv_speaker1, 14);
        sViewsWithIds.put(R.id.tablayout, 15);
        sViewsWithIds.put(R.id.viewpager, 16);
        sViewsWithIds.put(R.id.fabBtn, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 18 is the slot count, one more than the highest slot index used, 17.
     */
    public FragmentHomeGqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentHomeGqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local slots; slot 0 is the event handler, which
        // matches the only case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.youth.banner.Banner) bindings[5]
            , (android.view.View) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (moa.simbest.ha.chinamobile.com.maip.ui.SwipeWithVp) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (moa.simbest.ha.chinamobile.com.maip.ui.MarqueeView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (com.tmall.ultraviewpager.UltraViewPager) bindings[16]
            );
        // Slots 0 and 1 were found by their binding tags rather than by id, so those tags are
        // cleared once the views are held in fields.
        this.swipeLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the runtime can find it again from that view.
        setRootTag(root);
        // Marks everything stale, so hasPendingBindings returns true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 already means the whole layout is stale
                // and makes the event bit redundant.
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
        // id of the "event" variable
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
        this.mEvent = Event;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
        }
        return false;
    }
    /**
     * A notice with field id 0, meaning the whole object, sets bit 0x1 and reports the change as
     * handled; any other field id returns false and schedules nothing.
     */
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
        // 0: the whole object changed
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
        // No view reads a variable here, so running the bindings only clears every pending bit,
        // and hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
