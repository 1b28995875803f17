/*
 * Binds seven views of MessageDetailListActivity to its fields and wires two clicks: the
 * right-hand menu icon calls dialogForward() and the back icon calls clickBack(). unbind clears
 * the activity reference, nulls those fields and removes both listeners, and it may run only once.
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

public class MessageDetailListActivity_ViewBinding implements Unbinder {
  private MessageDetailListActivity target;

  private View menuView;

  private View backView;

  public MessageDetailListActivity_ViewBinding(final MessageDetailListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rootlayout = Utils.findRequiredViewAsType(source, R.id.rootlayout, "field 'rootlayout'", RelativeLayout.class);
    target.mMessageChatRecyclerview = Utils.findRequiredViewAsType(source, R.id.message_chat_recyclerview, "field 'mMessageChatRecyclerview'", RecyclerView.class);
    target.new_head_title = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'new_head_title'", TextView.class);
    // The menu icon is needed as a field and as a click target, so one lookup serves both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.new_head_right_img_menu, "field 'new_head_right_img_menu' and method 'dialogForward'");
    target.new_head_right_img_menu = Utils.castView(view, R.id.new_head_right_img_menu, "field 'new_head_right_img_menu'", ImageView.class);
    menuView = view;
    // The clicked view is ignored because dialogForward takes no arguments. The debouncing
    // listener keeps a double tap from calling it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialogForward();
      }
    });
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.new_head_back, "field 'new_head_back' and method 'clickBack'");
    target.new_head_back = Utils.castView(view, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MessageDetailListActivity target = this.target;
    // Clearing this.target right after the check makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootlayout = null;
    target.mMessageChatRecyclerview = null;
    target.new_head_title = null;
    target.new_head_right_img_menu = null;
    target.iv_top = null;
    target.layout_title = null;
    target.new_head_back = null;

    // Both listeners reach the activity through target, so they are removed before the view
    // references are dropped.
    menuView.setOnClickListener(null);
    menuView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
