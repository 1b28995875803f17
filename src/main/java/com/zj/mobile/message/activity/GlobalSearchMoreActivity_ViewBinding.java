/*
 * Looks up views by ID in a source view hierarchy and assigns them to fields of a
 * GlobalSearchMoreActivity, failing if a required view is missing or has the wrong type. Three of
 * those views (tv_select, tv_confirm, new_head_back_ll) get debounced click listeners that all
 * call the activity's single onClick(View). The constructor does all binding at once, and unbind()
 * reverses it by nulling the activity's fields and detaching the listeners.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class GlobalSearchMoreActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(), so a null value means bindings are already released.
     */
    private GlobalSearchMoreActivity target;

    /**
     * Views that carry click listeners are kept here so unbind() can remove those listeners later.
     */
    private View tvSelectView;
    private View tvConfirmView;
    private View newHeadBackLlView;

    public GlobalSearchMoreActivity_ViewBinding(GlobalSearchMoreActivity target, View source) {
        this.target = target;

        target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
        target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
        target.rvGlobalSearchMore = Utils.findRequiredViewAsType(source, R.id.rv_global_search_more, "field 'rvGlobalSearchMore'", RecyclerView.class);
        target.clBottomSelected = Utils.findRequiredViewAsType(source, R.id.cl_bottom_selected, "field 'clBottomSelected'", ConstraintLayout.class);

        // Uses findRequiredView and then castView because the same view is needed both as a typed
        // field and as a plain View for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        tvSelectView = view;
        // The debouncing listener filters rapid repeat clicks before passing the view to
        // target.onClick, which tells the sources apart by view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        target.mNewHeadBack = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'mNewHeadBack'", ImageView.class);
        // This layout is bound only for its click handler, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onClick'");
        newHeadBackLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GlobalSearchMoreActivity target = this.target;
        // A second unbind() call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewHeadLeftTv = null;
        target.mNewHeadTitle = null;
        target.rvGlobalSearchMore = null;
        target.clBottomSelected = null;
        target.tvSelect = null;
        target.tvConfirm = null;
        target.ll_top = null;
        target.iv_top = null;
        target.mNewHeadBack = null;

        // Removing the listeners matters because each one captures the activity, and the views
        // could otherwise keep it reachable.
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        newHeadBackLlView.setOnClickListener(null);
        newHeadBackLlView = null;
    }
}
