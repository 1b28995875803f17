/*
 * Data class for one row that holds organisation, department, applicant and user-type fields with
 * leave and travel figures.
 */
package moa.simbest.ha.chinamobile.com.maip.model.table

data class CollectTableData(
    val departmentName: String,
    val leaveDaysUsed: String,
    val leaveCount: String,
    val leaveDays: String,
    val applyName: String,
    val orgName: String,
    val traveCount: String,
    val traveDaysUsed: String,
    val userType: String,
    val departmentCode: String,
    val applyUserName: String,
    val orgCode: String
)
