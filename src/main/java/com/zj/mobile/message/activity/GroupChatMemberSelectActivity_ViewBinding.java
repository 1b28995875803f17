/*
 * Binds the views of a group-member selection screen to fields of a GroupChatMemberSelectActivity
 * and sends clicks on three of them to its onViewClicked method. The constructor finds each view
 * by resource id under the given source view, casts it to the field's type and stores it in the
 * target. The three clickable views are also kept in this object's own fields, so unbind can still
 * reach them after the target's fields are cleared. unbind clears all eighteen bound fields and
 * the three listeners, and a second call throws IllegalStateException.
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

public class GroupChatMemberSelectActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private GroupChatMemberSelectActivity target;

  /**
   * Holds the same view as target.newHeadBackLl, so its listener can be removed after that target
   * field has been nulled.
   */
  private View newHeadBackLlView;

  private View messageSelectGroupMemberNumLlView;

  private View btnSelectGroupMemberView;

  /**
   * Each findRequired call throws if the id is not found under source or the view has the wrong
   * type, and the quoted description names the field in that error. A failure partway through
   * leaves the fields and listeners already set in place.
   */
  public GroupChatMemberSelectActivity_ViewBinding(final GroupChatMemberSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.newHeadBack = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'newHeadBack'", ImageView.class);
    target.newHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'newHeadLeftTv'", TextView.class);
    // The description names both the field and the method because this one view fills a field and
    // also gets a click listener, so a single lookup supplies both.
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "field 'newHeadBackLl' and method 'onViewClicked'");
    target.newHeadBackLl = Utils.castView(view, R.id.new_head_back_ll, "field 'newHeadBackLl'", LinearLayout.class);
    newHeadBackLlView = view;
    // The debouncing listener filters out rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same onViewClicked, so that method must tell them
        // apart by the view it is passed, for example by its id.
        target.onViewClicked(v);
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
    view = Utils.findRequiredView(source, R.id.message_select_group_member_num_ll, "field 'messageSelectGroupMemberNumLl' and method 'onViewClicked'");
    target.messageSelectGroupMemberNumLl = Utils.castView(view, R.id.message_select_group_member_num_ll, "field 'messageSelectGroupMemberNumLl'", LinearLayout.class);
    messageSelectGroupMemberNumLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_group_member, "field 'btnSelectGroupMember' and method 'onViewClicked'");
    target.btnSelectGroupMember = Utils.castView(view, R.id.btn_select_group_member, "field 'btnSelectGroupMember'", TextView.class);
    btnSelectGroupMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.messageSelectGroupMemberBottomFl = Utils.findRequiredViewAsType(source, R.id.message_select_group_member_bottom_fl, "field 'messageSelectGroupMemberBottomFl'", FrameLayout.class);
    // Bound with findRequiredView and no cast, so this field only needs to be typed as View.
    target.mIvClear = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'mIvClear'");
  }

  @Override
  public void unbind() {
    GroupChatMemberSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail at the guard above instead of
    // nulling fields twice.
    this.target = null;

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
    target.mIvClear = null;

    // The saved view references are used here because the matching target fields were nulled just
    // above. Dropping the listeners removes their captured reference to the activity.
    newHeadBackLlView.setOnClickListener(null);
    newHeadBackLlView = null;
    messageSelectGroupMemberNumLlView.setOnClickListener(null);
    messageSelectGroupMemberNumLlView = null;
    btnSelectGroupMemberView.setOnClickListener(null);
    btnSelectGroupMemberView = null;
  }
}
