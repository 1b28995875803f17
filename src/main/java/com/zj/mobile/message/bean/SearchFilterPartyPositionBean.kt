/*
 * Has the same shape as the organization bean, but for party positions. It holds a response list
 * whose entries are parcelable adapter items and search filters showing the position name, id and
 * record count. Here the primary constructor takes the Parcel, and the init block reads from it.
 */
package com.zj.mobile.message.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zj.mobile.bingo.bean.PartySearchFilter

class SearchFilterPartyPositionBean : ResponseBean() {
    var result: List<PartyPosition>? = null

    open class PartyPosition protected constructor(`in`: Parcel) :
        Parcelable, MultiItemEntity, PartySearchFilter {
        var positionId: String? = null
        var positionName: String? = null
        var recordCount = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(positionId)
            parcel.writeString(positionName)
            parcel.writeInt(recordCount)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun getDisPlayName(): String? {
            return positionName
        }

        override fun getSearchId(): String? {
            return positionId
        }

        override fun getSize(): Int {
            return recordCount
        }

        override fun getItemType(): Int {
            // Item type 2 separates positions from organizations, which use 1.
            return 2
        }

        companion object CREATOR : Parcelable.Creator<PartyPosition> {
            override fun createFromParcel(parcel: Parcel): PartyPosition {
                return PartyPosition(parcel)
            }

            override fun newArray(size: Int): Array<PartyPosition?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Runs after the property initializers above have set nulls and zero, so the values read
         * here are the ones kept. It reads id, name and count in writeToParcel's order, and any
         * mismatch would swap the two strings.
         */
        init {
            positionId = `in`.readString()
            positionName = `in`.readString()
            recordCount = `in`.readInt()
        }
    }
}
