/*
 * Concrete binding for the detail layout that shares one click listener among nine views. Sixteen
 * views are found by id through the static table into slots 11 to 26, and mapBindings fills slots
 * 0 to 26, with the root in slot 0. The private constructor passes the slots positionally to the
 * parent. setEvent registers the handler in observed slot 0, sets a dirty bit and schedules a
 * rebind; onFieldChange and onChangeEvent turn changes reported by the handler into further bits.
 * executeBindings then snapshots and clears the mask under the object lock, fetches the handler's
 * click listener and applies it to every clickable view.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivitySfBaseDetailBindingImpl extends ActivitySfBaseDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views start at slot 11 because slots 0 to 10 belong to views mapBindings finds
        // through binding tags, which is why those views have their tags cleared in the
        // constructor.
        sViewsWithIds.put(R.id.base_line, 11);
        sViewsWithIds.put(R.id.detail_bottom_layout, 12);
        sViewsWithIds.put(R.id.bottom_line, 13);
        sViewsWithIds.put(R.id.bm_detail_scroll, 14);
        sViewsWithIds.put(R.id.title_relativelayout, 15);
        sViewsWithIds.put(R.id.title_value, 16);
        sViewsWithIds.put(R.id.detail_todo_layout, 17);
        sViewsWithIds.put(R.id.subtitle_value, 18);
        sViewsWithIds.put(R.id.detail_baseinfo_layout, 19);
        sViewsWithIds.put(R.id.detail_moreinfo_layout, 20);
        sViewsWithIds.put(R.id.detail_moreinfo_layout_add, 21);
        sViewsWithIds.put(R.id.attatch_title, 22);
        sViewsWithIds.put(R.id.bm_list_attatch, 23);
        sViewsWithIds.put(R.id.detail_moreinfo_layout2, 24);
        sViewsWithIds.put(R.id.bm_list_suggest, 25);
        sViewsWithIds.put(R.id.detail_todo_layout2, 26);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public ActivitySfBaseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size covering slots 0 through 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivitySfBaseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: attatchTitle comes from
        // slot 22 and baseLine from slot 11.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[11]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[3]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[8]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[2]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView) bindings[14]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[23]
            , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[25]
            , (android.view.View) bindings[13]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[4]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[26]
            , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            );
        // These are the tag-found views that executeBindings later gives the listener; clearing
        // their tags after lookup means only the root tag set below stays in place.
        this.firstAction.setTag(null);
        this.secondAction.setTag(null);
        this.thirdAction.setTag(null);
        this.fourthAction.setTag(null);
        this.fifthAction.setTag(null);
        this.sixthAction.setTag(null);
        this.seventhAction.setTag(null);
        this.eighthAction.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.bottomButton.setTag(null);
        setRootTag(root);
        // Called last, so the first pass runs with all fields assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 2, yet executeBindings checks the mask 0x7; with 0x4 set, 0x4 &
                // 0x7 is nonzero, so the first pass still assigns the listeners, null ones if no
                // handler has been set.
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
        if (14 == variableId) {
            setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        // Registers the handler in observed slot 0, replacing any earlier one, so property changes
        // it reports arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to copy and clear the mask,
            // so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 14 changed, then requestRebind schedules
        // executeBindings.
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
            // The mask is copied and zeroed in one locked step, so flags set while views are being
            // updated start another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is read once into a local, so all nine views receive a listener from the
        // same handler even if setEvent runs during the pass.
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
        android.view.View.OnClickListener eventClick = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // With no handler eventClick stays null, and setOnClickListener(null) removes any
            // listener the views had.
            if (event != null) {
                // The listener is fetched once and shared, so it gets the clicked View as its
                // argument and must tell the nine views apart from that.
                eventClick = event.getClickListener();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // fifthAction and sixthAction get their tags cleared and are given a listener
            // here too.
            this.firstAction.setOnClickListener(eventClick);
            this.secondAction.setOnClickListener(eventClick);
            this.thirdAction.setOnClickListener(eventClick);
            this.fourthAction.setOnClickListener(eventClick);
            this.fifthAction.setOnClickListener(eventClick);
            this.sixthAction.setOnClickListener(eventClick);
            this.seventhAction.setOnClickListener(eventClick);
            this.eighthAction.setOnClickListener(eventClick);
            this.bottomButton.setOnClickListener(eventClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event field 20
        flag 2 (0x4L): null
    flag mapping end*/
}
