/*
 * Binds the detail screen's layout to a fixed set of view fields by mapping 24 view ids to array
 * slots 1 to 24, with the root in slot 0. The public constructor collects the views through
 * mapBindings, and the private one hands them to the base constructor in its parameter order, tags
 * the root and marks everything dirty. An event handler can be set through setVariable or
 * setEvent, but it is only stored. executeBindings clears the dirty flags and writes nothing to
 * any view.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivitySpscDetailBindingImpl extends ActivitySpscDetailBinding  {

    /**
     * Null, so mapBindings binds no included sub-layouts for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; ids fill slots 1 to 24, leaving
        // slot 0 for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bm_detail_scroll, 1);
        sViewsWithIds.put(R.id.rl_all, 2);
        sViewsWithIds.put(R.id.detail_lastname_bg, 3);
        sViewsWithIds.put(R.id.detail_lastname, 4);
        sViewsWithIds.put(R.id.detail_username, 5);
        sViewsWithIds.put(R.id.detail_type, 6);
        sViewsWithIds.put(R.id.detail_time, 7);
        sViewsWithIds.put(R.id.detail_infos, 8);
        sViewsWithIds.put(R.id.detail_photoview, 9);
        sViewsWithIds.put(R.id.detail_video_layout, 10);
        sViewsWithIds.put(R.id.detail_video, 11);
        sViewsWithIds.put(R.id.detail_img1, 12);
        sViewsWithIds.put(R.id.detail_text1, 13);
        sViewsWithIds.put(R.id.detail_layout2, 14);
        sViewsWithIds.put(R.id.detail_img2, 15);
        sViewsWithIds.put(R.id.detail_text2, 16);
        sViewsWithIds.put(R.id.detail_layout3, 17);
        sViewsWithIds.put(R.id.detail_img3, 18);
        sViewsWithIds.put(R.id.detail_text3, 19);
        sViewsWithIds.put(R.id.listview, 20);
        sViewsWithIds.put(R.id.detail_addmore, 21);
        sViewsWithIds.put(R.id.detail_updata_layout, 22);
        sViewsWithIds.put(R.id.detail_edit, 23);
        sViewsWithIds.put(R.id.detail_updata, 24);
    }

    /**
     * mapBindings walks the view tree under root and fills a 25-element array, slots 0 to 24,
     * which the private constructor then unpacks.
     */
    public ActivitySpscDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySpscDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, reserved for the event handler. Each
        // cast must match the real class of the view in that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollGridView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Removes the layout tag from overlayLayout once the view has been located.
        this.overlayLayout.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns it.
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the invalidate-all bit. Plain assignment replaces the flags
                // rather than OR-ing into them, so an earlier 0x1 bit is dropped at the same time.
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

    /**
     * Returns false for any id other than 14, telling the caller the variable does not belong to
     * this layout; a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the id of the "event" variable
        if (14 == variableId) {
            setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the handler: no observer registration, dirty bit or rebind follows, so no view
     * is updated by this call.
     */
    @Override
    public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        this.mEvent = Event;
    }

    /**
     * Local field 0 is the only observed slot; notifications for any other slot are ignored and
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
        // fieldId 0 sets the Event bit and returns true, which makes the base class schedule a
        // rebind; any other property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every pending flag under the lock and writes nothing to any view, so both the Event
     * bit and the invalidate bit end here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Event
        flag 1 (0x2L): null
    flag mapping end*/
}
