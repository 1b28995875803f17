/*
 * Holds typed references to the views of the picture_text_dialog layout. These are an EditText,
 * back and finish texts, and a LinearLayout color bar holding six color containers. inflate builds
 * the layout unattached and hands it to bind. bind resolves the eleven views by id, or throws with
 * the resource name of the first one missing. References are final and set once in the private
 * constructor.
 */
package com.zj.mobile.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zj.mobile.message.R;

public final class PictureTextDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textBackButton;

  /**
   * The six color entries are RelativeLayouts, not buttons, so click handling or selection state
   * must be attached to these containers.
   */
  @NonNull
  public final RelativeLayout textBlackButton;

  @NonNull
  public final RelativeLayout textBlueButton;

  @NonNull
  public final LinearLayout textColorBar;

  @NonNull
  public final TextView textFinishButton;

  @NonNull
  public final RelativeLayout textGreenButton;

  @NonNull
  public final RelativeLayout textPurpleButton;

  @NonNull
  public final RelativeLayout textRedButton;

  @NonNull
  public final RelativeLayout textWhiteButton;

  @NonNull
  public final RelativeLayout textYellowButton;

  /**
   * Private, and eleven views passed by position. Several share the RelativeLayout type, so a
   * swapped argument in bind would compile and silently bind the wrong color.
   */
  private PictureTextDialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText,
      @NonNull TextView textBackButton, @NonNull RelativeLayout textBlackButton,
      @NonNull RelativeLayout textBlueButton, @NonNull LinearLayout textColorBar,
      @NonNull TextView textFinishButton, @NonNull RelativeLayout textGreenButton,
      @NonNull RelativeLayout textPurpleButton, @NonNull RelativeLayout textRedButton,
      @NonNull RelativeLayout textWhiteButton, @NonNull RelativeLayout textYellowButton) {
    this.rootView = rootView;
    this.editText = editText;
    this.textBackButton = textBackButton;
    this.textBlackButton = textBlackButton;
    this.textBlueButton = textBlueButton;
    this.textColorBar = textColorBar;
    this.textFinishButton = textFinishButton;
    this.textGreenButton = textGreenButton;
    this.textPurpleButton = textPurpleButton;
    this.textRedButton = textRedButton;
    this.textWhiteButton = textWhiteButton;
    this.textYellowButton = textYellowButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply. If attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.picture_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureTextDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Labeled block: any failed lookup breaks out past the return, with id left at the failing
    // view. Lookups go in alphabetical order of id name, from edit_text to text_yellow, which
    // decides which id the error reports.
    missingId: {
      id = R.id.edit_text;
      // The generic lookup casts to EditText. If the layout has another view class under this id,
      // this throws ClassCastException instead of reaching the missing-view error.
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text_back;
      TextView textBackButton = rootView.findViewById(id);
      if (textBackButton == null) {
        break missingId;
      }

      id = R.id.text_black;
      RelativeLayout textBlackButton = rootView.findViewById(id);
      if (textBlackButton == null) {
        break missingId;
      }

      id = R.id.text_blue;
      RelativeLayout textBlueButton = rootView.findViewById(id);
      if (textBlueButton == null) {
        break missingId;
      }

      id = R.id.text_color_bar;
      LinearLayout textColorBar = rootView.findViewById(id);
      if (textColorBar == null) {
        break missingId;
      }

      id = R.id.text_finish;
      TextView textFinishButton = rootView.findViewById(id);
      if (textFinishButton == null) {
        break missingId;
      }

      id = R.id.text_green;
      RelativeLayout textGreenButton = rootView.findViewById(id);
      if (textGreenButton == null) {
        break missingId;
      }

      id = R.id.text_purple;
      RelativeLayout textPurpleButton = rootView.findViewById(id);
      if (textPurpleButton == null) {
        break missingId;
      }

      id = R.id.text_red;
      RelativeLayout textRedButton = rootView.findViewById(id);
      if (textRedButton == null) {
        break missingId;
      }

      id = R.id.text_white;
      RelativeLayout textWhiteButton = rootView.findViewById(id);
      if (textWhiteButton == null) {
        break missingId;
      }

      id = R.id.text_yellow;
      RelativeLayout textYellowButton = rootView.findViewById(id);
      if (textYellowButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new PictureTextDialogBinding((RelativeLayout) rootView, editText, textBackButton,
          textBlackButton, textBlueButton, textColorBar, textFinishButton, textGreenButton,
          textPurpleButton, textRedButton, textWhiteButton, textYellowButton);
    }
    // Converts the failing numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
