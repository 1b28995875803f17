/*
 * Request carrying a resource id and type, plus a staffCode that is set afterwards through a
 * chainable setter.
 */
package com.evledex.asrsdk.bean.ast

/**
 * 获取分发任务人员请求参数
 */

class DispatchTaskRequest(
    // 资源id
    val sourceDataId: String?,
    // 资源类型
    val sourceDataType: String?
){
    // staffCode
    var staffCode : String? = null

    fun setStaffCode2(staffCode: String) : DispatchTaskRequest{
        this.staffCode = staffCode
        // Returning this lets the setter be chained directly after the constructor call.
        return this
    }
}
