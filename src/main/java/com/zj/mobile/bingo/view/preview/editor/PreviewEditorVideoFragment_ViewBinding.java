/*
 * Wires a PreviewEditorVideoFragment to its inflated layout: each annotated field is looked up by
 * resource id and assigned. The right menu, start button and back area get listeners that forward
 * to onViewClicked. References to those three views are kept, so unbind can remove their listeners
 * after clearing the fields. Binding fails at once if any required view is missing or has the
 * wrong type.
 */
package com.zj.mobile.bingo.view.preview.editor;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.bingo.view.ForbiddenPhotoView;
import com.zj.mobile.message.R;

public class PreviewEditorVideoFragment_ViewBinding implements Unbinder {
  private PreviewEditorVideoFragment target;

  /**
   * These three view references exist so that unbind can detach the listeners set in the
   * constructor.
   */
  private View rightMenuView;

  private View startView;

  private View backView;

  public PreviewEditorVideoFragment_ViewBinding(final PreviewEditorVideoFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.new_head_root = Utils.findRequiredView(source, R.id.new_head_root, "field 'new_head_root'");
    // findRequiredView followed by castView lets one view serve as both a field and a click
    // source, and the quoted text names both in any lookup error.
    view = Utils.findRequiredView(source, R.id.new_head_right_img_menu, "field 'mNewHeadRightImgMenu' and method 'onViewClicked'");
    target.mNewHeadRightImgMenu = Utils.castView(view, R.id.new_head_right_img_menu, "field 'mNewHeadRightImgMenu'", ImageView.class);
    rightMenuView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its reset, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPhotoPreviewView = Utils.findRequiredViewAsType(source, R.id.photo_preview_view, "field 'mPhotoPreviewView'", ForbiddenPhotoView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", SurfaceView.class);
    target.llController = Utils.findRequiredViewAsType(source, R.id.ll_controller, "field 'llController'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The controller play button gets a field but no listener here; the fragment's own code sets
    // its click handling.
    target.ivControllerStart = Utils.findRequiredViewAsType(source, R.id.imageView_play, "field 'ivControllerStart'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.textView_playtime, "field 'tvCurrentTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.textView_totaltime, "field 'tvDuration'", TextView.class);
    // The back area gets no field, only a listener, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewEditorVideoFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clContent = null;
    target.new_head_root = null;
    target.mNewHeadRightImgMenu = null;
    target.mPhotoPreviewView = null;
    target.mVideoView = null;
    target.llController = null;
    target.ivStart = null;
    target.ivControllerStart = null;
    target.seekBar = null;
    target.tvCurrentTime = null;
    target.tvDuration = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listeners, which capture target.
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    startView.setOnClickListener(null);
    startView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
