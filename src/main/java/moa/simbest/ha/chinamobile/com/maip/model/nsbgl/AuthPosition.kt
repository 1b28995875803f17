/*
 * Holds one position record; positionType takes any non-null value.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl

data class AuthPosition(
    val id: String,
    val positionCode: Int,
    val positionCompany: String,
    val positionName: String,
    val positionType: Any
)
