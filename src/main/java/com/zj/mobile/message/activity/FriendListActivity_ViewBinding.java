/*
 * Connects FriendListActivity's view fields to the views found in the given root, and wires three
 * click handlers. The header menu icon and the empty-state button both call addFriend, and the
 * back row calls onViewClicked. unbind undoes all of it. The constructor needs a root that already
 * holds every listed view, and unbind may be called only once.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;
import com.zj.mobile.message.widget.RightCharacterListView;

public class FriendListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private FriendListActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View rightMenuView;

  private View emptyAddFriendView;

  private View backView;

  /**
   * Each findRequired call throws if the id is absent, and each typed call also throws if the view
   * has another type. The quoted field text is used in that error message.
   */
  public FriendListActivity_ViewBinding(final FriendListActivity target, View source) {
    this.target = target;

    View view;
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.v_empty = Utils.findRequiredView(source, R.id.v_empty, "field 'v_empty'");
    target.v_search_wrapper = Utils.findRequiredView(source, R.id.v_search_wrapper, "field 'v_search_wrapper'");
    target.v_datas = Utils.findRequiredViewAsType(source, R.id.v_datas, "field 'v_datas'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.new_head_right_img_menu, "field 'new_head_right_img_menu' and method 'addFriend'");
    target.new_head_right_img_menu = Utils.castView(view, R.id.new_head_right_img_menu, "field 'new_head_right_img_menu'", ImageView.class);
    rightMenuView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so addFriend is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFriend();
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.v_empty_add_friend, "field 'v_empty_add_friend' and method 'addFriend'");
    target.v_empty_add_friend = Utils.castView(view, R.id.v_empty_add_friend, "field 'v_empty_add_friend'", TextView.class);
    emptyAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFriend();
      }
    });
    target.tv_add_friend_tips = Utils.findRequiredViewAsType(source, R.id.tv_add_friend_tips, "field 'tv_add_friend_tips'", TextView.class);
    target.rclBar = Utils.findRequiredViewAsType(source, R.id.rcl_index_bar, "field 'rclBar'", RightCharacterListView.class);
    target.v_filter_empty = Utils.findRequiredView(source, R.id.v_filter_empty, "field 'v_filter_empty'");
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    // The back row is looked up only for its click handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FriendListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.v_empty = null;
    target.v_search_wrapper = null;
    target.v_datas = null;
    target.new_head_right_img_menu = null;
    target.et_search = null;
    target.v_empty_add_friend = null;
    target.tv_add_friend_tips = null;
    target.rclBar = null;
    target.v_filter_empty = null;
    target.ll_top = null;
    target.iv_top = null;
    target.new_head_back = null;

    // Detaching the listeners stops these views from holding onto the activity.
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    emptyAddFriendView.setOnClickListener(null);
    emptyAddFriendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
