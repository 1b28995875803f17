/*
 * Holds one hot word with an integer state and input-focus flag.
 */
package ixbevio

data class HotWordBean(var word:String,var state:Int=0,var hasFocus:Boolean=false//是否有焦点
)
