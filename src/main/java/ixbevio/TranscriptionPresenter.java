/*
 * Uploads locally cached recordings and transcripts, and handles the transcription screen's alert
 * and popup reporting. loadCache reads caches of one type (or of every type, with 3) on a
 * background thread, then on the main thread orders them oldest first, skips the one still being
 * recorded or transcribed, and passes each to uploadCache. uploadCache sends a type 0 cache as a
 * word list with voice metadata and a type 1 cache as a RecordAudioRequest. When the response
 * entity arrives, a mapper stores the returned server id, appends the cache to the shared static
 * audioCacheList, deletes the cache row and moves the audio and wave files into upload and
 * md5-named locations.
 */
package ixbevio;

import android.text.TextUtils;

import com.evledex.asrsdk.bean.AlertConfig;
import com.evledex.asrsdk.bean.HttpResultEntity;
import com.evledex.asrsdk.bean.PopupInfoRequest;
import com.evledex.asrsdk.bean.ast.AstResult;
import com.evledex.asrsdk.bean.ast.AudioRecordCache;
import com.evledex.asrsdk.bean.ast.LinkNativeRecordEntity;
import com.evledex.asrsdk.bean.ast.PopupInfoEntity;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;
import com.evledex.asrsdk.bean.ast.ReportPopupRecordRequest;
import com.evledex.asrsdk.ui.TranscriptionActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function:语音专实列表
 */
public final class TranscriptionPresenter extends BasePresenter<TranscriptionActivity> {
    public TranscriptionPresenter(TranscriptionActivity view) {
        super(view);
    }

    /**
     * Shared across all presenters; each cache whose upload response is mapped is appended here,
     * and nothing in this class removes entries.
     */
    public static List<AudioRecordCache> audioCacheList = new ArrayList<>();

    /**
     * Type 3 is the value queryCache treats as every cache type.
     */
    public static void loadAllCache() {
        loadCache(3);
    }

