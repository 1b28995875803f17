/*
 * Resolves each view of the all-contacts search screen by a required id lookup, storing it on the
 * activity. It attaches debounced listeners to three views that call the activity's single click
 * handler. The clickable views stay here so that unbind() can detach them. Unlike the other
 * contacts screen, most ids here match the field names, and the clear icon is clickable.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zj.mobile.message.R;

/**
 * Binds the views of SearchContactsAllActivity and wires the back row, the header's right text and
 * the search box's clear icon to onViewClicked; unbind() undoes every assignment made here.
 */
public class SearchContactsAllActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); this also blocks a second call.
   */
  private SearchContactsAllActivity target;

  /**
   * These three views are kept so their listeners can be removed in unbind().
   */
  private View newHeadBackLlView;

  private View mNewHeadRightTvView;

  private View mMessageSearchEtCloseImgView;

  /**
   * The listeners capture the final target. Every id is searched under source.
   */
  public SearchContactsAllActivity_ViewBinding(final SearchContactsAllActivity target, View source) {
    this.target = target;

    View view;
    target.mMessageSearchContactsRecyclerview = Utils.findRequiredViewAsType(source, R.id.mMessageSearchContactsRecyclerview, "field 'mMessageSearchContactsRecyclerview'", RecyclerView.class);
    target.mMessageSearchEt = Utils.findRequiredViewAsType(source, R.id.mMessageSearchEt, "field 'mMessageSearchEt'", EditText.class);
    // The clear icon is both a field and a click source, so tapping it reaches onViewClicked with
    // its id.
    view = Utils.findRequiredView(source, R.id.mMessageSearchEtCloseImg, "field 'mMessageSearchEtCloseImg' and method 'onViewClicked'");
    target.mMessageSearchEtCloseImg = Utils.castView(view, R.id.mMessageSearchEtCloseImg, "field 'mMessageSearchEtCloseImg'", ImageView.class);
    mMessageSearchEtCloseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners share onViewClicked, which tells them apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.tv_empty_tip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tv_empty_tip'", TextView.class);
    // A required lookup; a layout without this refresh view fails before the later fields are
    // bound.
    target.mMessageSearchContactsRefresh = Utils.findRequiredViewAsType(source, R.id.mMessageSearchContactsRefresh, "field 'mMessageSearchContactsRefresh'", SmartRefreshLayout.class);
    target.sms_group_send_empty_root = Utils.findRequiredViewAsType(source, R.id.sms_group_send_empty_root, "field 'sms_group_send_empty_root'", LinearLayout.class);
    target.mNewHeadBack = Utils.findRequiredViewAsType(source, R.id.mNewHeadBack, "field 'mNewHeadBack'", ImageView.class);
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.mNewHeadLeftTv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.mNewHeadTitle, "field 'mNewHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mNewHeadRightTv, "field 'mNewHeadRightTv' and method 'onViewClicked'");
    target.mNewHeadRightTv = Utils.castView(view, R.id.mNewHeadRightTv, "field 'mNewHeadRightTv'", TextView.class);
    mNewHeadRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // No cast is made here, so the activity's clBottomSelected field must have a type that a plain
    // View can be assigned to.
    target.clBottomSelected = Utils.findRequiredView(source, R.id.cl_bottom_selected, "field 'clBottomSelected'");
    // The back row has no field of its own; it only forwards clicks.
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
    SearchContactsAllActivity target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is set back to null.
    target.mMessageSearchContactsRecyclerview = null;
    target.mMessageSearchEt = null;
    target.mMessageSearchEtCloseImg = null;
    target.tv_empty_tip = null;
    target.mMessageSearchContactsRefresh = null;
    target.sms_group_send_empty_root = null;
    target.mNewHeadBack = null;
    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.mNewHeadRightTv = null;
    target.llSearch = null;
    target.clBottomSelected = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, and those
    // listeners hold the activity.
    newHeadBackLlView.setOnClickListener(null);
    newHeadBackLlView = null;
    mNewHeadRightTvView.setOnClickListener(null);
    mNewHeadRightTvView = null;
    mMessageSearchEtCloseImgView.setOnClickListener(null);
    mMessageSearchEtCloseImgView = null;
  }
}
