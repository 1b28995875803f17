/*
 * Holds the plain int codes for IM messaging: per-module error bases, IM error codes built as
 * offsets from one base, delivery-report bit values, group-join reply options, spam categories,
 * message content types, SMS failure reasons and group types. Every field in an interface is
 * implicitly public, static and final, so callers read these as MtcImConstants.X or by
 * implementing the interface. As compile-time constants, their values are copied into the code
 * that uses them, so changing one means recompiling that code. There are no methods and no state.
 * Families reuse small numbers such as 0, so an int alone does not say which family it belongs to.
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcImConstants {

    /**
     * Declared without public, but interface fields are implicitly public, static and final, so
     * this one is as visible as the rest. Its value, -2, is negative, so it cannot match any code
     * in the 0xE000 range below.
     */
    static final int MTC_LICENSE_NO_SUPPORT_MSG = -2;

    // 各模块错误基本值
    public static final int MTC_EBASE_CP = 0xE000;
    /**
     * Each module owns a block 0x100 wide that starts at its base, from 0xE000 up to 0xEE00. The
     * listed bases skip 0xEA00, which is the base the IM codes below use. Because every IM offset
     * stays under 0x100, masking with 0xFF00 recovers the base, e.g. 0xEA05 & 0xFF00 = 0xEA00.
     */
    public static final int MTC_EBASE_REG = 0xE100;
    public static final int MTC_EBASE_CALL = 0xE200;
    public static final int MTC_EBASE_VSHARE = 0xE300;
    public static final int MTC_EBASE_CAP = 0xE400;
    public static final int MTC_EBASE_BUDDY = 0xE500;
    public static final int MTC_EBASE_GRP = 0xE600;
    public static final int MTC_EBASE_CONF = 0xE700;
    public static final int MTC_EBASE_GS = 0xE800;
    public static final int MTC_EBASE_PRES = 0xE900;
    public static final int MTC_EBASE_LCS = 0xEB00;
    public static final int MTC_EBASE_PA = 0xEC00;
    public static final int MTC_EBASE_CPROF = 0xED00;
    public static final int MTC_EBASE_GBA = 0xEE00;

    // MtcImErrBase
    public static final int MTC_EBASE_IM = 0xEA00;                       // IM错误基本值

    /**
     * Each IM error is the IM base plus a small offset, e.g. FORBIDDEN = 0xEA00 + 0x01 = 0xEA01
     * (59905). ERR_NO equals the base itself, so "no error" is 0xEA00, not 0. Offsets 0x00 through
     * 0x49 are each used exactly once, but they are declared out of numeric order (0x0A appears
     * before 0x07 here). Choose a new offset by value rather than by position; 0x4A upward is
     * unused.
     */
    public static final int MTC_IM_ERR_NO                       = MTC_EBASE_IM + 0x00;// 无错误
    public static final int MTC_IM_ERR_FORBIDDEN                = MTC_EBASE_IM + 0x01;// 没有权限操作
    public static final int MTC_IM_ERR_NOT_FOUND                = MTC_EBASE_IM + 0x02;// 没有找到
    public static final int MTC_IM_ERR_NOT_ACPTED               = MTC_EBASE_IM + 0x03;// 没有被接受
    public static final int MTC_IM_ERR_TEMP_UNAVAIL             = MTC_EBASE_IM + 0x04;// 目标暂不可达
    public static final int MTC_IM_ERR_REQ_TERMED               = MTC_EBASE_IM + 0x05;// 请求被中断
    public static final int MTC_IM_ERR_INTERNAL_ERR             = MTC_EBASE_IM + 0x06;// 内部错误
    public static final int MTC_IM_ERR_NETWORK                  = MTC_EBASE_IM + 0x0A;// 网络错误
    public static final int MTC_IM_ERR_OFFLINE                  = MTC_EBASE_IM + 0x09;// 客户端处于无网络状态
    public static final int MTC_IM_ERR_TIMEOUT                  = MTC_EBASE_IM + 0x08;// 访问超时
    public static final int MTC_IM_ERR_SRV_UNAVAIL              = MTC_EBASE_IM + 0x07;// 会话服务器不可用
    public static final int MTC_IM_ERR_EXPELLED                 = MTC_EBASE_IM + 0x0B;// 被移除群
    public static final int MTC_IM_ERR_GONE                     = MTC_EBASE_IM + 0x0C;// 群组不存在
    public static final int MTC_IM_ERR_EXCEED_MAX_PARTP         = MTC_EBASE_IM + 0x0D;// 达到最大群成员数目
    public static final int MTC_IM_ERR_EXCEED_MAX_LENGTH        = MTC_EBASE_IM + 0x0E;// 请求长度超过最大限制
    public static final int MTC_IM_ERR_CREATED_GRP_FULL         = MTC_EBASE_IM + 0x0F;// 创建群组超过上限
    public static final int MTC_IM_ERR_JOINED_GRP_FULL          = MTC_EBASE_IM + 0x10;// 加入群组超过上限
    public static final int MTC_IM_ERR_MANAGED_GRP_FULL         = MTC_EBASE_IM + 0x11;// 管理群组超过上限
    public static final int MTC_IM_ERR_DECLINE                  = MTC_EBASE_IM + 0x12;// 拒绝加入群组
    /**
     * NO_PARTPLST takes 0x14 and TOO_FEW_PARTP takes 0x13, so this pair is swapped relative to
     * declaration order, like several pairs around it (0x17/0x16, 0x27/0x26, 0x29/0x28).
     */
    public static final int MTC_IM_ERR_NO_PARTPLST              = MTC_EBASE_IM + 0x14;// 没有参与人列表
    public static final int MTC_IM_ERR_TOO_FEW_PARTP            = MTC_EBASE_IM + 0x13;// 群成员没有足够人员
    public static final int MTC_IM_ERR_GRPNAME_NOT_ALLOW        = MTC_EBASE_IM + 0x15;// 群名不被支持
    public static final int MTC_IM_ERR_REFERTO_REQUIRED         = MTC_EBASE_IM + 0x17;// 需要引用其他群
    public static final int MTC_IM_ERR_RESLST_SYNTAX            = MTC_EBASE_IM + 0x16;// 资源列表语法错误
    public static final int MTC_IM_ERR_ORIGINATOR_NOTIN_GROUP   = MTC_EBASE_IM + 0x18;// 消息发起方不在群组中
    public static final int MTC_IM_ERR_PARTP_NOTIN_GROUP        = MTC_EBASE_IM + 0x1B;// 成员不在群组中
    public static final int MTC_IM_ERR_PARTP_MISS_GPMAN_CAP     = MTC_EBASE_IM + 0x1C;// 成员缺少群组操控权限
    public static final int MTC_IM_ERR_SERVER_NOT_AUTHED        = MTC_EBASE_IM + 0x1A;// 服务器没有被授权
    public static final int MTC_IM_ERR_GRP_MEMBER_FULL          = MTC_EBASE_IM + 0x1E;// 成员数目已经满了
    public static final int MTC_IM_ERR_CHAGE_ADMIN_LOOPED       = MTC_EBASE_IM + 0x1D;// 过程中断，请重试
    public static final int MTC_IM_ERR_ALREADY_IN_GROUP         = MTC_EBASE_IM + 0x19;// 成员已经在群组中
    public static final int MTC_IM_ERR_GPMESSAGE_NOT_AUTH       = MTC_EBASE_IM + 0x1F;// 群消息管道不可用
    public static final int MTC_IM_ERR_GPMESSAGE_OUT_QUOTA      = MTC_EBASE_IM + 0x20;// 群消息发送量达到上限
    public static final int MTC_IM_ERR_GPMESSAGE_VIP_OUT_QUOTA  = MTC_EBASE_IM + 0x21;// 群消息WEB发送量达到上限
    public static final int MTC_IM_ERR_GPMESSAGE_SAFETY_OUT_QUOTA= MTC_EBASE_IM + 0x22;// 敏感词数量达到上限
    public static final int MTC_IM_ERR_SURPASS_TRAFFIC          = MTC_EBASE_IM + 0x23;// 群消息量达到峰值
    public static final int MTC_IM_ERR_EMERGENCY_FORBIDDEN      = MTC_EBASE_IM + 0x24;// 紧急搁置
    public static final int MTC_IM_ERR_FILE_EXPIRED             = MTC_EBASE_IM + 0x25;// 文件超过最大期限
    public static final int MTC_IM_ERR_LEAVED                   = MTC_EBASE_IM + 0x27;// 已经退出
    public static final int MTC_IM_ERR_DISMISSED                = MTC_EBASE_IM + 0x26;// 已经解散
    public static final int MTC_IM_ERR_NOT_IMP                  = MTC_EBASE_IM + 0x29;// 目前不支持
    public static final int MTC_IM_ERR_BAD_REQ                  = MTC_EBASE_IM + 0x28;// 错误请求
    public static final int MTC_IM_ERR_SEND_MSG_TIMEOUT         = MTC_EBASE_IM + 0x2A;// 消息超期
    public static final int MTC_IM_ERR_HTTP_AUTH_FAIL           = MTC_EBASE_IM + 0x2D;// HTTP鉴权失败
    public static final int MTC_IM_ERR_HTTP_BAD_RSP             = MTC_EBASE_IM + 0x2B;// HTTP错误响应
    public static final int MTC_IM_ERR_HTTP_BAD_REQ             = MTC_EBASE_IM + 0x2C;// HTTP错误请求
    public static final int MTC_IM_ERR_HTTP_TOO_MANY_PARTP      = MTC_EBASE_IM + 0x2E;// HTTP群参与人数量太多
    public static final int MTC_IM_ERR_HTTP_SERVER_ERR          = MTC_EBASE_IM + 0x2F;// HTTP服务器错误
    public static final int MTC_IM_ERR_HTTP_GONE                = MTC_EBASE_IM + 0x30;// HTTP群不存在
    public static final int MTC_IM_ERR_HTTP_NOT_MDFY            = MTC_EBASE_IM + 0x31;// HTTP群不能修改
    public static final int MTC_IM_ERR_HTTP_NOT_FOUND           = MTC_EBASE_IM + 0x32;// HTTP没有找到
    public static final int MTC_IM_ERR_HTTP_DISPNAME_AUTH_FAIL  = MTC_EBASE_IM + 0x33;// DISPLAYNMAE鉴权失败
    public static final int MTC_IM_ERR_HTTP_SRV_NOT_AUTHED      = MTC_EBASE_IM + 0x34;// 服务器没有被授权
    public static final int MTC_IM_ERR_HTTP_TIMEOUT             = MTC_EBASE_IM + 0x35;// 超时
    /**
     * FTHTTP_TIMEOUT uses offset 0x48 although it is declared among the HTTP codes. By value it
     * belongs to the file-transfer run 0x36–0x49 that follows.
     */
    public static final int MTC_IM_ERR_FTHTTP_TIMEOUT           = MTC_EBASE_IM + 0x48;// 文件传输超时

    /**
     * The file-transfer codes fill offsets 0x36 through 0x49. Lowercase hex such as 0x3a is the
     * same value as 0x3A, so CANCEL is 0xEA3A.
     */
    public static final int MTC_IM_ERR_FTHTTP_CANCEL            = MTC_EBASE_IM + 0x3a;// 取消
    public static final int MTC_IM_ERR_FTHTTP_OPEN_FILE         = MTC_EBASE_IM + 0x36;// 打开文件失败
    public static final int MTC_IM_ERR_FTHTTP_FILE_TOO_LARGE    = MTC_EBASE_IM + 0x37;// 文件太大
    public static final int MTC_IM_ERR_FTHTTP_OPEN_SESS         = MTC_EBASE_IM + 0x38;// 打开http会话失败
    public static final int MTC_IM_ERR_FTHTTP_OPEN_FSESS        = MTC_EBASE_IM + 0x39;// 打开文件http会话失败
    public static final int MTC_IM_ERR_FTHTTP_HE_CONNET         = MTC_EBASE_IM + 0x3b;// 连接http服务器，或获取http响应超时
    public static final int MTC_IM_ERR_FTHTTP_DO_REQ            = MTC_EBASE_IM + 0x3c;// 发送http请求失败
    public static final int MTC_IM_ERR_FTHTTP_GBA_BOOT          = MTC_EBASE_IM + 0x3d;// 发起Gba鉴权失败
    public static final int MTC_IM_ERR_FTHTTP_HE_DISC           = MTC_EBASE_IM + 0x3e;// http连接断开
    public static final int MTC_IM_ERR_FTHTTP_HE_SEND           = MTC_EBASE_IM + 0x3f;// 发送http数据失败
    public static final int MTC_IM_ERR_FTHTTP_HE_RECV           = MTC_EBASE_IM + 0x40;// 获取http响应主体失败
    public static final int MTC_IM_ERR_FTHTTP_PICK_BODY         = MTC_EBASE_IM + 0x41;// 解析http响应失败
    public static final int MTC_IM_ERR_FTHTTP_UNKNOWN_TYPE      = MTC_EBASE_IM + 0x42;// 未知文件类型
    public static final int MTC_IM_ERR_FTHTTP_BAD_RSP           = MTC_EBASE_IM + 0x45;// 不合法http错误请求
    public static final int MTC_IM_ERR_FTHTTP_FILE_NOT_EXIST    = MTC_EBASE_IM + 0x43;// 文件不存在
    public static final int MTC_IM_ERR_FTHTTP_FILE_FILE_EXPIRED = MTC_EBASE_IM + 0x44;// 文件已过期
    public static final int MTC_IM_ERR_FTHTTP_SRV_UNAVAIL       = MTC_EBASE_IM + 0x46;// 服务不可用
    public static final int MTC_IM_ERR_FTHTTP_FORBIDDEN         = MTC_EBASE_IM + 0x47;// 禁止访问
    public static final int MTC_IM_ERR_FTHTTP_OTHER             = MTC_EBASE_IM + 0x49;// 其他错误

    /**
     * OTHER sits at offset 0xC8 (200), far past the last specific code 0x49, which leaves
     * 0x4A–0xC7 unassigned. Added to 0xEA00 it gives 0xEAC8 = 60104, still below the next module
     * base 0xEB00.
     */
    public static final int MTC_IM_ERR_OTHER                    = MTC_EBASE_IM + 0xC8;// 其他错误

    // MTC_PMSG_IMDN_xxx
    public static final int MTC_PMSG_IMDN_NO                = 0;
    /**
     * Apart from NO = 0, each value is a distinct single bit (1, 2, 4, 8, 16, 0x20 = 32), so
     * several can be OR-ed into one int and tested with &. For example, DELI_SUCC | DISP = 2 + 16
     * = 18, and 18 & DELI_FAIL = 0. NO is the value with no bit set.
     */
    public static final int MTC_PMSG_IMDN_UNKNOWN           = 1;
    public static final int MTC_PMSG_IMDN_DELI_SUCC         = 2;
    public static final int MTC_PMSG_IMDN_DELI_FAIL         = 4;
    public static final int MTC_PMSG_IMDN_DELI_FWD          = 8;
    public static final int MTC_PMSG_IMDN_DISP              = 16;
    public static final int MTC_PMSG_IMDN_BURN              = 0x20;

    // MtcPMsgGroupJoinNotifyOption
    /**
     * 对申请加群的响应，404表示群已被解散
     */
    public static final int EN_MTC_PMSG_GROUP_JOIN_NTFY_OPTION_404 = 0;

    /**
     * 同意群响应
     */
    public static final int EN_MTC_PMSG_GROUP_JOIN_NTFY_OPTION_YES = 1;

    /**
     * 拒绝群响应
     */
    public static final int EN_MTC_PMSG_GROUP_JOIN_NTFY_OPTION_NO = 2;

    /**
     * 申请群响应，超时
     */
    public static final int EN_MTC_PMSG_GROUP_JOIN_NTFY_OPTION_TIMEOUT = 3;

    /**
     * 未知的响应
     */
    public static final int EN_MTC_PMSG_GROUP_JOIN_NTFY_OPTION_UNKOWN = 4;

    /*
     * 消息骗话类型
     */
    public static final int EN_MTC_PMSG_SPAM_MIN = 0;
    /**
     * Categories use offsets 1–5 and 9 from SPAM_MIN (0), and offsets 6–8 are unassigned. SPAM_MAX
     * = 10 lies one past OTHER = 9, so every assigned category falls strictly between MIN and MAX.
     */
    public static final int EN_MTC_PMSG_SPAM_POLITICAL_RUMOR = EN_MTC_PMSG_SPAM_MIN + 1;
    public static final int EN_MTC_PMSG_SPAM_JURISPRUDENCE = EN_MTC_PMSG_SPAM_MIN + 2;
    public static final int EN_MTC_PMSG_SPAM_FRAUD = EN_MTC_PMSG_SPAM_MIN + 3;
    public static final int EN_MTC_PMSG_SPAM_MALICIOUS_MARKETING = EN_MTC_PMSG_SPAM_MIN + 4;
    public static final int EN_MTC_PMSG_SPAM_VIOLENCE = EN_MTC_PMSG_SPAM_MIN + 5;
    public static final int EN_MTC_PMSG_SPAM_OTHER = EN_MTC_PMSG_SPAM_MIN + 9;
    public static final int EN_MTC_PMSG_SPAM_MAX = EN_MTC_PMSG_SPAM_MIN + 10;

    /**
     * Content types are UNKNOWN (0) plus offsets that cover 1 through 34, each value used once.
     * Declaration order is not numeric order: CLOUD_FILE = 4 is declared before VEMOTICON = 3, and
     * XML = 5 after OMA_PUSH = 6. The next free value is therefore 35, not one more than whatever
     * line comes last.
     */
    public static final int EN_MTC_PMSG_CONT_UNKNOWN = 0;

    public static final int EN_MTC_PMSG_CONT_TXT_PLAIN = (EN_MTC_PMSG_CONT_UNKNOWN + 1);

    public static final int EN_MTC_PMSG_CONT_APP_SMS = (EN_MTC_PMSG_CONT_UNKNOWN + 2);

    public static final int EN_MTC_PMSG_CONT_CLOUD_FILE = (EN_MTC_PMSG_CONT_UNKNOWN + 4);

    public static final int EN_MTC_PMSG_CONT_VEMOTICON = (EN_MTC_PMSG_CONT_UNKNOWN + 3);

    public static final int EN_MTC_PMSG_CONT_OMA_PUSH = (EN_MTC_PMSG_CONT_UNKNOWN + 6);

    public static final int EN_MTC_PMSG_CONT_XML = (EN_MTC_PMSG_CONT_UNKNOWN + 5);

    public static final int EN_MTC_PMSG_CONT_CHATBOT_ALIAS = (EN_MTC_PMSG_CONT_UNKNOWN + 7);

    public static final int EN_MTC_PMSG_CONT_CHATBOT_SPAN = (EN_MTC_PMSG_CONT_UNKNOWN + 8);

    /**
     * GRP_JOIN and GRP_JOIN_NTFY take 20 and 21. By value they sit between MSG_ABNTFY_XML (19) and
     * MSG_EXVCARD (22), though they are declared before MSG_TXT_PLAIN (9).
     */
    public static final int EN_MTC_PMSG_CONT_GRP_JOIN = (EN_MTC_PMSG_CONT_UNKNOWN + 20);

    public static final int EN_MTC_PMSG_CONT_GRP_JOIN_NTFY = (EN_MTC_PMSG_CONT_UNKNOWN + 21);

    /**
     * The MSG_ variants have numbers separate from their shorter counterparts: TXT_PLAIN is 1 but
     * MSG_TXT_PLAIN is 9, and OMA_PUSH is 6 but MSG_OMA_PUSH is 28. A comparison against one never
     * matches the other.
     */
    public static final int EN_MTC_PMSG_CONT_MSG_TXT_PLAIN = (EN_MTC_PMSG_CONT_UNKNOWN + 9);

    public static final int EN_MTC_PMSG_CONT_MSG_IMAGE_JPEG = (EN_MTC_PMSG_CONT_UNKNOWN + 10);

    public static final int EN_MTC_PMSG_CONT_MSG_IMAGE_BMP = (EN_MTC_PMSG_CONT_UNKNOWN + 11);

    public static final int EN_MTC_PMSG_CONT_MSG_IMDN = (EN_MTC_PMSG_CONT_UNKNOWN + 12);

    public static final int EN_MTC_PMSG_CONT_MSG_VEMOTICON =  (EN_MTC_PMSG_CONT_UNKNOWN + 13);

    public static final int EN_MTC_PMSG_CONT_MSG_CLOUD_FILE = (EN_MTC_PMSG_CONT_UNKNOWN + 14);

    public static final int EN_MTC_PMSG_CONT_MSG_XML = (EN_MTC_PMSG_CONT_UNKNOWN + 15);

    public static final int EN_MTC_PMSG_CONT_MSG_CMRED_BAG = (EN_MTC_PMSG_CONT_UNKNOWN + 16);

    public static final int EN_MTC_PMSG_CONT_MSG_CARD = (EN_MTC_PMSG_CONT_UNKNOWN + 17);

    public static final int EN_MTC_PMSG_CONT_MSG_139MAIL_NEW = (EN_MTC_PMSG_CONT_UNKNOWN + 18);

    public static final int EN_MTC_PMSG_CONT_MSG_ABNTFY_XML = (EN_MTC_PMSG_CONT_UNKNOWN + 19);

    public static final int EN_MTC_PMSG_CONT_MSG_EXVCARD = (EN_MTC_PMSG_CONT_UNKNOWN + 22);

    public static final int EN_MTC_PMSG_CONT_MSG_XVCARD = (EN_MTC_PMSG_CONT_UNKNOWN + 23);

    /**
     * MSG_TXT_SMS is 24, which differs from APP_SMS at 2, so the two SMS-related content types
     * stay distinguishable in a single comparison.
     */
    public static final int EN_MTC_PMSG_CONT_MSG_TXT_SMS = (EN_MTC_PMSG_CONT_UNKNOWN + 24);


    public static final int EN_MTC_PMSG_CONT_MSG_COM_TEMP = (EN_MTC_PMSG_CONT_UNKNOWN + 25);


    public static final int EN_MTC_PMSG_CONT_MSG_REVOKE = (EN_MTC_PMSG_CONT_UNKNOWN + 26);


    public static final int EN_MTC_PMSG_CONT_MSG_CHRED_BAG = (EN_MTC_PMSG_CONT_UNKNOWN + 27);

    public static final int EN_MTC_PMSG_CONT_MSG_OMA_PUSH = (EN_MTC_PMSG_CONT_UNKNOWN + 28);

    public static final int EN_MTC_PMSG_CONT_MSG_FTHTTP = (EN_MTC_PMSG_CONT_UNKNOWN + 29);


    public static final int EN_MTC_PMSG_CONT_MSG_BOTMSG = (EN_MTC_PMSG_CONT_UNKNOWN + 30);


    public static final int EN_MTC_PMSG_CONT_MSG_BOTSUG = (EN_MTC_PMSG_CONT_UNKNOWN + 31);


    public static final int EN_MTC_PMSG_CONT_MSG_BOTSUGREP = (EN_MTC_PMSG_CONT_UNKNOWN + 32);


    public static final int EN_MTC_PMSG_CONT_MSG_BOTSHAREDDATA = (EN_MTC_PMSG_CONT_UNKNOWN + 33);

    public static final int EN_MTC_PMSG_CONT_MSG_MUTI = (EN_MTC_PMSG_CONT_UNKNOWN + 34);


    /*
     * 消息错误码常量
     */
    public static final int EN_MTC_PMSG_SMS_BUSY = 0;
    /**
     * The SMS reasons run 0 to 3 consecutively, continuing from BUSY = 0. That value is shared
     * with CONT_UNKNOWN, GROUP_TYPE_ALL, SPAM_MIN and IMDN_NO, so a bare 0 must be read in the
     * context of the field it came from.
     */
    public static final int EN_MTC_PMSG_SMS_NO_ANSWER = 1;
    public static final int EN_MTC_PMSG_SMS_NOT_REARCH = 2;
    public static final int EN_MTC_PMSG_SMS_NOT_REG = 3;

    /**
     * 群组类型
     * EN_MTC_GROUP_TYPE_ALL： 所有群组
     * EN_MTC_GROUP_TYPE_GENERAL： 普通群
     * EN_MTC_GROUP_TYPE_ENTERPRISE： 企业群
     * EN_MTC_GROUP_TYPE_PARTY：党群
     */
    public static final int EN_MTC_GROUP_TYPE_ALL = 0;
    /**
     * The concrete group types are 1 to 3, counted up from ALL (0). END = 4 is the value just past
     * PARTY, so ALL and END bracket the concrete types, and a new type would take 4 only if END
     * moved to 5.
     */
    public static final int EN_MTC_GROUP_TYPE_GENERAL = EN_MTC_GROUP_TYPE_ALL + 1;
    public static final int EN_MTC_GROUP_TYPE_ENTERPRISE = EN_MTC_GROUP_TYPE_ALL + 2;
    public static final int EN_MTC_GROUP_TYPE_PARTY = EN_MTC_GROUP_TYPE_ALL + 3;
    public static final int EN_MTC_GROUP_TYPE_END = EN_MTC_GROUP_TYPE_ALL + 4;
}
