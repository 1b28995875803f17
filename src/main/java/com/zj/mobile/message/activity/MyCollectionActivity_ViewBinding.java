/*
 * Binds MyCollectionActivity's annotated view fields to its layout and sends taps on the header's
 * right text, the add-tag button and the header back area to the activity's onViewClicked. The
 * constructor runs every lookup against the given source view and writes the results directly into
 * the activity's fields. The three clickable views are kept here so unbind can remove their
 * listeners after it clears the fields, and a second unbind throws.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity activity;
    private View newHeadTitleRightView;
    private View addTagView;
    /**
     * The back area is bound only for clicks and has no activity field, so this reference is the
     * only handle unbind has for removing its listener.
     */
    private View newHeadBackLlView;

    /**
     * Every lookup is required: a missing id, or a view of another class, stops binding with an
     * exception that names the field.
     */
    public MyCollectionActivity_ViewBinding(final MyCollectionActivity activity, View source) {
        this.activity = activity;

        activity.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
        activity.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.new_head_right_tv, "field 'mNewHeadTitleRight' and method 'onViewClicked'");
        activity.mNewHeadTitleRight = Utils.castView(view, R.id.new_head_right_tv, "field 'mNewHeadTitleRight'", TextView.class);
        newHeadTitleRightView = view;
        // The debouncing listener ignores a repeat tap that lands before the first one is handled,
        // so a quick double tap opens the history screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        activity.mTagNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTagNum'", TextView.class);
        activity.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_add_tag, "field 'mAddTag' and method 'onViewClicked'");
        activity.mAddTag = Utils.castView(view2, R.id.tv_add_tag, "field 'mAddTag'", TextView.class);
        addTagView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        activity.mllContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mllContent'", LinearLayout.class);
        activity.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
        activity.imv_empty_head = Utils.findRequiredViewAsType(source, R.id.imv_empty_head, "field 'imv_empty_head'", ImageView.class);
        activity.tv_empty_title = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tv_empty_title'", TextView.class);
        activity.tv_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_subtitle, "field 'tv_empty_subtitle'", TextView.class);
        // Only the field is bound here; the activity attaches this button's retry click itself in
        // initViews.
        activity.tv_empty_bt = Utils.findRequiredViewAsType(source, R.id.tv_empty_bt, "field 'tv_empty_bt'", TextView.class);
        activity.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
        activity.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        activity.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        // The description names only the method, because no activity field receives this view.
        View view5 = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
        newHeadBackLlView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MyCollectionActivity activity = this.activity;
        // A null activity is the only sign that unbind already ran, so calling it twice throws.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // Nulling the fields lets the old views be collected; any code that touches them after
        // unbind sees null.
        activity.mNewHeadLeftTv = null;
        activity.mNewHeadTitle = null;
        activity.mNewHeadTitleRight = null;
        activity.mTagNum = null;
        activity.mRv = null;
        activity.mAddTag = null;
        activity.mllContent = null;
        activity.ll_empty_view = null;
        activity.imv_empty_head = null;
        activity.tv_empty_title = null;
        activity.tv_empty_subtitle = null;
        activity.tv_empty_bt = null;
        activity.new_head_back = null;
        activity.ll_top = null;
        activity.iv_top = null;

        // The anonymous listeners hold the activity, so each kept view has its listener removed
        // before the reference is dropped.
        newHeadTitleRightView.setOnClickListener(null);
        newHeadTitleRightView = null;
        addTagView.setOnClickListener(null);
        addTagView = null;
        newHeadBackLlView.setOnClickListener(null);
        newHeadBackLlView = null;
    }
}
