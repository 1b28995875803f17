/*
 * Declares the binding API for the activity_list layout: the RecyclerView reference, a bindable
 * ClickHandler, and the static inflate and bind entry points. The setter is abstract, so the
 * subclass decides how a new handler affects the views. Each factory either passes an explicit
 * binding component or uses DataBindingUtil's default, then hands the R.layout.activity_list id to
 * ViewDataBinding.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivityListBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the view-mapping result and never reassigned.
     */
    public final RecyclerView  recyclerView;

    /**
     * Holds the handler given to setEvent. Read back through getEvent.
     */
    @Bindable
    protected ClickHandler event;

    protected ActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView  recyclerView) {
        // _localFieldCount sets how many observable slots the base class keeps for change
        // registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /* getters and abstract setters */
    public abstract void setEvent(@Nullable ClickHandler event);

    @Nullable
    public ClickHandler getEvent() {
        return event;
    }

    /* static methods */
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, R.layout.activity_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the inflated tree is detached and gets no layout
        // parameters from a parent.
        return ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, R.layout.activity_list, null, false, bindingComponent);
    }


    public static ActivityListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes view is the root of an activity_list layout.
        return (ActivityListBinding)bind(bindingComponent, view, R.layout.activity_list);
    }
}
