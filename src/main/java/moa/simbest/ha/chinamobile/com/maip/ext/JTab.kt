package moa.simbest.ha.chinamobile.com.maip.ext

/**
 * Describe:Tab 实体类
 */
data class JTab(
        val dateKey: String,
        val subTitleKey: List<String>,
        val text: String,
        val titleKey: List<String>,
        val url: String
)
