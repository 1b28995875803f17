/*
 * Declares the views of the second demand-submit layout as fixed fields and offers static
 * factories that inflate that layout or bind an existing view to it. Each factory without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * overload, which calls into ViewDataBinding and casts the result to this type. The click handler
 * lives in mEvent, read through getEvent and written through the abstract setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class FragmentGuanxinDemandSubmit2Binding extends ViewDataBinding {
    /**
     * The handler returned by getEvent; the concrete subclass assigns it in setEvent.
     */
    @Bindable
    protected ClickHandler mEvent;
    public final TextView btnUsefulSuggest;
    public final View dividerContainerTop;
    public final EditText etSuggest;
    public final LinearLayout llContainer;
    public final RecyclerView optionsRcv;
    public final RelativeLayout rlUsefulSuggest;

    /**
     * Stores each view once; the fields are final, so a binding keeps the views it was built with
     * for its whole life.
     */
    protected FragmentGuanxinDemandSubmit2Binding(Object bindingComponent, View root, int localFieldCount,
            TextView btnUsefulSuggest, View dividerContainerTop, EditText etSuggest, LinearLayout llContainer,
            RecyclerView optionsRcv, RelativeLayout rlUsefulSuggest) {
        super(bindingComponent, root, localFieldCount);
        this.btnUsefulSuggest = btnUsefulSuggest;
        this.dividerContainerTop = dividerContainerTop;
        this.etSuggest = etSuggest;
        this.llContainer = llContainer;
        this.optionsRcv = optionsRcv;
        this.rlUsefulSuggest = rlUsefulSuggest;
    }

    public ClickHandler getEvent() {
        return mEvent;
    }

    public static FragmentGuanxinDemandSubmit2Binding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGuanxinDemandSubmit2Binding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // Passing root with attachToRoot false uses the parent only for layout parameters without
        // adding the inflated view to it.
        return (FragmentGuanxinDemandSubmit2Binding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_guanxin_demand_submit2, root, attachToRoot, component);
    }

    public static FragmentGuanxinDemandSubmit2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGuanxinDemandSubmit2Binding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the inflated layout stands alone until the
        // caller adds it somewhere.
        return (FragmentGuanxinDemandSubmit2Binding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_guanxin_demand_submit2, null, false, component);
    }

    public static FragmentGuanxinDemandSubmit2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGuanxinDemandSubmit2Binding bind(View view, Object component) {
        // The layout id tells the library which layout the given view is to be bound as.
        return (FragmentGuanxinDemandSubmit2Binding) bind(component, view, R.layout.fragment_guanxin_demand_submit2);
    }

    public abstract void setEvent(ClickHandler event);
}
