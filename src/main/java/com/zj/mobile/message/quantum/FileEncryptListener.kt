/*
 * Receives FileEncryptor's start signal, then either the encryption result or the decrypted file's
 * path.
 */
package com.zj.mobile.message.quantum

interface FileEncryptListener {
    fun onStart()
    fun onEncrypted(encryptFileBean: EncryptFileBean)
    fun onDecrypted(decryptFilePath: String)
}
