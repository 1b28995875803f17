// Stand-in for the WildFireChat IM client SDK (not served by any registry): a text message that is
// kept but not counted as unread.
package cn.wildfirechat.message;

import android.os.Parcel;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = 9, flag = PersistFlag.Persist)
public class PTextMessageContent extends TextMessageContent {
    public PTextMessageContent() {
    }

    public PTextMessageContent(String text) {
        super(text);
    }

    protected PTextMessageContent(Parcel in) {
        super(in);
    }

    public static final Creator<PTextMessageContent> CREATOR = new Creator<PTextMessageContent>() {
        @Override
        public PTextMessageContent createFromParcel(Parcel source) {
            return new PTextMessageContent(source);
        }

        @Override
        public PTextMessageContent[] newArray(int size) {
            return new PTextMessageContent[size];
        }
    };
}
