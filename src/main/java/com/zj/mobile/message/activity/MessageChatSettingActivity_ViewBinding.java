/*
 * Binds views of the chat settings screen to MessageChatSettingActivity and routes clicks on five
 * of them to its onViewClicked(View). The constructor looks up each ID under source, fills the
 * activity's fields and keeps the clickable views in its own fields. unbind later detaches those
 * listeners and nulls every field the constructor filled. Construct once after the layout exists,
 * and call unbind at most once.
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

public class MessageChatSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind call is detected.
   */
  private MessageChatSettingActivity target;

  /**
   * Clickable views are held here as well as on the activity because some, such as
   * new_head_back_ll, have no activity field, and unbind still has to remove their listeners.
   */
  private View avatarView;

  private View headBackLlView;

  private View searchMsgView;

  private View clearMsgView;

  private View plusLlView;

  public MessageChatSettingActivity_ViewBinding(final MessageChatSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup finds the ID under source and casts it to the given class. A missing or mistyped
    // view fails at once, with the quoted description in the error, instead of leaving a null
    // field.
    target.mNewTitleTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewTitleTitle'", TextView.class);
    target.iv_do_not_disturb = Utils.findRequiredViewAsType(source, R.id.iv_do_not_disturb, "field 'iv_do_not_disturb'", ImageView.class);
    target.mSwMsgTop = Utils.findRequiredViewAsType(source, R.id.sw_msg_top, "field 'mSwMsgTop'", ImageView.class);
    // The avatar is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.message_chat_setting_avatar, "field 'mMessageChatSettingAvatar' and method 'onViewClicked'");
    target.mMessageChatSettingAvatar = Utils.castView(view, R.id.message_chat_setting_avatar, "field 'mMessageChatSettingAvatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's ID.
        target.onViewClicked(v);
      }
    });
    target.mMessageChatSettingName = Utils.findRequiredViewAsType(source, R.id.message_chat_setting_name, "field 'mMessageChatSettingName'", TextView.class);
    target.mMessageChatSettingTopLl = Utils.findRequiredViewAsType(source, R.id.message_chat_setting_top_ll, "field 'mMessageChatSettingTopLl'", LinearLayout.class);
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.mRvGroupQuickEntry = Utils.findRequiredViewAsType(source, R.id.rv_group_quickentry, "field 'mRvGroupQuickEntry'", RecyclerView.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    headBackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_msg, "method 'onViewClicked'");
    searchMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_msg, "method 'onViewClicked'");
    clearMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_chat_setting_plus_ll, "method 'onViewClicked'");
    plusLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageChatSettingActivity target = this.target;
    // A second unbind throws here instead of touching views that may already be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewTitleTitle = null;
    target.iv_do_not_disturb = null;
    target.mSwMsgTop = null;
    target.mMessageChatSettingAvatar = null;
    target.mMessageChatSettingName = null;
    target.mMessageChatSettingTopLl = null;
    target.mNewHeadLeftTv = null;
    target.ll_top = null;
    target.iv_top = null;
    target.mRvGroupQuickEntry = null;
    target.new_head_back = null;

    // The listeners are anonymous classes that capture target, so detaching them before dropping
    // the view references stops the views from keeping the activity reachable.
    avatarView.setOnClickListener(null);
    avatarView = null;
    headBackLlView.setOnClickListener(null);
    headBackLlView = null;
    searchMsgView.setOnClickListener(null);
    searchMsgView = null;
    clearMsgView.setOnClickListener(null);
    clearMsgView = null;
    plusLlView.setOnClickListener(null);
    plusLlView = null;
  }
}
