package cn.valvalio.xtsdk.core.download

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.io.FileOutputStream
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads one file, resuming after the bytes already on disk (Range request). The call is kept in
 * the shared calls map under its url while it runs, so DownloadManager2 can cancel it; the info is
 * emitted after every chunk and the stream completes when the body is written.
 */
class DownloadTask(
    private val info: DownloadInfo,
    private val client: OkHttpClient,
    private val calls: HashMap<String, Call>
) : ObservableOnSubscribe<DownloadInfo> {

    override fun subscribe(emitter: ObservableEmitter<DownloadInfo>) {
        val url = info.url ?: run {
            emitter.onComplete()
            return
        }
        val file = File(File(info.resolveFilePath()).parentFile, info.fileName ?: "")
        var downloaded = info.progress
        val request = Request.Builder()
            .url(url)
            .addHeader("RANGE", "bytes=$downloaded-")
            .build()
        val call = client.newCall(request)
        calls[url] = call
        try {
            call.execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    throw java.io.IOException("HTTP " + response.code())
                }
                // 206 continues the file, 200 means the server sent it whole again
                val append = response.code() == 206
                if (!append) {
                    downloaded = 0
                }
                emitter.onNext(info)
                body.byteStream().use { input ->
                    FileOutputStream(file, append).use { output ->
                        val buffer = ByteArray(8 * 1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                            downloaded += read
                            info.progress = downloaded
                            emitter.onNext(info)
                        }
                        output.flush()
                    }
                }
            }
            calls.remove(url)
            emitter.onComplete()
        } catch (e: Exception) {
            calls.remove(url)
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }
    }
}
