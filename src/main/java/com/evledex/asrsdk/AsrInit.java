/*
 * Starts the SDK. Each init overload stores the host Application and session settings, sets up the
 * recorder and downloader, then requests a signed ticket through AsrApiClient.postSigned. The
 * asynchronous callback either saves the returned ticket and user id into AsrUtils or blanks both
 * on error, then notifies the optional listener and installs the crash handler. isInit reads that
 * stored state back, so it reflects the outcome only after the callback has run. The remaining
 * methods forward share text, the record directory and package details to helpers.
 */
package com.evledex.asrsdk;

import android.app.Application;
import android.content.Context;

import ixbevio.AppContext;
import ixbevio.AsrApiClient;
import ixbevio.AsrUtils;
import ixbevio.CrashHandlerInstaller;
import ixbevio.EmptyResultListener;
import ixbevio.PathUtils;

import com.liulishuo.filedownloader.FileDownloader;
import com.evledex.asrsdk.bean.TicketBean;
import com.evledex.asrsdk.ui.dialog.VoiceQuickInputDialog;
import com.evledex.asrsdk.utils.SignatureUtil;
import com.zlw.main.recorderlib.RecordManager;

import java.util.Objects;

public class AsrInit {

    public static VoiceQuickInputDialog voiceQuickInputDialog;

    /**
     * Caller-supplied result of the ticket request; init accepts null for it and then skips
     * notification.
     */
    public abstract static class AuthenticationListener{

        public abstract void onSuccess();

        public abstract void onError(String e);
    }

    /**
     *初始化sdk
     * @param app 调用的项目的application对象
     */
    public static void init(Application app, String sessionId, String deviceId, int duration, String recordTitle, AuthenticationListener listener) {
        // Fails fast with NullPointerException before any global state is written.
        Objects.requireNonNull(app);
        AppContext.app = app;

        RecordManager.getInstance().init(app, false);
        FileDownloader.setup(app);

        AsrUtils.setSessionId(sessionId);
        AsrUtils.setDeviceId(deviceId);
        AsrUtils.setDuration(duration);
        AsrUtils.setRecordTitle(recordTitle);
        // This overload always runs in production mode; the overload with a production flag lets
        // the caller choose.
        AsrUtils.setProduction(true);

        // Only this overload calls AppContext.init; the other overload skips this step.
        AppContext.init();


        AsrApiClient.postSigned(sessionId, deviceId, duration, recordTitle, new EmptyResultListener() {
            @Override
            public final void onSuccess(Object value) {
                 // The success value is cast to TicketBean, and its ticket is stored as the user
                 // name.
                 TicketBean result = (TicketBean) value;
                 AsrUtils.setUserName(result.getTicket());
                 AsrUtils.setUserId(result.getUserId());
                 if(listener!=null){
                   listener.onSuccess();
                 }
                // Installed after the listener is notified, so the crash handler is set up
                // whichever way the request ends; an exception thrown by the listener would skip
                // this step.
                CrashHandlerInstaller.INSTANCE.install();
            }

            @Override
            public final void onError(String e) {
                // Clears both values so nothing from an earlier successful call remains.
                AsrUtils.setUserName("");
                AsrUtils.setUserId("");
                if(listener!=null){
                    listener.onError(e);
                }
                CrashHandlerInstaller.INSTANCE.install();
            }
        });
    }





    /**
     *初始化sdk
     * @param app 调用的项目的application对象
     */
    public static void init(Application app, String sessionId, String deviceId, int duration, String recordTitle, boolean production, AuthenticationListener listener) {
        Objects.requireNonNull(app);
        AppContext.app = app;

        FileDownloader.setup(app);

        RecordManager.getInstance().init(app, false);


        AsrUtils.setSessionId(sessionId);
        AsrUtils.setDeviceId(deviceId);
        AsrUtils.setDuration(duration);
        AsrUtils.setRecordTitle(recordTitle);
        AsrUtils.setProduction(production);


        AsrApiClient.postSigned(sessionId, deviceId, duration, recordTitle, new EmptyResultListener() {
            @Override
            public final void onSuccess(Object value) {
                TicketBean result = (TicketBean) value;
                AsrUtils.setUserName(result.getTicket());
                AsrUtils.setUserId(result.getUserId());
                if(listener!=null){
                    listener.onSuccess();
                }
                CrashHandlerInstaller.INSTANCE.install();
            }

            @Override
            public final void onError(String e) {
                AsrUtils.setUserName("");
                AsrUtils.setUserId("");
                if(listener!=null){
                    listener.onError(e);
                }
                CrashHandlerInstaller.INSTANCE.install();
            }
        });
    }


   /**
    * Returns whatever AsrUtils.hasUserInfo reports; in this class the user values are set only by
    * the postSigned callbacks, so a call right after init may see no ticket yet.
    */
   public static boolean isInit(){
        return AsrUtils.hasUserInfo();
    }


    /**
     *设置分享moa时的文案
     */
    public static void setMoaShareText(String text){
        AsrUtils.setShareTitle(text);
    }

    /**
     * 设置录音保存路径
     */
    public static void setRecordSaveDir(String dir){
        PathUtils.setRootDir(dir);
    }

    public static String getPackageName(Context context){
        return SignatureUtil.getPackageName(context);
    }

    public static String getPackageSign(Context context){
        return SignatureUtil.getPackageSign(context);
    }
}
