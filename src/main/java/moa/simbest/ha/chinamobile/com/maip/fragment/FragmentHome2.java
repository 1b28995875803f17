package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zj.mobile.init.utils.IMJumpActivityUtils;

import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.ext.AssetsExtKt;
import moa.simbest.ha.chinamobile.com.maip.ext.JsonConfig;
import moa.simbest.ha.chinamobile.com.maip.interf.CallListener;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页应用入口：按应用编码打开应用(首页表格、全部应用、应用搜索)，以及为第三方Web系统获取单点票据。
 */
public class FragmentHome2 {

    /**
     * The screens an app code opens, keyed by the code that screen itself sends to the server
     * (its appCode or filter). Names rather than classes, so a screen that is not installed only
     * makes its app unavailable.
     */
    private static final Map<String, String> APP_SCREENS = new HashMap<>();

    static {
        APP_SCREENS.put("more", "AppMoreActivity2");
        APP_SCREENS.put("haapp", "DealTodoListActivity");
        APP_SCREENS.put("hqdoc", "DOCListActivity");
        APP_SCREENS.put("efinance", "EFTodoListActivity");
        APP_SCREENS.put("fgscl", "FCarListActivity");
        APP_SCREENS.put("5Gty", "G5ListActivity");
        APP_SCREENS.put("contract", "HTTodoListActivity");
        APP_SCREENS.put("managerMailBox", "MailboxTodoListActivity");
        APP_SCREENS.put("nwlgj", "NetworkCutListActivity");
        APP_SCREENS.put("rewmp", "RewmpQueryListActivity");
        APP_SCREENS.put("spsc", "CameraMainActivity");
        APP_SCREENS.put("hqydfw", "RearServiceListActivity");
        APP_SCREENS.put("mptms", "RIchengTeseListActivity");
        APP_SCREENS.put("unifyproxy", "UnifyproxyHomeActivity");
        APP_SCREENS.put("zxsj", "ZxsjMainActivity");
        APP_SCREENS.put("dprevent", "SfMainActivity");
        APP_SCREENS.put("plan", "PlanListActivity");
        APP_SCREENS.put("urmp", "UrmpHomeActivity");
    }

    /**
     * Opens the app of a grid cell, with the cell as the shared element. "more" opens the app
     * picker for result 147, which answers 148 when the user saved a new app list.
     */
    public static void openApp(BaseAct activity, View view, ChannelItem item) {
        // The speech module and the quick notifications open through their own openers.
        if ("asr".equals(item.applicationCode)) {
            activity.startAsrActivity();
            return;
        }
        if ("quicknotify".equals(item.applicationCode)) {
            IMJumpActivityUtils.openQuickNotify(activity);
            return;
        }
        String screen = TextUtils.isEmpty(item.applicationCode) ? null : APP_SCREENS.get(item.applicationCode);
        Intent intent = screen == null ? null
                : new Intent().setClassName(activity, "moa.simbest.ha.chinamobile.com.maip.view." + screen);
        if (intent == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            // An app without a screen of its own may be described by assets/moa/<appCode>.json:
            // its to-do list opens as that configuration says.
            JsonConfig config = TextUtils.isEmpty(item.applicationCode) ? null : AssetsExtKt.getJsonFromAsset(activity, item.applicationCode);
            if (config == null) {
                activity.showMessage("此应用暂不支持MOA处理，请您登录PC端处理！");
                return;
            }
            try {
                AssetsExtKt.readTodoConfig(config, activity);
            } catch (Exception e) {
                activity.showMessage(e.getMessage());
            }
            return;
        }
        intent.putExtra("appCode", item.applicationCode);
        if ("more".equals(item.applicationCode)) {
            if ("100".equals(MainActivity.userType)) {
                intent.putExtra("userType", 100);
            }
            activity.startActivityForResult(intent, 147);
        } else {
            TransitionUtils.startWithTransition(activity, view, intent);
        }
    }

    /**
     * Fetches a single sign-on ticket for the web system clientId; the callback gets it on the
     * main thread. The loading dialog shows while the request runs.
     */
    public static void getTicketNew(final BaseAct activity, String clientId, final CallListener callback) {
        activity.showDefaultLoading();
        Map<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("username", AppState.getEncryptedUserId());
        kv.put("source", "MOBILE");
        kv.put("targetClientId", clientId);
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "uua");
        params.put("kv", kv);
        ApiClient.getTokenApi().getTicketMoa("uniuser$getTicketMoa$api", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    activity.hideLoading();
                    if (callback != null) {
                        callback.onCall(result.data);
                    }
                }, throwable -> {
                    activity.hideLoading();
                    APIException.handleException(activity, throwable);
                });
    }
}
