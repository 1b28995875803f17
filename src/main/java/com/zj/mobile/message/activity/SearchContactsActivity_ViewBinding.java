/*
 * Every field is resolved with a required lookup, so a layout without any of these ids fails
 * during construction. Listeners attached before that failure stay in place. The five clickable
 * views are kept in this binding so unbind() can detach the handlers. The search box's clear icon
 * is bound as a field but gets no listener here, so its taps must be handled inside the activity.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zj.mobile.message.R;

/**
 * Binds the views of SearchContactsActivity and wires the back row, the header's right text, the
 * bottom bar's tv_select/tv_confirm and the empty view's action to onViewClicked; unbind() undoes
 * every assignment made here.
 */
public class SearchContactsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). The null acts as the guard against clearing twice.
   */
  private SearchContactsActivity target;

  /**
   * Only the back row has no matching activity field. The other four of these five views are also
   * stored on the activity.
   */
  private View newHeadBackLlView;

  private View newHeadRightTvView;

  private View tvSelectView;

  private View tvConfirmView;

  private View tvEmptyActionView;

  /**
   * target is final because the anonymous listeners capture it. source is the root in which every
   * id is looked up.
   */
  public SearchContactsActivity_ViewBinding(final SearchContactsActivity target, View source) {
    this.target = target;

    View view;
    // new_head_back is the icon and gets only a field. Back clicks are taken by the enclosing
    // new_head_back_ll row wired at the end.
    target.mNewHeadBack = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'mNewHeadBack'", ImageView.class);
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_head_right_tv, "field 'mNewHeadRightTv' and method 'onViewClicked'");
    target.mNewHeadRightTv = Utils.castView(view, R.id.new_head_right_tv, "field 'mNewHeadRightTv'", TextView.class);
    newHeadRightTvView = view;
    // The debouncing listener ignores a quick second tap, so one header tap starts at most one
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The five listeners share onViewClicked, which must branch on v's id.
        target.onViewClicked(v);
      }
    });
    target.mMessageSearchContactsRecyclerview = Utils.findRequiredViewAsType(source, R.id.message_search_contacts_recyclerview, "field 'mMessageSearchContactsRecyclerview'", RecyclerView.class);
    target.mMessageSearchContactsRefresh = Utils.findRequiredViewAsType(source, R.id.message_search_contacts_refresh, "field 'mMessageSearchContactsRefresh'", SmartRefreshLayout.class);
    target.mMessageSearchEt = Utils.findRequiredViewAsType(source, R.id.message_search_et, "field 'mMessageSearchEt'", EditText.class);
    // No listener is attached to the clear icon, unlike in the all-contacts binding.
    target.mMessageSearchEtCloseImg = Utils.findRequiredViewAsType(source, R.id.message_search_et_close_img, "field 'mMessageSearchEtCloseImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_select is bound after tv_confirm. The order has no effect, since every lookup is
    // independent.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clBottomSelected = Utils.findRequiredViewAsType(source, R.id.cl_bottom_selected, "field 'clBottomSelected'", ConstraintLayout.class);
    target.sms_group_send_empty_root = Utils.findRequiredViewAsType(source, R.id.sms_group_send_empty_root, "field 'sms_group_send_empty_root'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tv_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tv_empty_tip'", TextView.class);
    // The empty state's action text is both a field and a click source, so it can start an action
    // while the list is empty.
    view = Utils.findRequiredView(source, R.id.tv_empty_action, "field 'tv_empty_action' and method 'onViewClicked'");
    target.tv_empty_action = Utils.castView(view, R.id.tv_empty_action, "field 'tv_empty_action'", TextView.class);
    tvEmptyActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    // The last binding. The row gets only a listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    newHeadBackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchContactsActivity target = this.target;
    // A second unbind() throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is set back to null here.
    target.mNewHeadBack = null;
    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.mNewHeadRightTv = null;
    target.mMessageSearchContactsRecyclerview = null;
    target.mMessageSearchContactsRefresh = null;
    target.mMessageSearchEt = null;
    target.mMessageSearchEtCloseImg = null;
    target.tvConfirm = null;
    target.tvSelect = null;
    target.clBottomSelected = null;
    target.sms_group_send_empty_root = null;
    target.ivEmpty = null;
    target.tv_empty_tip = null;
    target.tv_empty_action = null;
    target.llSearch = null;
    target.llTop = null;
    target.ivTop = null;

    // Listeners are removed in a different order from the one they were added in. Each removal
    // stands alone, so the order does not matter.
    newHeadBackLlView.setOnClickListener(null);
    newHeadBackLlView = null;
    newHeadRightTvView.setOnClickListener(null);
    newHeadRightTvView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvEmptyActionView.setOnClickListener(null);
    tvEmptyActionView = null;
  }
}
