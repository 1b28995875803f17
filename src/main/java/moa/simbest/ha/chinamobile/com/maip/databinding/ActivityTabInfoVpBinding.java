/*
 * Declares the typed handle for the tabbed info layout: six views held as final fields, plus a
 * bindable click handler that subclasses apply through setEvent. The static inflate overloads
 * inflate activity_tab_info_vp and return its binding, while bind wraps a view that already
 * exists. The overloads without a component fill in the default component from DataBindingUtil and
 * delegate to the deprecated overloads that take one.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityTabInfoVpBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout moreInfoLayout;
    @NonNull
    public final View line;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Marked bindable so it gets a property id; subclasses write it in setEvent, and getEvent
     * reads it directly.
     */
    @Bindable
    protected ClickHandler mEvent;
    /**
     * _localFieldCount sets how many observable slots the base class tracks. Each view argument is
     * stored as given, so a subclass must pass the views in exactly this order.
     */
    protected ActivityTabInfoVpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , LinearLayout moreInfoLayout
        , View line
        , TabLayout tabLayout
        , TextView actionText
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.moreInfoLayout = moreInfoLayout;
        this.line = line;
        this.tabLayout = tabLayout;
        this.actionText = actionText;
        this.viewPager = viewPager;
    }
    /**
     * Abstract, so each layout's subclass decides how the handler reaches its views.
     */
    public abstract void setEvent(@Nullable ClickHandler Event);
    @Nullable
    public ClickHandler getEvent() {
        return mEvent;
    }
    @NonNull
    public static ActivityTabInfoVpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTabInfoVpBinding inflate(@NonNull LayoutInflater inflater
                ,  @Nullable Object component) {
        // The cast relies on activity_tab_info_vp producing a binding of this type.
        return (ActivityTabInfoVpBinding) ViewDataBinding.<ActivityTabInfoVpBinding>inflateInternal(inflater, R.layout.activity_tab_info_vp, null, false, component);
    }

    @NonNull
    public static ActivityTabInfoVpBinding inflate(@NonNull LayoutInflater inflater
                , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTabInfoVpBinding inflate(@NonNull LayoutInflater inflater
                , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityTabInfoVpBinding) ViewDataBinding.<ActivityTabInfoVpBinding>inflateInternal(inflater, R.layout.activity_tab_info_vp,
                root, attachToRoot, component);
    }
    /**
     * Wraps an already inflated view, passing the layout id so that the binding for
     * activity_tab_info_vp is the one built.
     */
    public static ActivityTabInfoVpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTabInfoVpBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTabInfoVpBinding)bind(component, view, R.layout.activity_tab_info_vp);
    }
}
