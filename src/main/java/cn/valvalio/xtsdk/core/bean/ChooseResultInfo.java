/*
 * Models one selectable choice and moves it between Android components as a Parcel. A choice has
 * an id, an optional parent id, name, code, several texts, an extra string, a URL and an arbitrary
 * data object. Marshalling writes the id, a presence byte with the parent id, six strings and a
 * checked byte. The Parcel constructor reads them back in that same order.
 */
package cn.valvalio.xtsdk.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChooseResultInfo implements Parcelable {

    private int id;
    /** 父级 */
    private Integer parentId;
    /** 名称 */
    private String name;
    /** 编码 */
    private String code;
    private String url;
    /** 描述 */
    private String remark;
    /** 标题 */
    private String title;
    /** 副标题 */
    private String subtitle;
    private String extra;
    /**
     * writeToParcel does not write this field, so a copy rebuilt from a Parcel always has null
     * data.
     */
    private Object data;

    private boolean checked;

    public ChooseResultInfo() {}

    /**
     * Must mirror writeToParcel field for field: url travels after extra rather than in
     * declaration order, and parentId is preceded by a flag byte.
     */
    protected ChooseResultInfo(Parcel in) {
        id = in.readInt();
        // A flag of 0 means the writer saw a null parentId and wrote no int, so none is read; any
        // other value means the next int is the id.
        if (in.readByte() == 0) {
            parentId = null;
        } else {
            parentId = in.readInt();
        }
        name = in.readString();
        code = in.readString();
        remark = in.readString();
        title = in.readString();
        subtitle = in.readString();
        extra = in.readString();
        url = in.readString();
        checked = in.readByte() != 0;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // Parcel.writeInt takes a primitive and parentId may be null, so a byte flag records
        // presence first; unboxing a null here would throw.
        if (parentId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(parentId);
        }
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(remark);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(extra);
        dest.writeString(url);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    /**
     * createFromParcel and newArray delegate to helpers that build a single instance from the
     * Parcel or an empty array of the given length.
     */
    public static final Creator<ChooseResultInfo> CREATOR = new Creator() {
        public ChooseResultInfo createFromParcel(Parcel in) {
            return buildResult(in);
        }

        public ChooseResultInfo[] newArray(int size) {
            return buildResultArray(size);
        }

        public ChooseResultInfo buildResult(Parcel in) {
            return new ChooseResultInfo(in);
        }

        public ChooseResultInfo[] buildResultArray(int size) {
            return new ChooseResultInfo[size];
        }
    };

}
