/*
 * Data class that holds company and department codes and names, a CurrentUser and a responsible
 * display name.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl

data class NsbglOrgData(
    val belongCompanyCode: String,
    val belongCompanyName: String,
    val belongDepartmentCode: String,
    val belongDepartmentName: String,
    val currentUser: CurrentUser,
    val isAdministratorCompany: String,
    val isAdministratorDepartment: String,
    val responsibleDisplayName: String
)
