/*
 * Declares the binding API for the activity_login2 layout. It exposes thirteen views and two
 * bindable variables: a ClickHandler for clicks and a LoginInfo whose values fill the form. The
 * concrete subclass supplies the views through the constructor and implements the abstract
 * setters. The getters only return what was last stored. The static inflate and bind methods load
 * or wrap R.layout.activity_login2, using DataBindingUtil's default component unless one is passed
 * in.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintTextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.c.LoginInfo;

public abstract class ActivityLogin2Binding extends ViewDataBinding {

    /**
     * The view fields are final and set once from the constructor arguments, in the same order as
     * its parameter list.
     */
    public final TintTextView tvRememberHint;
    /**
     * rbPrimary and rbSecondary are checked from opposite values of the same LoginInfo flag in the
     * subclass.
     */
    public final AppCompatRadioButton rbPrimary;
    public final AppCompatRadioButton rbSecondary;
    public final EditText etAccount;
    public final LinearLayout keyboardViewPlace;
    public final TintButton btnRegister;
    public final AppCompatImageView loginLogo;
    public final TextView loginTips;
    public final EditText etPassword;
    public final TintButton btnLogin;
    public final RadioGroup radioGroup;
    public final ImageView ivPasswordToggle;
    public final TextView tvImei;

    /**
     * Stored by the subclass's setEvent. getEvent returns it.
     */
    @Bindable
    protected ClickHandler event;
    /**
     * Stored by the subclass's setLogin. Its fields are copied into the views only when a binding
     * pass runs.
     */
    @Bindable
    protected LoginInfo login;

    protected ActivityLogin2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        TintTextView tvRememberHint, AppCompatRadioButton rbPrimary, AppCompatRadioButton rbSecondary,
        EditText etAccount, LinearLayout keyboardViewPlace, TintButton btnRegister,
        AppCompatImageView loginLogo, TextView loginTips, EditText etPassword, TintButton btnLogin,
        RadioGroup radioGroup, ImageView ivPasswordToggle, TextView tvImei) {
        // The subclass passes 1 here, one observable slot, which it uses for the event.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRememberHint = tvRememberHint;
        this.rbPrimary = rbPrimary;
        this.rbSecondary = rbSecondary;
        this.etAccount = etAccount;
        this.keyboardViewPlace = keyboardViewPlace;
        this.btnRegister = btnRegister;
        this.loginLogo = loginLogo;
        this.loginTips = loginTips;
        this.etPassword = etPassword;
        this.btnLogin = btnLogin;
        this.radioGroup = radioGroup;
        this.ivPasswordToggle = ivPasswordToggle;
        this.tvImei = tvImei;
    }

    /* getters and abstract setters */
    public abstract void setEvent(@Nullable ClickHandler event);

    @Nullable
    public ClickHandler getEvent() {
        return event;
    }

    /**
     * The subclass sets a dirty bit and requests a rebind, so the views update on the next pass
     * rather than at once.
     */
    public abstract void setLogin(@Nullable LoginInfo login);

    @Nullable
    public LoginInfo getLogin() {
        return login;
    }

    /* static methods */
    public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to root or only takes layout
        // parameters from it.
        return ViewDataBinding.<ActivityLogin2Binding>inflateInternal(inflater, R.layout.activity_login2, root, attachToRoot, bindingComponent);
    }

    public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the result is not attached anywhere.
        return ViewDataBinding.<ActivityLogin2Binding>inflateInternal(inflater, R.layout.activity_login2, null, false, bindingComponent);
    }


    public static ActivityLogin2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLogin2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes view is the root of an activity_login2 layout.
        return (ActivityLogin2Binding)bind(bindingComponent, view, R.layout.activity_login2);
    }
}
