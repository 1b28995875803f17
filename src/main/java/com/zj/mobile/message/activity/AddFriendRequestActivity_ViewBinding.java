/*
 * Connects AddFriendRequestActivity's view fields to the layout and routes two clicks. The
 * constructor finds each required view in source, checks its type and assigns it to the activity's
 * field. Clicks on v_accept_request call acceptRequest, and clicks on new_head_back_ll call
 * onViewClicked. unbind clears the fields and the listeners, and it may run only once.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class AddFriendRequestActivity_ViewBinding implements Unbinder {
  private AddFriendRequestActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners. new_head_back_ll has no field
   * on the activity, so this is its only reference.
   */
  private View viewAcceptRequest;

  private View viewHeadBack;

  public AddFriendRequestActivity_ViewBinding(final AddFriendRequestActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", TextView.class);
    target.iv_job_status = Utils.findRequiredViewAsType(source, R.id.iv_job_status, "field 'iv_job_status'", TextView.class);
    target.iv_ava = Utils.findRequiredViewAsType(source, R.id.iv_ava, "field 'iv_ava'", ImageView.class);
    target.iv_party = Utils.findRequiredViewAsType(source, R.id.iv_party, "field 'iv_party'", ImageView.class);
    target.et_verify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'et_verify'", EditText.class);
    // The field's type is View, so no cast is needed. The message names both the field and the
    // click method for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.v_accept_request, "field 'v_accept_request' and method 'acceptRequest'");
    target.v_accept_request = view;
    viewAcceptRequest = view;
    // The debouncing listener ignores repeat taps until it re-enables itself, so a quick double
    // tap does not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acceptRequest();
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendRequestActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.iv_name = null;
    target.iv_job_status = null;
    target.iv_ava = null;
    target.iv_party = null;
    target.et_verify = null;
    target.v_accept_request = null;
    target.ll_top = null;
    target.iv_top = null;
    target.new_head_back = null;

    // Removing the listeners keeps a late click from calling into the activity after its fields
    // are nulled.
    viewAcceptRequest.setOnClickListener(null);
    viewAcceptRequest = null;
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
  }
}
