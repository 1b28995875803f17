/*
 * Groups the integer codes for per-module error bases, registration errors and states, network
 * access types with a category mask, server and device-id selectors, and host-record sync results.
 * As interface fields with constant initializers they are implicitly static final compile-time
 * constants, so code that references them gets the values inlined when it is compiled.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * 常量
 */
public interface MtcCliConstants {

    /**
     * Module error bases start at 0xE000 and step by 0x100 (256) up to 0xEE00 for GBA, so each
     * module owns a 256-code block below the next base. Declaration order differs from numeric
     * order: CAP is 0xE400 but is listed before VSHARE at 0xE300.
     */
    public static final int MTC_EBASE_CP = 57344;
    public static final int MTC_EBASE_REG = 57600;
    public static final int MTC_EBASE_CALL = 57856;
    public static final int MTC_EBASE_CAP = 58368;
    public static final int MTC_EBASE_VSHARE = 58112;
    public static final int MTC_EBASE_BUDDY = 58624;
    public static final int MTC_EBASE_GRP = 58880;
    public static final int MTC_EBASE_CONF = 59136;
    public static final int MTC_EBASE_PRES = 59648;
    public static final int MTC_EBASE_GS = 59392;
    public static final int MTC_EBASE_IM = 59904;
    public static final int MTC_EBASE_LCS = 60160;
    public static final int MTC_EBASE_PA = 60416;
    public static final int MTC_EBASE_GBA = 60928;
    public static final int MTC_EBASE_CPROF = 60672;

    /**
     * Success equals MTC_EBASE_REG (57600), so a result exactly at the registration base means no
     * error. The failure codes that follow are that base plus 1 through 25.
     */
    public static final int MTC_CLI_ERR_NO = 57600;

    public static final int MTC_CLI_ERR_LCL_FAILED = 57601;
    public static final int MTC_CLI_REG_ERR_SEND_MSG = 57602;
    public static final int MTC_CLI_REG_ERR_AUTH_FAILED = 57603;
    public static final int MTC_CLI_REG_ERR_INVALID_USER = 57604;
    public static final int MTC_CLI_REG_ERR_TIMEOUT = 57605;
    public static final int MTC_CLI_REG_ERR_SERV_BUSY = 57606;
    public static final int MTC_CLI_REG_ERR_SERV_NOT_REACH = 57607;
    public static final int MTC_CLI_REG_ERR_SRV_FORBIDDEN = 57608;
    public static final int MTC_CLI_REG_ERR_SRV_UNAVAIL = 57609;
    public static final int MTC_CLI_REG_ERR_DNS_QRY = 57610;
    public static final int MTC_CLI_REG_ERR_NETWORK = 57611;
    public static final int MTC_CLI_REG_ERR_DEACTED = 57612;
    public static final int MTC_CLI_REG_ERR_PROBATION = 57613;
    public static final int MTC_CLI_REG_ERR_INTERNAL = 57614;
    public static final int MTC_CLI_REG_ERR_NO_RESOURCE = 57615;
    public static final int MTC_CLI_REG_ERR_REJECTED = 57616;
    public static final int MTC_CLI_REG_ERR_SIP_SESS = 57617;
    public static final int MTC_CLI_REG_ERR_UNREG = 57618;
    public static final int MTC_CLI_REG_ERR_INVALID_ADDR = 57619;
    public static final int MTC_CLI_REG_ERR_WAIT_PWD = 57620;
    public static final int MTC_CLI_REG_ERR_NOT_FOUND = 57621;
    public static final int MTC_CLI_REG_ERR_AUTH_REJECT = 57622;
    public static final int MTC_CLI_REG_ERR_ID_NOT_MATCH = 57623;
    public static final int MTC_CLI_REG_ERR_USER_NOT_EXIST = 57624;
    public static final int MTC_CLI_REG_ERR_COM_NOT_MATCH = 57625;

    /**
     * The catch-all is the base plus 200 (57800). This leaves 26 to 199 unused and stays below
     * MTC_EBASE_CALL, which is 57856, or the base plus 256.
     */
    public static final int MTC_CLI_REG_ERR_OTHER = 57800;

    /**
     * 客户端注册状态
     */
    public static final int MTC_REG_STATE_IDLE = 0;
    /**
     * Registration states run from 0 (idle, just above) through 4 and do not overlap the
     * 57600-block error codes.
     */
    public static final int MTC_REG_STATE_REGING = 1;
    public static final int MTC_REG_STATE_REGED = 2;
    public static final int MTC_REG_STATE_UNREGING = 3;
    public static final int MTC_REG_STATE_RETRYING = 4;

