/*
 * Binds views from a source view into fields of ChooseCommonGroupActivity and routes clicks on
 * three of them to its onViewClicked, then undoes all of it in unbind. The constructor resolves
 * each id with Butter Knife's required lookups, so a missing view or wrong type fails during
 * binding rather than later. It keeps the three clickable views so unbind can detach their
 * listeners. unbind may run only once per binding because it clears target and throws if target is
 * already null.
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
import com.zj.mobile.message.widget.RightCharacterListView;

public class ChooseCommonGroupActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private ChooseCommonGroupActivity target;

    /**
     * Only the views that receive click listeners are kept, since unbind needs them to remove
     * those listeners.
     */
    private View tvSelectView;
    private View tvConfirmView;
    private View newHeadBackLlView;

    public ChooseCommonGroupActivity_ViewBinding(ChooseCommonGroupActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name in its message if the id is absent from
        // source or the view is not of the given class.
        target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
        target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
        target.mNewHeadRightTv = Utils.findRequiredViewAsType(source, R.id.new_head_right_tv, "field 'mNewHeadRightTv'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.sms_group_send_empty_root, "field 'llEmpty'", LinearLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmpty'", TextView.class);
        target.mMessageSearchEt = Utils.findRequiredViewAsType(source, R.id.message_search_et, "field 'mMessageSearchEt'", EditText.class);
        target.mMessageSearchEtCloseImg = Utils.findRequiredViewAsType(source, R.id.message_search_et_close_img, "field 'mMessageSearchEtCloseImg'", ImageView.class);
        target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rvHeader'", RecyclerView.class);
        target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
        target.rclIndexBar = Utils.findRequiredViewAsType(source, R.id.rcl_index_bar, "field 'rclIndexBar'", RightCharacterListView.class);
        target.clBottomSelected = Utils.findRequiredViewAsType(source, R.id.cl_bottom_selected, "field 'clBottomSelected'", ConstraintLayout.class);

        // Looked up once as a plain View and then cast, because the same view both fills tvSelect
        // and gets a click listener; the description names both uses for error messages.
        View tvSelectButton = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(tvSelectButton, R.id.tv_select, "field 'tvSelect'", TextView.class);
        this.tvSelectView = tvSelectButton;
        // Butter Knife's debouncing listener drops clicks that arrive while an earlier click is
        // still pending; all three listeners call the same onViewClicked with the clicked view,
        // whose id identifies the button.
        tvSelectButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        View tvConfirmButton = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(tvConfirmButton, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        this.tvConfirmView = tvConfirmButton;
        tvConfirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", LinearLayout.class);
        target.v_status = Utils.findRequiredViewAsType(source, R.id.v_status, "field 'v_status'", ImageView.class);
        target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);

        // This view has a click handler but no field, so only the local reference is kept for
        // unbind.
        View v = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
        this.newHeadBackLlView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        final ChooseCommonGroupActivity target = this.target;
        // A second unbind call reaches here and throws instead of running the clearing steps
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so unbind marks the binding as released before touching any view.
        this.target = null;
        {
            // Nulls every bound field so the activity keeps no view references after unbinding.
            target.mNewHeadLeftTv = null;
            target.mNewHeadTitle = null;
            target.mNewHeadRightTv = null;
            target.llEmpty = null;
            target.ivEmpty = null;
            target.tvEmpty = null;
            target.mMessageSearchEt = null;
            target.mMessageSearchEtCloseImg = null;
            target.rvHeader = null;
            target.rvContact = null;
            target.rclIndexBar = null;
            target.clBottomSelected = null;
            target.tvSelect = null;
            target.ivSelect = null;
            target.tvConfirm = null;
            target.layout_title = null;
            target.v_status = null;
            target.new_head_back = null;
        }

        {
            // Removing the listener also drops the anonymous class, which captured target, so the
            // view no longer holds the activity.
            this.tvSelectView.setOnClickListener(null);
            this.tvSelectView = null;
        }

        {
            this.tvConfirmView.setOnClickListener(null);
            this.tvConfirmView = null;
        }

        {
            this.newHeadBackLlView.setOnClickListener(null);
            this.newHeadBackLlView = null;
        }
    }
}
