/*
 * Holds typed references to the views of activity_trade_detail: four TextViews, a
 * CustomScrollView, an ImageView, two plain View fields named inAttatch and inSuggest, and five
 * LinearLayout containers. It also holds an optional ClickHandler in mEvent. Instances come from
 * inflate, which builds the layout, or from bind, which wraps a view that is already inflated.
 * Every overload routes to a ViewDataBinding helper with this layout id. The subclass implements
 * setEvent and passes the already cast views to the protected constructor, which stores each one
 * in a public final field.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;

public abstract class ActivityTradeDetailBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setEvent and read back by getEvent, so it stays null until a
     * handler is set.
     */
    @Bindable
    protected ClickHandler mEvent;
    @NonNull
    public final TextView attachmentNum;
    @NonNull
    public final CustomScrollView bmDetailScroll;
    @NonNull
    public final TextView historyNum;
    @NonNull
    public final ImageView imageView;
    /**
     * inAttatch and inSuggest are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View inAttatch;
    @NonNull
    public final View inSuggest;
    @NonNull
    public final LinearLayout llHip;
    @NonNull
    public final LinearLayout llLeg;
    @NonNull
    public final LinearLayout llNeck;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final LinearLayout llTummy;
    @NonNull
    public final TextView tvDemandCode;
    @NonNull
    public final TextView tvTitle;

    /**
     * The thirteen views arrive in alphabetical field order, not layout order. Each argument lands
     * in the field at the same position, so the subclass must supply every bindings entry in
     * exactly this position.
     */
    protected ActivityTradeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView attachmentNum, CustomScrollView bmDetailScroll, TextView historyNum, ImageView imageView, View inAttatch, View inSuggest, LinearLayout llHip, LinearLayout llLeg, LinearLayout llNeck, LinearLayout llTitle, LinearLayout llTummy, TextView tvDemandCode, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachmentNum = attachmentNum;
        this.bmDetailScroll = bmDetailScroll;
        this.historyNum = historyNum;
        this.imageView = imageView;
        this.inAttatch = inAttatch;
        this.inSuggest = inSuggest;
        this.llHip = llHip;
        this.llLeg = llLeg;
        this.llNeck = llNeck;
        this.llTitle = llTitle;
        this.llTummy = llTummy;
        this.tvDemandCode = tvDemandCode;
        this.tvTitle = tvTitle;
    }

    public abstract void setEvent(@Nullable ClickHandler event);

    @Nullable
    public ClickHandler getEvent() {
        return mEvent;
    }

    @NonNull
    public static ActivityTradeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component; the four-argument overload accepts a
        // custom one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTradeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root. With a null root, the
        // layout's root parameters are not resolved against a parent.
        return ViewDataBinding.<ActivityTradeDetailBinding>inflateInternal(inflater, R.layout.activity_trade_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTradeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false: the returned root is detached, and the caller must add
        // it to a hierarchy.
        return ViewDataBinding.<ActivityTradeDetailBinding>inflateInternal(inflater, R.layout.activity_trade_detail, null, false, component);
    }

    public static ActivityTradeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTradeDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The library result is cast to this type, so the view should be the root of an
        // activity_trade_detail tree.
        return (ActivityTradeDetailBinding)bind(component, view, R.layout.activity_trade_detail);
    }
}
