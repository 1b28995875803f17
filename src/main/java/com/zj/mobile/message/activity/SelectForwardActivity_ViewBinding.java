/*
 * Binds the views of SelectForwardActivity's layout to its fields and sends clicks on eight views
 * to its onViewClicked; unbind reverses both. Each required view is looked up by id in source and
 * cast when its field type is narrower than View. Each clickable view is given a debounced
 * listener and remembered in a field of this class. unbind clears target first, throws if it was
 * already cleared, then nulls the activity's fields and detaches every listener it installed.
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

public class SelectForwardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SelectForwardActivity target;

  /**
   * Click-target views are held here only so unbind can remove their listeners; nothing else in
   * this class reads them.
   */
  private View tvSelectView;

  private View tvConfirmView;

  private View newHeadBackLlView;

  private View messageSelectSearchTvRootView;

  private View contactsEnterpriseLlView;

  private View contactsAddressLlView;

  private View contactsDepartmentLlView;

  private View selectForwardGroupLlView;

  public SelectForwardActivity_ViewBinding(final SelectForwardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the required lookup throw at bind time, with
    // the field named in the message.
    target.mNewHeadBack = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'mNewHeadBack'", ImageView.class);
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.mSelectForwardRecyclerview = Utils.findRequiredViewAsType(source, R.id.select_forward_recyclerview, "field 'mSelectForwardRecyclerview'", RecyclerView.class);
    // tvSelect and tvConfirm are both fields and click targets: one lookup, a checked cast for the
    // field, then the listener.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // The debouncing listener lets one click through until the current dispatch finishes, so rapid
    // taps reach onViewClicked once.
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
    // Plain field bindings with no listener attached.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    // The remaining views are click targets only and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    newHeadBackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_select_search_tv_root, "method 'onViewClicked'");
    messageSelectSearchTvRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_select_contacts_enterprise_ll, "method 'onViewClicked'");
    contactsEnterpriseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_select_contacts_address_ll, "method 'onViewClicked'");
    contactsAddressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_select_contacts_department_ll, "method 'onViewClicked'");
    contactsDepartmentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_forward_group_ll, "method 'onViewClicked'");
    selectForwardGroupLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectForwardActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the views can no longer be reached through the
    // activity.
    target.mNewHeadBack = null;
    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.mSelectForwardRecyclerview = null;
    target.tvSelect = null;
    target.tvConfirm = null;
    target.ll_top = null;
    target.iv_top = null;

    // Listeners are removed and their view references dropped in the same order they were
    // installed.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    newHeadBackLlView.setOnClickListener(null);
    newHeadBackLlView = null;
    messageSelectSearchTvRootView.setOnClickListener(null);
    messageSelectSearchTvRootView = null;
    contactsEnterpriseLlView.setOnClickListener(null);
    contactsEnterpriseLlView = null;
    contactsAddressLlView.setOnClickListener(null);
    contactsAddressLlView = null;
    contactsDepartmentLlView.setOnClickListener(null);
    contactsDepartmentLlView = null;
    selectForwardGroupLlView.setOnClickListener(null);
    selectForwardGroupLlView = null;
  }
}
