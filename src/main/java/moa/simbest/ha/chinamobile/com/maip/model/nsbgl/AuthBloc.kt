/*
 * Immutable record; blocDesc is typed Any, taking any non-null value, unlike the three String
 * fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl

data class AuthBloc(
    val blocCode: String,
    val blocDesc: Any,
    val blocName: String,
    val id: String
)
