/*
 * Gson model of one leave-application record: the top level holds requester, organisation, date
 * and process-step data, and details holds its rows as DetailsBean. Only DetailsBean implements
 * Parcelable, so a row can travel through an Android Parcel on its own while the enclosing record
 * cannot. DetailsBean writes its fields in a fixed order in writeToParcel and reads them back in
 * the same order in its Parcel constructor. CREATOR is the entry point Android uses to rebuild
 * rows. Any field added to DetailsBean must go into both methods at the same position.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 休假申请详情
 *
 */
public class PmscmVacationDetail {

    @SerializedName("code")
    public String code;
    @SerializedName("id")
    public String id;
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("createUserId")
    public String createUserId;
    @SerializedName("createUserCode")
    public String createUserCode;
    @SerializedName("createUserName")
    public String createUserName;
    @SerializedName("updateDate")
    public String updateDate;
    @SerializedName("updateUserId")
    public String updateUserId;
    @SerializedName("updateUserCode")
    public String updateUserCode;
    @SerializedName("updateUserName")
    public String updateUserName;
    /**
     * Boolean wrappers stay null when the JSON omits the key or sends null, so unboxing enabled or
     * removed directly can throw NullPointerException.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("removed")
    public Boolean removed;
    @SerializedName("ssDate")
    public String ssDate;
    @SerializedName("eeDate")
    public String eeDate;
    @SerializedName("aextends1")
    public String aextends1;
    @SerializedName("aextends2")
    public String aextends2;
    @SerializedName("aextends3")
    public String aextends3;
    @SerializedName("aextends4")
    public String aextends4;
    @SerializedName("aextends5")
    public String aextends5;
    @SerializedName("aextends6")
    public String aextends6;
    @SerializedName("aextends7")
    public String aextends7;
    @SerializedName("aextends8")
    public String aextends8;
    @SerializedName("apply")
    public String apply;
    @SerializedName("orgId")
    public String orgId;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("subjects")
    public String subjects;
    @SerializedName("subjectType")
    public String subjectType;
    @SerializedName("supplierid")
    public String supplierid;
    @SerializedName("processHeaderId")
    public String processHeaderId;
    @SerializedName("processHeaderCode")
    public String processHeaderCode;
    @SerializedName("processStepId")
    public String processStepId;
    @SerializedName("processStepCode")
    public String processStepCode;
    @SerializedName("stepDesc")
    public String stepDesc;
    @SerializedName("processTypeId")
    public String processTypeId;
    @SerializedName("typeDesc")
    public String typeDesc;
    @SerializedName("subjectsDesc")
    public String subjectsDesc;
    @SerializedName("title")
    public String title;
    @SerializedName("vendorname")
    public String vendorname;
    @SerializedName("projectGroup")
    public String projectGroup;
    @SerializedName("auditUser")
    public String auditUser;
    @SerializedName("auditRole")
    public String auditRole;
    @SerializedName("pagesize")
    public String pagesize;
    @SerializedName("pageindex")
    public String pageindex;
    @SerializedName("iscg")
    public Boolean iscg;
    @SerializedName("headerDesc")
    public String headerDesc;
    /**
     * Rows of the application; null, not an empty list, when the key is missing.
     */
    @SerializedName("details")
    public List<DetailsBean> details;
    /**
     * The element type is unspecified, so Gson builds each entry as a generic value (map, list,
     * String, Double or Boolean) rather than as a model object.
     */
    @SerializedName("persondetails")
    public List<?> persondetails;

    /**
     * One row of the application, mapped from an element of details and parcelled by hand; the
     * order of writes and reads is the only contract between sender and receiver.
     */
    public static class DetailsBean implements Parcelable {

        /**
         * Untyped, and left out of both writeToParcel and the Parcel constructor, so it is null on
         * any row rebuilt through CREATOR.
         */
        @SerializedName("header")
        public Object header;
        @SerializedName("sickDate")
        public String sickDate;
        @SerializedName("pageindex")
        public String pageindex;
        @SerializedName("pagesize")
        public String pagesize;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("removed")
        public Boolean removed;
        @SerializedName("createUserId")
        public String createUserId;
        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("createUserName")
        public String createUserName;
        @SerializedName("updateUserId")
        public String updateUserId;
        @SerializedName("updateUserCode")
        public String updateUserCode;
        @SerializedName("updateUserName")
        public String updateUserName;
        @SerializedName("id")
        public String id;
        @SerializedName("ssDate")
        public String ssDate;
        @SerializedName("eeDate")
        public String eeDate;
        @SerializedName("createDate")
        public String createDate;
        @SerializedName("updateDate")
        public String updateDate;
        @SerializedName("username")
        public String username;
        @SerializedName("usernameid")
        public String usernameid;
        @SerializedName("hostingname")
        public String hostingname;
        @SerializedName("hostingnameid")
        public String hostingnameid;
        @SerializedName("phone")
        public String phone;
        @SerializedName("email")
        public String email;
        @SerializedName("level")
        public String level;
        @SerializedName("startdate")
        public String startdate;
        @SerializedName("enddate")
        public String enddate;
        @SerializedName("reason")
        public String reason;
        @SerializedName("atype")
        public String atype;
        @SerializedName("address")
        public String address;
        @SerializedName("handover")
        public String handover;
        @SerializedName("newip")
        public String newip;
        @SerializedName("ssqdate")
        public String ssqdate;
        @SerializedName("seqdate")
        public String seqdate;
        @SerializedName("esqdate")
        public String esqdate;
        /**
         * Differs from eeDate only by case; the two are separate JSON keys and separate fields,
         * each written to its own slot in the Parcel.
         */
        @SerializedName("eedate")
        public String eedate;
        @SerializedName("dextends1")
        public String dextends1;
        @SerializedName("dextends2")
        public String dextends2;
        @SerializedName("dextends3")
        public String dextends3;
        @SerializedName("dextends4")
        public String dextends4;
        @SerializedName("dextends5")
        public String dextends5;
        @SerializedName("dextends6")
        public String dextends6;
        @SerializedName("dextends7")
        public String dextends7;
        @SerializedName("dextends8")
        public String dextends8;

