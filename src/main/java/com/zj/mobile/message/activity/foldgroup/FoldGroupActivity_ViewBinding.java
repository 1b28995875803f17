/*
 * Attaches the fold group screen's views to its fields by resource ID. It also wires taps on the
 * back area to FoldGroupActivity.onClick through a DebouncingOnClickListener.
 * findRequiredViewAsType fails during binding if a view is missing or has another type. unbind
 * clears those fields and the click listener; calling it twice throws IllegalStateException.
 */
package com.zj.mobile.message.activity.foldgroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class FoldGroupActivity_ViewBinding implements Unbinder {
  private FoldGroupActivity target;

  /**
   * Kept so unbind can detach the click listener from the back area.
   */
  private View view;

  public FoldGroupActivity_ViewBinding(FoldGroupActivity target, View source) {
    this.target = target;

    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.rvSystemMsg = Utils.findRequiredViewAsType(source, R.id.rv_system_msg, "field 'rvSystemMsg'", RecyclerView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top=Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'",ImageView.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);


    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FoldGroupActivity target = this.target;
    // Clearing target first makes a second unbind fail straight away instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.rvSystemMsg = null;
    target.ll_top = null;
    target.iv_top=null;
    target.new_head_back = null;

    view.setOnClickListener(null);
    view = null;
    
  }
}
