/*
 * Carries a word-chain message: a prefix, a word and a list of entries, where each entry is itself
 * a WordChainMessageContent used only for its prefix and word. encode() writes prefix and word
 * under "c" and "i" and the entries as a JSON array under "m", with a fixed push text, and
 * decode() rebuilds a fresh entry list from that array. The Parcel constructor and writeToParcel
 * copy prefix, word and entries in that order, with the entries going through this class's own
 * Parcelable code.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@cn.wildfirechat.message.core.ContentTag(type = 10015, flag = PersistFlag.Persist_And_Count)
public class WordChainMessageContent extends MessageContent {
    private final String tag = this.getClass().getCanonicalName();

    private String prefix;
    private String word;
    /**
     * Each entry reuses this class, but encode() keeps only an entry's prefix and word, so any
     * entries nested inside an entry are not written to JSON.
     */
    private List<WordChainMessageContent> entries;

    public WordChainMessageContent() {

    }

    /**
     * Allocates the list before readList fills it; the class loader lets readList rebuild each
     * entry as a WordChainMessageContent.
     */
    protected WordChainMessageContent(Parcel in) {
        super(in);
        prefix = in.readString();
        word = in.readString();
        entries = new ArrayList<>();
        in.readList(entries, WordChainMessageContent.class.getClassLoader());
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public List<WordChainMessageContent> getEntries() {
        return entries;
    }

    public void setEntries(List<WordChainMessageContent> entries) {
        this.entries = entries;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        // The push text is a fixed label, set before the JSON work so it is present even if that
        // work fails.
        payload.pushContent = "[接龙消息]";
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("c", prefix);
            objWrite.put("i", word);
            JSONArray jsonArray = new JSONArray();
            // A null or empty list still writes "m" as an empty array, which decode() requires.
            if (entries != null && !entries.isEmpty()) {
                for (WordChainMessageContent entry : entries) {
                    JSONObject obj = new JSONObject();
                    String temp = entry.getWord();
                    // Empty or null values are written as "", so every entry always has both keys
                    // and the strict getString calls in decode(MessagePayload) succeed.
                    if (TextUtils.isEmpty(temp)) {
                        obj.put("i", "");
                    } else {
                        obj.put("i", temp);
                    }
                    String temp2 = entry.getPrefix();
                    if (TextUtils.isEmpty(temp2)) {
                        obj.put("c", "");
                    } else {
                        obj.put("c", temp2);
                    }
                    jsonArray.put(obj);
                }
            }
            objWrite.put("m", jsonArray);
            payload.content = objWrite.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        try {
            if (payload.content != null) {
                JSONObject objRead = new JSONObject(payload.content);
                // prefix and word are assigned before "m" is fetched, so for a payload without "m"
                // they keep their new values while getJSONArray throws and entries stays
                // unchanged.
                prefix = objRead.optString("c");
                word = objRead.optString("i");
                JSONArray array = objRead.getJSONArray("m");
                // A new list replaces entries on each decode, so entries from an earlier decode
                // are not kept.
                entries = new ArrayList<>();
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        // getString throws when a row lacks "i" or "c", leaving only the rows
                        // before it in entries.
                        String key = obj.getString("i");
                        String value = obj.getString("c");
                        WordChainMessageContent entry = new WordChainMessageContent();
                        entry.setPrefix(value);
                        entry.setWord(key);
                        entries.add(entry);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(prefix);
        dest.writeString(word);
        // writeList writes each entry as a Parcelable through this class's writeToParcel, so an
        // entry's own nested entries go into the parcel as well.
        dest.writeList(entries);
    }

    public static final Parcelable.Creator<WordChainMessageContent> CREATOR = new Parcelable.Creator<WordChainMessageContent>() {
        @Override
        public WordChainMessageContent createFromParcel(Parcel in) {
            return new WordChainMessageContent(in);
        }

        @Override
        public WordChainMessageContent[] newArray(int size) {
            return new WordChainMessageContent[size];
        }
    };

    @Override
    public String digest(Message message) {
        // The digest label is a fixed string that differs from the push text set in encode().
        return "[接龙]";
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
