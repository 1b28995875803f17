/*
 * Declares the root frame and the bindable click handler of the activity_more_app2 layout. Static
 * factories inflate that layout, or bind a view already inflated from it, and return the typed
 * binding. The concrete subclass supplies setEvent and any view updates.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityMoreApp2Binding extends androidx.databinding.ViewDataBinding {
    public final android.widget.FrameLayout frameLayout;
    /**
     * Holds the handler last passed to setEvent; getEvent returns it unchanged, null until set.
     */
    @Bindable
    protected moa.simbest.ha.chinamobile.com.maip.c.ClickHandler mEvent;
    protected ActivityMoreApp2Binding(
        Object _bindingComponent,
        View _root, 
        int localFieldCount,
        android.widget.FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.frameLayout = frameLayout;
    }
    public abstract void setEvent(ClickHandler Event);
    public ClickHandler getEvent() {
        return mEvent;
    }
    /**
     * Uses the default binding component; the overload that takes a component is deprecated.
     */
    public static ActivityMoreApp2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMoreApp2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityMoreApp2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_more_app2, root, attachToRoot, component);
    }
    public static ActivityMoreApp2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMoreApp2Binding inflate(LayoutInflater inflater, Object component) {
        return (ActivityMoreApp2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_more_app2, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_more_app2, passing that layout id so the
     * matching binding is built.
     */
    public static ActivityMoreApp2Binding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMoreApp2Binding bind(View view, Object component) {
        return (ActivityMoreApp2Binding)bind(component, view, R.layout.activity_more_app2);
    }
}
