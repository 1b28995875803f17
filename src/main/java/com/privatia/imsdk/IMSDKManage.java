/*
 * Owns one process-wide IM SDK session: a lazily created singleton whose initialize prepares
 * directories and bundled certificate files, loads native libraries, configures the stack,
 * registers callbacks and then modules, in that order. initLogin afterwards opens and starts the
 * client for an IMSI. setPushToken and deletePushToken call the HTTP push-token APIs and record a
 * tracking entry with the returned status, where 0 means success. The terminal type has to be
 * chosen through setImSetTerminalType or setParty before initialize, since initModule reads it
 * only there and a repeated initialize returns early.
 */
package com.privatia.imsdk;

import android.content.Context;
import android.util.Log;

import com.privatia.imsdk.callback.MtcClientCallback;
import com.privatia.imsdk.callback.MtcImCallback;
import com.privatia.imsdk.callback.MtcImFtCallback;
import com.privatia.imsdk.utils.AssetsUtils;
import com.privatia.imsdk.utils.ChainTreeMap;
import com.privatia.imsdk.utils.FileUtils;
import com.zenrimex.as.cmcc.asavatar.ZpandTimer;
import com.zenrimex.as.cmcc.lemon.MtcAshttpmsg;
import com.zenrimex.as.cmcc.lemon.MtcAslogin;
import com.zenrimex.as.cmcc.lemon.MtcCli;
import com.zenrimex.as.cmcc.lemon.MtcCliCfg;
import com.zenrimex.as.cmcc.lemon.MtcModCom;
import com.zenrimex.as.cmcc.lemon.MtcModMsg;
import com.zenrimex.as.cmcc.lemon.MtcProvDb;
import com.zj.mobile.message.utils.AppTrackUtil;

public class IMSDKManage {

    /**
     * Marked volatile so that the double-checked creation in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile IMSDKManage mInstance;

    private Context mContext;
    private String mAppName;

    /**
     * Names both the asset folder copied out at startup and its destination subdirectory under
     * RCS_DATA_DIR, which initConfig then reads for license.cert and the trusted CA files.
     */
    private String PATH_FILE_NAME = "imcerts";

    private ImSetTerminalType imSetTerminalType = ImSetTerminalType.MOA_DEFAULT;

    private boolean party = false;

    public ImSetTerminalType getImSetTerminalType() {
        return imSetTerminalType;
    }

    public void setImSetTerminalType(ImSetTerminalType imSetTerminalType) {
        this.imSetTerminalType = imSetTerminalType;
    }

    public enum ImSetTerminalType {
        MOA_DEFAULT,// 默认
        MOA_PARTY,
        MOA_PROVINCE,// 省
    }

