/*
 * Callback with one method that receives a non-null text string.
 */
package com.zj.mobile.message.adapter

interface TextCallback {

    fun onText(text: String)
}
