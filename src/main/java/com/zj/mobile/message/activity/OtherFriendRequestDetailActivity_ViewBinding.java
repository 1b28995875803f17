/*
 * Binds an OtherFriendRequestDetailActivity to its inflated layout. The constructor looks up each
 * required view in source and stores it in a field of the target. It then attaches debounced click
 * listeners to three views; these forward to the target's onViewClicked, showDetail and
 * clickAccept. unbind reverses all of this by clearing the fields and detaching the listeners, and
 * it may run only once, since a second call finds target already null and throws.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class OtherFriendRequestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; once unbind sets it to null, the bindings count as
   * cleared.
   */
  private OtherFriendRequestDetailActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewNewHeadBackLl;

  private View viewDetail;

  private View viewAcceptRequest;

  public OtherFriendRequestDetailActivity_ViewBinding(final OtherFriendRequestDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from source or the view has another type;
    // the quoted text names the field in that error message.
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", TextView.class);
    target.iv_job_status = Utils.findRequiredViewAsType(source, R.id.iv_job_status, "field 'iv_job_status'", TextView.class);
    target.iv_ava = Utils.findRequiredViewAsType(source, R.id.iv_ava, "field 'iv_ava'", ImageView.class);
    target.iv_party = Utils.findRequiredViewAsType(source, R.id.iv_party, "field 'iv_party'", ImageView.class);
    target.v_msg_wrapper = Utils.findRequiredViewAsType(source, R.id.v_msg_wrapper, "field 'v_msg_wrapper'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    viewNewHeadBackLl = view;
    // The debouncing listener suppresses rapid repeated taps, so one quick double tap does not
    // call the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_detail, "method 'showDetail'");
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_accept_request, "method 'clickAccept'");
    viewAcceptRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAccept();
      }
    });
  }

  @Override
  public void unbind() {
    OtherFriendRequestDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.iv_name = null;
    target.iv_job_status = null;
    target.iv_ava = null;
    target.iv_party = null;
    target.v_msg_wrapper = null;
    target.iv_top = null;
    target.ll_top = null;
    target.new_head_back = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // anonymous classes that capture the activity.
    viewNewHeadBackLl.setOnClickListener(null);
    viewNewHeadBackLl = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewAcceptRequest.setOnClickListener(null);
    viewAcceptRequest = null;
  }
}
