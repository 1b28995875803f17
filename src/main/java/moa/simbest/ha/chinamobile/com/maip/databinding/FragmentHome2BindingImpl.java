/*
 * Binds the home layout: the constructor resolves seventeen view slots, passes sixteen to the
 * parent binding, and keeps the inner LinearLayout as mboundView0. The outermost bound view here
 * is the SwipeWithVp in slot 0, while the LinearLayout comes from slot 1. Pending work is one
 * dirty-flag word that starts as all ones, is set to 0x2 by invalidateAll, gains 0x1 through
 * onChangeEvent, and is cleared by executeBindings without touching any view.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moa.simbest.ha.chinamobile.com.maip.R;

public class FragmentHome2BindingImpl extends FragmentHome2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 3);
        sViewsWithIds.put(R.id.grid, 4);
        sViewsWithIds.put(R.id.grid_error, 5);
        sViewsWithIds.put(R.id.notice_layout, 6);
        sViewsWithIds.put(R.id.iv_speaker1, 7);
        sViewsWithIds.put(R.id.tv_more, 8);
        sViewsWithIds.put(R.id.marqueeView, 9);
        sViewsWithIds.put(R.id.banner_news, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.tv_home_title, 12);
        sViewsWithIds.put(R.id.tv_search, 13);
        sViewsWithIds.put(R.id.tablayout, 14);
        sViewsWithIds.put(R.id.viewpager, 15);
        sViewsWithIds.put(R.id.fabBtn, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHome2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentHome2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: banner_news is slot 10
        // but the second view argument, and fabBtn's id, slot 16, gives the fourth.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.tmall.ultraviewpager.UltraViewPager) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (moa.simbest.ha.chinamobile.com.maip.widget.BadgeFloatingActionButton) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (moa.simbest.ha.chinamobile.com.maip.ui.SwipeWithVp) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (moa.simbest.ha.chinamobile.com.maip.ui.MarqueeView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (com.bilibili.magicasakura.widgets.TintTextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (com.tmall.ultraviewpager.UltraViewPager) bindings[15]
            );
        // The swipe container from slot 0 and the LinearLayout from slot 1 both have their plain
        // tag reset to null once captured.
        this.swipeWithVp.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Turns the all-ones starting flags into 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 14 is the id of the "event" variable
            if (14 == variableId) {
                // A value of another type throws ClassCastException; null is accepted and stored.
                setEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setEvent(@Nullable moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event) {
        // Only the field is written; the flags stay as they are and no rebind is requested.
        this.mEvent = Event;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((moa.simbest.ha.chinamobile.com.maip.c.ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(moa.simbest.ha.chinamobile.com.maip.c.ClickHandler Event, int fieldId) {
        // Field id 0 sets bit 0x1 and reports the change with true; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings is false until invalidateAll or onChangeEvent sets a
            // bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
