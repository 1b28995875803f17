/*
 * Binds the base detail layout's views to fields and puts one ClickHandler's click listener onto
 * seven tinted text views. The constructor maps the inflated tree into a 47-slot array, passes the
 * slots to the superclass, clears the bound views' tags and calls invalidateAll. setEvent and the
 * field-change callbacks set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits, and if any is set it reads the handler's listener and assigns it.
 * mDirtyFlags is shared by all these paths and is only touched inside synchronized(this).
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityBaseDetailBindingImpl extends ActivityBaseDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.base_line, 14);
        sViewsWithIds.put(R.id.detail_bottom_layout, 15);
        sViewsWithIds.put(R.id.bottom_line, 16);
        sViewsWithIds.put(R.id.bm_detail_scroll, 17);
        sViewsWithIds.put(R.id.title_relativelayout, 18);
        sViewsWithIds.put(R.id.title_value, 19);
        sViewsWithIds.put(R.id.detail_todo_layout, 20);
        sViewsWithIds.put(R.id.subtitle_value, 21);
        sViewsWithIds.put(R.id.detail_baseinfo_layout, 22);
        sViewsWithIds.put(R.id.lay_content, 23);
        sViewsWithIds.put(R.id.tab, 24);
        sViewsWithIds.put(R.id.vp, 25);
        sViewsWithIds.put(R.id.lay_nokpi_content, 26);
        sViewsWithIds.put(R.id.nokpi_tab, 27);
        sViewsWithIds.put(R.id.nokpi_vp, 28);
        sViewsWithIds.put(R.id.detail_moreinfo_layout, 29);
        sViewsWithIds.put(R.id.detail_moreinfo_layout_add, 30);
        sViewsWithIds.put(R.id.detail_moreinfo_layout_zxsj, 31);
        sViewsWithIds.put(R.id.detail_moreinfo_layout_zxsj2, 32);
        sViewsWithIds.put(R.id.reply_title, 33);
        sViewsWithIds.put(R.id.bm_list_reply, 34);
        sViewsWithIds.put(R.id.handler_title, 35);
        sViewsWithIds.put(R.id.bm_list_handler, 36);
        sViewsWithIds.put(R.id.handler_title_add, 37);
        sViewsWithIds.put(R.id.bm_list_handler_add, 38);
        sViewsWithIds.put(R.id.attatch_title, 39);
        sViewsWithIds.put(R.id.bm_list_attatch, 40);
        sViewsWithIds.put(R.id.detail_moreinfo_layout_zxsj3, 41);
        sViewsWithIds.put(R.id.detail_moreinfo_layout2, 42);
        sViewsWithIds.put(R.id.bm_detail_layout_title, 43);
        sViewsWithIds.put(R.id.bm_list_suggest, 44);
        sViewsWithIds.put(R.id.detail_todo_layout2, 45);
        sViewsWithIds.put(R.id.float_window, 46);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBaseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the array size: the highest slot is 46, plus slot 0. An entry added to
        // sViewsWithIds with a higher slot needs this count raised, or that view is not captured.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityBaseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, the one observed object, which is the event at local
        // field 0 in onFieldChange. Each cast must match the real view type at that slot in the
        // layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[14]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[3]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[11]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[2]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[43]
            , (moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView) bindings[17]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[40]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[36]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[38]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[34]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[44]
            , (android.view.View) bindings[16]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[4]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[45]
            , (moa.simbest.ha.chinamobile.com.maip.widget.MusicWindow) bindings[46]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (com.google.android.material.tabs.TabLayout) bindings[27]
            , (moa.simbest.ha.chinamobile.com.maip.utils.AutoHeightNokpiViewPager) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.FrameLayout) bindings[0]
            , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[21]
            , (com.google.android.material.tabs.TabLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[18]
            , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (moa.simbest.ha.chinamobile.com.maip.utils.AutoHeightViewPager) bindings[25]
            );
        // These views now live in fields, so their mapping tags are cleared. Among them are the
        // seven views that executeBindings gives the click listener to.
        this.firstTintText.setTag(null);
        this.footerTextTwo.setTag(null);
        this.secondTintText.setTag(null);
        this.fourthTintText.setTag(null);
        this.firstLinearLayout.setTag(null);
        this.secondLinearLayout.setTag(null);
        this.thirdLinearLayout.setTag(null);
        this.fourthLinearLayout.setTag(null);
        this.fifthLinearLayout.setTag(null);
        this.sixthTintText.setTag(null);
        this.seventhTintText.setTag(null);
        // Slot 1 is an inner LinearLayout held only by this class. Slot 0 is the root FrameLayout,
        // contentFrame.
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.contentFrame.setTag(null);
        this.thirdTintText.setTag(null);

        // Links the root view to this binding so a later lookup on the root finds it.
        setRootTag(root);
        // Ensures the first executeBindings sees flag 0x4 and assigns listeners even before any
        // event is set; they are null at that point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 falls inside the 0x7 mask that executeBindings
                // tests, so any bits it replaces lose nothing.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations in a row
        // lead to one binding pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including the all-ones starting value before the constructor
            // finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the id this binding uses for event; it passes the same value to
        // notifyPropertyChanged. Any other id returns false so the caller knows the variable was
        // not taken.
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
        // Makes the new handler the observed object at local field 0, so its property changes
        // reach onFieldChange. This must run before mEvent changes.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own observers that event changed, separately from the rebind that
        // follows.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the count of 1 passed to the superclass. Any other
        // id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
        // fieldId 0 means every property of the handler changed, so flag 0 is set. fieldId 20 sets
        // flag 1, the listener flag in the mapping below. Returning true tells the caller a rebind
        // is needed.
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
        // The flags are copied and zeroed under the lock, so a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;

        // The mask covers all three flags, so any change re-reads the listener. For example, with
        // dirtyFlags 0x2, 0x2 & 0x7 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no event the listener stays null, so the assignments below remove any
                // earlier listener.
                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All seven views get the same listener instance, so telling the clicked view apart is
            // left to the listener.
            this.firstTintText.setOnClickListener(eventClickListener);
            this.footerTextTwo.setOnClickListener(eventClickListener);
            this.secondTintText.setOnClickListener(eventClickListener);
            this.fourthTintText.setOnClickListener(eventClickListener);
            this.sixthTintText.setOnClickListener(eventClickListener);
            this.seventhTintText.setOnClickListener(eventClickListener);
            this.thirdTintText.setOnClickListener(eventClickListener);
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
