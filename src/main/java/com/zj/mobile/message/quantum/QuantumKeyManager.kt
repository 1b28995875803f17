/*
 * Keeps SM2 key pairs and a pool of quantum random seeds in the temp injection store, and makes
 * random 16-byte vectors. SM2 keys are stored per secret id, with latestSecretId naming the
 * current pair; a private key is read from the store first and fetched by id on a miss, with the
 * callback API turned into a suspend call. Seeds are kept as a JSON string array: takeQuantumSeed
 * pops the first and writes back the rest, and starts a background fetch when the pool is empty or
 * low. handleSeedList stores a fetched list, and shares the object lock with takeQuantumSeed.
 */
package com.zj.mobile.message.quantum

import android.text.TextUtils
import com.google.gson.Gson
import com.zj.mobile.ApiCallback
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.bean.LzjmSM2Bean
import com.zj.mobile.message.bean.QuantumRandomBean
import com.zj.mobile.message.quantum.sm2.Sm4Crypto
import com.zj.mobile.message.utils.LogUtil
import java.security.SecureRandom
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.bouncycastle.util.encoders.Hex

object QuantumKeyManager {

    fun getLatestSecretId2(): String {
        return InjectionWrapper.getTempInjection().latestSecretId
    }

    /**
     * 获取SM2公钥
     */
    fun getLatestSM2PublicKey(): String {
        val latestSecretId = InjectionWrapper.getTempInjection().latestSecretId
        // The public key is looked up under whatever id latestSecretId holds at the time of the
        // call.
        return InjectionWrapper.getTempInjection().getSM2PublicKey(latestSecretId)
    }

    /**
     * 获取SM2私钥
     */
    suspend fun getSM2PrivateKey2(secretId: String): String {
        val privateKey = InjectionWrapper.getTempInjection().getSM2PrivateKey(secretId)
        if (!TextUtils.isEmpty(privateKey)) {
            return privateKey
        }

        // 如果缓存中没有，则从服务器获取
        return requestSM2SecretById(secretId)
    }

    fun fetchSM2Secret() {
        // Returns at once; the keys are stored only when findSecret reports success.
        CoroutineScope(Dispatchers.IO).launch {
            InjectionWrapper.getApiInjection().findSecret(object : ApiCallback<LzjmSM2Bean> {
                override fun success(result: LzjmSM2Bean?) {
                    // If the response or its id is null, toString() yields the text "null", and
                    // both keys are stored under that key.
                    InjectionWrapper.getTempInjection().latestSecretId = result?.result?.secretId.toString()
                    InjectionWrapper.getTempInjection().setSM2PublicKey(result?.result?.secretId.toString(), result?.result?.secretPubKey)
                    InjectionWrapper.getTempInjection().setSM2PrivateKey(result?.result?.secretId.toString(), result?.result?.secretPriKey)
                }

                override fun failed(msg: String) {
                    LogUtil.logDebug("lzjm", "findSecret failed")
                }
            })
        }
    }

    private suspend fun requestSM2SecretById(secretId: String): String {
        // Bridges the callback API into a suspend call; the coroutine stays suspended until
        // SM2SecretCallback resumes it.
        return suspendCoroutine { continuation ->
            InjectionWrapper.getApiInjection().getSecret(secretId, SM2SecretCallback(continuation))
        }
    }

    private class SM2SecretCallback(private val continuation: Continuation<String>) : ApiCallback<LzjmSM2Bean> {
        override fun success(result: LzjmSM2Bean?) {
            handleSM2Secret(result)
            // The caller receives the private key, and the keys are cached by handleSM2Secret
            // before resuming.
            continuation.resume(result?.result?.secretPriKey.toString())
        }

        override fun failed(msg: String) {
            // Resumes with an empty string, so callers of getSM2PrivateKey2 must check for empty
            // rather than catch an exception.
            continuation.resume("")
            LogUtil.logError("lzjm", "getSM2SecretById failed")
        }
    }

