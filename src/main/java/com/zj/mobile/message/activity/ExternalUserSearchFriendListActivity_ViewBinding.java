/*
 * Connects the activity's annotated fields and click handlers to views under a given root, and
 * undoes that on unbind. The constructor looks up each required id, checks the view's type and
 * stores it on the target. The clear button and the back container also get debounced click
 * listeners that call clickClearSearch and onViewClicked. References to those two views are kept
 * so unbind can detach their listeners after nulling the target's fields.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class ExternalUserSearchFriendListActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private ExternalUserSearchFriendListActivity target;

    /**
     * These two views are kept only so unbind can remove the click listeners set on them.
     */
    private View viewSearchClear;
    private View viewBack;

    @UiThread
    public ExternalUserSearchFriendListActivity_ViewBinding(final ExternalUserSearchFriendListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent, and
        // castView throws when the view is not the expected class. A layout mismatch therefore
        // fails at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'");
        target.mNewHeadLeftTv = Utils.castView(view, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.new_head_title, "field 'mNewHeadTitle'");
        target.mNewHeadTitle = Utils.castView(view, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.v_empty, "field 'v_empty'");
        target.v_empty = Utils.castView(view, R.id.v_empty, "field 'v_empty'", View.class);

        view = Utils.findRequiredView(source, R.id.v_search_wrapper, "field 'v_search_wrapper'");
        target.v_search_wrapper = Utils.castView(view, R.id.v_search_wrapper, "field 'v_search_wrapper'", View.class);

        view = Utils.findRequiredView(source, R.id.v_datas, "field 'v_datas'");
        target.v_datas = Utils.castView(view, R.id.v_datas, "field 'v_datas'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.new_head_right_img_menu, "field 'new_head_right_img_menu'");
        target.new_head_right_img_menu = Utils.castView(view, R.id.new_head_right_img_menu, "field 'new_head_right_img_menu'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.v_empty_add_friend, "field 'v_empty_add_friend'");
        target.v_empty_add_friend = Utils.castView(view, R.id.v_empty_add_friend, "field 'v_empty_add_friend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_friend_tips, "field 'tv_add_friend_tips'");
        target.tv_add_friend_tips = Utils.castView(view, R.id.tv_add_friend_tips, "field 'tv_add_friend_tips'", TextView.class);

        view = Utils.findRequiredView(source, R.id.v_filter_empty, "field 'v_filter_empty'");
        target.v_filter_empty = Utils.castView(view, R.id.v_filter_empty, "field 'v_filter_empty'", View.class);

        // Stored without a cast because the target field is a plain View. The description names
        // both the field and the click method for the error message.
        view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'iv_search_clear' and method 'clickClearSearch'");
        target.iv_search_clear = view;
        viewSearchClear = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickClearSearch();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
        target.ll_top = Utils.castView(view, R.id.ll_top, "field 'll_top'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
        target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.new_head_back, "field 'new_head_back'");
        target.new_head_back = Utils.castView(view, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
        // The back container has no field on the activity and is bound only for its click, which
        // calls onViewClicked and so onFinish.
        view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        ExternalUserSearchFriendListActivity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.mNewHeadLeftTv = null;
        target.mNewHeadTitle = null;
        target.v_empty = null;
        target.v_search_wrapper = null;
        target.v_datas = null;
        target.new_head_right_img_menu = null;
        target.et_search = null;
        target.v_empty_add_friend = null;
        target.tv_add_friend_tips = null;
        target.v_filter_empty = null;
        target.iv_search_clear = null;
        target.ll_top = null;
        target.iv_top = null;
        target.new_head_back = null;

        // The anonymous listeners hold the target, so removing them breaks the link from these
        // views back to the activity.
        viewSearchClear.setOnClickListener(null);
        viewSearchClear = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

    }
}
