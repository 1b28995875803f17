/*
 * Abstract data binding for the account login layout: it holds the layout's views as final fields
 * and two bindable variables, a LoginInfo and a ClickHandler, whose setters a concrete subclass
 * implements. The static inflate and bind methods pass the layout resource to ViewDataBinding and
 * cast the result to this type. Overloads without a component argument use DataBindingUtil's
 * default component, and the ones taking a component are deprecated.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintButton;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.c.LoginInfo;

public abstract class AccountLoginLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout agreementLayout;

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final EditText accountEdit;

    @NonNull
    public final AppCompatCheckBox agreementCheck;

    @NonNull
    public final TintButton loginButton;

    @NonNull
    public final TextView loginTips;

    @NonNull
    public final EditText passwordEdit;

    @NonNull
    public final ImageView clearIcon;

    /**
     * Written by the subclass's setLogin and returned by getLogin; it stays null until a login is
     * set.
     */
    @Bindable
    protected LoginInfo mLogin;

    /**
     * Written by the subclass's setEvent and read back by getEvent.
     */
    @Bindable
    protected ClickHandler mEvent;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. The views must
     * arrive in parameter order, because each is stored under the field of the same name without
     * any check.
     */
    protected AccountLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout agreementLayout, TextView agreementText, EditText accountEdit,
        AppCompatCheckBox agreementCheck, TintButton loginButton, TextView loginTips,
        EditText passwordEdit, ImageView clearIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementLayout = agreementLayout;
        this.agreementText = agreementText;
        this.accountEdit = accountEdit;
        this.agreementCheck = agreementCheck;
        this.loginButton = loginButton;
        this.loginTips = loginTips;
        this.passwordEdit = passwordEdit;
        this.clearIcon = clearIcon;
    }

    public abstract void setLogin(@Nullable LoginInfo login);

    @Nullable
    public LoginInfo getLogin() {
        return mLogin;
    }

    public abstract void setEvent(@Nullable ClickHandler event);

    @Nullable
    public ClickHandler getEvent() {
        return mEvent;
    }

    @NonNull
    public static AccountLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AccountLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AccountLoginLayoutBinding)ViewDataBinding.<AccountLoginLayoutBinding>inflateInternal(inflater, R.layout.account_login_layout, root, attachToRoot, component);
    }

    @NonNull
    public static AccountLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches the result nowhere, so the caller adds the returned
        // root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AccountLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (AccountLoginLayoutBinding)ViewDataBinding.<AccountLoginLayoutBinding>inflateInternal(inflater, R.layout.account_login_layout, null, false, component);
    }

    @NonNull
    public static AccountLoginLayoutBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated account login layout; the binding wraps
        // its existing children instead of inflating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AccountLoginLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (AccountLoginLayoutBinding)bind(component, view, R.layout.account_login_layout);
    }
}
