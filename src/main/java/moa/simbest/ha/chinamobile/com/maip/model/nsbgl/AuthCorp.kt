/*
 * Immutable record whose id, blocId, corpCode and corpName are strings, while every other field is
 * typed Any.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl

/**
 * Fields typed Any cannot be null, and callers must cast them before using them as a specific
 * type.
 */
data class AuthCorp(
    val address: Any,
    val belongArea: Any,
    val blocId: String,
    val corpCode: String,
    val corpContent: Any,
    val corpDesc: Any,
    val corpLegalPerson: Any,
    val corpMail: Any,
    val corpName: String,
    val corpShortName: Any,
    val corpTel: Any,
    val id: String,
    val industry: Any,
    val linkMan: Any,
    val linkManMail: Any,
    val linkManPhone: Any,
    val postcode: Any,
    val registerLocation: Any,
    val webUrl: Any
)