    private fun handleSM2Secret(resultData: LzjmSM2Bean?) {
        LogUtil.logError("lzjm", ">>> getSM2SecretById:" + resultData?.result?.secretId)

        LogUtil.logError("lzjm", ">>> getPubKey:" + resultData?.result?.secretPubKey)

        // Same storing steps as fetchSM2Secret's success path, so a by-id fetch also moves
        // latestSecretId to the returned id.
        InjectionWrapper.getTempInjection().latestSecretId = resultData?.result?.secretId.toString()
        InjectionWrapper.getTempInjection().setSM2PublicKey(resultData?.result?.secretId.toString(), resultData?.result?.secretPubKey)
        InjectionWrapper.getTempInjection().setSM2PrivateKey(resultData?.result?.secretId.toString(), resultData?.result?.secretPriKey)
    }

    fun fetchQuantumRandomSeedList() {
        CoroutineScope(Dispatchers.IO).launch {
            InjectionWrapper.getApiInjection().getQuantumRandom(object : ApiCallback<QuantumRandomBean> {
                override fun success(result: QuantumRandomBean?) {
                    handleSeedList(result)
                }

                override fun failed(msg: String) {
                    LogUtil.logDebug("lzjm", "listQuantumRandom failed:$msg")
                }
            })
        }
    }

    /**
     * Synchronized on the object, so a fetched list cannot be written in the middle of
     * takeQuantumSeed's read, pop and write-back.
     */
    @Synchronized
    private fun handleSeedList(quantumRandomBean: QuantumRandomBean?) {
        LogUtil.logDebug("lzjm", "listQuantumRandom success")
        if (quantumRandomBean == null) return
        // A fetched list replaces any seeds left in the store rather than being appended to them.
        InjectionWrapper.getTempInjection().setQuantumRandomSeedList(quantumRandomBean.toJsonString())
    }

    fun initQuantumSeed() {
        LogUtil.logDebug("lzjm", "init Quantum Seed")
        val local = InjectionWrapper.getTempInjection().quantumRandomSeedList
        val seedList = Gson().fromJson(local, Array<String>::class.java)
        // Fetches only when the stored list is empty; an existing pool is kept as it is.
        if (local.isNotEmpty() && seedList.isNotEmpty()) {
            return
        }
        LogUtil.logDebug("lzjm", "init Quantum Seed : getQuantumRandomSeedList")
        fetchQuantumRandomSeedList()
    }

    @Synchronized
    fun takeQuantumSeed(): String {
        val local = InjectionWrapper.getTempInjection().quantumRandomSeedList
        val seedList = Gson().fromJson(local, Array<String>::class.java)
        // With no seeds stored, a fetch is started in the background and this call returns a
        // locally generated seed instead of waiting.
        if (local.isEmpty() || seedList.isEmpty()) {
            fetchQuantumRandomSeedList()
            return defaultSeed()

        } else {
            val takeSeed = seedList[0]
            seedList.forEach {
                LogUtil.logDebug("lzjm", "seedList item length=" + it.length)
            }
            val newList = try {
                // For a one-item list this is copyOfRange(1, 1), which gives an empty array.
                seedList.copyOfRange(1, seedList.size)
            } catch (e: Exception) {
                listOf<String>().toTypedArray()
            }
            // Example: [a, b, c] returns a and stores [b, c] with no fetch; [a, b] returns a,
            // stores [b] and starts a fetch.
            if (newList.size < 2) {
                LogUtil.logDebug("lzjm", "seedListSize=" + seedList.size)
                fetchQuantumRandomSeedList()
            }

            // Writing back the shortened list makes each seed come out only once.
            InjectionWrapper.getTempInjection().setQuantumRandomSeedList(Gson().toJson(newList))
            newList.forEach {
                LogUtil.logDebug("lzjm", "newList item length=" + it.length)
            }
            return takeSeed
        }
    }

    private fun defaultSeed(): String{
        var seed = "DEFAULT_SEED_PLACEHOLDER"
        try {
            // If key generation throws, the fixed string above is returned.
            seed = Sm4Crypto.generateKey()
        }catch (_:Exception){}
        return seed
    }

    fun generateRandomVector(): ByteArray {
        val randomBytes = ByteArray(16) // 16字节的随机字节数组

        // Each call gives 16 new bytes from a fresh SecureRandom.
        SecureRandom().nextBytes(randomBytes)

        LogUtil.logDebug("lzjm", "向量 = ${Hex.toHexString(randomBytes)}")

        return randomBytes
    }

}
