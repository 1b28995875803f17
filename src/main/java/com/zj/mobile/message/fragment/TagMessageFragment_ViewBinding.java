/*
 * Fills the view fields of a TagMessageFragment from its inflated layout and clears them again
 * when the fragment's views go away. The constructor resolves seven views by resource id and casts
 * each to its field's type; unbind() nulls the same seven fields and the fragment reference, and
 * TagMessageFragment calls it from onDestroyView.
 */
package com.zj.mobile.message.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zj.mobile.bingo.view.swipe.SwipeMenuRecyclerView;
import com.zj.mobile.message.R;

public class TagMessageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), so null means the bindings are already cleared.
   */
  private TagMessageFragment target;

  public TagMessageFragment_ViewBinding(TagMessageFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is not in the layout or the view has another
    // type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mRv'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    target.imv_empty_head = Utils.findRequiredViewAsType(source, R.id.imv_empty_head, "field 'imv_empty_head'", ImageView.class);
    target.tv_empty_title = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tv_empty_title'", TextView.class);
    target.tv_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_subtitle, "field 'tv_empty_subtitle'", TextView.class);
    target.tv_empty_bt = Utils.findRequiredViewAsType(source, R.id.tv_empty_bt, "field 'tv_empty_bt'", TextView.class);
  }

  @Override
  public void unbind() {
    TagMessageFragment target = this.target;
    // A second unbind() throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefreshLayout = null;
    target.ll_empty_view = null;
    target.imv_empty_head = null;
    target.tv_empty_title = null;
    target.tv_empty_subtitle = null;
    target.tv_empty_bt = null;
  }
}
