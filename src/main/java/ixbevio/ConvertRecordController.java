/*
 * Loads and refreshes the transcription record of one audio file and pushes results to a view
 * listener and to event bus subscribers. Local lookups run inside an RxJava map on the io
 * scheduler, and results come back on the Android main thread. Most subscriptions are added to the
 * shared disposables list so they can be disposed together. currentRecord, primaryRecord and
 * secondaryRecord hold the loaded records, and two flags record whether each slot has translation
 * results. The controller also builds a waveform volume profile, renames records locally or on the
 * server, exports a Word file and loads recent contacts.
 */
package ixbevio;

import android.text.TextUtils;
import android.util.Log;

import com.evledex.asrsdk.bean.ContactUserEntity;
import com.evledex.asrsdk.bean.HttpResultEntity;
import com.evledex.asrsdk.bean.ast.AudioRecordCache;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.DecodePcmResult;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;
import com.evledex.asrsdk.bean.ast.RecordDetail;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public final class ConvertRecordController {
    /**
     * Set by prepareWaveform from the audio file's duration, or from the caller's duration when
     * that is not positive. Divided by 25 to give the wave width.
     */
    long audioDuration;
    public ConvertRecordEntity currentRecord;
    ConvertRecordEntity primaryRecord;
    ConvertRecordEntity secondaryRecord;
    long timeoutMillis = 60000L;
    String pendingContent = "";
    /**
     * True when the translate result list of the held primary record is non-empty. Written by
     * processConvertRecord and by fetchRecord's listener, and the same holds for the secondary
     * flag.
     */
    boolean hasPrimaryTranslation = false;
    boolean hasSecondaryTranslation = false;
    public ConvertCallbacks.ConvertListener view;
    /**
     * Collects subscriptions started by this controller so the owner can dispose them as a group.
     */
    public io.reactivex.internal.disposables.ListCompositeDisposable disposables;


    /**
     * Loads all caches through TranscriptionPresenter before any record call can run.
     */
    public ConvertRecordController(ConvertCallbacks.ConvertListener view) {
        this.view = view;
        this.disposables = new io.reactivex.internal.disposables.ListCompositeDisposable();
        TranscriptionPresenter.loadAllCache();
    }

    /**
     * Looks up the stored RecordDetail under appFileId + "_" + type, so type "1" for id "abc" uses
     * key "abc_1". A hit is converted with createConvertRecordEntity(1), and a miss returns null.
     */
    private static ConvertRecordEntity loadConvertRecord(String appFileId, String type, String input) {
        RecordDetail query = RecordRepository.findRecordDetail(appFileId + "_" + type);
        if (query != null) {
            return query.createConvertRecordEntity(1);
        }
        return null;
    }

    /**
     * Computes the volume profile of a wave file on the io scheduler and hands the resulting
     * VolumeFrame to view.onResult on the main thread. Errors are only printed, and the observer
     * is added to disposables.
     */
    private void loadWaveform(String waveFilePath) {
        io.reactivex.observers.DisposableObserver disposable = new io.reactivex.observers.DisposableObserver() {
            public final void onComplete() {
            }

            public final void onError(Throwable e) {
                e.printStackTrace();
            }

            public final void onNext(Object t) {
                VolumeFrame analysis = (VolumeFrame) t;
                view.onResult(analysis);
            }
        };

        Observable.just(waveFilePath).map(new Function() {
            public final Object apply(Object obj) {
                return AudioAnalyzer.computeVolumeProfile((String) obj);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(disposable);
        disposables.add(disposable);
    }

    /**
     * Status 4 becomes 5 when UploadHelper has no upload running for it, before the record is
     * stored or broadcast. This keeps listeners from seeing the stale status.
     */
    private void processConvertRecord(ConvertRecordEntity record, String appFileId, boolean isPrimary) {
        if (record.getVoiceStatus() == 4 && UploadHelper.isNotUploading(appFileId)) {
            record.setVoiceStatus(5);
        }

        // The non-primary branch only fills the secondary slot. It never triggers a further fetch.
        if (!isPrimary) {
            secondaryRecord = record;
            hasSecondaryTranslation = !AsrUtils.isListEmpty(record.getTranslateResultList());
        } else {
            primaryRecord = record;
            hasPrimaryTranslation = !AsrUtils.isListEmpty(record.getTranslateResultList());
            // Once the primary record has translations and no secondary record is held, the
            // non-primary record is fetched. fetchRecord stores it only if its status is 1.
            if (hasPrimaryTranslation && secondaryRecord == null) {
                fetchRecord(appFileId, false);
            }
        }

        // A non-empty joined translation posts a RenameEvent carrying that text and saves it in
        // prefs under the record's appFileID.
        String translationText = TranslateTextUtils.joinContent(record.getTranslateResultList());
        if (!translationText.isEmpty()) {
            RenameEvent event = new RenameEvent(record.getId(), record.getAppFileID(), record.getVoiceName(), translationText);
            EventBusUtils.post(event);
            PrefsHelper.put(record.getAppFileID(), translationText);
        }

        // The change event is posted whether or not a view is attached.
        RecordChangedEvent event2 = new RecordChangedEvent(record);
        EventBusUtils.post(event2);
        ConvertCallbacks.ConvertListener convertListener = view;
        if (convertListener != null) {
            convertListener.onRecordSaved(record);
            view.hideLoading();
        }
    }

    /**
     * Wave width reaches the view only when the flag is set, which prepareWaveform does only when
     * the audio file exists and no wave file was found.
     */
    private void onPcmDecoded(DecodePcmResult result) {
        if (result.isDrawCenterLine()) {
            view.onProgress(result.getWaveWidth());
        }
    }

    /**
     * Picks a wave source for the audio file in this order. First is the cache file under
     * root/<md5>/<md5>.wave, then root/temp/<name>.wave. If either exists, it is loaded through
     * loadWaveform and the flag is cleared. If neither exists, audioDuration is measured and the
     * flag stays set, so the width is sent to onProgress. If the audio file is missing, the
     * duration is still measured but the flag is cleared. Example: audioDuration 60000 gives width
     * 2400.
     */
    public final void prepareWaveform(File audioFile, long duration) {
        Observable.just("").map(new Function() {
            public final Object apply(Object obj) {
                boolean flag = true;
                if (audioFile.exists()) {
                    // The directory and the file name both use the value FileUtils2.getFileMd5
                    // returns for the audio path.
                    File cacheDir = new File(PathUtils.getRootDir() + File.separator + FileUtils2.getFileMd5(audioFile.getAbsolutePath()));
                    File waveFile = new File(cacheDir, FileUtils2.getFileMd5(audioFile.getAbsolutePath()) + ".wave");

                    if (waveFile.exists()) {
                        loadWaveform(waveFile.getAbsolutePath());
                        flag = false;
                    } else {
                        File tempWaveFile = new File(PathUtils.getRootDir() + File.separator + "temp" + File.separator + audioFile.getName() + ".wave");
                        if (!tempWaveFile.exists()) {
                            audioDuration = FileUtils2.getAudioDuration(audioFile.getAbsolutePath());
                            // A non-positive measured duration falls back to the duration the
                            // caller passed.
                            if (audioDuration <= 0) {
                                audioDuration = duration;
                            }
                        } else {
                            loadWaveform(tempWaveFile.getAbsolutePath());
                            flag = false;
                        }
                    }
                } else {
                    audioDuration = FileUtils2.getAudioDuration(audioFile.getAbsolutePath());
                    if (audioDuration <= 0) {
                        audioDuration = duration;
                    }
                    flag = false;
                }

                // On the wave-file paths audioDuration keeps its previous value, but the cleared
                // flag means that width is ignored.
                return new DecodePcmResult((int) (audioDuration / 25), flag);
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // This callback is null, so onError only prints the stack trace.
                    final BasePresenter.FailureCallback failureCallback = null;

                    public final void onComplete() {
                    }

                    public final void onError(Throwable e) {
                        e.printStackTrace();
                        BasePresenter.FailureCallback callback = failureCallback;
                        if (callback != null) {
                            callback.onFailed("" + e.getMessage());
                        }
                    }

                    public final void onNext(Object t) {
                        BasePresenter.SuccessCallback callback = new BasePresenter.SuccessCallback<DecodePcmResult>() {
                            @Override
                            public void onSuccess(DecodePcmResult result) {
                                onPcmDecoded(result);
                            }
                        };
                        if (callback != null) {
                            callback.onSuccess(t);
                        }
                    }

                    public final void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }


    /**
     * Requests the voice detail for the record's Word file path with type "1". On success the view
     * is reset, then gets onUploadFailed with the path if shouldShare is set, or onSentenceReady
     * with the id, a label and the path otherwise. On error the view is reset and the message is
     * shown as a toast.
     */
    public final void exportWord(final ConvertRecordEntity record, final boolean shouldShare) {
        EmptyResultListener<Object> listener = new EmptyResultListener<Object>() {
            public final void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            public final void onSuccess(Object response) {
                view.onReset();
                if (shouldShare) {
                    view.onUploadFailed(record.getWordFilePath());
                } else {
                    view.onSentenceReady(record.getId(), "导出WORD文件", record.getWordFilePath());
                }
            }

            public final void onError(String message) {
                view.onReset();
                ToastUtils2.showToast(message);
            }
        };

        AsrApiClient.fetchVoiceDetail(record.getId(), record.getWordFilePath(), "1", listener);
    }

    /**
     * Loads the type "1" record for appFileId from local storage first, then from the server, and
     * returns at once for an empty id. Unlike processConvertRecord, its listener posts no rename
     * event and never calls the view.
     */
    public final void fetchRecord(final String appFileId, final boolean isPrimary) {
        if (TextUtils.isEmpty(appFileId)) {
            return;
        }

        final EmptyResultListener<ConvertRecordEntity> listener = new EmptyResultListener<ConvertRecordEntity>() {
            public final void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            public final void onSuccess(ConvertRecordEntity convertRecordEntity) {
                ConvertRecordEntity record = convertRecordEntity;
                String fId = appFileId;
                boolean primary = isPrimary;

                // A null reply leaves the held records as they are.
                if (record == null) {
                    return;
                }

                // Same status 4 to 5 rule as processConvertRecord, applied before the status 1
                // check.
                if (record.getVoiceStatus() == 4 && UploadHelper.isNotUploading(fId)) {
                    record.setVoiceStatus(5);
                }

                // Any status other than 1 leaves all fields unchanged and posts nothing.
                if (record.getVoiceStatus() == 1) {
                    if (primary) {
                        primaryRecord = record;
                        hasPrimaryTranslation = !AsrUtils.isListEmpty(record.getTranslateResultList());
                    } else {
                        secondaryRecord = record;
                        hasSecondaryTranslation = !AsrUtils.isListEmpty(record.getTranslateResultList());
                    }

                    RecordChangedEvent event = new RecordChangedEvent(record);
                    EventBusUtils.post(event);
                }
            }
        };

        Observable.just("").map(new Function() {
            public final Object apply(Object obj) {
                return loadConvertRecord(appFileId, "1", (String) obj);
            }
        }).compose(RxSchedulers.ioToMain()).subscribe(new ErrorObserver() {

            // In RxJava 2 a map function that returns null ends the stream with an error instead
            // of calling onNext. A local miss is therefore handled here too, and the record is
            // fetched from the server through listener.
            public final void onFailure(Throwable e) {
                AsrApiClient.fetchRecordDetail(appFileId, "1", listener);
            }

            public final void onNext(Object t) {
                ConvertRecordEntity record = (ConvertRecordEntity) t;

                // With a cache hit, the server reply goes to a plain EmptyResultListener, so that reply
                // does not update the fields. On a miss or a load failure, the server reply goes
                // through listener.
                if (record != null) {
                    listener.onSuccess(record);

                    EmptyResultListener<ConvertRecordEntity> httpCallback = new EmptyResultListener<>();
                    AsrApiClient.fetchRecordDetail(appFileId, "1", httpCallback);
                } else {
                    AsrApiClient.fetchRecordDetail(appFileId, "1", listener);
                }
            }
        });
    }


    /**
     * Runs processConvertRecord on currentRecord first, even when appFileId is empty.
     * currentRecord must therefore be non-null, because its status is read. It then loads the
     * local record and afterwards the server one, and both go through listener.
     */
    public final void refreshRecord(final boolean showProgress, final String appFileId, final boolean isPrimary) {
        processConvertRecord(currentRecord, appFileId, isPrimary);

        if (TextUtils.isEmpty(appFileId)) {
            return;
        }

        // Captured once before any fetch, so the messages chosen in onSubscribe and onError depend
        // on the status when the refresh began.
        final boolean isConvertFinished = (currentRecord != null && currentRecord.getVoiceStatus() == 1);
        final EmptyResultListener<ConvertRecordEntity> listener = new EmptyResultListener<ConvertRecordEntity>() {
            public final void onStart() {
                view.hideLoading();
            }

            public final void onSubscribe(Disposable disposable) {
                disposables.add(disposable);

                // With showProgress false, the start of the request shows nothing.
                if (showProgress && view != null) {

                    if (isConvertFinished) {
                        view.onVoiceUrl("转写内容同步中");
                    } else {
                        view.showLoading();
                    }

                }
            }

            public final void onSuccess(ConvertRecordEntity convertRecordEntity) {
                ConvertRecordEntity record = convertRecordEntity;

                // A null reply does not clear currentRecord and is not passed to
                // processConvertRecord.
                if (record != null) {
                    currentRecord = record;
                }

                // onFinish is called even for a null reply.
                if (view != null) {
                    view.onFinish();
                }

                if (record != null) {
                    processConvertRecord(record, appFileId, isPrimary);
                }
            }

            public final void onError(String message) {
                // Errors are silent unless showProgress is set. A record that was already finished
                // gets a timeout text on the view instead of a toast.
                if (showProgress) {
                    if (isConvertFinished) {
                        view.onVoiceUrl("内容同步超时 请检查网络");
                    } else {
                        view.hideLoading();
                        ToastUtils2.showToast(message);
                    }

                }
            }

            public final void onComplete() {
                view.hideLoading();
            }
        };

        Observable.just("").map(new Function() {
            public final Object apply(Object obj) {
                return queryConvertRecord(appFileId, "1", (String) obj);
            }
        }).compose(RxSchedulers.ioToMain()).doOnSubscribe(d -> disposables.add((Disposable) d)).subscribe(new ErrorObserver() {

            // Reached on a load error and, through the RxJava null rule, on a local miss. Either
            // way the record is fetched from the server through listener.
            public final void onFailure(Throwable e) {
                Log.i("Lumo", "----onErrorFail---->" + e.getMessage());
                e.printStackTrace();
                AsrApiClient.fetchRecordDetail(appFileId, "1", listener);
            }

            public final void onNext(Object t) {
                ConvertRecordEntity record = (ConvertRecordEntity) t;

                // Show the locally cached record first, then refresh it from the server.
                if (record != null) {
                    listener.onSuccess(record);

                    // After a cache hit, the server reply also goes through listener, so it
                    // replaces currentRecord and is processed and broadcast.
                    EmptyResultListener httpListener = new EmptyResultListener() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            disposables.add(disposable);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            ConvertRecordEntity convertRecordEntity = (ConvertRecordEntity) result;
                            listener.onSuccess(convertRecordEntity);
                        }
                    };
                    AsrApiClient.fetchRecordDetail(appFileId, "1", httpListener);
                } else {
                    AsrApiClient.fetchRecordDetail(appFileId, "1", listener);
                }
            }


        });

    }

    /**
     * With no current record the view gets onCancel. Otherwise the audio cache found by the
     * record's appFileID is uploaded. On success the returned id is stored on currentRecord and
     * passed to view.onError, and on failure the view gets onCancel. If no cache is found, the
     * view is not called.
     */
    public final void resolveRecordId() {
        if (currentRecord == null) {
            view.onCancel();
            return;
        }

        AudioRecordCache record = RecordRepository.findAudioCacheByAppFileId(currentRecord.getAppFileID());
        if (record != null) {
            TranscriptionPresenter.uploadCache(record, new EmptyResultListener<String>() {
                public final void onSubscribe(Disposable disposable) {
                    disposables.add(disposable);
                }

                public final void onSuccess(String recordId) {
                    currentRecord.setId(recordId);
                    view.onError(recordId);
                }

                public final void onError(String message) {
                    view.onCancel();
                }
            });
        }
    }

    /**
     * Failures are shown as a toast with the server message.
     */
    public final void loadContacts(BasePresenter.SuccessCallback<List<ContactUserEntity>> callback) {
        subscribeHttp(AsrApiClient.getApi().listRecentContacts(), callback, ToastUtils2::showToast);
    }

    /**
     * The cache for appFileId must exist, because it is dereferenced. Inside renameRecord's map, a
     * missing cache ends the stream with an error and shows the rename failure toast. The new name
     * is saved asynchronously, and the same object is returned.
     */
    private static AudioRecordCache createAudioCache(String appFileId, String request, String input) {
        AudioRecordCache cache = RecordRepository.findAudioCacheByAppFileId(appFileId);
        cache.setVoiceName(request);
        RecordRepository.saveAudioCacheAsync(cache);

        return cache;
    }

    /**
     * Same lookup as loadConvertRecord, used by refreshRecord.
     */
    private static ConvertRecordEntity queryConvertRecord(String appFileId, String type, String input) {
        RecordDetail query = RecordRepository.findRecordDetail(appFileId + "_" + type);
        if (query != null) {
            return query.createConvertRecordEntity(1);
        }
        return null;
    }


    /**
     * An empty request id renames only the local audio cache, using currentRecord's appFileID, so
     * currentRecord must be non-null. Otherwise the request goes to the server through
     * RecordAudioManager.recordAudio. Both success paths show a toast, post a RenameEvent on the
     * default EventBus and a FileRenamedEvent through EventBusUtils, and pass the new name to
     * view.onPartialText.
     */
    public final void renameRecord(final RecordAudioRequest request) {
        if (TextUtils.isEmpty(request.getId())) {
            String voiceName = request.getVoiceName();
            String appFileId = currentRecord.getAppFileID();


            view.showLoading();

            Observable.just("").map(new Function() {
                public final Object apply(Object obj) {
                    return createAudioCache(appFileId, voiceName, (String) obj);
                }
            }).compose(RxSchedulers.ioToMain()).subscribe(new ErrorObserver() {

                @Override
                public void onFailure(Throwable e) {
                    ToastUtils2.showToast("改名失败");
                    view.hideLoading();
                }

                @Override
                public void onNext(Object t) {
                    ToastUtils2.showToast("改名成功");
                    RenameEvent renameEvent = new RenameEvent(appFileId);
                    renameEvent.voiceName = voiceName;
                    EventBus.getDefault().post(renameEvent);
                    view.onPartialText(voiceName);
                    view.hideLoading();

                    // The event carries a null id because the record has no server id on this
                    // path.
                    EventBusUtils.post(new FileRenamedEvent(null, appFileId, voiceName));
                }
            });

        } else {
            EmptyResultListener httpCallback = new EmptyResultListener() {

                @Override
                public final void onStart() {
                    view.hideLoading();
                }

                public final void onSubscribe(Disposable disposable) {
                    disposables.add(disposable);

                    view.showLoading();
                }

                public final void onSuccess(Object t) {
                    ToastUtils2.showToast("改名成功");
                    RenameEvent renameEvent = new RenameEvent(request.getAppFileID());
                    renameEvent.voiceName = request.getVoiceName();
                    EventBus.getDefault().post(renameEvent);
                    view.onPartialText(request.getVoiceName());
                    view.hideLoading();

                    EventBusUtils.post(new FileRenamedEvent(request.getId(), request.getAppFileID(), request.getVoiceName()));
                }

                public final void onError(String message) {
                    ToastUtils2.showToast("改名失败 请检查网络");
                    view.hideLoading();
                }

                public final void onComplete() {
                    view.hideLoading();
                }
            };


            RecordAudioManager.recordAudio(request, null, httpCallback);
        }
    }

    /**
     * Subscribes on io and delivers on the main thread. The subscription goes into disposables,
     * success payloads go to successCallback and error messages to failureCallback, and either
     * callback may be null.
     */
    public final <T> void subscribeHttp(Observable<HttpResultEntity<T>> request, final BasePresenter.SuccessCallback<T> successCallback, final BasePresenter.FailureCallback failureCallback) {
        request.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver(new ResultCallback<T>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(T t) {
                        BasePresenter.SuccessCallback callback = successCallback;
                        if (callback != null) {
                            callback.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        BasePresenter.FailureCallback callback = failureCallback;
                        if (callback != null) {
                            callback.onFailed(message);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

}
