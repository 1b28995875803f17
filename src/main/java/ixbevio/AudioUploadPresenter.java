package ixbevio;

import com.evledex.asrsdk.bean.HttpResultEntity;
import com.evledex.asrsdk.bean.ast.AudioRecordCache;
import com.evledex.asrsdk.bean.ast.LinkNativeRecordEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the upload state, meaning id, offset and language code, for a realtime transcription
 * session.
 */
public final class AudioUploadPresenter extends BasePresenter<RealtimeTranscribeFragment> {
    public long length;
    public String linkNativeId;
    public long offset;
    PcmFileWaveConverter pcmToWav = new PcmFileWaveConverter();
    /**
     * The language code sent to the server: "1" for cn, "2" for en.
     */
    String langCode = "1";
    public String uploadId;

    public AudioUploadPresenter(RealtimeTranscribeFragment realtimeTranscribeFragment) {
        super(realtimeTranscribeFragment);
    }

    /**
     * "cn" maps to "1" and "en" maps to "2". Any other value is kept as given.
     */
    public void setLanguage(String language) {
        this.langCode = language;
        language.hashCode();
        if (!language.equals("cn")) {
            if (language.equals("en")) {
                this.langCode = "2";
                return;
            }
            return;
        }
        this.langCode = "1";
    }

    /**
     * Repository lookups run on a new thread, off the caller's thread. If the lookup fails or
     * finds nothing, a null id is still reported.
     */
    public void requestAnalysis(final String status) {
        new Thread() {
            @Override
            public void run() {
                String id = null;
                try {
                    LinkNativeRecordEntity linkNativeRecordEntity = RecordRepository.findLinkNativeRecord(AudioUploadPresenter.this.linkNativeId);
                    if (linkNativeRecordEntity != null) {
                        id = linkNativeRecordEntity.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AsrApiClient.reportHandleStatus(id, status);
            }
        }.start();
    }

    /**
     * Works like requestAnalysis, but reports the value through reportFileConvert.
     */
    public void requestCancel(final String value) {
        new Thread() {
            @Override
            public void run() {
                String id = null;
                try {
                    LinkNativeRecordEntity linkNativeRecordEntity = RecordRepository.findLinkNativeRecord(AudioUploadPresenter.this.linkNativeId);
                    if (linkNativeRecordEntity != null) {
                        id = linkNativeRecordEntity.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AsrApiClient.reportFileConvert(id, value);
            }
        }.start();
    }

    /**
     * After the start-record response, both status reports are started in the mapper, before the
     * empty listener gets the result.
     */
    public void completeUpload(final String value) {
        AsrApiClient.uploadStartRecord(this.uploadId, this.linkNativeId, this.offset, this.langCode, new Function() {
            @Override
            public Object apply(Object obj) {
                HttpResultEntity httpResultEntity = (HttpResultEntity) obj;
                AudioUploadPresenter.this.requestAnalysis("1");
                AudioUploadPresenter.this.requestCancel(value);
                return httpResultEntity;
            }
        }, new EmptyResultListener());
    }

    /**
     * Saves the finished live recording with its transcript words: uploadId is the name,
     * linkNativeId the app file id, offset and length the start and end times. The transcript
     * goes to the record completeUpload started (a new one only when none was linked); once saved,
     * the audio moves to the upload folder the lists play and dispatch it from, and the
     * recording's cache is done with. The view finishes recording whether the request succeeds or
     * fails.
     */
    public void uploadTranscript(final File file, long duration, String lang, String fileSize, List<Map<String, Object>> contents, boolean fromSwitch) {
        final String appFileId = this.linkNativeId;
        Function saved = response -> {
            RecordRepository.deleteAudioCacheByAppFileId(appFileId);
            if (file != null && file.isFile()) {
                FileUtils2.moveFile(file, new File(PathUtils.getUploadDir() + file.getName()));
            }
            return response;
        };
        LinkNativeRecordEntity started = RecordRepository.findLinkNativeRecord(appFileId);
        if (started == null) {
            AsrApiClient.uploadLiveRecord(this.uploadId, appFileId, duration, this.offset, this.length, lang, fileSize, contents, saved, new RecordingStateListener(this, fromSwitch));
        } else {
            AsrApiClient.uploadVoiceRecord(started.getId(), this.uploadId, appFileId, duration, this.offset, this.length, lang, fileSize, contents, saved, new RecordingStateListener(this, fromSwitch));
        }
    }

    /**
     * Appends the wave levels of one pcm chunk to the temp wave file of the recording. Chunks are
     * written one after another on a single background thread, so the file keeps their order.
     */
    public void uploadStreamData(byte[] data, String fileName) {
        Observable.just("").map(new SaveWaveFunction(this, data, fileName)).subscribeOn(Schedulers.single()).subscribe(new ErrorObserver<String>());
    }

    /**
     * Uploads the stored cache of the recording. The cache is read here, so a delete that follows
     * right after does not stop the upload.
     */
    public void uploadCache(String appFileId) {
        AudioRecordCache cache = RecordRepository.findAudioCacheByAppFileId(appFileId);
        if (cache != null) {
            TranscriptionPresenter.uploadCache(cache, new EmptyResultListener());
        }
    }
}
