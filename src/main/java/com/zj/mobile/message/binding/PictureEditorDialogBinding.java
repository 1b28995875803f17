/*
 * Holds typed references to the views of the picture_editor_dialog layout. These are a
 * PictureEditorView, tool images for graffiti, mosaic, sticker, text and screenshot, back and
 * complete controls, two undo containers, and a row of color containers in a LinearLayout color
 * bar. inflate builds the layout without attaching it first, then hands it to bind. bind resolves
 * all nineteen views by id, or throws with the resource name of the first one missing. The
 * references are final and set once.
 */
package com.zj.mobile.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.miaow.picture.editor.PictureEditorView;
import com.zj.mobile.message.R;

public final class PictureEditorDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * The color entries and both undo entries are typed as RelativeLayout rather than a button
   * class. Code that sets listeners or reads state must treat them as containers.
   */
  @NonNull
  public final RelativeLayout blackButton;

  @NonNull
  public final RelativeLayout blueButton;

  @NonNull
  public final LinearLayout colorBar;

  @NonNull
  public final RelativeLayout colorUndoButton;

  @NonNull
  public final TextView completeButton;

  @NonNull
  public final ImageView graffitiButton;

  @NonNull
  public final RelativeLayout greenButton;

  @NonNull
  public final ImageView mosaicButton;

  @NonNull
  public final RelativeLayout mosaicUndoButton;

  /**
   * The editing surface; this class only finds it and exposes it.
   */
  @NonNull
  public final PictureEditorView picEditorView;

  @NonNull
  public final RelativeLayout purpleButton;

  @NonNull
  public final RelativeLayout redButton;

  @NonNull
  public final ImageView screenshotButton;

  @NonNull
  public final ImageView stickerButton;

  @NonNull
  public final ImageView textButton;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final RelativeLayout whiteButton;

  @NonNull
  public final RelativeLayout yellowButton;

  /**
   * Nineteen views passed by position, several of them of the same type. Reordering parameters
   * here or arguments in bind still compiles but binds the wrong views.
   */
  private PictureEditorDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull RelativeLayout blackButton,
      @NonNull RelativeLayout blueButton, @NonNull LinearLayout colorBar,
      @NonNull RelativeLayout colorUndoButton, @NonNull TextView completeButton,
      @NonNull ImageView graffitiButton, @NonNull RelativeLayout greenButton,
      @NonNull ImageView mosaicButton, @NonNull RelativeLayout mosaicUndoButton,
      @NonNull PictureEditorView picEditorView, @NonNull RelativeLayout purpleButton,
      @NonNull RelativeLayout redButton, @NonNull ImageView screenshotButton,
      @NonNull ImageView stickerButton, @NonNull ImageView textButton,
      @NonNull LinearLayout toolBar, @NonNull RelativeLayout whiteButton,
      @NonNull RelativeLayout yellowButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.blackButton = blackButton;
    this.blueButton = blueButton;
    this.colorBar = colorBar;
    this.colorUndoButton = colorUndoButton;
    this.completeButton = completeButton;
    this.graffitiButton = graffitiButton;
    this.greenButton = greenButton;
    this.mosaicButton = mosaicButton;
    this.mosaicUndoButton = mosaicUndoButton;
    this.picEditorView = picEditorView;
    this.purpleButton = purpleButton;
    this.redButton = redButton;
    this.screenshotButton = screenshotButton;
    this.stickerButton = stickerButton;
    this.textButton = textButton;
    this.toolBar = toolBar;
    this.whiteButton = whiteButton;
    this.yellowButton = yellowButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureEditorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent's layout params apply. The view is added by
    // hand below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.picture_editor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureEditorDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Labeled block: each failed lookup breaks past the return, and id still holds the failing
    // view's id. The checks run in alphabetical order of id name, back through yellow, so the
    // first name in that order is reported even when several are missing.
    missingId: {
      id = R.id.back;
      // findViewById casts to the declared local type. A view of another class in the layout
      // throws ClassCastException here, not the missing-view error below.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.black;
      RelativeLayout blackButton = rootView.findViewById(id);
      if (blackButton == null) {
        break missingId;
      }

      id = R.id.blue;
      RelativeLayout blueButton = rootView.findViewById(id);
      if (blueButton == null) {
        break missingId;
      }

      id = R.id.color_bar;
      LinearLayout colorBar = rootView.findViewById(id);
      if (colorBar == null) {
        break missingId;
      }

      id = R.id.color_undo;
      RelativeLayout colorUndoButton = rootView.findViewById(id);
      if (colorUndoButton == null) {
        break missingId;
      }

      id = R.id.complete;
      TextView completeButton = rootView.findViewById(id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.graffiti;
      ImageView graffitiButton = rootView.findViewById(id);
      if (graffitiButton == null) {
        break missingId;
      }

      id = R.id.green;
      RelativeLayout greenButton = rootView.findViewById(id);
      if (greenButton == null) {
        break missingId;
      }

      id = R.id.mosaic;
      ImageView mosaicButton = rootView.findViewById(id);
      if (mosaicButton == null) {
        break missingId;
      }

      id = R.id.mosaic_undo;
      RelativeLayout mosaicUndoButton = rootView.findViewById(id);
      if (mosaicUndoButton == null) {
        break missingId;
      }

      id = R.id.pic_editor;
      // The editing surface must carry this id with exactly this class, or binding fails before
      // the remaining lookups.
      PictureEditorView picEditorView = rootView.findViewById(id);
      if (picEditorView == null) {
        break missingId;
      }

      id = R.id.purple;
      RelativeLayout purpleButton = rootView.findViewById(id);
      if (purpleButton == null) {
        break missingId;
      }

      id = R.id.red;
      RelativeLayout redButton = rootView.findViewById(id);
      if (redButton == null) {
        break missingId;
      }

      id = R.id.screenshot;
      ImageView screenshotButton = rootView.findViewById(id);
      if (screenshotButton == null) {
        break missingId;
      }

      id = R.id.sticker;
      ImageView stickerButton = rootView.findViewById(id);
      if (stickerButton == null) {
        break missingId;
      }

      id = R.id.text;
      ImageView textButton = rootView.findViewById(id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      LinearLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.white;
      RelativeLayout whiteButton = rootView.findViewById(id);
      if (whiteButton == null) {
        break missingId;
      }

      id = R.id.yellow;
      RelativeLayout yellowButton = rootView.findViewById(id);
      if (yellowButton == null) {
        break missingId;
      }

      // Arguments in the same order as the constructor parameters. The root must be a
      // RelativeLayout, or the cast throws.
      return new PictureEditorDialogBinding((RelativeLayout) rootView, backButton, blackButton,
          blueButton, colorBar, colorUndoButton, completeButton, graffitiButton, greenButton,
          mosaicButton, mosaicUndoButton, picEditorView, purpleButton, redButton, screenshotButton,
          stickerButton, textButton, toolBar, whiteButton, yellowButton);
    }
    // getResourceName gives the full package:type/name form of the id, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
