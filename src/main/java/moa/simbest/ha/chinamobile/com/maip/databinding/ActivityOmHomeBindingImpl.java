/*
 * Builds the concrete binding for activity_om_home. mapBindings fills a 22-slot array: slots 0 to
 * 11 are the root and eleven views found by binding tag, and slots 12 to 21 are found by id.
 * setEvent registers the handler as observed field 0, sets dirty bit 0, notifies property 14 and
 * requests a rebind. onChangeEvent sets bit 0 for a whole-object change or bit 1 for property 20.
 * executeBindings takes and clears the mask under the monitor; if any of the three bits is set, it
 * fetches the handler's click listener, or null, and puts it on the eleven tagged non-root views.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.bilibili.magicasakura.widgets.TintToolbar;
import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class ActivityOmHomeBindingImpl extends ActivityOmHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ten ids fill slots 12 to 21. Slots 0 to 11 are located by tags in the layout,
        // which is why the constructor clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.dept_fail_show_layout, 13);
        sViewsWithIds.put(R.id.dept_success_show_layout, 14);
        sViewsWithIds.put(R.id.tablayout, 15);
        sViewsWithIds.put(R.id.dividL, 16);
        sViewsWithIds.put(R.id.container, 17);
        sViewsWithIds.put(R.id.pop_rcv, 18);
        sViewsWithIds.put(R.id.card_search, 19);
        sViewsWithIds.put(R.id.edit_search, 20);
        sViewsWithIds.put(R.id.pop_type, 21);
    }

    public ActivityOmHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length: the root plus twenty-one other views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityOmHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tagged slots map as firstText 1, upperLayout 2, tipText 3, imageView 4, lowerLayout 5,
        // and secondText to seventhText 6 to 11. Slot 0 is the root.
        super(bindingComponent, root, 1
            , (CardView) bindings[19]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[17]
            , (RelativeLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (View) bindings[16]
            , (EditText) bindings[20]
            , (TintRelativeLayout) bindings[0]
            , (RecyclerView) bindings[18]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[3]
            , (TabLayout) bindings[15]
            , (TintToolbar) bindings[12]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[2]
            );
        // Clears the tags that mapBindings used to locate slots 0 to 11.
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        this.tipText.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        this.seventhText.setTag(null);
        this.lowerLayout.setTag(null);
        this.upperLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "null" flag. Because executeBindings tests against 0x7, this flag
                // forces the listener pass even when no handler is set.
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
        // 14 is the id of the "event" variable
        if (14 == variableId) {
            setEvent((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable ClickHandler Event) {
        // Registers Event as observable local field 0, replacing any earlier registration, so its
        // notifications reach onFieldChange.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0 marks event as changed. notifyPropertyChanged(14) then informs listeners of
            // the bindable property, using the same id that setVariable accepts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        // Schedules executeBindings to run later rather than running it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
        // fieldId 0 signals that every property of the handler may have changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // property 20 of the event changed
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
        // Copying and clearing the mask in one locked step means that flags set by another thread
        // during the pass stay set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler event = mEvent;
        // 0x7 covers the event, its property 20 and the full-rebind flag. For example, after
        // invalidateAll the mask is 0x4, and 0x4 & 0x7 = 4, so all eleven listeners are set again.
        if ((dirtyFlags & 0x7L) != 0) {
                    // A null handler yields a null listener, which clears any earlier click
                    // listener on these views.
                    View.OnClickListener clickListener = ((event) != (null)) ? event.getClickListener() : null;
        
            this.imageView.setOnClickListener(clickListener);
            this.tipText.setOnClickListener(clickListener);
            this.firstText.setOnClickListener(clickListener);
            this.secondText.setOnClickListener(clickListener);
            this.thirdText.setOnClickListener(clickListener);
            this.fourthText.setOnClickListener(clickListener);
            this.fifthText.setOnClickListener(clickListener);
            this.sixthText.setOnClickListener(clickListener);
            this.seventhText.setOnClickListener(clickListener);
            this.lowerLayout.setOnClickListener(clickListener);
            this.upperLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event property 20
        flag 2 (0x4L): null
    flag mapping end*/
}
