package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * Base type for activity_urmp_search_budget. It exposes every view with an id and holds the
 * bindable click handler.
 */
public abstract class ActivityUrmpSearchBudgetBinding extends ViewDataBinding {
    @Bindable
    protected moa.simbest.ha.chinamobile.com.maip.c.ClickHandler mEvent;
    /**
     * The parameter order must match the order of the bindings slots passed in. tvName, tvHint,
     * tabText, tvCount and tvOk are consecutive TextViews, so a swap compiles but binds the wrong
     * view.
     */
    protected ActivityUrmpSearchBudgetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardSearch
        , android.widget.ImageView imgSearch
        , android.widget.EditText editSearch
        , android.widget.LinearLayout bottomBar
        , androidx.recyclerview.widget.RecyclerView rcvList
        , android.widget.TextView tvNo
        , com.bilibili.magicasakura.widgets.TintToolbar toolbar
        , android.widget.TextView tvName
        , android.widget.TextView tvHint
        , android.widget.TextView tabText
        , android.widget.TextView tvCount
        , android.widget.TextView tvOk
        , android.widget.RelativeLayout vBottom
        ) {
        // _localFieldCount sets how many observable fields the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardSearch = cardSearch;
        this.imgSearch = imgSearch;
        this.editSearch = editSearch;
        this.bottomBar = bottomBar;
        this.rcvList = rcvList;
        this.tvNo = tvNo;
        this.toolbar = toolbar;
        this.tvName = tvName;
        this.tvHint = tvHint;
        this.tabText = tabText;
        this.tvCount = tvCount;
        this.tvOk = tvOk;
        this.vBottom = vBottom;
    }
    public abstract void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event);
    @Nullable
    public moa.simbest.ha.chinamobile.com.maip.c.ClickHandler getEvent() {
        return mEvent;
    }
    /**
     * Assigned once in the constructor and non-null for the life of the binding.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardSearch;
    @NonNull
    public final android.widget.ImageView imgSearch;
    @NonNull
    public final android.widget.EditText editSearch;
    @NonNull
    public final android.widget.LinearLayout bottomBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvList;
    @NonNull
    public final android.widget.TextView tvNo;
    @NonNull
    public final com.bilibili.magicasakura.widgets.TintToolbar toolbar;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    public final android.widget.TextView tabText;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.widget.TextView tvOk;
    @NonNull
    public final android.widget.RelativeLayout vBottom;
    @NonNull
    public static ActivityUrmpSearchBudgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. The overloads that take a component are
        // deprecated.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUrmpSearchBudgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityUrmpSearchBudgetBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_urmp_search_budget, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUrmpSearchBudgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUrmpSearchBudgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is never attached and the caller
        // must add it.
        return (ActivityUrmpSearchBudgetBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_urmp_search_budget, null, false, component);
    }
    public static ActivityUrmpSearchBudgetBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUrmpSearchBudgetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_urmp_search_budget.
        return (ActivityUrmpSearchBudgetBinding)bind(component, view, R.layout.activity_urmp_search_budget);
    }
}
