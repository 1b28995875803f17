/*
 * Holds request fields for rejecting dispatched source data, and sourceDataType defaults to "1".
 */
package com.evledex.asrsdk.bean.ast

class DispatchRejectRequest(val sourceDataId: String, val staffCode: String,
                            val type: String,
                            val sourceDataType: String = "1")
