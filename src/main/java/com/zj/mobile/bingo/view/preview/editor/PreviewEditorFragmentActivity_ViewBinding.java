/*
 * Finds the views of PreviewEditorFragmentActivity in a root view, writes them into the activity's
 * fields, and sends clicks on iv_back, ivSelect, preview_btn, tv_send and tv_origin to the
 * activity's onViewClicked, which branches on the view id. Lookups all happen in the constructor,
 * before any click can arrive, so the click branches can rely on those fields being set. unbind
 * nulls the fields and detaches the five listeners, and may run only once.
 */
package com.zj.mobile.bingo.view.preview.editor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class PreviewEditorFragmentActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already cleared.
   */
  private PreviewEditorFragmentActivity target;

  /**
   * Separate handle for the clickable view, needed because unbind clears target.iv_back before
   * removing its listener.
   */
  private View backView;

  private View selectView;

  private View previewButtonView;

  private View sendView;

  private View originView;

  public PreviewEditorFragmentActivity_ViewBinding(final PreviewEditorFragmentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, with the quoted field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.flTop, "field 'flTop'", FrameLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", RelativeLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, as the description says.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that comes before the previous debounced click has
    // finished on the main thread, so rapid taps on send or back reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_btn, "field 'preview_btn' and method 'onViewClicked'");
    target.preview_btn = Utils.castView(view, R.id.preview_btn, "field 'preview_btn'", TextView.class);
    previewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onViewClicked'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_origin, "field 'tv_origin' and method 'onViewClicked'");
    target.tv_origin = Utils.castView(view, R.id.tv_origin, "field 'tv_origin'", TextView.class);
    originView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views get no click listener; the activity only reads or updates them.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.rvImageList = Utils.findRequiredViewAsType(source, R.id.rvImageList, "field 'rvImageList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewEditorFragmentActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.flTop = null;
    target.footer = null;
    target.rl_title = null;
    target.root = null;
    target.iv_back = null;
    target.ivSelect = null;
    target.preview_btn = null;
    target.tv_send = null;
    target.tv_origin = null;
    target.image = null;
    target.rvImageList = null;
    target.tvTitle = null;

    // Detaching each listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    previewButtonView.setOnClickListener(null);
    previewButtonView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    originView.setOnClickListener(null);
    originView = null;
  }
}
