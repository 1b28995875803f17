/*
 * Holds one chat message as a mutable record: its ids, routing, text, file and upload/download
 * progress, audio playback state, reply and mention data, and key fields, with a getter and setter
 * for each. Most String getters give "" where the field is null, while getSender, getSenderName
 * and getContent_type return the raw value. Several methods derive their answers from the
 * content_type string: getMergeType maps it to a short kind, and getItemType and getForwardType
 * build on that kind. getItemType also reads the current user's phone through InjectionWrapper,
 * and isBurnMessageRead reads BurnMessageManager's countdown map, so those two answers depend on
 * state held outside the object. Equality and hashing use only the three id fields.
 */
package com.zj.mobile.message.database.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.utils.BurnMessageManager;

import java.io.File;
import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Objects;

public class MessageDetail implements MultiItemEntity, Serializable {
    /**
     * Type decisions in this class's methods compare the content_type string, not these int codes,
     * so setting one of these codes changes nothing that getItemType, getMergeType or
     * getForwardType return.
     */
    public static final int CONTENT_TYPE_TEXT = 1;
    public static final int CONTENT_TYPE_IMG = 2;
    public static final int CONTENT_TYPE_VIDEO = 3;
    public static final int CONTENT_TYPE_FILE = 4;
    public static final int CONTENT_TYPE_AUDIO = 7;
    public static final int MESSAGE_DETAIL_STYLE_SYSTEM = 3;
    /**
     * Values for messageStatus. The field itself starts at 0, which matches none of these until a
     * setter or loader assigns one.
     */
    public static final int MESSAGE_STATUS_SEND_SUCCESS = 1;
    public static final int MESSAGE_STATUS_SEND_SENDING = 2;
    public static final int MESSAGE_STATUS_SEND_FAILED = 3;
    public static final int MESSAGE_CHAT_TYPE_SELF_SEND = 2;
    /**
     * Values for direction. The field defaults to MESSAGE_DIRECTION_TO unless the long constructor
     * or setDirection sets it.
     */
    public static final int MESSAGE_DIRECTION_TO = 0;
    public static final int MESSAGE_DIRECTION_RECEIVE = 1;

    /**
     * getItemType uses MINE and NOT_MINE as sign multipliers on a merge-type hash, so an own
     * message and a received message of the same kind get view types of equal size and opposite
     * sign. OTHER (0) is returned for chat types other than person or group.
     */
    public static final int NOT_MINE = -1;
    public static final int MINE = 1;
    public static final int OTHER = 0;

    /**
     * Values for fileStatus. A new instance starts at FILE_STATUS_INIT through the field
     * initializer.
     */
    public static final int FILE_STATUS_INIT = 0;
    public static final int FILE_STATUS_DOWNLOAD_SUCCESS = 1;
    public static final int FILE_STATUS_DOWNLOADING = 2;
    public static final int FILE_STATUS_DOWNLOAD_FAILED = 3;
    public static final int FILE_STATUS_EXPIRED = 4;

    /**
     * Values for uploadStatus, which starts at UPLOAD_STATUS_INIT. Progress for upload and
     * download is kept separately in uploadProgress and downloadProgress, both starting at 0.
     */
    public static final int UPLOAD_STATUS_INIT = 0;
    public static final int UPLOAD_STATUS_SUCCESS = 1;
    public static final int UPLOAD_STATUS_SENDING = 2;
    public static final int UPLOAD_STATUS_FAILED = 3;

    /**
     * getItemType compares these against messageChatType, not messageType. Any other chat type
     * value makes it return OTHER.
     */
    public static final int MESSAGE_TYPE_TO_PERSON = 1;
    public static final int MESSAGE_TYPE_TO_GROUP = 2;

    /**
     * getItemType returns CUSTOM_TIP for content_type "template/custom_tip" before it checks the
     * sender or the chat type.
     */
    public static final int CUSTOM_TIP = 1;
    /**
     * Values for at_flag. The field starts at AT_NONE.
     */
    public static final int AT_NONE = 0;
    public static final int AT_ME = 1;
    public static final int AT_ALL = 2;

