/*
 * Holds one record pairing a username with an orgCode and positionId.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl

data class AuthUserOrg(
    val displayOrder: Int,
    val id: String,
    val orgCode: String,
    val positionId: String,
    val status: String,
    val username: String
)
