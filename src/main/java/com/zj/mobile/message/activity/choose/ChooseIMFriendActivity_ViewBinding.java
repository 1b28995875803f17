/*
 * Binds ChooseIMFriendActivity's view fields to views found by id in a source view, and sends
 * clicks on three of those views to the activity's single onClick method. The constructor does
 * every lookup and wires every listener at once, and throws on any required id the layout lacks.
 * unbind reverses this by nulling each bound field and detaching the three listeners, and it may
 * run only once per instance.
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

public class ChooseIMFriendActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private ChooseIMFriendActivity target;

  /**
   * These three fields hold the views that got click listeners, so unbind can remove those
   * listeners later.
   */
  private View view7773;

  private View view7554;

  private View view6743;

  /**
   * Each lookup throws if its id is missing from source, so the layout must contain every id
   * below; the string argument names the field or method in that error.
   */
  public ChooseIMFriendActivity_ViewBinding(final ChooseIMFriendActivity target, View source) {
    this.target = target;

    View view;
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.ll_search = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rvFriendList = Utils.findRequiredViewAsType(source, R.id.rv_friend_list, "field 'rvFriendList'", RecyclerView.class);
    target.ll_search_empty = Utils.findRequiredViewAsType(source, R.id.ll_search_empty, "field 'll_search_empty'", LinearLayout.class);
    target.rclBar = Utils.findRequiredViewAsType(source, R.id.rcl_index_bar, "field 'rclBar'", RightCharacterListView.class);
    target.clBottomSelected = Utils.findRequiredViewAsType(source, R.id.cl_bottom_selected, "field 'clBottomSelected'", ConstraintLayout.class);
    // The tv_select view is looked up once and used both for the typed field and for the click
    // listener, and it is stored in view7773 so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view7773 = view;
    // DebouncingOnClickListener drops taps that come too close together, so fast repeated taps do
    // not call onClick each time. Every listener passes the clicked view, so onClick can branch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    // new_head_back_ll is bound only for its click; the activity has no field for it, so view6743
    // is the only reference kept.
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onClick'");
    view6743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseIMFriendActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.ll_search = null;
    target.mNewHeadTitle = null;
    target.et_search = null;
    target.rvFriendList = null;
    target.ll_search_empty = null;
    target.rclBar = null;
    target.clBottomSelected = null;
    target.tvSelect = null;
    target.ivSelect = null;
    target.tvConfirm = null;
    target.ll_top = null;
    target.iv_top = null;
    target.new_head_back = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views stop
    // holding the activity.
    view7773.setOnClickListener(null);
    view7773 = null;
    view7554.setOnClickListener(null);
    view7554 = null;
    view6743.setOnClickListener(null);
    view6743 = null;
  }
}
