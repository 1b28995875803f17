/*
 * Acts as an RxJava observer for a Retrofit download and saves the response body to filePath,
 * reporting each outcome to a ResultCallback. onNext hands the body to a second observable that
 * writes the file on an io thread and delivers the result on the Android main thread, so success,
 * error and completion reach the callback from that inner chain. Failures of the outer stream
 * arrive at onError and are turned into a display message first. onComplete of the outer stream
 * does nothing, because completion is reported by the inner chain.
 */
package ixbevio;

import android.text.TextUtils;

import com.evledex.asrsdk.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public final class DownloadObserver implements Observer {
    /**
     * Receives every outcome. The constructor stores it as given, so a null here fails at the
     * first event.
     */
    ResultCallback callback = null;
    String filePath;
    private Disposable disposable = null;

    public DownloadObserver(ResultCallback ICallbackListener, String filePath) {
        this.callback = ICallbackListener;
        this.filePath = filePath;

    }


    @Override
    public final void onComplete() {
        // completion is reported by the write stream once the file has been saved
    }

    @Override
    public final void onError(Throwable e) {

        // The message is chosen in a fixed order: socket timeout, then TLS handshake failure, then
        // a Gson parse error showing the body was a string rather than a JSON object, then the
        // exception's own non-empty message. If none of these match, the generic unknown-error
        // string is used.
        String msg = TranslateTextUtils.getStringRes(R.string.unknown_error);
        if (e instanceof SocketTimeoutException) {//请求超时
            msg = TranslateTextUtils.getStringRes(R.string.socket_connect_fail);
        } else if (e instanceof SSLHandshakeException) {
            msg = TranslateTextUtils.getStringRes(R.string.no_network_error);
        } else if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage()
                .contains("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was STRING at line 1 column 1 path")) {
            msg = TranslateTextUtils.getStringRes(R.string.no_network_error);
        } else if (!TextUtils.isEmpty(e.getMessage())) {
            msg = e.getMessage();
        }
        callback.onError(msg);

    }


    @Override
    public final void onNext(Object body) {
        // The upstream must emit an OkHttp ResponseBody, because any other type fails this cast.
        final ResponseBody responseBody = (ResponseBody) body;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {

                InputStream is = null;
                // Copies in 1 KB chunks. read returns -1 at the end of the stream, which ends the
                // loop.
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                File file = new File(filePath);
                try {
                    is = responseBody.byteStream();
                    // For "/data/x/file.bin" the directory is "/data/x". A path with no '/' makes
                    // lastIndexOf return -1, and substring then throws.
                    File dir = new File(filePath.substring(0, filePath.lastIndexOf("/")));
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // An existing file is reused. FileOutputStream opened without append truncates
                    // it, so its old contents are replaced.
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    emitter.onError(new Throwable("文件下载失败"));
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onError(new Throwable("文件下载失败"));
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                emitter.onNext("文件下载成功");
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

            @Override
            public final void onSubscribe(Disposable d) {

            }

            @Override
            public final void onNext(String s) {
                String result = s;
                callback.onSuccess(result);
            }

            @Override
            public final void onError(Throwable e) {
                callback.onError(e.getMessage());
            }

            @Override
            public final void onComplete() {
                callback.onComplete();
            }
        });


    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Passes the disposable to the callback so the caller can cancel the download, and also
        // keeps it in the field.
        callback.onSubscribe(d);
        this.disposable = d;

        if (d.isDisposed()) {
            callback.onStart();
        }
    }
}
