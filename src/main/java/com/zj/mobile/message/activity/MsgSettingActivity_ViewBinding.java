/*
 * Connects MsgSettingActivity's view fields to the views of its inflated layout, and sends taps on
 * the header back area and the receive-message row to the activity's onViewClicked. The
 * constructor looks up each id under the given root view, casts it to the declared widget type and
 * assigns it straight onto the activity's fields, so the activity's content must already be set
 * when it runs. The two clickable views are also kept in this object. After unbind nulls every
 * field, it uses them to remove their listeners, and unbind may run only once per binding.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class MsgSettingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is the only record that the
     * bindings were already cleared.
     */
    private MsgSettingActivity activity;
    /**
     * Kept only so unbind can remove the click listener; the same view is also given to the
     * activity as newHeadBackLl.
     */
    private View newHeadBackLlView;
    private View rlReceiveMsgView;

    /**
     * Every lookup here is required. An id that is missing from the view tree, or a view that is
     * not of the requested class, stops binding with an exception that names the field, so layout
     * and field types must agree.
     */
    public MsgSettingActivity_ViewBinding(final MsgSettingActivity activity, View view) {
        this.activity = activity;

        activity.newHeadBack = Utils.findRequiredViewAsType(view, R.id.new_head_back, "field 'newHeadBack'", ImageView.class);
        activity.newHeadLeftTv = Utils.findRequiredViewAsType(view, R.id.new_head_left_tv, "field 'newHeadLeftTv'", TextView.class);
        // The description names both the field and the click method, so a missing view reports
        // both uses.
        View view2 = Utils.findRequiredView(view, R.id.new_head_back_ll, "field 'newHeadBackLl' and method 'onViewClicked'");
        activity.newHeadBackLl = Utils.castView(view2, R.id.new_head_back_ll, "field 'newHeadBackLl'", LinearLayout.class);
        newHeadBackLlView = view2;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap on back reaches onViewClicked once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the tapped view through unchanged, so onViewClicked has to tell the back
                // area and the receive-message row apart by view id.
                activity.onViewClicked(clickedView);
            }
        });
        activity.newHeadTitle = Utils.findRequiredViewAsType(view, R.id.new_head_title, "field 'newHeadTitle'", TextView.class);
        activity.newHeadRightTv = Utils.findRequiredViewAsType(view, R.id.new_head_right_tv, "field 'newHeadRightTv'", TextView.class);
        activity.newHeadRightImgAudio = Utils.findRequiredViewAsType(view, R.id.new_head_right_img_audio, "field 'newHeadRightImgAudio'", ImageView.class);
        activity.newHeadRightImgMenu = Utils.findRequiredViewAsType(view, R.id.new_head_right_img_menu, "field 'newHeadRightImgMenu'", ImageView.class);
        activity.tvReceiveMsg = Utils.findRequiredViewAsType(view, R.id.tv_receive_msg, "field 'tvReceiveMsg'", TextView.class);
        activity.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.rl_receive_msg, "field 'rlReceiveMsg' and method 'onViewClicked'");
        activity.rlReceiveMsg = Utils.castView(view3, R.id.rl_receive_msg, "field 'rlReceiveMsg'", RelativeLayout.class);
        rlReceiveMsgView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        activity.tvShowMsgDetail = Utils.findRequiredViewAsType(view, R.id.tv_show_msg_detail, "field 'tvShowMsgDetail'", TextView.class);
        activity.tvEnable = Utils.findRequiredViewAsType(view, R.id.tv_enable, "field 'tvEnable'", TextView.class);
        activity.switch_show_msg_detail = Utils.findRequiredViewAsType(view, R.id.switch_show_msg_detail, "field 'switch_show_msg_detail'", Switch.class);
        activity.rlShowMsgDetail = Utils.findRequiredViewAsType(view, R.id.rl_show_msg_detail, "field 'rlShowMsgDetail'", RelativeLayout.class);
        activity.switchSoundReminder = Utils.findRequiredViewAsType(view, R.id.switch_sound_reminder, "field 'switchSoundReminder'", Switch.class);
        activity.rlSoundReminder = Utils.findRequiredViewAsType(view, R.id.rl_sound_reminder, "field 'rlSoundReminder'", RelativeLayout.class);
        activity.switchVibrationReminder = Utils.findRequiredViewAsType(view, R.id.switch_vibration_reminder, "field 'switchVibrationReminder'", Switch.class);
        activity.mTvPowerHint = Utils.findRequiredViewAsType(view, R.id.tv_power_hint, "field 'mTvPowerHint'", TextView.class);
        activity.tvConvenientSubtitle = Utils.findRequiredViewAsType(view, R.id.tv_convenient_subtitle, "field 'tvConvenientSubtitle'", TextView.class);
        activity.mRvMsgConvenient = Utils.findRequiredViewAsType(view, R.id.rv_msg_convenient, "field 'mRvMsgConvenient'", RecyclerView.class);
        activity.switchConvenientPower = Utils.findRequiredViewAsType(view, R.id.switch_convenient_power, "field 'switchConvenientPower'", Switch.class);
        activity.ll_top = Utils.findRequiredViewAsType(view, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        activity.iv_top = Utils.findRequiredViewAsType(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    }

    @Override
    public void unbind() {
        MsgSettingActivity activity = this.activity;
        // A second call throws instead of returning quietly, because the activity reference is the
        // only state that records the first call.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // Nulling the fields lets the widgets be collected with the old view tree; any activity
        // code that reads them afterwards gets null.
        activity.newHeadBack = null;
        activity.newHeadLeftTv = null;
        activity.newHeadBackLl = null;
        activity.newHeadTitle = null;
        activity.newHeadRightTv = null;
        activity.newHeadRightImgAudio = null;
        activity.newHeadRightImgMenu = null;
        activity.tvReceiveMsg = null;
        activity.tvDesc = null;
        activity.rlReceiveMsg = null;
        activity.tvShowMsgDetail = null;
        activity.tvEnable = null;
        activity.switch_show_msg_detail = null;
        activity.rlShowMsgDetail = null;
        activity.switchSoundReminder = null;
        activity.rlSoundReminder = null;
        activity.switchVibrationReminder = null;
        activity.mTvPowerHint = null;
        activity.tvConvenientSubtitle = null;
        activity.mRvMsgConvenient = null;
        activity.switchConvenientPower = null;
        activity.ll_top = null;
        activity.iv_top = null;

        // The anonymous listeners capture the activity, so they are removed from the kept views
        // before those references are dropped; otherwise the views would keep the activity
        // reachable.
        newHeadBackLlView.setOnClickListener(null);
        newHeadBackLlView = null;
        rlReceiveMsgView.setOnClickListener(null);
        rlReceiveMsgView = null;
    }
}
