/*
 * Binds the activity_check2 layout and keeps a ClickHandler's click listener on four text views.
 * The constructor fills 13 slots with mapBindings, passes them to the parent, clears the tagged
 * views' tags and calls invalidateAll to schedule the first bind. setEvent and onChangeEvent set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock on this and, when any are set, sets the handler's listener, or null, on each of the four
 * views.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityCheck2BindingImpl extends ActivityCheck2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root RelativeLayout in slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // 0x1: event replaced, 0x2: event property changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gesture_tip_layout, 5);
        sViewsWithIds.put(R.id.user_logo, 6);
        sViewsWithIds.put(R.id.text_tip, 7);
        sViewsWithIds.put(R.id.gesture_bottom_layout, 8);
        sViewsWithIds.put(R.id.gesture_container, 9);
        sViewsWithIds.put(R.id.agreementLl, 10);
        sViewsWithIds.put(R.id.fastLoginAgreementCb, 11);
        sViewsWithIds.put(R.id.tv_imei, 12);
    }

    public ActivityCheck2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-element array, slots 0 to 12, before the private constructor
        // reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityCheck2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the field order: primaryText comes from slot 3,
        // secondaryText from slot 1, tertiaryText from slot 2 and bottomTextB from slot 4. Slot
        // numbers must stay in step with sViewsWithIds and the layout's tags.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (com.bilibili.magicasakura.widgets.TintTextView) bindings[3]
                , (com.bilibili.magicasakura.widgets.TintTextView) bindings[1]
                , (com.bilibili.magicasakura.widgets.TintTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (com.bilibili.magicasakura.widgets.TintTextView) bindings[7]
                , (android.widget.TextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                );
        // Clears the tags of the views taken from slots 0 to 4.
        this.bottomTextB.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first bind applies the current, still null, handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, since a full rebind makes the other bits redundant.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true before the first bind, because the -1 start value and 0x4 are both
            // nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 is accepted; other ids return false, and a value that is not a ClickHandler
        // fails the cast.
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
        // Registers the handler in slot 0 so its changes reach onFieldChange, stores it, sets 0x1,
        // notifies id 14 and schedules a rebind; null unregisters.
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
        // Only slot 0 is registered; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
        // Field id 0 sets 0x1 and field id 20 sets 0x2, and either return asks the base class for
        // a rebind; other ids are ignored.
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
            // Taking and zeroing under the lock lets a concurrent setEvent set fresh bits rather
            // than lose them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event = mEvent;

        // Any of the three bits makes the bind re-read the listener; a null handler leaves it
        // null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Event != null) {
                    // read Event::clickListener
                    androidViewViewOnClickListener = Event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null listener removes any listener set earlier on these four views.
            this.bottomTextB.setOnClickListener(androidViewViewOnClickListener);
            this.primaryText.setOnClickListener(androidViewViewOnClickListener);
            this.secondaryText.setOnClickListener(androidViewViewOnClickListener);
            this.tertiaryText.setOnClickListener(androidViewViewOnClickListener);
        }
    }
}
