/*
 * Coalesces record-audio uploads so that concurrent requests for the same app file id share one
 * network call. Static maps keyed by that id collect each caller's ResultCallback and optional
 * transform Function. The first caller starts the upload, later callers only append, and one
 * fan-out listener relays events to every collected callback. recordAudio handles file uploads and
 * looks up a linked native record id off the main thread when the request has none.
 * recordAudioResolved resolves a record id and then either uploads a voice record or falls back to
 * recordAudioCached, which coalesces live-record uploads the same way.
 */
package ixbevio;

import android.text.TextUtils;

import com.evledex.asrsdk.bean.ast.LinkNativeRecordEntity;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RecordAudioManager {
    /**
     * An entry exists while an upload for that app file id is pending. Its presence is what makes
     * a later caller join instead of starting another upload.
     */
    public static Map<String, List<ResultCallback>> recordCallbacks = new HashMap();
    public static Map<String, List<ResultCallback>> fileCallbacks = new HashMap();
    /**
     * Transforms are kept in registration order and applied as a chain by the combined transform
     * of each upload.
     */
    public static Map<String, List<Function>> fileTransforms = new HashMap();
    public static Map<String, List<Function>> recordTransforms = new HashMap();


    /**
     * A request that already has an id is uploaded directly, with no coalescing. An empty id takes
     * the shared, lookup-first path.
     */
    public static void recordAudio(RecordAudioRequest request, Function function, ResultCallback resultCallback) {
        if (TextUtils.isEmpty(request.getId())) {
            final String appFileID = request.getAppFileID();
            List<ResultCallback> list = fileCallbacks.get(appFileID);
            // The transform is registered even when this caller only joins a running upload. If A
            // registered f and B registered g, both receive g(f(result)).
            if (function != null) {
                List<Function> transforms = fileTransforms.get(appFileID);
                if (transforms == null) {
                    transforms = new ArrayList<>();
                }
                transforms.add(function);
                fileTransforms.put(appFileID, transforms);
            }
            // A request for the same file is already running; just wait for its result
            if (list != null) {
                list.add(resultCallback);
                return;
            }
            // This caller is the first one for the file, so it creates the callback list and goes
            // on to start the upload.
            List<ResultCallback> arrayList = new ArrayList<>();
            arrayList.add(resultCallback);
            fileCallbacks.put(appFileID, arrayList);

            // onStart, onError and onComplete relay their event and then drop the callback entry,
            // so a later request for the same file starts a fresh upload. onSubscribe and
            // onSuccess relay without removing the entry.
            final EmptyResultListener resultListener = new EmptyResultListener<Object>() {
                @Override
                public final void onStart() {
                    List<ResultCallback> list = fileCallbacks.get(appFileID);
                    if (list != null) {
                        for (ResultCallback callback : list) {
                            callback.onStart();
                        }
                    }
                    fileCallbacks.remove(appFileID);
                }

                @Override
                public final void onSubscribe(Disposable d) {
                    List<ResultCallback> list = fileCallbacks.get(appFileID);
                    if (list != null) {
                        for (ResultCallback callback : list) {
                            callback.onSubscribe(d);
                        }
                    }
                }

                @Override
                public final void onSuccess(Object obj) {
                    List<ResultCallback> list = fileCallbacks.get(appFileID);
                    if (list != null) {
                        for (ResultCallback callback : list) {
                            callback.onSuccess(obj);
                        }
                    }
                }

                @Override
                public final void onError(String str) {
                    List<ResultCallback> list = fileCallbacks.get(appFileID);
                    if (list != null) {
                        for (ResultCallback callback : list) {
                            callback.onError(str);
                        }
                    }
                    fileCallbacks.remove(appFileID);
                }

                @Override
                public final void onComplete() {
                    List<ResultCallback> list = fileCallbacks.get(appFileID);
                    if (list != null) {
                        for (ResultCallback callback : list) {
                            callback.onComplete();
                        }
                    }
                    fileCallbacks.remove(appFileID);
                }
            };

            // Applies every registered transform in order, then drops the list so the transforms
            // run once for this upload.
            final Function combinedTransform = new Function() {
                @Override
                public final Object apply(Object obj) throws Exception {
                    List<Function> list = fileTransforms.get(appFileID);
                    if (list != null) {
                        for (Function transform : list) {
                            obj = transform.apply(obj);
                        }
                    }
                    fileTransforms.remove(appFileID);
                    return obj;
                }
            };

            // Uploads under the id of the file's linked native record when one exists
            ErrorObserver errorObserver = new ErrorObserver() {
                @Override
                public void onFailure(Throwable th) {
                    AsrApiClient.uploadRecordAudioWithCallback(request, combinedTransform, resultListener);
                }

                @Override
                public void onNext(Object entity) {
                    if (((LinkNativeRecordEntity) entity) == null) {
                        AsrApiClient.uploadRecordAudioWithCallback(request, combinedTransform, resultListener);
                        return;
                    }
                    // Writes the found id into the caller's request object, so the same request
                    // passed in again takes the direct upload branch.
                    request.setId(((LinkNativeRecordEntity) entity).getId());
                    AsrApiClient.uploadRecordAudioWithCallback(request, combinedTransform, resultListener);
                }
            };
            // Ignores its string input. The just("") source only carries the repository lookup
            // onto a background scheduler.
            Function<String, LinkNativeRecordEntity> findRecord = new Function<String, LinkNativeRecordEntity>() {
                @Override
                public final LinkNativeRecordEntity apply(String str) {
                    return RecordRepository.findLinkNativeRecord(appFileID);
                }
            };
            Observable source = Observable.just("");
            Observable mapped = source.map(findRecord);
            // computeToMain subscribes on Schedulers.io() and delivers to the main thread, so the
            // lookup runs off the main thread and the upload starts on it.
            ObservableTransformer computeToMain = RxSchedulers.computeToMain();
            Observable scheduled = mapped.compose(computeToMain);
            scheduled.subscribe(errorObserver);

        } else {
            // Nothing is recorded in the maps here, so two requests with the same id each trigger
            // their own upload.
            AsrApiClient.uploadRecordAudioWithCallback(request, function, resultCallback);
        }
    }

    /**
     * Resolves a record id off the main thread. A non-empty id goes to uploadVoiceRecord, and
     * anything else falls back to the coalesced live-record upload in recordAudioCached.
     */
    public static void recordAudioResolved(String recordId, String name, String appFileId, long size, long duration, long time, String type, String text, List<Map<String, Object>> extras, Function function, ResultCallback resultCallback) {
        ErrorObserver errorObserver = new ErrorObserver() {
            @Override
            public void onFailure(Throwable th) {
                // A failure while resolving is treated like having no id and falls back to the
                // cached upload.
                recordAudioCached(name, appFileId, size, duration, time, type, text, extras, function, resultCallback);
            }

            @Override
            public void onNext(Object obj) {
                String id = (String) obj;
                if (TextUtils.isEmpty(id)) {
                    recordAudioCached(name, appFileId, size, duration, time, type, text, extras, function, resultCallback);
                    return;
                }
                AsrApiClient.uploadVoiceRecord(id, name, appFileId, size, duration, time, type, text, extras, function, resultCallback);
            }
        };

        Observable.just("").map(new Function() {
            // Falls back to the id of the linked native record; "" when none is known
            private Object resolveRecordId() {
                // A non-empty recordId wins and skips the repository lookup.
                String id = recordId;
                try {
                    if (TextUtils.isEmpty(id)) {
                        LinkNativeRecordEntity entity = RecordRepository.findLinkNativeRecord(appFileId);
                        if (entity != null) {
                            id = entity.getId();
                        }
                    }
                } catch (Exception e) {
                    // A lookup exception is swallowed after printing, leaving the id as it was,
                    // which is usually empty.
                    e.printStackTrace();
                }
                // Null is normalised to "", because RxJava 2 does not allow map to emit null.
                // onNext then treats "" as having no id.
                return TextUtils.isEmpty(id) ? "" : id;
            }

            @Override
            public final Object apply(Object obj) {
                return resolveRecordId();
            }
        }).compose(RxSchedulers.computeToMain()).subscribe(errorObserver);
    }

    /**
     * Same coalescing as the file branch of recordAudio, but over recordCallbacks and
     * recordTransforms. There is no lookup step, and the upload starts immediately on the caller's
     * thread.
     */
    public static void recordAudioCached(String name, String appFileId, long size, long duration, long time, String type, String text, List<Map<String, Object>> extras, Function function, ResultCallback resultCallback) {
        List<ResultCallback> list = recordCallbacks.get(appFileId);
        // As in recordAudio, a joining caller's transform is chained onto the shared upload's
        // result.
        if (function != null) {
            List<Function> transforms = recordTransforms.get(appFileId);
            if (transforms == null) {
                transforms = new ArrayList<>();
            }
            transforms.add(function);
            recordTransforms.put(appFileId, transforms);
        }
        if (list != null) {
            list.add(resultCallback);
            return;
        }
        List<ResultCallback> arrayList = new ArrayList<>();
        arrayList.add(resultCallback);
        recordCallbacks.put(appFileId, arrayList);

        // Relays events to all collected callbacks. onStart, onError and onComplete then clear the
        // entry so the next call for this id uploads again.
        final EmptyResultListener resultListener = new EmptyResultListener<Object>() {
            @Override
            public final void onStart() {
                List<ResultCallback> list = recordCallbacks.get(appFileId);
                if (list != null) {
                    for (ResultCallback callback : list) {
                        callback.onStart();
                    }
                }
                recordCallbacks.remove(appFileId);
            }

            @Override
            public final void onSubscribe(Disposable d) {
                List<ResultCallback> list = recordCallbacks.get(appFileId);
                if (list != null) {
                    for (ResultCallback callback : list) {
                        callback.onSubscribe(d);
                    }
                }
            }

            @Override
            public final void onSuccess(Object obj) {
                List<ResultCallback> list = recordCallbacks.get(appFileId);
                if (list != null) {
                    for (ResultCallback callback : list) {
                        callback.onSuccess(obj);
                    }
                }
            }

            @Override
            public final void onError(String str) {
                List<ResultCallback> list = recordCallbacks.get(appFileId);
                if (list != null) {
                    for (ResultCallback callback : list) {
                        callback.onError(str);
                    }
                }
                recordCallbacks.remove(appFileId);
            }

            @Override
            public final void onComplete() {
                List<ResultCallback> list = recordCallbacks.get(appFileId);
                if (list != null) {
                    for (ResultCallback callback : list) {
                        callback.onComplete();
                    }
                }
                recordCallbacks.remove(appFileId);
            }
        };
        // Runs the transforms registered for this id in order, once, and then clears them.
        final Function combinedTransform = new Function() {
            @Override
            public final Object apply(Object obj) throws Exception {
                List<Function> list = recordTransforms.get(appFileId);
                if (list != null) {
                    for (Function transform : list) {
                        obj = transform.apply(obj);
                    }
                }
                recordTransforms.remove(appFileId);
                return obj;
            }
        };

        AsrApiClient.uploadLiveRecord(name, appFileId, size, duration, time, type, text, extras, combinedTransform, resultListener);


    }


}
