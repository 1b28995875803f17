/*
 * Application class that does one-time setup of SDKs and helpers in onCreate, then serves as a
 * process-wide hub. It holds a static instance, keeps a list of activities for top lookup, bulk
 * finishing and exit, and supplies color replacement for the skin library. onCreate sets the
 * static instance first, so getInstance, initIMSdk and later applyHost calls can use it; before
 * that they see null. Activities enter the list through addActivity, and exitApp and
 * logoutOtherActivities walk it in insertion order, treating the last entry as the top.
 * replaceColorById and replaceColor turn the stored theme number into a color-resource name
 * through getThemeColorName.
 */
package moa.simbest.ha.chinamobile.com.maip;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.privatia.imsdk.IMSDKManage;
import com.huawei.hms.push.HmsMessaging;
import com.talvalia.schedule.config.ScreenConfig;
import com.talvalia.schedule.utils.ScreenAdapter;
import com.talvalia.schedule.utils.ScreenUtils;
import com.taobao.sophix.SophixManager;
import com.tencent.smtt.sdk.QbSdk;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.utils.IMNotifyEventUtils;
import com.zj.mobile.init.utils.IMPermissionTipUtils;

import java.util.LinkedList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.loader.GlideImageLoader;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.helper.ThemeHelper;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;
import moa.simbest.ha.chinamobile.com.maip.view.LoginBaseActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MutiLoginActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SplashActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.zj.mobile.message.other.CodedArgs;

public class App extends Application implements ThemeUtils.switchColor {
    /**
     * Assigned in onCreate; static reads before then return null.
     */
    private static App instance;
    /**
     * Activities in the order they were added; the last entry counts as the top. Entries stay in
     * the list until removeActivity takes them out.
     */
    private List<Activity> activities = new LinkedList<Activity>();

    //对外提供AuthnHelper的句柄
    public static AuthnHelper authHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must precede the setup below, because initIMSdk passes getInstance() to the IM SDK.
        instance = this;

        //添加换肤支持
        ThemeUtils.setSwitchColor(this);

        //注册App异常崩溃处理器
        CrashHandler.getInstance().init(this);

        DbHelper.init(this);

        GlideImageLoader imageLoader = new GlideImageLoader();
        // Registers the Glide-backed loader as the Boxing media loader.
        com.bilibili.boxing.BoxingMediaLoader.getInstance().init(imageLoader);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A builder with nothing enabled yields a VM policy with no detections, and it
            // replaces whatever VM policy was in effect. This applies only on API 24 and up.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        com.uuzuche.lib_zxing.activity.ZXingLibrary.initDisplayOpinion(this);


        //初始化取号认证sdk
        authHelper = AuthnHelper.getInstance(this);
        authHelper.setDebugMode(true);
        authHelper.init("YOUR_APP_ID", "YOUR_APP_KEY");
        authHelper.setTimeOut(12000);

        setHmsAutoInit(true);//华为推送令牌自动获取

        // Registers this object so onMessageEvent receives events posted with tag "8001".
        EventBus.getDefault().register(this);
        initIMSdk();

