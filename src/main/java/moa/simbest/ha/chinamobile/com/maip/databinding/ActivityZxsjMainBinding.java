/*
 * Abstract binding for the main layout, which holds a ViewPager and four bottom-bar items. It
 * exposes these views as final fields set by the constructor, plus one bindable ClickHandler. The
 * inflate overloads create the tree from R.layout.activity_zxsj_main and the bind overloads wrap
 * an existing one. Each goes through ViewDataBinding with the default component unless one is
 * given. ActivityZxsjMainBindingImpl supplies setEvent and the binding pass.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem2;
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarLayout2;

public abstract class ActivityZxsjMainBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager contentPager;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final BottomBarLayout2 tabMenu;
    @NonNull
    public final BottomBarItem2 chatTab;
    @NonNull
    public final BottomBarItem2 homeTab;
    @NonNull
    public final BottomBarItem2 mineTab;
    @NonNull
    public final BottomBarItem2 docTab;
    // variables
    @Bindable
    protected ClickHandler event;

    /**
     * Stores the views that the subclass located. _localFieldCount goes to ViewDataBinding as the
     * number of observable slots, and ActivityZxsjMainBindingImpl passes 1.
     */
    protected ActivityZxsjMainBinding(Object _bindingComponent,
                                      View _root, int _localFieldCount, ViewPager contentPager,
                                      LinearLayout rootLayout, BottomBarLayout2 tabMenu,
                                      BottomBarItem2 chatTab, BottomBarItem2 homeTab,
                                      BottomBarItem2 mineTab, BottomBarItem2 docTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentPager = contentPager;
        this.rootLayout = rootLayout;
        this.tabMenu = tabMenu;
        this.chatTab = chatTab;
        this.homeTab = homeTab;
        this.mineTab = mineTab;
        this.docTab = docTab;
    }

    /**
     * The subclass implements this by writing the event field that getEvent reads.
     */
    public abstract void setEvent(@Nullable ClickHandler Event);

    /**
     * Returns null until a handler has been set.
     */
    @Nullable
    public ClickHandler getEvent() {
        return event;
    }

    /**
     * Uses the default component. With attachToRoot false, root only provides layout parameters
     * and the tree is not added to it.
     */
    @NonNull
    public static ActivityZxsjMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the given component to inflateInternal for this layout.
     */
    @NonNull
    @Deprecated
    public static ActivityZxsjMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityZxsjMainBinding>inflateInternal(inflater, R.layout.activity_zxsj_main, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent container, so the root has no container layout parameters yet.
     */
    @NonNull
    public static ActivityZxsjMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityZxsjMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityZxsjMainBinding>inflateInternal(inflater, R.layout.activity_zxsj_main, null, false, component);
    }

    /**
     * The view must be the root of a tree inflated from activity_zxsj_main.
     */
    public static ActivityZxsjMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of ViewDataBinding.bind for this layout id to this type.
     */
    @Deprecated
    public static ActivityZxsjMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityZxsjMainBinding) bind(component, view, R.layout.activity_zxsj_main);
    }
}
