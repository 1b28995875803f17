/*
 * Binds an activity's layout views to its fields and routes clicks on three of them to the
 * activity's onViewClicked. The constructor looks up each view by resource id inside source,
 * checks its type and assigns it to a field on target. unbind reverses this by clearing those
 * fields and detaching the listeners. It may be called only once per binding, and the fields are
 * usable only between construction and unbind.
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

import com.zj.mobile.message.R;

/**
 * 选择群聊成员
 */
public class SelectGroupChatMemberActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private SelectGroupChatMemberActivity target;

    /**
     * These views keep the click listeners, so unbind can detach them without reading the target's
     * fields.
     */
    private View tvSelectView;
    private View tvConfirmView;
    private View newHeadBackLayout;

    public SelectGroupChatMemberActivity_ViewBinding(final SelectGroupChatMemberActivity target, View source) {
        this.target = target;

        // Reused as a scratch reference for each of the three clickable views in turn.
        View view;
        // Throws if the id is absent from source or the view is not the given class; the quoted
        // text only names the field in that error.
        target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source,
                R.id.new_head_left_tv, "field 'mNewHeadLeftTv'",
                TextView.class);
        target.mNewHeadTitle = Utils.findRequiredViewAsType(source,
                R.id.new_head_title, "field 'mNewHeadTitle'",
                TextView.class);
        target.mNewHeadRightTv = Utils.findRequiredViewAsType(source,
                R.id.new_head_right_tv, "field 'mNewHeadRightTv'",
                TextView.class);

        target.sms_group_send_empty_root = Utils.findRequiredViewAsType(source,
                R.id.sms_group_send_empty_root, "field 'sms_group_send_empty_root'",
                LinearLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source,
                R.id.iv_empty, "field 'ivEmpty'",
                ImageView.class);
        target.tv_empty_tip = Utils.findRequiredViewAsType(source,
                R.id.tv_empty_tip, "field 'tv_empty_tip'",
                TextView.class);
        target.mMessageSearchEt = Utils.findRequiredViewAsType(source,
                R.id.message_search_et, "field 'mMessageSearchEt'",
                EditText.class);
        target.mMessageSearchEtCloseImg = Utils.findRequiredViewAsType(source,
                R.id.message_search_et_close_img, "field 'mMessageSearchEtCloseImg'",
                ImageView.class);
        // Bound as a plain View, so no type check is made for this field.
        target.viewSearchParent = Utils.findRequiredView(source,
                R.id.message_select_search_tv_root, "field 'viewSearchParent'");

        target.rvContact = Utils.findRequiredViewAsType(source,
                R.id.rv_contact, "field 'rvContact'",
                RecyclerView.class);
        target.clBottomSelected = Utils.findRequiredViewAsType(source,
                R.id.cl_bottom_selected, "field 'clBottomSelected'",
                ConstraintLayout.class);
        // The lookup and the cast are separate steps so the same View instance can be stored both
        // as a field and as the listener host; the message names the method too because a missing
        // view breaks both.
        view = Utils.findRequiredView(source,
                R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(view,
                R.id.tv_select, "field 'tvSelect'",
                TextView.class);
        tvSelectView = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three listeners call the same method with the clicked view, so onViewClicked
                // must tell them apart by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        target.ivSelect = Utils.findRequiredViewAsType(source,
                R.id.iv_select, "field 'ivSelect'",
                ImageView.class);
        view = Utils.findRequiredView(source,
                R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view,
                R.id.tv_confirm, "field 'tvConfirm'",
                TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ll_top = Utils.findRequiredViewAsType(source,
                R.id.ll_top, "field 'll_top'",
                LinearLayout.class);
        target.iv_top = Utils.findRequiredViewAsType(source,
                R.id.iv_top, "field 'iv_top'",
                ImageView.class);
        target.new_head_back = Utils.findRequiredViewAsType(source,
                R.id.new_head_back, "field 'new_head_back'",
                ImageView.class);
        // This view has no field on the target; it is bound only for its click listener and is
        // reachable only through newHeadBackLayout.
        view = Utils.findRequiredView(source,
                R.id.new_head_back_ll, "method 'onViewClicked'");
        newHeadBackLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SelectGroupChatMemberActivity target = this.target;
        // A second unbind fails instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call hits the check above even if the steps below
        // throw.
        this.target = null;

        // Nulling the fields stops the activity from holding views after they are released.
        target.mNewHeadLeftTv = null;
        target.mNewHeadTitle = null;
        target.mNewHeadRightTv = null;

        target.sms_group_send_empty_root = null;
        target.ivEmpty = null;
        target.tv_empty_tip = null;
        target.mMessageSearchEt = null;
        target.mMessageSearchEtCloseImg = null;
        target.viewSearchParent = null;

        target.rvContact = null;
        target.clBottomSelected = null;
        target.tvSelect = null;
        target.ivSelect = null;
        target.tvConfirm = null;
        target.ll_top = null;
        target.iv_top = null;
        target.new_head_back = null;

        // Each anonymous listener captures target, so removing it breaks the view's reference back
        // to the activity.
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        newHeadBackLayout.setOnClickListener(null);
        newHeadBackLayout = null;
    }
}
