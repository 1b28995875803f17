/*
 * Holds the process-wide SDK singleton. It keeps the Application, the UI config, the session
 * credentials (openId, clientToken and the server token) and public listener slots that other
 * modules fill in and call. initialize() creates the instance and sets up caches, the HTTP client
 * and modules; until then getInstance() throws. init() creates storage directories and the logger,
 * and login() checks its input, clears the previous session, calls ChatApi.login and on success
 * fills InfoCache before fetching the user's own profile. resetSession() runs before every login
 * and after a failed one, and getClientId() supplies a device id kept in a locked file.
 */
package cn.valvalio.xtsdk.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.valvalio.xtsdk.core.bean.NameDescription;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.bean.XTMedia;
import cn.valvalio.xtsdk.core.callback.ContactPickCallback;
import cn.valvalio.xtsdk.core.callback.ImageSelectListener;
import cn.valvalio.xtsdk.core.callback.LoadCallback;
import cn.valvalio.xtsdk.core.callback.PermissionCallback;
import cn.valvalio.xtsdk.core.callback.Placeholder;
import cn.valvalio.xtsdk.core.callback.PlaceholderCallback;
import cn.valvalio.xtsdk.core.callback.SelectionMarker;
import cn.valvalio.xtsdk.core.callback.SimpleCallback;
import cn.valvalio.xtsdk.core.callback.StringListCallback;
import cn.valvalio.xtsdk.core.callback.UserAction;
import cn.valvalio.xtsdk.core.constant.Constants;
import cn.valvalio.xtsdk.core.constant.TargetDataType;
import cn.valvalio.xtsdk.core.message.EventBus2;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.HttpClient;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.session.ConfigCache;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.cache.TempStore;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.utils.CleanupUtils;
import cn.valvalio.xtsdk.core.utils.DataMaskUtils;
import cn.valvalio.xtsdk.core.utils.DownloadEventDispatcher;
import cn.valvalio.xtsdk.core.utils.LogUtils;
import cn.valvalio.xtsdk.core.utils.ModuleInitializer;
import cn.valvalio.xtsdk.core.utils.NotInitializedExecption;
import cn.valvalio.xtsdk.core.utils.ScreenKeeper;
import cn.valvalio.xtsdk.core.xlog.LogConfig;
import cn.valvalio.xtsdk.core.xlog.Logger;
import cn.valvalio.xtsdk.core.xlog.format.LogFormatter;
import cn.valvalio.xtsdk.core.xlog.printer.ConsolePrinter;
import cn.valvalio.xtsdk.core.xlog.printer.LogPrinter;
import cn.valvalio.xtsdk.core.xlog.printer.file.FilePrinter;
import cn.valvalio.xtsdk.core.xlog.printer.file.clean.TimeFileCleanStrategy;
import cn.valvalio.xtsdk.core.xlog.printer.file.naming.FileNameGenerator;
import cn.valvalio.xtsdk.core.xlog.printer.file.writer.FileHeaderWriter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppHolder {

    public boolean enabled = false;

    /**
     * Assigned once, by initialize(); getInstance() throws NotInitializedExecption while it is
     * still null.
     */
    private static AppHolder instance;
    public LocalBroadcastManager localBroadcastManager;
    public Placeholder networkListener;

    public StringListCallback moduleListener;
    public PlaceholderCallback messageListener;
    public UserAction callListener;
    public SelectionMarker stateListener;
    public PermissionCallback listener;
    public ContactPickCallback sessionListener;
    /**
     * Called by dispatchSelectedImages; while it is null, selected images are dropped without
     * notice.
     */
    public ImageSelectListener selectImageListener;
    /** Told which target types were chosen in a chooser (set by the IM module). */
    public ChooseTypesListener chooseListener;
    /** Opens the meeting invite screen for a meeting code (set by the meeting module). */
    public Function2<Activity, String, Unit> inviteOpener;
    /** Receives the contacts picked through sessionListener. */
    public ContactPickListener contactPickListener;
    /** Starts calls and chats from SDK screens (set by the meeting module at init). */
    public ImHandler imHandler;
    private Application application;
    /**
     * Set by requestLogin and cleared by resetSession. loadSelfUserInfo may overwrite it with the
     * cached bean's nick name when it is empty.
     */
    public String openId = "";
    /**
     * Memo for getClientId. A null result is not memoised, so a failed read is retried on the next
     * call.
     */
    private String cachedClientId;
    /**
     * Server token taken from the login response's description; getToken maps an empty value to
     * "".
     */
    private String token = "";
    public String clientToken = "";
    private XTUIConfig uiConfig;

    /**
     * Only initialize() calls this. The UI config starts as XTUIConfig.getDefault() until
     * setUiConfig replaces it.
     */
    private AppHolder(Application application) {
        this.uiConfig = XTUIConfig.getDefault();
        this.application = application;
        this.localBroadcastManager = LocalBroadcastManager.getInstance(application);
    }

    public Context getContext() {
        return application;
    }

    public Application getApplication() {
        return application;
    }

    public static AppHolder getInstance() throws NotInitializedExecption {
        if (instance == null) {
            throw new NotInitializedExecption();
        }
        return instance;
    }

    /**
     * Has effect only if called before init(), because initLogger reads ConfigCache.darkMode once
     * while it builds the printer list.
     */
    public AppHolder setLogEnabled(boolean enabled) {
        ConfigCache.darkMode = enabled;
        return this;
    }

    private static void initLogger() {
        LogConfig config = new LogConfig.LogConfigBuilder()
                .setLogLevel(Integer.MIN_VALUE)
                .build();
        ConsolePrinter consolePrinter = new ConsolePrinter(true);
        FilePrinter filePrinter = new FilePrinter.FilePrinterBuilder(Constants.logFolder)
                .setFileNameGenerator(new FileNameGenerator())
                .setCleanStrategy(new TimeFileCleanStrategy(1000L * 60 * 60 * 24 * 3))
                .setLogFormatter(new LogFormatter())
                .setHeaderWriter(new FileHeaderWriter() {
                    @Override
                    public void writeHeader(File newFile) {
                        // The default header is written first; the device and app block below is
                        // appended after it in each new log file.
                        super.writeHeader(newFile);
                        // 在日志文件头部添加额外信息
                        write("\n>>>>>>>>>>>>>>>> File Header >>>>>>>>>>>>>>>>\n" +
                                "Device Manufacturer: " + Build.MANUFACTURER + '\n' +
                                "Device Model       : " + Build.MODEL + '\n' +
                                "Android Version    : " + Build.VERSION.RELEASE + '\n' +
                                "Android SDK        : " + Build.VERSION.SDK_INT + '\n' +
                                "App VersionName    : " + "1.2.6" + '\n' +
                                "App VersionCode    : " + "10206" + '\n' +
                                "<<<<<<<<<<<<<<<< File Header <<<<<<<<<<<<<<<<\n\n");
                    }
                })
                .build();
        // The file printer is always included and the console printer only when
        // ConfigCache.darkMode is true. The resulting array is either [console, file] or [file].
        List<LogPrinter> list = new ArrayList();
        if (ConfigCache.darkMode) {
            list.add(consolePrinter);
        }
        list.add(filePrinter);
        Logger.init(config, list.toArray(new LogPrinter[list.size()]));
    }

    public AppHolder setUiConfig(XTUIConfig uiConfig) {
        this.uiConfig = uiConfig;
        // Keeps this object's copy and ConfigCache's copy in step, so readers of either see the
        // same config.
        ConfigCache.getInstance().setUiConfig(uiConfig);
        return this;
    }

    public AppHolder setListener(PermissionCallback listener) {
        this.listener = listener;
        return this;
    }
    public void dispatchSelectedImages(List<XTMedia> images) {
        if (selectImageListener != null) {
            selectImageListener.onSelectImage(images);
        }
    }
    /**
     * Directories are created before the logger is built, and CleanupUtils.cleanup runs last.
     */
    public void init() {
        ensureDirectories();
        initLogger();
        CleanupUtils.cleanup();
    }

    public static AppHolder initialize(Application application) {
        // A second call returns the existing instance and ignores the Application passed in.
        if (instance != null) {
            return instance;
        }
        // The instance is assigned before the module setup below runs, so getInstance() already
        // succeeds inside those calls.
        instance = new AppHolder(application);
        ScreenKeeper.setInCall(false);
        UserCache.init(application);
        TempStore.init(application);
        HttpClient.setContext(application);
        DownloadEventDispatcher.init(application);
        ModuleInitializer.initModules(application);

        return instance;
    }

    public void login(final String appKey, final String openId,
                      final String clientToken, final LoginCallback callback) {
        // Only writes a warning to logcat; the login continues even without an initialized logger.
        if (!Logger.isInitialized()) {
            Log.d("XT_Log", "初始化异常，请先初始化sdk,必须调用 init以及build方法");
        }
        // The session is cleared before any validation, so even a rejected call leaves the
        // previous session gone.
        resetSession();

        // An empty appKey falls back to the stored account. Example: appKey "" with no stored
        // account gives onError("10001,  appkey must not null") and no network request.
        final String key = TextUtils.isEmpty(appKey) ? InfoCache.getInstance().getAccount() : appKey;
        if (TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onError("10001,  appkey must not null");
            }
            return;
        }

        if (TextUtils.isEmpty(openId)) {
            if (callback != null) {
                callback.onError("10001,  openId must not null");
            }
            return;
        }

        requestLogin(key, openId, clientToken, callback);
    }

    private void requestLogin(final String appKey,
                              final String openId, final String clientToken,
                              final LoginCallback callback) {

        // Stored before the request so they are available while it runs; the failure path clears
        // them again through resetSession.
        this.openId = openId;
        this.clientToken = clientToken;

        ChatApi.login(appKey, application.getPackageName(), clientToken, openId, getClientId(), new ResultCallback<NameDescription>() {
            @Override
            public void onSuccess(NameDescription description) {
                // On success the IM registration runs first, then the token and account data go
                // into InfoCache: appKey as password, name as UI name, description as token,
                // client id as company code. The callback hears of success only after
                // fetchUserInfo's second request succeeds.
                ModuleInitializer.initImRegister(getApplication());
                token = description.getDescription();
                ScreenKeeper.setInCall(false);
                InfoCache.getInstance().setPassword(appKey);
                InfoCache.getInstance().setUiName(description.getName());
                InfoCache.getInstance().setToken(description.getDescription());
                InfoCache.getInstance().setCompanyCode(getClientId());
                InfoCache.getInstance().setUserInfo(new UserInfoBean(openId, clientToken));
                fetchUserInfo(description, callback);
            }

            @Override
            public void onFailure(String code, String message) {
                // The error code is discarded; only the message reaches the callback.
                resetSession();
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    public String getToken() {
        return TextUtils.isEmpty(token) ? "" : token;
    }

    public void loadSelfUserInfo(final LoadCallback<SelfUserInfo> callback) {
        UserInfoBean bean = InfoCache.getInstance().getUserInfo();
        // Nothing happens, and the callback is never called, unless at least one of the UI name,
        // openId or the cached nick name is non-empty.
        if (!TextUtils.isEmpty(InfoCache.getInstance().getUiName()) || !TextUtils.isEmpty(openId)
                || (bean != null && !TextUtils.isEmpty(bean.getNickName()))) {
            openId = DataMaskUtils.isNullOrEmpty(openId) && bean != null ? bean.getNickName():openId;
            openId = DataMaskUtils.isNullOrEmpty(openId) && bean != null ? bean.getNickName():openId;
            openId = DataMaskUtils.isNullOrEmpty(openId) && bean != null ? bean.getNickName():openId;
            // With an openId, the user is looked up by code and the result is saved. Otherwise the
            // UI name is parsed as an int, for example "42" gives getUserById(42); a non-numeric
            // name makes Integer.parseInt throw NumberFormatException.
            if(!DataMaskUtils.isNullOrEmpty(openId)) {
                UserCache.getUserByCode(openId, info-> saveAndNotifyUser(callback, info));
            } else {
                UserCache.getUserById(Integer.parseInt(InfoCache.getInstance().getUiName()), info-> notifyUser(callback, info));
            }
        }
    }

    /**
     * Stores the info whether or not a callback is given.
     */
    private static void saveAndNotifyUser(LoadCallback callback, SelfUserInfo info) {
        InfoCache.getInstance().setSelfUserInfo(info);
        if (callback != null) {
            callback.onLoad(info);
        }
    }

    /**
     * Stores the info only when a callback is given; with a null callback nothing is kept.
     */
    private static void notifyUser(LoadCallback callback, SelfUserInfo info) {
        if (callback != null) {
            InfoCache.getInstance().setSelfUserInfo(info);
            callback.onLoad(info);
        }
    }

    private void fetchUserInfo(final NameDescription description, final LoginCallback callback) {
        // Passes null plus the login name. On success the token, name and profile are saved
        // together. On failure only the message is reported, and the login state set by
        // requestLogin stays in place.
        ChatApi.getSelfUserInfo(null, description.getName(), new ResultCallback<SelfUserInfo>() {
            @Override
            public void onSuccess(SelfUserInfo response) {
                InfoCache.getInstance().saveLoginInfo(description.getDescription(), description.getName(), response);
                if (callback != null) {
                    callback.onSuccess(description);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    /**
     * Creates each directory from Constants if it is missing; the result of mkdirs is not checked.
     */
    private static void ensureDirectories() {
        File file = new File(Constants.rootDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(Constants.imageDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(Constants.cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(Constants.logDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(Constants.logDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(Constants.tempDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * synchronized keeps threads in this process apart, and the FileLock keeps other processes
     * that share the file apart.
     */
    public synchronized String getClientId() {
        if (cachedClientId != null) {
            return cachedClientId;
        }

        String clientId = null;
        try (RandomAccessFile file = new RandomAccessFile(application.getFilesDir().getAbsoluteFile() + "/.wfcClientId", "rw")) {
            FileLock lock = file.getChannel().lock();

            // An empty file makes readLine return null, which TextUtils.isEmpty treats as empty
            // and so starts the fallbacks.
            clientId = file.readLine();
            if (TextUtils.isEmpty(clientId)) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
                // Fallback order: the file, then the default preference "mars_core_uid", then
                // ANDROID_ID, then a random UUID.
                clientId = preferences.getString("mars_core_uid", "");
                if (TextUtils.isEmpty(clientId)) {
                    try {
                        clientId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.isEmpty(clientId)) {
                        clientId = UUID.randomUUID().toString();
                    }
                    // The millisecond timestamp is appended only to newly made ids. Example:
                    // ANDROID_ID "abc" with currentTimeMillis returning 123 gives "abc123".
                    clientId = clientId + System.currentTimeMillis();
                }
                // Written only when the file was empty, so later calls read the same id from the
                // file, even across processes.
                file.writeBytes(clientId);
            }
            file.close();
            lock.release();
        } catch (Exception e) {
            // On any exception the id read so far, possibly null, is returned.
            LogUtils.logDebug(e.getLocalizedMessage());
        }
        cachedClientId = clientId;
        return clientId;
    }

    /**
     * Broadcasts the finish events, then clears credentials, caches and cookies, and finally
     * destroys the modules.
     */
    public void resetSession() {
        EventBus2.getInstance().sendMessage(new MessageEvent("xt-sdk.finish"));
        EventBus2.getInstance().sendMessage(new MessageEvent("xt-voip.finish"));
        this.openId = "";
        this.clientToken = "";
        token = "";
        InfoCache.getInstance().setToken(token);
        ConfigCache.getInstance().clearConfig();
        InfoCache.getInstance().clear();
        HttpClient.clearCookies();
        ScreenKeeper.setInCall(false);
        ModuleInitializer.destroyModules(getApplication());
    }

    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE));
        String mainProcessName = getApplication().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null; that case is reported as not main.
        if (processInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // A match needs both the package name and foreground importance, so a main process
            // running in the background also gives false.
            if (info.processName.equals(mainProcessName) && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives the target types picked in a chooser.
     */
    public interface ChooseTypesListener {
        void onChooseTypes(List<TargetDataType> types);
    }

    public interface ContactPickListener {
        void onContactsPicked(List<UserInfoBean> contacts);
    }

    /**
     * Implemented by whichever module sets imHandler; SDK screens call it to start calls or open
     * chats.
     */
    public interface ImHandler {
        void startCall(FragmentActivity activity, UserInfoBean user, boolean audioOnly, SimpleCallback callback);

        void openChat(FragmentActivity activity, UserInfoBean user, SimpleCallback callback);
    }

    /**
     * onError gets either a fixed 10001 message for missing input or the server's failure message.
     */
    public interface LoginCallback {
        void onSuccess(NameDescription description);

        void onError(String errorMessage);
    }
    public int getAppIconResId() {
        int iconResId = 0;
        try {
            PackageManager packageManager = getApplication().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getApplication().getPackageName(), 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            iconResId = applicationInfo.icon;
            // Treats 0 and -1 as no icon and falls back to the application logo.
            if (iconResId == 0 || iconResId == -1) {
                iconResId = applicationInfo.logo;
            }
        } catch (PackageManager.NameNotFoundException e) {
            if (iconResId == 0 || iconResId == -1) {
                iconResId = R.mipmap.bg_transparent;
            }
        } finally {
            // The finally block also applies the transparent fallback when the logo is 0 or -1,
            // not only after NameNotFoundException.
            if (iconResId == 0 || iconResId == -1) {
                iconResId = R.mipmap.bg_transparent;
            }
        }
        return iconResId;
    }

    public int getVersionCode() {
        // Hard-coded; it matches the version code written into log file headers.
        return 10206;
    }
}
