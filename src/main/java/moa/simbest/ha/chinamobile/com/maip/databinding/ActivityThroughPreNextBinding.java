/*
 * Gives typed access to the TabLayout and ViewPager of activity_through_pre_next and holds an
 * optional ClickHandler in mEvent. inflate builds the layout and bind wraps an existing view, both
 * through ViewDataBinding helpers called with this layout id. The subclass implements setEvent and
 * passes the two views to the protected constructor.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityThroughPreNextBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setEvent and read back by getEvent, so it stays null until a
     * handler is set.
     */
    @Bindable
    protected ClickHandler mEvent;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * tabLayout and viewPager are stored in the order they arrive, so the subclass must pass them
     * in this order.
     */
    protected ActivityThroughPreNextBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setEvent(@Nullable ClickHandler event);

    @Nullable
    public ClickHandler getEvent() {
        return mEvent;
    }

    @NonNull
    public static ActivityThroughPreNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload lets a caller pass its
        // own component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityThroughPreNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root before it is returned.
        return ViewDataBinding.<ActivityThroughPreNextBinding>inflateInternal(inflater, R.layout.activity_through_pre_next, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityThroughPreNextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityThroughPreNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root comes back detached, and the caller must
        // add it to a hierarchy.
        return ViewDataBinding.<ActivityThroughPreNextBinding>inflateInternal(inflater, R.layout.activity_through_pre_next, null, false, component);
    }

    public static ActivityThroughPreNextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityThroughPreNextBinding bind(@NonNull View view, @Nullable Object component) {
        // The library result is cast to this type, so the view should be the root of an
        // activity_through_pre_next tree.
        return (ActivityThroughPreNextBinding)bind(component, view, R.layout.activity_through_pre_next);
    }
}
