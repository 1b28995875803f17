/*
 * Request body carrying a done time for a source record of a given type.
 */
package com.evledex.asrsdk.bean.ast

class UpdateDispatchDoneTimeRequest(
    val sourceDataId: String,
    val sourceDataType: String,
    val doneTime: String
)
