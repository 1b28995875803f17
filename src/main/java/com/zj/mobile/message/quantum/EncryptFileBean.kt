/*
 * Holds an encrypted file's path, key id, and its SM2-wrapped SM4 key and IV.
 */
package com.zj.mobile.message.quantum

data class EncryptFileBean(
    val secretId: String,
    val path: String,
    val SM4key: String,
    val SM4Iv: String
)
