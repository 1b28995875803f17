/*
 * Response whose result holds a secret id, public and private key strings, and a status.
 */
package com.zj.mobile.message.bean

class LzjmSM2Bean(var result: Result) : ResponseBean() {
    inner class Result(
        var secretId: Int,
        var secretPubKey: String,
        var secretPriKey: String,
        var secretStatus: Int = 0
    )
}
