/*
 * Gson target for one question-change record: scalar metadata plus a questionFiles list whose
 * entries reuse RewmpDetailResult.FlilListBean, so those files carry that class's Parcelable and
 * Serializable support while this class itself has none.
 */
package moa.simbest.ha.chinamobile.com.maip.model.rewmp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewmpDetailResult2 {

    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("modifier")
    public String modifier;
    /**
     * Primitive boolean, so a missing or null enabled key reads as false, whereas
     * RewmpDetailResult's beans keep null in a boxed Boolean.
     */
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("id")
    public String id;
    @SerializedName("modelName")
    public String modelName;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("isDraft")
    public String isDraft;
    /**
     * Order numbers are kept as strings, so sorting them as text puts "10" before "9".
     */
    @SerializedName("modelOrderNum")
    public String modelOrderNum;
    @SerializedName("questionOrderNum")
    public String questionOrderNum;
    @SerializedName("questionName")
    public String questionName;
    @SerializedName("ticketTitle")
    public String ticketTitle;
    @SerializedName("questionId")
    public Object questionId;
    @SerializedName("changeDesc")
    public String changeDesc;
    @SerializedName("questionFiles")
    public List<RewmpDetailResult.FlilListBean> questionFiles;
}
