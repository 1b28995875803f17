/*
 * Binds the group-member picker by looking up each view in the source view and storing it on the
 * activity's fields. It then attaches a debouncing listener to the back container, the select bar
 * and the confirm button, and each listener forwards the clicked view to the activity's
 * onViewClicked. The constructor does all the binding at once. unbind reverses it, clearing the
 * fields and listeners, and throws if it is called a second time.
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

/** Wires the group-member picker's views (its @BindView ids) and its three clicks into onViewClicked. */
public class ChooseImGroupMemberActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect that it already ran.
     */
    private ChooseImGroupMemberActivity target;
    /**
     * The views that received click listeners, kept so unbind can detach them. The back container
     * is not stored on the activity, so this array is this binding's only reference to it.
     */
    private View[] clickViews;

    public ChooseImGroupMemberActivity_ViewBinding(final ChooseImGroupMemberActivity target, View source) {
        this.target = target;
        // Each findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.clBottomSelected = Utils.findRequiredViewAsType(source, R.id.cl_bottom_selected, "field 'clBottomSelected'", ConstraintLayout.class);
        target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rvHeader'", RecyclerView.class);
        target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
        target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
        target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
        target.mNewHeadRightTv = Utils.findRequiredViewAsType(source, R.id.new_head_right_tv, "field 'mNewHeadRightTv'", TextView.class);
        target.mMessageSearchEt = Utils.findRequiredViewAsType(source, R.id.message_search_et, "field 'mMessageSearchEt'", EditText.class);
        target.mMessageSearchEtCloseImg = Utils.findRequiredViewAsType(source, R.id.message_search_et_close_img, "field 'mMessageSearchEtCloseImg'", ImageView.class);
        target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
        target.sms_group_send_empty_root = Utils.findRequiredViewAsType(source, R.id.sms_group_send_empty_root, "field 'sms_group_send_empty_root'", LinearLayout.class);
        target.tv_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tv_empty_tip'", TextView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        // tvSelect and tvConfirm are taken from the fields set just above, so those assignments
        // must come first. The back container is looked up here because no field holds it.
        clickViews = new View[]{Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'"), target.tvSelect, target.tvConfirm};
        for (View v : clickViews) {
            // Butter Knife's DebouncingOnClickListener drops repeated taps that arrive before its
            // reset runs on the main thread, so a quick double tap reaches onViewClicked once.
            v.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // The lambda captures the constructor's target parameter, not this.target, so
                    // clicks still reach the activity after unbind clears the field; that is why
                    // unbind also removes the listeners.
                    target.onViewClicked(view);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // Copied to a local first so the activity's fields can still be cleared after this.target
        // is set to null.
        ChooseImGroupMemberActivity target = this.target;
        if (target == null) {
            // A second unbind fails at once instead of reaching the view fields through a null
            // target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Drops the activity's references to this layout's views so they are not kept alive
        // through the activity.
        target.clBottomSelected = null;
        target.rvHeader = null;
        target.mNewHeadLeftTv = null;
        target.new_head_back = null;
        target.mNewHeadTitle = null;
        target.mNewHeadRightTv = null;
        target.mMessageSearchEt = null;
        target.mMessageSearchEtCloseImg = null;
        target.rvContact = null;
        target.sms_group_send_empty_root = null;
        target.tv_empty_tip = null;
        target.ivEmpty = null;
        target.tvSelect = null;
        target.ivSelect = null;
        target.tvConfirm = null;
        target.ll_top = null;
        target.iv_top = null;
        // Only the views recorded at bind time are detached; the array is dropped afterwards.
        for (View v : clickViews) {
            v.setOnClickListener(null);
        }
        clickViews = null;
    }
}
