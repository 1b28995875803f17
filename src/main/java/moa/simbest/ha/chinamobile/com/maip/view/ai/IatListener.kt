package moa.simbest.ha.chinamobile.com.maip.view.ai

import okhttp3.Response
import okhttp3.WebSocket

/**
 * Events of one dictation session of [IatWebSocketClient].
 */
interface IatListener {

    fun onOpen(socket: WebSocket)

    /**
     * The socket failed or the service answered with an error code; the session is over.
     */
    fun onFailure(t: Throwable, response: Response?)

    /**
     * [txt] is the latest text of the sentence being spoken; [newSentence] is true when the
     * sentence before it has ended, so the text shown so far is final.
     */
    fun onResult(txt: String, newSentence: Boolean)
}
