/*
 * Holds typed references to the views of the activity_tab_vp_new layout: a content LinearLayout, a
 * TabLayout, a TintToolbar, the tvEdit TextView and a ViewPager. It also holds an optional
 * ClickHandler in mEvent. Callers get an instance from inflate, which builds the layout, or from
 * bind, which wraps a view that is already inflated. Every overload ends in a ViewDataBinding
 * helper called with this layout id. The concrete subclass implements setEvent and passes the
 * already cast views to the protected constructor, which stores each one in a public final field.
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

import com.bilibili.magicasakura.widgets.TintToolbar;
import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityTabVpNewBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setEvent and read back by getEvent, so it stays null until a
     * handler is set.
     */
    @Bindable
    protected ClickHandler mEvent;
    @NonNull
    public final LinearLayout layContent;
    @NonNull
    public final TabLayout tab;
    @NonNull
    public final TintToolbar toolbar;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final ViewPager vp;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. Each view argument
     * is assigned to the field at the same position, so the subclass must pass them in exactly
     * this order.
     */
    protected ActivityTabVpNewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layContent, TabLayout tab, TintToolbar toolbar, TextView tvEdit, ViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layContent = layContent;
        this.tab = tab;
        this.toolbar = toolbar;
        this.tvEdit = tvEdit;
        this.vp = vp;
    }

    public abstract void setEvent(@Nullable ClickHandler event);

    @Nullable
    public ClickHandler getEvent() {
        return mEvent;
    }

    @NonNull
    public static ActivityTabVpNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload lets a caller pass its
        // own component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTabVpNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root. With a null root, the
        // layout's root parameters are not resolved against any parent.
        return ViewDataBinding.<ActivityTabVpNewBinding>inflateInternal(inflater, R.layout.activity_tab_vp_new, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTabVpNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTabVpNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root is detached and
        // the caller must add it to a hierarchy.
        return ViewDataBinding.<ActivityTabVpNewBinding>inflateInternal(inflater, R.layout.activity_tab_vp_new, null, false, component);
    }

    public static ActivityTabVpNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTabVpNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The library result is cast to this type, so the view should be the root of an
        // activity_tab_vp_new tree.
        return (ActivityTabVpNewBinding)bind(component, view, R.layout.activity_tab_vp_new);
    }
}
