/*
 * Declares the views of the gesture settings layout and the static calls that inflate it or bind
 * an existing view to it. Each call forwards to the ViewDataBinding helpers with
 * activity_set_gesture and casts the result, while the concrete subclass sets the fields and
 * implements setEvent. mEvent stores the ClickHandler whose listener the subclass puts on
 * gestureTitle.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.bilibili.magicasakura.widgets.TintSwitchCompat;

import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class ActivitySetGestureBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final BGABadgeTextView fingerTvNew;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TintSwitchCompat switchFinger;
    @NonNull
    public final TintSwitchCompat switchView;
    @NonNull
    public final TextView gestureTitle;
    @Bindable
    protected ClickHandler mEvent;
    /**
     * The subclass supplies the views in this order along with the local field count.
     */
    protected ActivitySetGestureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , BGABadgeTextView fingerTvNew
        , View dividerView
        , TintSwitchCompat switchFinger
        , TintSwitchCompat switchView
        , TextView gestureTitle
    ) {
        // The base constructor has to run first because the final fields can only be assigned
        // afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.fingerTvNew = fingerTvNew;
        this.dividerView = dividerView;
        this.switchFinger = switchFinger;
        this.switchView = switchView;
        this.gestureTitle = gestureTitle;
    }
    /**
     * Implemented by the subclass, which schedules a rebind.
     */
    public abstract void setEvent(@Nullable ClickHandler Event);
    @Nullable
    public ClickHandler getEvent() {
        // Returns null until a handler has been set.
        return mEvent;
    }
    @NonNull
    public static ActivitySetGestureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySetGestureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on activity_set_gesture being bound to this class.
        return (ActivitySetGestureBinding)inflateInternal(inflater, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_set_gesture, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySetGestureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySetGestureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller attaches the root.
        return (ActivitySetGestureBinding)inflateInternal(inflater, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_set_gesture, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySetGestureBinding bind(@NonNull View view) {
        // The view must come from activity_set_gesture.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySetGestureBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind resolves the subclass from the view's tag and layout id.
        return (ActivitySetGestureBinding)bind(bindingComponent, view, moa.simbest.ha.chinamobile.com.maip.R.layout.activity_set_gesture);
    }
}
