/*
 * Looks up the input method and window system services from a Context and casts them to their
 * manager types.
 */
package cn.valvalio.xtsdk.im.ui;

import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class ServiceHelper {
    public static InputMethodManager getInputMethodManager(Context context){
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
    public static WindowManager getWindowManager(Context context){
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
