/*
 * Gives typed access to the many views of the fragment_base_detail2 layout, plus one bindable
 * ClickHandler. These include a scroll view, a tab layout with a view pager, four list views and
 * several LinearLayout sections. There are also the title, subtitle, summary, name, date, to-do
 * and action text views. Static inflate methods create the layout, and bind methods wrap a view
 * that already holds it. All of them route through ViewDataBinding with the default component
 * unless one is passed. The concrete subclass assigns every view field through the long
 * constructor and implements setEvent.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView;
import moa.simbest.ha.chinamobile.com.maip.utils.AutoHeightViewPager;

public abstract class FragmentBaseDetail2Binding extends ViewDataBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final NoScrollListview attachList;
    @NonNull
    public final TextView attachTitle;
    /**
     * Typed as plain View, so only View methods are available; the constructor receives the two
     * base lines in reverse, filling baseLine2 before baseLine1.
     */
    @NonNull
    public final View baseLine1;
    @NonNull
    public final View baseLine2;
    @NonNull
    public final LinearLayout baseInfoLayout;
    @NonNull
    public final TintTextView dateText;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView detailLayoutTitle;
    @NonNull
    public final LinearLayout moreInfoLayout;
    @NonNull
    public final LinearLayout moreInfoLayoutSecond;
    @NonNull
    public final CustomScrollView detailScroll;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView handlerTitle;
    @NonNull
    public final NoScrollListview handlerList;
    @NonNull
    public final LinearLayout moreInfoAddLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TintTextView nameText;
    @NonNull
    public final TextView replyTitle;
    @NonNull
    public final LinearLayout sectionLayout;
    @NonNull
    public final NoScrollListview replyList;
    @NonNull
    public final NoScrollListview suggestList;
    @NonNull
    public final TintTextView summaryText;
    /**
     * Root of the layout, taken from slot 0 of the subclass's mapped views.
     */
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final SelectableTextView subtitleValue;
    @NonNull
    public final LinearLayout todoLayout;
    @NonNull
    public final LinearLayout todoLayoutSecond;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final SelectableTextView titleValue;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TintTextView todoText;
    @NonNull
    public final AutoHeightViewPager vp;
    @NonNull
    public final TintTextView subtitleText;
    /**
     * Null until setEvent runs; the subclass reads it on each binding pass to get the listener, so
     * getEvent returns null before that.
     */
    @Bindable
    protected ClickHandler mEvent;

    /**
     * Parameter order does not follow field order, and the subclass supplies views by array slot.
     * For example, the first TintTextView becomes summaryText and the first LinearLayout becomes
     * detailLayout. Moving a parameter without changing the subclass call puts views into the
     * wrong fields, and views of the same type would be swapped without any error.
     */
    protected FragmentBaseDetail2Binding(Object obj, View view, int i, TextView textView, View view2, View view3, TintTextView tintTextView, TintTextView tintTextView2, TintTextView tintTextView3, TintTextView tintTextView4, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView2, CustomScrollView customScrollView, NoScrollListview noScrollListview, NoScrollListview noScrollListview2, NoScrollListview noScrollListview3, NoScrollListview noScrollListview4, TintTextView tintTextView5, TintTextView tintTextView6, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, TextView textView3, LinearLayout linearLayout11, TextView textView4, FrameLayout frameLayout, SelectableTextView selectableTextView, TabLayout tabLayout2, RelativeLayout relativeLayout, SelectableTextView selectableTextView2, TextView textView5, AutoHeightViewPager autoHeightViewPager) {
        super(obj, view, i);
        this.attachTitle = textView;
        this.baseLine2 = view2;
        this.baseLine1 = view3;
        this.summaryText = tintTextView;
        this.todoText = tintTextView2;
        this.nameText = tintTextView3;
        this.dateText = tintTextView4;
        this.detailLayout = linearLayout;
        this.sectionLayout = linearLayout2;
        this.actionLayout = linearLayout3;
        this.footerLayout = linearLayout4;
        this.detailLayoutTitle = textView2;
        this.detailScroll = customScrollView;
        this.attachList = noScrollListview;
        this.handlerList = noScrollListview2;
        this.replyList = noScrollListview3;
        this.suggestList = noScrollListview4;
        this.titleText = tintTextView5;
        this.subtitleText = tintTextView6;
        this.baseInfoLayout = linearLayout5;
        this.moreInfoAddLayout = linearLayout6;
        this.moreInfoLayout = linearLayout7;
        this.moreInfoLayoutSecond = linearLayout8;
        this.todoLayout = linearLayout9;
        this.todoLayoutSecond = linearLayout10;
        this.handlerTitle = textView3;
        this.contentLayout = linearLayout11;
        this.replyTitle = textView4;
        this.rootFrame = frameLayout;
        this.subtitleValue = selectableTextView;
        this.tabLayout = tabLayout2;
        this.titleLayout = relativeLayout;
        this.titleValue = selectableTextView2;
        this.actionText = textView5;
        this.vp = autoHeightViewPager;
    }

    /**
     * The subclass stores the handler, marks it dirty and requests a rebind; the seven listener
     * targets change only on that pass.
     */
    public abstract void setEvent(@Nullable ClickHandler clickHandler);

    @NonNull
    public static FragmentBaseDetail2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBaseDetail2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (FragmentBaseDetail2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_base_detail2, viewGroup, z, obj);
    }

    @NonNull
    public static FragmentBaseDetail2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBaseDetail2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent and no attachment, so the caller must add the returned root view to a
        // hierarchy itself.
        return (FragmentBaseDetail2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_base_detail2, null, false, obj);
    }

    /**
     * Wraps an already inflated fragment_base_detail2 view instead of inflating a new one, using
     * the default binding component.
     */
    public static FragmentBaseDetail2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBaseDetail2Binding bind(@NonNull View view, @Nullable Object obj) {
        return (FragmentBaseDetail2Binding) bind(obj, view, R.layout.fragment_base_detail2);
    }

    @Nullable
    public ClickHandler getEvent() {
        return this.mEvent;
    }
}
