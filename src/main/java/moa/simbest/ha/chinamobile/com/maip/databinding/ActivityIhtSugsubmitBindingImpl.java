/*
 * Connects the suggestion-submit layout to a ClickHandler so that five of its views share the
 * handler's click listener. The constructor collects views into a 14-slot array, stores them in
 * the base class, and calls invalidateAll so the first binding pass runs. setEvent and the change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and re-reads the listener when any of them is set. The bit
 * layout is kept in the flag mapping comment at the end of the class.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class ActivityIhtSugsubmitBindingImpl extends ActivityIhtSugsubmitBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression, keyed by id to their slot in the
        // bindings array. Slots 6 to 13 come from here. Slots 0 to 5 are the root and the views
        // that carry expressions, which mapBindings finds by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radio_group, 6);
        sViewsWithIds.put(R.id.rb_select_ty, 7);
        sViewsWithIds.put(R.id.rb_select_bty, 8);
        sViewsWithIds.put(R.id.rb_select_other, 9);
        sViewsWithIds.put(R.id.tv_select_back_tip, 10);
        sViewsWithIds.put(R.id.et_input_sugg, 11);
        sViewsWithIds.put(R.id.btn_add_sugg, 12);
        sViewsWithIds.put(R.id.strut, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityIhtSugsubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length, one slot for each index 0 through 13 used below and in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityIhtSugsubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields. Only slot 0 is used, for the handler. Each
        // cast index must line up with the base constructor's parameter order: titleText is slot
        // 1, footerText slot 2, noteText slot 3, tipText slot 4 and submitButton slot 5.
        super(bindingComponent, root, 1
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[4]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[5]
            , (com.bilibili.magicasakura.widgets.TintCheckBox) bindings[12]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[3]
            , (android.widget.EditText) bindings[11]
            , (android.widget.RadioGroup) bindings[6]
            , (com.bilibili.magicasakura.widgets.TintRadioButton) bindings[8]
            , (com.bilibili.magicasakura.widgets.TintRadioButton) bindings[9]
            , (com.bilibili.magicasakura.widgets.TintRadioButton) bindings[7]
            , (android.view.View) bindings[13]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[1]
            );
        // Clearing the tags used to locate these views during mapping leaves their tag free for
        // other code.
        this.titleText.setTag(null);
        this.tipText.setTag(null);
        this.submitButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.footerText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // Sets every bit executeBindings checks, so the first pass applies the listener even if
        // setEvent is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the all-ones starting value. Because executeBindings
                // tests the mask 0x7, this bit alone is enough to rebind everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or change callback until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 14 is left untouched, and false tells the caller this binding has no
        // such variable.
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
        // Observes the new handler in local slot 0 and drops any earlier one, so its change
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 14 changed, the same id setVariable routes
        // here.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered. Any other slot returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
        // fieldId 0 means the whole handler changed and 20 is one of its properties. Either one
        // sets a bit inside the 0x7 mask, so the listener is read again. Any other property
        // returns false and is ignored.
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
        // Copying and zeroing under the lock means that a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventClickListener = null;
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = this.mEvent;

        // 0x7 is 0x1 | 0x2 | 0x4: a new handler, its property 20, or invalidate all. With a null
        // handler the listener stays null, so the views below lose their click listeners.
        if ((dirtyFlags & 0x7L) != 0) {



                if (event != null) {
                    // read event::getClickListener()
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // One listener object serves all five views, so the handler has to tell them apart by
            // the View it receives.
            this.titleText.setOnClickListener(eventClickListener);
            this.tipText.setOnClickListener(eventClickListener);
            this.submitButton.setOnClickListener(eventClickListener);
            this.footerText.setOnClickListener(eventClickListener);
            this.noteText.setOnClickListener(eventClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event field 20
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
