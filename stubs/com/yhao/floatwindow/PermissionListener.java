// Stands in for FloatWindow (com.yhao.floatwindow.PermissionListener): told whether the app may draw
// over other apps when the floating window is shown.
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
