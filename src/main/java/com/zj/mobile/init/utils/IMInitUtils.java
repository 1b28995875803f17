/*
 * Starts the IM module. initStart installs the injection objects and picks production or test
 * server addresses. Only in out-SDK mode does it go on to set up storage, networking, the IM SDK,
 * logging, an optional video meeting, quick notifications, pinyin, font sizes, activity callbacks,
 * the X5 web core and unread listening. The private helpers each set up one library from the
 * application context and are called only from initStart, while initIMSDk and initBaseURL are
 * public. Order matters: initBaseURL sets IMInitialize.ENVIR_PRODUCT, which initIMSDk later passes
 * to the SDK, and the temp injection must exist before initFontSize writes sizes through it.
 */
package com.zj.mobile.init.utils;

import android.text.TextUtils;
import android.util.Log;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.IMSDKManage;
import com.privatia.imsdk.callback.IMCallbackManager;
import com.privatia.imsdk.callback.MtcImCallback;
import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.ixsalio.quicknotify.api.ApiManager;
import com.ixsalio.quicknotify.other.HelperHolder;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.zj.mobile.bingo.adapter.AppInjectionBridge;
import com.zj.mobile.bingo.adapter.ImApiAdapter;
import com.zj.mobile.bingo.adapter.ImSdkCallbackImpl;
import com.zj.mobile.bingo.adapter.QuickNotifyAttachmentHelper;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.bingo.network.QuickNotifyApi;
import com.zj.mobile.bingo.view.FontViewAdapter;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InitMMKV;
import com.zj.mobile.init.InitNetWork;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.listener.ActivityLifecycleListener;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.System503Activity;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.utils.ChainTreeMap;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import com.zj.mobile.util.AppUtil;
import com.zj.mobile.bingo.util.LogUtil;

import java.io.File;
import java.util.HashMap;

public class IMInitUtils {

    /**
     * A true evenEnv selects the production addresses and false selects the test ones; initBaseURL
     * stores the choice in IMInitialize.ENVIR_PRODUCT. Injections and addresses are set in every
     * mode, while library setup runs only when IMInitialize.isOutSDk is true.
     */
    public static void initStart(boolean evenEnv) {
        // IM 初始化----------------------------------------------开始
        IMInitialize.getInstance();
        // The app API injection is installed only in out-SDK mode; in any other mode it is left
        // unchanged.
        if (IMInitialize.isOutSDk) InjectionWrapper.setAppApiInjection(new ImSdkCallbackImpl());
        HelperHolder.setInstance(new QuickNotifyAttachmentHelper());
        InjectionWrapper.setApiInjection(new ImApiAdapter());
        // Must come before initFontSize, because IMFontSizeUtils writes every size through
        // getTempInjection, and before any isShowEmail check, which reads it too.
        InjectionWrapper.setTempInjection(new AppInjectionBridge());
        // IM 初始化----------------------------------------------结束

        //设置要访问的URL 测试和正式
        initBaseURL(evenEnv);
        IMInitialize.getInstance();
        // The environment is already chosen at this point, so initIMSDk below passes the
        // ENVIR_PRODUCT value that initBaseURL just set.
        if (IMInitialize.isOutSDk) {
            //初始化MMKV
            InitMMKV.getInstance().init();
            InitNetWork.getInstance().networkInit(true);
            initIMSDk();
            //日志
            initLogan();
            //视频会议
            if (IMInitialize.getInstance().getOpenMeeting())
                VideoMeetingManager.INSTANCE.init(IMInitialize.getInstance().getApplication(), IMInitialize.getInstance().getMeetingKey());
            //快捷通知提醒
            intQuickNotify();
            //拼音
            intPinyin();
            intAudio();
            //字体初始化设置
            initFontSize();
            // Registers the listener on the application held by ContextHolder, so it receives only
            // activity events that happen after this call.
            com.lzy.okgo.f.ContextHolder.getInstance().getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
            //初始化X5WebView
            initX5sdk();
            // Unread listening starts last, after the IM SDK and every other library above has
            // been set up.
            IMUnReadUtils.getInstance().startListenUnread();
        }

        // Runs in both modes, outside the out-SDK block, and writes the same version text under
        // both tags.
        LogUtil.logDebug("imSdk-->", "IMSDK_version:" + IMInitialize.getInstance().sdk_version);
        LogUtil.logDebug("imLogin-->", "IMSDK_version:" + IMInitialize.getInstance().sdk_version);
    }

