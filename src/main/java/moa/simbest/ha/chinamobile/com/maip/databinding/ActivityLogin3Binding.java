/*
 * Declares the binding API for the activity_login3 layout, a variant with an account field, a
 * login button and a register text. It exposes seven views plus a bindable ClickHandler and
 * LoginInfo, with abstract setters left to the subclass and getters that return what was last
 * stored. The static inflate and bind methods load or wrap R.layout.activity_login3, falling back
 * to DataBindingUtil's default component.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.c.LoginInfo;

public abstract class ActivityLogin3Binding extends ViewDataBinding {

    /**
     * Assigned once in the constructor, in parameter order. The subclass attaches the click
     * listener to this view and to btnLogin.
     */
    public final TintTextView tvRegister;
    /**
     * Receives LoginInfo.account in the subclass.
     */
    public final EditText etAccount;
    public final LinearLayout keyboardViewPlace;
    public final TintButton btnLogin;
    public final LinearLayout loginLl;
    public final AppCompatImageView loginLogo;
    public final TextView tvImei;

    /**
     * Stored by the subclass's setEvent. getEvent returns it.
     */
    @Bindable
    protected ClickHandler event;
    /**
     * Stored by setLogin. Only its account value is copied into a view.
     */
    @Bindable
    protected LoginInfo login;

    protected ActivityLogin3Binding(Object _bindingComponent, View _root, int _localFieldCount,
        TintTextView tvRegister, EditText etAccount, LinearLayout keyboardViewPlace,
        TintButton btnLogin, LinearLayout loginLl, AppCompatImageView loginLogo, TextView tvImei) {
        // The subclass passes 1 here: one observable slot, used for the event.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRegister = tvRegister;
        this.etAccount = etAccount;
        this.keyboardViewPlace = keyboardViewPlace;
        this.btnLogin = btnLogin;
        this.loginLl = loginLl;
        this.loginLogo = loginLogo;
        this.tvImei = tvImei;
    }

    /* getters and abstract setters */
    public abstract void setEvent(@Nullable ClickHandler event);

    @Nullable
    public ClickHandler getEvent() {
        return event;
    }

    public abstract void setLogin(@Nullable LoginInfo login);

    @Nullable
    public LoginInfo getLogin() {
        return login;
    }

    /* static methods */
    public static ActivityLogin3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLogin3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to root or only takes layout
        // parameters from it.
        return ViewDataBinding.<ActivityLogin3Binding>inflateInternal(inflater, R.layout.activity_login3, root, attachToRoot, bindingComponent);
    }

    public static ActivityLogin3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLogin3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the result is not attached anywhere.
        return ViewDataBinding.<ActivityLogin3Binding>inflateInternal(inflater, R.layout.activity_login3, null, false, bindingComponent);
    }


    public static ActivityLogin3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLogin3Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes view is the root of an activity_login3 layout.
        return (ActivityLogin3Binding)bind(bindingComponent, view, R.layout.activity_login3);
    }
}
