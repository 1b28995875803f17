/*
 * Looks up each view of the activity's layout by id inside the given source view, stores it into
 * the matching activity field, and gives eight clickable views a debouncing listener that forwards
 * to target.onViewClicked. The constructor does every lookup and every wiring in one pass. A
 * missing id or a view of the wrong type makes Utils throw an exception whose message includes the
 * quoted field or method description. Each clickable view is also kept in a field here, so unbind
 * can later detach its listener. Unbind then nulls the activity's view fields and detaches those
 * listeners.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
 * Binds the views of MessageSelectContactsActivity from a given root and wires the header buttons,
 * the entry rows and the selection bar to the activity's onViewClicked. One instance serves one
 * binding; unbind may run only once.
 */
public class MessageSelectContactsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private MessageSelectContactsActivity target;

  /**
   * The click-wired views are held here because three of them (back row, search root, count row)
   * have no activity field, and unbind needs every one of them to detach its listener.
   */
  private View newHeadBackLlView;

  private View newHeadRightTvView;

  private View messageSelectSearchTvRootView;

  private View messageSelectContactsEnterpriseLlView;

  private View messageSelectContactsAddressLlView;

  private View messageSelectContactsDepartmentLlView;

  private View messageSelectContactsNumLlView;

  private View messageSelectContactsBtnView;

  /**
   * Lookups run in the order written, so if one id is missing, the fields assigned before it stay
   * set and the exception stops the rest.
   */
  public MessageSelectContactsActivity_ViewBinding(final MessageSelectContactsActivity target, View source) {
    this.target = target;

    // Temporary reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.mMessageSelectContactsRecyclerview = Utils.findRequiredViewAsType(source, R.id.message_select_contacts_recyclerview, "field 'mMessageSelectContactsRecyclerview'", RecyclerView.class);
    target.mMessageSelectContactsRefresh = Utils.findRequiredViewAsType(source, R.id.message_select_contacts_refresh, "field 'mMessageSelectContactsRefresh'", SmartRefreshLayout.class);
    target.mMessageSelectContactsSelectedLine = Utils.findRequiredView(source, R.id.message_select_contacts_selected_line, "field 'mMessageSelectContactsSelectedLine'");
    target.mMessageSelectContactsSelectedRecyclerview = Utils.findRequiredViewAsType(source, R.id.message_select_contacts_selected_recyclerview, "field 'mMessageSelectContactsSelectedRecyclerview'", RecyclerView.class);
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    // The description names both the field and the method, so a lookup failure reports both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.new_head_right_tv, "field 'mNewHeadRightTv' and method 'onViewClicked'");
    // castView checks the already found view against TextView without a second lookup by id.
    target.mNewHeadRightTv = Utils.castView(view, R.id.new_head_right_tv, "field 'mNewHeadRightTv'", TextView.class);
    newHeadRightTvView = view;
    // The ButterKnife debouncing listener drops a click that comes right after another, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every wired view calls the same onViewClicked, so the activity must tell the clicks
        // apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    target.mMessageSelectContactsBottomFl = Utils.findRequiredViewAsType(source, R.id.message_select_contacts_bottom_fl, "field 'mMessageSelectContactsBottomFl'", FrameLayout.class);
    target.mMessageSelectContactsNum = Utils.findRequiredViewAsType(source, R.id.message_select_contacts_num, "field 'mMessageSelectContactsNum'", TextView.class);
    target.mMessageSelectContactsArrow = Utils.findRequiredViewAsType(source, R.id.message_select_contacts_arrow, "field 'mMessageSelectContactsArrow'", TextView.class);
    // The confirm button gets both a field, so the activity can change it, and a click listener.
    view = Utils.findRequiredView(source, R.id.message_select_contacts_btn, "field 'mMessageSelectContactsBtn' and method 'onViewClicked'");
    target.mMessageSelectContactsBtn = Utils.castView(view, R.id.message_select_contacts_btn, "field 'mMessageSelectContactsBtn'", TextView.class);
    messageSelectContactsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_select_contacts_address_ll, "field 'mMessageSelectContactsAddressLl' and method 'onViewClicked'");
    target.mMessageSelectContactsAddressLl = Utils.castView(view, R.id.message_select_contacts_address_ll, "field 'mMessageSelectContactsAddressLl'", LinearLayout.class);
    messageSelectContactsAddressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Divider views are stored as plain View because no cast is requested.
    target.message_select_contacts_enterprise_line = Utils.findRequiredView(source, R.id.message_select_contacts_enterprise_line, "field 'message_select_contacts_enterprise_line'");
    view = Utils.findRequiredView(source, R.id.message_select_contacts_department_ll, "field 'mMessageSelectContactsDepartmentLl' and method 'onViewClicked'");
    target.mMessageSelectContactsDepartmentLl = Utils.castView(view, R.id.message_select_contacts_department_ll, "field 'mMessageSelectContactsDepartmentLl'", LinearLayout.class);
    messageSelectContactsDepartmentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMessageSelectContactsDepartmentLine = Utils.findRequiredView(source, R.id.message_select_contacts_department_line, "field 'mMessageSelectContactsDepartmentLine'");
    target.mMessageSelectContactsLine = Utils.findRequiredView(source, R.id.message_select_contacts_line, "field 'mMessageSelectContactsLine'");
    view = Utils.findRequiredView(source, R.id.message_select_contacts_enterprise_ll, "field 'mMessage_select_contacts_enterprise_ll' and method 'onViewClicked'");
    target.mMessage_select_contacts_enterprise_ll = Utils.castView(view, R.id.message_select_contacts_enterprise_ll, "field 'mMessage_select_contacts_enterprise_ll'", LinearLayout.class);
    messageSelectContactsEnterpriseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMessageSelectContactsTitle = Utils.findRequiredViewAsType(source, R.id.message_select_contacts_title, "field 'mMessageSelectContactsTitle'", TextView.class);
    target.mMessageSelectContactsRefreshHsv = Utils.findRequiredViewAsType(source, R.id.message_select_contacts_refresh_hsv, "field 'mMessageSelectContactsRefreshHsv'", HorizontalScrollView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    // The back row is bound only for its click; with no field, the description names only the
    // method.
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
    // The selected-count row is likewise click-only, with no activity field.
    view = Utils.findRequiredView(source, R.id.message_select_contacts_num_ll, "method 'onViewClicked'");
    messageSelectContactsNumLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageSelectContactsActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise dereference views already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Nulling the activity's fields drops the activity's references to the views.
    target.mMessageSelectContactsRecyclerview = null;
    target.mMessageSelectContactsRefresh = null;
    target.mMessageSelectContactsSelectedLine = null;
    target.mMessageSelectContactsSelectedRecyclerview = null;
    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.mNewHeadRightTv = null;
    target.new_head_back = null;
    target.mMessageSelectContactsBottomFl = null;
    target.mMessageSelectContactsNum = null;
    target.mMessageSelectContactsArrow = null;
    target.mMessageSelectContactsBtn = null;
    target.mMessageSelectContactsAddressLl = null;
    target.message_select_contacts_enterprise_line = null;
    target.mMessageSelectContactsDepartmentLl = null;
    target.mMessageSelectContactsDepartmentLine = null;
    target.mMessageSelectContactsLine = null;
    target.mMessage_select_contacts_enterprise_ll = null;
    target.mMessageSelectContactsTitle = null;
    target.mMessageSelectContactsRefreshHsv = null;
    target.ll_top = null;
    target.iv_top = null;

    // Listeners are removed because each anonymous listener captures target, so a view still
    // holding one would keep the activity reachable.
    newHeadBackLlView.setOnClickListener(null);
    newHeadBackLlView = null;
    newHeadRightTvView.setOnClickListener(null);
    newHeadRightTvView = null;
    messageSelectSearchTvRootView.setOnClickListener(null);
    messageSelectSearchTvRootView = null;
    messageSelectContactsEnterpriseLlView.setOnClickListener(null);
    messageSelectContactsEnterpriseLlView = null;
    messageSelectContactsAddressLlView.setOnClickListener(null);
    messageSelectContactsAddressLlView = null;
    messageSelectContactsDepartmentLlView.setOnClickListener(null);
    messageSelectContactsDepartmentLlView = null;
    messageSelectContactsNumLlView.setOnClickListener(null);
    messageSelectContactsNumLlView = null;
    messageSelectContactsBtnView.setOnClickListener(null);
    messageSelectContactsBtnView = null;
  }
}
