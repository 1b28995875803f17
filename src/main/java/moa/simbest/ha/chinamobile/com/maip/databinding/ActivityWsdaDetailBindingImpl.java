/*
 * Binds the detail-screen layout. The constructor maps the inflated view tree into a 36-slot
 * array, hands the typed views to the base class and starts a full rebind. A ClickHandler set
 * through setEvent or setVariable is observed at local field 0, and its replacement or a change to
 * its property 20 sets bits in mDirtyFlags. executeBindings then takes and clears those bits under
 * the instance lock and gives the handler's click listener to three views. For that reason every
 * writer and reader of the dirty flags synchronizes on this object.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;

public class ActivityWsdaDetailBindingImpl extends ActivityWsdaDetailBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view resource ID to its slot in the bindings array, covering slots 7 to 35.
        // Slots 0 to 6 are not keyed by ID here. Since 35 is the highest slot, the constructor
        // asks mapBindings for 36 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bm_detail_scroll, 7);
        sViewsWithIds.put(R.id.title_value, 8);
        sViewsWithIds.put(R.id.subtitle_value, 9);
        sViewsWithIds.put(R.id.subtitle_value2, 10);
        sViewsWithIds.put(R.id.doc_num, 11);
        sViewsWithIds.put(R.id.doc_zonghao, 12);
        sViewsWithIds.put(R.id.doc_type, 13);
        sViewsWithIds.put(R.id.file_type, 14);
        sViewsWithIds.put(R.id.doc_niandu, 15);
        sViewsWithIds.put(R.id.doc_qixian, 16);
        sViewsWithIds.put(R.id.file_shibianjianhao, 17);
        sViewsWithIds.put(R.id.doc_guanbianjianhao, 18);
        sViewsWithIds.put(R.id.file_shiwu, 19);
        sViewsWithIds.put(R.id.doc_fangxiang, 20);
        sViewsWithIds.put(R.id.file_hehao, 21);
        sViewsWithIds.put(R.id.doc_muluhao, 22);
        sViewsWithIds.put(R.id.file_zhengwenpage, 23);
        sViewsWithIds.put(R.id.doc_digaopage, 24);
        sViewsWithIds.put(R.id.doc_archtitle, 25);
        sViewsWithIds.put(R.id.doc_baomi, 26);
        sViewsWithIds.put(R.id.file_huanji, 27);
        sViewsWithIds.put(R.id.doc_shouwendate, 28);
        sViewsWithIds.put(R.id.doc_suoshujigou, 29);
        sViewsWithIds.put(R.id.tv_laiwendanwei, 30);
        sViewsWithIds.put(R.id.doc_laiwendanwei, 31);
        sViewsWithIds.put(R.id.doc_beizhu, 32);
        sViewsWithIds.put(R.id.zw_layout, 33);
        sViewsWithIds.put(R.id.bm_list_attatch, 34);
        sViewsWithIds.put(R.id.bm_list_suggest, 35);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Held only so the constructor can clear its tag; no other method reads it.
     */
    @NonNull
    private final LinearLayout mboundView3;
    // bit 0: event replaced, bit 1: event property 20 changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills an Object[36]; the private constructor then casts those
     * slots into typed views.
     */
    public ActivityWsdaDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private ActivityWsdaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, id 0, reserved for the
        // ClickHandler. The view arguments follow the base constructor's parameter order, not slot
        // order. A view of another type at any slot throws ClassCastException here.
        super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[5],
                (LinearLayout) bindings[6], (ScrollView) bindings[7], (NoScrollListview) bindings[34],
                (NoScrollListview) bindings[35], (TextView) bindings[4], (TextView) bindings[25],
                (TextView) bindings[26], (TextView) bindings[32], (TextView) bindings[24], (TextView) bindings[20],
                (TextView) bindings[18], (TextView) bindings[31], (TextView) bindings[22], (TextView) bindings[15],
                (TextView) bindings[11], (TextView) bindings[16], (TextView) bindings[28], (TextView) bindings[29],
                (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[21], (TextView) bindings[27],
                (TextView) bindings[17], (TextView) bindings[19], (TextView) bindings[14], (TextView) bindings[23],
                (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[30],
                (LinearLayout) bindings[33]);
        // Clears the tags that mapBindings used to find these views. setRootTag then tags the root
        // with this binding.
        leftTitleText.setTag(null);
        rightTitleText.setTag(null);
        topSectionLayout.setTag(null);
        bottomSectionLayout.setTag(null);
        actionText.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView3 = (LinearLayout) bindings[3];
        mboundView3.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, which attaches whatever handler is set by then, or null
        // if none is.
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 2 alone instead of OR-ing, since 4 & 7 is non-zero and that is
     * enough to reapply all listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including the starting -1 before the constructor's
     * invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * The base class calls this when a registered observable changes. Only slot 0, the event
     * handler, exists here. A true result makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 means the handler changed as a whole, and 20 sets bit 1. Any other property id
     * returns false and leaves the flags untouched, so no rebind happens.
     */
    private boolean onChangeEvent(ClickHandler EventL, int fieldIdLL) {
        if (fieldIdLL == 0) {
            synchronized (ActivityWsdaDetailBindingImpl.this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldIdLL == 20) {
            synchronized (ActivityWsdaDetailBindingImpl.this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Moves the change registration at slot 0 from the old handler to the new one, so later
     * property changes on it reach onChangeEvent. notifyPropertyChanged(14) then tells observers
     * of this binding that variable 14 changed, and requestRebind queues executeBindings.
     */
    @Override
    public void setEvent(@Nullable ClickHandler Event) {
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Only variable id 14 is accepted; any other id returns false and changes nothing. A value
     * that is not a ClickHandler throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setEvent((ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Copies and zeroes the flags in one synchronized step. A change that arrives while the
     * listeners are being applied therefore sets fresh bits and causes another pass instead of
     * being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener eventClickListener = null;
        ClickHandler event = this.mEvent;
        // Keeps the three known bits. Example: after setEvent alone the flags are 1, and 1 & 7 =
        // 1, so the listeners are reapplied; flags of 0 skip everything.
        long changed = dirtyFlags & 7L;
        // With a null handler the listener stays null, so the calls below remove click handling
        // from the three views.
        if (changed != 0L && event != null) {
            eventClickListener = event.getClickListener();
        }
        if (changed != 0L) {
            leftTitleText.setOnClickListener(eventClickListener);
            rightTitleText.setOnClickListener(eventClickListener);
            actionText.setOnClickListener(eventClickListener);
        }
    }

}
