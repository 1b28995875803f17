/*
 * Declares the confirmText and recyclerView views and the bindable click handler of the
 * activity_muti_select layout. Static factories inflate that layout, or bind a view already
 * inflated from it. The concrete subclass passes in the views from its slot array and implements
 * setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityMutiSelectBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Both references are final and set once by the constructor.
     */
    public final com.bilibili.magicasakura.widgets.TintTextView confirmText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Holds the handler last passed to setEvent; it is null until then.
     */
    @Bindable
    protected moa.simbest.ha.chinamobile.com.maip.c.ClickHandler mEvent;
    protected ActivityMutiSelectBinding(
        Object _bindingComponent,
        View _root, 
        int localFieldCount,
        com.bilibili.magicasakura.widgets.TintTextView confirmText,
        androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.confirmText = confirmText;
        this.recyclerView = recyclerView;
    }
    public abstract void setEvent(ClickHandler Event);
    public ClickHandler getEvent() {
        return mEvent;
    }
    /**
     * Delegates to the deprecated overload with the default component; attachToRoot decides
     * whether the new view is added under root.
     */
    public static ActivityMutiSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMutiSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityMutiSelectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_muti_select, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent: root is null and the view is never attached.
     */
    public static ActivityMutiSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMutiSelectBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityMutiSelectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_muti_select, null, false, component);
    }
    /**
     * Binds an existing view inflated from activity_muti_select, using the default component.
     */
    public static ActivityMutiSelectBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMutiSelectBinding bind(View view, Object component) {
        return (ActivityMutiSelectBinding)bind(component, view, R.layout.activity_muti_select);
    }
}
