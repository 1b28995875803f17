/*
 * Binds RemoveMemberActivity's header, member count label and member list views from an inflated
 * layout, and attaches one click listener that forwards to onViewClicked. unbind reverses this by
 * clearing every bound field on the activity and detaching the listener. It may run only once.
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

public class RemoveMemberActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value means the bindings are already released.
   */
  private RemoveMemberActivity target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View backView;

  public RemoveMemberActivity_ViewBinding(final RemoveMemberActivity target, View source) {
    this.target = target;

    View view;
    target.mNewHeadBack = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'mNewHeadBack'", ImageView.class);
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.mSelectedContactsRecyclerview = Utils.findRequiredViewAsType(source, R.id.selected_contacts_recyclerview, "field 'mSelectedContactsRecyclerview'", RecyclerView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.mTvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'mTvMemberCount'", TextView.class);
    // This container has no field on the activity, so only its listener is bound. Its click
    // ignores the view and calls the no-argument onViewClicked.
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RemoveMemberActivity target = this.target;
    // Calling unbind a second time throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadBack = null;
    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.mSelectedContactsRecyclerview = null;
    target.ll_top = null;
    target.iv_top = null;
    target.mTvMemberCount = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
