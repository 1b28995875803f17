/*
 * Binds the organisation-contacts picker. Each view is looked up in the source view and assigned
 * to a field of the activity. Four views, namely select, confirm, the back container and the
 * search entry, get a debouncing listener that calls onViewClicked. Each of those four is also
 * kept in its own field so unbind can remove its listener. unbind clears the activity fields and
 * the listeners, and it throws if called twice.
 */
package com.zj.mobile.message.activity.choose;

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

public class ChooseOrgContactsActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards, which is how a repeated unbind is
   * rejected.
   */
  private ChooseOrgContactsActivity target;

  /**
   * These four fields each hold a view whose listener this binding set. The back container and
   * search root can be reached only through them, since the activity has no field for either.
   */
  private View viewTvSelect;

  private View viewTvConfirm;

  private View viewHeadBack;

  private View viewSearch;

  public ChooseOrgContactsActivity_ViewBinding(final ChooseOrgContactsActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each lookup whose view needs a listener.
    View view;
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadRightTv = Utils.findRequiredViewAsType(source, R.id.new_head_right_tv, "field 'mNewHeadRightTv'", TextView.class);
    target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rvHeader'", RecyclerView.class);
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    // The lookup is split into findRequiredView and castView so that the untyped view can take the
    // listener while the typed one goes to the field. Both calls throw if the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    viewTvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view, so onViewClicked must tell the four sources
        // apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sms_group_send_empty_root = Utils.findRequiredViewAsType(source, R.id.sms_group_send_empty_root, "field 'sms_group_send_empty_root'", LinearLayout.class);
    target.tv_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tv_empty_tip'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.clBottomSelected = Utils.findRequiredViewAsType(source, R.id.cl_bottom_selected, "field 'clBottomSelected'", ConstraintLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    // The back container and the search root are bound for clicks only, and no activity field is
    // set for them.
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_select_search_tv_root, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseOrgContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later unbind fails at the check above.
    this.target = null;

    target.new_head_back = null;
    target.mNewHeadTitle = null;
    target.mNewHeadLeftTv = null;
    target.mNewHeadRightTv = null;
    target.rvHeader = null;
    target.rvContact = null;
    target.tvSelect = null;
    target.tvConfirm = null;
    target.sms_group_send_empty_root = null;
    target.tv_empty_tip = null;
    target.ivSelect = null;
    target.clBottomSelected = null;
    target.iv_top = null;
    target.ll_top = null;

    // Each listener is removed before its view reference is dropped, so clicks no longer reach the
    // activity after unbinding.
    viewTvSelect.setOnClickListener(null);
    viewTvSelect = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
