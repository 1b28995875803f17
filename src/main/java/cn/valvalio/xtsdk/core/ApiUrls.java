/*
 * Holds the server location and the relative paths of every SDK API endpoint. The host and scheme
 * are mutable statics, while each endpoint constant is only a path. A caller turns an endpoint
 * into a full address by passing the constant to url(), which reads host and scheme at call time.
 * A host change therefore affects every later request, but requests already built keep the old
 * address. The endpoint constants are grouped by feature, and the comments between them mark each
 * group.
 */
package cn.valvalio.xtsdk.core;

/**
 * Server addresses of the SDK. {@link #host} is the one place the server is named: the IM client
 * connects to it and every API path below is sent to {@link #url(String)} of it. Set it before
 * the SDK is initialised.
 */
public class ApiUrls {

    /** Server host, optionally with ":port". */
    public static String host = "xtsdk.example";

    /** Scheme of the API requests. */
    public static String scheme = "http";

    /**
     * Full address of an API path on the current host.
     */
    public static String url(String path) {
        // Plain concatenation with no separator added: the result is scheme, then "://", then
        // host, then path. The path must therefore begin with "/", and a host ending in "/" gives
        // a double slash. A null host or scheme becomes the text "null".
        return scheme + "://" + host + path;
    }

    /**
     * Every endpoint below is this prefix plus a suffix, all built from literals. As Java constant
     * expressions they are inlined into the classes that use them, so changing the prefix requires
     * those classes to be rebuilt.
     */
    private static final String API = "/xtsdk/api";

    // account and session
    public static final String LOGIN = API + "/login";
    /**
     * The session, confirm and cancel endpoints share the "/pc" sub-path. Their constant names,
     * not their paths, are what callers refer to.
     */
    public static final String SESSION = API + "/pc/session";
    public static final String QUICK_LOGIN = API + "/pc/confirm";
    public static final String LOGOUT = API + "/pc/cancel";
    public static final String SELF_USER_INFO = API + "/user/info";
    public static final String SELF_USER_LIST = API + "/user/list";
    public static final String DEPART_INFO = API + "/org/depart";
    public static final String UPDATE_OPTION = API + "/user/follow";
    public static final String STAR_LIST = API + "/user/follow/list";
    public static final String SEARCH_USERS = API + "/user/search";
    public static final String SEARCH_USERS_BY_DEPT = API + "/user/search/depart";
    public static final String USER_STATUS = API + "/user/status";
    public static final String USER_AVATAR = API + "/user/avatar";
    public static final String USER_SIGNATURE = API + "/user/signature";
    public static final String APP_CONFIG = API + "/app/config";
    public static final String TASK_TODO_LIST = API + "/task/todo/list";
    public static final String SKIP_INFO = API + "/link/skip";

    // groups and robots
    public static final String GROUP_INFO = API + "/group/announcement";
    /**
     * The path, not the constant name, decides which endpoint is hit. Here the path sits under the
     * group announcement path.
     */
    public static final String SEND_MESSAGE = API + "/group/announcement/set";
    public static final String GROUP_LIST = API + "/group/list";
    public static final String CAN_CREATE_GROUP = API + "/group/can-create";
    public static final String ADD_GROUP_MEMBERS = API + "/group/member/add";
    public static final String REMOVE_GROUP_MEMBERS = API + "/group/member/remove";
    public static final String DISMISS_GROUP = API + "/group/dismiss";
    public static final String UPDATE_GROUP_NAME = API + "/group/name";
    public static final String ADD_GROUP_MANAGERS = API + "/group/manager/add";
    public static final String REMOVE_GROUP_MANAGERS = API + "/group/manager/remove";
    public static final String SET_GROUP_MANAGER = API + "/group/manager/set";
    public static final String SET_GROUP_OPTION = API + "/group/option";
    public static final String TRANSFER_GROUP_OWNER = API + "/group/owner/transfer";
    public static final String GROUP_QR_CODE = API + "/group/qrcode";
    public static final String GROUP_ROBOTS = API + "/group/robot/list";
    public static final String SET_GROUP_ROBOTS = API + "/group/robot/set";
    public static final String ALL_GROUP_ROBOTS = API + "/robot/list";
    /**
     * The robot lookups sit under "/robot" rather than "/group", even though they appear in the
     * group block.
     */
    public static final String ROBOT_BY_APP_KEY = API + "/robot/by-appkey";
    public static final String ROBOT_BY_ID = API + "/robot/detail";
    public static final String CHECK_ROBOT = API + "/robot/check";
    public static final String ROBOT_TITLE = API + "/robot/title";

    // chats
    public static final String RECENT_CHATS = API + "/chat/recent";
    public static final String FAVORITE_CHATS = API + "/chat/favorite";
    public static final String MUTED_CHATS = API + "/chat/muted";
    public static final String MANAGED_GROUPS = API + "/group/managed";
    public static final String JOINED_GROUPS = API + "/group/joined";
    public static final String CHAT_INFO = API + "/chat/info";
    public static final String CHAT_DETAIL = API + "/chat/detail";
    public static final String CHAT_HISTORY = API + "/chat/history";

    // files
    public static final String FILE_STATS = API + "/file/stats";
    public static final String FILE_SEARCH = API + "/file/search";
    public static final String FILE_DETAIL = API + "/file/detail";
    public static final String FILE_VERSION = API + "/file/version";
    public static final String VERSION_DETAIL = API + "/file/version/detail";

    // meetings and calls
    public static final String MEETING_LIST = API + "/meeting/list";
    /**
     * The path sent is the one in the string, whatever the constant is named.
     */
    public static final String MEETING_LIST_BY_PARAMS = API + "/meeting/save";
    public static final String MEETING_DETAIL = API + "/meeting/detail";
    public static final String MEETING_STATUS = API + "/meeting/status";
    public static final String MEETING_STATUS_LIST = API + "/meeting/status/list";
    public static final String HISTORY_MESSAGES = API + "/meeting/history";
    public static final String ENTER_MEETING_ROOM = API + "/meeting/room/enter";
    public static final String END_MEETING = API + "/meeting/end";
    public static final String INVITE_USERS = API + "/meeting/invite";
    public static final String ADD_MEETING_MEMBERS = API + "/meeting/member/add";
    public static final String SEND_INVITE = API + "/meeting/invite/send";
    public static final String SCREEN_SHARE = API + "/meeting/share";
    public static final String CLOSE_MEMBER_SHARE = API + "/meeting/share/close";
    public static final String TRANSFER_HOST = API + "/meeting/host/transfer";
    public static final String MUTE_ALL = API + "/meeting/mute-all";
    public static final String APPLY_SPEAK = API + "/meeting/speak/apply";
    public static final String CANCEL_APPLY_SPEAK = API + "/meeting/speak/cancel";
    public static final String RELEASE_SPEAK = API + "/meeting/speak/release";
    public static final String RAISE_HAND_LIST = API + "/meeting/speak/queue";
    public static final String SPEAKABLE_USERS = API + "/meeting/speak/users";
    public static final String FORBID_SPEAK = API + "/meeting/speak/forbid";
    public static final String ALLOW_SPEAK = API + "/meeting/speak/allow";
    /**
     * This is the only endpoint under "/call"; all the others in this block are under "/meeting".
     */
    public static final String ROOM_BY_USER = API + "/call/room";
}
