/*
 * Uses a FileProvider's onCreate, which Android runs while the app starts, to send every otherwise
 * unhandled RxJava error to an error log line.
 */
package com.evledex.asrsdk;

import android.util.Log;

import androidx.core.content.FileProvider;

import io.reactivex.plugins.RxJavaPlugins;

public class AppFileProvider extends FileProvider {

    private static void logError(Throwable e){
        Log.e("AppFileProvider", "rxjava2全局异常处理：".concat(String.valueOf(e)), e);
    }

    @Override
    public boolean onCreate() {
        RxJavaPlugins.setErrorHandler(e -> logError(e));
        return super.onCreate();
    }
}
