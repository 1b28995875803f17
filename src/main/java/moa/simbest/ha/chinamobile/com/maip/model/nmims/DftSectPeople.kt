/*
 * Immutable record of three non-null strings: TRUENAME, USERNAME and BELONG_DEPARTMENT_CODE.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nmims

data class DftSectPeople(
    val TRUENAME: String,
    val USERNAME: String,
    val BELONG_DEPARTMENT_CODE: String
)
