/*
 * Binds the views of SelectFileActivity's layout to its fields and routes clicks on seven views to
 * its onViewClicked; unbind undoes all of it. The constructor looks up each view by id in the
 * given source view and casts it when the field's type is narrower than View. Views that receive
 * clicks are also kept in fields of this class so that unbind can detach their listeners. unbind
 * may run only once: it clears target first and throws on a second call.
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

public class SelectFileActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as released.
   */
  private SelectFileActivity target;

  /**
   * Kept only so unbind can remove the listener installed on it; the same holds for the other view
   * fields below.
   */
  private View selectFileBtnView;

  private View flTypeChangeView;

  private View newHeadBackLlView;

  private View selectFileAllCheckLlView;

  private View vMoaFileView;

  private View vSystemFileView;

  private View viewSpaceView;

  public SelectFileActivity_ViewBinding(final SelectFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type. A layout change therefore fails at bind time instead of
    // leaving a null field for later.
    target.mNewHeadBack = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'mNewHeadBack'", ImageView.class);
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.mSelectFileRecyclerview = Utils.findRequiredViewAsType(source, R.id.select_file_recyclerview, "field 'mSelectFileRecyclerview'", RecyclerView.class);
    target.mSelectFileAllCheck = Utils.findRequiredViewAsType(source, R.id.select_file_all_check, "field 'mSelectFileAllCheck'", TextView.class);
    // Views that are both fields and click targets are looked up once, cast for the field, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.select_file_btn, "field 'mSelectFileBtn' and method 'onViewClicked'");
    target.mSelectFileBtn = Utils.castView(view, R.id.select_file_btn, "field 'mSelectFileBtn'", TextView.class);
    selectFileBtnView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // dispatched, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_type_change, "field 'fl_type_change' and method 'onViewClicked'");
    target.fl_type_change = view;
    flTypeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Assigned without a cast because the field is declared as a plain View.
    target.ll_search_empty = Utils.findRequiredView(source, R.id.ll_search_empty, "field 'll_search_empty'");
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    // These views have no field in the activity; they are found only so a click listener can be
    // attached.
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    newHeadBackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_file_all_check_ll, "method 'onViewClicked'");
    selectFileAllCheckLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_moa_file, "method 'onViewClicked'");
    vMoaFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_system_file, "method 'onViewClicked'");
    vSystemFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_space, "method 'onViewClicked'");
    viewSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectFileActivity target = this.target;
    // A second call to unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.mNewHeadBack = null;
    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.mSelectFileRecyclerview = null;
    target.mSelectFileAllCheck = null;
    target.mSelectFileBtn = null;
    target.fl_type_change = null;
    target.ll_search_empty = null;
    target.ll_top = null;
    target.iv_top = null;

    // Detaching the listeners removes the views' references back to target through the anonymous
    // listeners.
    selectFileBtnView.setOnClickListener(null);
    selectFileBtnView = null;
    flTypeChangeView.setOnClickListener(null);
    flTypeChangeView = null;
    newHeadBackLlView.setOnClickListener(null);
    newHeadBackLlView = null;
    selectFileAllCheckLlView.setOnClickListener(null);
    selectFileAllCheckLlView = null;
    vMoaFileView.setOnClickListener(null);
    vMoaFileView = null;
    vSystemFileView.setOnClickListener(null);
    vSystemFileView = null;
    viewSpaceView.setOnClickListener(null);
    viewSpaceView = null;
  }
}
