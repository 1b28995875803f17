/*
 * Describes one @ mention in a group text message: the mentioned user's name and phone, the start
 * and end positions of the highlighted text in the input box, and whether it is an @all. It can
 * travel between Android components as a Parcelable or be turned into a JSONObject, and both forms
 * carry the same five values.
 */
package com.privatia.imsdk.data.group;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本群聊消息扩展字段
 */
public class AtExtra implements Parcelable {
    //@的用户名称
    private String name;

    //@的用户手机号
    private String phone;

    //文本高亮显示在输入框中的首位置
    private int start;

    //文本高亮显示在输入框中的最后位置
    private int end;

    //@是否为群@all
    private boolean all = false;

    public AtExtra(int start, int end) {
        this.all = true;
        this.name = "所有人 ";
        this.start = start;
        this.end = end;
    }

    /**
     * Trims the name, so name must not be null; the all flag keeps its default of false.
     */
    public AtExtra(String name, String phone, int start, int end) {
        this.name = name.trim();
        this.phone = phone;
        this.start = start;
        this.end = end;
    }

    /**
     * Stores the name as given, untrimmed, and takes the all flag from the caller.
     */
    public AtExtra(String name, String phone, int start, int end, boolean isAll) {
        this.name = name;
        this.phone = phone;
        this.start = start;
        this.end = end;
        this.all = isAll;
    }

    /**
     * The read order must match writeToParcel: name, phone, start, end, all.
     */
    protected AtExtra(Parcel in) {
        name = in.readString();
        phone = in.readString();
        start = in.readInt();
        end = in.readInt();
        all = in.readByte() != 0;
    }

    public static final Creator<AtExtra> CREATOR = new Creator<AtExtra>() {
        @Override
        public AtExtra createFromParcel(Parcel in) {
            return new AtExtra(in);
        }

        @Override
        public AtExtra[] newArray(int size) {
            return new AtExtra[size];
        }
    };

    public boolean isAll() {
        return all;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /**
     * Like the parcel, the JSON output includes the all flag.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // On Android, JSONObject.put with a null value removes the key, so a null phone, as in an
        // @all mention, leaves phone out of the JSON.
        json.put("name",name);
        json.put("phone",phone);
        json.put("start",start);
        json.put("end",end);
        json.put("all",all);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeByte((byte) (all ? 1 : 0));
    }

    /**
     * Overwrites all five fields of this existing instance in place, reading them in the order
     * writeToParcel wrote them.
     */
    public void readFromParcel(Parcel source){
        name = source.readString();
        phone = source.readString();
        start = source.readInt();
        end = source.readInt();
        all = source.readByte() != 0;
    }
}