    /**
     * localUUID, messageID and uuid are the only fields that equals and hashCode read. Two
     * instances that differ only in content, status or progress still count as equal.
     */
    private String localUUID;
    private String messageID;
    private String userID;
    private String refMessageId;
    private String receiver;
    private String conversation_id;
    private String sender;
    private String messageContent;
    /**
     * Stays 0 on the no-arg constructor. The long constructor unboxes its Long argument into this
     * field.
     */
    private long messageSendTime = 0;
    private long messageRevertTime = 0;
    private int messageType;
    private String localFilePath;
    private String localThumbnailFilePath;
    private boolean showRightConvert = false;
    private String senderName;
    private String avatarImg;
    /**
     * Starts at 1, so a freshly built instance counts as unread until setUnread changes it.
     * toString prints this field under the label isRead.
     */
    private int unread = 1;
    private int readTotal;
    private int messageStatus;

    private int messageChatType;

    private String client_id;
    private String content_type;

    private int direction = MESSAGE_DIRECTION_TO;
    private String at_extra;
    private String audioText;
    private int isAudioTextShow;
    private int audioStatus;
    private int playPosition;
    private int at_flag = AT_NONE;
    private String emoji_extra;
    private String template_query;
    private String extra;
    private String replyContent;
    private String receivedList;
    private int replyNum;

    private String lzjmFile;
    private int uploadStatus = UPLOAD_STATUS_INIT;
    private int uploadProgress = 0;
    private int downloadProgress = 0;
    private int fileStatus = FILE_STATUS_INIT;


    private int call_type;
    private int call_status;

    /**
     * Overwritten on every call of getMergeType, which is the only place that writes it. Its value
     * is just the result of the most recent call.
     */
    private String merge_type;

    //uuid
    private String uuid;
    private String thumbnail_url;
    //hash
    private String hash;
    private long size;
    private String filename;
    private String mime_type;
    private String url;
    private long duration;

    private int width;

    private int height;

    /**
     * toString prints these three as "***" when they are set and as null when they are not.
     */
    private String sm2SecretId;
    private String sm4SecretKey;
    private String sm4SecretIv;
    private int uploadHttpId;
    private String announcementMessage;
    private String groupNotify;
    private String groupNotifyId;

    private String avatarFrame;
    private String ringName;
    private int isRing;

    private String QRCode;

    /**
     * sendTime is a boxed Long and is unboxed on assignment, so passing null throws
     * NullPointerException. revertTime is stored in messageRevertTime.
     */
    public MessageDetail(String localUUID, String userID, String receiver, String sender, String senderName, String messageContent, Long sendTime, int messageType, String localFilePath, String avatarImg, long revertTime, int messageChatType, String conversation_id, String localThumbnailFilePath, long duration, String content_type, int direction, String extra, String lzjmFile) {
        this.localUUID = localUUID;
        this.userID = userID;
        this.receiver = receiver;
        this.sender = sender;
        this.senderName = senderName;
        this.messageContent = messageContent;
        this.messageSendTime = sendTime;
        this.messageRevertTime = revertTime;
        this.messageType = messageType;
        this.localFilePath = localFilePath;
        this.avatarImg = avatarImg;
        this.messageChatType = messageChatType;
        this.conversation_id = conversation_id;
        this.localThumbnailFilePath = localThumbnailFilePath;
        this.duration = duration;
        this.content_type = content_type;
        this.direction = direction;
        this.extra = extra;
        this.lzjmFile = lzjmFile;
    }

    public MessageDetail() {
    }

