/*
 * Connects ImPermissionSettingActivity to its layout for ButterKnife. The constructor looks up
 * each annotated view in source, stores it on the activity, and wires the three click sources to
 * onViewClicked. The clickable views are kept in private fields so that unbind can detach their
 * listeners. unbind also nulls the activity's view fields, and a second call throws.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class ImPermissionSettingActivity_ViewBinding implements Unbinder {
    private ImPermissionSettingActivity target;

    public ImPermissionSettingActivity_ViewBinding(ImPermissionSettingActivity target, View source) {
        this.target = target;

        target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
        target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
        View view;
        // Fetched as a plain View first so the same reference can be cast into the ImageView field
        // and also receive the click listener. The description string names both uses for the
        // error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_can_be_add_friend, "field 'iv_can_be_add_friend' and method 'onViewClicked'");
        target.iv_can_be_add_friend = Utils.castView(view, R.id.iv_can_be_add_friend, "field 'iv_can_be_add_friend'", ImageView.class);
        canBeAddFriendView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before they reach doClick,
        // which limits duplicate toggle requests from double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_im_org_permission, "field 'll_im_org_permission' and method 'onViewClicked'");
        target.ll_im_org_permission = view;
        imOrgPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
        // new_head_back_ll has no field on the activity; it is looked up only to attach the back
        // click.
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
        ImPermissionSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before anything else so that a second unbind hits the IllegalStateException
        // above instead of touching views that were already nulled.
        this.target = null;

        target.mNewHeadLeftTv = null;
        target.mNewHeadTitle = null;
        target.iv_can_be_add_friend = null;
        target.ll_im_org_permission = null;
        target.ll_top = null;
        target.iv_top = null;
        target.new_head_back = null;

        // Listeners are removed through the stored views because the activity fields were already
        // nulled just above.
        canBeAddFriendView.setOnClickListener(null);
        canBeAddFriendView = null;
        imOrgPermissionView.setOnClickListener(null);
        imOrgPermissionView = null;
        newHeadBackView.setOnClickListener(null);
        newHeadBackView = null;
    }

    private View canBeAddFriendView;
    private View imOrgPermissionView;
    private View newHeadBackView;
}
