package moa.simbest.ha.chinamobile.com.maip.view.ai

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient
import moa.simbest.ha.chinamobile.com.maip.view.ai.iat.IatReq
import moa.simbest.ha.chinamobile.com.maip.view.ai.iat.IatResp
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Streams recorded audio to the dictation (iat) service of the AI host over a WebSocket, signed
 * like the other AI requests. Every frame is an [IatReq] with base64 PCM: status 0 for the first
 * frame of a session, 1 for the following ones, 2 with endFlag for the last. Every reply is an
 * [IatResp]; a non-zero errorCode ends the session.
 */
class IatWebSocketClient {

    private val client = OkHttpClient.Builder().addInterceptor(SignInterceptor(false)).build()
    private val gson = Gson()
    private var socket: WebSocket? = null
    private var status = STATUS_FIRST

    /**
     * Whether the sentence of the last reply has ended, so the next reply starts a new one.
     */
    private var sentenceEnded = false

    /**
     * Opens a new session; a session still open is cancelled first.
     */
    fun connect(listener: IatListener) {
        socket?.cancel()
        status = STATUS_FIRST
        sentenceEnded = false
        val request = Request.Builder().url(ApiClient.aiBaseUrl.replaceFirst("http", "ws") + "iat").build()
        socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                listener.onOpen(webSocket)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val resp = (try {
                    gson.fromJson(text, IatResp::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }) ?: return
                if (resp.errorCode != 0) {
                    webSocket.close(1000, null)
                    listener.onFailure(IOException(resp.errorMsg ?: "errorCode ${resp.errorCode}"), null)
                    return
                }
                listener.onResult(resp.result ?: "", sentenceEnded)
                sentenceEnded = resp.endFlag
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                listener.onFailure(t, response)
            }
        })
    }

    /**
     * Sends one buffer of the recording; [isEnd] marks the last frame of the session. Nothing is
     * sent before connect.
     */
    fun sendAudio(data: ByteArray, isEnd: Boolean = false) {
        val ws = socket ?: return
        val req = IatReq(
            samples = Base64.encodeToString(data, Base64.NO_WRAP),
            endFlag = isEnd,
            status = if (isEnd) STATUS_LAST else status
        )
        ws.send(gson.toJson(req))
        status = STATUS_CONTINUE
    }

    companion object {
        private const val STATUS_FIRST = 0
        private const val STATUS_CONTINUE = 1
        private const val STATUS_LAST = 2
    }
}
