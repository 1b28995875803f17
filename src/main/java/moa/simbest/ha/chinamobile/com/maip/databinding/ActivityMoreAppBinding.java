/*
 * Declares the views and bindable click handler of the activity_more_app layout: two recycler
 * views, a nested scroll container, a linear layout and a text view, all fixed at construction.
 * Static inflate and bind methods build the typed binding from that layout. The subclass
 * implements setEvent and writes the handler's listener to its views.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityMoreAppBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Final references set once from the subclass's slot array; they stay the same for the life of
     * the binding.
     */
    public final androidx.recyclerview.widget.RecyclerView rcvMyApp;
    public final androidx.recyclerview.widget.RecyclerView rcvOtherApp;
    public final androidx.core.widget.NestedScrollView scoll;
    public final android.widget.LinearLayout subscribeMainLayout;
    public final android.widget.TextView subscribeText;
    /**
     * Set through setEvent in the subclass, which also observes it, and read back with getEvent.
     */
    @Bindable
    protected moa.simbest.ha.chinamobile.com.maip.c.ClickHandler mEvent;
    protected ActivityMoreAppBinding(
        Object _bindingComponent,
        View _root, 
        int localFieldCount,
        androidx.recyclerview.widget.RecyclerView rcvMyApp,
        androidx.recyclerview.widget.RecyclerView rcvOtherApp,
        androidx.core.widget.NestedScrollView scoll,
        android.widget.LinearLayout subscribeMainLayout,
        android.widget.TextView subscribeText
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.rcvMyApp = rcvMyApp;
        this.rcvOtherApp = rcvOtherApp;
        this.scoll = scoll;
        this.subscribeMainLayout = subscribeMainLayout;
        this.subscribeText = subscribeText;
    }
    public abstract void setEvent(ClickHandler Event);
    public ClickHandler getEvent() {
        return mEvent;
    }
    /**
     * Inflates with the default component; attachToRoot decides whether the new view is added
     * under root.
     */
    public static ActivityMoreAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMoreAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityMoreAppBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_more_app, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the view is not attached and no parent layout parameters apply.
     */
    public static ActivityMoreAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMoreAppBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityMoreAppBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_more_app, null, false, component);
    }
    /**
     * Binds an existing view inflated from activity_more_app, using the default component.
     */
    public static ActivityMoreAppBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMoreAppBinding bind(View view, Object component) {
        return (ActivityMoreAppBinding)bind(component, view, R.layout.activity_more_app);
    }
}
