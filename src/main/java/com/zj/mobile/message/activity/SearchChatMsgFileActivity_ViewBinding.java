/*
 * Connects SearchChatMsgFileActivity's annotated fields and back-button handler to the views of a
 * given root. The constructor finds each required view by ID, assigns it to the matching field and
 * routes the back container's clicks through a debouncing listener to onClick. unbind reverses
 * this, clearing every field and the click listener, and can run only once.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

/**
 * 查找聊天信息 附件
 */

public class SearchChatMsgFileActivity_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and nulled by unbind, which marks the binding as cleared.
     */
    private SearchChatMsgFileActivity target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View backClickView;

    public SearchChatMsgFileActivity_ViewBinding(final SearchChatMsgFileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field when a view is missing or
        // has the wrong type.
        target.mNewHeadBack = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'mNewHeadBack'", ImageView.class);
        target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
        target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.rvrSearchChatMsg = Utils.findRequiredViewAsType(source, R.id.rv_search_chat_msg, "field 'rvrSearchChatMsg'", RecyclerView.class);
        target.sms_group_send_empty_root = Utils.findRequiredViewAsType(source, R.id.sms_group_send_empty_root, "field 'sms_group_send_empty_root'", LinearLayout.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.tv_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tv_empty_tip'", TextView.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onClick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });;

    }

    @Override
    public void unbind() {
        SearchChatMsgFileActivity target = this.target;
        // A second unbind call throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewHeadBack = null;
        target.mNewHeadLeftTv = null;
        target.mNewHeadTitle = null;
        target.et_search = null;
        target.rvrSearchChatMsg = null;

        target.sms_group_send_empty_root = null;
        target.iv_empty = null;
        target.tv_empty_tip = null;

        target.ll_top = null;
        target.iv_top = null;

        // Removing the listener stops later clicks from reaching the activity after its fields are
        // cleared.
        backClickView.setOnClickListener(null);
        backClickView = null;

    }
}