    public static void loadCache(final int type) {
        // The database query runs off the main thread; ioToMain delivers the list back for sorting
        // and uploading.
        io.reactivex.Observable.just("").map(new io.reactivex.functions.Function<String, List>() {
            @Override
            public List apply(String s) {
                return queryCache(type, s);
            }
        }).compose(RxSchedulers.<List>ioToMain()).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object result) {
                List<AudioRecordCache> entityList = (List<AudioRecordCache>) result;

                try {
                    // Orders newest first by returning only the sign of the long difference, so no
                    // cast of it to int is needed; if sorting throws, the list is still reversed
                    // unsorted.
                    Collections.sort(entityList, new Comparator<AudioRecordCache>() {
                        @Override
                        public int compare(AudioRecordCache o1, AudioRecordCache o2) {
                            long diff = o2.getCreateTimeLong() - o1.getCreateTimeLong();
                            if (diff > 0) return 1;
                            else if (diff < 0) return -1;

                            return 0;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Turns the newest-first order into oldest-first, e.g. create times 10, 30, 20
                // sort to 30, 20, 10 and reverse to 10, 20, 30.
                Collections.reverse(entityList);

                for (AudioRecordCache audioRecordCache1 : entityList) {
                    // A type 1 cache is skipped when it is the recording currently open in
                    // RecordAudioFragment; a type 0 cache is skipped when it is
                    // RealtimeTranscribeFragment's current file; any other type is always skipped.
                    if (audioRecordCache1.getType() == 1) {
                        if (RecordAudioFragment.Companion.getCurrentRecordId() != null && TextUtils.equals(audioRecordCache1.getAppFileId(), RecordAudioFragment.Companion.getCurrentRecordId())) {
                            continue;
                        }
                    } else if (audioRecordCache1.getType() != 0 || RealtimeTranscribeFragment.currentFileId != null && TextUtils.equals(audioRecordCache1.getAppFileId(), RealtimeTranscribeFragment.currentFileId)) {
                        continue;
                    }

                    // No callback is passed, so a type 1 upload falls back to an empty listener.
                    uploadCache(audioRecordCache1, null);
                }
            }
        });
    }

    /**
     * The string argument is not used; it only carries the Observable's seed value into the query
     * step.
     */
    private static List queryCache(int type, String str) {
        List entityList;
        if (type == 3) {
            entityList = RecordRepository.getAllAudioCaches();
        } else {
            entityList = RecordRepository.getAudioCachesByType(type);
        }
        return entityList;
    }

    /**
     * Types other than 0 and 1 fall through both branches and nothing is sent.
     */
    public static void uploadCache(final AudioRecordCache detail, final ResultCallback resultCallback) {
        final File file = detail.getTempFile();
        if (detail.getType() == 0) {
            // Each map describes one word of the transcript, with its sentence times and word
            // positions.
            List<Map<String, Object>> wordlist = new ArrayList<>();
            // Counts rt entries across all results, not per result: two results holding 2 and 1 rt
            // entries give spans 1, 2 and 3.
            int span = 0;
            for (AstResult result : detail.getAstResultList()) {
                // Results without cn, st or rt are skipped entirely and add nothing to span.
                if (result.getCn() != null && result.getCn().getSt() != null && result.getCn().getSt().getRt() != null) {
                    for (AstResult.CnBean.StBean.RtBean rt : result.getCn().getSt().getRt()) {
                        span++;
                        for (AstResult.CnBean.StBean.RtBean.WsBean ws : rt.getWs()) {
                            for (AstResult.CnBean.StBean.RtBean.WsBean.CwBean cw : ws.getCw()) {
                                Map<String, Object> word = new HashMap<>();
                                word.put("content", cw.getW());
                                word.put("bg", result.getCn().getSt().getBgTime());
                                word.put("ed", result.getCn().getSt().getEdTime());
                                word.put("span", span);
                                word.put("wp", cw.getWp());
                                word.put("wb", ws.getWb());
                                word.put("we", ws.getWe());
                                wordlist.add(word);
                            }
                        }
                    }
                }
            }
            // If the temp file is missing, the size and file name stay empty and the time stays 0.
            String fileSize = "";
            long voiceTime = 0L;
            if (file != null && file.exists() && file.isFile()) {
                fileSize = "" + FileUtils2.getFileSize(file);
                voiceTime = FileUtils2.getAudioDuration(file.getAbsolutePath());
            }
            // The file name is empty when there is no temp file; saveUploadedFile then receives
            // the same file for moving.
            AsrApiClient.uploadVoiceRecord(detail.getVoiceId(),
                    detail.getVoiceName(),
                    file != null ? file.getName() : "",
                    voiceTime,
                    detail.getUploadStartTime(),
                    detail.getUploadEndTime(),
                    detail.getLanStatus(),
                    fileSize,
                    wordlist,
                    new io.reactivex.functions.Function<HttpResultEntity, Object>() {
                        @Override
                        public Object apply(HttpResultEntity entity) {
                            return saveUploadedFile(detail, file, entity);
                        }
                    },
                    new EmptyResultListener<>());
        } else if (detail.getType() == 1) {
            // Voice status starts at 0; size, time and server id are filled in later by
            // fillRequestInfo on the io thread.
            final RecordAudioRequest request = new RecordAudioRequest();
            final String appFileId = detail.getAppFileId();
            request.setAppFileID(appFileId);
            request.setFileType(String.valueOf(detail.getFileType()));
            request.setVoiceName(detail.getVoiceName());
            request.setVoiceStatus(0);

            io.reactivex.Observable.just("").map(new io.reactivex.functions.Function<String, String>() {
                @Override
                public String apply(String s) {  // 计算文件大小
                    return fillRequestInfo(request, file, detail, appFileId, s);
                }
            }).compose(RxSchedulers.<String>ioToMain()).subscribe(new ErrorObserver() {
                @Override
                public void onNext(Object truncateId) {
                    // Runs on the main thread after fillRequestInfo, so the request already
                    // carries size, time and any linked id.
                    AsrApiClient.uploadRecordAudioWithCallback(request, new io.reactivex.functions.Function<HttpResultEntity, HttpResultEntity>() {
                        @Override
                        public HttpResultEntity apply(HttpResultEntity entity) {
                            return saveUploadedRequest(detail, request, entity);
                        }
                    }, resultCallback == null ? new EmptyResultListener<Object>() : resultCallback);
                }
            });
        }
    }

    /**
     * Returns s unchanged so the Observable chain can continue; the two try blocks are separate,
     * so a failed size or duration read still lets the linked id be applied.
     */
    private static String fillRequestInfo(RecordAudioRequest request3, File file1, AudioRecordCache cache, String appFileId, String s) {
        try { // 计算文件大小
            request3.setFileSize(FileUtils2.getFileSize(file1) + "");
            long voiceTime = cache.getVoiceTime();   // 录音时间
            // A stored voice time of 0 or less is replaced by the duration read from the file
            // itself.
            request3.setVoiceTime(voiceTime > 0 ? voiceTime : FileUtils2.getAudioDuration(file1.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A linked native record's id overrides the cache's voiceId; the request id is set
            // only when a non-empty id remains.
            LinkNativeRecordEntity entity = RecordRepository.findLinkNativeRecord(appFileId);
            if (entity != null) cache.setVoiceId(entity.getId());
            if (!TextUtils.isEmpty(cache.getVoiceId())) request3.setId(cache.getVoiceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    private static Object saveUploadedFile(AudioRecordCache cache, File file1, HttpResultEntity entity) {
        // The response result is cast to String and taken as the server voice id.
        cache.setVoiceId((String) entity.getResult());
        audioCacheList.add(cache);
        RecordRepository.deleteAudioCacheByAppFileId(cache.getAppFileId());// 上传成功后清除缓存

        try {
            // The upload copy keeps the temp file's name; an existing file at that path is left in
            // place and the temp file is not moved.
            String out = PathUtils.getUploadDir() + file1.getName();
            File file = new File(out);
            if (!file.isFile()) {
                FileUtils2.moveFile(file1, file);
            }
            // Waits 500 ms before hashing the upload copy.
            Thread.sleep(500);
            String md5 = FileUtils2.getFileMd5(out);

            // The wave file is moved only when an md5 could be computed, from temp/<name>.wave to
            // <md5>/<md5>.wave; mkdir creates just the last folder level.
            if (!TextUtils.isEmpty(md5)) {
                String waveSource = PathUtils.getWaveDir() + File.separator + "temp" + File.separator + file1.getName() + ".wave";
                String waveTarget = PathUtils.getWaveDir() + File.separator + md5 + File.separator + md5 + ".wave";
                File waveSource0 = new File(waveSource);
                File waveTarget0 = new File(waveTarget);
                if (!waveTarget0.getParentFile().exists()) waveTarget0.getParentFile().mkdir();
                File waveFile = new File(waveTarget);
                // An existing wave target is kept, and the temp wave then stays where it is.
                if (!waveFile.isFile()) FileUtils2.moveFile(waveSource0, waveFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Exceptions in the file steps are printed and swallowed, so the entity is returned either
        // way and any step after the failing one is skipped.
        return entity;
    }

    private static HttpResultEntity saveUploadedRequest(AudioRecordCache detail, RecordAudioRequest request, HttpResultEntity entity) {
        detail.setVoiceId((String) entity.getResult());
        audioCacheList.add(detail);
        RecordRepository.deleteAudioCacheByAppFileId(request.getAppFileID());// 上传成功后清除缓存

        try {
            String sourceFile = PathUtils.getRecordDir() + request.getAppFileID();
            String targetFile = PathUtils.getUploadDir() + request.getAppFileID();
            File sourceFile0 = new File(sourceFile);
            File targetFile0 = new File(targetFile);
            // When the upload copy already exists the recorded source is deleted instead of moved.
            if (!targetFile0.exists()) FileUtils2.moveFile(sourceFile0, targetFile0);
            else FileUtils2.deleteRecursively(sourceFile);

            Thread.sleep(500);
            String md5 = FileUtils2.getFileMd5(targetFile);

            if (!TextUtils.isEmpty(md5)) {
                String waveSource = PathUtils.getWaveDir() + File.separator + "temp" + File.separator + request.getAppFileID() + ".wave";
                String waveTarget = PathUtils.getWaveDir() + File.separator + md5 + File.separator + md5 + ".wave";
                File waveSource0 = new File(waveSource);
                File waveTarget0 = new File(waveTarget);
                if (!waveTarget0.getParentFile().exists()) waveTarget0.getParentFile().mkdir();
                // Unlike saveUploadedFile, this moves the wave even when a target with that md5
                // already exists.
                FileUtils2.moveFile(waveSource0, new File(waveTarget));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted after the file steps whether or not they succeeded, so listeners learn the
        // request was uploaded.
        EventBusUtils.post(new AudioUploadedEvent(request));

        return entity;
    }

    /**
     * Read by hideAlert; null means no config has been loaded, and no alert is shown.
     */
    AlertConfig alertConfig;
    /**
     * The text shown in the tip popup; an empty or null tag suppresses it.
     */
    public String alertTag;

    /**
     * Loads the alert config; hideAlert then runs with it, or with the stored one when the
     * request fails.
     */
    public void requestDefaultConfig() {
        AsrApiClient.requestDefaultConfig(new TranscriptionAlertConfigListener(this));
    }

    /**
     * Asks for the popup of the request's event; a popup that comes back is reported as opened.
     */
    public void reportPopupInfo(PopupInfoRequest request) {
        AsrApiClient.reportPopupInfo(request, new TranscriptionPopupInfoListener(this, request));
    }

    /**
     * Reports the popup record and shows the popup once the report has gone through.
     */
    public void reportPopupRecord(ReportPopupRecordRequest request, PopupInfoEntity popupInfo) {
        AsrApiClient.reportPopupRecord(request, new TranscriptionPopupRecordListener(this, popupInfo, request));
    }

    public void hideAlert() {
        // The alert text (alertTag) is shown in the screen's tip popup only when a config exists, a
        // tag is set and the config is marked as shown.
        if (alertConfig != null && !TextUtils.isEmpty(alertTag) && alertConfig.isShow())
            view.showTitlePopup(alertTag);
    }
}
