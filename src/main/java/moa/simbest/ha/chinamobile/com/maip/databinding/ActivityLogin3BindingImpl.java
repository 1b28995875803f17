/*
 * Connects the activity_login3 layout to a LoginInfo and a ClickHandler. Setters and the handler's
 * change callbacks set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * the bits under the lock, then copies the account into its field when mask 0xa is hit and applies
 * the handler's click listener to the register text and login button when mask 0xd is hit. Only
 * the handler is observed for changes, so an edited LoginInfo reaches the view only through
 * another setLogin or invalidateAll.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.c.LoginInfo;

public class ActivityLogin3BindingImpl extends ActivityLogin3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 7 are found by id. Slots 0 to 3 are the root and the three views with
        // expressions, located by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loginLl, 4);
        sViewsWithIds.put(R.id.login_logo, 5);
        sViewsWithIds.put(R.id.tv_imei, 6);
        sViewsWithIds.put(R.id.keyboardViewPlace, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLogin3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLogin3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast indices follow the base constructor's order: tvRegister is slot 3, etAccount slot 1
        // and btnLogin slot 2.
        super(bindingComponent, root, 1
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.bilibili.magicasakura.widgets.TintButton) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.tvRegister.setTag(null);
        this.etAccount.setTag(null);
        this.btnLogin.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks, 0xa and 0xd, so the first pass sets the account text and
                // the listeners.
                mDirtyFlags = 0x8L;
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
        // The ids are distinct, so the order of these checks does not change the result. Any other
        // id returns false.
        if (18 == variableId) {
            setLogin((LoginInfo) variable);
        }
        else if (14 == variableId) {
            setEvent((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogin(@Nullable LoginInfo Login) {
        // No registration is made, so later mutation of this LoginInfo does not mark the binding
        // dirty.
        this.login = Login;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable ClickHandler Event) {
        // Registers the handler in slot 0 and drops any earlier one, so its changes reach
        // onFieldChange.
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
                return onChangeEvent((ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
        // fieldId 0, the whole handler, sets 0x1, and property 20 sets 0x4. Both are inside 0xd,
        // so only the listeners are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means that changes made during this pass set
        // fresh bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        moa.simbest.ha.chinamobile.com.maip.c.LoginInfo login = this.login;
        // Stays null when login is null, which clears the account field.
        java.lang.String loginAccount = null;
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = this.event;
        android.view.View.OnClickListener eventAndroidViewViewOnClickListenerNull1 = null;

        // 0xa is 0x2 | 0x8: a new login or invalidate all. An event-only change (0x1) skips this
        // read.
        if ((dirtyFlags & 0xaL) != 0) {



                if (login != null) {
                    // read login.account
                    loginAccount = login.account;
                }
        }
        // 0xd is 0x1 | 0x4 | 0x8. A login-only change (0x2) leaves the listeners as they are.
        if ((dirtyFlags & 0xdL) != 0) {



                if (event != null) {
                    // read event::getClickListener
                    eventAndroidViewViewOnClickListenerNull1 = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both views share one listener. A null handler removes the listener from both.
            this.tvRegister.setOnClickListener(eventAndroidViewViewOnClickListenerNull1);
            this.btnLogin.setOnClickListener(eventAndroidViewViewOnClickListenerNull1);
        }
        // Written after the listeners. The two blocks touch different views, so their order does
        // not affect the result.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, loginAccount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): login
        flag 2 (0x4L): event field 20
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
