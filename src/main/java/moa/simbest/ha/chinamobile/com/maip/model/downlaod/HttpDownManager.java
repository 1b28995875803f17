/*
 * Runs file downloads. startDown registers a DownSubscriber for the URL and builds an OkHttp
 * client whose interceptor wraps the response body to report bytes read. It then issues a ranged
 * request through Retrofit on the io scheduler. The body is written to disk inside map on that
 * background thread, and the finished DownInfo is delivered on the main thread. startDown,
 * stopAllDown and the completion and error callbacks share the subscribers map, locking on it; a
 * URL leaves the map on completion, error or stop.
 */
package moa.simbest.ha.chinamobile.com.maip.model.downlaod;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.interf.ProgressSubscriber;
import moa.simbest.ha.chinamobile.com.maip.model.downlaod.DownLoadListener.DownloadProgressListener;
import moa.simbest.ha.chinamobile.com.maip.model.downlaod.DownLoadListener.DownloadResponseBody;
import moa.simbest.ha.chinamobile.com.maip.network.api.DownLoadApi;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 文件下载管理（单例）：startDown按DownInfo下载到其savePath，进度、完成和出错经DownInfo的
 * ProgressSubscriber回到主线程；stopAllDown取消所有进行中的下载。
 * 已写入部分时用RANGE头续传。
 */
public class HttpDownManager {

    private static final int TIMEOUT_SECONDS = 15;
    /**
     * volatile lets the double-checked locking in getInstance see only a fully constructed
     * instance.
     */
    private static volatile HttpDownManager instance;

