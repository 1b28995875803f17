/*
 * Wires a ChooseSearchContactsActivity to its layout. The constructor looks up each required view
 * in source by resource id, casts it and stores it in the activity's fields. It also gives the
 * select, confirm and back-row views debounced click listeners that all forward to the activity's
 * onViewClicked. Those three clickable views are also kept here so that unbind can detach their
 * listeners later. The constructor must run first, and unbind may run only once; a second call
 * throws because target has already been cleared.
 */
package com.zj.mobile.message.activity.choose;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zj.mobile.message.R;

public class ChooseSearchContactsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this object fills; unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    private ChooseSearchContactsActivity target;

    /**
     * Held apart from target.tvSelect because unbind nulls the activity's fields first and still
     * needs this view to remove its listener.
     */
    private View tvSelectView;

    /**
     * Same role as tvSelectView, for the confirm view.
     */
    private View tvConfirmView;

    /**
     * Only reference to the back row, since the activity has no field for it; unbind needs it to
     * clear the listener.
     */
    private View newHeadBackLlView;

    /**
     * Lookups throw if an id is missing or the view has the wrong type, and the quoted description
     * names the field or method in the message. A layout that drops one of these ids therefore
     * fails here rather than later with a null field.
     */
    public ChooseSearchContactsActivity_ViewBinding(final ChooseSearchContactsActivity target, View source) {
        this.target = target;

        View view;
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.mNewHeadBack = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'mNewHeadBack'", ImageView.class);
        target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
        target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
        target.mMessageSearchEt = Utils.findRequiredViewAsType(source, R.id.message_search_et, "field 'mMessageSearchEt'", EditText.class);
        target.mMessageSearchEtCloseImg = Utils.findRequiredViewAsType(source, R.id.message_search_et_close_img, "field 'mMessageSearchEtCloseImg'", ImageView.class);
        target.mMessageSearchContactsRecyclerview = Utils.findRequiredViewAsType(source, R.id.message_search_contacts_recyclerview, "field 'mMessageSearchContactsRecyclerview'", RecyclerView.class);
        target.mMessageSearchContactsRefresh = Utils.findRequiredViewAsType(source, R.id.message_search_contacts_refresh, "field 'mMessageSearchContactsRefresh'", SmartRefreshLayout.class);
        target.sms_group_send_empty_root = Utils.findRequiredViewAsType(source, R.id.sms_group_send_empty_root, "field 'sms_group_send_empty_root'", LinearLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tv_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tv_empty_tip'", TextView.class);
        target.clBottomSelected = Utils.findRequiredViewAsType(source, R.id.cl_bottom_selected, "field 'clBottomSelected'", ConstraintLayout.class);
        // For a view that is both a field and a click target, the view is found once untyped, cast
        // for the field, remembered for unbind, then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        tvSelectView = view;
        // Clicks pass through a debouncing listener before reaching onViewClicked, which receives
        // the tapped view and has to tell the three sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        // The back row is looked up only to receive the shared click handler; no field on the
        // activity receives it.
        view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
        newHeadBackLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Copies target into a local before clearing it, so the method can still null the activity's
     * fields; any later unbind then throws.
     */
    @Override
    public void unbind() {
        ChooseSearchContactsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSearch = null;
        target.mNewHeadBack = null;
        target.mNewHeadLeftTv = null;
        target.mNewHeadTitle = null;
        target.mMessageSearchEt = null;
        target.mMessageSearchEtCloseImg = null;
        target.mMessageSearchContactsRecyclerview = null;
        target.mMessageSearchContactsRefresh = null;
        target.sms_group_send_empty_root = null;
        target.ivEmpty = null;
        target.tv_empty_tip = null;
        target.clBottomSelected = null;
        target.tvSelect = null;
        target.ivSelect = null;
        target.tvConfirm = null;
        target.ll_top = null;
        target.iv_top = null;

        // Listeners are removed through the remembered views, because the activity's references
        // were nulled above; this drops each listener's hold on the activity.
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        newHeadBackLlView.setOnClickListener(null);
        newHeadBackLlView = null;
    }
}
