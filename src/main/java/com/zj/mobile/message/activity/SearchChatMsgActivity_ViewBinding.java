/*
 * Connects SearchChatMsgActivity's fields and click handlers to the views of its layout, and later
 * disconnects them. The constructor looks up each view by id under source, fails if a required one
 * is missing, assigns it to the matching field, and routes clicks from seven views to the
 * activity's single onClick through debouncing listeners. The clickable views are also kept here
 * so unbind can detach their listeners. unbind nulls the fields and listeners and throws if it is
 * called a second time.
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

public class SearchChatMsgActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also uses it as the already-unbound flag.
     */
    private SearchChatMsgActivity target;

    /**
     * Held only so unbind can remove their click listeners; the back view and the two encryption
     * views have no field in the activity.
     */
    private View clearView;
    private View fileView;
    private View imgView;
    private View urlView;
    private View backView;
    private View encryptionFileView;
    private View encryptionMediaView;

    /**
     * Runs once the activity's layout is set, as ButterKnife.bind in initViews requires; every id
     * is looked up under source.
     */
    public SearchChatMsgActivity_ViewBinding(final SearchChatMsgActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mNewHeadBack = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'mNewHeadBack'", ImageView.class);
        target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
        target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        // A view that is both a field and a click target is found once, cast, remembered for
        // unbind and then given a listener.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        clearView = view;
        // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still
        // pending, then calls doClick, which forwards to the activity's onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvrSearchChatMsg = Utils.findRequiredViewAsType(source, R.id.rv_search_chat_msg, "field 'rvrSearchChatMsg'", RecyclerView.class);
        target.sms_group_send_empty_root = Utils.findRequiredViewAsType(source, R.id.sms_group_send_empty_root, "field 'sms_group_send_empty_root'", LinearLayout.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.tv_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tv_empty_tip'", TextView.class);
        target.llLzjm = Utils.findRequiredViewAsType(source, R.id.ll_lzjm, "field 'llLzjm'", LinearLayout.class);
        target.sms_group_chat_record_root = Utils.findRequiredViewAsType(source, R.id.sms_group_chat_record_root, "field 'sms_group_chat_record_root'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_click_file, "field 'll_click_file' and method 'onClick'");
        target.ll_click_file = Utils.castView(view, R.id.ll_click_file, "field 'll_click_file'", LinearLayout.class);
        fileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_click_img, "field 'll_click_img' and method 'onClick'");
        target.ll_click_img = Utils.castView(view, R.id.ll_click_img, "field 'll_click_img'", LinearLayout.class);
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_click_url, "field 'll_click_url' and method 'onClick'");
        target.ll_click_url = Utils.castView(view, R.id.ll_click_url, "field 'll_click_url'", LinearLayout.class);
        urlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        // These ids are click targets only with no activity field, so only the view reference for
        // unbind is kept.
        view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_click_encryption_file, "method 'onClick'");
        encryptionFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_click_encryption_media, "method 'onClick'");
        encryptionMediaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchChatMsgActivity target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so any later call hits the check above.
        this.target = null;

        // Nulling the fields drops the activity's references to the views of the bound layout.
        target.mNewHeadBack = null;
        target.mNewHeadLeftTv = null;
        target.mNewHeadTitle = null;
        target.et_search = null;
        target.ivClear = null;
        target.rvrSearchChatMsg = null;
        target.sms_group_send_empty_root = null;
        target.iv_empty = null;
        target.tv_empty_tip = null;
        target.llLzjm = null;
        target.sms_group_chat_record_root = null;
        target.ll_click_file = null;
        target.ll_click_img = null;
        target.ll_click_url = null;
        target.ll_top = null;
        target.iv_top = null;

        // Detaching the listeners removes each view's link back to the activity through its
        // anonymous listener.
        clearView.setOnClickListener(null);
        clearView = null;
        fileView.setOnClickListener(null);
        fileView = null;
        imgView.setOnClickListener(null);
        imgView = null;
        urlView.setOnClickListener(null);
        urlView = null;
        backView.setOnClickListener(null);
        backView = null;
        encryptionFileView.setOnClickListener(null);
        encryptionFileView = null;
        encryptionMediaView.setOnClickListener(null);
        encryptionMediaView = null;
    }
}
