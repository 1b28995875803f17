/*
 * Binds the views of a ChooseIMGroupActivity layout into that activity's fields and routes three
 * clickable views to its onClick, following ButterKnife's Unbinder contract. The constructor looks
 * up each view by resource id in source and requires every one to be present. unbind later clears
 * those fields and detaches the listeners, and it may be called only once per binding.
 */
package com.zj.mobile.message.activity.choose;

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

import com.zj.mobile.message.R;
import com.zj.mobile.message.widget.RightCharacterListView;

/**
 * 选择IM群聊
 */
public class ChooseIMGroupActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity's fields; setting it to null marks this binding as
   * released.
   */
  private ChooseIMGroupActivity target;

  /**
   * The back container gets no field on the target and is bound only for its listener, so this
   * reference is the only way unbind can detach it.
   */
  private View viewHeadBack;

  private View viewTvSelect;

  private View viewTvConfirm;

  public ChooseIMGroupActivity_ViewBinding(final ChooseIMGroupActivity target, View source) {
    this.target = target;

    View view;
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.ll_search = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rvGroupChatList = Utils.findRequiredViewAsType(source, R.id.rv_group_chat_list, "field 'rvGroupChatList'", RecyclerView.class);
    target.ll_search_empty = Utils.findRequiredViewAsType(source, R.id.ll_search_empty, "field 'll_search_empty'", LinearLayout.class);
    target.rclBar = Utils.findRequiredViewAsType(source, R.id.rcl_index_bar, "field 'rclBar'", RightCharacterListView.class);
    target.clBottomSelected = Utils.findRequiredViewAsType(source, R.id.cl_bottom_selected, "field 'clBottomSelected'", ConstraintLayout.class);
    // Each view that needs both a field and a listener is found untyped first. The same instance
    // can then be cast into the field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    viewTvSelect = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession. All three listeners
    // call the same target.onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onClick'");
    viewHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseIMGroupActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.ll_search = null;
    target.mNewHeadTitle = null;
    target.et_search = null;
    target.rvGroupChatList = null;
    target.ll_search_empty = null;
    target.rclBar = null;
    target.clBottomSelected = null;
    target.tvSelect = null;
    target.ivSelect = null;
    target.tvConfirm = null;
    target.ll_top = null;
    target.iv_top = null;
    target.new_head_back = null;

    // The anonymous listeners capture the target, so removing them stops these views from keeping
    // the activity reachable.
    viewTvSelect.setOnClickListener(null);
    viewTvSelect = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
  }
}
