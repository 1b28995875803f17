/*
 * Downloads a URL to a local file over OkHttp in three ways, and reports through a listener's
 * downloading(progress) and downloaded(ok, message). The first is one streamed GET written to a
 * temp file and then renamed. The second splits a body larger than 50 MiB into five concurrent
 * byte-range requests that write into one temp file at their own offsets. The third is a resumable
 * mode that keeps each block in its own cache file under a folder named from the URL hash, checks
 * optional per-block MD5 values, and concatenates the blocks into the target. Parallel parts share
 * the instance fields count, downloadedTotal and length for progress, so each split download needs
 * its own instance. Every client built here lists IPv4 addresses first in name lookups and drops
 * IPv6 for one host.
 */
package com.zj.mobile.message.utils;

import android.text.TextUtils;

import com.evledex.logging.ToastUtil;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.bingo.util.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    /**
     * Default block size in bytes, used by getBlockInfo when the server sends no block list; for
     * example, a 45,000,000-byte file gives three blocks.
     */
    public static final int PIECE = 20000000;
    /**
     * Static client built by the first constructor call and reused by DownLoadNoPart and DownLoad;
     * getPart, blockDownload and getContentLength each build their own client per call.
     */
    private static OkHttpClient client;
    /**
     * Holds the instance most recently returned by getInstance.
     */
    private static OkHttpUtils okHttpUtils;
    /**
     * Bytes counted toward progress across the five parallel parts of one DownLoad call; getPart
     * adds at most each part's span and subtracts what a retry will fetch again.
     */
    private AtomicLong count = new AtomicLong();
    /**
     * Bytes held by the block cache files in resumable mode: download seeds it with the sizes
     * already on disk, and each blockDownload attempt adds what it writes.
     */
    private AtomicLong downloadedTotal = new AtomicLong();
    /**
     * Content length of the current split download, set in DownLoad and read by getPart as the
     * progress denominator and completion test.
     */
    private long length;
    /**
     * Size of each of the first four parts in a split download, length / 5.
     */
    private int number;
    private int flag = 0;
    /**
     * First retry budget per block in resumable mode; with retries at 5, 4, ..., 0, a block gets
     * up to six attempts before the shared failure is reported.
     */
    public static final int DEFAULT_RETRY_COUNT = 5;

    /**
     * The client is static, so only the first instance builds it and later instances reuse it with
     * the same timeouts and lookup.
     */
    private OkHttpUtils() {
        if (client == null) {
            // Read and connect time out after 20 seconds each.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .dns(new Dns() {
                        // Resolves every address for the host, inserting each IPv4 one at index 0
                        // so all IPv4 entries come before any IPv6 entry; IPv6 entries are dropped
                        // entirely when the host equals "gateway.example".
                        @Override
                        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                            // A null host fails as UnknownHostException, the exception type
                            // Dns.lookup declares.
                            if (hostname == null) {
                                throw new UnknownHostException("hostname == null");
                            }
                            try {
                                boolean boolHost = TextUtils.equals("gateway.example", hostname);
                                List<InetAddress> result = new ArrayList<>();
                                for (InetAddress inetAddress : InetAddress.getAllByName(hostname)) {
                                    if (inetAddress instanceof Inet4Address) {
                                        // Inserting at the front reverses the IPv4 entries among
                                        // themselves: resolver order A, B becomes B, A.
                                        result.add(0, inetAddress); // 优先使用ipv4
                                    } else if (!boolHost) {
                                        // For other hosts IPv6 addresses are kept, after all IPv4
                                        // ones, in resolver order.
                                        result.add(inetAddress);
                                    }
                                }
                                // Logs each kept address with its family between start and end
                                // markers.
                                com.zj.mobile.bingo.util.LogUtil.LogE("ipv -----------------start");
                                for (InetAddress inetAddress : result) {
                                    StringBuilder logStringBuilder = new StringBuilder();
                                    logStringBuilder.append(inetAddress instanceof Inet4Address ? "ipv4:" : "ipv6:").append(inetAddress.toString());
                                    com.zj.mobile.bingo.util.LogUtil.LogE(logStringBuilder.toString());
                                }
                                com.zj.mobile.bingo.util.LogUtil.LogE("ipv -----------------end");
                                return result;
                            } catch (NullPointerException e) {
                                // A NullPointerException raised during resolution is rethrown as
                                // UnknownHostException with the original as its cause, so OkHttp
                                // handles it as an ordinary lookup failure.
                                UnknownHostException unknownHostException =
                                        new UnknownHostException("Broken system behavior");
                                unknownHostException.initCause(e);
                                throw unknownHostException;
                            }
                        }
                    });
            client = builder.build();
        }
    }

    /**
     * Returns the shared client built by the constructor.
     */
    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Builds a new instance on every call, so each caller gets fresh progress counters while the
     * static client stays shared.
     */
    public static OkHttpUtils getInstance() {
        return okHttpUtils = new OkHttpUtils();
    }

    /**
     * Streams the URL into tempPath and renames it to path; params are sent as request headers. An
     * unparsable URL is reported at once on the calling thread, so the listener must be non-null
     * there.
     */
    public void DownLoadNoPart(final String tempPath, String path, String url, HashMap<String, String> params, final DownloadUtils.OldDownloadListener listener) {
        Request.Builder builder;
        try {
            // Request.Builder.url throws for a URL it cannot parse, which the catch turns into a
            // failed result; tagging with the URL lets the call be found later by that tag.
            builder = new Request.Builder()
                    .url(url).tag(url);
        } catch (Exception e) {
            listener.downloaded(false, e.getMessage());
            return;
        }
        // Each map entry becomes a header; header() replaces any earlier value with the same name.
        if (params != null)
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.header(param.getKey(), param.getValue());
            }
        Request request = builder.build();
        Call call = client.newCall(request);
        // enqueue returns at once; the callbacks, and therefore every listener call below, run on
        // OkHttp's dispatcher threads.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure checks the listener for null, while onResponse calls it without a
                // check.
                if (listener != null) {
                    listener.downloaded(false, " on failed "
                            + (e == null ? " no error msg " : e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A 301 fails with the message "301" before the temp file is touched.
                if (response.code() == 301) {
                    response.close();
                    listener.downloaded(false, "301");
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[4096];
                int len = 0;
                FileOutputStream fs = null;
                long current = 0;
                File file = new File(tempPath);
                // A stale temp file is deleted before the status check, so even a non-200 reply
                // clears earlier partial data.
                if (file.exists()) {
                    file.delete();
                }
                // Only 200 is accepted here; a 206 or any other code fails with the code as the
                // message.
                if (response.code() != 200) {
                    response.close();
                    listener.downloaded(false, response.code() + "");
                    return;
                }
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fs = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fs.write(buf, 0, len);
                        current += len;
                        // The percentage is computed in float and truncated; for example, 3,000 of
                        // 8,000 bytes gives 37.5, reported as 37.
                        listener.downloading((int) (1.0f * current / total * 100));
                    }
                    fs.flush();
                    // Success is reported only if the finished temp file can be moved to path;
                    // otherwise the message is "rename error".
                    if (OkHttpUtils.rename(file, new File(path))) {
                        listener.downloaded(true, "");
                    } else {
                        listener.downloaded(false, "rename error");
                    }
                } catch (Exception e) {
                    listener.downloaded(false, e.getMessage());
                } finally {
                    // Close errors are ignored because the result has already gone to the
                    // listener.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fs != null) {
                            fs.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Returns false for a null argument or a missing source, and otherwise returns true on the
     * first of up to ten immediate renameTo attempts that succeeds.
     */
    public static boolean rename(File source, File target) {
        if (source == null || target == null || !source.exists()) {
            return false;
        }
        // The attempts run back to back with no pause between them.
        for (int i = 10; i > 0; i--) {
            if (source.renameTo(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the URL once and, for bodies up to 50 MiB, streams it like DownLoadNoPart. A larger
     * body is closed unread and fetched again as five ranges through getPart into tempPath, and
     * the wrapping listener renames the file once all bytes are counted.
     */
    public void DownLoad(final String tempPath, final String path, final String url, final HashMap<String, String> params, final DownloadUtils.OldDownloadListener listener) {
        final Request.Builder builder = new Request.Builder()
                .url(url);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.header(param.getKey(), param.getValue());
            }
        }

        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.downloaded(false, " on failed "
                            + (e == null ? " no error msg " : e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any non-2xx code fails with the code as the message; unlike DownLoadNoPart,
                // other 2xx codes are accepted.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.downloaded(false, response.code() + "");
                    return;
                }
                // Stored on the instance because getPart's callbacks read it for progress.
                length = response.body().contentLength();
                // The threshold is 50 × 1024 × 1024 = 52,428,800 bytes, computed as a long.
                if (length > 50L * 1024 * 1024) {
                    // Closing the unread first response frees its connection before the range
                    // requests start; close errors are ignored.
                    try {
                        response.body().close();
                        response.close();
                    } catch (Throwable throwable) {

                    }
                    // Example: a length of 60,000,003 gives number 12,000,000, so the parts start
                    // at 0, 12M, 24M, 36M and 48M, and the last one ends at length.
                    number = (int) (length / 5);
                    // Wraps the caller's listener so that only the first downloaded call from any
                    // part gets through, and a success first renames tempPath to path.
                    OldDownloadListener listener1 = new OldDownloadListener() {
                        AtomicBoolean fininshed = new AtomicBoolean(false);

                        @Override
                        public void downloading(int progress) {
                            if (listener != null)
                                listener.downloading(progress);
                        }

                        @Override
                        public void downloaded(boolean boo, String e) {
                            // compareAndSet lets a single completion pass even though the five
                            // parts call back on different threads.
                            if (fininshed.compareAndSet(false, true)) {
                                if (listener != null) {
                                    if (boo) {
                                        if (OkHttpUtils.rename(new File(tempPath), new File(path))) {
                                            listener.downloaded(true, "");
                                        } else {
                                            listener.downloaded(false, "rename error");
                                        }
                                    } else {
                                        listener.downloaded(boo, e);
                                    }
                                }
                            }
                        }
                    };
                    // Shared by the five parts: the first part to run out of retries sets it, and
                    // the others stop writing at their next read.
                    AtomicBoolean otherError = new AtomicBoolean();
                    for (int i = 0; i < 5; i++) {
                        // HTTP ranges include both ends, so neighbouring parts overlap by one byte
                        // with the same data; the last range ends at length, one past the final
                        // index, which a compliant server shortens to the last byte.
                        getPart(5, tempPath, url, params, number * i, i == 4 ? length : (number * i + number), otherError, listener1);
                    }
                    // Completion for the split path is reported only through listener1 from
                    // getPart's callbacks.
                    return;
                }

                // For a body at or under the threshold, the already open response is streamed
                // straight into tempPath.
                InputStream is = null;
                byte[] buf = new byte[4096];
                int len = 0;
                FileOutputStream fs = null;
                long current = 0;
                File file = new File(tempPath);
                if (file.exists()) {
                    file.delete();
                }
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fs = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fs.write(buf, 0, len);
                        current += len;
                        listener.downloading((int) (1.0f * current / total * 100));
                    }
                    fs.flush();
                    if (OkHttpUtils.rename(file, new File(path))) {
                        listener.downloaded(true, "");
                    } else {
                        listener.downloaded(false, "rename error");
                    }
                } catch (Exception e) {
                    listener.downloaded(false, e.getMessage());
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fs != null) {
                            fs.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Fetches bytes start to end into the shared file at offset start, so the parts can write one
     * file at the same time. retry is how many further attempts remain after this one.
     */
    public void getPart(int retry, final String path, final String url, final HashMap<String, String> params, final long start,
                        final long end, final AtomicBoolean otherError, final OldDownloadListener listener) {
        // Each attempt is reported to IMApi.uploadException with its range and remaining retries.
        IMApi.uploadException("download_part", "2", url, "", " from " + start + " to " + end + " retry :" + retry);
        Request.Builder builder = new Request.Builder()
                .url(url);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.header(param.getKey(), param.getValue());
            }
        }
        // The header names an inclusive byte range, for example "bytes=0-12000000".
        builder.header("Range", "bytes=" + start + "-" + end);
        Request request = builder.build();
        // Bytes written by this attempt only; it starts at 0 on every retry.
        AtomicLong partDownLoaded = new AtomicLong(0);
        // A new client per attempt, with the same timeouts and address ordering as the shared one.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .dns(new Dns() {
                    @Override
                    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                        if (hostname == null) {
                            throw new UnknownHostException("hostname == null");
                        }
                        try {
                            boolean boolHost = TextUtils.equals("gateway.example", hostname);
                            List<InetAddress> result = new ArrayList<>();
                            for (InetAddress inetAddress : InetAddress.getAllByName(hostname)) {
                                if (inetAddress instanceof Inet4Address) {
                                    result.add(0, inetAddress); // 优先使用ipv4
                                } else if (!boolHost) {
                                    result.add(inetAddress);
                                }
                            }
                            com.zj.mobile.bingo.util.LogUtil.LogE("ipv -----------------start");
                            for (InetAddress inetAddress : result) {
                                StringBuilder logStringBuilder = new StringBuilder();
                                logStringBuilder.append(inetAddress instanceof Inet4Address ? "ipv4:" : "ipv6:").append(inetAddress.toString());
                                com.zj.mobile.bingo.util.LogUtil.LogE(logStringBuilder.toString());
                            }
                            com.zj.mobile.bingo.util.LogUtil.LogE("ipv -----------------end");
                            return result;
                        } catch (NullPointerException e) {
                            UnknownHostException unknownHostException =
                                    new UnknownHostException("Broken system behavior");
                            unknownHostException.initCause(e);
                            throw unknownHostException;
                        }
                    }
                })
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            // With retries left, removes from count what the next attempt will fetch again and
            // schedules that attempt after 3 seconds on the pool; otherwise the first part to get
            // here reports the failure and sets otherError.
            private void onError(String msg) {
                IMApi.uploadException("download_error", "2", url, "",
                        " from " + start + " to " + end + " retry :" + retry + " msg:" + msg);
                if (retry > 0) {
                    // The retry resumes 5,000 bytes before where this attempt stopped, so count
                    // drops by min(written, span) − max(written − 5000, 0). For example, 12,000
                    // bytes written removes 5,000 and resumes at start + 7,000; 3,000 written
                    // removes 3,000 and resumes at start.
                    count.addAndGet(-Math.max(0, Math.min(partDownLoaded.get(), end - start) - Math.max(partDownLoaded.get() - 5000, 0)));
                    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The 3-second pause runs on the pool thread, not on the OkHttp
                                // callback thread.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The end stays fixed and the budget drops by one each time, so this
                            // chain ends once retry reaches 0.
                            getPart(retry - 1, path, url, params, start + Math.max(partDownLoaded.get() - 5000, 0), end, otherError, listener);
                        }
                    });

                } else if (otherError.compareAndSet(false, true)) {
                    // compareAndSet makes the caller see one failure even if several parts exhaust
                    // their retries.
                    if (listener != null) {
                        listener.downloaded(false, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                onError(" on failed " + (e == null ? " no error msg " : e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                RandomAccessFile raf = null;
                try {
                    // Only 206 is accepted, because a full-body 200 would be written starting at
                    // this part's offset.
                    if (response.code() != 206) {
                        onError(" on failed " + response.code());
                        return;
                    }
                    InputStream is = response.body().byteStream();
                    // Mode "rw" creates the file if needed and does not truncate it, so bytes from
                    // the other parts stay in place.
                    raf = new RandomAccessFile(path, "rw");
                    // Writing begins at this part's offset in the shared file.
                    raf.seek(start);
                    byte[] buf = new byte[4096];
                    int len;
                    long current;
                    while ((len = is.read(buf)) != -1) {
                        // Stops reading as soon as any part has failed for good.
                        if (otherError.get()) {
                            break;
                        }
                        raf.write(buf, 0, len);
                        // Adds at most what is left of this part's span, floored at 0; for
                        // example, with a span of 100, 96 already written and 10 read, it adds 4.
                        current = count.addAndGet(Math.max(0, Math.min(len, end - start - partDownLoaded.get())));
                        partDownLoaded.addAndGet(len);
                        // Example: 30,000,000 counted of 60,000,000 gives 50.
                        int progress = (int) (current * 100 / length);
                        if (listener != null) {
                            // When the shared count reaches length, the part that gets there
                            // reports success instead of progress; listener1 passes only the first
                            // such call.
                            if (current < length) {
                                listener.downloading(progress);
                            } else {
                                listener.downloaded(true, "");
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any error during reading or writing goes through the same retry path as a
                    // failed request.
                    onError(" on failed " + e.getMessage());
                } finally {
                    if (raf != null) {
                        try {
                            raf.close();
                        } catch (IOException e) {
                        }
                    }
                    // The response is closed on every path, including the non-206 early return.
                    response.close();
                }
            }
        });
    }

    //下载，检测文件分块，断点续传功能
    public void download(int retry, final String path, List<Block> blockList, final String url, final HashMap<String, String> params, final DownloadUtils.OldDownloadListener listener) {//检测文件md5
        // Runs one pass of the resumable download; checkAndMerge starts a new pass with retry − 1
        // when a block's MD5 fails, so a budget of 0 or less ends with a failure.
        if (retry <= 0) {
            listener.downloaded(false, "file is not collect");
            return;
        }
        // getContentLength blocks while it performs a full GET, so download must be called off the
        // main thread.
        long length = getContentLength(url, params);
        // A length of 0, returned on error, or −1, for an unknown size, ends the pass with a
        // failure.
        if (length <= 0) {
            listener.downloaded(false, "url is not valid");
            return;
        }
        // Key i holds a block's start and key i + 100 its end, so block.size() / 2 counts the
        // blocks only while there are at most 100.
        Map<Integer, Long> block = getBlockInfo(blockList, length);
        // The folder name comes from the URL hash, so a later call with the same URL finds the
        // blocks cached earlier.
        String parentPath = IMApi.APK_PATH + "block/" + Math.abs(url.hashCode());
        File parentFile = new File(parentPath);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        // Restarted for each pass, then filled from the cached block sizes below.
        downloadedTotal = new AtomicLong();
        //缓存文件夹下文件名
        String fileName = path.substring(path.lastIndexOf("/"));
        //判断已经下载的分块缓存文件大小
        for (int i = 0; i < block.size() / 2; i++) {
            //i为每个小文件的名字 temp0 temp1 temp2 等等
            File file = new File(parentFile, fileName + "_temp" + i);
            //文件存在
            if (file.exists() && blockList != null && blockList.size() != 0) {//服务器端已经分块完成
                // A cached block is deleted only when it is at least as long as end − start and
                // its MD5 differs from a non-empty server value; a shorter file is kept as partial
                // data to resume from.
                if (file.length() >= block.get(i + 100) - block.get(i) &&//缓存文件大小 >= 分块大小
                        !TextUtils.isEmpty(blockList.get(i).getMd5()) &&//服务端下发的md5数据不为空
                        !MD5Utils.md5sum(file.getPath()).equalsIgnoreCase(blockList.get(i).getMd5())) {//计算的md5与服务端下发的md5不一致
                    file.delete();
                }
            }
            // Sizes of the surviving files count as already downloaded, so progress includes
            // earlier sessions.
            if (file.exists()) {
                downloadedTotal.addAndGet(file.length());
            }
        }
        // Only an exact match of cached bytes to the file length skips the network and goes
        // straight to verification and merging.
        if (downloadedTotal.get() == length) {//已下载文件大小 == 要下载文件总大小
            checkAndMerge(retry, path, url, params, blockList, listener);
            return;
        }
        // Lets the first completion from any block through; success leads to checkAndMerge on the
        // callback thread that finished, and failure goes to the caller.
        OldDownloadListener listener1 = new OldDownloadListener() {
            final AtomicBoolean finished = new AtomicBoolean(false);

            @Override
            public void downloading(int progress) {//只有开始下载才会调用该接口
                if (null != listener) {
                    listener.downloading(progress);
                }
            }

            @Override
            public void downloaded(boolean boo, String e) {
                // Several blocks can report success once the shared total reaches the length, so
                // only the first one triggers the merge.
                if (finished.compareAndSet(false, true)) {//只执行一次
                    if (null != listener) {
                        if (boo) {
                            checkAndMerge(retry, path, url, params, blockList, listener);
                        } else {
                            listener.downloaded(boo, e);
                        }
                    }
                }
            }
        };
        // Shared by all block threads of this pass; the first block to exhaust its retries sets
        // it.
        AtomicBoolean otherError = new AtomicBoolean();
        for (int i = 0; i < block.size() / 2; i++) {
            final int finalI = i;
            // One short-lived thread per block, which only computes offsets and enqueues an
            // asynchronous request.
            new Thread(() -> {
                File file = new File(parentFile, fileName + "_temp" + finalI);
                // The cached file size is the resume offset within this block.
                long finalDownloadedLength = 0;//当前分块已下载文件大小
                if (file.exists()) {
                    finalDownloadedLength = file.length();
                }
                long start = block.get(finalI);//当前下载分块起始位置
                long end = block.get(finalI + 100);//当前下载分块结束位置

                // A block is requested only while its cached size does not exceed its span and
                // does not reach the end of the file. Otherwise the thread does nothing.
                if (end - start >= finalDownloadedLength && start + finalDownloadedLength < length) {
                    // Passes this block's bounds, the bytes it already has, and the total length
                    // used for progress.
                    blockDownload(DEFAULT_RETRY_COUNT, file.getPath(), url, params, start, end, finalDownloadedLength, length,
                            otherError, listener1);
                }
            }).start();
        }
    }

    //下载功能,url链接已经分块
    public void blockDownload(int retry, String file, final String url, final HashMap<String, String> params, final long start,
                              final long end, final long finalDownloadedLength, final long finalLength, final AtomicBoolean otherError,
                              final OldDownloadListener listener) {
        // Each attempt is reported with its block bounds and remaining retries.
        IMApi.uploadException("download_part", "2", url, "", " from " + start + " to " + end + " retry :" + retry);

        // A new client per attempt, with the same timeouts and address ordering as the other
        // clients.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .dns(hostname -> {
                    if (hostname == null) {
                        throw new UnknownHostException("hostname == null");
                    }
                    try {
                        boolean boolHost = TextUtils.equals("gateway.example", hostname);
                        List<InetAddress> result = new ArrayList<>();
                        for (InetAddress inetAddress : InetAddress.getAllByName(hostname)) {
                            if (inetAddress instanceof Inet4Address) {
                                result.add(0, inetAddress); // 优先使用ipv4
                            } else if (!boolHost) {
                                result.add(inetAddress);
                            }
                        }
                        com.zj.mobile.bingo.util.LogUtil.LogE("ipv -----------------start");
                        for (InetAddress inetAddress : result) {
                            StringBuilder logStringBuilder = new StringBuilder();
                            logStringBuilder.append(inetAddress instanceof Inet4Address ? "ipv4:" : "ipv6:").append(inetAddress.toString());
                            com.zj.mobile.bingo.util.LogUtil.LogE(logStringBuilder.toString());
                        }
                        com.zj.mobile.bingo.util.LogUtil.LogE("ipv -----------------end");
                        return result;
                    } catch (NullPointerException e) {
                        UnknownHostException unknownHostException =
                                new UnknownHostException("Broken system behavior");
                        unknownHostException.initCause(e);
                        throw unknownHostException;
                    }
                })
                .build();
        Request.Builder builder = new Request.Builder()
                .url(url);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.header(param.getKey(), param.getValue());
            }
        }
        // Example: start 20,000,001, 5,000 bytes cached and end 40,000,000 give
        // "bytes=20005001-40000000".
        builder.header("Range", "bytes=" + (start + finalDownloadedLength) + "-" + end);
        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            // The retry measures the block file again, so it resumes after every byte this attempt
            // wrote, and downloadedTotal keeps those bytes because they stay in the file.
            private void onError(String msg) {
                IMApi.uploadException("download_error", "2", url, "",
                        " from " + start + " to " + end + " retry :" + retry + " msg:" + msg);
                // Each retry passes retry − 1; at 0 the failure goes through otherError instead.
                if (retry > 0) {//当前分块重新下载
                    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Copies of the fixed block bounds for the next attempt.
                            long start1 = start;
                            long end1 = end;
                            //继续下载,更新finalDownloadedLength
                            long finalDownloadedLength1 = 0;//当前分块已下载文件大小
                            // The size on disk at retry time becomes the new resume offset.
                            File fileDownloaded = new File(file);
                            if (fileDownloaded.exists()) {
                                finalDownloadedLength1 = fileDownloaded.length();
                            }
                            blockDownload(retry - 1, file, url, params, start1, end1, finalDownloadedLength1, finalLength,
                                    otherError, listener);
                        }
                    });

                } else if (otherError.compareAndSet(false, true)) {
                    // Only the first block to fail for good reports, because of the compareAndSet
                    // above.
                    if (listener != null) {
                        listener.downloaded(false, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                onError(" on failed " + (e == null ? " no error msg " : e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                RandomAccessFile raf = null;
                try {
                    // A response without a body ends this attempt with no listener call and no
                    // retry.
                    if (response.body() == null) {
                        return;
                    }
                    // A server that ignores Range may answer 200 with the full body; that is
                    // accepted only when this block starts at byte 0 with nothing cached and
                    // reaches the last byte. For example, one block of 0 to 999 for a 1,000-byte
                    // file qualifies.
                    boolean whole = response.code() == 200 && start + finalDownloadedLength == 0 && end >= finalLength - 1;
                    if (response.code() != 206 && !whole) {
                        response.close();
                        onError(" on failed " + response.code());
                        return;
                    }
                    is = response.body().byteStream();
                    // Opens the block's own cache file, not the target, in "rw" mode so the bytes
                    // already cached remain.
                    raf = new RandomAccessFile(file, "rw");
                    // Positions the write right after the cached bytes.
                    raf.seek(finalDownloadedLength);
                    byte[] buf = new byte[4096];
                    int len;
                    long current;
                    while ((len = is.read(buf)) != -1) {
                        // Stops once another block has failed for good.
                        if (otherError.get()) {
                            break;
                        }
                        raf.write(buf, 0, len);
                        // The total is shared by all blocks and already includes earlier sessions,
                        // so reaching finalLength reports success and starts the merge through the
                        // wrapper.
                        current = downloadedTotal.addAndGet(len);//总下载文件大小
                        // Example: 45,000,000 written of 60,000,000 gives 75.
                        int progress = (int) (current * 100 / finalLength);
                        if (listener != null) {
                            if (current < finalLength) {
                                listener.downloading(progress);
                            } else {
                                listener.downloaded(true, "");
                            }
                        }
                    }
                    // The body is closed after a full read; the finally block closes the streams
                    // in every case.
                    response.body().close();
                } catch (Throwable e) {
                    // A read, write or open error is handled like a failed request and may retry.
                    onError(" on failed " + e.getMessage());
                } finally {
                    try {
                        //关闭流
                        if (is != null) {
                            is.close();
                        }
                        if (raf != null) {
                            raf.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Issues a blocking GET with the same headers and returns the body's declared length without
     * reading it: −1 if the server gives none, 0 on a non-2xx reply or an IOException.
     */
    private long getContentLength(String url, HashMap<String, String> params) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .dns(new Dns() {
                    @Override
                    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                        if (hostname == null) {
                            throw new UnknownHostException("hostname == null");
                        }
                        try {
                            boolean boolHost = TextUtils.equals("gateway.example", hostname);
                            List<InetAddress> result = new ArrayList<>();
                            for (InetAddress inetAddress : InetAddress.getAllByName(hostname)) {
                                if (inetAddress instanceof Inet4Address) {
                                    result.add(0, inetAddress); // 优先使用ipv4
                                } else if (!boolHost) {
                                    result.add(inetAddress);
                                }
                            }
                            com.zj.mobile.bingo.util.LogUtil.LogE("ipv -----------------start");
                            for (InetAddress inetAddress : result) {
                                StringBuilder logStringBuilder = new StringBuilder();
                                logStringBuilder.append(inetAddress instanceof Inet4Address ? "ipv4:" : "ipv6:").append(inetAddress.toString());
                                com.zj.mobile.bingo.util.LogUtil.LogE(logStringBuilder.toString());
                            }
                            com.zj.mobile.bingo.util.LogUtil.LogE("ipv -----------------end");
                            return result;
                        } catch (NullPointerException e) {
                            UnknownHostException unknownHostException =
                                    new UnknownHostException("Broken system behavior");
                            unknownHostException.initCause(e);
                            throw unknownHostException;
                        }
                    }
                })
                .build();
        Request.Builder builder = new Request.Builder()
                .url(url);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.header(param.getKey(), param.getValue());
            }
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        long length = 0;
        try {
            // execute runs on the calling thread and blocks until the response headers arrive.
            Response response = call.execute();
            if (response != null && response.isSuccessful()) {
                // contentLength comes from the response headers, so the body is never downloaded
                // here.
                length = response.body().contentLength();
                // Closing the unread body releases the connection.
                response.body().close();
            } else if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            // Failures are only printed, leaving the length at 0, which download treats as an
            // invalid URL.
            e.printStackTrace();
        }
        return length;
    }

    /**
     * Builds the start and end map used by download: key i for a block's start and key i + 100 for
     * its end, taken from the server list or cut into PIECE-sized blocks.
     */
    private Map<Integer, Long> getBlockInfo(List<Block> blockList, long length) {//根据服务端下发的分块数据，获取分块信息
        Map<Integer, Long> block = new HashMap<>();
        // Block count is length divided by PIECE, rounded up; for example, 45,000,000 gives 2 with
        // a remainder, so 3.
        long len = (int) (length / OkHttpUtils.PIECE);
        if (length % OkHttpUtils.PIECE > 0) {
            len++;
        }
        //服务端没有返回分块信息
        if (blockList == null || blockList.isEmpty()) {
            // Default blocks: block 0 starts at 0, block i starts at i × PIECE + 1 and ends at (i
            // + 1) × PIECE, and the last block ends at length.
            for (int i = 0; i < len; i++) {
                // For 45,000,000 bytes the starts are 0, 20,000,001 and 40,000,001.
                block.put(i, i == 0 ? 0 : (long) (i * OkHttpUtils.PIECE + 1));
                // The matching ends are 20,000,000, 40,000,000 and 45,000,000.
                block.put(i + 100, i == len - 1 ? length : (long) ((i + 1) * OkHttpUtils.PIECE));
            }
            return block;
        }
        //服务端返回分块信息
        for (int i = 0; i < blockList.size(); i++) {
            // Server blocks are used in list order, with their start and end as given.
            block.put(i, blockList.get(i).getStart());
            block.put(i + 100, blockList.get(i).getEnd());
        }
        return block;
    }

    //分块统一校验及文件合并
    private void checkAndMerge(int retry, String path, String url, HashMap<String, String> params, List<Block> blockList, DownloadUtils.OldDownloadListener listener) {
        // fileName keeps the leading "/" of path, matching the cache names that download built.
        String fileName = path.substring(path.lastIndexOf("/"));
        File parentFile = new File(IMApi.APK_PATH + "block/" + Math.abs(url.hashCode()));
        // The number of files in the cache folder decides how many _temp files are checked and
        // merged, so the folder must hold only this URL's blocks, numbered from 0.
        File[] files = parentFile.listFiles();
        // Checks run only when the server sent blocks, and blocks with an empty MD5 are skipped.
        if (blockList != null && blockList.size() != 0) { // 总的分块md5
            for (int i = 0; i < files.length; i++) {
                File file = new File(parentFile, fileName + "_temp" + i);
                if (!TextUtils.isEmpty(blockList.get(i).getMd5())
                        && !MD5Utils.md5sum(file.getPath()).equalsIgnoreCase(blockList.get(i).getMd5())) {
                    // A mismatch shows a toast and starts a new pass with one retry fewer; that
                    // pass deletes the bad complete block and downloads it again.
                    ToastUtil.show("分块校验失败，重新下载分块");
                    download(retry - 1, path, blockList, url, params, listener);
                    return;
                }
            }
        }

        RandomAccessFile raf = null;
        try {
            File widthFile = new File(path);
            raf = new RandomAccessFile(widthFile, "rw");
            // The target is truncated first, so a longer earlier file leaves no trailing bytes.
            raf.setLength(0);
            // Blocks are appended in index order through a 1,024-byte buffer.
            for (int i = 0; i < files.length; i++) {
                File file = new File(parentFile, fileName + "_temp" + i);
                RandomAccessFile r = new RandomAccessFile(file, "r");
                try {
                    byte[] buf = new byte[1024];
                    int len2;
                    while ((len2 = r.read(buf)) != -1) {
                        raf.write(buf, 0, len2);
                    }
                } finally {
                    r.close();
                }
            }
            // Success is reported before the cache is cleared.
            listener.downloaded(true, "");
            // Clears the blocks only after a complete merge; on an exception they stay for a later
            // resume.
            deleteAllBlock(url);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while merging is reported as "file is not collect".
            listener.downloaded(false, "file is not collect");
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes every file in the URL's cache folder; the folder itself is kept.
     */
    public void deleteAllBlock(String url) {
        url.substring(url.lastIndexOf("/"));
        // The folder name uses the full URL hash, the same key that download and checkAndMerge
        // use.
        File parentFile = new File(IMApi.APK_PATH + "block/" + Math.abs(url.hashCode()));
        File[] files = parentFile.listFiles();
        // listFiles is null when the folder does not exist, so nothing is deleted then.
        if (files != null && files.length != 0) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Callback pair used by the range downloads: downloading carries a whole-number percentage,
     * and downloaded carries the outcome with a message that is empty on success.
     */
    public interface OldDownloadListener {
        void downloading(final int progress);

        void downloaded(boolean boo, String e);
    }

    /**
     * One server-described block: its hex MD5, compared ignoring case, and its start and end byte
     * offsets, which getBlockInfo stores as given.
     */
    public static class Block {
        private String md5;
        private long start;
        private long end;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }

    }
}
