/*
 * Encrypts a file with SM4 under a fresh quantum seed and random IV, then wraps both with the
 * latest SM2 public key. The receiver can later find the matching private key by the recorded
 * secretId. Each public method starts its own coroutine on Dispatchers.IO, calls onStart, runs a
 * suspend worker and hands the result to the listener. Decryption reverses the steps: it unwraps
 * the key and IV with SM2, Base64-decodes the IV and SM4-decrypts the file to the requested path.
 * File bytes pass through FileIo.
 */
package com.zj.mobile.message.quantum

import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.quantum.sm2.Sm4Crypto
import com.zj.mobile.message.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.bouncycastle.util.encoders.Base64
import java.io.File

class FileEncryptor {

    /**
     * This returns at once; the work and every listener callback run on an IO dispatcher thread in
     * a new scope that is not kept.
     */
    fun encryptFile(originalFilePath: String,
                               encryptFilePath: String,
                               fileEncryptListener: FileEncryptListener) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                fileEncryptListener.onStart()
                val encryptFileBean = encryptFileSM4(originalFilePath,encryptFilePath)
                fileEncryptListener.onEncrypted(encryptFileBean)
            } catch (e: Exception) {
                // A failure in reading, encrypting, writing or wrapping ends the call here, so the
                // listener sees onStart but never onEncrypted.
                e.printStackTrace()
            }
        }
    }

    fun decryptFile(encryptFileBean: EncryptFileBean,
                               decryptFilePath: String,
                               fileEncryptListener: FileEncryptListener) {
        // The result passed to onDecrypted is always the requested path, even when decryption
        // failed; then no file is left there.
        CoroutineScope(Dispatchers.IO).launch {
            fileEncryptListener.onStart()
            val decryptFilePath = decryptFileSM4(encryptFileBean,decryptFilePath)
            fileEncryptListener.onDecrypted(decryptFilePath)
        }
    }

    /**
     * The block runs synchronously inside suspendCoroutine, so an exception from any step reaches
     * encryptFile's catch instead of resuming.
     */
    private suspend fun encryptFileSM4(
                                       originalFilePath: String,
                                       encryptFilePath: String): EncryptFileBean =
        // 读取原始文件
        suspendCoroutine { cont ->
            LogUtil.logDebug("lzjm", "开始加密：读取文件")
            // 从量子密钥获取SM4密钥
            val quantumSeed = QuantumKeyManager.takeQuantumSeed()
            // SM4初始化向量
            val iv = QuantumKeyManager.generateRandomVector()

            // A new seed and IV are taken on each call, so encrypting the same file twice gives
            // different ciphertext and different wrapped keys.
            val bytes : ByteArray? = FileIo.readBytes(originalFilePath)
            val content = if (bytes == null) null
            else Sm4Crypto.encrypt(quantumSeed,bytes,iv)
            // The ciphertext is written before the keys are wrapped, so a later SM2 failure leaves
            // the encrypted file on disk with no bean describing it.
            FileIo.writeBytes(content,encryptFilePath)

            // 返回内容：encryptFilePath 是加密文件的路径，iv 是初始化向量
            val secretId = QuantumKeyManager.getLatestSecretId2()
            // The secretId is fetched alongside the latest public key so the receiver can look up
            // the matching private key with getSM2PrivateKey2.
            val encryptSM4key = InjectionWrapper.getTempInjection().sm2EncryptBase64(
                QuantumKeyManager.getLatestSM2PublicKey(),
                quantumSeed)
            // The IV is Base64-encoded before wrapping, and decryptFileSM4 decodes it after SM2
            // decryption to get the raw bytes back.
            val encryptIV = InjectionWrapper.getTempInjection().sm2EncryptBase64(
                QuantumKeyManager.getLatestSM2PublicKey(),
                Base64.toBase64String(iv))
            val encryptFileBean = EncryptFileBean(secretId,
                encryptFilePath,
                encryptSM4key,encryptIV)

            LogUtil.logDebug("lzjm", "开始加密：读取文件")
            cont.resume(encryptFileBean)
        }

    /**
     * SM4解密文件
     */
    private suspend fun decryptFileSM4(
                                       encryptFileBean: EncryptFileBean,
                                       decryptFilePath:String) : String =
        suspendCoroutine { cont->
            CoroutineScope(Dispatchers.IO).launch {
                // The work runs in its own IO coroutine and any exception is caught here, so the
                // caller always resumes with decryptFilePath.
                try {
                    val path = encryptFileBean.path
                    // 私钥
                    val secretId = encryptFileBean.secretId
                    // The private key is chosen by the secretId recorded at encryption time, so it
                    // must belong to the key pair used to wrap SM4key and SM4Iv.
                    val sm2PrivateKey = QuantumKeyManager.getSM2PrivateKey2(secretId)
                    LogUtil.logError("lzjm","开始解密：" +
                            "encryptSM4key=${encryptFileBean.SM4key} ")

                    val sm4Key = InjectionWrapper.getTempInjection().sm2DecryptBase64(sm2PrivateKey,
                        encryptFileBean.SM4key)
                    val iv = InjectionWrapper.getTempInjection().sm2DecryptBase64(sm2PrivateKey,
                        encryptFileBean.SM4Iv)
                    LogUtil.logError("lzjm","开始解密：" +
                            "secretId=${secretId}")
                    // 加密后的文件
                    val bytesDe : ByteArray? = FileIo.readBytes(path)
                    val content = if (bytesDe == null) null
                    else Sm4Crypto.decrypt(sm4Key, bytesDe, Base64.decode(iv))
                    // FileOutputStream replaces any file already at decryptFilePath.
                    FileIo.writeBytes(content,decryptFilePath)
                }catch (e :Exception){
                    e.printStackTrace()
                    // a write that failed part way leaves no partial file to pass for the result
                    File(decryptFilePath).delete()
                }finally {
                    // Resuming in finally lets decryptFile go on; without it, a thrown error would
                    // leave the suspended caller waiting forever.
                    cont.resume(decryptFilePath)
                }
            }

        }

}
