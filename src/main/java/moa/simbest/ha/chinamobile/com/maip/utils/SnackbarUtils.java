/*
 * Shows a TSnackbar on an activity's decor view with a prompt theme. The message text can replace
 * the caller's prompt with SUCCESS or ERROR before the bar is built. Nothing is shown when the
 * context is not an Activity or the message is empty.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.TSnackbar;

/**
 * Snackbar提示
 */
public class SnackbarUtils {

    private static boolean isSuccessMessage(String text) {
        if (text.contains("")) {
            return true;
        }
        return false;
    }

  private static boolean isErrorMessage(String text) {
    if (text.contains("") || text.contains("")) {
      return true;
    }
    return false;
  }

    private static void showSnackbar(Context context, CharSequence message, Prompt prompt) {
        // The instanceof test also rejects null, so the explicit null check adds no extra
        // condition.
        if (context != null && context instanceof Activity && !TextUtils.isEmpty(message)) {
            View view = ((Activity) context).getWindow().getDecorView();
            if (view == null) {
                return;
            }
            String text = message.toString();
            // Success is tested first, so a message matching both checks is shown as SUCCESS.
            if (isSuccessMessage(text)) {
                prompt = Prompt.SUCCESS;
            } else if (isErrorMessage(text)) {
                prompt = Prompt.ERROR;
            }

           // The duration passed is -1, and the chosen prompt sets the background theme before
           // show().
           TSnackbar.make(view, message, -1)
                    .setPromptThemBackground(prompt)
                    .show();

        }
    }

  /**
   * WARNING is only the starting prompt; the text checks in showSnackbar can still turn it into
   * SUCCESS or ERROR.
   */
  public static void showWarning(Context context, CharSequence message) {
    showSnackbar(context, message, Prompt.WARNING);
  }


    public static void showSnackbarWithPrompt(Context context, CharSequence message, Prompt prompt) {
        showSnackbar(context, message, prompt);
    }


}
