/*
 * Abstract data binding for the base submit layout: it holds thirteen views, among them a scroll
 * view, a recycler and an edit text, as final fields, plus one bindable ClickHandler set by a
 * concrete subclass. Static inflate and bind methods pass the layout resource to ViewDataBinding
 * and cast the result to this type. Overloads without a component use DataBindingUtil's default
 * one, and those taking a component are deprecated.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class AcivityBaseSubmitBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final EditText suggestEdit;

    @NonNull
    public final ImageView usefulImage;

    @NonNull
    public final RecyclerView optionsRecycler;

    @NonNull
    public final RelativeLayout rlSubmit;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView scmText;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final NestedScrollView submitRootScrollview;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView usefulText;

    /**
     * Written by the subclass's setEvent and read back by getEvent; it stays null until a handler
     * is set.
     */
    @Bindable
    protected ClickHandler mEvent;

    /**
     * The subclass must pass the views in parameter order, since each is stored under the field of
     * the same name without any check; _localFieldCount is the number of observable slots it
     * registers.
     */
    protected AcivityBaseSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout headerLayout, TextView titleText, View divider, EditText suggestEdit,
        ImageView usefulImage, RecyclerView optionsRecycler, RelativeLayout rlSubmit,
        LinearLayout footerLayout, TextView scmText, LinearLayout bottomLayout,
        NestedScrollView submitRootScrollview, TextView submitButton, TextView usefulText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.suggestEdit = suggestEdit;
        this.usefulImage = usefulImage;
        this.optionsRecycler = optionsRecycler;
        this.rlSubmit = rlSubmit;
        this.footerLayout = footerLayout;
        this.scmText = scmText;
        this.bottomLayout = bottomLayout;
        this.submitRootScrollview = submitRootScrollview;
        this.submitButton = submitButton;
        this.usefulText = usefulText;
    }

    public abstract void setEvent(@Nullable ClickHandler event);

    @Nullable
    public ClickHandler getEvent() {
        return mEvent;
    }

    @NonNull
    public static AcivityBaseSubmitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AcivityBaseSubmitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AcivityBaseSubmitBinding)ViewDataBinding.<AcivityBaseSubmitBinding>inflateInternal(inflater, R.layout.acivity_base_submit, root, attachToRoot, component);
    }

    @NonNull
    public static AcivityBaseSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and attaches the result nowhere, so the caller adds the root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AcivityBaseSubmitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the attaching overload with a null root and attachToRoot false.
        return (AcivityBaseSubmitBinding)ViewDataBinding.<AcivityBaseSubmitBinding>inflateInternal(inflater, R.layout.acivity_base_submit, null, false, component);
    }

    @NonNull
    public static AcivityBaseSubmitBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated base submit layout; the binding wraps
        // its existing children instead of inflating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AcivityBaseSubmitBinding bind(@NonNull View view, @Nullable Object component) {
        return (AcivityBaseSubmitBinding)bind(component, view, R.layout.acivity_base_submit);
    }
}
