/*
 * Models a response whose result is a nullable list of party committee entries, each able to cross
 * Android component boundaries as a Parcelable and to appear in a multi-type list. An entry is
 * rebuilt from a Parcel through CREATOR and the init block, written back by writeToParcel, and
 * turned into display text by buildDesc.
 */
package com.zj.mobile.message.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity

class PartyCommitteeInfo : ResponseBean() {
    var gzipFlag: String? = null
    var encryptType: String? = null
    var result: List<PartyCommittee>? = null

    /**
     * The constructor is protected, so outside subclasses, instances come only from a Parcel
     * through CREATOR.
     */
    open class PartyCommittee protected constructor(`in`: Parcel) : Parcelable,
        MultiItemEntity {
        var position: String?
        var positionName: String?
        var partyOrgCode: String?
        var email: String?
        var id: Int
        var mobile: String?
        var orgCode: String?
        var orgName: String?
        var recordFlag: String?
        var religion: String?
        var showPhoneFlag: String?
        var staffImage: String?
        var subAvatar: String?
        var staffName: String?
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Write order must match the reads in the init block exactly: adding or moving a field
            // in only one place shifts every later value, for example mobile would receive
            // orgCode.
            dest.writeString(position)
            dest.writeString(positionName)
            dest.writeString(partyOrgCode)
            dest.writeString(email)
            dest.writeInt(id)
            dest.writeString(mobile)
            dest.writeString(orgCode)
            dest.writeString(orgName)
            dest.writeString(recordFlag)
            dest.writeString(religion)
            dest.writeString(showPhoneFlag)
            dest.writeString(staffImage)
            dest.writeString(subAvatar)
            dest.writeString(staffName)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * recordFlag "0" gives type 2; any other value, including null or "1", gives type 1.
         */
        override fun getItemType(): Int {
            return if ("0" == recordFlag) {
                2
            } else {
                1
            }
        }

        /**
         * Null fields are appended as the text "null", so an entry with no email yields the line
         * "邮箱：null".
         */
        open fun buildDesc(): String {
            val sb = StringBuilder()
            sb.append("姓名：")
                .append(staffName)
                .append("\n")
                .append("党内职务：")
                .append(positionName)
                .append("\n")
            // The phone line is dropped only when showPhoneFlag is exactly "0"; null or "1" still
            // shows it.
            if (!TextUtils.equals(showPhoneFlag, "0")) {
                sb.append("手机：")
                    .append(mobile)
                    .append("\n")
            }
            sb.append("邮箱：")
                .append(email)
                .append("\n")
                .append("党组织：")
                .append(orgName)
                .append("\n")
            return sb.toString()
        }

        companion object {

            /**
             * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism
             * looks up by name.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<PartyCommittee> {
                override fun createFromParcel(parcel: Parcel): PartyCommittee {
                    return PartyCommittee(parcel)
                }

                override fun newArray(size: Int): Array<PartyCommittee?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads fields in the same sequence that writeToParcel writes them, with id read as an int
         * between email and mobile.
         */
        init {
            position = `in`.readString()
            positionName = `in`.readString()
            partyOrgCode = `in`.readString()
            email = `in`.readString()
            id = `in`.readInt()
            mobile = `in`.readString()
            orgCode = `in`.readString()
            orgName = `in`.readString()
            recordFlag = `in`.readString()
            religion = `in`.readString()
            showPhoneFlag = `in`.readString()
            staffImage = `in`.readString()
            subAvatar = `in`.readString()
            staffName = `in`.readString()
        }
    }
}
