/*
 * Declares typed handles for ten views of one layout and a bindable click-handler property, plus
 * static entry points that inflate or bind that layout. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads that take one. Each path ends in
 * inflateInternal or bind with the same layout id, and casts the result to this type. The concrete
 * subclass implements setEvent and must keep mEvent in step so that getEvent returns the current
 * handler.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

public abstract class ActivityUrmpSearchBudget2Binding extends ViewDataBinding {
    /**
     * Holds the handler last given to setEvent, or null before any handler is set.
     */
    @Bindable
    protected moa.simbest.ha.chinamobile.com.maip.c.ClickHandler mEvent;
    protected ActivityUrmpSearchBudget2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardSearch
        , android.widget.ImageView imgSearch
        , android.widget.EditText editSearch
        , androidx.recyclerview.widget.RecyclerView popRcvList
        , androidx.recyclerview.widget.RecyclerView rcvList
        , android.widget.TextView tvRight
        , com.bilibili.magicasakura.widgets.TintToolbar toolbar
        , android.widget.TextView tvOk
        , android.widget.TextView tvNodata
        , android.widget.RelativeLayout vBottom
        ) {
        // The view arguments are stored in parameter order, so a caller that swaps two views of
        // the same type compiles but binds the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardSearch = cardSearch;
        this.imgSearch = imgSearch;
        this.editSearch = editSearch;
        this.popRcvList = popRcvList;
        this.rcvList = rcvList;
        this.tvRight = tvRight;
        this.toolbar = toolbar;
        this.tvOk = tvOk;
        this.tvNodata = tvNodata;
        this.vBottom = vBottom;
    }
    /**
     * Implementations must store the handler in mEvent; otherwise getEvent keeps returning the old
     * value.
     */
    public abstract void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event);
    @Nullable
    public moa.simbest.ha.chinamobile.com.maip.c.ClickHandler getEvent() {
        return mEvent;
    }
    @NonNull
    public final androidx.cardview.widget.CardView cardSearch;
    @NonNull
    public final android.widget.ImageView imgSearch;
    @NonNull
    public final android.widget.EditText editSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView popRcvList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvList;
    @NonNull
    public final android.widget.TextView tvRight;
    @NonNull
    public final com.bilibili.magicasakura.widgets.TintToolbar toolbar;
    @NonNull
    public final android.widget.TextView tvOk;
    @NonNull
    public final android.widget.TextView tvNodata;
    @NonNull
    public final android.widget.RelativeLayout vBottom;
    /**
     * When attachToRoot is false, root only supplies layout parameters and the inflated view stays
     * detached.
     */
    @NonNull
    public static ActivityUrmpSearchBudget2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component argument is passed through untyped; inflateInternal inflates the layout by id
     * and returns its binding.
     */
    @NonNull
    @Deprecated
    public static ActivityUrmpSearchBudget2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityUrmpSearchBudget2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_urmp_search_budget2, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUrmpSearchBudget2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUrmpSearchBudget2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityUrmpSearchBudget2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_urmp_search_budget2, null, false, component);
    }
    /**
     * Wraps an already inflated view of this layout instead of creating a new one.
     */
    public static ActivityUrmpSearchBudget2Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUrmpSearchBudget2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUrmpSearchBudget2Binding)bind(component, view, R.layout.activity_urmp_search_budget2);
    }
}
