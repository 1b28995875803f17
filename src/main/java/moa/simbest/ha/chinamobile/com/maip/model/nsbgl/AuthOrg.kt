/*
 * Holds one organization record as read-only values, with no behaviour beyond what a data class
 * generates.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl

/**
 * Equality and hashing cover all nineteen properties, so the six Any-typed fields compare by their
 * own equals.
 */
data class AuthOrg(
    val belongCompanyCode: String,
    val belongDepartmentCode: String,
    val companyTypeDictValue: String,
    val corpId: String,
    val displayName: String,
    val displayOrder: Int,
    val erpId: Any,
    val id: String,
    val isCorpRoot: Boolean,
    val levelDictValue: String,
    val orgCode: String,
    val orgName: String,
    val parentOrgCode: String,
    val reserve1: Any,
    val reserve2: Any,
    val reserve3: Any,
    val reserve4: Any,
    val reserve5: Any,
    val styleDictValue: String
)
