/*
 * Connects one layout's views to a click handler and keeps them current through a dirty-bit mask.
 * The handler arrives through setEvent or setVariable, which register it for change callbacks.
 * onFieldChange and onChangeEvent turn those callbacks into bits, and requestRebind schedules
 * executeBindings. That method takes and clears the mask under the object's lock, then hands the
 * handler's click listener, or null, to the same ten views.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityUrmpChooseBudgetOrBusiness2BindingImpl extends ActivityUrmpChooseBudgetOrBusiness2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry an id but no binding expression go to slots 11 to 17; slots 0 to 10
        // hold the views tagged in the layout, so these numbers must match the casts in the
        // private constructor.
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.tablayout, 12);
        sViewsWithIds.put(R.id.container, 13);
        sViewsWithIds.put(R.id.pop_rcv, 14);
        sViewsWithIds.put(R.id.card_search, 15);
        sViewsWithIds.put(R.id.edit_search, 16);
        sViewsWithIds.put(R.id.pop_type, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityUrmpChooseBudgetOrBusiness2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot for each index from 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityUrmpChooseBudgetOrBusiness2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, index 0, which setEvent uses for the handler; each
        // cast must match the view type the layout puts in that slot.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.EditText) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (com.bilibili.magicasakura.widgets.TintToolbar) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.ivBottomButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        this.priceText.setTag(null);
        this.footerLayout.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial mask with 0x4, so the first pass still sets
        // the listeners even if no handler is ever set.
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
        // Only variable id 14 is accepted; any other id returns false, telling the caller this
        // layout does not hold it.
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
        // Registering before storing routes the new handler's change notifications to
        // onFieldChange as local field 0; passing null drops the old registration.
        updateRegistration(0, Event);
        this.event = Event;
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
        // A change to all properties marks the handler itself (0x1), and field id 20 marks only
        // its listener (0x2); either bit causes the same re-read, and returning true asks for a
        // rebind.
        if (fieldId == moa.simbest.ha.chinamobile.com.maip.BR._all) {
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
            // Copying and zeroing the mask under the lock means a change that arrives during the
            // view updates sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = this.event;
        android.view.View.OnClickListener eventClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no handler the listener stays null, so all ten views lose any earlier click
                // listener.
                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.ivBottomButton.setOnClickListener(eventClickListener);
            this.textView.setOnClickListener(eventClickListener);
            this.subtitleText.setOnClickListener(eventClickListener);
            this.hintText.setOnClickListener(eventClickListener);
            this.titleText.setOnClickListener(eventClickListener);
            this.amountText.setOnClickListener(eventClickListener);
            this.statusText.setOnClickListener(eventClickListener);
            this.priceText.setOnClickListener(eventClickListener);
            this.footerLayout.setOnClickListener(eventClickListener);
            this.headerLayout.setOnClickListener(eventClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event.clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
