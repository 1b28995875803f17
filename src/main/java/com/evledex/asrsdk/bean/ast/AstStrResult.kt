/*
 * Wraps a result string and a filtered variant, both empty by default and exposed only through
 * getters.
 */
package com.evledex.asrsdk.bean.ast

class AstStrResult(private val resultString: String = "",
                   private val resultFilterString: String = "") {

    fun getResultString(): String {
        return resultString
    }

    fun getResultFilterString(): String {
        return resultFilterString
    }
}
