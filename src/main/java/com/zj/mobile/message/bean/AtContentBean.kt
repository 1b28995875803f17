/*
 * Holds a message body and who it @-mentions, either everyone or a list of phone numbers.
 * toJsonString builds a JSON object with body and groupATAddress. Only body and isAll are written
 * to a parcel, so phoneList is empty after unparcelling.
 */
package com.zj.mobile.message.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.zj.mobile.message.utils.LogUtil

data class AtContentBean(
    var body: String?,
    val isAll: Boolean
) : Parcelable {

    /**
     * Declared in the class body, so it is left out of the data-class equals, hashCode and copy.
     */
    val all = "[\n" +
            "\"all\"\n" +
            "]"

    var phoneList: ArrayList<String> = ArrayList()
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * groupATAddress is added as a string, so the array text is escaped inside the JSON instead of
     * nested; with isAll false and no phones it is "".
     */
    fun toJsonString(): String {
        val builder = if (isAll) all else listToPhoneText()
        return JsonObject().apply {
            addProperty("groupATAddress", builder)
            addProperty("body", body)
        }.toString()
    }

    private fun listToPhoneText(): String {
        if (phoneList.isEmpty()) return ""
        val sb = StringBuilder()
        sb.append("[")
        // Example: phones a and b give ["tel:+86a","tel:+86b"]; each number is prefixed as is,
        // with no trimming.
        for ((index, phone) in phoneList.withIndex()) {
            sb.append("\"tel:+86${phone}\"").apply {
                if (index < phoneList.size - 1) {
                    this.append(",")
                }
            }
        }
        sb.append("]")
        LogUtil.logDebug("sendmsg", "groupATAddress:${sb}")
        return sb.toString()
    }


    /**
     * Write order must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
        parcel.writeByte(if (isAll) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AtContentBean> {
        override fun createFromParcel(parcel: Parcel): AtContentBean {
            return AtContentBean(parcel)
        }

        override fun newArray(size: Int): Array<AtContentBean?> {
            return arrayOfNulls(size)
        }
    }


}
