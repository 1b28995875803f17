/*
 * Wires the activity's layout to its fields and click handlers from one source view. Each bound
 * field is looked up as required and cast to its type. The four clickable ids all call
 * onViewClicked through debouncing listeners. unbind clears the fields and detaches those
 * listeners, and it throws if the bindings were already cleared.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class ForwardOrgContactActivity_ViewBinding implements Unbinder {
  /**
   * A non-null target means the bindings are live; unbind sets it to null.
   */
  private ForwardOrgContactActivity target;

  /**
   * The four click views are kept only so unbind can detach their listeners.
   */
  private View tvSelectView;

  private View tvConfirmView;

  private View headBackView;

  private View searchView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here with the field's
   * name in the message.
   */
  public ForwardOrgContactActivity_ViewBinding(final ForwardOrgContactActivity target, View source) {
    this.target = target;

    View view;
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.mNewHeadRightTv = Utils.findRequiredViewAsType(source, R.id.new_head_right_tv, "field 'mNewHeadRightTv'", TextView.class);
    target.sms_group_send_empty_root = Utils.findRequiredViewAsType(source, R.id.sms_group_send_empty_root, "field 'sms_group_send_empty_root'", LinearLayout.class);
    target.tv_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tv_empty_tip'", TextView.class);
    target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rvHeader'", RecyclerView.class);
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.clBottomSelected = Utils.findRequiredViewAsType(source, R.id.cl_bottom_selected, "field 'clBottomSelected'", ConstraintLayout.class);
    // tv_select is both a field and a click target, so a single lookup is cast for the field and
    // also gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    // The back area and the search root are click targets only and have no field.
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_select_search_tv_root, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first, so a second unbind throws.
    ForwardOrgContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.mNewHeadRightTv = null;
    target.sms_group_send_empty_root = null;
    target.tv_empty_tip = null;
    target.rvHeader = null;
    target.rvContact = null;
    target.clBottomSelected = null;
    target.tvSelect = null;
    target.tvConfirm = null;
    target.ll_top = null;
    target.iv_top = null;
    target.new_head_back = null;

    // Detaching the listeners ends the views' references to the activity through the anonymous
    // listener classes.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    headBackView.setOnClickListener(null);
    headBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
