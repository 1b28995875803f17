package moa.simbest.ha.chinamobile.com.maip.ext

/**
 * Describe:待办 - 创建菜单 配置实体
 */
data class JCreate(
        val hasCreatePermissionKey: String,
        val containsKeyInField: List<String>,
        val fieldKey: String,
        val intentParamKeys: List<String>,
        val paramValueInMenuKeys: List<String>,
)
