/*
 * Shows a list of transcription records of type 1 and handles syncing, uploading, exporting,
 * deleting and searching them. loadRecords builds the list off the stored records, stored audio
 * caches and TranscriptionPresenter's in-memory caches, sorts it newest first, drops ids in
 * hiddenIds, and then hands it to filterRecords. filterRecords stores the keyword in
 * searchKeyword, so a later reload or sync re-applies the same search. Network calls go through
 * AsrApiClient, and their disposables are registered with addDisposable.
 */
package ixbevio;

import android.text.TextUtils;
import android.view.View;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ContactUserEntity;
import com.evledex.asrsdk.bean.UploadFileEntity;
import com.evledex.asrsdk.bean.ast.AudioRecordCache;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;
import com.evledex.asrsdk.bean.ast.ShareWithEmail;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ConvertRecordPresenter2 extends BasePresenter<AstListFragment> {
    /**
     * Unfiltered result of the last loadRecords run after hidden ids are removed; filterRecords
     * reads it to build what the adapter shows.
     */
    public List<ConvertRecordEntity> records = new ArrayList<>();
    /**
     * Static, so it is shared by every presenter instance; any non-empty id listed here is left
     * out of records on each reload.
     */
    public static List<String> hiddenIds = new ArrayList<>();
    /**
     * Last keyword passed to filterRecords; null or empty means no search is active.
     */
    String searchKeyword;

    public ConvertRecordPresenter2(AstListFragment view) {
        super(view);
        // The in-memory cache is loaded before the first loadRecords call because the merge in
        // loadRecords reads TranscriptionPresenter.audioCacheList.
        TranscriptionPresenter.loadCache(1);
        loadRecords();
    }

    public void loadRecords() {
        ErrorObserver<List<ConvertRecordEntity>> listener = new ErrorObserver<List<ConvertRecordEntity>>() {

            @Override
            protected void onStart() {
                addDisposable(this);
            }

            @Override
            public void onNext(List<ConvertRecordEntity> value) {
                if (value != null) {
                    for (ConvertRecordEntity item : value) {
                        // Status 4 with no upload running in UploadHelper is shown as 5. The
                        // same rule is used in the status refresh and the detail handler.
                        if (item.getVoiceStatus() == 4
                                && UploadHelper.isNotUploading(item.getId())) {
                            item.setVoiceStatus(5);
                        }
                    }
                }

                // The list is rebuilt from scratch on each load, so records that have been removed
                // do not linger.
                records.clear();

                for (ConvertRecordEntity item : value) {
                    boolean hidden = false;
                    for (String id : hiddenIds) {
                        if (!TextUtils.isEmpty(id) && id.equals(item.getId())) {
                            hidden = true;
                            break;
                        }
                    }
                    if (!hidden) {
                        records.add(item);
                    }
                }

                // Re-applies the current search so that a reload keeps the filtered view the user
                // had.
                filterRecords(searchKeyword);
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils2.showToast("读取列表失败");
                view.dismissLoading();
                e.printStackTrace();
            }
        };
        // The just("") value only starts the chain; map ignores it and does the database merge.
        Observable.just("")
                .map(new Function<String, List<ConvertRecordEntity>>() {

                    @Override
                    public List<ConvertRecordEntity> apply(String s) throws Exception {
                        List<ConvertRecordEntity> result = RecordRepository.getConvertRecordsByType(1);
                        List<AudioRecordCache> audioCacheList = RecordRepository.getAudioCachesByType(1);
                        // Adds in-memory caches of type 1 whose appFileId is not already among the
                        // stored caches, so each appFileId appears at most once in the list being
                        // merged.
                        for (AudioRecordCache cacheEntry : TranscriptionPresenter.audioCacheList) {
                            boolean hasAudioCacheEntry = true;
                            for (AudioRecordCache storedCache : audioCacheList) {
                                if (cacheEntry.getAppFileId().equals(storedCache.getAppFileId())) {
                                    hasAudioCacheEntry = false;
                                }
                            }

                            if (hasAudioCacheEntry && cacheEntry.getType() == 1) {
                                audioCacheList.add(cacheEntry);
                            }
                        }

                        // For each cache, a record with the same appFileId takes the cache's data
                        // and gives the cache its id; a cache with no matching record becomes a
                        // new record of its own.
                        for (AudioRecordCache item : audioCacheList) {
                            boolean hasRecord = false;

                            for (ConvertRecordEntity item2 : result) {
                                if (item.getAppFileId().equals(item2.getAppFileID())) {
                                    item.setVoiceId(item2.getId());
                                    item.updataConvertRecordEntity(item2);
                                    hasRecord = true;
                                }
                            }

                            if (!hasRecord) {
                                result.add(AudioRecordCache.createConvertRecordEntity(item));
                            }

                            // Records whose appFileId is also held in the in-memory cache list get
                            // the haveAudioRecordCache flag cleared.
                            for (AudioRecordCache item4 : TranscriptionPresenter.audioCacheList) {
                                for (ConvertRecordEntity item2 : result) {
                                    if (item4.getAppFileId().equals(item2.getAppFileID())) {
                                        item2.setHaveAudioRecordCache(false);
                                    }
                                }
                            }
                        }
                        //排序
                        Collections.sort(result, new Comparator() {
                            public int compare(Object first, Object second) {
                                // The result is the sign of second minus first, so later create
                                // times sort first: first=100 and second=200 give 1, which puts
                                // first after second.
                                long diff = ((ConvertRecordEntity) second).getCreateTimeLong() - ((ConvertRecordEntity) first).getCreateTimeLong();
                                if (diff > 0L) {
                                    return 1;
                                } else {
                                    return diff < 0L ? -1 : 0;
                                }
                            }
                        });
                        return result;
                    }
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe(listener);
    }

    public void loadContacts(final SuccessCallback<List<ContactUserEntity>> callback) {
        // Recent contacts go to the callback; on failure the message is shown as a toast.
        subscribeWithCallback(AsrApiClient.getApi().listRecentContacts(), callback, ToastUtils2::showToast);
    }

    public void exportWordFile(final ConvertRecordEntity entity, final boolean openAfterExport) {
        EmptyResultListener<Object> listener = new EmptyResultListener<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object s) {
                view.dismissLoading();
                if (openAfterExport) {
                    // With openAfterExport the exported Word file is opened in the viewer;
                    // otherwise the view is asked to send it if the file exists.
                    WordFileViewer.open(view.getActivity(), entity.getWordFilePath());
                } else {
                    entity.getId();
                    view.sendFileIfExists(entity.getWordFilePath());
                }
            }

            @Override
            public void onError(String msg) {
                view.dismissLoading();
                ToastUtils2.showToast(msg);
            }
        };
        // Export uses the record id, the local Word path and the fixed argument "1"; either result
        // closes the loading state.
        AsrApiClient.fetchVoiceDetail(entity.getId(), entity.getWordFilePath(), "1", listener);
    }

    public void loadEmailShares(ShareWithEmail entity, SuccessCallback<List<ShareWithEmail.SharewithDto>> success, FailureCallback failed) {
        // Sends the share request by email and returns the resulting share list through the
        // callbacks.
        subscribeWithCallback(AsrApiClient.getApi().shareByEmail(entity),success,failed);
    }

    /**
     * The same file name is looked up in both the audio and the Word directory, and only paths
     * that are regular files are deleted. The view refresh and the success toast follow whether or
     * not either file existed.
     */
    public void deleteLocalFiles(String fileName) {
        File costFile = new File(PathUtils.getAudioDir() + fileName);
        File wordFile = new File(PathUtils.getWordDir() + fileName);
        if (costFile.isFile()) {
            costFile.delete();
        }
        if (wordFile.isFile()) {
            wordFile.delete();
        }
        view.refreshVoiceExists(fileName);
        ToastUtils2.showToast("删除成功");
    }

    public void searchContacts(String key,SuccessCallback<List<ContactUserEntity>> success, FailureCallback failed){
        // Searches users by key, with the second argument passed as null.
        subscribeWithCallback(AsrApiClient.getApi().searchUsers(key,null),success,failed);
    }

    public void deleteRecord(final String id, final String appFileId) {
        // A record with no server id exists only locally, so only its audio cache row is deleted
        // by appFileId and no network call is made.
        if (TextUtils.isEmpty(id)) {
            RecordRepository.deleteAudioCacheByAppFileId(appFileId);
            view.dismissLoading();
            view.removeRecord(id, appFileId);
            ToastUtils2.showToast("删除成功");
            return;
        }
        // A record with a server id is removed through the server, and the view drops it only once
        // the call succeeds.
        AsrApiClient.removeCompletedCache(id, new EmptyResultListener() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object s) {
                view.dismissLoading();
                view.removeRecord(id, appFileId);
                ToastUtils2.showToast("删除成功");
            }

            @Override
            public void onError(String msg) {
                view.dismissLoading();
                ToastUtils2.showToast("删除失败 请检查网络");
            }
        });
    }

    public void syncRecords(final boolean isUser) {
        AsrApiClient.fetchAndCacheResults(new EmptyResultListener() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object o) {
                // While a search is active, the tip, the toast and the completion callback are
                // skipped here. The filterRecords call inside loadRecords still calls
                // dismissLoading.
                if (TextUtils.isEmpty(searchKeyword)) {
                    view.tipView.setVisibility(View.GONE);
                    if (isUser) view.showToastIfVisible("同步成功");
                    view.dismissLoading();
                }
                loadRecords();
            }

            @Override
            public void onError(String msg) {
                // On failure the list is not reloaded, so the current list stays on screen.
                view.dismissLoading();
                view.showToastIfVisible("同步失败 请检查网络");
            }
        });
    }

    public boolean uploadRecord(
            final ConvertRecordEntity entity,
            final String voiceType) {
        // Returns false without changing the entity when the audio file is missing. Otherwise it
        // returns true once the upload has been started, or false if building the request throws.
        final File audioFile = new File(entity.getVoiceFilePath());
        if (!audioFile.exists()) {
            ToastUtils2.showToast(R.string.audio_file_not_exist);
            return false;
        }
        // The entity is marked status 4 at once, and loadRecords keeps that status only while
        // UploadHelper reports an upload for this id.
        entity.setVoiceStatus(4);
        // Upload URL with the current time in milliseconds appended as a query parameter.
        final String accessToken = ApiConfig.baseUrl + "cmmo-mdc/file/upload?time=" + System.currentTimeMillis();
        try {
            final String id = entity.getId();
            // The target language is 2 for voiceType "en" and 1 for any other value, null
            // included.
            final int targetType = "en".equals(voiceType) ? 2 : 1;
            long duration = FileUtils2.getAudioDuration(audioFile.getAbsolutePath());
            final RecordAudioRequest request = new RecordAudioRequest();
            request.setId(id);
            request.setaIVersion("1");
            request.setFileSize(audioFile.length() + "");
            request.setAppFileID(audioFile.getName());
            request.setTargeLan(targetType);
            request.setVoiceTime(duration);
            final EmptyResultListener<UploadFileEntity> uploadListener = new EmptyResultListener<UploadFileEntity>() {
                @Override
                public void onSuccess(UploadFileEntity fileInfo) {
                    // After the file upload, the same request is sent on with status 2 and the
                    // returned file id and URL; only its error path reports back to the view.
                    request.setVoiceStatus(2);
                    request.setMdcId(fileInfo.getFileId());
                    request.setPath(fileInfo.getFileUrl());
                    UploadHelper.queryRecord(request, new EmptyResultListener<String>() {
                        @Override
                        public void onError(String msg) {
                            if (view != null) {
                                view.onUploadFailed(request.getId(), msg);
                            }
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    // A failed file upload reports status 5 for this id in a fresh request, then
                    // tells the view.
                    RecordAudioRequest failedRequest = new RecordAudioRequest();
                    failedRequest.setId(id);
                    failedRequest.setVoiceStatus(5);
                    AsrApiClient.startRecordUpload(failedRequest);
                    if (view != null) {
                        view.onUploadFailed(id, msg);
                    }
                }
            };
            UploadHelper.uploadFile(id, accessToken, audioFile, uploadListener);
            // Status 4 is reported right after the upload is started, without waiting for its
            // result, so the server sees status 4 before either callback runs.
            RecordAudioRequest request2 = new RecordAudioRequest();
            request2.setId(entity.getId());
            request2.setVoiceStatus(4);
            request2.setTargeLan(!"en".equals(voiceType) ? 1 : 2);
            AsrApiClient.startRecordUpload(request2);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void filterRecords(String keyword) {
        this.searchKeyword = keyword;
        List<ConvertRecordEntity> filtered = new ArrayList<>();
        for (ConvertRecordEntity r : this.records) {
            // A case-sensitive substring match on voiceName; records with a null name are shown
            // only when no keyword is set.
            if (TextUtils.isEmpty(keyword) || (r.getVoiceName() != null && r.getVoiceName().contains(keyword))) {
                filtered.add(r);
            }
        }
        view.dismissLoading();
        view.recyclerView.setVisibility(filtered.isEmpty() ? View.GONE : View.VISIBLE);
        // Only the first, newest, filtered record is compared with the current recording's id; a
        // match moves it into the header view and out of the list.
        if (!filtered.isEmpty() && TextUtils.equals(RecordAudioFragment.Companion.getCurrentRecordId(), filtered.get(0).getAppFileID())) {
            ConvertRecordEntity current = filtered.get(0);
            view.timeView.setText(current.getCreateTime());
            view.nameView.setText(current.getVoiceName());
            view.recording = true;
            view.adapter.removeAllHeaderView();
            view.adapter.addHeaderView(view.recordingItemView);
            filtered.remove(0);
        } else if (view.recording) {
            view.recording = false;
            view.adapter.removeAllHeaderView();
        }
        view.adapter.setNewData(filtered);
    }
}
