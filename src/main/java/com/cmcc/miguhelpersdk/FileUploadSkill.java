/*
 * Uploads a file in chunks to the file upload endpoint and reports the response that carries the
 * final file URL. start() begins a HandlerThread that splits the file. After that, uploadNextChunk
 * and uploadChunk form a loop: each successful response without a file URL sends the next chunk,
 * until the server returns a URL or an error. The fields hold the chunk list, upload id and
 * counters between these steps, and setInput must come before start.
 */
package com.cmcc.miguhelpersdk;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.ist.offlive.FileResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

public class FileUploadSkill implements Skill<File, FileResult> {
    public File sourceFile;
    public String sessionId;
    /**
     * Empty for the first chunk, then replaced by the id the server returns, which later chunks
     * send back.
     */
    public String uploadId;
    public Handler handler;
    public Callback2<FileResult> callback;
    /**
     * 1-based number of the chunk being sent. It is raised before each request, so it also counts
     * the chunks already sent.
     */
    public int chunkIndex = 0;
    public int chunkCount;
    /**
     * Remaining chunk paths. uploadNextChunk removes from the front, so an empty list means the
     * last chunk is being sent.
     */
    public List<String> chunkPaths;
    public String chunkDir = Environment.getExternalStorageDirectory() + "/migulxsdk/nrst/small/";
    public String md5;
    public boolean cancelled = false;

    @Override
    public void setInput(File file) {
        sourceFile = file;
        // Each input gets a fresh session id, sent as the sid header with every chunk of this
        // file.
        sessionId = UUID.randomUUID().toString().replace("-", "");
        Logger2.d("NrtFileUploadSkill", "非实时转写的文件：" + sourceFile);
    }

    @Override
    public void start(Callback2<FileResult> callback) {
        cancelled = false;
        this.callback = callback;

        if (sourceFile == null) {
            callback.onError("10002", "文件为空");
            return;
        }
        // A new HandlerThread is started on every start() call; message 0 splits the file and
        // message 1 uploads the next chunk, after which the thread ends.
        HandlerThread thread = new HandlerThread("NrtFileUploadSkill");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // quitSafely still delivers message 1 if splitFile already queued it, because
                    // that message is already due. Later chunks are started from the upload
                    // callbacks, not from this thread.
                    case 0: splitFile(); getLooper().quitSafely(); break;
                    case 1: uploadNextChunk(); break;
                }
            }
        };
        handler.sendEmptyMessage(0);
    }

    @Override
    public void cancel() {
        // Cancels in-flight requests with this tag and sets the cancelled flag.
        cancelled = true;
        HttpClient.getInstance().cancelTag("NrtFileUploadSkill");
    }


    /**
     * 文件分片
     */
    public void splitFile(){
        // Counters and upload id are reset so a restarted upload begins at chunk 1 with no id.
        uploadId = "";
        chunkCount = 0;
        chunkIndex = 0;
        double size = FileSizeUtil.getSizeInUnit(sourceFile.getPath(), 1);
        // Sizes at or above this limit fail with 10004, and no chunk is sent.
        if (size >= 5.24288E08) {
            callback.onError("10004", "分割后的小文件base64大小超出限制");
            return;
        } else if (size < 50000.0) {
            //文件较小时不用做文件分片
            String path = sourceFile.getAbsolutePath();
            // A small source file is itself the only chunk, so its first request already carries
            // the chunk count and md5.
            chunkPaths = new ArrayList<>();
            chunkPaths.add(path);
        } else {
            // Old chunk files are cleared before the file is split into the chunk folder.
            FileUtils2.deleteFile(chunkDir);
            FileUtils2.makeParentDirs(chunkDir);
            chunkPaths = FileUtils2.splitFile(sourceFile, chunkDir, 50000L);//分割文件的块大小
        }
        // Only a non-empty chunk list starts the upload chain. chunkCount here is the planned
        // total.
        if (chunkPaths != null && chunkPaths.size() > 0) {
            chunkCount = chunkPaths.size();
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * 上传下一个分片
     */
    public void uploadNextChunk() {
        if (chunkPaths != null && chunkPaths.size() > 0) {
            String path = chunkPaths.remove(0);
            if (TextUtils.isEmpty(path)) {
                callback.onError("10003", "分割后的小文件为空");
                return;
            }
            uploadChunk(new File(path));
        } else {
            // Also reached when the server gives no file URL after the last chunk, because the
            // list is then empty.
            callback.onError("10003", "分割后的小文件为空");
        }
    }

    /**
     * 上传分片
     */
    public void uploadChunk(File file) {
        if(file == null) {
            callback.onError("10002", "文件为空");
            return;
        }
        // Raised before the cancel check, so a cancelled run still counts this chunk.
        chunkIndex++;
        if (cancelled) {
            return;
        }
        HttpClient.post()
                .setTag("NrtFileUploadSkill")
                .addHeader("Content-Type", "multipart/form-data")
                .setUrl("/lingxiyun/api/file/upload/v1")
                .addHeader("sid", sessionId)
                .addFile("file", file.getName(), file)
                .addParam("number", String.valueOf(chunkIndex))
                .addParam("uploadId", uploadId)
                .addParam("chunks", getChunks())
                .addParam("md5", getFileMd5())
                .build()
                .enqueue(new JsonResponseCallback2<FileResult>() {
                    @Override
                    public void onSuccess(FileResult response, int id) {
                        // Results that arrive after cancel() are dropped without any callback.
                        if(callback == null || cancelled) {
                            return;
                        }
                        if (response == null){
                            Logger2.d("NrtFileUploadSkill非实时转写文件分片上传响应response == null:10001请求返回数据为空");
                            callback.onError("10001", "请求返回数据为空");
                            return;
                        }
                        if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                            Logger2.d("NrtFileUploadSkill", "网关状态码：" + response.getState());
                            if (!TextUtils.isEmpty(response.getBody().getUploadId())) {
                                Logger2.d("NrtFileUploadSkill", "服务器分配的upload_id：" + response.getBody().getUploadId());
                                uploadId = response.getBody().getUploadId();
                            }
                            // A missing file URL means the server expects more chunks. A present
                            // one ends the upload with the full response.
                            if (TextUtils.isEmpty(response.getBody().getFileUrl())) {
                                //繼續請求
                                uploadNextChunk();
                            } else {
                                Logger2.d("NrtFileUploadSkill非实时转写文件分片上传response:" + response.toString());
                                callback.onResponse(response);
                            }
                        } else {
                            Logger2.d("网关错误码：" + response.getErrorCode() + response.getErrorMessage());
                            callback.onError(response.getErrorCode(), response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        if(callback == null || cancelled) {
                            return;
                        }
                        Logger2.d("NrtFileUploadSkill", "onError: " + e.getMessage());
                        callback.onError("10000", "网络请求发生错误");
                    }
                });
    }

    /**
     * 获取分片总数
     */
    public String getChunks() {
        // Only the last request sends the total. For example, with 3 chunks, requests 1 and 2 send
        // an empty value, and request 3, with the list empty and chunkIndex at 3, sends 3.
        if (chunkPaths.size() == 0) {
            chunkCount = chunkIndex;
            return String.valueOf(chunkCount);
        }
        return "";
    }

    /**
     * 获取文件的md5值
     */
    public String getFileMd5() {
        String md5str = "";
        // The md5 of the whole source file is computed only for the last request. Earlier requests
        // send an empty string, and so does a null md5.
        if (chunkPaths.size() == 0) {
            md5 = FileUtils2.md5Hex(sourceFile);
            if (md5 != null) {
                md5str = md5;
            }
        }
        return md5str;
    }
}
