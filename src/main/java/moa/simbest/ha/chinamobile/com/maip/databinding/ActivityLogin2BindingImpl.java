/*
 * Connects the activity_login2 layout to a LoginInfo and a ClickHandler. Setters and change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings then splits the
 * work by mask: 0xa (login or invalidate all) copies the account, password, is4A and
 * rememberPassword values into the views. 0xd (event, its property 20, or invalidate all) applies
 * the handler's click listener to four views. Only the event is registered for change
 * notifications, so later edits inside a LoginInfo object reach the views only after setLogin or
 * invalidateAll runs again.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.c.LoginInfo;

public class ActivityLogin2BindingImpl extends ActivityLogin2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 10 to 14 are views with ids but no expressions. Slots 0 to 9 are found through
        // their tags during mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_logo, 10);
        sViewsWithIds.put(R.id.radioGroup, 11);
        sViewsWithIds.put(R.id.login_tips, 12);
        sViewsWithIds.put(R.id.tv_imei, 13);
        sViewsWithIds.put(R.id.keyboardViewPlace, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityLogin2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots, indices 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLogin2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast indices follow the base constructor's order. For example, tvRememberHint is slot 9,
        // rbPrimary slot 6 and rbSecondary slot 5.
        super(bindingComponent, root, 1
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (com.bilibili.magicasakura.widgets.TintButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[3]
            , (com.bilibili.magicasakura.widgets.TintButton) bindings[8]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[13]
            );
        this.tvRememberHint.setTag(null);
        this.rbPrimary.setTag(null);
        this.rbSecondary.setTag(null);
        this.etAccount.setTag(null);
        this.btnRegister.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The inner LinearLayout at slot 1 only needs its tag cleared. No expression writes to it
        // later.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.etPassword.setTag(null);
        this.btnLogin.setTag(null);
        this.ivPasswordToggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks, 0xa and 0xd, so the first pass fills the form and
                // applies the listeners.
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
        // 14 goes to setEvent and 18 to setLogin, the same ids each setter passes to
        // notifyPropertyChanged.
        if (14 == variableId) {
            setEvent((ClickHandler) variable);
        }
        else if (18 == variableId) {
            setLogin((LoginInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable ClickHandler Event) {
        // Registers the handler in local slot 0, replacing any earlier one, so its property
        // changes arrive in onFieldChange.
        updateRegistration(0, Event);
        this.event = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setLogin(@Nullable LoginInfo Login) {
        // No updateRegistration is made here, so mutating this same LoginInfo later does not mark
        // the binding dirty.
        this.login = Login;
        synchronized(this) {
            // 0x2 is the login bit, which only the 0xa block tests. Changing the login leaves the
            // click listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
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
    /**
     * fieldId 0, the whole handler, sets 0x1, and property 20 sets 0x4. Both fall in the 0xd mask,
     * so only the listeners are refreshed.
     */
    private boolean onChangeEvent(ClickHandler Event, int fieldId) {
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
        // Copying and zeroing under the lock means that a change made during this pass sets new
        // bits and causes another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = this.event;
        // These defaults are what the views receive when login is null: null texts, neither
        // remember hint nor primary check, and secondary checked.
        java.lang.String loginAccount = null;
        boolean loginPrimaryChecked = false;
        boolean loginNotPrimaryChecked = false;
        java.lang.String loginPassword = null;
        boolean loginRememberHintVisible = false;
        moa.simbest.ha.chinamobile.com.maip.c.LoginInfo login = this.login;
        android.view.View.OnClickListener eventAndroidViewViewOnClickListenerNull1 = null;

        // 0xa is 0x2 | 0x8: a new login or invalidate all.
        if ((dirtyFlags & 0xaL) != 0) {



                if (login != null) {
                    // read login.is4A
                    loginPrimaryChecked = login.is4A;
                    // read login.account
                    loginAccount = login.account;
                    // read login.rememberPassword
                    loginRememberHintVisible = login.rememberPassword;
                    // read login.password
                    loginPassword = login.password;
                }
                // Bits 0x20 and 0x10 are set only on the local copy, to record which value of
                // rememberPassword was read. They never reach mDirtyFlags.
                if ((dirtyFlags & 0xaL) != 0) {
                    if(loginRememberHintVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }



                // read !login.is4A
                loginNotPrimaryChecked = !loginPrimaryChecked;
        }
        // 0xd is 0x1 | 0x4 | 0x8: a new handler, its property 20, or invalidate all.
        if ((dirtyFlags & 0xdL) != 0) {



                if (event != null) {
                    // read event::getClickListener
                    eventAndroidViewViewOnClickListenerNull1 = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // true gives VISIBLE and false gives GONE, so the hint takes up no space when hidden.
            this.tvRememberHint.setVisibility(((loginRememberHintVisible) ? android.view.View.VISIBLE : android.view.View.GONE));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbPrimary, loginPrimaryChecked);
            // The two buttons get opposite values, so exactly one of them ends up checked after
            // each pass.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbSecondary, loginNotPrimaryChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, loginAccount);
            // The password is written into the field as plain text from LoginInfo.password, and is
            // null when login is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, loginPassword);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // One listener is shared by the hint, both buttons and the password toggle. A null
            // handler clears all four.
            this.tvRememberHint.setOnClickListener(eventAndroidViewViewOnClickListenerNull1);
            this.btnRegister.setOnClickListener(eventAndroidViewViewOnClickListenerNull1);
            this.btnLogin.setOnClickListener(eventAndroidViewViewOnClickListenerNull1);
            this.ivPasswordToggle.setOnClickListener(eventAndroidViewViewOnClickListenerNull1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): login
        flag 2 (0x4L): event field 20
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): login.rememberPassword is false
        flag 5 (0x20L): login.rememberPassword is true
    flag mapping end*/
}
