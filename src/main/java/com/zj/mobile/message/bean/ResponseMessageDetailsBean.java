/*
 * Models one page of messages pulled from the message server as plain Java properties. ItemsBean
 * is one message: its ids, sender and receiver, a numeric message_type tested by is2Person,
 * is2Group and isTemplateAppNotifice, a ContentBean payload and an Annex of extras. ContentBean
 * extends the IM SDK's IMCombineForwardMessage, so a combined forward's inherited fields sit
 * beside the text, media, recall and key fields of other content types. Group events keep their
 * body and user list as JSON text in ContentBean, and Body and User are the typed shapes for that
 * text. Annex links the reply, group-verify and announcement holders defined here with SDK types
 * for the @ list, emoji and calls.
 */
package com.zj.mobile.message.bean;

import android.text.TextUtils;
import com.privatia.imsdk.data.IMAudioVideoCallMessage;
import com.privatia.imsdk.data.IMCombineForwardMessage;
import com.privatia.imsdk.data.group.AtExtra;
import com.privatia.imsdk.data.group.EmojiExtra;
import java.util.List;

/**
 * One page of messages pulled from the message server: the page number and the messages, oldest first.
 */
public class ResponseMessageDetailsBean {
    private int page;
    /**
     * May be null or empty. With the oldest message first, the newest is at index size() - 1, so
     * check both cases before reading it.
     */
    private List<ItemsBean> items;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One message as the server sends it. content holds the payload of the content type, annex the extras (reply, @ list, emoji, group notice, ring ...).
     */
    public static class ItemsBean {
        /**
         * message_id, uuid and client_id are three separate ids; no method here maps one to
         * another.
         */
        private String message_id;
        private String uuid;
        private String client_id;
        private String conversation_id;
        /**
         * Separate from Annex.getName and getDisplayName; nothing in this class keeps them in
         * step.
         */
        private String sender;
        private String senderName;
        private String receiver;
        /**
         * The user the copy of the message belongs to (the current user for messages of this account).
         */
        private String member;
        private String target;
        private String content_type;
        /**
         * 1 one-to-one, 2 group, 100 system notice, 101 application notice.
         */
        private int message_type;
        /**
         * A raw int with no helper; its values are not interpreted in this class.
         */
        private int direction;
        /**
         * A long, so large timestamp values fit where an int would overflow.
         */
        private long create_time;
        private boolean deprecated;
        /**
         * Null until set; the type checks below read only message_type and work without it.
         */
        private ContentBean content;
        /**
         * Null until set, so read Annex values such as getDisplayName only after a null check.
         */
        private Annex annex;

        /**
         * A one-to-one chat message.
         */
        public boolean is2Person() {
            // Example: message_type 1 makes this true and both is2Group and isTemplateAppNotifice
            // false. A value of 100, a system notice, makes all three false, since no helper
            // covers it.
            return message_type == 1;
        }

        /**
         * A group chat message.
         */
        public boolean is2Group() {
            // True only for 2; at most one of the three type checks can hold for a given item,
            // because each compares against a different value.
            return message_type == 2;
        }

        /**
         * An application notice (message type 101, a template message of an application).
         */
        public boolean isTemplateAppNotifice() {
            // Compares with 101 only, so the system notice type 100 returns false here.
            return message_type == 101;
        }

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getConversation_id() {
            return conversation_id;
        }

