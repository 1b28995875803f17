/*
 * Declares the typed view fields and inflate and bind entry points for the document variant of the
 * select-people layout; a concrete subclass fills the fields and handles the event. inflate and
 * bind forward to the ViewDataBinding helpers with activity_select_people_doc, so the object they
 * return is whatever subclass the binding library registers for that layout. The overloads without
 * a component argument use DataBindingUtil.getDefaultComponent(). The protected mEvent field holds
 * the ClickHandler that subclasses read when they bind click listeners.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivitySelectPeopleDocBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout etLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView usefulImage;
    @NonNull
    public final TextView optionSelectedText;
    @NonNull
    public final RecyclerView explistView;
    @NonNull
    public final TextView selectView;
    @NonNull
    public final AppCompatSpinner suggSpinner;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final LinearLayout suggLayout;
    @NonNull
    public final TextView usefulText;
    @Bindable
    protected ClickHandler mEvent;
    /**
     * _localFieldCount tells the base class how many observable slots to allocate; the view
     * arguments come in this fixed order and are assigned to the final fields.
     */
    protected ActivitySelectPeopleDocBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headerLayout
        , TextView titleText
        , LinearLayout etLayout
        , TextView subtitleText
        , ImageView usefulImage
        , TextView optionSelectedText
        , RecyclerView explistView
        , TextView selectView
        , AppCompatSpinner suggSpinner
        , AppCompatButton confirmButton
        , LinearLayout suggLayout
        , TextView usefulText
    ) {
        // The superclass must be set up before the view fields are assigned, because it records
        // the root and the component.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.etLayout = etLayout;
        this.subtitleText = subtitleText;
        this.usefulImage = usefulImage;
        this.optionSelectedText = optionSelectedText;
        this.explistView = explistView;
        this.selectView = selectView;
        this.suggSpinner = suggSpinner;
        this.confirmButton = confirmButton;
        this.suggLayout = suggLayout;
        this.usefulText = usefulText;
    }
    /**
     * Implementations store the handler and schedule a rebind; they do not update the views at
     * once.
     */
    public abstract void setEvent(@Nullable ClickHandler Event);
    @Nullable
    public ClickHandler getEvent() {
        // Returns the stored handler, which is null until setEvent runs.
        return mEvent;
    }
    @NonNull
    public static ActivitySelectPeopleDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectPeopleDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the layout resource is bound to this class; attachToRoot with a
        // null parent cannot attach.
        return (ActivitySelectPeopleDocBinding)inflateInternal(inflater, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people_doc, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectPeopleDocBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectPeopleDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so layout parameters from the XML root are not resolved
        // against any container.
        return (ActivitySelectPeopleDocBinding)inflateInternal(inflater, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people_doc, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySelectPeopleDocBinding bind(@NonNull View view) {
        // Wraps a view tree that is already inflated; the view must come from
        // activity_select_people_doc.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectPeopleDocBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind checks the layout id against the view's tag and builds the matching
        // subclass.
        return (ActivitySelectPeopleDocBinding)bind(bindingComponent, view, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people_doc);
    }
}
