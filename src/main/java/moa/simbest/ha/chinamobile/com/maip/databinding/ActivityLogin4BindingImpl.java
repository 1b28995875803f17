/*
 * Concrete binding for activity_login4 that finds its views, tracks which inputs changed, and
 * copies them into the views. The constructor maps the tree into nine slots and schedules a first
 * full bind. Setters and observed-field callbacks each OR a bit into mDirtyFlags and request a
 * rebind. executeBindings then takes those bits and updates only the views whose masks match. It
 * also passes login and event to the included account layout, whose pending work runs at the end
 * of each pass.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ActivityLogin4BindingImpl extends ActivityLogin4Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all; slot 1, the inner LinearLayout, holds the included
        // account_login_layout, whose binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"account_login_layout"},
            new int[] {5},
            new int[] {R.layout.account_login_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_logo, 6);
        sViewsWithIds.put(R.id.tv_imei, 7);
        sViewsWithIds.put(R.id.keyboardViewPlace, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityLogin4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLogin4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow parameter order: tvForgotPassword is slot 4 and tvLogin slot
        // 3, so these indices must stay in step with mapBindings. Two local fields are reserved,
        // matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[2]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[4]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (moa.simbest.ha.chinamobile.com.maip.databinding.AccountLoginLayoutBinding) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.tvRegister.setTag(null);
        this.tvForgotPassword.setTag(null);
        this.tvLogin.setTag(null);
        setContainedBinding(this.accountLoginLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask in executeBindings (0x14, 0x1a, 0x12), so the next
                // pass rebinds all views; plain assignment drops any earlier bits.
                mDirtyFlags = 0x10L;
        }
        accountLoginLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (accountLoginLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller can tell this layout has no such variable; 18
        // pairs with notifyPropertyChanged(18) in setLogin and 14 with setEvent.
        if (18 == variableId) {
            setLogin((moa.simbest.ha.chinamobile.com.maip.c.LoginInfo) variable);
        }
        else if (14 == variableId) {
            setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogin(@Nullable moa.simbest.ha.chinamobile.com.maip.c.LoginInfo Login) {
        this.mLogin = Login;
        synchronized(this) {
            // Bit 0x4 matches only mask 0x14, so tvForgotPassword visibility and the included
            // login are redone while the click listeners are left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        // Slot 1 observation moves from the previous handler to this one, so that handler's field
        // changes reach onChangeEvent.
        updateRegistration(1, Event);
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x2 matches masks 0x1a and 0x12: listeners are re-read and the included binding
            // gets the new handler, but visibility is not touched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        accountLoginLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginType3((moa.simbest.ha.chinamobile.com.maip.databinding.AccountLoginLayoutBinding) object, fieldId);
            case 1 :
                return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginType3(moa.simbest.ha.chinamobile.com.maip.databinding.AccountLoginLayoutBinding LoginType3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in none of the masks in executeBindings, so such a change only
                    // leads to executeBindingsOn running the included binding's own work.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
        // fieldId 0 is treated like a new handler (0x2); fieldId 20 sets 0x8, which matches only
        // mask 0x1a, so just the three click listeners are re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a setter during this pass stay for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loginAgreed = false;
        moa.simbest.ha.chinamobile.com.maip.c.LoginInfo login = mLogin;
        android.view.View.OnClickListener eventClickListener = null;
        moa.simbest.ha.chinamobile.com.maip.c.ClickHandler event = mEvent;
        int loginAgreedViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x14L) != 0) {



                // A null login leaves loginAgreed false, so tvForgotPassword becomes GONE; a login
                // whose agreed is true gives VISIBLE.
                if (login != null) {
                    // read login.agreed
                    loginAgreed = login.agreed;
                }
            if((dirtyFlags & 0x14L) != 0) {
                if(loginAgreed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read login.agreed ? View.VISIBLE : View.GONE
                loginAgreedViewVISIBLEViewGONE = ((loginAgreed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                // With a null handler the listener stays null, and the three text views then lose
                // any earlier click listener.
                if (event != null) {
                    // read event.clickListener
                    eventClickListener = event.getClickListener();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.tvRegister.setOnClickListener(eventClickListener);
            this.tvForgotPassword.setOnClickListener(eventClickListener);
            this.tvLogin.setOnClickListener(eventClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.tvForgotPassword.setVisibility(loginAgreedViewVISIBLEViewGONE);
            this.accountLoginLayout.setLogin(login);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.accountLoginLayout.setEvent(event);
        }
        // This runs after the values are pushed down, so the included binding binds the new login
        // and event in this same pass.
        executeBindingsOn(accountLoginLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountLoginLayout
        flag 1 (0x2L): event
        flag 2 (0x4L): login
        flag 3 (0x8L): event.clickListener
        flag 4 (0x10L): null
        flag 5 (0x20L): login.agreed ? View.VISIBLE : View.GONE
        flag 6 (0x40L): login.agreed ? View.VISIBLE : View.GONE
    flag mapping end*/
}
