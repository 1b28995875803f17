/*
 * Models an organisation search response whose entries implement ISearchFilter; each entry reports
 * its record count as its size, and the other filter members return constants.
 */
package com.zj.mobile.message.bean

import com.zj.mobile.bingo.bean.ISearchFilter

class PartySearchOrgBean : ResponseBean() {
    private var result: ArrayList<PartyOrg>? = null

    class PartyOrg : ISearchFilter {
        var orgCode: String ?= null
        var orgName: String ?= null
        var recordCount: Int = 0

        /**
         * Size comes straight from recordCount, which stays 0 until set.
         */
        override fun getSize(): Int {
            return recordCount
        }

        override fun getID(): String {
            return ""
        }

        override fun getName(): String {
            return ""
        }

        override fun totalName(): String {
            return ""
        }

        override fun getItemType(): Int {
            return 0
        }
    }
}
