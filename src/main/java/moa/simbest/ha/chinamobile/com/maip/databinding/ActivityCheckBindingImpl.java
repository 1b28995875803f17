/*
 * Binds the activity_check layout and keeps a ClickHandler's click listener on its two text views.
 * The constructor fills 9 slots with mapBindings, passes them to the parent, clears the tagged
 * views' tags and calls invalidateAll. setEvent and onChangeEvent set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock on this and, when
 * any are set, sets the handler's listener, or null, on both text views.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityCheckBindingImpl extends ActivityCheckBinding {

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
        sViewsWithIds.put(R.id.gesture_tip_layout, 3);
        sViewsWithIds.put(R.id.user_logo, 4);
        sViewsWithIds.put(R.id.text_tip, 5);
        sViewsWithIds.put(R.id.gesture_bottom_layout, 6);
        sViewsWithIds.put(R.id.gesture_container, 7);
        sViewsWithIds.put(R.id.tv_imei, 8);
    }

    public ActivityCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-element array, slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // primaryText comes from slot 2 and secondaryText from slot 1, the reverse of field order.
        // Slot numbers must stay in step with sViewsWithIds and the layout's tags.
        super(bindingComponent, root, 1
                , (com.bilibili.magicasakura.widgets.TintTextView) bindings[2]
                , (com.bilibili.magicasakura.widgets.TintTextView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[4]
                );
        // Clears the tags of the views taken from slots 0 to 2.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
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
        // Field id 0 sets 0x1 and field id 20 sets 0x2, and both request a rebind; other ids are
        // ignored.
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
            // Taking and zeroing under the lock keeps a concurrent setEvent's bits for the next
            // pass.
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

            // A null listener removes any listener set earlier on both views.
            this.primaryText.setOnClickListener(androidViewViewOnClickListener);
            this.secondaryText.setOnClickListener(androidViewViewOnClickListener);
        }
    }
}
