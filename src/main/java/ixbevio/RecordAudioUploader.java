package ixbevio;

import android.text.TextUtils;

import com.evledex.asrsdk.bean.HttpResultEntity;
import com.evledex.asrsdk.bean.ast.LinkNativeRecordEntity;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

import java.io.File;

/**
 * Function:录音接口上传
 */
public final class RecordAudioUploader {
    /**
     * Listener may be null; the callbacks in uploadAndNotify check it before each call, while
     * RecordAudioCacheRemoveListener calls it without a check.
     */
    AsrCallbacks.AsrEventListener listener;
    io.reactivex.internal.disposables.ListCompositeDisposable disposables;
    PcmFileWaveConverter encoder;

    public RecordAudioUploader(AsrCallbacks.AsrEventListener astEventListener) {
        this.listener = astEventListener;

        // Collects subscriptions from the fetch started below and from RecordAudioCacheRemoveListener so
        // they can be disposed together.
        disposables = new io.reactivex.internal.disposables.ListCompositeDisposable();
        encoder = new PcmFileWaveConverter();
        AsrApiClient.fetchAll(new EmptyResultListener<Object>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
            }
        });
    }

    /**
     * 仅仅上传文件
     */
    public void upload(final RecordAudioRequest request) {
        // After the upload returns, the voice id is reported on a separate thread; the entity
        // itself passes through unchanged.
        AsrApiClient.uploadRecordAudioWithCallback(request, new io.reactivex.functions.Function<HttpResultEntity, HttpResultEntity>() {
            @Override
            public HttpResultEntity apply(HttpResultEntity entity) {
                reportVoiceId(request.getAppFileID(), "1");

                return entity;
            }
        }, new EmptyResultListener<Object>());
    }

    /**
     * 上传并且通知
     */
    public void uploadAndNotify(final RecordAudioRequest request, final boolean needConvertWave, final boolean isLastAudio) {
        // With needConvertWave false no post-upload step runs, so the cache record and the record
        // and wave files stay where they are.
        AsrApiClient.uploadRecordAudioWithCallback(request,
                needConvertWave ? new io.reactivex.functions.Function<HttpResultEntity, HttpResultEntity>() {
                    @Override
                    public HttpResultEntity apply(HttpResultEntity entity) {
                        // The cache record is deleted before the file moves, so a failed move
                        // below leaves files on disk that no cache entry points to.
                        RecordRepository.deleteAudioCacheByAppFileId(request.getAppFileID());
                        try {
                            String sourceFile = PathUtils.getRecordDir() + request.getAppFileID();
                            String targetFile = PathUtils.getUploadDir() + request.getAppFileID();
                            FileUtils2.moveFile(new File(sourceFile), new File(targetFile));
                            // The pause comes between the move and the MD5 read of the target;
                            // removing it changes when the checksum is taken.
                            Thread.sleep(500);
                            String md5 = FileUtils2.getFileMd5(targetFile);

                            // An empty MD5 leaves the temp wave file in place, because its target
                            // folder is named after the checksum.
                            if (!TextUtils.isEmpty(md5)) {
                                String waveSource = PathUtils.getWaveDir() + File.separator + "temp" + File.separator + request.getAppFileID() + ".wave";
                                String waveTarget = PathUtils.getWaveDir() + File.separator + md5 + File.separator + md5 + ".wave";
                                File waveSource0 = new File(waveSource);
                                File waveTarget0 = new File(waveTarget);
                                // mkdir creates only one level, so the wave directory itself must
                                // already exist.
                                if (!waveTarget0.getParentFile().exists()) waveTarget0.getParentFile().mkdir();
                                FileUtils2.moveFile(waveSource0, new File(waveTarget));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return entity;
                    }
                } : null,
                new EmptyResultListener<Object>() {
                    @Override
                    public void onStart() {
                        // onStart is mapped to listener.hideLoading, and onSubscribe is mapped to
                        // listener.showLoading.
                        if (listener != null) listener.hideLoading();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        if (listener != null) listener.showLoading();
                    }

                    @Override
                    public void onSuccess(Object entity) {
                        if (listener != null) {
                            // A success reports isLastAudio through onRecordingChanged, but an
                            // error reports the same flag through onEnabledChanged; onStop follows
                            // in both cases.
                            listener.onRecordingChanged(isLastAudio);

                            listener.hideLoading();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (listener != null) {
                            listener.onEnabledChanged(isLastAudio);

                            listener.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.hideLoading();
                        }
                    }
                });
    }

    public void reportVoiceId(final String fileId, final String voiceId) {
        // A raw thread keeps the repository lookup off the calling thread. If the lookup fails or
        // finds nothing, the status is still reported with a null id.
        new Thread() {
            @Override
            public void run() {
                String id = null;
                try {
                    LinkNativeRecordEntity record = RecordRepository.findLinkNativeRecord(fileId);
                    if (record != null) id = record.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AsrApiClient.reportStatus(id, voiceId);
            }
        }.start();
    }

    public byte[] encode(byte[] bytes) {
        return encoder.extractLevels(bytes);
    }

    /**
     * Saves the request under the server id linked to its appFileID, then uploads it and moves the
     * files as the last audio; without a linked id the upload goes ahead with the request as is.
     */
    public void updateVoice(RecordAudioRequest request) {
        io.reactivex.Observable.just("").map(new RecordAudioLinkedIdFunction(this, request))
                .compose(RxSchedulers.ioToMain()).subscribe(new RecordAudioLinkedIdUploadObserver(this, request));
    }

    /**
     * Appends the wave levels of one recorded chunk to the temp wave file of appFileId. Chunks are
     * written one after another on a single background thread, so the file keeps their order.
     */
    public void postAudioData(byte[] bytes, String appFileId) {
        io.reactivex.Observable.just("").map(new RecordAudioWaveAppendFunction(this, bytes, appFileId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.single()).subscribe(new RecordAudioWaveWriteObserver(this));
    }

    /**
     * Hides and deletes the server record linked to fileId; nothing is sent when no record is
     * linked.
     */
    public void deleteRecord(String fileId) {
        io.reactivex.Observable.just("").map(new RecordAudioLinkedRecordFunction(this, fileId))
                .compose(RxSchedulers.ioToMain()).subscribe(new RecordAudioLinkedRecordDeleteObserver(this));
    }
}
