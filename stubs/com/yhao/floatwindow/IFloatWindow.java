// Stands in for FloatWindow (com.yhao.floatwindow.IFloatWindow): the floating window built by
// FloatWindow.with(..).build().
package com.yhao.floatwindow;

import android.view.View;

public interface IFloatWindow {
    void show();

    void hide();

    boolean isShowing();

    View getView();

    int getY();

    void updateY(int y);
}
