package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityBaseDetailNgmmbBindingImpl extends ActivityBaseDetailNgmmbBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers start at 13 because slots 0 to 12 are taken by views that carry binding
        // tags.
        sViewsWithIds.put(R.id.base_line, 13);
        sViewsWithIds.put(R.id.detail_bottom_layout, 14);
        sViewsWithIds.put(R.id.bottom_line, 15);
        sViewsWithIds.put(R.id.bm_detail_scroll, 16);
        sViewsWithIds.put(R.id.title_relativelayout, 17);
        sViewsWithIds.put(R.id.title_value, 18);
        sViewsWithIds.put(R.id.detail_todo_layout, 19);
        sViewsWithIds.put(R.id.subtitle_value, 20);
        sViewsWithIds.put(R.id.detail_baseinfo_layout, 21);
        sViewsWithIds.put(R.id.lay_content, 22);
        sViewsWithIds.put(R.id.tab, 23);
        sViewsWithIds.put(R.id.vp, 24);
        sViewsWithIds.put(R.id.detail_moreinfo_layout, 25);
        sViewsWithIds.put(R.id.detail_moreinfo_layout_add, 26);
        sViewsWithIds.put(R.id.reply_title, 27);
        sViewsWithIds.put(R.id.bm_list_reply, 28);
        sViewsWithIds.put(R.id.handler_title, 29);
        sViewsWithIds.put(R.id.bm_list_handler, 30);
        sViewsWithIds.put(R.id.attatch_title, 31);
        sViewsWithIds.put(R.id.bm_list_attatch, 32);
        sViewsWithIds.put(R.id.detail_moreinfo_layout2, 33);
        sViewsWithIds.put(R.id.bm_detail_layout_title, 34);
        sViewsWithIds.put(R.id.bm_list_suggest, 35);
        sViewsWithIds.put(R.id.detail_todo_layout2, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBaseDetailNgmmbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 must exceed the highest slot, 36 for detail_todo_layout2, or mapBindings would write
        // past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityBaseDetailNgmmbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[13]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[3]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[10]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[2]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[34]
            , (moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView) bindings[16]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[32]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[30]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[28]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[35]
            , (android.view.View) bindings[15]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[4]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.FrameLayout) bindings[0]
            , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[20]
            , (com.google.android.material.tabs.TabLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[17]
            , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (moa.simbest.ha.chinamobile.com.maip.utils.AutoHeightViewPager) bindings[24]
            );
        this.fifthTintText.setTag(null);
        this.firstTintText.setTag(null);
        this.fourthTintText.setTag(null);
        this.thirdTintText.setTag(null);
        this.fourthLinearLayout.setTag(null);
        this.fifthLinearLayout.setTag(null);
        this.secondLinearLayout.setTag(null);
        this.firstLinearLayout.setTag(null);
        this.secondTintText.setTag(null);
        this.sixthTintText.setTag(null);
        // Slot 1 is an inner LinearLayout that is kept only so its binding tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.rootFrame.setTag(null);
        this.todoTextTwo.setTag(null);

        setRootTag(root);
        // This rebind is scheduled, so clicks stay unwired until the first executeBindings runs or
        // executePendingBindings is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 replaces any pending bits; the 0x7 mask in executeBindings then reapplies
                // the listener to every target.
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
        // Variable id 14 is shared with the other detail binding, so one ClickHandler can be
        // passed to either layout with setVariable.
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
        // Registering field 0 lets onFieldChange route property changes of the handler back into
        // the dirty flags.
        updateRegistration(0, Event);
        this.mEvent = Event;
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
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
        // Field 20 is the clickListener property, and both it and a full change lead to the same
        // rebind of all click targets.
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
        // The flags are taken and cleared under the lock so that concurrent setEvent calls are not
        // lost during the rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null event leaves every target with a null listener, so the views stop
                // responding to clicks.
                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Every target gets the same listener instance, so which view was clicked must be told
            // apart inside it.
            this.fifthTintText.setOnClickListener(eventClickListener);
            this.firstTintText.setOnClickListener(eventClickListener);
            this.fourthTintText.setOnClickListener(eventClickListener);
            this.thirdTintText.setOnClickListener(eventClickListener);
            this.secondTintText.setOnClickListener(eventClickListener);
            this.sixthTintText.setOnClickListener(eventClickListener);
            this.todoTextTwo.setOnClickListener(eventClickListener);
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
