/*
 * Holds one table row as ten string fields; as a data class, its equals, hashCode, toString and
 * copy cover all ten constructor properties.
 */
package moa.simbest.ha.chinamobile.com.maip.model

data class JgyjTableItem(val APPLY_PEOPLE:String, val BELONG_ORG_NAME:String, val BELONG_DEPARTMENT_NAME:String,
                         val SEAL_CLASSIFY:String, val COUNT:String, val CREATOR:String, val BELONG_DEPARTMENT_CODE:String,
                         val BELONG_ORG_CODE:String, val CURRENT_STATE:String,val type:String
)
