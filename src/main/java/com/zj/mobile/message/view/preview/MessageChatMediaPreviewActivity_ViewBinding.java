/*
 * The constructor looks up each view by id in source and writes it into the activity's field; a
 * missing id fails the binding. Five of the views also get a DebouncingOnClickListener that
 * forwards to target.onViewClicked, and those five are kept in the viewV fields. unbind clears the
 * target, all eleven fields and the five listeners, and it can run only once.
 */
package com.zj.mobile.message.view.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

/**
 * Binds the views and clicks of MessageChatMediaPreviewActivity; unbind undoes both.
 */
public class MessageChatMediaPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then sees null and throws.
   */
  private MessageChatMediaPreviewActivity target;
  /**
   * Kept apart from the target's fields so unbind can still reach the clickable views after those
   * fields are nulled.
   */
  private View viewVLookDecode;
  private View viewVLookEditor;
  private View viewVLookAll;
  private View viewVForward;
  private View viewVDownload;

  public MessageChatMediaPreviewActivity_ViewBinding(final MessageChatMediaPreviewActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the raw view is found, then cast for the field, and that
    // same object gets the listener.
    View view;
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The description string only feeds the error raised when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.v_look_decode, "field 'v_look_decode' and method 'onViewClicked'");
    target.v_look_decode = Utils.castView(view, R.id.v_look_decode, "field 'v_look_decode'", ImageView.class);
    viewVLookDecode = view;
    // All five listeners call the same onViewClicked, which must tell the views apart by v's id;
    // debouncing drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_look_editor, "field 'v_look_editor' and method 'onViewClicked'");
    target.v_look_editor = Utils.castView(view, R.id.v_look_editor, "field 'v_look_editor'", ImageView.class);
    viewVLookEditor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_look_all, "field 'v_look_all' and method 'onViewClicked'");
    target.v_look_all = Utils.castView(view, R.id.v_look_all, "field 'v_look_all'", ImageView.class);
    viewVLookAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_forward, "field 'v_forward' and method 'onViewClicked'");
    target.v_forward = Utils.castView(view, R.id.v_forward, "field 'v_forward'", ImageView.class);
    viewVForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_burn_message = Utils.findRequiredViewAsType(source, R.id.iv_burn_message, "field 'iv_burn_message'", ImageView.class);
    target.tv_burn_message_count = Utils.findRequiredViewAsType(source, R.id.tv_burn_message_count, "field 'tv_burn_message_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_download, "field 'v_download' and method 'onViewClicked'");
    target.v_download = Utils.castView(view, R.id.v_download, "field 'v_download'", ImageView.class);
    viewVDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageChatMediaPreviewActivity target = this.target;
    // A second call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_top = null;
    target.ll_bottom = null;
    target.viewPager = null;
    target.v_look_decode = null;
    target.v_look_editor = null;
    target.v_look_all = null;
    target.v_forward = null;
    target.iv_burn_message = null;
    target.tv_burn_message_count = null;
    target.v_download = null;

    // Listeners are removed through the kept views because the target fields are already null.
    // Each listener captures the activity, so a listener left on its view would keep the activity
    // reachable.
    viewVLookDecode.setOnClickListener(null);
    viewVLookDecode = null;
    viewVLookEditor.setOnClickListener(null);
    viewVLookEditor = null;
    viewVLookAll.setOnClickListener(null);
    viewVLookAll = null;
    viewVForward.setOnClickListener(null);
    viewVForward = null;
    viewVDownload.setOnClickListener(null);
    viewVDownload = null;
  }
}
