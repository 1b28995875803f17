/*
 * Concrete binding for the about-us layout that hands one ClickHandler's listener to eight text
 * views. setEvent and the handler's own change notices only set bits in mDirtyFlags and request a
 * rebind. executeBindings copies and clears those bits under the lock, re-reads the listener and
 * sets it on all eight views. The handler is watched through observable slot 0, so a later
 * setClickListener on it re-applies the new listener without another setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class AcivityAboutUsBindingImpl extends AcivityAboutUsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 9 to 12 belong to views with ids but no binding expressions; the root and the
        // eight listener views get indices 0 to 8 from the layout's binding tags.
        sViewsWithIds.put(R.id.app_icon, 9);
        sViewsWithIds.put(R.id.app_version, 10);
        sViewsWithIds.put(R.id.rl_bga, 11);
        sViewsWithIds.put(R.id.temp, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AcivityAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 covers indices 0 to 12, and index 0 is the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AcivityAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (cn.bingoogolapple.badgeview.BGABadgeTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.appName.setTag(null);
        this.serviceText.setTag(null);
        this.privacyText.setTag(null);
        this.agreementText.setTag(null);
        this.updateText.setTag(null);
        this.contactText.setTag(null);
        this.feedbackText.setTag(null);
        this.shareText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with the full-invalidate bit 0x4 and schedules
        // the first bind.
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
        // Only the event variable id is handled; any other id returns false, and a value that is
        // not a ClickHandler throws ClassCastException.
        if (14 == variableId) {
            setEvent((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable ClickHandler Event) {
        // Moves the slot-0 listener from the old handler to the new one; passing null leaves no
        // handler registered.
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
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
        // Id 0 comes from notifyChange and id 20 from setClickListener; either one marks work, and
        // other ids return false so no rebind follows.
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
        // Copy and clear under the lock, so a change during this pass sets new bits and causes
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventClickListener = null;
        ClickHandler event = mEvent;

        // 0x7 covers all three bits, so any change to the handler, to its listener, or a full
        // invalidate re-reads the listener.
        if ((dirtyFlags & 0x7L) != 0) {



                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // All eight views share one listener, so its onClick must tell them apart by the View
            // it receives; a null handler sets null and removes click handling.
            this.appName.setOnClickListener(eventClickListener);
            this.serviceText.setOnClickListener(eventClickListener);
            this.privacyText.setOnClickListener(eventClickListener);
            this.agreementText.setOnClickListener(eventClickListener);
            this.updateText.setOnClickListener(eventClickListener);
            this.contactText.setOnClickListener(eventClickListener);
            this.feedbackText.setOnClickListener(eventClickListener);
            this.shareText.setOnClickListener(eventClickListener);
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
