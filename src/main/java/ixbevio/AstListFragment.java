/*
 * Shows the user's recording and transcription records in a swipe-to-refresh list, and sends each
 * row's buttons to the detail screen, the rename dialog, the delete menu, or the transcribe and
 * download flows. Data comes from ConvertRecordPresenter2: initData starts a first sync and a
 * polling task that, every 15 seconds, sends the ids of records in status 2 or 4 to
 * AsrApiClient.fetchByKey. The presenter's records list and the adapter's data are separate lists,
 * and removeRecord updates both. EventBus handlers and public callbacks find a row by app file id
 * (and by server id when the row has one), then refresh just that row, offset by the adapter's
 * header count. initData uses the views that initViews looks up, and onDestroy stops the polling
 * and releases the email share dialog.
 */
package ixbevio;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evledex.asrsdk.R;
import com.evledex.asrsdk.adapter.AstListAdapter;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.IconItem;
import com.evledex.asrsdk.bean.ast.ShareWithEmail;
import com.evledex.asrsdk.utils.AppGotoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import pub.devrel.easypermissions.EasyPermissions;

public final class AstListFragment extends BaseFragment2 implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the record-permission request; onPermissionsGranted and onPermissionsDenied
     * act only when they see this code.
     */
    private static final int RC_STORAGE_PERMISSION = 0x66;

    public RecyclerView recyclerView;
    public AstListAdapter adapter;

    public TextView tipView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Builds a comma-joined id list by prefixing each match with a comma, so records "a" and "b"
     * give ",a,b", and substring(1) gives "a,b". When no record is in status 2 or 4, it skips the
     * network call. It reschedules itself every time, even with a null presenter, so only
     * onDestroy's removeCallbacks stops it.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (null != presenter) {
                String id = "";
                for (ConvertRecordEntity convertRecordEntity : ((ConvertRecordPresenter2) presenter).records) {
                    if (2 == convertRecordEntity.getVoiceStatus() || 4 == convertRecordEntity.getVoiceStatus()) {
                        id += "," + convertRecordEntity.getId();
                    }
                }
                // The listener holds the presenter so it can apply the fetched statuses to the
                // presenter's records.
                ConvertRecordStatusRefreshListener records = new ConvertRecordStatusRefreshListener((ConvertRecordPresenter2) presenter);
                if (!TextUtils.isEmpty(id)) {
                    AsrApiClient.fetchByKey(id.substring(1), records);
                }
            }
            handler.postDelayed(this, 15000L);
        }
    };

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that builds the
     * fragment, and refreshTask runs there.
     */
    Handler handler = new Handler();
    /**
     * Mirrors setUserVisibleHint; onRecordTime updates the timer only while this and recording are
     * both true.
     */
    private boolean userVisible = false;

    public boolean recording = false;
    private TextView timerView;
    public TextView nameView;
    public TextView timeView;
    /**
     * A standalone row inflated in initData with the edit buttons hidden and the realtime timer
     * area shown; it is not added to the adapter here.
     */
    public View recordingItemView;
    /**
     * Set when the user taps a status-1 record. It survives the permission request, so
     * downloadPendingVoice can still use it after onPermissionsGranted.
     */
    String pendingVoiceId;

    /**
     * A new dialog is created each time the email option is picked; the field lets the search,
     * send and contact callbacks reach it, and lets onDestroy dismiss and release it.
     */
    private EmailShareDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ast_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ConvertRecordPresenter2(this);
    }

    @Override
    public void initData() {
        // The first poll runs 15 seconds after init, not immediately; syncRecords below handles
        // the initial load.
        handler.postDelayed(refreshTask, 15000L);

        adapter = new AstListAdapter();
        recyclerView.setAdapter(adapter);
        // Vertical scrolling is blocked while the adapter reports its rename dialog as showing, so
        // the list cannot move under the dialog.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically() && !adapter.isRenameDialogShowing();
            }
        });
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position here is a data index. Later row refreshes add getHeaderLayoutCount
                // to turn it into an adapter position.
                ConvertRecordEntity entity = (ConvertRecordEntity) AstListFragment.this.adapter.getItem(position);
                int viewId = view.getId();
                if (viewId == R.id.bt_item) {
                    AppGotoUtil.gotoAudioTranslateDetailActivity(context, entity.getId(), entity);
                } else if (viewId == R.id.bt_rename) {
                    renameVoiceName(entity);
                } else if (viewId == R.id.bt_delete) {
                    showDeletePopMenu(entity);
                } else if (viewId == R.id.tv_next) {

                    // A record with a server id and no local recording cache first needs its audio
                    // file on disk, then asks for a target language. A record with no id, or one
                    // with cached audio, instead looks up its cache and uploads it.
                    if (entity.canTransform()) {
                        if (!TextUtils.isEmpty(entity.getId()) && !entity.isHaveAudioRecordCache()) {
                            // 判断本地文件是否存在
                            File file = new File(entity.getVoiceFilePath());
                            if (!file.exists()) {
                                ToastUtils2.showToast(R.string.audio_file_not_exist);
                                return;
                            }
                            //选择目标语言
                            List<IconItem> mList = new ArrayList<>();
                            mList.add(new IconItem(1, "中文"));
                            mList.add(new IconItem(2, "英文"));
                            IconMenuDialog iconMenuDialog = new IconMenuDialog(AstListFragment.this.context, mList);
                            // The listener keeps the position so it can refresh exactly this row
                            // once the upload starts.
                            iconMenuDialog.itemClickListener = new ConvertLanguageListener(AstListFragment.this, entity, position);
                            iconMenuDialog.show();


                        } else { // 无转写记录或存在录音缓存
                            ConvertRecordPresenter2 recordPresenter = (ConvertRecordPresenter2) presenter;
                            String appFileID = entity.getAppFileID();
                            ConvertRecordCacheUploadListener callback = new ConvertRecordCacheUploadListener(recordPresenter, appFileID);
                            ConvertRecordCacheUploadObserver observer = new ConvertRecordCacheUploadObserver(recordPresenter, callback);
                            // just("") only triggers the lookup function. ioToMain runs the cache
                            // lookup off the main thread and delivers the result to the observer
                            // on the main thread.
                            Observable.just("").map(new ConvertRecordCacheLookupFunction(recordPresenter, appFileID))
                                    .compose(RxSchedulers.ioToMain()).subscribe(observer);
                        }
                    } else if (entity.getVoiceStatus() == 1) {
                        // The id is stored before the permission check, so the download can run
                        // either now or later from onPermissionsGranted. Without the permissions,
                        // an explanation dialog is shown first, and its confirm button sends the
                        // request with RC_STORAGE_PERMISSION.
                        pendingVoiceId = entity.getId();
                        if (EasyPermissions.hasPermissions(context, PermissionConstants.RECORD_PERMISSIONS)) {
                            downloadPendingVoice();
                        } else {
                            BaseDialog2 permissionDialog2 = new PermissionDialog2(context).setContent("你说我记需要访问您的麦克风权限和SD卡读写权限",
                                    "权限开启后将用于你说我记的录音功能以及保存录音文件");
                            permissionDialog2.callback = new BaseDialog2.ButtonCallback() {
                                @Override
                                public boolean onConfirm() {
                                    PermissionHelper.requestPermissions2(AstListFragment.this, RC_STORAGE_PERMISSION, PermissionConstants.RECORD_PERMISSIONS);
                                    return true;
                                }
                            };
                            permissionDialog2.show();
                        }
                    }
                }
            }
        });
        // Shows the spinner before the first sync; dismissLoading turns it off.
        refreshLayout.setRefreshing(true);
                // A pull-to-refresh calls syncRecords(true), while the initial load below uses
                // false.
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ConvertRecordPresenter2) presenter).syncRecords(true);
            }
        });

        ((ConvertRecordPresenter2) presenter).syncRecords(false);

        // The row is built once per initData. Every edit control on it is hidden, so clicking the
        // row is its only interaction.
        recordingItemView = View.inflate(context, R.layout.item_ast, null);
        (recordingItemView.findViewById(R.id.tv_duration)).setVisibility(View.GONE);
        recordingItemView.findViewById(R.id.tv_duration).setVisibility(View.GONE);
        recordingItemView.findViewById(R.id.bt_delete).setVisibility(View.GONE);
        recordingItemView.findViewById(R.id.bt_rename).setVisibility(View.GONE);
        recordingItemView.findViewById(R.id.tv_next).setVisibility(View.GONE);
        recordingItemView.findViewById(R.id.llRealTime).setVisibility(View.VISIBLE);
        timerView = recordingItemView.findViewById(R.id.tvTimer);
        nameView = recordingItemView.findViewById(R.id.tv_name);
        timeView = recordingItemView.findViewById(R.id.tv_time);
        recordingItemView.setOnClickListener(new BackButtonListener(this));
        // Seeds the timer with the current recording seconds, so the row isn't blank before the
        // first RecordTimeEvent arrives.
        timerView.setText(AsrUtils.formatDurationSeconds(RecordAudioFragment.Companion.getRecordSeconds()));
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        tipView = view.findViewById(R.id.tv_tip);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
    }

    /**
     * Hands the filtering by id to the presenter, and does nothing when there is no presenter.
     */
    public void loadVoiceDetail(String easyId) {
        if (null != presenter) {
            ((ConvertRecordPresenter2) presenter).filterRecords(easyId);
        }
    }

    /**
     * An adapter row matches on app file id, and on server id unless the row has none yet, as a
     * local-only record does. Only the first match is removed, and the list is hidden once it
     * becomes empty. An empty appFileId matches nothing.
     */
    public void removeRecord(String id, String appFileId) {
        if (adapter != null) {
            for (int x = 0; x < adapter.getData().size(); x++) {
                ConvertRecordEntity entity = (ConvertRecordEntity) adapter.getData().get(x);
                if (!TextUtils.isEmpty(appFileId) && appFileId.equals(entity.getAppFileID()) &&
                        (TextUtils.isEmpty(entity.getId()) || entity.getId().equals(id))) {
                    adapter.remove(x);
                    recyclerView.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    break;
                }
            }
        }
        // The presenter list is matched on app file id alone. It has to be trimmed too, or
        // refreshTask would keep polling the removed record's id.
        for (int x = 0; x < ((ConvertRecordPresenter2) presenter).records.size(); x++) {
            ConvertRecordEntity entity = (ConvertRecordEntity) ((ConvertRecordPresenter2) presenter).records.get(x);
            if (!TextUtils.isEmpty(appFileId) && appFileId.equals(entity.getAppFileID())) {
                ((ConvertRecordPresenter2) presenter).records.remove(x);
                break;
            }
        }
    }

    /**
     * Uses the same match rule as removeRecord and renames only the first match. The row refresh
     * adds the header count, because adapter positions include headers.
     */
    public void updateVoiceName(String id, String appFileId, String name) {
        if (adapter != null) {
            for (int x = 0; x < adapter.getData().size(); x++) {
                ConvertRecordEntity entity = (ConvertRecordEntity) adapter.getData().get(x);
                if (!TextUtils.isEmpty(appFileId) && appFileId.equals(entity.getAppFileID()) &&
                        (TextUtils.isEmpty(entity.getId()) || entity.getId().equals(id))) {
                    entity.setVoiceName(name);
                    adapter.notifyItemChanged(x + adapter.getHeaderLayoutCount());
                    break;
                }
            }
        }
    }


    //导出菜单
    public void showExportMenu(ConvertRecordEntity entity) {
        // An empty plain-text rendering of the translation results stops the export with a toast,
        // before any menu is built.
        final String exportText = TranslateTextUtils.toPlainText(entity.getTranslateResultList());
        if (TextUtils.isEmpty(exportText)) {
            ToastUtils2.showToast("文本为空，不可导出");
            return;
        }


        List<IconItem> mList = new ArrayList<>();
        //判断包名,moanew包名可以导出word

        String packageName = context.getPackageName();

        // Option 268 is offered only when the app's package name equals this exact value.
        if (TextUtils.equals(packageName, "com.mobile.moanew")) {
            mList.add(new IconItem(268, AsrUtils.getShareTitle()));
        }
        //邮箱导出
        mList.add(new IconItem(267, "邮件导出"));
        // Word export through option 266 is listed only for records that have a server id.
        if (!TextUtils.isEmpty(entity.getId())) {
            mList.add(new IconItem(266, "Word导出"));
        }
        mList.add(new IconItem(265, "TXT导出"));
        mList.add(new IconItem(264, "复制文本"));
        IconMenuDialog iconMenuDialog = new IconMenuDialog(context, mList);
        iconMenuDialog.itemClickListener = new IconMenuDialog.OnIconItemClickListener() {
            @Override
            public boolean onIconItemClick(IconItem item) {
                // Whichever id is chosen, including one that matches no case, reportHandleStatus
                // is sent afterwards, and true is returned.
                switch (item.getId()) {
                    case 264://复制文本
                        AsrUtils.copyToClipboard(context, exportText);
                        ToastUtils2.showToast("内容已复制到剪切板");
                        break;
                    case 265://导出txt
                        // The file name comes from the sanitized voice name. The saved path is
                        // shared at once, then status "10" is reported.
                        String filePath =
                                FileUtils2.saveTextFile(AsrUtils.sanitizeFileName(entity.getVoiceName()), exportText);
                        shareFile(filePath);
                        AsrApiClient.reportStatus(entity.getId(), "10");
                        break;
                    case 266://导出word
                        showToast("正在生成word文件");
                        ((ConvertRecordPresenter2) presenter).exportWordFile(entity, false);
                        break;
                    case 267: //邮箱导出
                        // The dialog gets two callbacks: typed search text goes to searchEmail,
                        // and the chosen recipients go to exportEmailShare. Contacts are requested
                        // after the dialog is shown and appended whenever they arrive.
                        shareDialog = new EmailShareDialog((Context) Objects.requireNonNull(getActivity()),
                                s -> searchEmail(s), sentEmailList -> exportEmailShare(entity, sentEmailList));

                        shareDialog.show();
                        BasePresenter.FailureCallback errorCallback = ToastUtils2::showToast;
                        ((ConvertRecordPresenter2) presenter).loadContacts(contacts -> appendContacts(contacts));
                        break;
                    case 268://导出word
                        showToast("正在生成word文件");
                        ((ConvertRecordPresenter2) presenter).exportWordFile(entity, true);
                        break;
                }

                AsrApiClient.reportHandleStatus(entity.getId(), "6");
                return true;
            }

            /**
             * 邮箱分享
             */
            private void exportEmailShare(ConvertRecordEntity entity, List sentEmailList) {
                // The share uses the record's server id as its source id and the cached user id.
                // The presenter's success and failure results are passed back to the open dialog.
                ShareWithEmail shareWithEmail = new ShareWithEmail();
                shareWithEmail.setShareName(AsrUtils.getRecordTitle());
                shareWithEmail.setSourceDataType(2);
                shareWithEmail.setType(0);
                shareWithEmail.setSourceDataId(entity.getId()); //转写id
                shareWithEmail.setUserId(AsrUtils.getCachedUserId());
                shareWithEmail.setDetails(sentEmailList);

                ((ConvertRecordPresenter2) presenter).loadEmailShares(shareWithEmail, recordList -> applySendResult(recordList), s -> onSendFailed(s));
            }

            /**
             * 输入邮箱
             */
            private void searchEmail(String email) {
                // Puts the dialog into its empty state before the search. Results are shown
                // together with the word that produced them, and an error goes to the dialog's
                // error view.
                shareDialog.showEmpty();
                ((ConvertRecordPresenter2) presenter).searchContacts(email, mList_1 -> showSearchResult(email, mList_1), s1 -> showError(s1));
            }

            /**
             * 搜索邮箱成功
             */
            private void showSearchResult(String lastSearchWord, List mList) {
                shareDialog.showSearchResult(mList, lastSearchWord);
            }

            /**
             * 搜索邮箱失败
             */
            private void showError(String desc) {
                shareDialog.showError(desc);
            }

            /**
             * 发送成功
             */
            private void applySendResult(List recordList) {
                shareDialog.applySendResult(recordList);
            }

            /**
             * 发送失败
             */
            private void onSendFailed(String desc) {
                shareDialog.onSendFailed(desc);
            }

            /**
             * 获取联系人成功
             */
            private void appendContacts(List pList) {
                shareDialog.appendContacts(pList);

            }
        };
        iconMenuDialog.show();
    }

    /**
     * Rows are matched by server id only here, not by app file id. The first match is set to
     * status 5 and redrawn.
     */
    public void onUploadFailed(String id, String desc) {
        ToastUtils2.showToast("上传录音文件失败:" + desc);
        if (adapter != null) {
            for (int x = 0; x < adapter.getData().size(); x++) {
                ConvertRecordEntity entity = (ConvertRecordEntity) adapter.getData().get(x);
                if (!TextUtils.isEmpty(id) && id.equals(entity.getId())) {
                    entity.setVoiceStatus(5);
                    adapter.notifyItemChanged(x + adapter.getHeaderLayoutCount()); //更新某一项刷新列表
                    break;
                }
            }

        }
    }

    /**
     * Also stops the swipe spinner that initData turned on. The null check covers a call made
     * before initViews has bound the layout.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Re-evaluates the local-file flag of the first row with this app file id, so its delete menu
     * and buttons reflect whether the file is on disk.
     */
    public void refreshVoiceExists(String fileId) {
        if (adapter != null) {
            for (int x = 0; x < adapter.getData().size(); x++) {
                ConvertRecordEntity entity = (ConvertRecordEntity) adapter.getData().get(x);
                if (!TextUtils.isEmpty(fileId) && fileId.equals(entity.getAppFileID())) {
                    entity.initVoiceExists();
                    adapter.notifyItemChanged(x + adapter.getHeaderLayoutCount());
                    break;
                }
            }
        }
    }

    /**
     * 发送文件
     */
    public void shareFile(String filePath) {
        // Wraps the single path in a list, because AsrUtils.shareFiles takes a list of files.
        ArrayList<File> fileList = new ArrayList<>();
        fileList.add(new File(filePath));
        AsrUtils.shareFiles(context, fileList);
    }

    /**
     * Does nothing without a pending id. Otherwise it reads the cached detail on an io thread and
     * passes the result to the export-detail listener on the main thread.
     */
    private void downloadPendingVoice() {
        if (TextUtils.isEmpty(pendingVoiceId)) {
            return;
        }
        dismissLoading();
        ConvertRecordPresenter2 recordPresenter = (ConvertRecordPresenter2) presenter;
        // Copying the field into a local variable means the listener, observer and function all
        // use this id, even if a later tap changes pendingVoiceId.
        String voiceId = pendingVoiceId;
        ConvertRecordExportDetailListener callback = new ConvertRecordExportDetailListener(recordPresenter, voiceId);
        ConvertRecordCachedDetailObserver observer = new ConvertRecordCachedDetailObserver(recordPresenter, voiceId, callback);
        Observable.just("").map(new ConvertRecordCachedDetailFunction(recordPresenter, voiceId))
                .compose(RxSchedulers.ioToMain()).subscribe(observer);
    }

    /**
     * "Delete recording and transcript" (262) is always offered. "Delete recording" (263) is
     * offered only while the local audio file exists.
     */
    private void showDeletePopMenu(ConvertRecordEntity convertRecordEntity) {
        List<IconItem> mList = new ArrayList<>();
        mList.add(new IconItem(262, "删除录音和转写记录"));

        if (convertRecordEntity.voiceExists()) {
            mList.add(new IconItem(263, "删除录音"));
        }

        IconMenuDialog iconMenuDialog = new IconMenuDialog(context, mList);
        iconMenuDialog.itemClickListener = new RecordActionListener(this, convertRecordEntity);
        iconMenuDialog.show();
    }

    /**
     * 重命名文件
     */
    void renameVoiceName(ConvertRecordEntity entity) {
        RenameDialog dialog = new RenameDialog(context, entity.getVoiceName());
        dialog.listener = new RenameVoiceListener(this, entity);
        dialog.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The permissions are re-checked as a full set, because this callback can fire when only
        // some of them were granted.
        if (requestCode == RC_STORAGE_PERMISSION && EasyPermissions.hasPermissions(context, PermissionConstants.RECORD_PERMISSIONS)) {
            downloadPendingVoice();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_STORAGE_PERMISSION) {
            // Only denials for this fragment's request code are handled; the denied set is passed
            // to the inherited requestPermissions.
            requestPermissions(this, perms);
        }
    }

    /**
     * Runs on the main thread and uses the same match rule as removeRecord. It copies the event's
     * status, and copies its id and target language only when they are non-empty, so a blank value
     * never overwrites a known one. It stamps the update time with the current moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecordAudioEvent(RecordChangedEvent event) {
        if (adapter != null) {
            for (int x = 0; x < adapter.getData().size(); x++) {
                ConvertRecordEntity entity = (ConvertRecordEntity) adapter.getData().get(x);
                if (!TextUtils.isEmpty(event.record.getAppFileID()) &&
                        event.record.getAppFileID().equals(entity.getAppFileID()) &&
                        (TextUtils.isEmpty(entity.getId()) || entity.getId().equals(event.record.getId()))) {
                    entity.setVoiceStatus(event.record.getVoiceStatus()); //设置状态
                    // 事件id不为空，赋值
                    if (!TextUtils.isEmpty(event.record.getId())) {
                        entity.setId(event.record.getId());
                    }
                    if (!TextUtils.isEmpty(event.record.getTargeLan())) {
                        entity.setTargeLan(event.record.getTargeLanInt());
                    }

                    entity.setUpdateTime(DateTimeUtils.format(new Date()));
                    adapter.notifyItemChanged(x + adapter.getHeaderLayoutCount()); //更新某一项刷新列表
                    break;
                }
            }
        }
    }
   /**
    * With no threadMode, EventBus delivers this on the posting thread, unlike the main-thread
    * handlers around it.
    */
   @Subscribe
    public void editVoiceNameEvent(FileRenamedEvent event) {
        if (adapter != null) {
            for (int x = 0; x < adapter.getData().size(); x++) {
                ConvertRecordEntity entity = (ConvertRecordEntity) adapter.getData().get(x);
                if (!TextUtils.isEmpty(event.appFileId) && event.appFileId.equals(entity.getAppFileID()) &&
                        (TextUtils.isEmpty(entity.getId()) || entity.getId().equals(event.id))) {
                    ((ConvertRecordEntity) adapter.getData().get(x)).setVoiceName(event.voiceName);
                    adapter.notifyItemChanged(x + adapter.getHeaderLayoutCount()); //更新某一项刷新列表
                    break;
                }
            }

        }
    }

    /**
     * Works like updateRecordAudioEvent, but also clears the row's recording-cache flag and leaves
     * the update time unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveRecordAudioEvent(RecordSavedEvent event) {
        if (adapter != null) {
            for (int x = 0; x < adapter.getData().size(); x++) {
                ConvertRecordEntity entity = (ConvertRecordEntity) adapter.getData().get(x);
                if (!TextUtils.isEmpty(event.record.getAppFileID()) &&
                        event.record.getAppFileID().equals(entity.getAppFileID()) &&
                        (TextUtils.isEmpty(entity.getId()) || entity.getId().equals(event.record.getId()))) {
                    entity.setVoiceStatus(event.record.getVoiceStatus()); //设置状态
                    // 事件id不为空，赋值
                    if (!TextUtils.isEmpty(event.record.getId())) {
                        entity.setId(event.record.getId());
                    }
                    entity.setHaveAudioRecordCache(false);
                    if (!TextUtils.isEmpty(event.record.getTargeLan())) {
                        entity.setTargeLan(event.record.getTargeLanInt());
                    }
                    adapter.notifyItemChanged(x + adapter.getHeaderLayoutCount()); //更新某一项刷新列表
                    break;
                }
            }

        }

    }

    /**
     * Timer ticks are ignored unless a recording is in progress and the fragment is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordTime(RecordTimeEvent progressEvent) {
        if (recording && userVisible) {
            recording = true;
            timerView.setText(AsrUtils.formatDurationSeconds(progressEvent.recordTime));
        }
    }

    /**
     * isFile rejects both missing paths and directories, and either case shows the same "file does
     * not exist" toast.
     */
    public void sendFileIfExists(String filePath) {
        if (!TextUtils.isEmpty(filePath) && new File(filePath).isFile()) {
            ArrayList<File> fileList = new ArrayList<>();
            fileList.add(new File(filePath));
            AsrUtils.shareFiles(context, fileList);
        } else {
            ToastUtils2.showToast("文件不存在");
        }
    }

    //当前界面是否真正显示并且在最顶端显示
    public void showToastIfVisible(String msg) {
        // Shows the toast only when the fragment's visible hint is set and the host is on top. A
        // host that doesn't implement ToastCheckHost counts as on top.
        if (getUserVisibleHint() && (getActivity() instanceof ToastCheckHost ? ((ToastCheckHost) getActivity()).isOnTop() : true)) {
            ToastUtils2.showToast(msg);
        }
    }

    /**
     * Removing refreshTask is required, because the task reschedules itself forever. The share
     * dialog is dismissed if it is showing, then released and cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshTask);
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog.release();
            shareDialog = null;
        }
    }
}
