/*
 * Process-wide uncaught-exception handler. init saves the previous default handler and installs
 * this singleton in its place. For any non-null throwable it prints the trace, posts an error
 * prompt from a helper thread, reports through CommonUtils.ignoreError and then calls exitApp,
 * which finishes the listed activities and ends the process. Only a null throwable with a saved
 * handler is passed to the previous handler.
 */
package moa.simbest.ha.chinamobile.com.maip;

import android.content.Context;
import android.os.Looper;

import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;

/**
 * 功能描述：App异常崩溃处理器 <br>
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler INSTANCE = new CrashHandler(); // CrashHandler实例

    private Context appContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Context appContext) {
        // Saved before the swap; reading it afterward would return this handler itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Keeps the application context rather than the caller's, so no activity is held for the
        // life of the process.
        this.appContext = appContext.getApplicationContext();
    }

    private Thread.UncaughtExceptionHandler defaultHandler; // 系统默认的UncaughtException处理类

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!showCrashPrompt(ex) && defaultHandler != null) {
            // 交给系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            CommonUtils.ignoreError(appContext, ex);
            App.getInstance().exitApp();
        }
    }

    /**
     * 显示程序崩溃提示
     *
     * @return 异常为空时返回 false
     */
    private boolean showCrashPrompt(Throwable ex) {
        if (ex == null) {
            return false;
        }
        ex.printStackTrace();
        new Thread() {
            @Override
            public void run() {
                // The new thread has no Looper; preparing one and then looping lets the prompt
                // code run there.
                Looper.prepare();
                SnackbarUtils.showSnackbarWithPrompt(appContext, "系统异常，退出程序", Prompt.ERROR);
                Looper.loop();
            }
        }.start();
        return true;
    }

}
