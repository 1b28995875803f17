/*
 * Binds the activity_ccpn_detail layout and keeps one ClickHandler's click listener applied to
 * eight of its views. The public constructor collects 39 view slots with mapBindings and passes
 * them to the private constructor. The private constructor hands them to the parent, clears the
 * tagged views' tags and calls invalidateAll to schedule the first bind. setEvent and
 * onChangeEvent record changes as bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock on this and, if any are set, reads the handler's
 * listener and sets it on each wired view.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityCcpnDetailBindingImpl extends ActivityCcpnDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The layout's root FrameLayout in slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The LinearLayout in slot 3; only its tag is cleared, and no listener is set on it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // 0x1: event replaced, 0x2: event property changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bm_detail_scroll, 16);
        sViewsWithIds.put(R.id.title_value, 17);
        sViewsWithIds.put(R.id.subtitle_value, 18);
        sViewsWithIds.put(R.id.from_truename, 19);
        sViewsWithIds.put(R.id.from_company, 20);
        sViewsWithIds.put(R.id.from_handset, 21);
        sViewsWithIds.put(R.id.from_end_date, 22);
        sViewsWithIds.put(R.id.date_icon, 23);
        sViewsWithIds.put(R.id.xieban_truename, 24);
        sViewsWithIds.put(R.id.xieban_icon, 25);
        sViewsWithIds.put(R.id.cs_truename_list, 26);
        sViewsWithIds.put(R.id.chaosong_icon, 27);
        sViewsWithIds.put(R.id.theme_icon, 28);
        sViewsWithIds.put(R.id.temp_theme, 29);
        sViewsWithIds.put(R.id.example_name, 30);
        sViewsWithIds.put(R.id.remark_icon, 31);
        sViewsWithIds.put(R.id.temp_remark, 32);
        sViewsWithIds.put(R.id.example_remark, 33);
        sViewsWithIds.put(R.id.bm_list_attatch2, 34);
        sViewsWithIds.put(R.id.bm_list_attatch, 35);
        sViewsWithIds.put(R.id.list_banliren, 36);
        sViewsWithIds.put(R.id.list_feedback, 37);
        sViewsWithIds.put(R.id.bm_list_suggest, 38);
    }

    /**
     * mapBindings walks root and fills a 39-element array, slots 0 to 38, before the private
     * constructor reads it.
     */
    public ActivityCcpnDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the type the parent constructor expects. The slot numbers must stay in
     * step with sViewsWithIds and the layout's tags, or a cast fails or the wrong view lands in a
     * field. It passes 1 as the local field count because only the click handler is observed.
     */
    private ActivityCcpnDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[14]
                , (moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView) bindings[16]
                , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[35]
                , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[34]
                , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[38]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[27]
                , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[26]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.EditText) bindings[30]
                , (android.widget.EditText) bindings[33]
                , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[20]
                , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[22]
                , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[21]
                , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[19]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[36]
                , (moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview) bindings[37]
                , (android.widget.ImageView) bindings[31]
                , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[18]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[29]
                , (android.widget.ImageView) bindings[28]
                , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[17]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[25]
                , (moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView) bindings[24]
                );
        // Clears the tag of every view taken from slots 0 to 15; views found by id are left as
        // they are.
        this.titleLayout.setTag(null);
        this.fromLayout.setTag(null);
        this.xiebanLayout.setTag(null);
        this.csLayout.setTag(null);
        this.submitText.setTag(null);
        this.themeLayout.setTag(null);
        this.remarkLayout.setTag(null);
        this.bmLayoutU.setTag(null);
        this.bmLayoutV.setTag(null);
        this.bmRelativeW.setTag(null);
        this.bmRelativeX.setTag(null);
        this.bmLayoutY.setTag(null);
        this.bmLayoutZ.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.bottomText.setTag(null);
        // Marks root as belonging to this binding, so a later bind call on the same view can find
        // this instance.
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings applies the current handler, still
        // null at this point, to every wired view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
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
    /**
     * Field id 0 sets 0x1 and field id 20 sets 0x2, and both return true so the base class
     * schedules a rebind; other field ids are ignored. For example, with flags at 0 a field id 20
     * change leaves 0x2, which the 0x7 mask later catches.
     */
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
        // Copies and zeroes the flags inside the lock, so a setEvent that runs during the bind
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        // Reads mEvent once, so the listener lookup and every assignment below use the same
        // handler.
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event = mEvent;

        // 0x7 covers all three bits, so any recorded change re-reads the listener; with a null
        // handler the listener stays null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Event != null) {
                    // read Event::clickListener
                    androidViewViewOnClickListener = Event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same listener object goes to all eight views, and a null listener removes any
            // listener set earlier.
            this.titleLayout.setOnClickListener(androidViewViewOnClickListener);
            this.submitText.setOnClickListener(androidViewViewOnClickListener);
            this.bmLayoutU.setOnClickListener(androidViewViewOnClickListener);
            this.bmLayoutV.setOnClickListener(androidViewViewOnClickListener);
            this.bmRelativeW.setOnClickListener(androidViewViewOnClickListener);
            this.bmRelativeX.setOnClickListener(androidViewViewOnClickListener);
            this.bmLayoutZ.setOnClickListener(androidViewViewOnClickListener);
            this.bottomText.setOnClickListener(androidViewViewOnClickListener);
        }
    }
}
