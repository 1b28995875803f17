package moa.simbest.ha.chinamobile.com.maip.ext

/**
 * Describe:待办 配置实体
 */
data class JTodo(
        val bottomIcon: String,
        val bottomText: String,
        val detailClass: String,
        val hasCreateMenu: Boolean,
        val createMenu: JCreate,
        val tabs: List<JTab>
)
