/*
 * Carries a response's list of party organizations. Each entry works as a parcelable adapter item
 * and as a search filter that exposes its name, code and record count. A PartyOrg is rebuilt from
 * a Parcel through CREATOR, which reads the fields in the order writeToParcel wrote them.
 */
package com.zj.mobile.message.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zj.mobile.bingo.bean.PartySearchFilter

class SearchFilterPartyOrgBean : ResponseBean() {
    var result: List<PartyOrg>? = null

    open class PartyOrg : Parcelable, MultiItemEntity, PartySearchFilter {
        var orgName: String? = null
        var orgCode: String? = null
        var recordCount = 0

        /**
         * Reads must follow writeToParcel's order exactly: name, then code, then count. Reordering
         * either side scrambles the fields.
         */
        protected constructor(`in`: Parcel) {
            orgName = `in`.readString()
            orgCode = `in`.readString()
            recordCount = `in`.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(orgName)
            parcel.writeString(orgCode)
            parcel.writeInt(recordCount)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun getDisPlayName(): String? {
            return orgName
        }

        override fun getSearchId(): String? {
            return orgCode
        }

        override fun getSize(): Int {
            return recordCount
        }

        /**
         * Type 1 lets a multi-type adapter tell organizations apart from positions, which report
         * 2.
         */
        override fun getItemType(): Int {
            return 1
        }

        /**
         * Named CREATOR so the Android Parcelable machinery can find it on the class.
         */
        companion object CREATOR : Parcelable.Creator<PartyOrg> {
            override fun createFromParcel(parcel: Parcel): PartyOrg {
                return PartyOrg(parcel)
            }

            override fun newArray(size: Int): Array<PartyOrg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