        public void setConversation_id(String conversation_id) {
            this.conversation_id = conversation_id;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getMember() {
            return member;
        }

        public void setMember(String member) {
            this.member = member;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        /**
         * Raw value behind the three checks above; read it directly to detect 100, which has no
         * helper.
         */
        public int getMessage_type() {
            return message_type;
        }

        /**
         * Any value other than 1, 2 and 101 leaves every type helper false; 100 is the one other
         * value the field comment names.
         */
        public void setMessage_type(int message_type) {
            this.message_type = message_type;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        /**
         * Returned as stored; nothing in this class filters deprecated items out of the page's
         * items.
         */
        public boolean isDeprecated() {
            return deprecated;
        }

        public void setDeprecated(boolean deprecated) {
            this.deprecated = deprecated;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public Annex getAnnex() {
            return annex;
        }

        public void setAnnex(Annex annex) {
            this.annex = annex;
        }

        /**
         * Payload of a message; which fields are set depends on the content type. A combined forward carries its title, summary and bundled messages in the inherited fields.
         */
        public static class ContentBean extends IMCombineForwardMessage {
            // A link card's fields (IMLinkMessage), kept so that LinkHandler's copy of the content still opens the link.
            public String link, icon, linkName, mainIconOssUrl, bottomIconOssUrl;
            /**
             * Independent of body; neither getter falls back to the other when a value is empty.
             */
            private String text;
            /**
             * JSON text of the template or group event body.
             */
            private String body;
            /**
             * JSON array of the users a group event concerns.
             */
            private String user;
            /**
             * Separate from ItemsBean.conversation_id; nothing here keeps the two equal, so a
             * caller must choose which one it reads.
             */
            private String conversation_id;
            private String url;
            private String thumbnail_url;
            /**
             * Width and height are strings; parse both, allowing for null, before sizing a
             * thumbnail.
             */
            private String thumbnail_width;
            private String thumbnail_height;
            private String filename;
            private String mime_type;
            private String hash;
            /**
             * Kept as text like duration; parse it before any arithmetic, and allow for null when
             * the content has no file.
             */
            private String size;
            private String duration;
            /**
             * recall_id and recall_uuid are independent strings; either may be null without the
             * other being checked.
             */
            private String recall_id;
            private String recall_uuid;
            private String audioMessageId;
            /**
             * An int, so an unset status reads as 0.
             */
            private int audioStatus;
            private String groupATAddress;
            private String client;
            /**
             * sm2SecretId, sm4SecretKey and sm4SecretIv are only held and returned here; this
             * class does no encryption or decryption with them.
             */
            private String sm2SecretId;
            private String sm4SecretKey;
            private String sm4SecretIv;

            /**
             * Title of a link, email or combined-forward message (the inherited title field).
             */
            public String getTitle() {
                // No setter is declared here: title lives in IMCombineForwardMessage and is read
                // straight from that inherited field.
                return title;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            /**
             * Raw JSON text; a caller parses it (for a group event, into Body) before reading
             * fields. It is null when unset.
             */
            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            /**
             * A JSON array held as text, to be parsed into User entries before use; null when
             * unset.
             */
            public String getUser() {
                return user;
            }

            public void setUser(String user) {
                this.user = user;
            }

            public String getConversation_id() {
                return conversation_id;
            }

            public void setConversation_id(String conversation_id) {
                this.conversation_id = conversation_id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getThumbnail_url() {
                return thumbnail_url;
            }

            public void setThumbnail_url(String thumbnail_url) {
                this.thumbnail_url = thumbnail_url;
            }

            public String getThumbnail_width() {
                return thumbnail_width;
            }

            public void setThumbnail_width(String thumbnail_width) {
                this.thumbnail_width = thumbnail_width;
            }

            public String getThumbnail_height() {
                return thumbnail_height;
            }

            public void setThumbnail_height(String thumbnail_height) {
                this.thumbnail_height = thumbnail_height;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getMime_type() {
                return mime_type;
            }

            public void setMime_type(String mime_type) {
                this.mime_type = mime_type;
            }

            public String getHash() {
                return hash;
            }

            public void setHash(String hash) {
                this.hash = hash;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getRecall_id() {
                return recall_id;
            }

            public void setRecall_id(String recall_id) {
                this.recall_id = recall_id;
            }

            public String getRecall_uuid() {
                return recall_uuid;
            }

            public void setRecall_uuid(String recall_uuid) {
                this.recall_uuid = recall_uuid;
            }

            public String getAudioMessageId() {
                return audioMessageId;
            }

            public void setAudioMessageId(String audioMessageId) {
                this.audioMessageId = audioMessageId;
            }

            public int getAudioStatus() {
                return audioStatus;
            }

            public void setAudioStatus(int audioStatus) {
                this.audioStatus = audioStatus;
            }

            public String getGroupATAddress() {
                return groupATAddress;
            }

            public void setGroupATAddress(String groupATAddress) {
                this.groupATAddress = groupATAddress;
            }

            public String getClient() {
                return client;
            }

            public void setClient(String client) {
                this.client = client;
            }

            public String getSm2SecretId() {
                return sm2SecretId;
            }

            public void setSm2SecretId(String sm2SecretId) {
                this.sm2SecretId = sm2SecretId;
            }

            public String getSm4SecretKey() {
                return sm4SecretKey;
            }

            public void setSm4SecretKey(String sm4SecretKey) {
                this.sm4SecretKey = sm4SecretKey;
            }

            public String getSm4SecretIv() {
                return sm4SecretIv;
            }

            public void setSm4SecretIv(String sm4SecretIv) {
                this.sm4SecretIv = sm4SecretIv;
            }

        }

        /**
         * Body of a group event (invite, kick, rename, admin change, no-disturb setting).
         */
        public static class Body {
            /**
             * Plain holder; the class does no parsing of ContentBean's body text itself.
             */
            private String groupUri;
            private String conversationId;
            private String subject;
            private String admin;
            /**
             * An int, while conversationNum beside it is a string: a missing count reads as 0, but
             * a missing conversationNum reads as null.
             */
            private int userCount;
            private String conversationNum;
            /**
             * disturbType and flag are raw strings that this class does not interpret.
             */
            private String disturbType;
            private String flag;

            public String getGroupUri() {
                return groupUri;
            }

            public void setGroupUri(String groupUri) {
                this.groupUri = groupUri;
            }

            public String getConversationId() {
                return conversationId;
            }

            public void setConversationId(String conversationId) {
                this.conversationId = conversationId;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getAdmin() {
                return admin;
            }

            public void setAdmin(String admin) {
                this.admin = admin;
            }

            public int getUserCount() {
                return userCount;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }

            public String getConversationNum() {
                return conversationNum;
            }

            public void setConversationNum(String conversationNum) {
                this.conversationNum = conversationNum;
            }

            public String getDisturbType() {
                return disturbType;
            }

            public void setDisturbType(String disturbType) {
                this.disturbType = disturbType;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

        }

        /**
         * A user named by a group event.
         */
        public static class User {
            /**
             * Plain holder with no logic; every value, role included, is a string.
             */
            private String userUri;
            private String displayName;
            private String role;
            /**
             * referby and referbyNickname are separate strings; the nickname is not looked up from
             * referby here.
             */
            private String referby;
            private String referbyNickname;

            public String getUserUri() {
                return userUri;
            }

            public void setUserUri(String userUri) {
                this.userUri = userUri;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getReferby() {
                return referby;
            }

            public void setReferby(String referby) {
                this.referby = referby;
            }

            public String getReferbyNickname() {
                return referbyNickname;
            }

            public void setReferbyNickname(String referbyNickname) {
                this.referbyNickname = referbyNickname;
            }

        }

    }

    /**
     * Extras sent with a message.
     */
    public static class Annex {
        /**
         * Sender's name.
         */
        private String name;
        /**
         * Sender's avatar.
         */
        private String avater;
        /**
         * Sender's nickname in the group.
         */
        private String nickName;
        /**
         * Group name.
         */
        private String gName;
        private String avatarFrame;
        /**
         * An int, so an unset count reads as 0 rather than null.
         */
        private int replyNum;
        /**
         * Null until set; it holds the quoted message's ids, name and content as ReplyMessage
         * defines them.
         */
        private ReplyMessage replyMessage;
        /**
         * SDK AtExtra entries for the @ list; null until set, so callers check before iterating.
         */
        private List<AtExtra> extraList;
        /**
         * Plain strings; null until set, which is not the same as an empty list.
         */
        private List<String> receiveList;
        private EmojiExtra emojiExtra;
        private AnnouncementMessage announcementMessage;
        /**
         * Null until set, so check it before calling getInviteType.
         */
        private GroupVerify groupVerify;
        /**
         * Held as the IM SDK's own call-message type, so its fields follow that class, not this
         * one.
         */
        private IMAudioVideoCallMessage avCallMessage;
        /**
         * The uppercase name carries into the accessors as getQRCode and setQRCode.
         */
        private String QRCode;
        private String refMessageId;
        /**
         * Comma-separated ids of messages a read report covers.
         */
        private String reportReadMsgId;
        private int readTotal;
        private String ringName;
        /**
         * The accessors are isRing() and setRing(); ringName is a separate string, and neither
         * value is derived from the other.
         */
        private boolean isRing;
        /**
         * A string, not a boolean, so test its value as text.
         */
        private String redPoint;
        /**
         * Id of the message an update message changes.
         */
        private String updateId;
        /**
         * Kind of update: subFastNoticeFeedbackResult or subMsgRing.
         */
        private String funType;
        /**
         * Stored as a plain string, with no check against funType or updateId.
         */
        private String updateContent;
        /**
         * A string even though it names a count; parse it before arithmetic.
         */
        private String feedbackCount;
        /**
         * 1 when the current user has liked the group notice.
         */
        private int thumbUp;
        /**
         * Held apart from thumbUp: setThumbUp does not touch this count, and setThumbUpCount does
         * not touch thumbUp.
         */
        private int thumbUpCount;
        /**
         * The notificaition fields keep that spelling in both fields and accessors; id, body,
         * group members and others are strings, and the forward flag is a boolean.
         */
        private String notificaitionId;
        private String notificaitionBody;
        private String notificaitionGroupMembers;
        private String notificaitionOthers;
        /**
         * A primitive boolean, so an unset flag reads as false.
         */
        private boolean notificaitionForwardFlag;

        /**
         * Name to show for the sender: the group nickname when there is one, else the name.
         */
        public String getDisplayName() {
            // TextUtils.isEmpty treats null and "" alike, so an empty nickname also falls back to
            // name. Example: nickName "" with name "Sam" gives "Sam", and nickName "Lead" gives
            // "Lead". When nickName is empty and name is null, the result is null.
            return TextUtils.isEmpty(nickName) ? name : nickName;
        }

        /**
         * The sender's avatar, never null.
         */
        public String getAvailableAvater() {
            // Only null is replaced, by the empty string; any other value, blank or not, is
            // returned unchanged, unlike getAvater, which may return null.
            return avater == null ? "" : avater;
        }

        /**
         * getgName and getGName both return gName; either spelling reads the same field, and only
         * setGName writes it.
         */
        public String getgName() {
            return gName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvater() {
            return avater;
        }

        public void setAvater(String avater) {
            this.avater = avater;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getGName() {
            return gName;
        }

        public void setGName(String gName) {
            this.gName = gName;
        }

        public String getAvatarFrame() {
            return avatarFrame;
        }

        public void setAvatarFrame(String avatarFrame) {
            this.avatarFrame = avatarFrame;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public ReplyMessage getReplyMessage() {
            return replyMessage;
        }

        public void setReplyMessage(ReplyMessage replyMessage) {
            this.replyMessage = replyMessage;
        }

        public List<AtExtra> getExtraList() {
            return extraList;
        }

        public void setExtraList(List<AtExtra> extraList) {
            this.extraList = extraList;
        }

        public List<String> getReceiveList() {
            return receiveList;
        }

        public void setReceiveList(List<String> receiveList) {
            this.receiveList = receiveList;
        }

        public EmojiExtra getEmojiExtra() {
            return emojiExtra;
        }

        public void setEmojiExtra(EmojiExtra emojiExtra) {
            this.emojiExtra = emojiExtra;
        }

        public AnnouncementMessage getAnnouncementMessage() {
            return announcementMessage;
        }

        public void setAnnouncementMessage(AnnouncementMessage announcementMessage) {
            this.announcementMessage = announcementMessage;
        }

        public GroupVerify getGroupVerify() {
            return groupVerify;
        }

        public void setGroupVerify(GroupVerify groupVerify) {
            this.groupVerify = groupVerify;
        }

        public IMAudioVideoCallMessage getAvCallMessage() {
            return avCallMessage;
        }

        public void setAvCallMessage(IMAudioVideoCallMessage avCallMessage) {
            this.avCallMessage = avCallMessage;
        }

        public String getQRCode() {
            return QRCode;
        }

        public void setQRCode(String QRCode) {
            this.QRCode = QRCode;
        }

        public String getRefMessageId() {
            return refMessageId;
        }

        public void setRefMessageId(String refMessageId) {
            this.refMessageId = refMessageId;
        }

        public String getReportReadMsgId() {
            return reportReadMsgId;
        }

        public void setReportReadMsgId(String reportReadMsgId) {
            this.reportReadMsgId = reportReadMsgId;
        }

        public int getReadTotal() {
            return readTotal;
        }

        public void setReadTotal(int readTotal) {
            this.readTotal = readTotal;
        }

        public String getRingName() {
            return ringName;
        }

        public void setRingName(String ringName) {
            this.ringName = ringName;
        }

        public boolean isRing() {
            return isRing;
        }

        public void setRing(boolean isRing) {
            this.isRing = isRing;
        }

        public String getRedPoint() {
            return redPoint;
        }

        public void setRedPoint(String redPoint) {
            this.redPoint = redPoint;
        }

        public String getUpdateId() {
            return updateId;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        public String getFunType() {
            return funType;
        }

        public void setFunType(String funType) {
            this.funType = funType;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        public String getFeedbackCount() {
            return feedbackCount;
        }

        public void setFeedbackCount(String feedbackCount) {
            this.feedbackCount = feedbackCount;
        }

        public int getThumbUp() {
            return thumbUp;
        }

        public void setThumbUp(int thumbUp) {
            this.thumbUp = thumbUp;
        }

        public int getThumbUpCount() {
            return thumbUpCount;
        }

        public void setThumbUpCount(int thumbUpCount) {
            this.thumbUpCount = thumbUpCount;
        }

        public String getNotificaitionId() {
            return notificaitionId;
        }

        public void setNotificaitionId(String notificaitionId) {
            this.notificaitionId = notificaitionId;
        }

        public String getNotificaitionBody() {
            return notificaitionBody;
        }

        public void setNotificaitionBody(String notificaitionBody) {
            this.notificaitionBody = notificaitionBody;
        }

        public String getNotificaitionGroupMembers() {
            return notificaitionGroupMembers;
        }

        public void setNotificaitionGroupMembers(String notificaitionGroupMembers) {
            this.notificaitionGroupMembers = notificaitionGroupMembers;
        }

        public String getNotificaitionOthers() {
            return notificaitionOthers;
        }

        public void setNotificaitionOthers(String notificaitionOthers) {
            this.notificaitionOthers = notificaitionOthers;
        }

        public boolean isNotificaitionForwardFlag() {
            return notificaitionForwardFlag;
        }

        public void setNotificaitionForwardFlag(boolean notificaitionForwardFlag) {
            this.notificaitionForwardFlag = notificaitionForwardFlag;
        }

    }

    /**
     * The message a reply quotes.
     */
    public static class ReplyMessage {
        /**
         * rootId and parentId are held as separate strings; nothing here requires them to differ
         * or to be set together.
         */
        private String rootId;
        private String parentId;
        private String parentName;
        private String parentContent;

        public String getRootId() {
            return rootId;
        }

        public void setRootId(String rootId) {
            this.rootId = rootId;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public String getParentContent() {
            return parentContent;
        }

        public void setParentContent(String parentContent) {
            this.parentContent = parentContent;
        }

    }

    /**
     * A request to join a group that needs the owner's approval.
     */
    public static class GroupVerify {
        /**
         * 1 someone asks to join, 0 the owner refused.
         */
        private int inviteType;
        private String inviteer;
        private String groupOwner;
        private String groupName;
        private String groupId;

        /**
         * Only 1 and 0 have a stated meaning. An unset field also reads as 0, so from this value
         * alone it cannot be told apart from a refusal.
         */
        public int getInviteType() {
            return inviteType;
        }

        public void setInviteType(int inviteType) {
            this.inviteType = inviteType;
        }

        public String getInviteer() {
            return inviteer;
        }

        public void setInviteer(String inviteer) {
            this.inviteer = inviteer;
        }

        public String getGroupOwner() {
            return groupOwner;
        }

        public void setGroupOwner(String groupOwner) {
            this.groupOwner = groupOwner;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

    }

    /**
     * A group announcement sent as a message.
     */
    public static class AnnouncementMessage {
        /**
         * A long, while the content is a string; an unset id reads as 0.
         */
        private long annountcementId;
        private String annountcementContent;

        public long getAnnountcementId() {
            return annountcementId;
        }

        public void setAnnountcementId(long annountcementId) {
            this.annountcementId = annountcementId;
        }

        public String getAnnountcementContent() {
            return annountcementContent;
        }

        public void setAnnountcementContent(String annountcementContent) {
            this.annountcementContent = annountcementContent;
        }

    }

}
