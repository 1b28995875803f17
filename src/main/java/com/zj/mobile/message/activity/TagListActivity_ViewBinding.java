/*
 * Connects TagListActivity's fields to views found under the given root view and sends clicks on
 * the right header text, the back area and the admin view to onViewClicked. The constructor fills
 * the fields and keeps the three clickable views. unbind clears the fields and those click
 * listeners, and it can run only once.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class TagListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private TagListActivity target;

    private View headRightView;

    private View headBackView;

    private View adminView;

    public TagListActivity_ViewBinding(final TagListActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the view is missing or has another type.
        target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
        target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.new_head_right_tv, "field 'mNewHeadTitleRight' and method 'onViewClicked'");
        target.mNewHeadTitleRight = Utils.castView(view, R.id.new_head_right_tv, "field 'mNewHeadTitleRight'", TextView.class);
        headRightView = view;
        // The debouncing listener drops repeated taps that come in before the first one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHint'", TextView.class);
        target.mTagRv = Utils.findRequiredViewAsType(source, R.id.tag_rv, "field 'mTagRv'", RecyclerView.class);
        target.mEditRv = Utils.findRequiredViewAsType(source, R.id.edit_rv, "field 'mEditRv'", RecyclerView.class);
        // The back area is found only for its click, with no field set.
        view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
        headBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_admin, "method 'onViewClicked'");
        adminView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TagListActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewHeadLeftTv = null;
        target.mNewHeadTitle = null;
        target.mNewHeadTitleRight = null;
        target.mHint = null;
        target.mTagRv = null;
        target.mEditRv = null;

        // Removing the listeners means the views no longer point back to the activity.
        headRightView.setOnClickListener(null);
        headRightView = null;
        headBackView.setOnClickListener(null);
        headBackView = null;
        adminView.setOnClickListener(null);
        adminView = null;
    }
}
