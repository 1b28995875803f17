/*
 * Gives typed access to the views of the fragment_activity_base_detail layout plus one bindable
 * ClickHandler. The inflate methods create the layout, and the bind methods wrap a view that
 * already holds it. Each goes through ViewDataBinding, using the library's default component
 * unless a component is passed. A concrete subclass fills the view fields and implements setEvent,
 * and the handler reaches the views only on a later binding pass.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;

public abstract class FragmentActivityBaseDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final CustomScrollView scrollView;
    @NonNull
    public final NoScrollListview suggestList;
    @NonNull
    public final TextView titleView;
    /**
     * Holds the last handler given to setEvent, which getEvent returns and the subclass reads when
     * it rebinds; it stays null until set, so getEvent can return null.
     */
    @Bindable
    protected ClickHandler mEvent;

    /**
     * Parameters come in a different order from the field declarations, and the subclass passes
     * views by position, so any change to this order must be matched at that call or views land in
     * the wrong fields.
     */
    protected FragmentActivityBaseDetailBinding(Object obj, View view, int i, LinearLayout linearLayout, TextView textView, CustomScrollView customScrollView, NoScrollListview noScrollListview, FrameLayout frameLayout, TextView textView2) {
        super(obj, view, i);
        this.layout = linearLayout;
        this.titleView = textView;
        this.scrollView = customScrollView;
        this.suggestList = noScrollListview;
        this.contentFrame = frameLayout;
        this.actionView = textView2;
    }

    /**
     * The subclass stores the handler, marks it dirty and requests a rebind; passing null clears
     * the click listener on that pass.
     */
    public abstract void setEvent(@Nullable ClickHandler clickHandler);

    @NonNull
    public static FragmentActivityBaseDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentActivityBaseDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (FragmentActivityBaseDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_activity_base_detail, viewGroup, z, obj);
    }

    @NonNull
    public static FragmentActivityBaseDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentActivityBaseDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent and no attachment, the caller must add the returned root view to a
        // hierarchy itself.
        return (FragmentActivityBaseDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_activity_base_detail, null, false, obj);
    }

    public static FragmentActivityBaseDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentActivityBaseDetailBinding bind(@NonNull View view, @Nullable Object obj) {
        return (FragmentActivityBaseDetailBinding) bind(obj, view, R.layout.fragment_activity_base_detail);
    }

    @Nullable
    public ClickHandler getEvent() {
        return this.mEvent;
    }
}
