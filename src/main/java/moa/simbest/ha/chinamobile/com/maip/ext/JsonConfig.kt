package moa.simbest.ha.chinamobile.com.maip.ext

/**
 * Describe:协同办公的口子的配置 的顶级 实体类
 */
data class JsonConfig(
        val appCode: String,
        val detail: Any,
        val submit : JSubmit,
        val todoList: List<JTodo>
)
