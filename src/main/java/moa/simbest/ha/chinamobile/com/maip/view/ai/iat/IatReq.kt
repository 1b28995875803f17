package moa.simbest.ha.chinamobile.com.maip.view.ai.iat

/**
 * 语音听写请求类
 */
data class IatReq(

        var sessionParam: MutableMap<String, String> ? = null,

        var samples: String ? = null,

        var endFlag: Boolean = false,

        var status: Int = 0,

        var samplesInfo: String? = null

)
