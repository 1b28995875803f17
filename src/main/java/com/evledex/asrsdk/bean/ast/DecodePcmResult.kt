/*
 * Pairs a waveform count with a center-line flag that defaults to false.
 */
package com.evledex.asrsdk.bean.ast

class DecodePcmResult(
    /**
     * 对应波形数量
     */
    val waveWidth: Int,
    /**
     * 是否划中心线
     */
    val isDrawCenterLine: Boolean = false) {

}
