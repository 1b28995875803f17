/*
 * Concrete binding for fragment_home_btm_news and the only binding in this group that writes to a
 * view. setEvent stores the handler, observes it and requests a rebind. Changes reported by the
 * handler set dirty bits through onFieldChange. executeBindings takes those bits under the
 * instance lock and installs the handler's click listener on the "more" TextView. The constructor
 * scans five slots, clears the layout tags, attaches itself to the root and schedules the first
 * pass.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class FragmentHomeBtmNewsBindingImpl extends FragmentHomeBtmNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are missing from this table: the root FrameLayout and the "more" TextView
        // are both located by tag, because each carries a binding expression or is the root.
        sViewsWithIds.put(R.id.lay_content, 2);
        sViewsWithIds.put(R.id.tablayout, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // bit flags of pending rebinds
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeBtmNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root FrameLayout, tvMore and the three id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBtmNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.tmall.ultraviewpager.UltraViewPager) bindings[4]
            );
        // The root FrameLayout is kept privately; it has no public field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The click listener is bound to tvMore, so its scan tag is cleared too.
        this.tvMore.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which sets tvMore's listener even if no handler has
        // been provided; with mEvent null that listener is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is outside the bits set by handler changes but inside the 0x7 mask
                // tested in executeBindings, so a full invalidate always rebinds tvMore.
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
        // Id 14 routes to setEvent; any other id returns false and changes nothing.
        if (14 == variableId) {
            setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        // Re-points observable slot 0 at the new handler, dropping the listener on any previous
        // one; passing null just stops observing.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            // Setting bit 0x1 under the lock makes the next executeBindings refresh tvMore's
            // listener.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 14 changed, so bindings that contain
        // this one can react.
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
        // Field id 0 sets bit 0x1; field id 20 sets bit 0x2. Both fall under the 0x7 mask, so
        // either one makes the next executeBindings re-read the click listener.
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
            // The flags are copied and reset in one locked step, so a change made while the
            // binding runs sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
        android.view.View.OnClickListener listenerGetListenerAndroidViewViewOnClickListener2 = null;

        // 0x7 covers the two handler bits and the invalidate bit. For example, setEvent(null) sets
        // 0x1, the handler stays null, and tvMore receives a null listener, which removes its
        // click handling.
        if ((dirtyFlags & 0x7L) != 0) {
                if (event != null) {
                    listenerGetListenerAndroidViewViewOnClickListener2 = event.getClickListener();
                }
        }
        // Reuses the same mask so the listener is written only when it was recomputed above.
        if ((dirtyFlags & 0x7L) != 0) {
            this.tvMore.setOnClickListener(listenerGetListenerAndroidViewViewOnClickListener2);
        }
    }

}