    public static IMSDKManage getInstance() {
        /**
         *  预防线程冲突
         *  1、线程1取到 mInstance 为空，创建mInstance;
         *  2、线程2等待线程1创建mInstance;
         *  3、mInstance创建好了，线程2使用mInstance创建实例
         */
        if (mInstance == null) {
            synchronized (IMSDKManage.class) {
                /**
                 *  预防线程创建各创建各的
                 *  1、线程1取到 mInstance 为空，创建mInstance;
                 *  2、线程2取到mInstance为空（现在还没有创建完成）,线程二又创建个mInstance对象;
                 */
                if (mInstance == null) {
                    mInstance = new IMSDKManage();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化
     * 初始化IMSDK的各个接口
     */
    public void initialize(Context context, String account, boolean mIsSpecialChipset, boolean mIsDebug) {
        // A non-null context marks the SDK as initialized, so later calls with another account or
        // other flags are ignored.
        if (mContext != null) {
            return;
        }

        mContext = context;
        mAppName = account;

        // 初始化SDK目录
        FileUtils.initSDKDirs(FileUtils.getFilesPath(context), account);
        // 将包内asset里面包含的文件和文件夹复制到SD卡相应的目录下
        AssetsUtils.getInstance(mContext).copyAssetsToSD(account, PATH_FILE_NAME, PATH_FILE_NAME);
        // The native libraries are loaded before initConfig, the first step that calls into the
        // Mtc classes.
        initLibrary();// 初始化so库
        initConfig();// 初始化配置
        initCallback();// 注册回调函数
        initModule(mIsSpecialChipset, mIsDebug);// 初始化模块
        initHost();
    }

    /**
     * 初始化so库
     */

    private void initLibrary() {
        // A library that cannot be found throws UnsatisfiedLinkError, which initialize does not
        // catch.
        System.loadLibrary("asavatar");
        System.loadLibrary("asmtccommon");
        System.loadLibrary("asmtcxdmcommon");
        System.loadLibrary("asmtcmsg");
    }

    private void initConfig() {
        //初始化log目录

        MtcCliCfg.Mtc_AsCliCfgSetLogDir(FileUtils.RCS_ALL_LOG_DIR);
        MtcCliCfg.Mtc_AsCliCfgSetContext(mContext);
        try {
            // A timer setup failure is only printed, so configuration continues without it.
            ZpandTimer.init(mContext, mAppName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 配置证书参数到协议栈
        String licensePath = FileUtils.RCS_DATA_DIR + "/" + PATH_FILE_NAME;
        MtcAslogin.Mtc_AsSetLicenseCfg(licensePath + "/license.cert");
        MtcProvDb.Mtc_AsProvDbSetTmnlType("APP"); //设置终端类型为APP
        MtcAslogin.Mtc_AsCfgSetTlsTrustCaPath(licensePath);
        MtcAshttpmsg.Mtc_AsHttpSubGroupReadInfoNotice("APP");
    }

    private void initHost() {
    }

    /**
     * 初始化Callback回调函数
     */
    private void initCallback() {
        //注册回调
        MtcClientCallback.getInstance().init(mContext);
        MtcImCallback.getInstance().init(mContext);
        MtcImFtCallback.getInstance().init(mContext);

    }

    private void initModule(boolean mIsSpecialChipset, boolean mIsDebug) {
        MtcModCom.Mtc_AsModCom_Register();
        //注册消息模块
        MtcModMsg.Mtc_AsModMsg_Register();
        MtcCli.Mtc_AsCliInit(FileUtils.RCS_PROFILE_DIR, mIsDebug);
        // A special chipset forces terminal type 1 whatever imSetTerminalType holds. Otherwise
        // MOA_DEFAULT, MOA_PARTY and MOA_PROVINCE map to 0, 2 and 3.
        if (mIsSpecialChipset) {
            MtcAslogin.Mtc_AsSetTerminalType(1);
        } else {
            if (getImSetTerminalType() == IMSDKManage.ImSetTerminalType.MOA_DEFAULT) {
                MtcAslogin.Mtc_AsSetTerminalType(0);
            } else if (getImSetTerminalType() == IMSDKManage.ImSetTerminalType.MOA_PARTY) {
                MtcAslogin.Mtc_AsSetTerminalType(2);
            } else if (getImSetTerminalType() == IMSDKManage.ImSetTerminalType.MOA_PROVINCE) {
                MtcAslogin.Mtc_AsSetTerminalType(3);
            }
        }
    }

    /**
     * Besides storing the flag, this switches the terminal type to MOA_PARTY, even when false is
     * passed.
     */
    public void setParty(boolean party) {
        this.party = party;
        setImSetTerminalType(ImSetTerminalType.MOA_PARTY);
    }

    public void initLogin(String mImsi, boolean mIsAutoLogin) {
        try {
            // The client is opened with the IMSI's hash code as a decimal string, e.g. "abc" gives
            // "96354". A null IMSI throws here; start is skipped and the caller gets the failure.
            MtcCli.Mtc_AsCliOpen(String.valueOf(mImsi.hashCode()));
        } catch (Throwable e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }

        // A failed start reaches the caller as well.
        try {
            MtcCli.Mtc_AsCliStart();
            // initLogin returns only after addressGetted.get() returns. Anything it throws is
            // wrapped in IllegalStateException, the same as a start failure.
            MtcImCallback.getInstance().addressGetted.get();
        } catch (Throwable e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    /**
     * Throws NullPointerException when called before initialize, because mContext is still null at
     * that point.
     */
    public Context getContext() {
        return mContext.getApplicationContext();
    }

    /**
     * The result depends only on the upload status: 0 returns true and any other value returns
     * false. The status is tracked in both cases.
     */
    public boolean setPushToken(boolean success, String msisdn, String token) {
        int i = MtcAshttpmsg.Mtc_AsHttpUploadPushToken(0, 1, null,
                null, null, msisdn,
                token, null, "moa", null);
        ChainTreeMap map = new ChainTreeMap<String, String>();
        // The chained puts build one map holding the id, the title and the status text, e.g.
        // "status:[0]".
        AppTrackUtil.trackOperatingLog(map.puts("operatingId", "uploadPushToken_001")
                .puts("operatingTitle", "上传 PUSH Token")
                .puts("status", "status:[" + i + "]"));
        if (i == 0) {
            Log.e("omg", "push token success");
            return true;
        } else {
            Log.e("omg", "push token failed");
            return false;
        }

    }

    /**
     * 删除 pushToken
     */
    public boolean deletePushToken(boolean success, String msisdn) {
        // Sends the deletion for msisdn with the same leading arguments as the upload but without
        // a token. The status is logged and tracked before 0 is mapped to true.
        int i2 = MtcAshttpmsg.Mtc_AsHttpDeletePushToken(0, 1, null, null, null,
                msisdn, null, "moa", null);
        Log.d("IMCallBackAction", "token mtcCbAsHttpDeletePushTokenFail = " + i2);
        ChainTreeMap map = new ChainTreeMap<String, String>();
        AppTrackUtil.trackOperatingLog(map.puts("operatingId", "deletePushToken_001")
                .puts("operatingTitle", "删除 PUSH Token")
                .puts("status", "status:[" + i2 + "]"));
        return i2 == 0;
    }

}
