/*
 * Connects a ChooseSearchMoreActivity to its layout. The constructor finds each required view by
 * id, casts it and stores it in the activity's fields. The select, confirm and back-row views get
 * debounced listeners that call the activity's onClick, which then dispatches on the view id.
 * Those three clickable views are remembered here so unbind can remove their listeners after the
 * activity's fields are cleared, and unbind may run only once.
 */
package com.zj.mobile.message.activity.choose;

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

public class ChooseSearchMoreActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private ChooseSearchMoreActivity target;

    private View tvSelectView;

    private View tvConfirmView;

    private View newHeadBackLlView;

    /**
     * A missing id or a wrong view type makes the lookup throw, with the quoted text naming the
     * field or method involved.
     */
    public ChooseSearchMoreActivity_ViewBinding(final ChooseSearchMoreActivity target, View source) {
        this.target = target;

        View view;
        target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
        target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
        target.rvGlobalSearchMore = Utils.findRequiredViewAsType(source, R.id.rv_global_search_more, "field 'rvGlobalSearchMore'", RecyclerView.class);
        target.clBottomSelected = Utils.findRequiredViewAsType(source, R.id.cl_bottom_selected, "field 'clBottomSelected'", ConstraintLayout.class);
        // Found untyped once, cast into the field, kept for unbind, then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        tvSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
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
        // The back row has no field on the activity and is looked up only for its click handler.
        view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onClick'");
        newHeadBackLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Reads target into a local before clearing it, so the activity's fields can still be nulled
     * below.
     */
    @Override
    public void unbind() {
        ChooseSearchMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewHeadLeftTv = null;
        target.mNewHeadTitle = null;
        target.rvGlobalSearchMore = null;
        target.clBottomSelected = null;
        target.tvSelect = null;
        target.ivSelect = null;
        target.tvConfirm = null;
        target.ll_top = null;
        target.iv_top = null;
        target.mNewHeadBack = null;

        // The remembered views are used because the activity's references are already null;
        // removing the listeners releases the activity they capture.
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        newHeadBackLlView.setOnClickListener(null);
        newHeadBackLlView = null;
    }
}
