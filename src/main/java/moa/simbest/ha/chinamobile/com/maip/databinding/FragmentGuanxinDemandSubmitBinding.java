/*
 * Holds the views of the first demand-submit layout as final fields and provides static factories
 * that either inflate that layout or attach to a view already built from it. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which do
 * the work through ViewDataBinding and cast the result to this type. The click handler is kept in
 * mEvent, read by getEvent and set through the abstract setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class FragmentGuanxinDemandSubmitBinding extends ViewDataBinding {
    @Bindable
    protected ClickHandler mEvent;
    public final TextView btnUsefulSuggest;
    public final EditText etSuggest;
    public final RecyclerView optionsRcv;
    public final RelativeLayout rlUsefulSuggest;

    /**
     * Takes only four views; the local field count goes to the parent unchanged and sets how many
     * observable slots a subclass can use.
     */
    protected FragmentGuanxinDemandSubmitBinding(Object bindingComponent, View root, int localFieldCount,
            TextView btnUsefulSuggest, EditText etSuggest, RecyclerView optionsRcv, RelativeLayout rlUsefulSuggest) {
        super(bindingComponent, root, localFieldCount);
        this.btnUsefulSuggest = btnUsefulSuggest;
        this.etSuggest = etSuggest;
        this.optionsRcv = optionsRcv;
        this.rlUsefulSuggest = rlUsefulSuggest;
    }

    public ClickHandler getEvent() {
        return mEvent;
    }

    public static FragmentGuanxinDemandSubmitBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGuanxinDemandSubmitBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The parent and attachToRoot go straight through, so whether the view is attached is left
        // to the caller.
        return (FragmentGuanxinDemandSubmitBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_guanxin_demand_submit, root, attachToRoot, component);
    }

    public static FragmentGuanxinDemandSubmitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGuanxinDemandSubmitBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentGuanxinDemandSubmitBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_guanxin_demand_submit, null, false, component);
    }

    public static FragmentGuanxinDemandSubmitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGuanxinDemandSubmitBinding bind(View view, Object component) {
        // Binds a view already inflated from fragment_guanxin_demand_submit, identified by the
        // layout id passed here.
        return (FragmentGuanxinDemandSubmitBinding) bind(component, view, R.layout.fragment_guanxin_demand_submit);
    }

    /**
     * The concrete subclass decides what storing the handler involves.
     */
    public abstract void setEvent(ClickHandler event);
}
