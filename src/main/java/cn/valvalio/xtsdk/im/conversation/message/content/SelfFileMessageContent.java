/*
 * Sends a file as media content type 10010, which is persisted and counted, with its name, size,
 * type, URLs, source id, times, MIME type and hash. encode packs these into a FileMeta, serialises
 * it with Gson into payload.content, and sets the push and search text from the file name. decode
 * runs the superclass decode first, then copies the fields back out of the Gson-parsed FileMeta.
 * deprecatedFlag never goes into the JSON and is kept only across Parcel transfer. The Parcel
 * constructor and writeToParcel carry eleven fields, after the superclass state, in one fixed
 * order.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import cn.valvalio.xtsdk.core.utils.LogUtils;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContentMediaType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.File;

@cn.wildfirechat.message.core.ContentTag(type = 10010, flag = PersistFlag.Persist_And_Count)
public class SelfFileMessageContent  extends MediaMessageContent {

    @Deprecated
    private int deprecatedFlag;

    private String fileName;
    private String remoteUrl;
    private String sourceId;

    private String fileHash;

    private String thumbnailUrl;
    private long fileSize;//文件大小
    private int fileType;//文件类型
    /**
     * 文件上传时间
     */
    private long uploadTime;
    private long modifiedTime;
    private String mimeType;


    /**
     * Only e is set here. Every file field stays null or 0 until decode or the Parcel constructor
     * fills it.
     */
    public SelfFileMessageContent() {
        this.e = MessageContentMediaType.FILE;
    }

    /**
     * The display name is the text after the last "/": "/sdcard/docs/a.pdf" gives "a.pdf", and a
     * name without "/" is kept whole because lastIndexOf returns -1. fileSize comes from
     * File.length(), which is 0 for a path that does not exist. The full path goes into c.
     */
    public SelfFileMessageContent(String fileName, int fileLength, int flag, String remote) {
        File file = new File(fileName);
        this.fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
        this.fileSize = file.length();
        this.c = fileName;
        this.fileType = fileLength;
        this.deprecatedFlag = flag;
        this.remoteUrl = remote;
        this.e = MessageContentMediaType.FILE;
    }

    @Override
    public MessagePayload encode() {
        // The superclass payload is built first, and this method then sets its push, searchable
        // and content fields.
        MessagePayload payload = super.encode();
        FileMeta fileMeta = new FileMeta(fileName, fileSize, fileType, remoteUrl, thumbnailUrl, sourceId, uploadTime, mimeType, fileHash,modifiedTime);
        // fileName must be non-null here. An empty name gives "[文件消息]" alone, and "a.pdf" gives
        // "[文件消息]a.pdf".
        payload.pushContent = fileName.isEmpty() ? "[文件消息]" : "[文件消息]" + fileName;
        payload.searchableContent = "[文件] " + fileName;
        // Gson writes FileMeta under its one-letter @SerializedName keys. Renaming a key stops
        // decode from reading payloads written with the old name.
        payload.content = new Gson().toJson(fileMeta);
        return payload;
    }

    /**
     * The file fields, including sourceId and uploadTime, are copied back from the JSON.
     */
    @Override
    public void decode(MessagePayload payload) {
        // The superclass decode runs before the file fields are read from content.
        super.decode(payload);
        String json = payload.content;
        // A null or malformed payload.content makes fileMeta null or makes Gson throw before any field
        // is set; neither case is caught here.
        FileMeta fileMeta = new Gson().fromJson(json, FileMeta.class);

        this.fileName = fileMeta.getFileName();
        this.fileSize = fileMeta.getFileSize();
        this.fileType = fileMeta.getFileType();
        this.remoteUrl = fileMeta.getRemoteUrl();
        this.thumbnailUrl = fileMeta.getThumbnailUrl();
        this.mimeType = fileMeta.getMimeType();
        // FileMeta has no getters for these two fields. Their private fields are read directly,
        // which Java allows because FileMeta is nested in this class.
        this.sourceId = fileMeta.sourceId;
        this.uploadTime = fileMeta.uploadTime;


        try {
            fileHash = fileMeta.getFileHash();
            modifiedTime = fileMeta.getModifiedTime();
        } catch (Exception e) {
            LogUtils.logDebug("ASDFGH", "--------------------");
        }
    }


    /**
     * Builds the same text as payload.searchableContent. A null fileName shows as "null".
     */
    @Override
    public String digest(Message message) {
        return "[文件] " + fileName;
    }


    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }


    public int getFileType() {
        return fileType;
    }

    public String getSourceId() {
        return sourceId;
    }



    public String getFileHash() {
        return fileHash;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.fileName);
        dest.writeLong(this.fileSize);
        dest.writeInt(this.fileType);
        dest.writeInt(this.deprecatedFlag);
        dest.writeString(this.remoteUrl);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.sourceId);
        dest.writeString(this.fileHash);
        dest.writeLong(this.modifiedTime);
        dest.writeLong(this.uploadTime);
        dest.writeString(this.mimeType);

    }

    protected SelfFileMessageContent(Parcel in) {
        // Reads in writeToParcel's order after super(in).
        super(in);
        this.fileName = in.readString();
        this.fileSize = in.readLong();
        this.fileType = in.readInt();
        this.deprecatedFlag = in.readInt();
        this.remoteUrl = in.readString();
        this.thumbnailUrl = in.readString();
        this.sourceId = in.readString();
        this.fileHash = in.readString();
        this.modifiedTime = in.readLong();
        this.uploadTime = in.readLong();
        this.mimeType=in.readString();

    }

    /**
     * Lets the framework rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<SelfFileMessageContent> CREATOR = new Parcelable.Creator<SelfFileMessageContent>() {
        @Override
        public SelfFileMessageContent createFromParcel(Parcel in) {
            return new SelfFileMessageContent(in);
        }

        @Override
        public SelfFileMessageContent[] newArray(int size) {
            return new SelfFileMessageContent[size];
        }
    };


    /**
     * 文件元信息
     */

    private static class FileMeta {
        // JSON keys are single letters on the wire
        @SerializedName("a")
        private String fileName;
        @SerializedName("b")
        private long fileSize;
        @SerializedName("c")
        private int fileType;
        @SerializedName("d")
        private String remoteUrl;
        @SerializedName("e")
        private String thumbnailUrl;
        @SerializedName("f")
        private String sourceId;

        /**
         * The times are raw longs copied through unchanged; no unit is set or checked here.
         */
        @SerializedName("g")
        private long uploadTime;
        @SerializedName("h")
        private String mimeType;
        @SerializedName("i")
        private String fileHash;

        @SerializedName("j")
        private long modifiedTime;

        /**
         * Snapshots the outer fields for Gson to serialise. When Gson builds a FileMeta on decode,
         * it fills the fields directly and does not call this constructor.
         */
        public FileMeta(String fileName, long fileSize, int fileType, String remoteUrl, String thumbnailUrl, String sourceId, long uploadTime, String mimeType, String fileHash,long modifiedTime1) {
            this.fileName = fileName;
            this.fileSize = fileSize;
            this.fileType = fileType;
            this.remoteUrl = remoteUrl;
            this.thumbnailUrl = thumbnailUrl;
            this.sourceId = sourceId;
            this.uploadTime = uploadTime;
            this.mimeType = mimeType;
            this.fileHash = fileHash;
            this.modifiedTime = modifiedTime1;
        }

        public String getFileHash() {
            return fileHash;
        }

        public long getModifiedTime() {
            return modifiedTime;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getFileName() {
            return fileName;
        }

        public long getFileSize() {
            return fileSize;
        }

        public int getFileType() {
            return fileType;
        }

        public String getRemoteUrl() {
            return remoteUrl;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

    }
}
