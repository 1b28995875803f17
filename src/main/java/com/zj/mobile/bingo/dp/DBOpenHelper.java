/*
 * Owns the per-user SQLCipher database that stores contacts, groups, messages, service numbers,
 * apps and to-dos in local tables. The file name embeds the current user id and the schema version
 * is the app's version code. As a result each user has a separate file, and every version bump
 * routes an existing file through onUpgrade. getInstance hands out one shared helper, created
 * lazily under double-checked locking. resetInstance drops it, so the next getInstance builds a
 * helper for whichever user is current. onCreate builds every table in one transaction,
 * createNoticeAndMeetingTables adds the notice and meeting tables within it, and onUpgrade
 * migrates the recent email address table.
 */
package com.zj.mobile.bingo.dp;

import android.content.Context;

import com.zj.mobile.bingo.util.LogUtil;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolUtils;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
    /**
     * Callers use these names to address tables. Each one must equal the name hard-coded in the
     * matching CREATE statement below, because nothing ties the two together.
     */
    public static String userInfoTable = "tb_users_info";//用户信息列表
    public static String friendsInfoTable = "tb_friends_info";//好友信息
    public static String myGroupTable = "tb_mygroup";//我的群信息
    public static String allGroupTable = "tb_allgroup";//所有群信息
    public static String organizationTable = "tb_organization";//组织机构列表
    public static String meetRoomTable = "tb_meetRoom";//会议号
    public static String imgHeadPathTable = "tb_imgHeadPath";//缓存头像路径
    public static String sysMsgTable = "tb_sysMsg";//系统消息
    public static String companyNoticeTable = "tb_company_notice";//公司公告
    public static String callRecordsTable = "tb_callrecords";//本地通话记录
    public static String serviceListTimestampTable = "tb_service_listTimestamp";//服务列表带时间戳的
    public static String serviceInfoMsgTable = "tb_service_info_msg";//服务号文字消息
    public static String serviceMsgTable = "tb_service_msg";//服务号公告消息
    public static String menuListTable = "tb_menu_list";//服务号菜单列表
    public static String addedMsgOrLikeTable = "tb_added_msgorlike";
    public static String appStoreTable = "tb_app_store";//应用商店信息
    public static String myAppTable = "tb_my_app";//我的应用
    public static String appMsgTable = "tb_app_msg";//应用消息
    public static String recentEmailAddressTable = "tb_recent_email_Address";//最近邮箱联系人
    public static String todoListTable = "tb_todo_list";//待办列表
    public static String emptyText = "";
    /**
     * getInstance reads this outside the lock, so volatile is what keeps another thread from
     * seeing a partly constructed helper.
     */
    private static volatile DBOpenHelper instance;
    private static boolean initialized;



    /**
     * The name is fixed when the helper is built: a user id of 42 gives iportal_42.db. A later
     * change of user does not move an existing helper to another file, which is why resetInstance
     * exists.
     */
    public DBOpenHelper(Context context) {
        super(context, "iportal_" + ToolUtils.myUserId() + ".db", null,
                FunctionUtils.getVersionCode(context));
        LogUtil.LogE("dbName = iportal_" + ToolUtils.myUserId() + ".db");
        // Loads SQLCipher's native libraries after the super call that Java requires first.
        // Nothing is opened until getReadableDatabase is called, so the libraries are ready by
        // then.
        SQLiteDatabase.loadLibs(context);
    }

    /**
     * Only the context from the call that builds the helper is used; later contexts are ignored
     * until resetInstance clears the shared helper. The second null check inside the lock stops
     * two threads that both saw null from each building a helper.
     */
    public static DBOpenHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DBOpenHelper.class) {
                if (instance == null) {
                    instance = new DBOpenHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only clears the static reference and does not close the old helper or any database it
     * opened. Although this is an instance method, it resets the shared helper for every caller.
     */
    public void resetInstance() {
        instance = null;
    }

    // 数据库首次创建时调用
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every CREATE runs in one transaction, so a failure leaves none of this method's tables
        // committed. The early tables use plain CREATE TABLE, which fails if the table already
        // exists, while the later ones use if not exists.
        db.beginTransaction();
        try {
            // _id is the row key, and the organization id is NOT NULL UNIQUE, so inserting a
            // second row with an existing id fails on the constraint instead of adding a
            // duplicate.
            String oranizationSql = "CREATE TABLE tb_organization"
                    + "(_id integer primary key autoincrement," // 主键
                    + "parent_id varchar(50)," // 父级Id
                    + "name varchar(50)," // 名称
                    + "id varchar(50) NOT NULL UNIQUE,"// 组织机构Id
                    + "parent_ids varchar(200)," // 所有父级编号
                    + "del_flag varchar(2)" + ")"; // 结束
            db.execSQL(oranizationSql);

            // As in the organization table, id is NOT NULL UNIQUE, which allows one row per user
            // id.
            String userInfoTableSql = "CREATE TABLE tb_users_info"
                    + "(_id integer primary key autoincrement," // 主键
                    + "sex varchar(20)," // 用户性别
                    + "mobile varchar(50),"// 手机
                    + "photo varchar(200)," // 用户头像路径地址
                    + "office_id varchar(200)," // 部门ID
                    + "office_parent_id varchar(200)," // 部门父ID
                    + "office_name varchar(50)," // 部门名称
                    + "phone varchar(50)," // 电话
                    + "company_name varchar(50)," // 公司名称
                    + "office_parentIds varchar(200)," //部门层级
                    + "name varchar(50)," // 会员名称
                    + "id varchar(50) NOT NULL UNIQUE," //用户Id
                    + "email varchar(50)," // 邮件
                    + "remarks varchar(50),"// 备注
                    + "initial varchar(10)," // 姓名首字母
                    + "nagda varchar(20)," // 姓名拼音
                    + "initialnum varchar(20)," // 首字母所在的位置号
                    + "nagdanum varchar(30)," // 姓名拼音占用九宫格号
                    + "companyId varchar(50)," // 公司ID
                    + "login_flag varchar(2)," //   1表示拥有登录角色，0表示无登录角色
                    + "login_name varchar(50)," //  登录名
                    + "user_type varchar(2)," //用户类型 为1时表示本部门成员，2表示其他部门，3表示员工，4表示离职用户
                    + "del_flag varchar(2)"//是否删除 0未删除 1删除
                    + ")"; // 结束
            db.execSQL(userInfoTableSql);

            // fre_user_id is NOT NULL UNIQUE, which limits the table to one row per contact id.
            String cloudTableSql = "CREATE TABLE tb_friends_info"
                    + "(_id integer primary key autoincrement," // 主键
                    + "fre_user_id varchar(50) NOT NULL UNIQUE,"//联系人id
                    + "name varchar(50)," // 联系人姓名
                    + "photo varchar(500),"// 联系人头像
                    + "headchar varchar(50)," // 首字母
                    + "email varchar(50)," // 邮箱
                    + "sex varchar(10)," //性别
                    + "position varchar(50)," //职位
                    + "mobile varchar(20)" //手机
                    + ")"; // 结束
            db.execSQL(cloudTableSql);


            String imgHeadPathTableSql = "CREATE TABLE tb_imgHeadPath"
                    + "(_id integer primary key autoincrement," // 主键
                    + "userId varchar(50)," // 对象ID
                    + "newPath varchar(200)" + ")"; // 结束
            db.execSQL(imgHeadPathTableSql);

            // This class declares no public name constant for tb_cardscan.
            String cardScanTableSql = "CREATE TABLE " + "tb_cardscan"
                    + "(_id integer primary key autoincrement," // 主键
                    + "initial varchar(20)," // 姓名拼音
                    + "name varchar(20)," // 姓名
                    + "title varchar(20)," // 职位
                    + "tel varchar(20)," // 办公电话
                    + "mobile varchar(20)," // 移动电话
                    + "fax varchar(30)," // 传真
                    + "email varchar(30)," // 邮箱
                    + "comp varchar(50)," // 工作单位
                    + "dept varchar(20)," // 部门
                    + "degree varchar(20)," // 职务
                    + "addr varchar(30)," // 地址
                    + "post varchar(20)," // 邮政编码
                    + "mbox varchar(20)," // 邮箱
                    + "htel varchar(20)," // 家庭电话
                    + "web varchar(20)," // 网址
                    + "im varchar(20)," // im
                    + "numOther varchar(20)," // 其他号码
                    + "other varchar(20)," // 其他
                    + "extTel varchar(20)" + ")"; // 结束
            db.execSQL(cardScanTableSql);

            // No column here is unique, so each call record is a new row even when mid and mobile
            // repeat.
            String callRecordsTableSql = "CREATE TABLE tb_callrecords"
                    + "(_id integer primary key autoincrement," // 主键
                    + "mid varchar(50)," // 对象ID
                    + "flag varchar(50)," //标记-主要用作会议号
                    + "photo varchar(500)," // 头像路径地址
                    + "userName varchar(200)," //群名称
                    + "callMode varchar(20)," //拨号方式：1表示外拨，2表示线上线下
                    + "name varchar(20)," //呼叫人姓名
                    + "mobile varchar(20)," //呼叫电话号码
                    + "callBeginTime varchar(20)," //发起电话的日期（精确到分钟）
                    + "userId varchar(500)," //发起电话的人ID
                    + "callTime varchar(20)," //结束通话时的时间（主要用来展示的）
                    + "callType varchar(20)," //0表示电话呼出，1为电话呼入，2为电话未接
                    + "numType varchar(10)" + ")"; // 结束
            db.execSQL(callRecordsTableSql);

            // tb_mygroup and tb_allgroup below have identical columns. gid is unique within each
            // table separately, so one group may appear in both.
            String myGroupTableSql = "CREATE TABLE tb_mygroup"
                    + "(_id integer primary key autoincrement," // 主键
                    + "gid varchar(80) NOT NULL UNIQUE,"  //群ID
                    + "name varchar(80)," // 群名称
                    + "extension varchar(200),"// 组拼音
                    + "icon varchar(200)," // 图片的服务ID
                    + "authSetting varchar(200)," //是否加入组织发起会议
                    + "remark varchar(200)," // 组描述
                    + "qrcode varchar(100)," // 组二维码id
                    + "meetInvite varchar(200)," // 是否组成员使用
                    + "notice varchar(200)," // 组公告
                    + "specialty varchar(5)," // 组特征码
                    + "msgSetting varchar(50)" + ")"; // 结束
            db.execSQL(myGroupTableSql);

            String allGroupTableSql = "CREATE TABLE tb_allgroup"
                    + "(_id integer primary key autoincrement," // 主键
                    + "gid varchar(80) NOT NULL UNIQUE,"  //群ID
                    + "name varchar(80)," // 群名称
                    + "extension varchar(200),"// 组拼音
                    + "icon varchar(200)," // 图片的服务ID
                    + "authSetting varchar(200)," //是否加入组织发起会议
                    + "remark varchar(200)," // 组描述
                    + "qrcode varchar(100)," // 组二维码id
                    + "meetInvite varchar(200)," // 是否组成员使用
                    + "notice varchar(200)," // 组公告
                    + "specialty varchar(5)," // 组特征码
                    + "msgSetting varchar(50)" + ")"; // 结束
            db.execSQL(allGroupTableSql);

            // id is UNIQUE but nullable, and SQLite treats NULLs as distinct. Any number of rows
            // may therefore lack an id, while each non-null id appears only once.
            String meetRoomTableSql = "CREATE TABLE tb_meetRoom"
                    + "(_id integer primary key autoincrement," // 主键
                    + "address varchar(80)," //会议地址 位置
                    + "phone varchar(30)," //联系电话
                    + "id integer UNIQUE," //会议Id
                    + "sort integer," //排序值
                    + "meet_name varchar(50)," //会议名称
                    + "del_flag varchar(2)" + ")"; // 结束
            db.execSQL(meetRoomTableSql);

            // These column names are exactly the keys SysMsg.toValues writes, so renaming a column
            // here must be matched there. msgId is NOT NULL UNIQUE, so each message id is stored
            // once.
            String sysMsgTableSql = "CREATE TABLE tb_sysMsg"
                    + "(_id integer primary key autoincrement," // 主键
                    + "expireTime varchar(50)," //过期时间
                    + "module varchar(10)," //模块名
                    + "msgDesc varchar(200)," //内容
                    + "param varchar(200)," //参数
                    + "status varchar(2)," //状态值
                    + "sendTime varchar(30)," //发送时间
                    + "image varchar(50)," //图片地址
                    + "effectTime varchar(30)," //有效时间
                    + "fromUserId varchar(50)," //发件人id
                    + "type varchar(3)," //消息类型
                    + "url varchar(50)," //链接地址
                    + "title varchar(50)," //标题
                    + "msgId varchar(50) NOT NULL UNIQUE," //消息id
                    + "target varchar(2)," //发送范围
                    + "showType varchar(2)," //弹框形式
                    + "msgType varchar(2)," //消息类型
                    + "fromUserName varchar(20)," //发件人
                    + "unRead varchar(2)" + ")"; // 结束
            db.execSQL(sysMsgTableSql);

            // sid is unique, so each service number has a single row, which also carries its last
            // message time and text.
            String serviceListTimestampTableSql = "CREATE TABLE tb_service_listTimestamp"
                    + "(_id integer primary key autoincrement," // 主键
                    + "sid varchar(50) NOT NULL UNIQUE," //服务号id
                    + "sname varchar(50)," //服务号名称
                    + "suername varchar(100)," //服务号用户名
                    + "imgurl varchar(200)," //图标url(可访问地址)
                    + "imgid varchar(100)," //图标id
                    + "schar varchar(500)," //菜单
                    + "sdesc varchar(500)," //功能菜单列表
                    + "owner varchar(100)," //责任方
                    + "trader varchar(100)," //人员，
                    + "phonenum varchar(50)," //电话号码
                    + "cspeople varchar(200)," //必关注的人员的ID集合
                    + "scope varchar(500)," //作用域
                    + "isfollow varchar(20)," //关注状态
                    + "delflag varchar(20)," //删除标记
                    + "last_msg_time varchar(100)," //最后一条消息时间
                    + "last_msg varchar(500)," //最后一条消息内容
                    + "timestamp varchar(80)" + ")"; // 结束
            db.execSQL(serviceListTimestampTableSql);

            // This table has no unique column, so several rows may share a sid.
            String serviceInfoMsgTableSql = "CREATE TABLE tb_service_info_msg"
                    + "(_id integer primary key autoincrement," // 主键
                    + "sid varchar(50)," //服务号id
                    + "stype varchar(10)," //服务号类型
                    + "stime varchar(100)" + ")"; // 结束
            db.execSQL(serviceInfoMsgTableSql);

            // detailid is unique while sid is not, so one service number can own many messages,
            // each stored once.
            String serviceMsgTableSql = "CREATE TABLE tb_service_msg"
                    + "(_id integer primary key autoincrement," // 主键
                    + "sid varchar(50)," //服务号id
                    + "detailid varchar(50) NOT NULL UNIQUE," //消息ID
                    + "sdate varchar(100)," //消息时间
                    + "imgurl varchar(200)," //图片地址
                    + "imgid varchar(100)," //图片id
                    + "sthingsid varchar(50)," //附属信息id
                    + "sdesc varchar(500)," //摘要
                    + "thirdurl varchar(200)," //URL
                    + "title varchar(100)," //标题
                    + "specflag varchar(10)," //特殊标记
                    + "stime varchar(100)," //时间
                    + "stype varchar(10)," //类型
                    + "unread varchar(2)" + ")"; //已读标记
            db.execSQL(serviceMsgTableSql);

            // This table has no unique column. SQLite ignores declared lengths such as
            // varchar(10), so longer values are still stored.
            String addedMsgOrLikeTableSql = "CREATE TABLE tb_added_msgorlike"
                    + "(_id integer primary key autoincrement," // 主键
                    + "cfriendsid varchar(10)," //好友ID/群组ID
                    + "cmsgid varchar(10)," //消息ID
                    + "clikeid varchar(10)," //点赞ID
                    + "cthingsid varchar(10)," //信息类型
                    + "sdate varchar(50)," //时间
                    + "stxt varchar(200)," //信息内容
                    + "uid varchar(50)," //自己的id
                    + "touid varchar(50)," //对方的id
                    + "unRead varchar(2)" + ")"; //已读标记
            db.execSQL(addedMsgOrLikeTableSql);

            String menuListTableSql = "CREATE TABLE tb_menu_list"
                    + "(_id integer primary key autoincrement," // 主键
                    + "sid varchar(50)," //第一级菜单sid
                    + "keys varchar(100)," //第一级菜单名
                    + "menuId varchar(50)," //第二级列表Id
                    + "menuName varchar(100)," //第二级列表名
                    + "menuType varchar(100)," //第二级列表类型
                    + "parent varchar(50)," //父级菜单id
                    + "seq varchar(50)," //排列序号
                    + "url varchar(150)" + ")"; //链接地址
            db.execSQL(menuListTableSql);
            //创建公告及电话会议相关表
            createNoticeAndMeetingTables(db);

            //添加缓存应用信息
            String createStoreSql = "CREATE TABLE if not exists tb_app_store"
                    + "(_id integer primary key autoincrement," // 主键
                    + "name varchar(50)," // name
                    + "moduleId varchar(50)," // moduleId
                    + "appid varchar(100) NOT NULL UNIQUE," // appid
                    + "type varchar(2)," // type
                    + "bg varchar(10)," // bg
                    + "params varchar(100)," // params
                    + "packagename varchar(300)," // packageName
                    + "url varchar(500)," // webUrl
                    + "imgurl varchar(200)," // imgurl
                    + "title varchar(50)," // 标题
                    + "hot varchar(50)," // hot
                    + "filesize varchar(10)," // filesize
                    + "cjhname varchar(100)," // cjhname
                    + "cjhversion varchar(10)," // cjhversion
                    + "sort integer" + ")"; // sort
            // appid is NOT NULL UNIQUE, so each app is cached once. sort is the only integer
            // column; the rest are text.
            db.execSQL(createStoreSql);

            // These columns match the keys ContentBean.toValues writes, except unRead, which that
            // method never sets. top and topTime are varchar, so numeric values put into them are
            // stored as text.
            String createMyAppSql = "CREATE TABLE if not exists tb_my_app"
                    + "(_id integer primary key autoincrement," // 主键
                    + "name varchar(50)," // name
                    + "imgurl varchar(500)," // imgUrl
                    + "appid varchar(100) NOT NULL UNIQUE," // appId
                    + "top varchar(2)," // 置顶标识
                    + "url varchar(100)," // url
                    + "topTime varchar(20)," //最后一次置顶的时间戳
                    + "lastMsgTime varchar(20)," //最后一条消息时间戳
                    + "lastMsg varchar(300)," //最后一条消息内容
                    + "unRead varchar(5)," //判断红色标识有几条消息
                    + "del_flag varchar(10)" + ")"; // 是否删除标识 1删除；其他表示没删除
            db.execSQL(createMyAppSql);

            // msgId is unique and to_uid is NOT NULL, so a message without a recipient id fails to
            // insert.
            String createAppMsgSql = "CREATE TABLE if not exists tb_app_msg"
                    + "(_id integer primary key autoincrement," // 主键
                    + "title varchar(100)," // 消息的title
                    + "to_uid varchar(50) NOT NULL," // 接受信息的人id
                    + "desc varchar(500) ," // 描述或内容
                    + "from_name varchar(50)," // 消息来源
                    + "status varchar(10)," // 状态
                    + "param varchar(50)," // 参数
                    + "from_uid varchar(50)," // 信息发送人的id
                    + "msgId varchar(50) NOT NULL UNIQUE," // 消息ID
                    + "sendTime varchar(50)," // 消息发送的时间
                    + "target varchar(50)," // target
                    + "msgType varchar(10)," // msgType
                    + "type varchar(10)," // type
                    + "url varchar(100)," // url
                    + "unread varchar(10)" + ")"; // 是否已读
            db.execSQL(createAppMsgSql);

            // This fresh-install definition already has the time column that onUpgrade adds with
            // ALTER TABLE for older files, so both paths end with the same columns.
            String recentEmailAddressSql = "CREATE TABLE if not exists tb_recent_email_Address"
                    + "(_id integer primary key autoincrement," // 主键
                    + "address varchar(200) NOT NULL UNIQUE," // 邮箱地址
                    + "name varchar(200)," // 名字
                    + "initial varchar(10)," // 姓名首字母
                    + "nagda varchar(200)," // 姓名拼音
                    + "nagdanum varchar(200)," // 首字母所在的位置号
                    + "time varchar(20)" + ")"; // 保存联系人时的时间戳
            db.execSQL(recentEmailAddressSql);

            // No column is unique, so the same reqid can be stored more than once.
            String todoSql = "CREATE TABLE if not exists tb_todo_list"
                    + "(_id integer primary key autoincrement," // 主键
                    + "reqid varchar(50)," //待办id
                    + "sysid varchar(50)," //待办所属系统ID
                    + "uid varchar(50)," //当前系统用户ID
                    + "title varchar(200)," //待办标题
                    + "type varchar(20)," //待办分类
                    + "desc varchar(200)," //待办类型描述值
                    + "sender varchar(20)," //待办发送者
                    + "url varchar(500)," //待办链接地址
                    + "stime varchar(50)," //待办时间戳
                    + "dtype varchar(50)," //待办数据类型
                    + "supported integer(10)" + ")"; //是否支持
            db.execSQL(todoSql);


            // The %1s to %7s specifiers set a width of 1 and are not argument positions (those
            // would be %1$s), so the seven arguments fill them strictly in order. A non-empty name
            // is never padded.
            String CREATE_THINGS_SQL = "CREATE TABLE IF NOT EXISTS %1s (\n" +
                    "  %2s TEXT NOT NULL,\n" +
                    "  %3s TEXT NOT NULL,\n" +
                    "  %4s TEXT NOT NULL,\n" +
                    "   %5s TEXT NOT NULL,\n" +
                    "   %6s TEXT NOT NULL,\n" +
                    "   %7s TEXT NOT NULL\n" +
                    " );";
            // Produces table tb_thing_imgs with six TEXT NOT NULL columns: thing_id, imgurl,
            // imgid, width, height and delflag. Unlike the other tables, it has no _id key.
            db.execSQL(String.format(CREATE_THINGS_SQL, "tb_thing_imgs", "thing_id", "imgurl", "imgid",
                    "width", "height", "delflag"));
            // Reached only when every statement above succeeded; marking success here is what lets
            // endTransaction commit.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // The exception is printed and not rethrown, so onCreate returns normally even though
            // endTransaction then rolls the uncommitted tables back.
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    // 版本更新时调用
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
        // This runs in one transaction with no catch at this level, so an exception from the table
        // creation propagates after endTransaction rolls back.
        db.beginTransaction();
        try {
            // The cases fall through with no break. Old version 3 creates the email table and then
            // adds time, old version 8 only adds time, and old version 12 or higher matches no
            // case and changes nothing. No other table is created on this path.
            switch (oldversion) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    // if not exists makes this statement do nothing when the file already has the
                    // table.
                    String recentEmailAddressSql = "CREATE TABLE if not exists tb_recent_email_Address"
                            + "(_id integer primary key autoincrement," // 主键
                            + "address varchar(200) NOT NULL UNIQUE," // 邮箱地址
                            + "name varchar(200)," // 名字
                            + "initial varchar(10)," // 姓名首字母
                            + "nagda varchar(200)," // 姓名拼音
                            + "nagdanum varchar(200)" + ")"; // 首字母所在的位置号
                    db.execSQL(recentEmailAddressSql);
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11://由于新增保存时间字段，则用以下语句
                    try {
                        // Adding a column that already exists throws, for example when the table
                        // came from onCreate with time already in it. The inner catch swallows
                        // that error, so setTransactionSuccessful is still reached.
                        db.execSQL("ALTER TABLE tb_recent_email_Address ADD COLUMN time varchar(20)");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //创建公告及电话会议相关表
    private void createNoticeAndMeetingTables(SQLiteDatabase db) {
        // onCreate calls this while its transaction is open, so these tables commit or roll back
        // together with the rest. noticeId is NOT NULL UNIQUE, which allows one row per notice.
        String companyNoticeTableSql = "CREATE TABLE if not exists tb_company_notice"
                + "(_id integer primary key autoincrement," // 主键
                + "content varchar(2000)," // 内容
                + "files varchar(500)," // 附件地址
                + "title varchar(100)," // 标题
                + "noticeId varchar(100) NOT NULL UNIQUE,"// 公告ID
                + "userId varchar(50)," // 用户id-接受者
                + "readFlag varchar(2)," // 阅读标记
                + "fromUserName varchar(50)," // 消息发送者姓名
                + "updateDate varchar(50)," // 更新时间
                + "noticeType varchar(2)" + ")"; // 公告类型
        db.execSQL(companyNoticeTableSql);

        // meeting_id is required but not unique, so several rows may share a meeting id. Both
        // meeting tables also carry meeting_id_book.
        String phonemeetinglist = "CREATE TABLE IF NOT EXISTS tb_phonemeeting_list (\n" +
                "  _id integer primary key autoincrement," +
                "  meeting_id varchar(200) NOT NULL,\n" +
                "  meeting_subject varchar(200),\n" +
                "  meeting_chairman varchar(200),\n" +
                "   meeting_type varchar(20),\n" +
                "   meeting_numtype varchar(20),\n" +
                "   meeting_status varchar(200),\n" +
                "   meeting_start_time varchar(200),\n" +
                "  meeting_end_time varchar(200),\n" +
                "  meeting_duration varchar(200),\n" +
                "   meeting_system_msg varchar(20),\n" +
                "   meeting_canceled varchar(20),\n" +
                "   update_date varchar(200),\n" +
                "   meeting_participators varchar(200),\n" +
                "   meeting_id_book varchar(200)\n" +
                " );";

        db.execSQL(phonemeetinglist);

        // Rows must have a meeting_id and no column is unique, so many rows can share one
        // meeting_id.
        String phonemeetingattenders = "CREATE TABLE IF NOT EXISTS tb_phonemeeting_attenders (\n" +
                "  _id integer primary key autoincrement," +
                "  meeting_id varchar(200) NOT NULL,\n" +
                "  uid varchar(200),\n" +
                "  name varchar(200),\n" +
                "   caller varchar(200),\n" +
                "   flag varchar(200),\n" +
                "  numType varchar(200),\n" +
                "  userType varchar(200),\n" +
                "   meeting_id_book varchar(200)\n" +
                " );";

        db.execSQL(phonemeetingattenders);

    }

    // 加密表的底层操作
    @Override
    public synchronized SQLiteDatabase getReadableDatabase(String pass) {
        // Synchronized so that concurrent callers on this helper open the database one at a time.
        // pass is the key SQLCipher uses to open the encrypted file.
        return super.getReadableDatabase(pass);
    }
}
