/*
 * Concrete binding for the base submit layout that sets one ClickHandler's listener on the header,
 * the title and the submit button. setEvent and change notices from the handler only set bits in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears the bits under the
 * lock, re-reads the listener and applies it to those three views. The handler is watched through
 * observable slot 0, so replacing its listener takes effect without another setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public class AcivityBaseSubmitBindingImpl extends AcivityBaseSubmitBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 6 to 13 are views with ids but no binding expressions; the root and the five
        // tagged views take indices 0 to 5.
        sViewsWithIds.put(R.id.div, 6);
        sViewsWithIds.put(R.id.submit_root_scrollview, 7);
        sViewsWithIds.put(R.id.et_suggest, 8);
        sViewsWithIds.put(R.id.rl_submit, 9);
        sViewsWithIds.put(R.id.img_useful, 10);
        sViewsWithIds.put(R.id.tv_useful, 11);
        sViewsWithIds.put(R.id.scm_text, 12);
        sViewsWithIds.put(R.id.options_rcv, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AcivityBaseSubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 covers indices 0 to 13; index 0 is the root, here a FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AcivityBaseSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.footerLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones field initializer with the full-invalidate bit 0x4 and schedules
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
        // Only the event id is accepted; other ids return false, and a value of another type
        // throws ClassCastException.
        if (14 == variableId) {
            setEvent((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable ClickHandler Event) {
        // Moves the slot-0 listener from the previous handler to the new one; a null handler
        // leaves nothing registered.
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
        // Id 0 comes from notifyChange and id 20 from setClickListener; both mark work, while
        // other ids return false and request no rebind.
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
        // Copy and clear under the lock so that a change arriving mid-pass sets fresh bits and
        // triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventClickListener = null;
        ClickHandler event = mEvent;

        // 0x7 is every bit. For example, a setClickListener on the handler sets 0x2, and 0x2 & 0x7
        // = 2, so the listener is re-read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The three views share one listener, which must tell them apart by the View passed to
            // onClick; a null handler or listener leaves them without click handling.
            this.headerLayout.setOnClickListener(eventClickListener);
            this.titleText.setOnClickListener(eventClickListener);
            this.submitButton.setOnClickListener(eventClickListener);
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
