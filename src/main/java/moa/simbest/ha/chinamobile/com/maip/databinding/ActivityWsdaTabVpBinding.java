/*
 * Declares the typed view fields and the bindable ClickHandler for the tab-and-pager layout,
 * together with the static factories that build a binding for it. inflate creates the view tree
 * from R.layout.activity_wsda_tab_vp, and bind wraps a tree that already exists. Both go through
 * ViewDataBinding with the default DataBindingComponent unless a component is passed. The
 * constructor only stores views that a subclass such as ActivityWsdaTabVpBindingImpl has already
 * located, and that subclass supplies setEvent and the listener wiring.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView;

public abstract class ActivityWsdaTabVpBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final AppCompatButton prevButton;
    @NonNull
    public final AppCompatButton nextButton;
    @NonNull
    public final EditText numberEdit;
    @NonNull
    public final EditText titleEdit;
    @NonNull
    public final ImageView numberIcon;
    @NonNull
    public final ImageView titleIcon;
    @NonNull
    public final ImageView yearIcon;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final SelectableTextView tabLeftText;
    @NonNull
    public final SelectableTextView tabRightText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView yearText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final ViewPager viewPager;
    // variables
    @Bindable
    protected ClickHandler event;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to track. Each view
     * argument is assigned to the field of the same name.
     */
    protected ActivityWsdaTabVpBinding(Object _bindingComponent,
                                       View _root, int _localFieldCount, LinearLayout topLayout,
                                       AppCompatButton prevButton, AppCompatButton nextButton, EditText numberEdit,
                                       EditText titleEdit, ImageView numberIcon, ImageView titleIcon,
                                       ImageView yearIcon, LinearLayout searchLayout, View dividerLine,
                                       LinearLayout listLayout, TabLayout tabLayout, TextView hintText,
                                       TextView numberText, TextView timeText, SelectableTextView tabLeftText,
                                       SelectableTextView tabRightText, TextView titleText,
                                       TextView yearText, TextView detailText, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.numberEdit = numberEdit;
        this.titleEdit = titleEdit;
        this.numberIcon = numberIcon;
        this.titleIcon = titleIcon;
        this.yearIcon = yearIcon;
        this.searchLayout = searchLayout;
        this.dividerLine = dividerLine;
        this.listLayout = listLayout;
        this.tabLayout = tabLayout;
        this.hintText = hintText;
        this.numberText = numberText;
        this.timeText = timeText;
        this.tabLeftText = tabLeftText;
        this.tabRightText = tabRightText;
        this.titleText = titleText;
        this.yearText = yearText;
        this.detailText = detailText;
        this.viewPager = viewPager;
    }

    /**
     * The concrete binding implements this: it stores the handler in event, registers it for
     * change tracking and queues a rebind.
     */
    public abstract void setEvent(@Nullable ClickHandler Event);

    /**
     * Returns null until setEvent has been called.
     */
    @Nullable
    public ClickHandler getEvent() {
        return event;
    }

    /**
     * Uses DataBindingUtil's default component. When attachToRoot is true the new tree is added to
     * root; when false, root only supplies layout parameters.
     */
    @NonNull
    public static ActivityWsdaTabVpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the given component to inflateInternal, which inflates the fixed layout and returns
     * the binding created for it.
     */
    @NonNull
    @Deprecated
    public static ActivityWsdaTabVpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWsdaTabVpBinding>inflateInternal(inflater, R.layout.activity_wsda_tab_vp, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view has no container layout parameters until it is
     * attached.
     */
    @NonNull
    public static ActivityWsdaTabVpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWsdaTabVpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWsdaTabVpBinding>inflateInternal(inflater, R.layout.activity_wsda_tab_vp, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_wsda_tab_vp; the view must be that layout's
     * root.
     */
    public static ActivityWsdaTabVpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the given component and this layout id to ViewDataBinding.bind and casts the result
     * to this type.
     */
    @Deprecated
    public static ActivityWsdaTabVpBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWsdaTabVpBinding) bind(component, view, R.layout.activity_wsda_tab_vp);
    }
}
