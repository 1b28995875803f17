/*
 * Binds the fragment_base_detail2 layout: mapBindings finds its views once into a 36-slot array.
 * On each binding pass, the listener from the current ClickHandler is set on seven text views:
 * summary, to-do, name, date, title, subtitle and action. A new handler or an observed change on
 * it only sets bits in mDirtyFlags and requests a rebind. executeBindings takes and clears those
 * bits under the lock on this before touching views, so many changes between passes lead to a
 * single listener update.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView;
import moa.simbest.ha.chinamobile.com.maip.utils.AutoHeightViewPager;

public class FragmentBaseDetail2BindingImpl extends FragmentBaseDetail2Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Value 1 marks a new handler, 2 an observed property change and 4 a full invalidation; a
     * nonzero result after & 7 is what triggers the listener update.
     */
    private long mDirtyFlags;
    /**
     * LinearLayout from tagged slot 1, held only so its binding tag can be cleared; no binding
     * writes to it.
     */
    @NonNull
    private final LinearLayout mboundView1;

    static {
        // The 23 untagged views are found by id into slots 13 to 35, while slots 0 to 12 hold the
        // root and the tagged views. For example, base_line_second goes to slot 13 and
        // base_line2_second to slot 14, which the constructor passes on as baseLine1 and
        // baseLine2.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.base_line_second, 13);
        sViewsWithIds.put(R.id.base_line2_second, 14);
        sViewsWithIds.put(R.id.bm_detail_scroll_second, 15);
        sViewsWithIds.put(R.id.title_relativelayout_second, 16);
        sViewsWithIds.put(R.id.title_value_second, 17);
        sViewsWithIds.put(R.id.detail_todo_layout_second, 18);
        sViewsWithIds.put(R.id.subtitle_value_second, 19);
        sViewsWithIds.put(R.id.detail_baseinfo_layout_second, 20);
        sViewsWithIds.put(R.id.lay_content_second, 21);
        sViewsWithIds.put(R.id.tab_second, 22);
        sViewsWithIds.put(R.id.vp_second, 23);
        sViewsWithIds.put(R.id.detail_moreinfo_layout_second, 24);
        sViewsWithIds.put(R.id.detail_moreinfo_layout_add_second, 25);
        sViewsWithIds.put(R.id.reply_title_second, 26);
        sViewsWithIds.put(R.id.bm_list_reply_second, 27);
        sViewsWithIds.put(R.id.handler_title_second, 28);
        sViewsWithIds.put(R.id.bm_list_handler_second, 29);
        sViewsWithIds.put(R.id.attatch_title_second, 30);
        sViewsWithIds.put(R.id.bm_list_attatch_second, 31);
        sViewsWithIds.put(R.id.detail_moreinfo_layout_second2, 32);
        sViewsWithIds.put(R.id.bm_detail_layout_title_second, 33);
        sViewsWithIds.put(R.id.bm_list_suggest_second, 34);
        sViewsWithIds.put(R.id.detail_todo_layout_second2, 35);
    }

    /**
     * Overwrites the mask with 4 instead of ORing; this still covers everything, since 4 & 7 is
     * nonzero and the pass does one combined update.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int i, @Nullable Object obj) {
        boolean variable;
        if (14 == i) {
            setEvent((ClickHandler) obj);
            variable = true;
        } else {
            variable = false;
        }
        return variable;
    }

    /**
     * The registration is swapped first so slot 0 stops observing the previous handler;
     * notifyPropertyChanged(14) informs observers of this binding, and the views change only on
     * the requested pass.
     */
    public void setEvent(@Nullable ClickHandler clickHandler) {
        updateRegistration(0, clickHandler);
        this.mEvent = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeEvent((ClickHandler) obj, i2);
    }

    /**
     * Change id 0 sets value 1 and id 20 sets value 2; other ids return false, which tells the
     * library no rebind is needed.
     */
    private boolean onChangeEvent(ClickHandler clickHandler, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i != 20) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    /**
     * Example: a handler set before the first pass leaves the mask at 4 | 1 = 5, and 5 & 7 is 5,
     * so getClickListener is called once and the same listener goes to all seven views. A null
     * handler gives a null listener and clears theirs.
     */
    protected void executeBindings() {
        long j;
        View.OnClickListener onClickListener;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ClickHandler clickHandler = this.mEvent;
        long j2 = j & 7;
        if (j2 == 0 || clickHandler == null) {
            onClickListener = null;
        } else {
            onClickListener = clickHandler.getClickListener();
        }
        if (j2 != 0) {
            this.summaryText.setOnClickListener(onClickListener);
            this.todoText.setOnClickListener(onClickListener);
            this.nameText.setOnClickListener(onClickListener);
            this.dateText.setOnClickListener(onClickListener);
            this.titleText.setOnClickListener(onClickListener);
            this.subtitleText.setOnClickListener(onClickListener);
            this.actionText.setOnClickListener(onClickListener);
        }
    }

    /**
     * Passes 36 as the slot count, one past slot 35, the highest slot used by the static map.
     */
    public FragmentBaseDetail2BindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 36, sIncludes, sViewsWithIds));
    }

    /**
     * The -1 start value is overwritten by invalidateAll. Tags are cleared on the thirteen tagged
     * views in slots 0 to 12, and setRootTag stores this binding on the root so bind can find it.
     */
    private FragmentBaseDetail2BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (TextView) objArr[30], (View) objArr[14], (View) objArr[13], (TintTextView) objArr[3], (TintTextView) objArr[10], (TintTextView) objArr[2], (TintTextView) objArr[9], (LinearLayout) objArr[7], (LinearLayout) objArr[6], (LinearLayout) objArr[5], (LinearLayout) objArr[8], (TextView) objArr[33], (CustomScrollView) objArr[15], (NoScrollListview) objArr[31], (NoScrollListview) objArr[29], (NoScrollListview) objArr[27], (NoScrollListview) objArr[34], (TintTextView) objArr[4], (TintTextView) objArr[11], (LinearLayout) objArr[20], (LinearLayout) objArr[25], (LinearLayout) objArr[24], (LinearLayout) objArr[32], (LinearLayout) objArr[18], (LinearLayout) objArr[35], (TextView) objArr[28], (LinearLayout) objArr[21], (TextView) objArr[26], (FrameLayout) objArr[0], (SelectableTextView) objArr[19], (TabLayout) objArr[22], (RelativeLayout) objArr[16], (SelectableTextView) objArr[17], (TextView) objArr[12], (AutoHeightViewPager) objArr[23]);
        this.mDirtyFlags = -1;
        this.summaryText.setTag(null);
        this.todoText.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.detailLayout.setTag(null);
        this.sectionLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView1 = (LinearLayout) objArr[1];
        this.mboundView1.setTag(null);
        this.rootFrame.setTag(null);
        this.actionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
