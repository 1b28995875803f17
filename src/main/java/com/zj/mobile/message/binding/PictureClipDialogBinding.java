/*
 * Holds typed references to the views of the picture_clip_dialog layout. The root is a
 * RelativeLayout; it holds a clip view, cancel and confirm texts, reset and rotate images and a
 * bottom LinearLayout. inflate builds the layout and hands it to bind. bind resolves every view by
 * id, or throws naming the first id it could not find. All references are set once, in the private
 * constructor.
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

import com.example.miaow.picture.editor.PictureClipView;
import com.zj.mobile.message.R;

public final class PictureClipDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final PictureClipView clipView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView resetButton;

  @NonNull
  public final ImageView rotateButton;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private PictureClipDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelButton,
      @NonNull PictureClipView clipView, @NonNull TextView confirmButton,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView resetButton,
      @NonNull ImageView rotateButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clipView = clipView;
    this.confirmButton = confirmButton;
    this.bottomLayout = bottomLayout;
    this.resetButton = resetButton;
    this.rotateButton = rotateButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureClipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent supplies layout params but the view is not added
    // yet. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.picture_clip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureClipDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Labeled block: each failed lookup breaks out past the return, leaving id set to the view
    // that was missing. Lookups run in alphabetical order of id name, so that order decides which
    // missing view gets reported.
    missingId: {
      id = R.id.cancel;
      // The generic findViewById casts to the local variable's type. A view of the wrong class
      // therefore fails here with ClassCastException, not with the missing-view error.
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clip;
      PictureClipView clipView = rootView.findViewById(id);
      if (clipView == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.reset;
      ImageView resetButton = rootView.findViewById(id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.rotate;
      ImageView rotateButton = rootView.findViewById(id);
      if (rotateButton == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws.
      return new PictureClipDialogBinding((RelativeLayout) rootView, cancelButton, clipView,
          confirmButton, bottomLayout, resetButton, rotateButton);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