    /**
     * Lists most fields in one line for logging. Fields such as refMessageId, audio state,
     * progress and file status are left out, and the three key fields are masked rather than
     * printed.
     */
    @Override
    public String toString() {
        return "{" +
                "localUUID='" + localUUID + '\'' +
                ", userID='" + userID + "', " +
                "receiver='" + receiver + "', " +
                "sender='" + sender + "', " +
                "senderName='" + senderName + "', " +
                "messageID='" + messageID + "', " +
                "messageContent='" + messageContent + "', " +
                "messageSendTime=" + messageSendTime + ", " +
                "messageType=" + messageType + ", " +
                "localFilePath='" + localFilePath + "', " +
                "avatarImg='" + avatarImg + "', " +
                "isRead=" + unread + ", " +
                "readTotal=" + readTotal + ", " +
                "messageStatus=" + messageStatus + ", " +
                "client_id='" + client_id + "', " +
                "content_type=" + content_type + ", " +
                "conversation_id='" + conversation_id + "', " +
                "direction=" + direction + ", " +
                "uuid='" + uuid + "', " +
                "thumbnail_url='" + thumbnail_url + "', " +
                "hash='" + hash + "', " +
                "size=" + size + ", " +
                "filename='" + filename + "', " +
                "mime_type='" + mime_type + "', " +
                "url='" + url + "', " +
                "localThumbnailFilePath='" + localThumbnailFilePath + "', " +
                "messageChatType=" + messageChatType + "', " +
                "duration=" + duration + "' " +
                "extra=" + extra + "' " +
                "at_extra=" + at_extra + " sm2SecretId=" + (sm2SecretId == null ? null : "***") + " sm4SecretKey=" + (sm4SecretKey == null ? null : "***") +
                " sm4SecretIv=" + (sm4SecretIv == null ? null : "***") + "}";
    }

    public String getRefMessageId() {
        return refMessageId;
    }

    public void setRefMessageId(String refMessageId) {
        this.refMessageId = refMessageId;
    }

    public long getMessageRevertTime() {
        return messageRevertTime;
    }

    public void setMessageRevertTime(long messageRevertTime) {
        this.messageRevertTime = messageRevertTime;
    }

    public String getAudioText() {
        return audioText;
    }

    public void setAudioText(String audioText) {
        this.audioText = audioText;
    }

    public int getAudioStatus() {
        return audioStatus;
    }

