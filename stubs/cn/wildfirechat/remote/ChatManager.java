// Stand-in for the WildFireChat IM client SDK's ChatManager (not served by any registry; the real one
// drives a native protocol stack against the vendor's IM server). It keeps conversations, messages,
// groups, members and users of this process in memory. connect() records the user and reports
// "connecting" (0); nothing ever confirms a connection, so the status never reaches "connected".
// A sent message is stored in its conversation, marked sent and handed back to the send callback;
// a media file only on the phone is first uploaded and its URL put in the message. A message of a
// 1:1 chat with another user goes to that user through the server (im/post, with its uid).
// While connected, messages the server has for the user (the xtsdk stand-in's im/pull, with the
// token as access-token; from the first connect of the app's start on, and after a reconnect as the
// same user from the last message handed over, so none sent meanwhile is lost) are received: decoded by the SDK's text content or the registered content class of their type and
// handed to the receive listeners. Media files are uploaded to it (im/upload); the groups it keeps
// are taken in when first named or refreshed (im/group). The app calls two members under shrunk
// names (q() and j()); each is told below by what it does.
package cn.wildfirechat.remote;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;

public class ChatManager {
    /** Connection status values as the app's listeners read them. */
    private static final int STATUS_UNCONNECTED = -1;
    private static final int STATUS_CONNECTING = 0;

    private static ChatManager instance;

    private Application application;
    private String serverHost;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String userId;
    private String token;
    private int connectionStatus = STATUS_UNCONNECTED;
    private final List<OnConnectionStatusChangeListener> statusListeners = new CopyOnWriteArrayList<>();
    /** Content classes known by type: the SDK's own text, then those the app registers. */
    private final List<Class<? extends MessageContent>> contentTypes = new CopyOnWriteArrayList<>(List.of(TextMessageContent.class));
    private final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    /** Where receiving goes on after a reconnect as the same user: the server's seq of the last message handed over, else the time receiving began. */
    private String receivedSeq;
    private long receiveSince = -1;
    /** Raised on each connect and disconnect, so the receive loop of an earlier session stops. */
    private final AtomicLong session = new AtomicLong();

