/*
 * Streams live microphone audio to a speech recognition service over a WebSocket and passes the
 * recognition results to one AstServiceListener. start2() starts a record thread that pushes raw
 * PCM bytes into a bounded queue, then loads config and connects. When the socket opens, a start
 * frame is sent and a sender thread drains the queue into JSON audio frames. pause() ends the
 * record loop; the sender then flushes what is left and sends an end frame, and end of results is
 * reported at most once per start2(), either on an end-flagged message or 500 ms after the last
 * message. All state lives in this singleton and is shared by the main-looper handlers, the record
 * thread, the sender thread and the socket's callback thread.
 */
package ixbevio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder.AudioSource
import android.os.Handler
import android.util.Log
import com.google.gson.Gson
import com.evledex.asrsdk.bean.Aiist
import com.evledex.asrsdk.bean.IstReq
import com.evledex.asrsdk.bean.ast.HotWordResult
import com.zlw.main.recorderlib.recorder.RecordHelper
import java.net.URI
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

object AstSdkManager {
    // Whether recorded audio is being sent
    private var isSending = false

    /**
     * Called from onOpen, so the sender loop keeps running until pause() or release() clears the
     * flag and the queue is empty.
     */
    fun setSending() {
        isSending = true
    }

    /**
     * Set when config loading completes, just before a new socket is built; reconnect() ignores
     * calls made within 1000 ms of it.
     */
    private var lastConnectTime: Long = 0
    fun setLastConnectTime(lastConnectTime: Long) {
        AstSdkManager.lastConnectTime = lastConnectTime
    }

    private var listener: AstServiceListener? = null

    /**
     * Filled asynchronously by HotWordCallback and read only when a start frame is built, so hot
     * words that arrive after a socket opens are used only by later sessions.
     */
    private var hotWord: HotWordResult? = null
    private var webSocket: WebSocketClient? = null
    /**
     * Sender thread running mAstRunnable; onOpen starts one only while this is null, and the
     * runnable clears it on exit, so at most one is started per open.
     */
    private var thread: Thread? = null

    fun initListener(listener: AstServiceListener?) {
        // The hot word fetch is not awaited; this returns before the callback runs.
        AsrApiClient.fetchByConvertId("1", HotWordCallback())
        AstConfig.initialize()
        AstSdkManager.listener = listener
    }

    fun setHotWord(hotWord: HotWordResult?) {
        AstSdkManager.hotWord = hotWord
    }

    fun setLanguage(language: String) {
        AstSdkManager.language = language
    }

    fun setThread(thread: Thread?) {
        AstSdkManager.thread = thread
    }

    fun setWebSocket(webSocket: WebSocketClient?) {
        AstSdkManager.webSocket = webSocket
    }

    fun setEndRequested() {
        this.endRequested = true
    }

    class HotWordCallback : EmptyResultListener<Any>() {
        /**
         * The result must be a HotWordResult, or the cast throws.
         */
        override fun onSuccess(result: Any) {
            setHotWord(result as HotWordResult)
        }
    }

    fun setListener(listener: AstServiceListener) {
        AstSdkManager.listener = listener
    }

    /**
     * Connect attempts since the last start2(); connectToAstWebSocket allows two and reports
     * onConnectAstServiceFailed on the third.
     */
    private var reconnectCount = 0

    /**
     * Either "cn" or "en"; it selects which AstConfig credentials and host createWebSocketClient
     * uses.
     */
    private var language = "cn"

    fun getThread(): Thread? {
        return thread
    }

    fun getWebSocket(): WebSocketClient? {
        return webSocket
    }

    /**
     * True from start2() until the end of results has been reported; claimResultEnd reads and
     * clears it so only one of the two end paths reports.
     */
    var resultEndPending: Boolean = true
        private set

    fun setZh() {
        if ("cn" == language) {
            return
        }
        language = "cn"
    }

    fun setEn() {
        if ("en" == language) {
            return
        }
        language = "en"
    }

