/*
 * Connects OtherFriendRequestActivity to its layout: the constructor looks up each bound view by
 * id and stores it in the activity's fields, and it wires the back row to onViewClicked through a
 * debouncing click listener. unbind undoes this, clearing the fields and the listener.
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

public class OtherFriendRequestActivity_ViewBinding implements Unbinder {
    private OtherFriendRequestActivity target;

    private View viewNewHeadBackLl;

    public OtherFriendRequestActivity_ViewBinding(final OtherFriendRequestActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the id is missing from
        // the layout or the view has a different type.
        target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
        target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
        target.v_empty = Utils.findRequiredView(source, R.id.v_empty, "field 'v_empty'");
        target.v_datas = Utils.findRequiredViewAsType(source, R.id.v_datas, "field 'v_datas'", RecyclerView.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
        // Kept so that unbind can detach the click listener later.
        viewNewHeadBackLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OtherFriendRequestActivity target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewHeadLeftTv = null;
        target.mNewHeadTitle = null;
        target.v_empty = null;
        target.v_datas = null;
        target.ll_top = null;
        target.iv_top = null;
        target.new_head_back = null;

        viewNewHeadBackLl.setOnClickListener(null);
        viewNewHeadBackLl = null;
    }
}
