/*
 * Immutable reply holding session id, result text, end flag, error code and optional message.
 */
package moa.simbest.ha.chinamobile.com.maip.view.ai.iat

data class IatResp (

        val endFlag: Boolean,

        val sid: String,

        val result: String,

        val errorCode: Int,

        val errorMsg: String? = null
)
