/*
 * Declares the views of the leader-selection document layout and the static inflate and bind calls
 * that produce its binding. The concrete object comes from ViewDataBinding.inflateInternal or bind
 * with activity_select_people_doc_leader, and the subclass registered for that layout implements
 * setEvent. mEvent holds the ClickHandler that the subclass turns into click listeners on the two
 * titles and the confirm button.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivitySelectPeopleDocLeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleOne;
    @NonNull
    public final TextView titleTwo;
    @NonNull
    public final RecyclerView rcvOne;
    @NonNull
    public final RecyclerView rcvTwo;
    @NonNull
    public final RecyclerView rcvThree;
    @NonNull
    public final RecyclerView rcvFour;
    @NonNull
    public final TextView rcvSelectText;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView title2;
    /**
     * Protected so that the subclass can write it in setEvent and read it in executeBindings.
     */
    @Bindable
    protected ClickHandler mEvent;
    /**
     * The parameter order is fixed and the subclass passes its slots in this same order; swapping
     * two arguments of the same type would compile but bind the wrong views.
     */
    protected ActivitySelectPeopleDocLeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleOne
        , TextView titleTwo
        , RecyclerView rcvOne
        , RecyclerView rcvTwo
        , RecyclerView rcvThree
        , RecyclerView rcvFour
        , TextView rcvSelectText
        , AppCompatButton confirmButton
        , TextView title1
        , TextView title2
    ) {
        // The local field count given here sets how many observed objects the base can track.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.rcvOne = rcvOne;
        this.rcvTwo = rcvTwo;
        this.rcvThree = rcvThree;
        this.rcvFour = rcvFour;
        this.rcvSelectText = rcvSelectText;
        this.confirmButton = confirmButton;
        this.title1 = title1;
        this.title2 = title2;
    }
    /**
     * Implementations subscribe to the handler, store it and request a rebind.
     */
    public abstract void setEvent(@Nullable ClickHandler Event);
    @Nullable
    public ClickHandler getEvent() {
        // Null until setEvent or setVariable supplies a handler.
        return mEvent;
    }
    @NonNull
    public static ActivitySelectPeopleDocLeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectPeopleDocLeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_select_people_doc_leader and casts; the cast fails if that layout is
        // bound to another class.
        return (ActivitySelectPeopleDocLeaderBinding)inflateInternal(inflater, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people_doc_leader, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectPeopleDocLeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectPeopleDocLeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and no attachment, the caller must add the root view to a container
        // itself.
        return (ActivitySelectPeopleDocLeaderBinding)inflateInternal(inflater, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people_doc_leader, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySelectPeopleDocLeaderBinding bind(@NonNull View view) {
        // Binds a view inflated earlier from the same layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectPeopleDocLeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind uses the view's tag to choose the subclass, so a view from another layout
        // fails.
        return (ActivitySelectPeopleDocLeaderBinding)bind(bindingComponent, view, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_select_people_doc_leader);
    }
}
