/*
 * Holds typed references to the views of activity_through_detail: a CustomScrollView, two plain
 * View fields named inAttatch and inSuggest, and four LinearLayout containers. It also holds an
 * optional ClickHandler in mEvent. Instances come from inflate, which builds the layout, or from
 * bind, which wraps a view that is already inflated. Every overload routes to a ViewDataBinding
 * helper with this layout id. The subclass implements setEvent and passes the already cast views
 * to the protected constructor, which stores each one in a public final field.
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

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;

public abstract class ActivityThroughDetailBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setEvent and read back by getEvent, so it stays null until a
     * handler is set.
     */
    @Bindable
    protected ClickHandler mEvent;
    @NonNull
    public final CustomScrollView bmDetailScroll;
    /**
     * inAttatch and inSuggest are typed as plain View, so callers can only use View methods on
     * them without a cast.
     */
    @NonNull
    public final View inAttatch;
    @NonNull
    public final View inSuggest;
    @NonNull
    public final LinearLayout llChest;
    @NonNull
    public final LinearLayout llCurrentPersonList;
    @NonNull
    public final LinearLayout llCurrentPersonListContent;
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Each view argument is assigned to the field at the same position, so the subclass must pass
     * its bindings array entries in exactly this order.
     */
    protected ActivityThroughDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomScrollView bmDetailScroll, View inAttatch, View inSuggest, LinearLayout llChest, LinearLayout llCurrentPersonList, LinearLayout llCurrentPersonListContent, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bmDetailScroll = bmDetailScroll;
        this.inAttatch = inAttatch;
        this.inSuggest = inSuggest;
        this.llChest = llChest;
        this.llCurrentPersonList = llCurrentPersonList;
        this.llCurrentPersonListContent = llCurrentPersonListContent;
        this.contentLayout = contentLayout;
    }

    public abstract void setEvent(@Nullable ClickHandler event);

    @Nullable
    public ClickHandler getEvent() {
        return mEvent;
    }

    @NonNull
    public static ActivityThroughDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component; the four-argument overload accepts a
        // custom one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityThroughDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root. With a null root, the
        // layout's root parameters are not resolved against a parent.
        return ViewDataBinding.<ActivityThroughDetailBinding>inflateInternal(inflater, R.layout.activity_through_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityThroughDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityThroughDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a hierarchy.
        return ViewDataBinding.<ActivityThroughDetailBinding>inflateInternal(inflater, R.layout.activity_through_detail, null, false, component);
    }

    public static ActivityThroughDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityThroughDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The library result is cast to this type, so the view should be the root of an
        // activity_through_detail tree.
        return (ActivityThroughDetailBinding)bind(component, view, R.layout.activity_through_detail);
    }
}