        /**
         * Declared explicitly because adding the Parcel constructor removes the implicit no-arg
         * one; it gives Gson and callers a way to create an empty row whose fields all start null.
         */
        public DetailsBean() {}

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcelled data holds no file descriptors, which
            // matches what is written: only strings and bytes.
            return 0;
        }

        /**
         * Reads values in exactly the order writeToParcel wrote them. A Parcel carries no field
         * names, so swapping the reads of id and username would put each value into the other
         * field, and any skipped read would shift every later value.
         */
        protected DetailsBean(Parcel in) {
            ssDate = in.readString();
            eeDate = in.readString();
            pageindex = in.readString();
            pagesize = in.readString();
            createDate = in.readString();
            updateDate = in.readString();
            // Nullable booleans are stored as a byte: 0 = null, 1 = true, 2 = false
            byte tmpEnabled = in.readByte();
            // Worked example: a stored byte 2 is not 0, and 2 == 1 is false, so enabled becomes
            // FALSE; any byte other than 0 or 1 would also read as false.
            enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
            byte tmpRemoved = in.readByte();
            removed = tmpRemoved == 0 ? null : tmpRemoved == 1;
            createUserId = in.readString();
            createUserCode = in.readString();
            createUserName = in.readString();
            updateUserId = in.readString();
            updateUserCode = in.readString();
            updateUserName = in.readString();
            id = in.readString();
            username = in.readString();
            usernameid = in.readString();
            hostingname = in.readString();
            hostingnameid = in.readString();
            phone = in.readString();
            email = in.readString();
            level = in.readString();
            atype = in.readString();
            startdate = in.readString();
            enddate = in.readString();
            address = in.readString();
            handover = in.readString();
            reason = in.readString();
            newip = in.readString();
            ssqdate = in.readString();
            seqdate = in.readString();
            esqdate = in.readString();
            eedate = in.readString();
            dextends1 = in.readString();
            dextends2 = in.readString();
            dextends3 = in.readString();
            dextends4 = in.readString();
            dextends5 = in.readString();
            dextends6 = in.readString();
            dextends7 = in.readString();
            dextends8 = in.readString();
            // sickDate is read last because writeToParcel writes it last, even though it is
            // declared near the top of the class.
            sickDate = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ssDate);
            dest.writeString(eeDate);
            dest.writeString(pageindex);
            dest.writeString(pagesize);
            dest.writeString(createDate);
            dest.writeString(updateDate);
            // The ternary tests for null first; evaluating enabled ? 1 : 2 alone would unbox a
            // null Boolean and throw NullPointerException.
            dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
            dest.writeByte((byte) (removed == null ? 0 : removed ? 1 : 2));
            dest.writeString(createUserId);
            dest.writeString(createUserCode);
            dest.writeString(createUserName);
            dest.writeString(updateUserId);
            dest.writeString(updateUserCode);
            dest.writeString(updateUserName);
            dest.writeString(id);
            dest.writeString(username);
            dest.writeString(usernameid);
            dest.writeString(hostingname);
            dest.writeString(hostingnameid);
            dest.writeString(phone);
            dest.writeString(email);
            dest.writeString(level);
            // atype is written before startdate, and reason after handover, following the
            // constructor rather than the declaration order. Keep both lists aligned when
            // reordering.
            dest.writeString(atype);
            dest.writeString(startdate);
            dest.writeString(enddate);
            dest.writeString(address);
            dest.writeString(handover);
            dest.writeString(reason);
            dest.writeString(newip);
            dest.writeString(ssqdate);
            dest.writeString(seqdate);
            dest.writeString(esqdate);
            dest.writeString(eedate);
            dest.writeString(dextends1);
            dest.writeString(dextends2);
            dest.writeString(dextends3);
            dest.writeString(dextends4);
            dest.writeString(dextends5);
            dest.writeString(dextends6);
            dest.writeString(dextends7);
            dest.writeString(dextends8);
            dest.writeString(sickDate);
        }

        /**
         * Android looks up this public static field by name to rebuild DetailsBean objects, so it
         * must stay public, static and named CREATOR.
         */
        public static final Parcelable.Creator<DetailsBean> CREATOR = new Parcelable.Creator<DetailsBean>() {
            @Override
            public DetailsBean createFromParcel(Parcel source) {
                // Delegates to the protected Parcel constructor, which the anonymous class can
                // call because it is nested inside DetailsBean.
                return new DetailsBean(source);
            }

            @Override
            public DetailsBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls; Parcel uses it when
                // reading a typed array of rows.
                return new DetailsBean[size];
            }
        };
    }
}
