/*
 * Gives typed access to the views of the fragment_app layout, among them a toolbar, a scroll view,
 * a list and the title and action text views, plus one bindable ClickHandler. Static inflate
 * methods create the layout, and bind methods attach to a view that already holds it. All of them
 * go through ViewDataBinding, using the default component unless one is passed. The concrete
 * subclass assigns the view fields and implements setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintToolbar;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;

public abstract class FragmentAppBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout subscribeLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TintTextView titleText;
    @NonNull
    public final TintToolbar toolbar;
    @NonNull
    public final Space topSpace;
    /**
     * The subclass reads this handler when rebinding and attaches its listener to titleView and
     * actionText; it is null until setEvent is called, so getEvent can return null.
     */
    @Bindable
    protected ClickHandler mEvent;

    /**
     * Takes views in its own order, not the field order: the first TextView becomes titleView and
     * the last becomes actionText, so a subclass passing mapped views by position must keep to
     * this sequence.
     */
    protected FragmentAppBinding(Object obj, View view, int i, RecyclerView recyclerView2, TextView textView, NestedScrollView nestedScrollView, LinearLayout linearLayout, TintToolbar tintToolbar, TintTextView tintTextView, Space space, TextView textView2) {
        super(obj, view, i);
        this.recyclerView = recyclerView2;
        this.titleView = textView;
        this.scrollView = nestedScrollView;
        this.subscribeLayout = linearLayout;
        this.toolbar = tintToolbar;
        this.titleText = tintTextView;
        this.topSpace = space;
        this.actionText = textView2;
    }

    public abstract void setEvent(@Nullable ClickHandler clickHandler);

    @NonNull
    public static FragmentAppBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAppBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (FragmentAppBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_app, viewGroup, z, obj);
    }

    @NonNull
    public static FragmentAppBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAppBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (FragmentAppBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_app, null, false, obj);
    }

    public static FragmentAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAppBinding bind(@NonNull View view, @Nullable Object obj) {
        return (FragmentAppBinding) bind(obj, view, R.layout.fragment_app);
    }

    @Nullable
    public ClickHandler getEvent() {
        return this.mEvent;
    }
}
