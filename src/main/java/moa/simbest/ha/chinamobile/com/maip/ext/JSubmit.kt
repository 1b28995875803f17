package moa.simbest.ha.chinamobile.com.maip.ext

/**
 * Describe:提交 配置实体
 */
data class JSubmit(
        val optionUrl: String,
        val personUrl: String,
        val submitUrl: String
)
