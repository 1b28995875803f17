/*
 * Declares the typed handle for the tab and pager layout, with nine view fields and a bindable
 * click handler that subclasses apply through setEvent. The constructor stores each view argument
 * in its field, so the views and their order come entirely from the subclass. The static inflate
 * overloads inflate activity_tab_vp, and the bind overloads wrap an existing view. Those without a
 * component supply the default one and delegate to the deprecated overloads that take it.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class ActivityTabVpBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View line;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView actionText;
    /** The names one screen uses for container, actionText and line; they hold the same views. */
    @NonNull
    public final LinearLayout layContent;
    @NonNull
    public final TextView layError;
    @NonNull
    public final View tabDivider;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Bindable, so the handler has a property id that notifyPropertyChanged can report; getEvent
     * reads the field directly.
     */
    @Bindable
    protected ClickHandler mEvent;
    /**
     * The parameter order differs from the order of the field declarations: viewPager comes before
     * the three alternate names, which come last. A subclass must follow the parameter order, not
     * the field order.
     */
    protected ActivityTabVpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout fragmentContainer
        , LinearLayout container
        , View line
        , TabLayout tabLayout
        , TextView actionText
        , ViewPager viewPager
        , LinearLayout layContent
        , TextView layError
        , View tabDivider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.container = container;
        this.line = line;
        this.tabLayout = tabLayout;
        this.actionText = actionText;
        this.viewPager = viewPager;
        this.layContent = layContent;
        this.layError = layError;
        this.tabDivider = tabDivider;
    }
    /**
     * Abstract, so each layout subclass decides how the handler reaches its views.
     */
    public abstract void setEvent(@Nullable ClickHandler Event);
    @Nullable
    public ClickHandler getEvent() {
        return mEvent;
    }
    @NonNull
    public static ActivityTabVpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTabVpBinding inflate(@NonNull LayoutInflater inflater
                ,  @Nullable Object component) {
        // inflateInternal inflates activity_tab_vp and returns its binding; the cast relies on
        // that layout having this binding type.
        return (ActivityTabVpBinding) ViewDataBinding.<ActivityTabVpBinding>inflateInternal(inflater, R.layout.activity_tab_vp, null, false, component);
    }

    @NonNull
    public static ActivityTabVpBinding inflate(@NonNull LayoutInflater inflater
                , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTabVpBinding inflate(@NonNull LayoutInflater inflater
                , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityTabVpBinding) ViewDataBinding.<ActivityTabVpBinding>inflateInternal(inflater, R.layout.activity_tab_vp,
                root, attachToRoot, component);
    }
    /**
     * For a view inflated elsewhere; passes the layout id so that the binding for activity_tab_vp
     * is the one looked up.
     */
    public static ActivityTabVpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTabVpBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTabVpBinding)bind(component, view, R.layout.activity_tab_vp);
    }
}
