// Stand-in for the WildFireChat IM client SDK (not served by any registry): a content that carries a
// media file: c local path, d remote url, e media kind. d is what the app or a decoded payload put
// there, or the URL ChatManager got when it uploaded c on sending.
package cn.wildfirechat.message;

import android.os.Parcel;

public abstract class MediaMessageContent extends MessageContent {
    public String c;
    public String d;
    public MessageContentMediaType e;

    public MediaMessageContent() {
    }

    protected MediaMessageContent(Parcel in) {
        super(in);
        this.c = in.readString();
        this.d = in.readString();
        int kind = in.readInt();
        this.e = kind < 0 ? null : MessageContentMediaType.values()[kind];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(c);
        dest.writeString(d);
        dest.writeInt(e == null ? -1 : e.ordinal());
    }
}
