/*
 * Keeps the record list for the list fragment, built from the server's convert records, local
 * audio caches and the static hiddenIds list. fetchRecords pages through the server list, and its
 * mapper writes results to storage before the listener reacts. refreshList then rebuilds the shown
 * list from storage with loadLocalRecords on an io thread and hands it to the view on the main
 * thread. The other methods pass rename, delete, export, sharing and contact lookups to the API
 * client or to local storage, and report back through the view and toasts.
 */
package ixbevio;

import android.text.TextUtils;
import android.view.View;

import com.evledex.asrsdk.bean.ContactUserEntity;
import com.evledex.asrsdk.bean.HttpResultEntity;
import com.evledex.asrsdk.bean.ListResultEntity;
import com.evledex.asrsdk.bean.ast.AudioRecordCache;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.ShareWithEmail;
import com.evledex.asrsdk.ui.AstResultActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public final class ConvertRecordPresenter extends PagedPresenter<AstListFragment2> {
    /**
     * The last keyword and toast setting are kept so that loadPage asks for later pages with the
     * same search as the first one.
     */
    boolean showToast;
    String searchKey;
    /**
     * These are the records the view shows, after hidden ids are taken out. refreshList clears
     * this list and fills it again on each run.
     */
    public List<ConvertRecordEntity> records = new ArrayList();
    /**
     * Collects the pages of a sync without a keyword until an empty page ends it. Only then is the
     * collected list written to storage.
     */
    List<ConvertRecordEntity> allRecords = new ArrayList();
    /**
     * A static list shared by all presenters. LinkNativeObserver adds ids to it, and refreshList
     * leaves out any record whose id matches one of them.
     */
    public static List<String> hiddenIds = new ArrayList();

    /**
     * Shows the stored records at once, before any network fetch has run.
     */
    public ConvertRecordPresenter(AstListFragment2 recordListView) {
        super(recordListView);
        refreshList();
    }

    /**
     * The mapper runs on the raw response before the listener. A search with a keyword saves each
     * page straight away. A sync without a keyword only saves at its end.
     */
    private void fetchRecords(final String keyword, final int page, final boolean showSuccess) {
        this.searchKey = keyword;
        this.showToast = showSuccess;
        Function mapper = new Function() {
            @Override
            public Object apply(Object obj) {
                HttpResultEntity httpResultEntity = (HttpResultEntity) obj;
                List<ConvertRecordEntity> list;
                // This is a full sync without a keyword. Page 1 or lower starts it again from an
                // empty allRecords.
                if (TextUtils.isEmpty(keyword)) {
                    if (page <= 1) {
                        ConvertRecordPresenter.this.allRecords.clear();
                    }
                    // A null result or an empty page marks the end of the sync. For example, if
                    // pages 1 and 2 return 10 and 5 records and page 3 is empty, all 15 collected
                    // records are saved at this point.
                    if (httpResultEntity.getResult() == null || AsrUtils.isListEmpty(((ListResultEntity) httpResultEntity.getResult()).getList())) {
                        // Last page reached: store everything collected so far
                        for (ConvertRecordEntity convertRecordEntity : ConvertRecordPresenter.this.allRecords) {
                            convertRecordEntity.setType(0);
                        }
                        // The stored type 0 records are deleted before the new ones are saved.
                        // This way, records the server no longer returns drop out of storage.
                        RecordRepository.deleteConvertRecordsByType(0);
                        list = ConvertRecordPresenter.this.allRecords;
                    } else {
                        ConvertRecordPresenter.this.allRecords.addAll(((ListResultEntity) httpResultEntity.getResult()).getList());
                        // An earlier page only adds to allRecords. Storage is left as it is until
                        // the empty page arrives.
                        return httpResultEntity;
                    }
                } else if (httpResultEntity.getResult() == null) {
                    return httpResultEntity;
                } else {
                    list = ((ListResultEntity) httpResultEntity.getResult()).getList();
                    if (list == null) {
                        return httpResultEntity;
                    }
                    // Search results are saved as type 0, without deleting the records already
                    // stored.
                    for (ConvertRecordEntity convertRecordEntity : list) {
                        convertRecordEntity.setType(0);
                    }
                }
                RecordRepository.saveConvertRecords(list);
                return httpResultEntity;
            }
        };
        EmptyResultListener<ListResultEntity<ConvertRecordEntity>> listener = new EmptyResultListener<ListResultEntity<ConvertRecordEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                ConvertRecordPresenter.this.addDisposable(disposable);
            }

            @Override
            public void onSuccess(ListResultEntity<ConvertRecordEntity> listResultEntity) {
                // hasNext becomes false once a page comes back empty, which is the same page the
                // mapper treats as the end of a sync.
                ConvertRecordPresenter.this.pageControl.page = page;
                ConvertRecordPresenter.this.pageControl.hasNext = !listResultEntity.getList().isEmpty();
                if (ConvertRecordPresenter.this.view != null) {
                    // Only a sync without a keyword hides the tip, ends loading, may show the
                    // success toast and reloads the caches.
                    if (TextUtils.isEmpty(keyword)) {
                        ConvertRecordPresenter.this.view.tipView.setVisibility(View.GONE);
                        ConvertRecordPresenter.this.view.dismissLoading();
                        if (showSuccess) {
                            ConvertRecordPresenter.this.view.showToast2("\u540c\u6b65\u6210\u529f");
                        }
                        TranscriptionPresenter.loadCache(0);
                    }
                    // The list is rebuilt from storage in both modes, so it shows whatever the
                    // mapper just saved.
                    ConvertRecordPresenter.this.refreshList();
                }
            }

            @Override
            public void onError(String message) {
                if (ConvertRecordPresenter.this.view == null) {
                    return;
                }
                // Even after a failure the stored list is refreshed, so the local records still
                // appear.
                ConvertRecordPresenter.this.view.showToast2("\u540c\u6b65\u5931\u8d25 \u8bf7\u68c0\u67e5\u7f51\u7edc");
                ConvertRecordPresenter.this.view.dismissLoading();
                ConvertRecordPresenter.this.refreshList();
                TranscriptionPresenter.loadCache(0);
            }
        };
        // The page number is sent as a string. The mapper and the listener above both capture the
        // keyword and page of this call.
        AsrApiClient.queryConvertRecords(keyword, String.valueOf(page), mapper, listener);
    }

    public final void refreshList() {
        // Reads storage on an io thread and fills records on the main thread. The observer
        // registers itself with the presenter so that it is disposed with it.
        ErrorObserver<List<ConvertRecordEntity>> observer = new ErrorObserver<List<ConvertRecordEntity>>() {
            @Override
            protected void onStart() {
                ConvertRecordPresenter.this.addDisposable(this);
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils2.showToast("\u8bfb\u53d6\u5217\u8868\u5931\u8d25");
                ConvertRecordPresenter.this.view.dismissLoading();
                e.printStackTrace();
            }

            @Override
            public void onNext(List<ConvertRecordEntity> list) {
                ConvertRecordPresenter.this.records.clear();
                for (ConvertRecordEntity convertRecordEntity : list) {
                    // Skip records whose ids are in the hidden list
                    boolean hidden = false;
                    // Each record is checked against every hidden id. Empty ids are skipped, so a
                    // record is hidden only when its id equals one of the non-empty ids.
                    Iterator<String> idIterator = ConvertRecordPresenter.hiddenIds.iterator();
                    while (true) {
                        if (!idIterator.hasNext()) {
                            break;
                        }
                        String next = idIterator.next();
                        if (!TextUtils.isEmpty(next) && next.equals(convertRecordEntity.getId())) {
                            hidden = true;
                            break;
                        }
                    }
                    if (!hidden) {
                        ConvertRecordPresenter.this.records.add(convertRecordEntity);
                    }
                }
                AstListFragment2 recordListView = ConvertRecordPresenter.this.view;
                List<? extends ConvertRecordEntity> shownRecords = ConvertRecordPresenter.this.records;
                // The view filters by its own current keyword. The list is hidden while records is
                // empty, and the adapter's load-more state is then closed.
                recordListView.filterRecords(recordListView.keyword);
                recordListView.recyclerView.setVisibility(shownRecords.isEmpty() ? View.GONE : View.VISIBLE);
                recordListView.adapter.loadMoreComplete();
            }
        };
        io.reactivex.Observable.just("").map(new Function() {
            @Override
            public final Object apply(Object obj) {
                // The empty string only starts the stream. The map step ignores it.
                return ConvertRecordPresenter.loadLocalRecords(obj);
            }
        }).compose(RxSchedulers.ioToMain()).subscribe(observer);
    }

    // Merges the stored records with the local audio caches, newest first
    public static List loadLocalRecords(Object obj) {
        // Caches held in TranscriptionPresenter.audioCacheList that are missing from storage are
        // added here first. They must have type 0 and belong to the cached user id, and they are
        // matched by app file id.
        List convertRecordsByType = RecordRepository.getConvertRecordsByType(0);
        List<AudioRecordCache> audioCachesByType = RecordRepository.getAudioCachesByType(0);
        Iterator<AudioRecordCache> cacheIterator = TranscriptionPresenter.audioCacheList.iterator();
        while (cacheIterator.hasNext()) {
            AudioRecordCache next = cacheIterator.next();
            boolean missing = true;
            for (AudioRecordCache audioRecordCache : audioCachesByType) {
                if (TextUtils.equals(next.getAppFileId(), audioRecordCache.getAppFileId())) {
                    missing = false;
                }
            }
            if (missing && next.getType() == 0 && TextUtils.equals(AsrUtils.getCachedUserId(), next.getUserId())) {
                audioCachesByType.add(next);
            }
        }
        // Each cache that matches a stored record by app file id gives it its id as voice id and
        // updates that record. A cache with no match becomes a new record. For example, stored
        // record A with "a" and caches "a" and "b" give an updated A plus a new entry for "b".
        for (AudioRecordCache audioRecordCache : audioCachesByType) {
            boolean matched = false;
            Iterator recordIterator = convertRecordsByType.iterator();
            while (recordIterator.hasNext()) {
                ConvertRecordEntity convertRecordEntity = (ConvertRecordEntity) recordIterator.next();
                if (TextUtils.equals(audioRecordCache.getAppFileId(), convertRecordEntity.getAppFileID())) {
                    audioRecordCache.setVoiceId(convertRecordEntity.getId());
                    audioRecordCache.updataConvertRecordEntity(convertRecordEntity);
                    matched = true;
                }
            }
            if (!matched) {
                convertRecordsByType.add(AudioRecordCache.createConvertRecordEntity(audioRecordCache));
            }
        }
        Collections.sort(convertRecordsByType, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                return ConvertRecordPresenter.compareByCreateTime((ConvertRecordEntity) first, (ConvertRecordEntity) second);
            }
        });
        // The list is sorted newest first here; filterUnflagged then drops the flagged records and
        // keeps that order.
        return AudioMath.INSTANCE.filterUnflagged(convertRecordsByType);
    }

    /**
     * Compares by the sign of the difference instead of casting it to int. For example, if the
     * first record was created at 100 and the second at 200, the difference is 100 and the result
     * is 1. The first record then sorts after the second, which puts the newest first.
     */
    public static int compareByCreateTime(ConvertRecordEntity convertRecordEntity, ConvertRecordEntity convertRecordEntity2) {
        long createTimeLong = convertRecordEntity2.getCreateTimeLong() - convertRecordEntity.getCreateTimeLong();
        if (createTimeLong > 0) {
            return 1;
        }
        return createTimeLong < 0 ? -1 : 0;
    }

    @Override
    public void loadPage(int page) {
        fetchRecords(this.searchKey, page, this.showToast);
    }

    /**
     * On failure, the error message is shown as a toast.
     */
    public void loadContacts(BasePresenter.SuccessCallback<List<ContactUserEntity>> successCallback) {
        subscribeWithCallback(AsrApiClient.getApi().listRecentContacts(), successCallback, ToastUtils2::showToast);
    }

    /**
     * Asks the server for the record's word file, sending "0" when the word filter preference for
     * this id is on and "1" otherwise. On success the file path is opened in the viewer when
     * openDirectly is true, and handed to shareFile when it is false.
     */
    public void openWordFile(final ConvertRecordEntity convertRecordEntity, final boolean openDirectly) {
        EmptyResultListener<Object> listener = new EmptyResultListener<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                ConvertRecordPresenter.this.addDisposable(disposable);
            }

            @Override
            public void onSuccess(Object obj) {
                ConvertRecordPresenter.this.view.dismissLoading();
                if (openDirectly) {
                    AstListFragment2 recordListView = ConvertRecordPresenter.this.view;
                    WordFileViewer.open(recordListView.getActivity(), convertRecordEntity.getWordFilePath());
                    return;
                }
                AstListFragment2 recordListView = ConvertRecordPresenter.this.view;
                convertRecordEntity.getId();
                recordListView.shareFile(convertRecordEntity.getWordFilePath());
            }

            @Override
            public void onError(String message) {
                ConvertRecordPresenter.this.view.dismissLoading();
                ToastUtils2.showToast(message);
            }
        };
        // The preference key is wordFilterPrefix followed by the record id. When the key is unset
        // it defaults to false, which sends "1".
        AsrApiClient.queryVoiceById(convertRecordEntity.getId(), convertRecordEntity.getWordFilePath(), ((Boolean) PrefsHelper.get(String.format("%s%s", AstResultActivity.wordFilterPrefix, convertRecordEntity.getId()), false)).booleanValue() ? "0" : "1", listener);
    }

    public void shareByEmail(ShareWithEmail shareWithEmail, BasePresenter.SuccessCallback<List<ShareWithEmail.SharewithDto>> successCallback, BasePresenter.FailureCallback failureCallback) {
        subscribeWithCallback(AsrApiClient.getApi().shareByEmail(shareWithEmail), successCallback, failureCallback);
    }

    /**
     * Deletes the file of this name from both the audio folder and the text folder, in each case
     * only if it is a regular file. The view refresh and the toast happen even when neither file
     * existed.
     */
    public void deleteRecordFiles(String name) {
        File file = new File(PathUtils.getAudioDir() + name);
        File file2 = new File(PathUtils.getTextDir() + name);
        if (file.isFile()) {
            file.delete();
        }
        if (file2.isFile()) {
            file2.delete();
        }
        this.view.refreshVoiceExists(name);
        ToastUtils2.showToast("\u5220\u9664\u6210\u529f");
    }

    /**
     * A record that was never uploaded is renamed in its local cache only; otherwise the server
     * renames it.
     */
    public void renameVoice(ConvertRecordEntity entity, String newName) {
        if (TextUtils.isEmpty(entity.getId())) {
            // The cache is renamed on an io thread. RenameObserver then updates the view on the
            // main thread.
            io.reactivex.Observable.just("").map(new RenameCacheFunction(this, entity, newName))
                    .compose(RxSchedulers.ioToMain()).subscribe(new RenameObserver(this, entity, newName));
            return;
        }
        AsrApiClient.renameVoice(entity.getId(), newName, new RenameListener(this, entity, newName));
    }

    /**
     * Loads the record's transcript for export: from the server when the record has an id and the
     * network is up, otherwise from the stored result.
     */
    public void startRecordFetch(ConvertRecordEntity entity) {
        // A record with no id, or a device without network, takes the stored path handled by
        // ShowTextObserver. Otherwise RecordTextObserver handles the result, and both build the
        // same text.
        if (TextUtils.isEmpty(entity.getId()) || !AsrUtils.isNetworkAvailable(this.view.getActivity())) {
            io.reactivex.Observable.just("").map(new FindResultVoiceFunction(this, entity))
                    .compose(RxSchedulers.ioToMain()).subscribe(new ShowTextObserver(this, entity));
            return;
        }
        AsrApiClient.fetchVoiceResult(entity.getId(), new RecordTextObserver(this, entity));
    }

    public void searchContacts(String keyword, BasePresenter.SuccessCallback<List<ContactUserEntity>> successCallback, BasePresenter.FailureCallback failureCallback) {
        subscribeWithCallback(AsrApiClient.getApi().searchUsers(keyword, null), successCallback, failureCallback);
    }

    /**
     * The view removes the row by app file id in both branches. When the server removal fails, the
     * row stays and only the loading state ends.
     */
    public void deleteRecordById(final String id, final String appFileId) {
        if (TextUtils.isEmpty(id)) {
            // Never uploaded: only the local cache has to go
            RecordRepository.deleteAudioCacheByAppFileId(appFileId);
            this.view.dismissLoading();
            this.view.removeRecord(appFileId);
            ToastUtils2.showToast("\u5220\u9664\u6210\u529f");
            return;
        }
        AsrApiClient.removeUploadingCache(id, new EmptyResultListener<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                ConvertRecordPresenter.this.addDisposable(disposable);
            }

            @Override
            public void onSuccess(Object obj) {
                ConvertRecordPresenter.this.view.dismissLoading();
                ConvertRecordPresenter.this.view.removeRecord(appFileId);
                ToastUtils2.showToast("\u5220\u9664\u6210\u529f");
            }

            @Override
            public void onError(String message) {
                ConvertRecordPresenter.this.view.dismissLoading();
                ToastUtils2.showToast("\u5220\u9664\u5931\u8d25 \u8bf7\u68c0\u67e5\u7f51\u7edc");
            }
        });
    }

    /**
     * Page 1 makes a sync without a keyword start again with an empty allRecords.
     */
    public void reloadFirstPage(boolean showSuccess) {
        fetchRecords(this.searchKey, 1, showSuccess);
    }
}
