/*
 * Wraps a response's array of result strings, giving it content-based equality and hashing and a
 * JSON form built from the array alone.
 */
package com.zj.mobile.message.bean

import com.google.gson.Gson

data class QuantumRandomBean(var result: Array<String>) : ResponseBean() {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as QuantumRandomBean

        if (!result.contentEquals(other.result)) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals, so arrays with equal contents give equal hashes.
        return result.contentHashCode()
    }

    /**
     * Serializes only the array, so the output is a plain JSON array of strings with no wrapping
     * object.
     */
    fun toJsonString(): String {
        return Gson().toJson(result)
    }
}
