/*
 * Connects the activity's view fields and click handler to the inflated layout. The constructor
 * looks up each id under source, casts it to the field's type and assigns it. The new, manage,
 * delete and back views each get a debouncing listener that calls onViewClicked, and they are kept
 * so unbind can detach them. unbind nulls every field and listener and throws if the binding was
 * already cleared.
 */
package com.zj.mobile.message.activity.commongroup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class ContactCommonGroupActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null marks the binding as already cleared.
   */
  private ContactCommonGroupActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View tvNewView;
  private View tvManageView;
  private View tvDeleteView;
  private View backLlView;

  public ContactCommonGroupActivity_ViewBinding(ContactCommonGroupActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description if the id is missing or the
    // view is not of the expected type.
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.mNewHeadRightTv = Utils.findRequiredViewAsType(source, R.id.new_head_right_tv, "field 'mNewHeadRightTv'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    target.new_head_right_img_menu = Utils.findRequiredViewAsType(source, R.id.new_head_right_img_menu, "field 'new_head_right_img_menu'", ImageView.class);
    target.mMessageSearchEt = Utils.findRequiredViewAsType(source, R.id.message_search_et, "field 'mMessageSearchEt'", EditText.class);
    target.mMessageSearchEtCloseImg = Utils.findRequiredViewAsType(source, R.id.message_search_et_close_img, "field 'mMessageSearchEtCloseImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);

    View view;
    // The description names both the field and the method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    // ButterKnife's debouncing listeners share one flag, so after one click any bound view ignores
    // clicks until the main thread re-enables them; onViewClicked adds its own fast-click check on
    // top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    tvManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // The back row is bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ContactCommonGroupActivity target = this.target;
    // A second unbind throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.mNewHeadRightTv = null;
    target.ll_top = null;
    target.iv_top = null;
    target.new_head_back = null;
    target.new_head_right_img_menu = null;
    target.mMessageSearchEt = null;
    target.mMessageSearchEtCloseImg = null;
    target.recyclerView = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmptyTip = null;
    target.tvNew = null;
    target.tvManage = null;
    target.tvDelete = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold a
    // path back to the activity.
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