    /* Network Access Type */
    public static final int MTC_ANET_UNAVAILABLE = 0xFFFFFFFE;
    /**
     * As signed ints the two sentinels are -2 (unavailable) and -1 (unknown). Masked with
     * MTC_ANET_MASK_CATEGORY, both yield 0xFF00, so test for them before extracting a category.
     */
    public static final int MTC_ANET_UNKNOWN = 0XFFFFFFFF;
    /**
     * Mobile subtypes 0 to 15 all have a zero second byte, so masking any of them with
     * MTC_ANET_MASK_CATEGORY gives 0. For example, LTE is 13 & 0xFF00 = 0.
     */
    public static final int MTC_ANET_MOBILE = 0;
    public static final int MTC_ANET_MOBILE_GPRS = 1;
    public static final int MTC_ANET_MOBILE_EDGE = 2;
    public static final int MTC_ANET_MOBILE_UMTS = 3;
    public static final int MTC_ANET_MOBILE_CDMA = 4;
    public static final int MTC_ANET_MOBILE_EVDO_0 = 5;
    public static final int MTC_ANET_MOBILE_EVDO_A = 6;
    public static final int MTC_ANET_MOBILE_1XRTT = 7;
    public static final int MTC_ANET_MOBILE_HSDPA = 8;
    public static final int MTC_ANET_MOBILE_HSUPA = 9;
    public static final int MTC_ANET_MOBILE_HSPA = 10;
    public static final int MTC_ANET_MOBILE_IDEN = 11;
    public static final int MTC_ANET_MOBILE_EVDO_B = 12;
    public static final int MTC_ANET_MOBILE_LTE = 13;
    public static final int MTC_ANET_MOBILE_EHRPD = 14;
    public static final int MTC_ANET_MOBILE_HSPAP = 15;

    /**
     * Non-mobile types carry their category in bits 8 to 15 with a zero low byte. Wi-Fi 0x100
     * masks to 0x100, and WiMAX, Bluetooth and Ethernet mask to 0x600, 0x700 and 0x900.
     */
    public static final int MTC_ANET_WIFI = 0X00000100;
    public static final int MTC_ANET_BLUETOOTH = 0X00000700;
    public static final int MTC_ANET_ETHERNET = 0X00000900;
    public static final int MTC_ANET_WIMAX = 0X00000600;

    public static final int MTC_ANET_MASK_CATEGORY = 0X0000FF00;

    /**
     * Server selectors run 0 to 3: first and second SBC, then first and second STG.
     */
    public static final int EN_MTC_USE_SERV_1ST_SBC = 0;
    public static final int EN_MTC_USE_SERV_2ND_SBC = 1;
    public static final int EN_MTC_USE_SERV_1ST_STG = 2;
    public static final int EN_MTC_USE_SERV_2ND_STG = 3;

    /**
     * Device identifier sources are numbered 0 to 3.
     */
    public static final int EN_MTC_DEVICE_ID_SERIAL = 0;
    public static final int EN_MTC_DEVICE_ID_IMEI = 1;
    public static final int EN_MTC_DEVICE_ID_MACADDR = 2;
    public static final int EN_MTC_DEVICE_ID_ANDROID_ID = 3;

    /**
     * 主机记录的状态
     */
    public static final int MTC_SYNC_NOT_START = 0; // 未开始
    /**
     * Host-record sync results start at 0 for not started. 1 is the only success value, and 2
     * through 11 are failure outcomes.
     */
    public static final int MTC_SYNC_SUCCESS = 1; // 已经同步
    public static final int MTC_SYNC_AUTH_FAILED = 2; // 帐号密码错误
    public static final int MTC_SYNC_CONN_FAILED = 3; // 网络无法连接
    public static final int MTC_SYNC_SEND_FAILED = 4; // 发送失败
    public static final int MTC_SYNC_RECV_FAILED = 5; // 接收失败
    public static final int MTC_SYNC_ERV_DISCED = 6; // 服务器暂时不能服务
    public static final int MTC_SYNC_SERV_ERR = 7;
    public static final int MTC_SYNC_REQ_TIMEOUT = 8; // 请求超时
    public static final int MTC_SYNC_FORBIDDEN = 9; // 禁止同步
    public static final int MTC_SYNC_FAIL = 10; // 同步求失败
    public static final int MTC_SYNC_ERR_OTHER = 11; // 其他错误
}
