/*
 * Binds the views of a group chat settings screen to fields of a GroupChatSettingActivity and
 * sends clicks on eleven views to its single onViewClicked method. The constructor finds each view
 * by resource id under the source view, casts it to the field's type, assigns it to the target,
 * and attaches a debouncing click listener where a method is named. Each clickable view is also
 * stored in this object's own fields. Two of them, the clean-history and delete-and-exit views,
 * exist only there and have no target field. unbind must run at most once: it nulls all
 * thirty-seven target fields, then removes the eleven listeners through the saved references.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class GroupChatSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats the null as proof that the bindings were already
   * cleared.
   */
  private GroupChatSettingActivity target;

  /**
   * Each of these View fields keeps one view that has a click listener, so unbind can detach it
   * after the target's field for that view is gone.
   */
  private View newHeadBackLlView;

  private View llMoreMemberView;

  private View rlGroupNameView;

  private View rlGroupCodeView;

  private View rlMyNickNameView;

  private View rlFindChatHistoryView;

  private View rlGroupManageView;

  private View rlGroupCloudDocView;

  private View ivMsgTopView;

  /**
   * This field and delAndExitView are the only references to their views, because the constructor
   * assigns no target field for them.
   */
  private View cleanChatHistoryView;

  private View delAndExitView;

  /**
   * Every lookup throws if its id is missing under source or the view cannot be cast, and the
   * quoted description names the field or method in that error. If a later lookup fails, the
   * fields and listeners set before it stay in place on the target.
   */
  public GroupChatSettingActivity_ViewBinding(final GroupChatSettingActivity target, View source) {
    this.target = target;

    View view;
    target.newHeadBack = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'newHeadBack'", ImageView.class);
    target.newHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'newHeadLeftTv'", TextView.class);
    // Looked up once and then cast, so the same view instance is used for the field, the saved
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "field 'newHeadBackLl' and method 'onViewClicked'");
    target.newHeadBackLl = Utils.castView(view, R.id.new_head_back_ll, "field 'newHeadBackLl'", LinearLayout.class);
    newHeadBackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class calls the same onViewClicked, so that method has to
        // branch on the view it is given, for example by its id.
        target.onViewClicked(v);
      }
    });
    target.newHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'newHeadTitle'", TextView.class);
    target.newHeadRightTv = Utils.findRequiredViewAsType(source, R.id.new_head_right_tv, "field 'newHeadRightTv'", TextView.class);
    target.newHeadRightImgAudio = Utils.findRequiredViewAsType(source, R.id.new_head_right_img_audio, "field 'newHeadRightImgAudio'", ImageView.class);
    target.newHeadRightImgMenu = Utils.findRequiredViewAsType(source, R.id.new_head_right_img_menu, "field 'newHeadRightImgMenu'", ImageView.class);
    target.newHeadRoot = Utils.findRequiredViewAsType(source, R.id.new_head_root, "field 'newHeadRoot'", RelativeLayout.class);
    target.rvGroupMember = Utils.findRequiredViewAsType(source, R.id.rv_group_member, "field 'rvGroupMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_more_member, "field 'llMoreMember' and method 'onViewClicked'");
    target.llMoreMember = Utils.castView(view, R.id.ll_more_member, "field 'llMoreMember'", LinearLayout.class);
    llMoreMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a method, such as these text views, get no listener and need no entry
    // among the saved View fields.
    target.tvGroupNameTip = Utils.findRequiredViewAsType(source, R.id.tv_group_name_tip, "field 'tvGroupNameTip'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_name, "field 'rlGroupName' and method 'onViewClicked'");
    target.rlGroupName = Utils.castView(view, R.id.rl_group_name, "field 'rlGroupName'", RelativeLayout.class);
    rlGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_code, "field 'rlGroupCode' and method 'onViewClicked'");
    target.rlGroupCode = Utils.castView(view, R.id.rl_group_code, "field 'rlGroupCode'", RelativeLayout.class);
    rlGroupCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyNickNameTip = Utils.findRequiredViewAsType(source, R.id.tv_my_nick_name_tip, "field 'tvMyNickNameTip'", TextView.class);
    target.tvMyNickName = Utils.findRequiredViewAsType(source, R.id.tv_my_nick_name, "field 'tvMyNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_nick_name, "field 'rlMyNickName' and method 'onViewClicked'");
    target.rlMyNickName = Utils.castView(view, R.id.rl_my_nick_name, "field 'rlMyNickName'", RelativeLayout.class);
    rlMyNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFindChatHistory = Utils.findRequiredViewAsType(source, R.id.tv_find_chat_history, "field 'tvFindChatHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_find_chat_history, "field 'rlFindChatHistory' and method 'onViewClicked'");
    target.rlFindChatHistory = Utils.castView(view, R.id.rl_find_chat_history, "field 'rlFindChatHistory'", RelativeLayout.class);
    rlFindChatHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroupManage = Utils.findRequiredViewAsType(source, R.id.tv_group_manage, "field 'tvGroupManage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_manage, "field 'rlGroupManage' and method 'onViewClicked'");
    target.rlGroupManage = Utils.castView(view, R.id.rl_group_manage, "field 'rlGroupManage'", RelativeLayout.class);
    rlGroupManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_group_cloud_doc = Utils.findRequiredViewAsType(source, R.id.tv_group_cloud_doc, "field 'tv_group_cloud_doc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_cloud_doc, "field 'rl_group_cloud_doc' and method 'onViewClicked'");
    target.rl_group_cloud_doc = Utils.castView(view, R.id.rl_group_cloud_doc, "field 'rl_group_cloud_doc'", RelativeLayout.class);
    rlGroupCloudDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_do_not_disturb = Utils.findRequiredViewAsType(source, R.id.iv_do_not_disturb, "field 'iv_do_not_disturb'", ImageView.class);
    // This ImageView is made clickable here and reports to onViewClicked in the same way as the
    // row layouts.
    view = Utils.findRequiredView(source, R.id.iv_msg_top, "field 'iv_msg_top' and method 'onViewClicked'");
    target.iv_msg_top = Utils.castView(view, R.id.iv_msg_top, "field 'iv_msg_top'", ImageView.class);
    ivMsgTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchMsgTopRl = Utils.findRequiredViewAsType(source, R.id.switch_msg_top_rl, "field 'switchMsgTopRl'", RelativeLayout.class);
    target.mGroupChatSettingLl = Utils.findRequiredViewAsType(source, R.id.group_chat_setting_ll, "field 'mGroupChatSettingLl'", LinearLayout.class);
    target.mGroupChatSettingRoot = Utils.findRequiredViewAsType(source, R.id.group_chat_setting_root, "field 'mGroupChatSettingRoot'", LinearLayout.class);
    target.ivEditName = Utils.findRequiredViewAsType(source, R.id.iv_edit_name, "field 'ivEditName'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.mRvGroupQuickEntry = Utils.findRequiredViewAsType(source, R.id.rv_group_quickentry, "field 'mRvGroupQuickEntry'", RecyclerView.class);
    // rlGroupHeader and ivEditHeader are bound as plain View with no cast and no listener.
    target.rlGroupHeader = Utils.findRequiredView(source, R.id.rl_group_header, "field 'rlGroupHeader'");
    target.ivEditHeader = Utils.findRequiredView(source, R.id.iv_edit_header, "field 'ivEditHeader'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ic_group_image, "field 'ivAvatar'", ImageView.class);
    target.rl_fold_group = Utils.findRequiredViewAsType(source, R.id.rl_fold_group, "field 'rl_fold_group'", RelativeLayout.class);
    target.iv_do_fold_group = Utils.findRequiredViewAsType(source, R.id.iv_do_fold_group, "field 'iv_do_fold_group'", ImageView.class);
    // The description names only the method, so no target field is filled; the view is kept only
    // in cleanChatHistoryView to hold its listener.
    view = Utils.findRequiredView(source, R.id.tv_clean_chat_history, "method 'onViewClicked'");
    cleanChatHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as above, with the view kept only in delAndExitView.
    view = Utils.findRequiredView(source, R.id.tv_del_and_exit, "method 'onViewClicked'");
    delAndExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupChatSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated call throws at the guard above, before it reaches the
    // saved views, which are already null.
    this.target = null;

    // Every field that the constructor assigned on the target is nulled here, so any later use of
    // these fields in the activity sees null.
    target.newHeadBack = null;
    target.newHeadLeftTv = null;
    target.newHeadBackLl = null;
    target.newHeadTitle = null;
    target.newHeadRightTv = null;
    target.newHeadRightImgAudio = null;
    target.newHeadRightImgMenu = null;
    target.newHeadRoot = null;
    target.rvGroupMember = null;
    target.llMoreMember = null;
    target.tvGroupNameTip = null;
    target.tvGroupName = null;
    target.rlGroupName = null;
    target.rlGroupCode = null;
    target.tvMyNickNameTip = null;
    target.tvMyNickName = null;
    target.rlMyNickName = null;
    target.tvFindChatHistory = null;
    target.rlFindChatHistory = null;
    target.tvGroupManage = null;
    target.rlGroupManage = null;
    target.tv_group_cloud_doc = null;
    target.rl_group_cloud_doc = null;
    target.iv_do_not_disturb = null;
    target.iv_msg_top = null;
    target.switchMsgTopRl = null;
    target.mGroupChatSettingLl = null;
    target.mGroupChatSettingRoot = null;
    target.ivEditName = null;
    target.ll_top = null;
    target.iv_top = null;
    target.mRvGroupQuickEntry = null;
    target.rlGroupHeader = null;
    target.ivEditHeader = null;
    target.ivAvatar = null;
    target.rl_fold_group = null;
    target.iv_do_fold_group = null;

    // Listeners are removed through the saved references because the target fields were cleared
    // above. This also releases each listener's captured reference to the activity.
    newHeadBackLlView.setOnClickListener(null);
    newHeadBackLlView = null;
    llMoreMemberView.setOnClickListener(null);
    llMoreMemberView = null;
    rlGroupNameView.setOnClickListener(null);
    rlGroupNameView = null;
    rlGroupCodeView.setOnClickListener(null);
    rlGroupCodeView = null;
    rlMyNickNameView.setOnClickListener(null);
    rlMyNickNameView = null;
    rlFindChatHistoryView.setOnClickListener(null);
    rlFindChatHistoryView = null;
    rlGroupManageView.setOnClickListener(null);
    rlGroupManageView = null;
    rlGroupCloudDocView.setOnClickListener(null);
    rlGroupCloudDocView = null;
    ivMsgTopView.setOnClickListener(null);
    ivMsgTopView = null;
    // These two views are reachable only through the fields saved here, so this is the only place
    // their listeners can be removed.
    cleanChatHistoryView.setOnClickListener(null);
    cleanChatHistoryView = null;
    delAndExitView.setOnClickListener(null);
    delAndExitView = null;
  }
}
