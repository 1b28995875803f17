/*
 * Declares the typed handle for a layout with two tab strips, two pagers, two lines, a bottom bar
 * and left and right layouts, plus a bindable click handler that subclasses apply through
 * setEvent. The constructor stores each view argument in the field of the same position, so a
 * subclass must pass the views in the declared order. The static inflate overloads inflate
 * activity_tab_vp_dict, and bind wraps an existing view. Those without a component use the default
 * component and delegate to the deprecated overloads.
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
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarLayout;

public abstract class ActivityTabVpDictBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final View line;
    @NonNull
    public final View lineAdd;
    @NonNull
    public final TabLayout tab;
    @NonNull
    public final TabLayout tabAdd;
    /**
     * A layout class from the app's ui package; the subclass fills it from the view with id
     * tab_menu.
     */
    @NonNull
    public final BottomBarLayout bottomBar;
    /**
     * The subclass fills this from tagged slot 3 and sets the click listener on it.
     */
    @NonNull
    public final TextView webContent;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final ViewPager viewPagerAdd;
    /**
     * Holds whatever FrameLayout the subclass passes. In the subclass this is slot 6, the view
     * with id webContent, not the layout root in slot 0 that getRoot returns.
     */
    @NonNull
    public final FrameLayout root;
    @Bindable
    protected ClickHandler mEvent;
    /**
     * _localFieldCount is the number of observable slots the base class tracks; the subclass
     * passes 1, for the handler.
     */
    protected ActivityTabVpDictBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , View line
        , View lineAdd
        , TabLayout tab
        , TabLayout tabAdd
        , BottomBarLayout bottomBar
        , TextView webContent
        , ViewPager viewPager
        , ViewPager viewPagerAdd
        , FrameLayout root
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.line = line;
        this.lineAdd = lineAdd;
        this.tab = tab;
        this.tabAdd = tabAdd;
        this.bottomBar = bottomBar;
        this.webContent = webContent;
        this.viewPager = viewPager;
        this.viewPagerAdd = viewPagerAdd;
        this.root = root;
    }
    /**
     * Abstract; the subclass registers the handler and requests a rebind.
     */
    public abstract void setEvent(@Nullable ClickHandler Event);
    @Nullable
    public ClickHandler getEvent() {
        return mEvent;
    }
    @NonNull
    public static ActivityTabVpDictBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTabVpDictBinding inflate(@NonNull LayoutInflater inflater
                ,  @Nullable Object component) {
        // The cast relies on activity_tab_vp_dict producing a binding of this type.
        return (ActivityTabVpDictBinding) ViewDataBinding.<ActivityTabVpDictBinding>inflateInternal(inflater, R.layout.activity_tab_vp_dict, null, false, component);
    }

    @NonNull
    public static ActivityTabVpDictBinding inflate(@NonNull LayoutInflater inflater
                , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTabVpDictBinding inflate(@NonNull LayoutInflater inflater
                , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityTabVpDictBinding) ViewDataBinding.<ActivityTabVpDictBinding>inflateInternal(inflater, R.layout.activity_tab_vp_dict,
                root, attachToRoot, component);
    }
    /**
     * Wraps a view that is already inflated, using the default component.
     */
    public static ActivityTabVpDictBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTabVpDictBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTabVpDictBinding)bind(component, view, R.layout.activity_tab_vp_dict);
    }
}
