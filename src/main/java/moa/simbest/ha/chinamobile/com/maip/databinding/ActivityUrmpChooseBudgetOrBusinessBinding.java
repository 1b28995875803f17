/*
 * Declares typed handles for four views and a bindable click-handler property for one layout, plus
 * static entry points that inflate or bind that layout and cast the result to this type. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one. Every path therefore ends in inflateInternal or bind with
 * the same layout id. Subclasses supply setEvent, which must store the handler in mEvent for
 * getEvent to return it.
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

public abstract class ActivityUrmpChooseBudgetOrBusinessBinding extends ViewDataBinding {
    /**
     * Assigned by the subclass's setEvent and returned as is by getEvent; it may be null.
     */
    @Bindable
    protected moa.simbest.ha.chinamobile.com.maip.c.ClickHandler mEvent;
    protected ActivityUrmpChooseBudgetOrBusinessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etSearch
        , androidx.recyclerview.widget.RecyclerView listview
        , android.widget.TextView tvCancle
        , android.widget.TextView tvSearch
        ) {
        // The local field count tells the base class how many observables the subclass may
        // register; the four views are stored exactly as passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.listview = listview;
        this.tvCancle = tvCancle;
        this.tvSearch = tvSearch;
    }
    public abstract void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event);
    @Nullable
    public moa.simbest.ha.chinamobile.com.maip.c.ClickHandler getEvent() {
        return mEvent;
    }
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listview;
    @NonNull
    public final android.widget.TextView tvCancle;
    @NonNull
    public final android.widget.TextView tvSearch;
    @NonNull
    public static ActivityUrmpChooseBudgetOrBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUrmpChooseBudgetOrBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityUrmpChooseBudgetOrBusinessBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_urmp_choose_budget_or_business, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUrmpChooseBudgetOrBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUrmpChooseBudgetOrBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityUrmpChooseBudgetOrBusinessBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_urmp_choose_budget_or_business, null, false, component);
    }
    /**
     * Wraps a view that is already inflated from this layout instead of inflating a new one.
     */
    public static ActivityUrmpChooseBudgetOrBusinessBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUrmpChooseBudgetOrBusinessBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUrmpChooseBudgetOrBusinessBinding)bind(component, view, R.layout.activity_urmp_choose_budget_or_business);
    }
}
