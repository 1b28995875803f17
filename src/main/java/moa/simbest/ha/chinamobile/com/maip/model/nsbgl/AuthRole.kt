/*
 * Holds one role record, with an authority string besides code, name and order.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl

data class AuthRole(
    val authority: String,
    val displayOrder: Int,
    val id: String,
    val isApplicationRole: Boolean,
    val roleCode: String,
    val roleName: String
)