    private final AtomicLong messageIds = new AtomicLong();
    /** Sends to the server one after another, in the order sent. */
    private final java.util.concurrent.ExecutorService outbox = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "wfc-send");
        t.setDaemon(true);
        return t;
    });
    private final Map<Long, Message> messagesById = new LinkedHashMap<>();
    private final Map<Long, Message> messagesByUid = new LinkedHashMap<>();
    private final Map<Conversation, ConversationInfo> conversations = new LinkedHashMap<>();
    private final Map<String, UserInfo> users = new LinkedHashMap<>();
    private final Map<String, GroupInfo> groups = new LinkedHashMap<>();
    private final Map<String, List<GroupMember>> groupMembers = new LinkedHashMap<>();
    /** Aliases in groups: group id to (member id to alias). */
    private final Map<String, Map<String, String>> groupAliases = new LinkedHashMap<>();

    /** Sets up the client for the application; host is the IM server the app names. */
    public static synchronized void init(Application application, String host) {
        ChatManager manager = Instance();
        manager.application = application;
        manager.serverHost = host;
        // the app starts receiving anew
        manager.session.incrementAndGet();
        manager.receivedSeq = null;
        manager.receiveSince = -1;
    }

    public static synchronized ChatManager Instance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /** The application context given at setup. */
    public Context getApplicationContext() {
        return application;
    }

    /** Handler of the main thread, on which the callbacks run. */
    public Handler getMainHandler() {
        return mainHandler;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Connects as userId. With no server to check the token against, the status only moves to
     * "connecting". Returns true when this is another user than before, whose in-memory data then
     * starts empty.
     */
    public synchronized boolean connect(String userId, String token) {
        boolean otherUser = this.userId == null || !this.userId.equals(userId);
        if (otherUser) {
            clearData();
            receivedSeq = null;
            receiveSince = -1;
        }
        if (receiveSince < 0) {
            receiveSince = System.currentTimeMillis();
        }
        this.userId = userId;
        this.token = token;
        setStatus(STATUS_CONNECTING);
        receive(token, session.incrementAndGet());
        return otherUser;
    }

    /** Disconnects; clearSession also drops the in-memory data of the user. */
    public synchronized void disconnect(boolean disablePush, boolean clearSession) {
        connectionStatus = STATUS_UNCONNECTED;
        session.incrementAndGet();
        if (clearSession) {
            clearData();
            userId = null;
        }
    }

    /** Adds a connection status listener. */
    public void addConnectionChangeListener(OnConnectionStatusChangeListener listener) {
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    /** Adds a listener for received messages. */
    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        if (listener != null && !receiveListeners.contains(listener)) {
            receiveListeners.add(listener);
        }
    }

    /**
     * Receives the user's messages until the session changes: each pull waits on the server for
     * messages after the last one handed over (the first: for those sent since receiving began).
     */
    private void receive(String token, long id) {
        if (serverHost == null) {
            return;
        }
        long since = receiveSince;
        String from = receivedSeq;
        Thread thread = new Thread(() -> {
            String after = from;
            while (session.get() == id) {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL("http://" + serverHost + "/xtsdk/api/im/pull"
                            + (after == null ? "?since=" + since : "?after=" + after)).openConnection();
                    c.setRequestProperty("access-token", token);
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(15000);
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = c.getInputStream()) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            body.write(buf, 0, n);
                        }
                    }
                    JSONObject reply = new JSONObject(body.toString("UTF-8"));
                    if (reply.has("rsCode")) {
                        // the token is not (or no longer) known
                        return;
                    }
                    after = reply.getString("seq");
                    JSONArray list = reply.getJSONArray("messages");
                    synchronized (this) {
                        // a batch that a newer session took over is pulled again by it
                        if (session.get() == id) {
                            if (list.length() > 0) {
                                deliver(list);
                            }
                            receivedSeq = after;
                        }
                    }
                } catch (Exception e) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException stop) {
                        return;
                    }
                }
            }
        }, "wfc-receive");
        thread.setDaemon(true);
        thread.start();
    }

    /** Decodes received messages {type, data, from, time}, keeps the persisted ones, tells the listeners. */
    private void deliver(JSONArray list) throws Exception {
        List<Message> received = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            MessageContent content = null;
            for (Class<? extends MessageContent> type : contentTypes) {
                MessageContent candidate = type.getDeclaredConstructor().newInstance();
                if (candidate.getMessageContentType() == item.getInt("type")) {
                    content = candidate;
                    break;
                }
            }
            if (content == null) {
                continue;
            }
            MessagePayload payload = new MessagePayload();
            payload.content = item.getString("data");
            payload.searchableContent = item.optString("searchableContent", null);
            if (item.has("binaryContent")) {
                payload.binaryContent = android.util.Base64.decode(item.getString("binaryContent"), android.util.Base64.NO_WRAP);
            }
            content.decode(payload);
            Message m = new Message();
            m.c = item.getString("from");
            m.b = new Conversation(Conversation.ConversationType.Single, m.c, 0);
            m.e = content;
            m.f = MessageDirection.Receive;
            m.g = MessageStatus.Readed;
            m.i = item.getLong("time");
            align(m);
            synchronized (this) {
                m.a = m.messageId = messageIds.incrementAndGet();
                if (content.getPersistFlag() == PersistFlag.Persist || content.getPersistFlag() == PersistFlag.Persist_And_Count) {
                    messagesById.put(m.a, m);
                    messagesByUid.put(item.has("uid") ? item.getLong("uid") : m.i * 1000 + m.a % 1000, m);
                    conversationInfo(m.b);
                }
            }
            received.add(m);
        }
        if (!received.isEmpty()) {
            mainHandler.post(() -> {
                for (OnReceiveMessageListener listener : receiveListeners) {
                    listener.onReceiveMessage(received, false);
                }
            });
        }
    }

    /** The current connection status. */
    public int getConnectionStatus() {
        return connectionStatus;
    }

    /** Whether the client has been set up for the application. */
    public boolean q() {
        return application != null;
    }

    /** Registers a content class the app defines, so its messages are known. */
    public void registerMessageContent(Class<? extends MessageContent> contentClass) {
        if (contentClass != null && !contentTypes.contains(contentClass)) {
            contentTypes.add(contentClass);
        }
    }

    /** Difference between server and local clock in ms; with no server the local clock is the server's. */
    public long getServerDeltaTime() {
        return 0;
    }

    /** Whether read receipts are on for this server: the xtsdk stand-in keeps who read what when (im/read). */
    public boolean isReceiptEnabled() {
        return true;
    }

    /** Whether this user has read receipts on (no setting turns them off). */
    public boolean isUserEnableReceipt() {
        return true;
    }

    /** Whether notifications are muted while another client is online; no other client exists. */
    public boolean isMuteNotificationWhenPcOnline() {
        return false;
    }

    /**
     * Called by the app as messages arrive. What the SDK does at this point is not told by its
     * callers; with no server there is nothing to bring up to date, so it does nothing.
     */
    public void j() {
    }

    /**
     * Sends a message: it is stored in its conversation (unless its content is transparent), then
     * marked sent, and the callback gets onPrepare and onSuccess on the main thread.
     */
    public void sendMessage(Message message, SendMessageCallback callback) {
        align(message);
        MessageContent content = message.e;
        if (content == null || message.b == null) {
            if (callback != null) {
                mainHandler.post(() -> callback.onFail(-1));
            }
            return;
        }
        if (content instanceof MediaMessageContent && ((MediaMessageContent) content).d == null
                && ((MediaMessageContent) content).c != null && new java.io.File(((MediaMessageContent) content).c).exists()) {
            // media goes to the server first; its URL travels in the message
            MediaMessageContent media = (MediaMessageContent) content;
            uploadMediaFile(media.c, media.e == null ? 0 : media.e.getValue(), new UploadMediaCallback() {
                @Override
                public void onSuccess(String url) {
                    media.d = url;
                    store(message, callback);
                }

                @Override
                public void onFail(int errorCode) {
                    message.f = message.direction = MessageDirection.Send;
                    message.g = message.status = MessageStatus.Send_Failure;
                    if (callback != null) {
                        callback.onFail(errorCode);
                    }
                }

                @Override
                public void onProgress(long uploaded, long total) {
                }
            });
            return;
        }
        store(message, callback);
    }

    /** im/post (header access-token): the message {to, type, content, searchableContent, binaryContent, uid} for the other user. */
    private void post(String to, MessageContent content, long uid) {
        String token = this.token;
        if (serverHost == null || token == null) {
            return;
        }
        MessagePayload payload = content.encode();
        outbox.execute(() -> {
            try {
                JSONObject body = new JSONObject().put("to", to).put("type", content.getMessageContentType()).put("content", payload.content)
                        .put("searchableContent", payload.searchableContent).put("uid", uid);
                if (payload.binaryContent != null) {
                    body.put("binaryContent", android.util.Base64.encodeToString(payload.binaryContent, android.util.Base64.NO_WRAP));
                }
                HttpURLConnection c = (HttpURLConnection) new URL("http://" + serverHost + "/xtsdk/api/im/post").openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("access-token", token);
                c.setRequestProperty("Content-Type", "application/json");
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                try (java.io.OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                c.getInputStream().close();
            } catch (Exception e) {
                // not reachable: the message stays on this phone only
            }
        });
    }

    /** Keeps a sent message in its conversation and tells the callback. */
    private void store(Message message, SendMessageCallback callback) {
        MessageContent content = message.e;
        long now = System.currentTimeMillis();
        synchronized (this) {
            message.a = message.messageId = messageIds.incrementAndGet();
            if (message.c == null) {
                message.c = message.sender = userId;
            }
            message.f = message.direction = MessageDirection.Send;
            message.g = message.status = MessageStatus.Sent;
            message.i = message.serverTime = now;
            long uid = now * 1000 + message.a % 1000;
            if (content.getPersistFlag() != PersistFlag.Transparent) {
                messagesById.put(message.a, message);
                messagesByUid.put(uid, message);
                conversationInfo(message.b);
            }
            if (message.b.a == Conversation.ConversationType.Single && !message.b.b.equals(userId)) {
                post(message.b.b, content, uid);
            }
            if (callback != null) {
                long id = message.a;
                mainHandler.post(() -> {
                    callback.onPrepare(id, now);
                    callback.onSuccess(uid, now);
                });
            }
        }
    }

    /**
     * Up to count stored messages of a conversation, oldest first: those before (or, with before
     * false, after) the message with id fromIndex; fromIndex 0 counts from the newest (or the
     * oldest). A withUser other than null keeps only that sender's messages.
     */
    public synchronized List<Message> getMessages(Conversation conversation, long fromIndex, boolean before,
                                                  int count, String withUser) {
        List<Message> matching = new ArrayList<>();
        if (conversation == null) {
            return matching;
        }
        align(conversation);
        for (Message message : messagesById.values()) {
            if (conversation.equals(message.b)
                    && (withUser == null || withUser.equals(message.c))
                    && (fromIndex == 0 || (before ? message.a < fromIndex : message.a > fromIndex))) {
                matching.add(message);
            }
        }
        int size = matching.size();
        if (count >= 0 && size > count) {
            matching = before ? matching.subList(size - count, size) : matching.subList(0, count);
        }
        return new ArrayList<>(matching);
    }

    /** The message with this server uid, or null. */
    public synchronized Message getMessageByUid(long messageUid) {
        return messagesByUid.get(messageUid);
    }

    /** Replaces the content of a stored message. */
    public synchronized void updateMessage(long messageId, MessageContent content) {
        Message message = messagesById.get(messageId);
        if (message != null) {
            message.e = message.content = content;
        }
    }

    /** Marks a conversation read and tells the server when (im/read). Unread counts are not kept. */
    public synchronized void clearUnreadStatus(Conversation conversation) {
        conversationInfo(conversation);
        read(conversation, "POST");
    }

    /** When the others in a conversation last read it, by user id (im/read; empty without a server). */
    public Map<String, Long> getConversationRead(Conversation conversation) {
        Map<String, Long> reads = new LinkedHashMap<>();
        JSONObject reply = read(conversation, "GET");
        for (java.util.Iterator<String> it = reply == null ? Collections.<String>emptyIterator() : reply.keys(); it.hasNext(); ) {
            String uid = it.next();
            reads.put(uid, reply.optLong(uid));
        }
        return reads;
    }

    /** im/read?type=&target= (header access-token): POST marks it read now, GET answers the others' read times. */
    private JSONObject read(Conversation conversation, String method) {
        String token = this.token;
        if (serverHost == null || token == null || connectionStatus == STATUS_UNCONNECTED) {
            return null;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + serverHost + "/xtsdk/api/im/read?type="
                    + conversation.a.ordinal() + "&target=" + java.net.URLEncoder.encode(conversation.b, "UTF-8")).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("access-token", token);
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try (InputStream in = c.getInputStream()) {
                JSONObject reply = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
                return reply.has("rsCode") ? null : reply;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The entry of a conversation, made when the conversation is first named. */
    public synchronized ConversationInfo getConversation(Conversation conversation) {
        return conversationInfo(conversation);
    }

    /** Conversations of the given types on the given lines, newest first. */
    public synchronized List<ConversationInfo> getConversationList(List<Conversation.ConversationType> types, List<Integer> lines) {
        List<ConversationInfo> result = new ArrayList<>();
        for (ConversationInfo info : conversations.values()) {
            if ((types == null || types.contains(info.conversation.a)) && (lines == null || lines.contains(info.conversation.c))) {
                result.add(info);
            }
        }
        Collections.reverse(result);
        return result;
    }

    /**
     * The user with this id. A user the client has not met is known by the id alone, which then
     * also serves as name and display name.
     */
    public synchronized UserInfo getUserInfo(String userId, boolean refresh) {
        if (userId == null) {
            return null;
        }
        UserInfo info = users.get(userId);
        if (info == null) {
            info = new UserInfo();
            info.a = info.uid = userId;
            info.b = info.name = userId;
            info.displayName = userId;
            users.put(userId, info);
        }
        return info;
    }

    /** The user with this id as seen in a group: a copy whose d is the alias in the group, if any. */
    public synchronized UserInfo getUserInfo(String userId, String groupId, boolean refresh) {
        UserInfo user = getUserInfo(userId, refresh);
        if (user == null) {
            return null;
        }
        UserInfo inGroup = new UserInfo();
        inGroup.a = inGroup.uid = user.a;
        inGroup.b = inGroup.name = user.b;
        inGroup.displayName = user.displayName;
        inGroup.portrait = user.portrait;
        inGroup.mobile = user.mobile;
        inGroup.email = user.email;
        inGroup.extra = user.extra;
        Map<String, String> aliases = groupAliases.get(groupId);
        inGroup.groupAlias = aliases == null ? null : aliases.get(userId);
        return inGroup;
    }

    public String getUserDisplayName(UserInfo user) {
        if (user == null) {
            return "";
        }
        align(user);
        return user.displayName != null && !user.displayName.isEmpty() ? user.displayName : user.b;
    }

    /** The group with this id, or null if the client does not know it. */
    public GroupInfo getGroupInfo(String groupId, boolean refresh) {
        if (groupId != null && (refresh || !groups.containsKey(groupId))) {
            syncGroup(groupId);
        }
        synchronized (this) {
            return groupId == null ? null : groups.get(groupId);
        }
    }

    /** How a member is shown in a group: the alias in the group if set, else the display name. */
    public synchronized String getGroupMemberDisplayName(String groupId, String memberId) {
        Map<String, String> aliases = groupAliases.get(groupId);
        String alias = aliases == null ? null : aliases.get(memberId);
        return alias != null && !alias.isEmpty() ? alias : getUserDisplayName(getUserInfo(memberId, false));
    }

    /**
     * Sets this user's alias in a group they are in, then posts notify (if any) to the group on the
     * first line given. The callback runs on the main thread; it fails with -1 when the user is not
     * a member of a known group.
     */
    public void modifyGroupAlias(String groupId, String alias, List<Integer> lines, MessageContent notify,
                                 GeneralCallback callback) {
        boolean member;
        synchronized (this) {
            member = getGroupMember(groupId, userId) != null;
            if (member) {
                groupAliases.computeIfAbsent(groupId, k -> new LinkedHashMap<>()).put(userId, alias);
            }
        }
        if (member && notify != null) {
            Message message = new Message();
            message.b = new Conversation(Conversation.ConversationType.Group, groupId,
                    lines == null || lines.isEmpty() ? 0 : lines.get(0));
            message.e = notify;
            sendMessage(message, null);
        }
        if (callback != null) {
            mainHandler.post(() -> {
                if (member) {
                    callback.onSuccess();
                } else {
                    callback.onFail(-1);
                }
            });
        }
    }

    /**
     * One of the user's settings (scope, key). The real SDK syncs them from the server; there is
     * none here, so every setting reads as unset ("").
     */
    public String getUserSetting(int scope, String key) {
        return "";
    }

    /** One member of a group, or null if the user is not in it. */
    public GroupMember getGroupMember(String groupId, String memberId) {
        if (groupId != null && !groupMembers.containsKey(groupId)) {
            syncGroup(groupId);
        }
        return member(groupId, memberId);
    }

    private synchronized GroupMember member(String groupId, String memberId) {
        List<GroupMember> members = groupMembers.get(groupId);
        if (members != null) {
            for (GroupMember member : members) {
                if (member.b.equals(memberId)) {
                    return member;
                }
            }
        }
        return null;
    }

    /** The members of a group; empty when the group is not known. */
    public List<GroupMember> getGroupMembers(String groupId, boolean refresh) {
        if (groupId != null && (refresh || !groupMembers.containsKey(groupId))) {
            syncGroup(groupId);
        }
        synchronized (this) {
            List<GroupMember> members = groupMembers.get(groupId);
            return members == null ? new ArrayList<>() : new ArrayList<>(members);
        }
    }

    /**
     * Takes a group the server keeps (the xtsdk stand-in's im/group) into the client: its name,
     * owner, extra (a team's marker) and members with their roles. A group the server does not know (one made in this
     * process) stays as it is.
     */
    private void syncGroup(String groupId) {
        String token = this.token;
        if (serverHost == null || token == null || connectionStatus == STATUS_UNCONNECTED) {
            return;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + serverHost + "/xtsdk/api/im/group?id="
                    + java.net.URLEncoder.encode(groupId, "UTF-8")).openConnection();
            c.setRequestProperty("access-token", token);
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            JSONObject group = new JSONObject(body.toString("UTF-8"));
            if (group.has("rsCode")) {
                return;
            }
            synchronized (this) {
                GroupInfo info = groups.containsKey(groupId) ? groups.get(groupId) : new GroupInfo();
                info.a = info.target = groupId;
                info.b = info.name = group.getString("name");
                info.d = info.owner = group.getString("owner");
                info.g = info.extra = group.isNull("extra") ? null : group.getString("extra");
                List<GroupMember> members = new ArrayList<>();
                JSONArray list = group.getJSONArray("members");
                for (int i = 0; i < list.length(); i++) {
                    GroupMember member = new GroupMember();
                    member.groupId = groupId;
                    member.b = member.memberId = list.getJSONObject(i).getString("uid");
                    member.e = member.type = GroupMember.GroupMemberType.valueOf(list.getJSONObject(i).getString("type"));
                    members.add(member);
                }
                info.memberCount = members.size();
                groups.put(groupId, info);
                groupMembers.put(groupId, members);
            }
        } catch (Exception e) {
            // not reachable: the client keeps what it has
        }
    }

    /**
     * Uploads a media file to the server (the xtsdk stand-in's im/upload, with the token of the
     * connection) on a thread of its own; the callback gets its URL, or -1 when it fails, on the
     * main thread.
     */
    public void uploadMediaFile(String localPath, int mediaType, UploadMediaCallback callback) {
        String token = this.token;
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL("http://" + serverHost + "/xtsdk/api/im/upload?name="
                        + java.net.URLEncoder.encode(new java.io.File(localPath).getName(), "UTF-8") + "&type=" + mediaType).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("access-token", String.valueOf(token));
                try (java.io.OutputStream out = c.getOutputStream()) {
                    out.write(java.nio.file.Files.readAllBytes(new java.io.File(localPath).toPath()));
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = c.getInputStream()) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                }
                String url = new JSONObject(body.toString("UTF-8")).getString("url");
                if (callback != null) {
                    mainHandler.post(() -> callback.onSuccess(url));
                }
            } catch (Exception e) {
                if (callback != null) {
                    mainHandler.post(() -> callback.onFail(-1));
                }
            }
        }, "wfc-upload").start();
    }

    /**
     * Creates a group with this user as owner and the given members; a null id gets a new one.
     * The callback gets the group id on the main thread.
     */
    public void createGroup(String groupId, String name, String portrait, GroupInfo.GroupType type, String extra,
                            List<String> memberIds, String memberExtra, List<Integer> lines, MessageContent notify,
                            GeneralCallback2 callback) {
        String id;
        synchronized (this) {
            id = groupId != null ? groupId : "g" + System.currentTimeMillis() + messageIds.incrementAndGet();
            GroupInfo info = new GroupInfo();
            info.a = info.target = id;
            info.b = info.name = name;
            info.portrait = portrait;
            info.d = info.owner = userId;
            info.extra = info.g = extra;
            List<GroupMember> members = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            if (userId != null) {
                ids.add(userId);
            }
            if (memberIds != null) {
                for (String memberId : memberIds) {
                    if (memberId != null && !ids.contains(memberId)) {
                        ids.add(memberId);
                    }
                }
            }
            for (String memberId : ids) {
                GroupMember member = new GroupMember();
                member.groupId = id;
                member.b = member.memberId = memberId;
                member.e = member.type = memberId.equals(userId) ? GroupMember.GroupMemberType.Owner
                        : GroupMember.GroupMemberType.Normal;
                members.add(member);
            }
            info.memberCount = members.size();
            groups.put(id, info);
            groupMembers.put(id, members);
            conversationInfo(new Conversation(Conversation.ConversationType.Group, id, 0));
        }
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(id));
        }
    }

    private ConversationInfo conversationInfo(Conversation conversation) {
        if (conversation == null) {
            return null;
        }
        align(conversation);
        ConversationInfo info = conversations.remove(conversation);
        if (info == null) {
            info = new ConversationInfo();
            info.conversation = conversation;
        }
        conversations.put(conversation, info);
        return info;
    }

    private void setStatus(int status) {
        connectionStatus = status;
        for (OnConnectionStatusChangeListener listener : statusListeners) {
            mainHandler.post(() -> listener.onConnectionStatusChange(status));
        }
    }

    private void clearData() {
        messagesById.clear();
        messagesByUid.clear();
        conversations.clear();
        users.clear();
        groups.clear();
        groupMembers.clear();
        groupAliases.clear();
    }

    /** Fills the shrunk and the real spelling of each field from whichever the caller set. */
    private static void align(Message m) {
        if (m.a == 0) m.a = m.messageId;
        m.messageId = m.a;
        if (m.b == null) m.b = m.conversation;
        m.conversation = m.b;
        if (m.c == null) m.c = m.sender;
        m.sender = m.c;
        if (m.e == null) m.e = m.content;
        m.content = m.e;
        if (m.f == null) m.f = m.direction;
        m.direction = m.f;
        if (m.g == null) m.g = m.status;
        m.status = m.g;
        if (m.i == 0) m.i = m.serverTime;
        m.serverTime = m.i;
        if (m.b != null) align(m.b);
    }

    private static void align(Conversation c) {
        if (c.a == null) c.a = c.type;
        c.type = c.a;
        if (c.b == null) c.b = c.target;
        c.target = c.b;
        if (c.c == 0) c.c = c.line;
        c.line = c.c;
    }

    private static void align(UserInfo u) {
        if (u.a == null) u.a = u.uid;
        u.uid = u.a;
        if (u.b == null) u.b = u.name;
        u.name = u.b;
    }
}
