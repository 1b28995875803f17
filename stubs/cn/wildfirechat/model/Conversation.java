// Stand-in for the WildFireChat IM client SDK (not served by any registry): a conversation, keyed by
// type, target id and line. Fields under the shrunk names (a type, b target, c line) and the real
// ones (type, target, line) are set together by the constructors.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Conversation implements Parcelable {
    public enum ConversationType {
        Single,
        Group,
        ChatRoom,
        Channel
    }

    public ConversationType a;
    public ConversationType type;
    public String b;
    public String target;
    public int c;
    public int line;

    public Conversation() {
    }

    public Conversation(ConversationType type, String target) {
        this(type, target, 0);
    }

    public Conversation(ConversationType type, String target, int line) {
        this.a = this.type = type;
        this.b = this.target = target;
        this.c = this.line = line;
    }

    protected Conversation(Parcel in) {
        int t = in.readInt();
        a = type = t < 0 ? null : ConversationType.values()[t];
        b = target = in.readString();
        c = line = in.readInt();
    }

    ConversationType kind() {
        return a != null ? a : type;
    }

    String id() {
        return b != null ? b : target;
    }

    int lineNo() {
        return c != 0 ? c : line;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Conversation)) return false;
        Conversation other = (Conversation) o;
        return kind() == other.kind() && Objects.equals(id(), other.id()) && lineNo() == other.lineNo();
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind(), id(), lineNo());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ConversationType t = kind();
        dest.writeInt(t == null ? -1 : t.ordinal());
        dest.writeString(id());
        dest.writeInt(lineNo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel source) {
            return new Conversation(source);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
