/*
 * Abstract data binding for the about-us layout: it holds twelve views as final fields and one
 * bindable ClickHandler whose setter a concrete subclass implements. The static inflate and bind
 * methods pass the layout resource to ViewDataBinding and cast the result to this type. Overloads
 * without a component use DataBindingUtil's default one, and those taking a component are
 * deprecated.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class AcivityAboutUsBinding extends ViewDataBinding {

    @NonNull
    public final TextView appName;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView serviceText;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final TextView updateText;

    @NonNull
    public final TextView contactText;

    @NonNull
    public final TextView feedbackText;

    @NonNull
    public final TextView appVersion;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final BGABadgeTextView rlBga;

    @NonNull
    public final TextView temp;

    /**
     * Written by the subclass's setEvent and read back by getEvent; it stays null until a handler
     * is set.
     */
    @Bindable
    protected ClickHandler mEvent;

    /**
     * The subclass must pass the views in parameter order, since each is stored under the field of
     * the same name with no type or null check; _localFieldCount is the number of observable slots
     * it registers.
     */
    protected AcivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView appName, ImageView appIcon, TextView serviceText, TextView privacyText,
        TextView agreementText, TextView updateText, TextView contactText, TextView feedbackText,
        TextView appVersion, TextView shareText, BGABadgeTextView rlBga, TextView temp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appName = appName;
        this.appIcon = appIcon;
        this.serviceText = serviceText;
        this.privacyText = privacyText;
        this.agreementText = agreementText;
        this.updateText = updateText;
        this.contactText = contactText;
        this.feedbackText = feedbackText;
        this.appVersion = appVersion;
        this.shareText = shareText;
        this.rlBga = rlBga;
        this.temp = temp;
    }

    public abstract void setEvent(@Nullable ClickHandler event);

    @Nullable
    public ClickHandler getEvent() {
        return mEvent;
    }

    @NonNull
    public static AcivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AcivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AcivityAboutUsBinding)ViewDataBinding.<AcivityAboutUsBinding>inflateInternal(inflater, R.layout.acivity_about_us, root, attachToRoot, component);
    }

    @NonNull
    public static AcivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches the result nowhere, so the caller adds the returned
        // root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AcivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (AcivityAboutUsBinding)ViewDataBinding.<AcivityAboutUsBinding>inflateInternal(inflater, R.layout.acivity_about_us, null, false, component);
    }

    @NonNull
    public static AcivityAboutUsBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated about-us layout; the binding wraps its
        // existing children rather than inflating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AcivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
        return (AcivityAboutUsBinding)bind(component, view, R.layout.acivity_about_us);
    }
}
