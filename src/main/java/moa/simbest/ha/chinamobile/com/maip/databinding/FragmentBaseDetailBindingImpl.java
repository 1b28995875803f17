/*
 * Implements FragmentBaseDetailBinding. It locates all the layout's views in one pass, keeps a bit
 * mask of pending changes, and on each binding pass hands the event handler's click listener to
 * seven text views. setEvent and notifications from the registered handler set bits under the
 * object lock, and requestRebind then schedules executeBindings. executeBindings copies and clears
 * the mask, then reapplies the listener whenever any of the three bits is set. The constructor
 * ends by invalidating everything, so the first pass runs even if no handler is ever set.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class FragmentBaseDetailBindingImpl extends FragmentBaseDetailBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids in the layout to slots in the bindings array. Slots 0 to 12 are absent because
     * those views are found through the binding tags set on them in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, base_line lands in slot 13, and the constructor reads bindings[13] as
        // baseLine.
        sViewsWithIds.put(R.id.base_line, 13);
        sViewsWithIds.put(R.id.base_line2, 14);
        sViewsWithIds.put(R.id.bm_detail_scroll, 15);
        sViewsWithIds.put(R.id.title_relativelayout, 16);
        sViewsWithIds.put(R.id.title_value, 17);
        sViewsWithIds.put(R.id.detail_todo_layout, 18);
        sViewsWithIds.put(R.id.subtitle_value, 19);
        sViewsWithIds.put(R.id.detail_baseinfo_layout, 20);
        sViewsWithIds.put(R.id.lay_content, 21);
        sViewsWithIds.put(R.id.tab, 22);
        sViewsWithIds.put(R.id.vp, 23);
        sViewsWithIds.put(R.id.detail_moreinfo_layout, 24);
        sViewsWithIds.put(R.id.detail_moreinfo_layout_add, 25);
        sViewsWithIds.put(R.id.reply_title, 26);
        sViewsWithIds.put(R.id.bm_list_reply, 27);
        sViewsWithIds.put(R.id.handler_title, 28);
        sViewsWithIds.put(R.id.bm_list_handler, 29);
        sViewsWithIds.put(R.id.attatch_title, 30);
        sViewsWithIds.put(R.id.bm_list_attatch, 31);
        sViewsWithIds.put(R.id.detail_moreinfo_layout2, 32);
        sViewsWithIds.put(R.id.bm_detail_layout_title, 33);
        sViewsWithIds.put(R.id.bm_list_suggest, 34);
        sViewsWithIds.put(R.id.detail_todo_layout2, 35);
    }

    /**
     * The slot 1 view, stored only so its tag can be cleared; the base class exposes no field for
     * it.
     */
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentBaseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the size of the bindings array: one slot for each index from 0 to 35 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private FragmentBaseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads a slot filled by mapBindings, and the argument order must match the base
        // constructor's parameters. The 1 is the single observable slot, used for the event
        // handler.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[30] 
                , (android.view.View) bindings[13] 
                , (android.view.View) bindings[14] 
                , (com.bilibili.magicasakura.widgets.TintTextView) bindings[3] 
                , (com.bilibili.magicasakura.widgets.TintTextView) bindings[10] 
                , (com.bilibili.magicasakura.widgets.TintTextView) bindings[2] 
                , (com.bilibili.magicasakura.widgets.TintTextView) bindings[9] 
                , (android.widget.LinearLayout) bindings[7] 
                , (android.widget.LinearLayout) bindings[6] 
                , (android.widget.LinearLayout) bindings[5] 
                , (android.widget.LinearLayout) bindings[8] 
                , (android.widget.TextView) bindings[33] 
                , (moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView) bindings[15] 
                , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[31] 
                , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[29] 
                , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[27] 
                , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[34] 
                , (com.bilibili.magicasakura.widgets.TintTextView) bindings[4] 
                , (com.bilibili.magicasakura.widgets.TintTextView) bindings[11] 
                , (android.widget.LinearLayout) bindings[20] 
                , (android.widget.LinearLayout) bindings[24] 
                , (android.widget.LinearLayout) bindings[32] 
                , (android.widget.LinearLayout) bindings[25] 
                , (android.widget.LinearLayout) bindings[18] 
                , (android.widget.LinearLayout) bindings[35] 
                , (android.widget.TextView) bindings[28] 
                , (android.widget.LinearLayout) bindings[21] 
                , (android.widget.TextView) bindings[26] 
                , (android.widget.FrameLayout) bindings[0] 
                , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[19] 
                , (com.google.android.material.tabs.TabLayout) bindings[22] 
                , (android.widget.RelativeLayout) bindings[16] 
                , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[17] 
                , (android.widget.TextView) bindings[12] 
                , (moa.simbest.ha.chinamobile.com.maip.utils.AutoHeightViewPager) bindings[23] 
                );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Slots 0 to 12 were located by their tags, and each tag is reset to null once its view
        // has been stored.
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        this.actionOneText.setTag(null);
        this.nameLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.actionTwoText.setTag(null);
        this.dateLayout.setTag(null);
        this.statusLayout.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.actionThreeText.setTag(null);
        // Stores this binding on the root view so that a later bind on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask rather than ORing into it. 0x4 alone still passes the 0x7
                // mask in executeBindings, so every listener is reassigned on the next pass.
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

    /**
     * Returns true only for id 14. Any other id leaves the binding untouched and returns false,
     * and a value of the wrong type fails at the ClickHandler cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the binding id of the "event" variable
        if (14 == variableId) {
            setEvent((ClickHandler) variable);
            return true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEvent(@Nullable ClickHandler Event) {
        // Registers the new handler in observable slot 0, replacing the previous registration, so
        // its later notifications arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x1 records that the handler itself was replaced.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        // Schedules executeBindings instead of running it immediately, so several setEvent calls
        // made before the pass lead to one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks for a rebind. fieldId 0, which data binding uses for a change to all
     * properties, sets 0x1; fieldId 20 sets 0x2; any other property is ignored.
     */
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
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
        // The mask is copied and cleared under one lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler event = mEvent;
        // Stays null when no handler is set, so the views below end up with no click listener.
        android.view.View.OnClickListener eventClickListener = null;

        // 0x7 covers all three bits: handler replaced (0x1), handler property 20 changed (0x2) and
        // full invalidate (0x4). Example: after setEvent the mask is 0x1, and 0x1 & 0x7 = 1, so
        // the listener is fetched.
        if ((dirtyFlags & 0x7L) != 0) {



                if (event != null) {
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same listener instance goes to all seven text views, so telling them apart falls
            // to the View passed to onClick.
            this.actionOneText.setOnClickListener(eventClickListener);
            this.actionThreeText.setOnClickListener(eventClickListener);
            this.actionTwoText.setOnClickListener(eventClickListener);
            this.nameText.setOnClickListener(eventClickListener);
            this.phoneText.setOnClickListener(eventClickListener);
            this.statusText.setOnClickListener(eventClickListener);
            this.dateText.setOnClickListener(eventClickListener);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