    /**
     * Order matters: state is reset and stale end callbacks removed before recording and
     * connecting, so an end timer from the previous session cannot report into this one.
     */
    fun start2() {
        Log.i(
            "TAG",
            "onMessage:------>mAstServiceListener mAstServiceListener start<------> time <------>" + System.currentTimeMillis() + "<------>"
        )
        Log.i("TAG", "onMessage:------>mAstServiceListener start<------>")
        if (audioRecord == null) {
            // 16 kHz mono 16-bit PCM; created once and reused, since pause() only stops recording
            // while release() frees it.
            audioRecord =
                AudioRecord(AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize)
        }
        reconnectCount = 0
        resultEndPending = true
        mPollHandler.removeCallbacks(mPollRunnable)
        mEndHandler.removeCallbacks(mEndRunnable)
        // A record loop still in RECORDING is not started twice.
        if (mRecordState != RecordHelper.RecordState.RECORDING) {
            Thread(mRecordRunnable).start()
        }
        connectToAstWebSocket()
        mPollHandler.postDelayed(mPollRunnable, 1000)
    }

    fun pause() {
        isSending = false
        // Leaving RECORDING ends the record loop; the sender thread then drains the queued bytes
        // and sends the end frame.
        mRecordState = RecordHelper.RecordState.PAUSE
        Log.i("TAG", "onMessage:------>mAstServiceListener stop----->")
    }

    fun release() {
        Log.i("TAG", "onMessage:------>mAstServiceListener release<------>")
        isSending = false
        this.endRequested = false
        reconnectCount = 0
        mRecordState = RecordHelper.RecordState.FINISH
        thread = null
        // Same lock the record thread takes to stop the recorder, so it cannot stop an AudioRecord
        // that is being released and nulled here.
        synchronized(this) {
            if (audioRecord != null) {
                audioRecord!!.stop()
                audioRecord!!.release()
            }
            audioRecord = null
        }
        mPollHandler.removeCallbacks(mPollRunnable)
        if (webSocket != null) {
            // Close code 1008 makes onClose skip reconnect().
            webSocket!!.close(1008)
        }
        webSocket = null
        mResults.clear()
        mAudios.clear()
        Log.i("TAG", "onMessage:------>mAstServiceListener release <------>end")
    }