    /** 正在下载的任务，key为下载地址 */
    private final Map<String, DownSubscriber> subscribers = new HashMap<>();
    /**
     * Progress reports arrive on the network thread; this handler moves them to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpDownManager() {
    }

    public static HttpDownManager getInstance() {
        if (instance == null) {
            synchronized (HttpDownManager.class) {
                if (instance == null) {
                    instance = new HttpDownManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始下载。同一地址正在下载时不重复开始。
     */
    public void startDown(final DownInfo info) {
        // A null info or URL is ignored with no callback at all.
        if (info == null || info.getUrl() == null) {
            return;
        }
        synchronized (subscribers) {
            // A URL that is already downloading is ignored, so the second caller's listener gets
            // no callbacks.
            if (subscribers.containsKey(info.getUrl())) {
                return;
            }
        }
        // HttpUrl.parse returns null for a malformed or non-http(s) address.
        HttpUrl httpUrl = HttpUrl.parse(info.getUrl());
        final DownSubscriber subscriber = new DownSubscriber(info);
        if (httpUrl == null) {
            // This error goes through the subscriber so the listener's onError runs, here on the
            // calling thread and without onStart.
            subscriber.onError(new HttpTimeException("下载地址错误：" + info.getUrl()));
            return;
        }
        synchronized (subscribers) {
            // Registered before the request starts, so stopAllDown can cancel it.
            subscribers.put(info.getUrl(), subscriber);
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // 包装响应体，读取时报告进度
                        Response response = chain.proceed(chain.request());
                        // The subscriber is handed to the wrapped body as its progress listener,
                        // so update runs as writeToFile reads bytes.
                        return response.newBuilder()
                                .body(new DownloadResponseBody(response.body(), subscriber))
                                .build();
                    }
                })
                .build();
        // @Url给出完整地址，baseUrl只需是同一主机的合法地址
        String baseUrl = httpUrl.scheme() + "://" + httpUrl.host() + ":" + httpUrl.port() + "/";
        // A client and Retrofit are built for each download because the interceptor is tied to
        // this download's subscriber.
        DownLoadApi api = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(DownLoadApi.class);

        // The Range value starts at the bytes already written: readLength 1048576 sends
        // "bytes=1048576-", and 0 sends "bytes=0-" for the whole file.
        api.download("bytes=" + info.getReadLength() + "-", info.getUrl())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retryWhen(new RetryWhenNetworkException())
                .map(new Func1<ResponseBody, DownInfo>() {
                    @Override
                    public DownInfo call(ResponseBody body) {
                        try {
                            // Writing happens here on the io thread, so the main thread receives
                            // only the finished DownInfo.
                            writeToFile(body, info);
                        } catch (IOException e) {
                            // Func1 cannot throw checked exceptions, so the IOException is
                            // rethrown as an unchecked one that reaches onError.
                            throw new HttpTimeException("文件写入失败：" + e.getMessage());
                        }
                        return info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 取消所有进行中的下载，回调onStop
     */
    public void stopAllDown() {
        // Entries are removed through the iterator, the only way to drop them while looping over
        // the map.
        synchronized (subscribers) {
            Iterator<DownSubscriber> it = subscribers.values().iterator();
            while (it.hasNext()) {
                DownSubscriber subscriber = it.next();
                it.remove();
                subscriber.stop();
            }
        }
    }

    private void remove(DownInfo info) {
        synchronized (subscribers) {
            subscribers.remove(info.getUrl());
        }
    }

    /**
     * 把响应写到savePath，从已读长度处接着写
     */
    private static void writeToFile(ResponseBody body, DownInfo info) throws IOException {
        // savePath must be set, because new File throws on a null path.
        File file = new File(info.getSavePath());
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long start = info.getReadLength();
        // A fresh start deletes the old file, so stale bytes beyond the new length cannot remain.
        if (start == 0 && file.exists()) {
            file.delete();
        }
        RandomAccessFile raf;
        try {
            // If the file cannot be opened, the body is closed before rethrowing so the connection
            // is released.
            raf = new RandomAccessFile(file, "rw");
        } catch (IOException e) {
            body.close();
            throw e;
        }
        InputStream in = body.byteStream();
        try {
            // Seeking to readLength appends the ranged body after the bytes already on disk: with
            // 500 bytes written, new data starts at offset 500.
            raf.seek(start);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                raf.write(buffer, 0, len);
            }
        } finally {
            // Runs on success and on a failed read; a failure while closing the input is dropped
            // so the file still gets closed.
            try {
                in.close();
            } catch (IOException ignored) {
            }
            raf.close();
        }
    }

    /**
     * 一个下载的订阅者：把rx事件和读取进度转给DownInfo的ProgressSubscriber（都在主线程）
     */
    private class DownSubscriber extends Subscriber<DownInfo> implements DownloadProgressListener {
        private final DownInfo info;
        /** 本次请求开始时已有的长度，续传时进度要加上它 */
        private final long startLength;
        /**
         * Starting at -1 makes sure the first computed percentage, even 0, is posted.
         */
        private int lastPercent = -1;

        DownSubscriber(DownInfo info) {
            this.info = info;
            // Captured once here because update overwrites readLength as bytes arrive.
            this.startLength = info.getReadLength();
        }

        private ProgressSubscriber<DownInfo> listener() {
            return info.getListener();
        }

        @Override
        public void onStart() {
            info.setState(DownState.START);
            if (listener() != null) {
                listener().onStart();
            }
        }

        @Override
        public void onNext(DownInfo downInfo) {
            if (listener() != null) {
                listener().onNext(downInfo);
            }
        }

        @Override
        public void onCompleted() {
            // Removing the URL lets the same address be downloaded again later.
            remove(info);
            info.setState(DownState.FINISH);
            if (listener() != null) {
                listener().onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            remove(info);
            info.setState(DownState.ERROR);
            if (listener() != null) {
                listener().onError(e);
            }
        }

        /**
         * Called by stopAllDown after the map entry is gone; unsubscribing cancels the request, so
         * no later rx events reach this subscriber.
         */
        void stop() {
            if (!isUnsubscribed()) {
                unsubscribe();
            }
            info.setState(DownState.STOP);
            if (listener() != null) {
                listener().onStop();
            }
        }

        @Override
        public void update(long bytesRead, long contentLength, boolean done) {
            // bytesRead counts only this request, so the offset of the resumed download is added:
            // 300 bytes already present plus 200 read gives 500.
            final long read = startLength + bytesRead;
            // The total is set only once, from the first report with a known length, as the start
            // plus the remaining length: 300 + 700 = 1000.
            if (contentLength > 0 && info.getCountLength() <= 0) {
                info.setCountLength(startLength + contentLength);
            }
            info.setReadLength(read);
            info.setState(done ? DownState.FINISH : DownState.DOWN);
            final long count = info.getCountLength();
            // With no known total no percentage can be computed, so nothing is posted.
            if (count <= 0 || listener() == null || isUnsubscribed()) {
                return;
            }
            // 每变化1%才切到主线程回调一次
            int percent = (int) (read * 100 / count);
            // 500 of 1000 gives 50; a new post happens only when the whole percentage changes or
            // the download is done.
            if (percent == lastPercent && !done) {
                return;
            }
            lastPercent = percent;
            // The posted values are final copies, so later updates cannot change what this post
            // reports.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread because stop may run between posting and
                    // running.
                    if (listener() != null && !isUnsubscribed()) {
                        listener().updateProgress(read, count);
                    }
                }
            });
        }
    }
}