    public void setAudioStatus(int audioStatus) {
        this.audioStatus = audioStatus;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int isAudioTextShow() {
        return isAudioTextShow;
    }

    public void setAudioTextShow(int audioTextShow) {
        isAudioTextShow = audioTextShow;
    }

    public boolean isShowRightConvert() {
        return showRightConvert;
    }

    public void setShowRightConvert(boolean showRightConvert) {
        this.showRightConvert = showRightConvert;
    }

    public String getLzjmFile() {
        return lzjmFile;
    }

    public void setLzjmFile(String lzjmFile) {
        this.lzjmFile = lzjmFile;
    }

    public int getAt_flag() {
        return at_flag;
    }

    public void setAt_flag(int at_flag) {
        this.at_flag = at_flag;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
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

    public int getUploadHttpId() {
        return uploadHttpId;
    }

    public void setUploadHttpId(int uploadHttpId) {
        this.uploadHttpId = uploadHttpId;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public String getTemplate_query() {
        return template_query;
    }

    public void setTemplate_query(String template_query) {
        this.template_query = template_query;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReceivedList() {
        return receivedList;
    }

    public void setReceivedList(String receivedList) {
        this.receivedList = receivedList;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public String getAt_extra() {
        return at_extra;
    }

    public void setAt_extra(String at_extra) {
        this.at_extra = at_extra;
    }

    public String getEmoji_extra() {
        return emoji_extra;
    }

    public void setEmoji_extra(String emoji_extra) {
        this.emoji_extra = emoji_extra;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Returns "" in place of null, as most String getters here do. Callers can compare the result
     * without a null check, but "" and a real empty id cannot be told apart.
     */
    public String getUserID() {
        return userID == null ? "" : userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Unlike getUserID, this returns the raw field, which may be null. getItemType compares it
     * with the current user's phone.
     */
    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver == null ? "" : receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMessageID() {
        return messageID == null ? "" : messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getLocalUUID() {
        return localUUID == null ? "" : localUUID;
    }

    public void setLocalUUID(String localUUID) {
        this.localUUID = localUUID;
    }

    public String getMessageContent() {
        return messageContent == null ? "" : messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public long getMessageSendTime() {
        return messageSendTime;
    }

    public void setMessageSendTime(long messageSendTime) {
        this.messageSendTime = messageSendTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getLocalFilePath() {
        return localFilePath == null ? "" : localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public int getCall_type() {
        return call_type;
    }

    public void setCall_type(int call_type) {
        this.call_type = call_type;
    }

    public int getCall_status() {
        return call_status;
    }

    public void setCall_status(int call_status) {
        this.call_status = call_status;
    }

    public String getAvatarImg() {
        return avatarImg == null ? "" : avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public int getUnread() {
        return unread;
    }

    /**
     * The parameter is stored unchanged into unread. With the field's starting value of 1, passing
     * 0 is how an instance stops reading as unread.
     */
    public void setUnread(int isRead) {
        this.unread = isRead;
    }

    public int getReadTotal() {
        return readTotal;
    }

    public void setReadTotal(int readTotal) {
        this.readTotal = readTotal;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getClient_id() {
        return client_id == null ? "" : client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    /**
     * Returns the raw value, which may be null. getMergeType, isLzjmType, getItemType,
     * getForwardType, getForwardMessageContent and isBurnMessage all call equals on this field
     * directly, so each of them throws NullPointerException while it is null.
     */
    public String getContent_type() {
        return content_type;
    }

    /**
     * Maps the four "template/helper/..." types to short kinds and passes any other value through
     * unchanged. For example, "template/helper/img" gives "image", and "template/push/burnt" comes
     * back as itself. The result feeds the view type in getItemType and the fallback in
     * getForwardType.
     */
    public String getMergeType() {
        if (content_type.equals("template/helper/file")) {
            merge_type = "file";
        } else if (content_type.equals("template/helper/video")) {
            merge_type = "video";
        } else if (content_type.equals("template/helper/img")) {
            merge_type = "image";
        } else if (content_type.equals("template/helper/text")) {
            merge_type = "text";
        } else {
            merge_type = content_type;
        }
        return merge_type;
    }

    /**
     * Matches exactly the three types that getForwardType and getForwardMessageContent handle as
     * special cases. The comparison is case-sensitive.
     */
    public boolean isLzjmType() {
        return content_type.equals("template/lzjm/document")
                || content_type.equals("template/lzjm/picture")
                || content_type.equals("template/lzjm/vmedia");
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getConversation_id() {
        return conversation_id == null ? "" : conversation_id;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getThumbnail_url() {
        return thumbnail_url == null ? "" : thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getHash() {
        return hash == null ? "" : hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * The stored name is URL-decoded once per call and the result is returned; the stored value
     * is not changed. A '+' becomes a space. If decoding throws, the stored value is returned
     * undecoded. A null name gives "" and is never stored.
     */
    public String getFilename() {
        if (filename == null) {
            return "";
        }

        try {
            return URLDecoder.decode(filename, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getMime_type() {
        return mime_type == null ? "" : mime_type;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalThumbnailFilePath() {
        return localThumbnailFilePath == null ? "" : localThumbnailFilePath;
    }

    public void setLocalThumbnailFilePath(String localThumbnailFilePath) {
        this.localThumbnailFilePath = localThumbnailFilePath;
    }

    public int getMessageChatType() {
        return messageChatType;
    }

    public void setMessageChatType(int messageChatType) {
        this.messageChatType = messageChatType;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getAnnouncementMessage() {
        return announcementMessage == null ? "" : announcementMessage;
    }

    public void setAnnouncementMessage(String announcementMessage) {
        this.announcementMessage = announcementMessage;
    }

    public String getGroupNotify() {
        return groupNotify == null ? "" : groupNotify;
    }

    public void setGroupNotify(String groupNotify) {
        this.groupNotify = groupNotify;
    }

    public String getGroupNotifyId() {
        return groupNotifyId == null ? "" : groupNotifyId;
    }

    public void setGroupNotifyId(String groupNotifyId) {
        this.groupNotifyId = groupNotifyId;
    }

    public String getRingName() {
        return ringName == null ? "" : ringName;
    }

    public void setRingName(String ringName) {
        this.ringName = ringName;
    }

    public int getIsRing() {
        return isRing;
    }

    public void setIsRing(int isRing) {
        this.isRing = isRing;
    }

    public String getAvatarFrame() {
        return avatarFrame == null ? "" : avatarFrame;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    /**
     * Any stored value below 1, such as 0 or -5, is reported as 1, and the field itself keeps the
     * stored value. A stored 15 returns 15. Both later returns give the same value whatever the
     * content type.
     */
    public long getDuration() {
        if (this.duration < 1) {
            return 1;
        }
        if (TextUtils.equals(this.content_type, "video")) {
            return this.duration;
        }
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Compares the raw fields, not the getters, so a null id and an empty-string id count as
     * different here even though both getters return "". Two instances are equal only when all
     * three ids match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageDetail that = (MessageDetail) o;
        return Objects.equals(messageID, that.messageID) && Objects.equals(localUUID, that.localUUID) && Objects.equals(uuid, that.uuid);
    }

    /**
     * Uses the same three fields as equals. Changing messageID, localUUID or uuid while an
     * instance sits in a HashSet or HashMap key leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(messageID, localUUID, uuid);
    }

    /**
     * The adapter library calls this to pick a row layout. Rows with the same merge kind and the
     * same owner share a view type.
     */
    @Override
    public int getItemType() {
        if (content_type.equals("template/custom_tip")) {
            return CUSTOM_TIP;
        } else {
            // TextUtils.equals treats two nulls as equal. So if both the current user's phone and
            // the sender are null, the message counts as mine.
            boolean isMine = TextUtils.equals(InjectionWrapper.getTempInjection().myIMPhone(), getSender());
            // Worked example for a "text" message: "text".hashCode() is 3556653, so an own message
            // gets 3556653 and a received one gets -3556653. "template/helper/text" maps to "text"
            // and so gets the same values.
            if (getMessageChatType() == MESSAGE_TYPE_TO_PERSON || getMessageChatType() == MESSAGE_TYPE_TO_GROUP) {
                // sign tells own from received messages, magnitude comes from the merge type
                return (isMine ? MINE : NOT_MINE) * Math.abs(getMergeType().hashCode());
            }
            return OTHER;
        }
    }

    /**
     * Chooses the short kind used when forwarding. The three lzjm types map to the same names that
     * getMergeType uses for helper types, and every other type falls through to getMergeType.
     */
    public String getForwardType() {
        // This comparison ignores case, unlike every other content_type comparison in the class.
        // "Template/Application/At" also gives "text".
        if (content_type.equalsIgnoreCase("template/application/at")) {
            return "text";
        } else if (content_type.equals("template/lzjm/document")) {
            return "file";
        } else if (content_type.equals("template/lzjm/picture")) {
            return "image";
        } else if (content_type.equals("template/lzjm/vmedia")) {
            return "video";
        }
        return getMergeType();
    }

    /**
     * Builds the content shown for a forwarded message. A document gives a fixed bracketed label
     * followed by only the last segment of its local path, through File.getName. Picture and
     * vmedia give fixed labels of their own. Other types give getMessageContent, which is "" when
     * the content is null.
     */
    public String getForwardMessageContent() {
        if (content_type.equals("template/lzjm/document")) {
            // Reads the raw localFilePath field rather than getLocalFilePath, so a null path
            // throws NullPointerException from the File constructor instead of becoming "".
            File file = new File(localFilePath);
            return "[\u6587\u4ef6]" + file.getName();
        } else if (content_type.equals("template/lzjm/picture")) {
            return "[\u56fe\u7247]";
        } else if (content_type.equals("template/lzjm/vmedia")) {
            return "[\u89c6\u9891]";
        }
        return getMessageContent();
    }

    /**
     * True only for these four exact push types. The comparison is case-sensitive, and the result
     * depends on nothing but content_type.
     */
    public boolean isBurnMessage() {
        return content_type.equals("template/push/burnt")
                || content_type.equals("template/push/burni")
                || content_type.equals("template/push/burnv")
                || content_type.equals("template/push/burna");
    }

    /**
     * Read state is not held on this instance: the answer is whether BurnMessageManager's
     * countdown map has an entry keyed by the raw messageID. The same object can therefore give
     * different answers over time as that map changes.
     */
    public boolean isBurnMessageRead() {
        return BurnMessageManager.getInstance().getCountDownMap().containsKey(messageID);

    }

}