    private var endRequested = false
    /**
     * Audio is sent only on an open socket; otherwise, or if send throws, the chunk is dropped and
     * not requeued.
     */
    private fun sendInternal(byte: ByteArray) {
        if (webSocket != null) {
            if (!webSocket!!.isClosed()
                && !webSocket!!.isClosing()
            ) {
                try {
                    if (webSocket != null) {
                        webSocket!!.send(buffer2Json(byte))
                    }
                    Log.i(
                        "TAG",
                        "onMessage:------>mAstServiceListener mAstServiceListener fireData --->send buffer2json<------> time<------>${System.currentTimeMillis()}<------>"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun getAstRunnable(): Runnable {
        return mAstRunnable
    }

    /**
     * Reads PCM from the recorder until mRecordState leaves RECORDING, copying each read into
     * mAudios byte by byte.
     */
    private val mRecordRunnable = Runnable {
        if (audioRecord == null) {
            return@Runnable
        }
        Log.i(
            "TAG",
            "onMessage:------>mRecordRunnable mRecordState<------>$mRecordState<------ 111"
        )
        audioRecord!!.startRecording()
        val bufferSize = minBufferSize
        val tempBuffer = ByteArray(bufferSize)
        var byte: ByteArray
        mRecordState = RecordHelper.RecordState.RECORDING
        while (mRecordState == RecordHelper.RecordState.RECORDING) {
            if (audioRecord == null) {
                Log.i(
                    "TAG",
                    "onMessage:------> release mAudioRecord == null mAudioRecord 这里报空啦!!!<------>"
                )
                continue
            }
            // A recorder nulled by release() mid-loop skips this pass; the loop ends once
            // release() sets FINISH.
            val readSize = audioRecord?.read(tempBuffer, 0, bufferSize) ?: continue
            if (readSize >= 0) {
                byte = ByteArray(readSize)
                for (ii in 0 until readSize) {
                    if (ii < bufferSize) {
                        byte[ii] = tempBuffer[ii]
                    }
                }
                // Zero-length reads add nothing; negative read results are error codes and never
                // reach the queue.
                if (readSize == 0 || readSize < 0) {
                    continue
                }
                // When the queue is full the oldest byte is dropped
                for (i in byte.indices) {
                    if (!mAudios.offer(byte[i])) {
                        mAudios.poll()
                        mAudios.offer(byte[i])
                    }
                }
            }
        }
        Log.i(
            "TAG",
            "onMessage:------>mRecordRunnable mRecordState<------>$mRecordState<------ 222"
        )
        // Locks AstSdkManager itself, the same monitor as release() and claimResultEnd, so
        // stopping cannot overlap release().
        synchronized(AstSdkManager) { audioRecord?.stop() }
        // Reports end of results 500 ms after recording stops unless a socket message re-arms or
        // claims it first.
        mEndHandler.postDelayed(mEndRunnable, 500)
        Log.i(
            "TAG",
            "onMessage:------>mRecordRunnable mRecordState<------>$mRecordState<------ 333"
        )
    }

    /**
     * Sender loop: drains up to 2048 queued bytes per pass, sends them, then sleeps 40 ms. It
     * leaves when isSending is cleared and the queue is empty, or the socket reports one of its two stopped states, then
     * sends the end frame if the socket is still usable.
     */
    private var mAstRunnable: Runnable = Runnable {
        while (true) {
            var index = 0
            // 2048 bytes is 1024 16-bit samples, 64 ms of audio at 16 kHz; a pass sends less when
            // the queue empties first.
            val buffer = ByteArray(2048)
            do {
                val b: Byte = mAudios.poll() ?: break
                buffer[index++] = b
            } while (index <= 2048 - 1 && !mAudios.isEmpty())
            val copyBuffer = ByteArray(index)
            for (h in 0 until index) {
                copyBuffer[h] = buffer[h]
            }
            // An empty pass sends nothing but still sleeps and checks the exit conditions.
            if (index != 0) {
                sendInternal(copyBuffer)
            }
            try {
                Thread.sleep(40)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // A missing, closing or closed socket ends the loop even with audio still queued; that
            // audio stays in mAudios.
            if (webSocket == null || webSocket!!.isClosing()) {
                break
            }
            if (webSocket!!.isClosed()) {
                break
            }
            // Exits once pause() or release() has cleared isSending and the queued audio has
            // been sent.
            if (mAudios.isEmpty() && !isSending) {
                break
            }
        }
        // The end frame goes only to a socket that is still open.
        if (webSocket != null && !webSocket!!.isClosed()
            && !webSocket!!.isClosing()
        ) {
            try {
                if (webSocket != null) {
                    Log.i(
                        "TAG",
                        "onMessage:------>end2Json<------>"
                    )
                    webSocket!!.send(end2Json())
                }
                Log.i(
                    "TAG",
                    "onMessage:------>mAstServiceListener mAstServiceListener end<------> send(end2Json()) <------> time<------>${System.currentTimeMillis()}<------>"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Cleared so the next onOpen can start a new sender thread.
        thread = null
    }

    /**
     * Handler() binds to the looper of the thread that first touches AstSdkManager, so both end
     * and poll runnables run there.
     */
    private val mEndHandler = Handler()
    private val mEndRunnable = Runnable {
        // Reports end only if the message path has not already claimed it.
        if (claimResultEnd()) {
            Log.i(
                "TAG",
                "onMessage:------>mAstServiceListener mAstServiceListener onMessage<------> end被动结束 <------> time<------>" + System.currentTimeMillis() + "<------>"
            )
            Log.i(
                "TAG",
                "onMessage:------>mAstServiceListener<----- onReceiveAstResultEnd<------> getMainLooper"
            )
            listener?.onReceiveAstResultEnd()
            resultEndPending = false
        }
    }

    fun getListener(): AstServiceListener? {
        return listener
    }

    // {{{记录相关}}}
    private var audioRecord: AudioRecord? = null
    private val minBufferSize: Int
        /**
         * Recomputed on each access; the same value sizes the AudioRecord and the read buffer, so
         * one read never exceeds tempBuffer.
         */
        private get() = AudioRecord.getMinBufferSize(
            16000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT
        )

    fun getLanguage(): String {
        return language
    }

    /**
     * 录音状态
     */
    @Volatile
    private var mRecordState = RecordHelper.RecordState.FINISH
    /**
     * Synchronized because the socket thread adds results while other threads may read them.
     */
    private val mResults: MutableList<Aiist> =
        Collections.synchronizedList(ArrayList<Aiist>())

    fun getRecordState(): RecordHelper.RecordState {
        return mRecordState
    }

    fun getResults(): MutableList<Aiist> {
        return mResults
    }

    fun reconnect() {
        Log.i(
            "TAG",
            "onMessage:------>mAstServiceListener reconnect<------> mRecordState<------>$mRecordState <------> connectToAstWebSocket<------> $reconnectCount"
        )
        // Reconnects only while recording, only when no usable socket exists, and at most once per
        // 1000 ms after the last connect.
        if (mRecordState == RecordHelper.RecordState.RECORDING) {
            if (webSocket == null || webSocket!!.isClosed() || webSocket!!.isClosing()) {
                if (System.currentTimeMillis() - lastConnectTime > 1000) {
                    connectToAstWebSocket()
                }
            }
        }
    }

    fun getPollHandler(): Handler {
        return mPollHandler
    }

    fun getEndHandler(): Handler {
        return mEndHandler
    }

    fun getEndRunnable(): Runnable {
        return mEndRunnable
    }

    fun clearResultEndPending() {
        resultEndPending = false
    }

    /**
     * Atomic test-and-clear on the singleton monitor; of the end timer and the end-flag message,
     * only the first caller gets true.
     */
    private fun claimResultEnd(): Boolean = synchronized(this) {
        val pending = resultEndPending
        resultEndPending = false
        pending
    }

    fun getGson(): Gson {
        return gson
    }

    fun createWebSocketClient(): WebSocketClient? {
        // Defaults to the "cn" credentials; "en" switches all four values together.
        var appId = AstConfig.appIdCn
        var serverId = AstConfig.serverIdCn
        var hostAppCn = AstConfig.hostCn
        var appKey = AstConfig.appKeyCn
        if ("en" == language) {
            appId = AstConfig.appIdEn
            serverId = AstConfig.serverIdEn
            hostAppCn = AstConfig.hostEn
            appKey = AstConfig.appKeyEn
        }
        val uriRequest = URI.create(hostAppCn)
        val fsplit = org.java_websocket.drafts.Draft_6455()
        // Stored in the webSocket field immediately, before connect(), so callbacks and senders
        // see the new socket.
        webSocket = AstWebSocketClient(uriRequest, fsplit)
        Log.i(
            "TAG",
            "onMessage:------>mAstServiceListener mWebSocketClient.run<------><------"
        )

        // {{{构建通信参数}}}
        val appKeyBuilder = StringBuilder(appKey!!)
        // Pads with zeros to 24 characters, e.g. a 20-character key gets four zeros; longer keys
        // are kept whole.
        while (appKeyBuilder.length < 24) {
            appKeyBuilder.append("0")
        }
        // Seconds since the epoch, sent as X-CurTime and included in the checksum input.
        val timestamp = (Date().time / 1000).toString() // 时间戳
        // A 32-character hex id unique to this connection.
        val sId = UUID.randomUUID().toString().replace("-".toRegex(), "")
        val csid = appId + appKeyBuilder.toString() + sId
        val param = "{\"appid\":\"$appId\",\"csid\":\"$csid\"}"

        // 鉴权数据
        val xParam = AsrUtils.encryptText(param)
        // The checksum covers the server id, the timestamp and the encrypted parameter, in that
        // order.
        val checkKey = serverId + timestamp + xParam
        val xCheckSum = AsrUtils.md5Hex(checkKey) // 鉴权数据
        webSocket!!.addHeader("X-Server-Param", xParam)
        webSocket!!.addHeader("X-CheckSum", xCheckSum)
        webSocket!!.addHeader("X-CurTime", timestamp)
        return webSocket
    }

    // {{{ASR连接相关}}}
    private fun connectToAstWebSocket() {
        Log.i(
            "TAG",
            "onMessage:------>mAstServiceListener connectToAstWebSocket<------> $reconnectCount"
        )
        // Counts attempts before config is loaded, so a config failure still uses one of the two
        // allowed attempts.
        if (reconnectCount < 2) {
            reconnectCount++
        } else {
            listener?.onConnectAstServiceFailed()
            return
        }
        listener?.onInitAstServiceConfig()
        // The socket is built only after config loads, since createWebSocketClient reads AstConfig
        // values.
        AstConfig.loadConfig(object : EmptyResultListener<String>() {
            override fun onError(error: String) {
                Log.i(
                    "TAG",
                    "onMessage:------>mAstServiceListener connectToAstWebSocket<------>onError<------>"
                )
                listener?.onInitAstServiceConfigFailed()
            }

            override fun onComplete() {
                Log.i(
                    "TAG",
                    "onMessage:------>mAstServiceListener connectToAstWebSocket<------>onComplete<------>"
                )
                lastConnectTime = System.currentTimeMillis()
                // The previous socket is closed with 1008 so its onClose does not trigger another
                // reconnect.
                webSocket?.close(1008)
                webSocket = null
                webSocket = createWebSocketClient()
                listener?.onConnectAstService()
                // Socket callbacks arrive later on the WebSocket library's own thread.
                webSocket?.connect()
            }
        })
    }

    /**
     * Callbacks run on the socket thread and act on the shared singleton state, not only on this
     * instance.
     */
    class AstWebSocketClient(uri: URI, draft: org.java_websocket.drafts.Draft_6455) :
        WebSocketClient(uri, draft as org.java_websocket.drafts.Draft) {
        /**
         * Captures the language at creation; onMessage restores it, so each result sets language
         * back to the one this socket was built for.
         */
        private val lang = language
        override fun onClose(i: Int, s: String?, isRemote: Boolean) {
            Log.i(
                "TAG",
                "onMessage:------>mAstServiceListener mAstServiceListener onClose<------>" + i + "<------> reason<------>" + s + "<------> time<------>" + System.currentTimeMillis() + "<------>"
            )
            Log.i(
                "TAG",
                "onMessage:------>mAstServiceListener onClose<------>$i<------> reason<------>$s<------>"
            )
            // 1008 is the code this object uses for its own closes; any other close code calls
            // reconnect().
            if (1008 == i) {
            } else {
                reconnect()
            }
        }

        override fun onError(e: Exception?) {
            Log.i(
                "TAG",
                "onMessage:------>mAstServiceListener onError<------>" + (e?.message) + "<------"
            )
            e?.printStackTrace()
            // Every socket error is reported as a connection failure; reconnecting is left to
            // onClose.
            listener?.onConnectAstServiceFailed()
        }

        override fun onMessage(s: String?) {
            if (s == null) {
                return
            }
            // A message containing this text closes the current socket with code 1000, which
            // onClose treats as a reconnect case.
            if (s.contains("31019")) {
                Log.i(
                    "TAG",
                    "onMessage:------>mAstServiceListener onMessage<------>contains 31019<------>$s<------"
                )
                getWebSocket()!!.close(1000)
                return
            }
            // Unwraps nested JSON strings, e.g. {"data":"{\"a\":1}"} becomes {"data":{"a":1}}
            // before Gson parses it.
            var replace = s.replace("\\", "")
            replace = replace.replace("\"{", "{").replace("}\"", "}")
            //讯飞语音识别返回数据的json格式
            val au: Aiist = getGson().fromJson(replace, Aiist::class.java)
            setLanguage(lang)
            Log.i(
                "TAG",
                "onMessage:------>mAstServiceListener mAstServiceListener onMessage mRecordState<------>" + getRecordState() + "<------> onMessage<------>" + s + "<------>currentTimeMillis<------>" + System.currentTimeMillis() + "<------"
            )
            Log.i(
                "TAG",
                "onMessage:------>mAstServiceListener mAstServiceListener onMessage<------> time<------>" + System.currentTimeMillis() + "<------>"
            )
            Log.i(
                "TAG",
                "onMessage:------>mAstServiceListener onMessage mRecordState<------>" + getRecordState() + "<------ mLang<------>" + getLanguage() + "<------"
            )
            // While recording, each result is stored and forwarded as it arrives.
            if (getRecordState() == RecordHelper.RecordState.RECORDING) { // when recording
                getResults().add(au)
                listener?.onReceiveAstResult(au)
            }
            if (getRecordState() == RecordHelper.RecordState.PAUSE) {
                // While paused, each message pushes the end timer back to 500 ms after the latest
                // message.
                getEndHandler().removeCallbacks(getEndRunnable())
                getEndHandler().postDelayed(getEndRunnable(), 500)
                if (au.isEndFlag) { // 最终结果已结束
                    getResults().add(au)
                    listener?.onReceiveAstResult(au) // 被动结束
                    //防止 mEndRunnable 中途释放
                    if (claimResultEnd()) {
                        Log.i(
                            "TAG",
                            "onMessage:------>mAstServiceListener mAstServiceListener onMessage<------> end收到讯飞结束标志 <------> time<------>" + System.currentTimeMillis() + "<------>"
                        )
                        Log.i(
                            "TAG",
                            "onMessage:------>mAstServiceListener<----- onReceiveAstResultEnd<------> isEndFlag"
                        )
                        listener?.onReceiveAstResultEnd() // 主动结束
                        getEndHandler().removeCallbacks(getEndRunnable())
                        clearResultEndPending()
                    }
                }
            }
        }

        override fun onOpen(serverHandshake: ServerHandshake?) {
            if (getWebSocket() == null) {
                Log.i(
                    "TAG",
                    "onMessage:------>mAstServiceListener onOpen<------> 111 <------> mWebSocketClient == null"
                )
            }
            if (getWebSocket()?.isClosing() == true) {
                Log.i(
                    "TAG",
                    "onMessage:------>mAstServiceListener onOpen<------> 111 <------> mWebSocketClient.isClosing"
                )
            }
            if (getWebSocket()?.isClosed() == true) {
                Log.i(
                    "TAG",
                    "onMessage:------>mAstServiceListener onOpen<------> 111 <------> mWebSocketClient.isClosed"
                )
            }
            // Ignores the open when the singleton no longer holds a usable socket, for example
            // after release().
            if ((getWebSocket() == null
                        || getWebSocket()?.isClosing() == true) || getWebSocket()?.isClosed() == true) {
                return
            }
            // An open that arrives after pause() sends no start frame and starts no sender.
            if (getRecordState() != RecordHelper.RecordState.RECORDING) {
                Log.i(
                    "TAG",
                    "onMessage:------>mAstServiceListener onOpen<------> 111 <------> " + getRecordState()
                )
                return
            }
            Log.i(
                "TAG",
                "onMessage:------>mAstServiceListener mAstServiceListener onOpen<------> 发起连接 <------> time<------>" + System.currentTimeMillis() + "<------>"
            )
            // The start frame must go out before the sender thread can send any audio frames.
            setSending()
            setEndRequested()
            getWebSocket()!!.send(buildStartJson())
            val currentTime = System.currentTimeMillis()
            Log.i(
                "TAG",
                "onMessage:------>mAstServiceListener mAstServiceListener onOpen<------> time<------>" + currentTime + "<------>start2Json() <------> " + buildStartJson() + "<------> "
            )
            if (getThread() == null) {
                setThread(Thread(getAstRunnable()))
                getThread()!!.start()
                Log.i(
                    "TAG",
                    "onMessage:------>mAstServiceListener mAstServiceListener onOpen<------> astRunable start <------> time<------>" + System.currentTimeMillis() + "<------>"
                )
            }
            listener?.onConnectAstServiceSuccessfully()
        }
    }

    private val mPollHandler = Handler()
    /**
     * Re-posts itself every 1000 ms until release() removes it.
     */
    private val mPollRunnable: Runnable = object : Runnable {
        override fun run() {
            if (webSocket != null) {
                if (webSocket!!.isClosed()) {
                } else {
                    webSocket!!.isClosing()
                }
            }
            mPollHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Holds 524288 bytes, about 16.4 s of 16 kHz 16-bit mono audio; when full the record loop
     * drops the oldest bytes.
     */
    private val mAudios = ArrayBlockingQueue<Byte>(8 * 64 * 1024)

    /**
     * Start frame: end flag false, no samples, and session parameters including hot words when
     * loaded.
     */
    fun buildStartJson(): String {
        val is2 = IstReq()
        is2.setEndFlag(false)
        is2.setSamples("")
        val sessionParams: MutableMap<String, String> =
            HashMap()
        sessionParams["aue"] = "raw"
        sessionParams["rst"] = "json"
        sessionParams["bos"] = "15000"
        sessionParams["dwa"] = "wpgs"
        if (hotWord?.words != null) {
            // Trims and turns commas into semicolons, e.g. "a,b,c " becomes "a;b;c".
            sessionParams["hotword"] =
                hotWord!!.words.trim().replace(",".toRegex(), ";")
        }
        is2.setSessionParam(sessionParams)
        return gson.toJson(is2)
    }

    private val gson: Gson =
        Gson()

    /**
     * Wraps an audio chunk in a recognition request.
     */
    private fun buffer2Json(bs: ByteArray): String {
        val is2 = IstReq()
        is2.setEndFlag(false)
        // Samples are the chunk passed through AsrUtils.decodeToString.
        is2.setSamples(AsrUtils.decodeToString(bs))
        val sessionParams: MutableMap<String, String> =
            HashMap()
        sessionParams["aue"] = "raw"
        sessionParams["rst"] = "json"
        is2.setSessionParam(sessionParams)
        return gson.toJson(is2)
    }

    /**
     * 结束录音时使用,发送end给讯飞
     */
    private fun end2Json(): String {
        val is2 = IstReq()
        // End frame: end flag set, no samples and no session parameters.
        is2.setEndFlag(true)
        is2.setSamples("")
        return gson.toJson(is2)
    }


}
