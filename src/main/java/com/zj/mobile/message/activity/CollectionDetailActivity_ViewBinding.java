package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

/**
 * Binds the detail screen's header views; the back area and the menu icon go to onViewClicked.
 */
public class CollectionDetailActivity_ViewBinding implements Unbinder {
    private CollectionDetailActivity target;

    private View newHeadRightImgMenuView;
    private View newHeadBackView;

    public CollectionDetailActivity_ViewBinding(CollectionDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.new_head_right_img_menu, "field 'mNewHeadRightImgMenu' and method 'onViewClicked'");
        target.mNewHeadRightImgMenu = Utils.castView(view, R.id.new_head_right_img_menu, "field 'mNewHeadRightImgMenu'", ImageView.class);
        newHeadRightImgMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
        newHeadBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        CollectionDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNewHeadLeftTv = null;
        target.mNewHeadRightImgMenu = null;
        target.mNewHeadTitle = null;

        newHeadRightImgMenuView.setOnClickListener(null);
        newHeadRightImgMenuView = null;
        newHeadBackView.setOnClickListener(null);
        newHeadBackView = null;
    }
}
