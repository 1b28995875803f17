/*
 * Declares typed handles for thirteen views of one layout and a bindable click-handler property,
 * plus static entry points that inflate or bind that layout. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads that take one. Every path ends
 * in inflateInternal or bind with the same layout id and casts the result to this type. setEvent
 * is left to a subclass, which must store the handler in mEvent so that getEvent returns it.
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

public abstract class ActivityUrmpSearchBudgetBinding extends ViewDataBinding {
    /**
     * Holds the handler from the last setEvent call, or null when none is set.
     */
    @Bindable
    protected moa.simbest.ha.chinamobile.com.maip.c.ClickHandler mEvent;
    /**
     * The parameter order must match the order of the bindings slots passed in. filterLabel,
     * errorView, filterOption1, filterOption2 and filterOption3 are consecutive TextViews, so a swap
     * compiles but binds the wrong view.
     */
    protected ActivityUrmpSearchBudgetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView searchCard
        , android.widget.ImageView closeSearch
        , android.widget.EditText searchInput
        , android.widget.LinearLayout filterPanel
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView emptyView
        , com.bilibili.magicasakura.widgets.TintToolbar toolbar
        , android.widget.TextView filterLabel
        , android.widget.TextView errorView
        , android.widget.TextView filterOption1
        , android.widget.TextView filterOption2
        , android.widget.TextView filterOption3
        , android.widget.RelativeLayout searchOverlay
        ) {
        // The local field count fixes how many observables a subclass may register; the views that
        // follow are stored exactly as passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchCard = searchCard;
        this.closeSearch = closeSearch;
        this.searchInput = searchInput;
        this.filterPanel = filterPanel;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
        this.filterLabel = filterLabel;
        this.errorView = errorView;
        this.filterOption1 = filterOption1;
        this.filterOption2 = filterOption2;
        this.filterOption3 = filterOption3;
        this.searchOverlay = searchOverlay;
    }
    /**
     * Implementations must update mEvent, since getEvent reads only that field.
     */
    public abstract void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event);
    @Nullable
    public moa.simbest.ha.chinamobile.com.maip.c.ClickHandler getEvent() {
        return mEvent;
    }
    /**
     * Each view field is final and assigned once in the constructor, so a binding always refers to
     * the views of the tree it was built from.
     */
    @NonNull
    public final androidx.cardview.widget.CardView searchCard;
    @NonNull
    public final android.widget.ImageView closeSearch;
    @NonNull
    public final android.widget.EditText searchInput;
    @NonNull
    public final android.widget.LinearLayout filterPanel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView emptyView;
    @NonNull
    public final com.bilibili.magicasakura.widgets.TintToolbar toolbar;
    @NonNull
    public final android.widget.TextView filterLabel;
    @NonNull
    public final android.widget.TextView errorView;
    @NonNull
    public final android.widget.TextView filterOption1;
    @NonNull
    public final android.widget.TextView filterOption2;
    @NonNull
    public final android.widget.TextView filterOption3;
    @NonNull
    public final android.widget.RelativeLayout searchOverlay;
    /**
     * When attachToRoot is false, root only supplies layout parameters and the inflated view stays
     * detached from it.
     */
    @NonNull
    public static ActivityUrmpSearchBudgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The untyped component is passed through unchanged to inflateInternal, which inflates the
     * layout by id and returns its binding.
     */
    @NonNull
    @Deprecated
    public static ActivityUrmpSearchBudgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityUrmpSearchBudgetBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_urmp_search_budget, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUrmpSearchBudgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container.
     */
    @NonNull
    @Deprecated
    public static ActivityUrmpSearchBudgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityUrmpSearchBudgetBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_urmp_search_budget, null, false, component);
    }
    /**
     * Wraps an already inflated view of this layout instead of creating a new one.
     */
    public static ActivityUrmpSearchBudgetBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUrmpSearchBudgetBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUrmpSearchBudgetBinding)bind(component, view, R.layout.activity_urmp_search_budget);
    }
}
