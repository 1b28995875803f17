/*
 * Attaches MessageFragment's view fields to views found by id inside a source view, and routes
 * clicks on five of them to the fragment's onClick. The constructor looks each id up as a required
 * view and casts it to the field's declared type. For each clickable view it also keeps the raw
 * view in a private field and sets a debounced listener. unbind reverses this: it nulls every
 * field it set on the fragment, detaches the five listeners and drops its own references. Because
 * target is nulled on the first unbind, a second call throws IllegalStateException.
 */
package com.zj.mobile.message.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.bingo.view.MessageBadgeView;
import com.zj.mobile.message.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses it as its already-cleared
   * guard.
   */
  private MessageFragment target;

  /**
   * This and the next four fields hold the views that got click listeners. unbind nulls the
   * fragment's fields first, so it needs these copies to detach the listeners afterwards.
   */
  private View viewEmptyAction;

  private View viewCenterName;

  private View viewChatAdd;

  private View viewFoldTop;

  private View viewFoldBottom;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so the raw View can be both cast into the fragment's field
    // and stored for unbind.
    View view;
    // Each findRequired call throws if the id is absent from the layout or, for the typed
    // variants, if the view is not of the given class; the quoted string names the field in that
    // error.
    target.v_message_loading = Utils.findRequiredViewAsType(source, R.id.v_message_loading, "field 'v_message_loading'", ImageView.class);
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", RecyclerView.class);
    target.messageFragment = Utils.findRequiredViewAsType(source, R.id.messagefragment, "field 'messageFragment'", LinearLayout.class);
    // The description names both the field and the method because this view is needed for both;
    // tv_empty_action is assigned as a plain View, so no cast is done.
    view = Utils.findRequiredView(source, R.id.tv_empty_action, "field 'tv_empty_action' and method 'onClick'");
    target.tv_empty_action = view;
    viewEmptyAction = view;
    // All five listeners call the same target.onClick, so the fragment must tell the sources apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sms_group_send_empty_root = Utils.findRequiredView(source, R.id.message_list_empty_root, "field 'sms_group_send_empty_root'");
    target.sms_group_send_empty_root2 = Utils.findRequiredView(source, R.id.message_list_empty_root2, "field 'sms_group_send_empty_root2'");
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.rvAppletsQuickEntry = Utils.findRequiredViewAsType(source, R.id.rv_applets_quick_entry, "field 'rvAppletsQuickEntry'", RecyclerView.class);
    target.viewBadgeQuickNotify = Utils.findRequiredViewAsType(source, R.id.view_badge, "field 'viewBadgeQuickNotify'", MessageBadgeView.class);
    target.iv_top_main = Utils.findRequiredViewAsType(source, R.id.iv_top_main, "field 'iv_top_main'", ImageView.class);
    target.fl_quick_notify = Utils.findRequiredViewAsType(source, R.id.fl_quick_notify, "field 'fl_quick_notify'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_center_name, "field 'tv_center_name' and method 'onClick'");
    // castView checks the type of the view already found, while viewCenterName keeps the same
    // instance so unbind can detach its listener.
    target.tv_center_name = Utils.castView(view, R.id.tv_center_name, "field 'tv_center_name'", TextView.class);
    viewCenterName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_status_top = Utils.findRequiredViewAsType(source, R.id.v_status_top, "field 'v_status_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_chat_add, "field 'iv_chat_add' and method 'onClick'");
    target.iv_chat_add = Utils.castView(view, R.id.iv_chat_add, "field 'iv_chat_add'", ImageView.class);
    viewChatAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_quick_notify = Utils.findRequiredViewAsType(source, R.id.iv_quick_notify, "field 'iv_quick_notify'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fold_top, "field 'll_fold_top' and method 'onClick'");
    target.ll_fold_top = Utils.castView(view, R.id.ll_fold_top, "field 'll_fold_top'", LinearLayout.class);
    viewFoldTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fold_bottom, "field 'll_fold_bottom' and method 'onClick'");
    target.ll_fold_bottom = Utils.castView(view, R.id.ll_fold_bottom, "field 'll_fold_bottom'", LinearLayout.class);
    viewFoldBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_fold_top_title = Utils.findRequiredViewAsType(source, R.id.tv_fold_top_title, "field 'tv_fold_top_title'", TextView.class);
    target.tv_fold_bottom_title = Utils.findRequiredViewAsType(source, R.id.tv_fold_bottom_title, "field 'tv_fold_bottom_title'", TextView.class);
    target.iv_fold_top = Utils.findRequiredViewAsType(source, R.id.iv_fold_top, "field 'iv_fold_top'", ImageView.class);
    target.iv_fold_bottom = Utils.findRequiredViewAsType(source, R.id.iv_fold_bottom, "field 'iv_fold_bottom'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field before any clearing makes a repeated call
    // fail at the guard instead of touching the fragment again.
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_message_loading = null;
    target.messageList = null;
    target.messageFragment = null;
    target.tv_empty_action = null;
    target.sms_group_send_empty_root = null;
    target.sms_group_send_empty_root2 = null;
    target.ll_top = null;
    target.rvAppletsQuickEntry = null;
    target.viewBadgeQuickNotify = null;
    target.iv_top_main = null;
    target.fl_quick_notify = null;
    target.tv_center_name = null;
    target.v_status_top = null;
    target.iv_chat_add = null;
    target.iv_quick_notify = null;
    target.iv_head = null;
    target.iv_scan = null;
    target.ll_fold_top = null;
    target.ll_fold_bottom = null;
    target.tv_fold_top_title = null;
    target.tv_fold_bottom_title = null;
    target.iv_fold_top = null;
    target.iv_fold_bottom = null;

    // Listeners are removed through the private copies, since the fragment's matching fields were
    // nulled just above; the copies are then released too.
    viewEmptyAction.setOnClickListener(null);
    viewEmptyAction = null;
    viewCenterName.setOnClickListener(null);
    viewCenterName = null;
    viewChatAdd.setOnClickListener(null);
    viewChatAdd = null;
    viewFoldTop.setOnClickListener(null);
    viewFoldTop = null;
    viewFoldBottom.setOnClickListener(null);
    viewFoldBottom = null;
  }
}
