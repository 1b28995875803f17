/*
 * Binds the views under a given root view into fields of a GroupChatMemberListActivity and wires
 * three of them so that clicks reach the activity's onViewClicked. The constructor fills every
 * field and attaches the click listeners. unbind then nulls those fields and detaches the
 * listeners, and it may run only once per binding. The three clickable views are also kept here
 * because unbind needs them to remove their listeners.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;
import com.zj.mobile.message.widget.RightCharacterListView;

public class GroupChatMemberListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  private GroupChatMemberListActivity target;

  /**
   * Kept only so unbind can detach this view's click listener after the activity's own field has
   * been nulled.
   */
  private View newHeadBackLlView;

  private View messageSelectGroupMemberNumLlView;

  private View btnSelectGroupMemberView;

  /**
   * Each lookup searches the tree under source by id. A required view that is absent, or of the
   * wrong type, makes the library throw, naming the quoted field in the message.
   */
  public GroupChatMemberListActivity_ViewBinding(final GroupChatMemberListActivity target,
      View source) {
    this.target = target;

    View view;
    target.newHeadBack = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'newHeadBack'", ImageView.class);
    target.newHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'newHeadLeftTv'", TextView.class);
    // This view is found untyped first and cast afterwards because the same instance is also
    // stored locally and given a listener.
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "field 'newHeadBackLl' and method 'onViewClicked'");
    target.newHeadBackLl = Utils.castView(view, R.id.new_head_back_ll, "field 'newHeadBackLl'", LinearLayout.class);
    newHeadBackLlView = view;
    // A debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so rapid taps don't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners forward to the same onViewClicked, so the activity must tell the
        // sources apart by the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.newHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'newHeadTitle'", TextView.class);
    target.newHeadRightTv = Utils.findRequiredViewAsType(source, R.id.new_head_right_tv, "field 'newHeadRightTv'", TextView.class);
    target.newHeadRightImgAudio = Utils.findRequiredViewAsType(source, R.id.new_head_right_img_audio, "field 'newHeadRightImgAudio'", ImageView.class);
    target.newHeadRightImgMenu = Utils.findRequiredViewAsType(source, R.id.new_head_right_img_menu, "field 'newHeadRightImgMenu'", ImageView.class);
    target.newHeadRoot = Utils.findRequiredViewAsType(source, R.id.new_head_root, "field 'newHeadRoot'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rvSelectMember = Utils.findRequiredViewAsType(source, R.id.rv_select_member, "field 'rvSelectMember'", RecyclerView.class);
    target.rvGroupMember = Utils.findRequiredViewAsType(source, R.id.rv_group_member, "field 'rvGroupMember'", RecyclerView.class);
    target.rclBar = Utils.findRequiredViewAsType(source, R.id.rcl_index_bar, "field 'rclBar'", RightCharacterListView.class);
    target.messageSelectGroupMemberNum = Utils.findRequiredViewAsType(source, R.id.message_select_group_member_num, "field 'messageSelectGroupMemberNum'", TextView.class);
    target.messageSelectGroupMemberArrow = Utils.findRequiredViewAsType(source, R.id.message_select_group_member_arrow, "field 'messageSelectGroupMemberArrow'", TextView.class);
    // Same lookup, cast and listener pattern as the header back area, for the selected-member
    // count row.
    view = Utils.findRequiredView(source, R.id.message_select_group_member_num_ll, "field 'messageSelectGroupMemberNumLl' and method 'onViewClicked'");
    target.messageSelectGroupMemberNumLl = Utils.castView(view, R.id.message_select_group_member_num_ll, "field 'messageSelectGroupMemberNumLl'", LinearLayout.class);
    messageSelectGroupMemberNumLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_group_member, "field 'btnSelectGroupMember' and method 'onViewClicked'");
    // Bound as a TextView, so the layout element must be a TextView or a subclass of it.
    target.btnSelectGroupMember = Utils.castView(view, R.id.btn_select_group_member, "field 'btnSelectGroupMember'", TextView.class);
    btnSelectGroupMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.messageSelectGroupMemberBottomFl = Utils.findRequiredViewAsType(source, R.id.message_select_group_member_bottom_fl, "field 'messageSelectGroupMemberBottomFl'", FrameLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared before the activity's fields are nulled
    // through the copy.
    GroupChatMemberListActivity target = this.target;
    // A second unbind call fails here instead of touching the already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views once the binding is
    // released.
    target.newHeadBack = null;
    target.newHeadLeftTv = null;
    target.newHeadBackLl = null;
    target.newHeadTitle = null;
    target.newHeadRightTv = null;
    target.newHeadRightImgAudio = null;
    target.newHeadRightImgMenu = null;
    target.newHeadRoot = null;
    target.et_search = null;
    target.rvSelectMember = null;
    target.rvGroupMember = null;
    target.rclBar = null;
    target.messageSelectGroupMemberNum = null;
    target.messageSelectGroupMemberArrow = null;
    target.messageSelectGroupMemberNumLl = null;
    target.btnSelectGroupMember = null;
    target.messageSelectGroupMemberBottomFl = null;
    target.ll_top = null;
    target.iv_top = null;

    // Each listener captures target, so removing it stops the view from keeping the activity
    // reachable. The view reference itself is then dropped.
    newHeadBackLlView.setOnClickListener(null);
    newHeadBackLlView = null;
    messageSelectGroupMemberNumLlView.setOnClickListener(null);
    messageSelectGroupMemberNumLlView = null;
    btnSelectGroupMemberView.setOnClickListener(null);
    btnSelectGroupMemberView = null;
  }
}