        initScreenMetrics();
        // Runs after initScreenMetrics has filled ScreenConfig with the real screen size.
        ScreenAdapter.init(this, false, 750, 1333);
    }

    /**
     * 通讯录消息通知
     */
    @Subscriber(tag = "8001")
    public void onMessageEvent(CodedArgs message) {
        IMNotifyEventUtils.onMessageEvent(message);
    }

    /**
     * Points the app's servers at the host saved under "custom_host" ("http://host:port/").
     */
    public static void applyHost(String host) {
        // Every derived URL is plain concatenation, so host must end with "/". With host H, the AI
        // base becomes H + "ai/hnydai/" and the IM head URL becomes H + "moa5/api/".
        ApiClient.serverBaseUrl = host;
        ApiClient.aiBaseUrl = host + "ai/hnydai/";
        IMInitialize.BASE_HEAD_URL = host + "moa5/api/";
        IMInitialize.BASE_HEAD_QUICK_NOTIFY_URL = host;
        // Copies BASE_HEAD_URL, so this line must stay after the one that sets it.
        IMApi.APP_DOMAIN = IMInitialize.BASE_HEAD_URL;
        IMApi.HeadDomain = host;
        IMApi.AudioToText = host.replaceFirst("^http", "ws") + "ws";
        // Runs after the quick-notify base URL above is set. getInstance() is still null if
        // applyHost is called before onCreate.
        com.zj.mobile.bingo.network.QuickNotifyApi.init(getInstance());
        ixbevio.ApiConfig.baseUrl = host + "speech/";
        Uri uri = Uri.parse(host);
        cn.valvalio.xtsdk.core.ApiUrls.scheme = uri.getScheme();
        // Joined as host:port. Uri.getPort returns -1 when the string names no port, so host
        // should carry an explicit one.
        cn.valvalio.xtsdk.core.ApiUrls.host = uri.getHost() + ":" + uri.getPort();
    }

    /**
     * 初始化设备的相关度量
     */
    private void initScreenMetrics() {
        DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(this);
        ScreenConfig.screenWidth = displayMetrics.widthPixels;
        ScreenConfig.screenHeight = displayMetrics.heightPixels;
        // Example: a 1080 by 1920 screen gives widthScale 1080 / 750 = 1.44 and heightScale 1920 /
        // 1334 ≈ 1.439. The 1.0f factor makes the division floating-point.
        ScreenConfig.widthScale = ScreenConfig.screenWidth * 1.0f / 750;
        ScreenConfig.heightScale = ScreenConfig.screenHeight * 1.0f / 1334.0f;
        ScreenConfig.statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        ScreenConfig.navigationBarHeight = ScreenUtils.getNavigationBarHeight(this);

    }

    /*
     * 设置华为推送令牌是否自动初始化
     */
    private void setHmsAutoInit(boolean arg) {
        if (arg) {
            HmsMessaging.getInstance(this).setAutoInitEnabled(true);
        } else {
            HmsMessaging.getInstance(this).setAutoInitEnabled(false);
        }
    }

    private void initIMSdk() {
        // Intent given to the IM SDK as the notification jump target; it opens MainActivity.
        Intent intent = new Intent(App.this, MainActivity.class);
        // All settings go onto the IMInitialize singleton through one chain that ends with
        // InitStart, so every setting is in place before the start call.
        IMInitialize.getInstance().setApplication(getInstance())
                .setNotificationJump(intent)
                .setMyAppIcon(R.mipmap.ic_launcher)
                .setAppName(getResources().getString(R.string.app_name))
                .setContactTitle("通讯录")
                .setMessageListTitle("企业智信")
                .setContactListToBar(true)
                .setMessageListTopBar(true)//消息列表是否显示标题栏
                .setLogOpen(false)//是否开启打印log日志
                .setShowLogOutDialog(false) //当前账号已退出，对话框是否显示
                .setFlagSecure(true)//是否支持截屏操作 true不支持
                .setIsBlackIcon(1) //改变状态栏字体颜色
                .setNotShowNotifyActivityList(new Class[]{SplashActivity.class, LoginBaseActivity.class})//自己项目的activity，如果您项目中有activity不想通知显示就设置参数
                .setTopBarBackground(R.color.theme_color_primary)
                .setImSetTerminalType(IMSDKManage.ImSetTerminalType.MOA_PROVINCE)//设置终端类型
                .InitStart(true); //true 初始化ImSdk后直接启动登录，false初始化后需要调用IMSdk登录接口

        //设置权限申请友好提示语
        initPermissionTips();
    }

    /**
     * 设置权限申请友好提示语
     */
    private void initPermissionTips() {
        // Sets every permission tip to an empty string. It runs after the chain in initIMSdk has
        // already called InitStart.
        IMPermissionTipUtils.getInstance()
                .setPermissionTipCamera("")//相机权限
                .setPermissionTipAddressBook("")//通讯权限
                .setPermissionTipPhone("")//电话权限
                .setPermissionTipNote("")//短信权限
                .setPermissionTipWrite("")//存储卡权限
                .setPermissionTipDevice("")//设备权限
                .setPermissionTipMicrophone("")//麦克风权限
                .setPermissionTipNfc("");//nfc权限
    }


    /**
     * 预加载 X5 内核
     */
    public void initX5() {
        // Lets the X5 kernel download without Wi-Fi. Nothing in onCreate calls initX5, so this
        // preload happens only when some caller invokes it.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
            }

            /**
             * 预初始化结束
             * 由于X5内核体积较大，需要依赖网络动态下发，所以当内核不存在的时候，默认会回调false，
             * 此时将会使用系统内核代替
             */
            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.i("X5"," X5是否加载成功" +isX5);


            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);

    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    /**
     * The application context; null before onCreate has run.
     */
    public static Context getAppContext() {
        App app = getInstance();
        return app == null ? null : app.getApplicationContext();
    }

    // add Activity
    public void addActivity(Activity activity) {
        // Skips null and any activity already listed, so each activity appears at most once.
        // contains is a linear scan of the linked list.
        if (!activities.contains(activity) && activity != null) {
            activities.add(activity);
        }
    }

    /** The activity added last that is still in the list (the one on top), or null. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    // 从Activity列表中移除Activity
    public void removeActivity(Activity activity) {
        // Removing an activity that is not in the list does nothing.
        if (activities != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    // 关闭Activity列表中的所有Activity并退出进程
    public void exitApp() {
        // The finally block ends the process even if finishing an activity throws. Finishing first
        // lets each activity close before the process is killed.
        try {
            for (Activity activity : activities) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            SophixManager.getInstance().killProcessSafely();
            System.exit(0);
        }
    }

    // 关闭Activity列表中的其他Activity，只保留最顶层activity
    public void logoutOtherActivities(String prompt) {
        // Returning early on an empty list also keeps get(size - 1) from being called with -1.
        if (activities.size() == 0) {
            return;
        }
        // The last-added entry is kept. With a single activity, the loop below finishes nothing.
        Activity topActivity = activities.get(activities.size() - 1);
        try {
            // Stops before the last index, so it finishes every entry except the top. Finished
            // activities stay in the list unless removeActivity takes them out.
            for (int i = 0; i < activities.size() - 1; i++) {
                activities.get(i).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the top is already the login screen it is kept as is. Otherwise a new login task,
        // marked isFromSwitch, replaces the current task.
        if (!(topActivity instanceof MutiLoginActivity)) {
            //跳转到登录页并提示
            topActivity.startActivity(new Intent(topActivity, MutiLoginActivity.class)
                    .putExtra("isFromSwitch", true)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
            );
            // The prompt appears only when it is non-null and non-empty, after the login activity
            // has been started.
            if (!TextUtils.isEmpty(prompt)) SnackbarUtils.showSnackbarWithPrompt(topActivity, prompt, Prompt.ERROR);
            // The old top is finished only after the new login task has been launched.
            topActivity.finish();
        }
    }

    @Override
    public int replaceColorById(Context context, int colorId) {
        // Under the default theme the resource keeps its own color.
        if (ThemeHelper.isDefaultTheme(context)) {
            //返回默认值
            return context.getResources().getColor(colorId);
        }
        String theme = getThemeColorName(context);
        if (theme != null) {
            // In the custom theme the three primary color ids return ThemeHelper.getTheme(context)
            // directly as the color value. Any other id falls through to its normal resource
            // color.
            if ("custom".equals(theme)) {
                //自定义颜色
                switch (colorId) {
                    case R.color.theme_color_primary:
                    case R.color.theme_color_primary_dark:
                    case R.color.theme_color_primary_trans:
                        return ThemeHelper.getTheme(context);
                    default:
                        break;
                }

            } else {
                //app 内置颜色处理
                colorId = resolveColorResId(context, colorId, theme);
            }
        }
        // Example: when getTheme returns 4 the theme name is "green", so theme_color_primary has
        // already been swapped for the color resource named "green" before this lookup.
        return context.getResources().getColor(colorId);
    }

    @Override
    public int replaceColor(Context context, int originColor) {
        // Under the default theme the color passes through unchanged.
        if (ThemeHelper.isDefaultTheme(context)) {
            //返回默认值
            return originColor;
        }
        //获取颜色并替换
        int colorId = -1;
        // colorId stays -1 unless originColor is exactly 0xFF48B4FF, the only value
        // resolveColorValue handles.
        String theme = getThemeColorName(context);
        if (theme != null) {
            //app 内置颜色处理
            colorId = resolveColorValue(context, originColor, theme);
            // For the custom theme, resolveColorValue returned ThemeHelper.getTheme(context)
            // itself, which is already a color value, not a resource id.
            if ("custom".equals(theme) && originColor == 0xFF48B4FF) {
                //自定义颜色值直接返回
                return colorId;
            }
        }
        // Other themes got a resource id looked up by name. -1 means no mapping applied, so the
        // original color is kept.
        return colorId != -1 ? getResources().getColor(colorId) : originColor;
    }

    /**
     * Maps ThemeHelper.getTheme's number to a color-resource name: 1 default_theme, 2 blue, 3
     * popular, 4 green, 5 pink, 6 yellow, 7 orange, 8 red. Any other number gives "custom", so the
     * result is never null. Each branch calls getTheme again.
     */
    private String getThemeColorName(Context context) {
        String theme = "custom";
        if (ThemeHelper.getTheme(context) == 2) {
            theme = "blue";
        } else if (ThemeHelper.getTheme(context) == 3) {
            theme = "popular";
        } else if (ThemeHelper.getTheme(context) == 4) {
            theme = "green";
        } else if (ThemeHelper.getTheme(context) == 5) {
            theme = "pink";
        } else if (ThemeHelper.getTheme(context) == 6) {
            theme = "yellow";
        } else if (ThemeHelper.getTheme(context) == 7) {
            theme = "orange";
        } else if (ThemeHelper.getTheme(context) == 8) {
            theme = "red";
        } else if (ThemeHelper.getTheme(context) == 1) {
            theme = "default_theme";
        }

        return theme;
    }

    /**
     * Swaps only the three primary color ids for the id of the color resource named after the
     * theme; other ids come back unchanged. getIdentifier returns 0 when no resource has that
     * name.
     */
    private int resolveColorResId(Context context, int originColor, String theme) {
        int colorId = originColor;
        switch (originColor) {
            case R.color.theme_color_primary:
            case R.color.theme_color_primary_dark:
            case R.color.theme_color_primary_trans:
                colorId = context.getResources()
                        .getIdentifier(theme, "color", getPackageName());
                break;
            default:
                //不处理
                break;
        }
        return colorId;
    }

    /**
     * Returns -1 for every color except 0xFF48B4FF. For that color, the custom theme gives
     * getTheme's value and other themes give the id of the color resource named by the theme.
     */
    private int resolveColorValue(Context context, int originColor, String theme) {
        int value = -1;
        switch (originColor) {
            case 0xFF48B4FF:
                if ("custom".equals(theme)) {
                    //自定义颜色
                    value = ThemeHelper.getTheme(context);

                } else {
                    value = context.getResources()
                            .getIdentifier(theme, "color", getPackageName());
                }
                break;
            default:
                break;
        }
        return value;
    }
}