    private static void initX5sdk() {
        LogUtil.logDebug("imSdk-->", "是否要初始化X5内核");
        // Leaves the X5 core untouched when shouldWebX is false. The flag defaults to true, so
        // turning X5 off requires setShouldWebX(false) before initStart runs.
        if (!IMConfigItemShowUtils.getInstance().shouldWebX) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        LogUtil.logDebug("imSdk-->", "x5web  initX5sdk");
        // Allows the core download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                LogUtil.logDebug("imSdk-->", "x5web  onDownloadFinish");
            }

            @Override
            public void onDownloadProgress(int i) {

            }

            @Override
            public void onInstallFinish(int i) {
                LogUtil.logDebug("imSdk-->", "x5web onInstallFinish: 内核下载成功" + i);
            }
        });
        // Only logs whether TbsDownloader reports a needed download; the startDownload call on the
        // next line runs without checking that answer.
        LogUtil.logDebug("imSdk-->", "x5web onInstallFinish:" + TbsDownloader.needDownload(com.lzy.okgo.f.ContextHolder.getInstance().getApplication(), TbsDownloader.DOWNLOAD_OVERSEA_TBS));
        TbsDownloader.startDownload(com.lzy.okgo.f.ContextHolder.getInstance().getApplication());

        // The same callback is passed to both preInit and initX5Environment below. It only logs,
        // so the outcome of X5 initialisation changes no state in this class.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                LogUtil.logDebug("imSdk-->", " x5web onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                Log.e("omg", "x5web  onCoreInitFinished  ");
                LogUtil.logDebug("imSdk-->", "x5web  onCoreInitFinished  ");
            }
        };
        //x5内核初始化接口
        QbSdk.preInit(com.lzy.okgo.f.ContextHolder.getInstance().getApplication(), cb);
        QbSdk.initX5Environment(com.lzy.okgo.f.ContextHolder.getInstance().getApplication(), cb);
    }

    private static void initFontSize() {
        IMFontSizeUtils.setUserFontSize(IMInitialize.getInstance().mFontSize);
    }

    private static void intAudio() {
    }

    private static void intPinyin() {
        com.github.promeg.pinyinhelper.Pinyin.init(com.github.promeg.pinyinhelper.Pinyin.newConfig()
                .with(CnCityDict.getInstance(IMInitialize.getInstance().getApplication())));
    }

    private static void intQuickNotify() {
        FontViewAdapter.setupFontScale(IMInitialize.getInstance().getApplication(), R.string.app_notify_name);
        QuickNotifyApi quickNotifyApi = new QuickNotifyApi(IMInitialize.getInstance().getApplication());
        // Builds the activity list passed to initQuickNotifyDialog, with System503Activity always
        // as the last entry after any host-supplied classes. With a host list of two classes, the
        // array has length 3: the two classes sit at indexes 0 and 1 and System503Activity at
        // index 2. With a null host list, the array holds System503Activity alone.
        Class<?>[] notShowNotifyList = new Class[1];
        notShowNotifyList[0] = System503Activity.class;
        if (null != IMInitialize.getInstance().notShowNotifyActivityList) {
            notShowNotifyList = new Class[IMInitialize.getInstance().notShowNotifyActivityList.length + 1];
            for (int i = 0; i < IMInitialize.getInstance().notShowNotifyActivityList.length; i++) {
                notShowNotifyList[i] = IMInitialize.getInstance().notShowNotifyActivityList[i];
            }
            notShowNotifyList[IMInitialize.getInstance().notShowNotifyActivityList.length] = System503Activity.class;
        }
        quickNotifyApi.initQuickNotifyDialog(notShowNotifyList);
        ApiManager.getInstance().setNotifyService(quickNotifyApi);
    }

    private static void initLogan() {
        // Both the Logan cache and the log directory live under the app files directory of the
        // ContextHolder application; logs go in its logan_v1 subdirectory.
        Logan.init(new LoganConfig.Builder()
                .setCachePath(com.lzy.okgo.f.ContextHolder.getInstance().getApplication().getFilesDir().getAbsolutePath())
                .setPath(com.lzy.okgo.f.ContextHolder.getInstance().getApplication().getFilesDir().getAbsolutePath() + File.separator + "logan_v1")
                .setEncryptKey16("0123456789012345".getBytes())
                .setEncryptIV16("0123456789012345".getBytes())
                .build());
    }

    public static void initIMSDk() {
        //初始化IM sdk
        IMCallbackManager.getInstance().mImMsgCallBack =
                new IMCallbackManager.ImMsgCallbackGetter() {
                    @Override
                    public IMCallbackManager.ImMsgCallBack getCallback() {
                        return MessageRepository.getInstance(com.lzy.okgo.f.ContextHolder.getInstance().getApplication());
                    }
                };
        LogUtil.logDebug("imLogin-->", "isPad-->" + AppUtil.isPad(com.lzy.okgo.f.ContextHolder.getInstance().getApplication()));
        // The last argument is IMInitialize.ENVIR_PRODUCT, so initBaseURL must run before this
        // method, as it does in initStart. AppUtil.isPad is evaluated again here, separately from
        // the value logged above.
        IMSDKManage.getInstance().initialize(com.lzy.okgo.f.ContextHolder.getInstance().getApplication(), com.blankj.utilcode.util.AppUtils.getAppPackageName(), AppUtil.isPad(com.lzy.okgo.f.ContextHolder.getInstance().getApplication()), IMInitialize.ENVIR_PRODUCT);
        //获取头像权限设置
        IMInterface.s_AvaHider = new IMInterface.AvaHider() {
            @Override
            public boolean hideAva() {
                return ToolsUtils.showPhoto();
            }
        };

        MtcImCallback.getInstance();
        // Each of the two offline callbacks records an operating log through
        // IMApi.saveOperatingLog, with a separate operatingId for the Ok and Fail cases.
        MtcImCallback.s_IMTrack = new MtcImCallback.IMTrack() {
            @Override
            public void mtcCbAsHttpOfflineOk() {
                IMApi.saveOperatingLog(new ChainTreeMap<String, String>().puts("operatingId", "msg_offline_success_sdk_pre"));
            }

            @Override
            public void mtcCbAsHttpOfflineFail() {
                IMApi.saveOperatingLog(new ChainTreeMap<String, String>().puts("operatingId", "msg_offline_failed_sdk_pre"));
            }
        };
    }

    public static void initBaseURL(boolean evenEnv) {
        // ENVIR_PRODUCT is set before any address is chosen, and initIMSDk reads it later.
        IMInitialize.ENVIR_PRODUCT = evenEnv;
        // The production branch differs from the test branch in its hosts, in the NEW_IM_AUTH
        // path, and in QuickNotifyCrashLog, which is false here and true for test.
        if (evenEnv) {
            IMApi.APP_DOMAIN = "https://app-prod.example/moa5/api/";
            IMApi.HeadDomain = "https://app-prod.example/";//正式环境
            IMApi.WPS_CLOUD_HOST = "https://svc-prod.example";
            IMInitialize.NEW_IM_AUTH = "interface/v1/api/im/authPrivate";
            IMApi.QuickNotifyCrashLog = false;
            IMApi.SHORTMESSAGEURL = "https://app-prod.example/moa5/downloadPage/index.html?moaopen=1";
            IMApi.APP_DOMAIN = "https://app-prod.example/moa5/api/";
            IMApi.AudioToText = "wss://svc-prod.example/ws";
        } else {
            IMApi.APP_DOMAIN = "https://app-test.example/moa5/api/";
            IMApi.HeadDomain = "https://app-test.example/";//测试环境
            IMApi.WPS_CLOUD_HOST = "https://svc-test.example";
            IMInitialize.NEW_IM_AUTH = "interface/v1/api/im/auth";
            IMApi.QuickNotifyCrashLog = true;
            IMApi.SHORTMESSAGEURL = "https://app-test.example/moa5/downloadPage/index.html?moaopen=1";
            IMApi.AudioToText = "wss://svc-test.example/ws";
        }
        // The overrides run after the environment branches, so a non-empty BASE_HEAD_URL replaces
        // APP_DOMAIN in either environment. A null or empty value keeps the built-in address.
        if (!TextUtils.isEmpty(IMInitialize.BASE_HEAD_URL)) {
            IMApi.APP_DOMAIN = IMInitialize.BASE_HEAD_URL;
        }
        if (!TextUtils.isEmpty(IMInitialize.BASE_HEAD_QUICK_NOTIFY_URL)) {
            IMApi.HeadDomain = IMInitialize.BASE_HEAD_QUICK_NOTIFY_URL;
            // AudioToText is derived from the override. replaceFirst with ^http changes only a
            // leading http, so https becomes wss and http becomes ws, and then ws is appended. An
            // override ending in / therefore gives a path ending in /ws, and a value not starting
            // with http keeps its scheme but still has ws appended.
            IMApi.AudioToText = IMInitialize.BASE_HEAD_QUICK_NOTIFY_URL.replaceFirst("^http", "ws") + "ws";
        }
    }
}
