/*
 * Concrete binding for the login layout that pushes LoginInfo fields into two edit texts and a
 * check box, and puts one ClickHandler's listener on three views. Setters and change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later copies and clears those
 * bits under the lock and updates only the views whose bits are set. The ClickHandler is watched
 * through observable slot 0, while LoginInfo changes are seen only through setLogin.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.c.LoginInfo;

public class AccountLoginLayoutBindingImpl extends AccountLoginLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 7 and 8 belong to views that have ids but no binding expressions; mapBindings
        // places the other bound views by the indices in their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_tips, 7);
        sViewsWithIds.put(R.id.agreementLl, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AccountLoginLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 9 covers indices 0 to 8, and index 0 holds the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AccountLoginLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (com.bilibili.magicasakura.widgets.TintButton) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.agreementText.setTag(null);
        this.accountEdit.setTag(null);
        this.agreementCheck.setTag(null);
        this.loginButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordEdit.setTag(null);
        this.clearIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks that executeBindings checks (0xa and 0xd), so the next pass
                // updates every bound view; this also replaces the all-ones field initializer.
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
        // Dispatches by variable id; an unknown id returns false, and a value of the wrong type
        // throws ClassCastException from the cast.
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

    public void setLogin(@Nullable LoginInfo Login) {
        // LoginInfo is not observable, so no registration is made and only bit 0x2 marks it; later
        // edits to its fields show only after another setLogin or invalidateAll.
        this.mLogin = Login;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setEvent(@Nullable ClickHandler Event) {
        // Moves the slot-0 listener from the previous handler to the new one, so a later
        // setClickListener on the new handler reaches onFieldChange; null just unregisters.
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
        // Id 0 is what notifyChange sends when every property changed, so it is treated like
        // setting a new handler.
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
        // Copy and clear under the lock so that a change arriving during this pass sets fresh bits
        // and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loginRememberPassword = false;
        java.lang.String loginAccount = null;
        LoginInfo login = mLogin;
        java.lang.String loginPassword = null;
        android.view.View.OnClickListener eventClickListener = null;
        ClickHandler event = mEvent;

        // 0xa is login (0x2) or full invalidate (0x8). For example, setEvent alone sets 0x1, and
        // 0x1 & 0xa = 0, so the text fields and the check box are left untouched.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null login the locals keep null and false, so both fields are cleared and
                // the box is unchecked.
                if (login != null) {
                    // read login.rememberPassword
                    loginRememberPassword = login.rememberPassword;
                    // read login.account
                    loginAccount = login.account;
                    // read login.password
                    loginPassword = login.password;
                }
        }
        // 0xd joins event (0x1), event.clickListener (0x4) and full invalidate (0x8), so either a
        // new handler or a new listener on the same handler is re-read.
        if ((dirtyFlags & 0xdL) != 0) {



                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // A null handler or listener sets null here, which removes any earlier click handling
            // from these views.
            this.agreementText.setOnClickListener(eventClickListener);
            this.loginButton.setOnClickListener(eventClickListener);
            this.clearIcon.setOnClickListener(eventClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountEdit, loginAccount);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreementCheck, loginRememberPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, loginPassword);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): login
        flag 2 (0x4L): event.clickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
