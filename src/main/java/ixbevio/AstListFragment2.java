/*
 * Shows the user's transcription records in a paged, pull-to-refresh list and sends each row
 * action (continue fetching, rename, delete, open, export) to ConvertRecordPresenter. The
 * presenter's records list is the source that filterRecords narrows by keyword. While
 * RealtimeTranscribeFragment has a live file id, the matching record is lifted out of the rows
 * into a header row whose timer RecordProgressEvent updates, and headerCount shifts adapter
 * positions by that row. EventBus events keep names and record ids in step with other screens, and
 * the permission callbacks resume a fetch for the row kept in selectedEntity. initViews must run
 * before initData, which creates the adapter that the other methods check for null.
 */
package ixbevio;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.adapter.AstListAdapter;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.IconItem;
import com.evledex.asrsdk.bean.ast.ShareWithEmail;
import com.evledex.asrsdk.ui.AstResultActivity;
import com.evledex.asrsdk.utils.AppGotoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public final class AstListFragment2 extends BaseFragment2
        implements EasyPermissions.PermissionCallbacks {
    public AstListAdapter adapter;
    public RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    public TextView tipView;
    private EmailShareDialog exportDialog;
    /**
     * Row whose fetch waits on the permission request; startRecordFetch() with no argument reads
     * it once permissions are granted.
     */
    ConvertRecordEntity selectedEntity;

    /**
     * Last keyword passed to filterRecords, stored even when the fragment cannot filter yet.
     */
    public String keyword;

    /**
     * Divides p by the recorder's sample rate and then by 1000, truncating at each integer
     * division, before formatting. For example, p = 32,000,000 at a rate of 16000 gives 2000 and
     * then 2.
     */
    private static String formatDuration(long p) {
        return AsrUtils.formatDurationSeconds(p / com.zlw.main.recorderlib.RecordManager.getInstance().getSampleRate() / 1000L);
    }

    private View headerView;
    private TextView timerView;
    private TextView timeView;
    private TextView nameView;

    /**
     * 1 while the live header row is in the adapter, else 0. Data indices plus this value give
     * adapter positions.
     */
    private int headerCount=0;
    /**
     * Mirrors setUserVisibleHint so timer updates are skipped while the fragment is hidden.
     */
    private boolean userVisible = false;
    /**
     * True exactly when headerCount is 1; onRecordTime checks it before touching the timer view.
     */
    private boolean hasHeader = false;

    public void exportRecord(ConvertRecordEntity entity, String content) {
        showExportMenu(entity, content);
    }

    /**
     * Builds the menu from the exports this record supports and runs the chosen one. The Word
     * entry needs a non-empty record id, and the extra share entry appears only under one package
     * name.
     */
    private void showExportMenu(ConvertRecordEntity entity, final String content) {
        // With nothing to export, a toast is shown and no menu opens.
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.showToast("文本为空，不可导出");
            return;
        }
        List<IconItem> items = new ArrayList<>();

        if (TextUtils.equals(context.getPackageName(), "com.mobile.moanew")) {
            items.add(new IconItem(268, AsrUtils.getShareTitle()));
        }
        items.add(new IconItem(267, "邮件导出"));
        if (!TextUtils.isEmpty(entity.getId()))
            items.add(new IconItem(266, "Word导出"));
        items.add(new IconItem(265, "TXT导出"));
        items.add(new IconItem(264, "复制文本"));
        IconMenuDialog menuDialog = new IconMenuDialog(context, items);
        // After any choice, including an id that matches no case, the handled status is reported
        // and true is returned so IconMenuDialog closes itself.
        menuDialog.itemClickListener = item -> {
            switch (item.getId()) {
                case 267:
                    // The first callback clears the results and then searches contacts by keyword;
                    // the second sends to the chosen recipients. Contacts are loaded after show(),
                    // so the list fills in as they arrive.
                    exportDialog = new EmailShareDialog(Objects.requireNonNull(getActivity()),
                            keyword -> {
                                exportDialog.showEmpty();
                                ((ConvertRecordPresenter) presenter).searchContacts(keyword,
                                        result -> {
                                            exportDialog.showSearchResult(result, keyword);
                                        },
                                        error -> {
                                            exportDialog.showError(error);
                                        });
                            },
                            result -> {
                                ShareWithEmail entry = new ShareWithEmail();
                                entry.setShareName(AsrUtils.getRecordTitle());
                                entry.setSourceDataType(1);
                                // The word-filter flag stored under the prefix plus the record id
                                // picks the share type: true gives 0, and false or absent gives 1.
                                boolean reverse = (boolean) PrefsHelper.get(String.format("%s%s", AstResultActivity.wordFilterPrefix, entity.getId()), false);
                                entry.setType(reverse ? 0 : 1);
                                entry.setSourceDataId(entity.getId());
                                entry.setUserId(AsrUtils.getCachedUserId());
                                entry.setDetails(result);
                                ((ConvertRecordPresenter) presenter).shareByEmail(entry,
                                        result1 -> {
                                            exportDialog.applySendResult(result1);
                                        },
                                        error -> {
                                            exportDialog.onSendFailed(error);
                                        });
                            }
                    );
                    exportDialog.show();
                    ((ConvertRecordPresenter) presenter).loadContacts(contacts -> {
                        exportDialog.appendContacts(contacts);
                    });
                    break;
                case 266:
                    showToast("正在生成word文件");
                    ((ConvertRecordPresenter) presenter).openWordFile(entity, false);
                    break;
                case 265:
                    // Writes content to a text file named from the sanitized voice name, then
                    // shares it. shareFile shows a toast if no usable path came back.
                    String file = FileUtils2.saveTextFile(AsrUtils.sanitizeFileName(entity.getVoiceName()), content);
                    shareFile(file);
                    break;
                case 264:
                    AsrUtils.copyToClipboard(context, content);
                    ToastUtils2.showToast("内容已复制到剪切板");
                    break;
                case 268:
                    showToast("正在生成word文件");
                    ((ConvertRecordPresenter) presenter).openWordFile(entity, true);
                    break;
            }
            AsrApiClient.reportHandleStatus(entity.getId(), "6");
            return true;
        };
        menuDialog.show();
    }

    public void shareFile(String path) {
        // Shares only when the path is non-empty and names an existing regular file.
        if (!TextUtils.isEmpty(path) && (new File(path).isFile())) {
            ArrayList<File> files = new ArrayList<>();
            files.add(new File(path));
            AsrUtils.shareFiles(context, files);
        } else {
            ToastUtils2.showToast("文件不存在");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ConvertRecordPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ast_list;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        tipView=rootView.findViewById(R.id.tv_tip);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
    }

    public void showToast2(String text) {
        // Toasts only while the fragment is marked visible and, when the host is a
        // BaseTitleActivity, that activity reports itself resumed. Any other host passes the
        // second check.
        if (getUserVisibleHint() && (getActivity() instanceof BaseTitleActivity ? ((BaseTitleActivity) getActivity()).isPageResumed() : true)) {
            ToastUtils2.showToast(text);
        }
    }

    /**
     * Removes the first row with this file id from the adapter and then from the presenter's
     * records, so a later filterRecords cannot bring it back. An empty fileId matches nothing.
     */
    public void removeRecord(String fileId) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ConvertRecordEntity data = adapter.getData().get(i);
                if (!TextUtils.isEmpty(fileId) && fileId.equals(data.getAppFileID())) {
                    adapter.remove(i);
                    break;
                }
            }
            // The list hides only when no data rows and no header remain.
            recyclerView.setVisibility(adapter.getData().isEmpty() && headerCount == 0 ? View.GONE : View.VISIBLE);
        }
        List<ConvertRecordEntity> records = ((ConvertRecordPresenter) presenter).records;
        for (int i = 0; i < records.size(); i++) {
            ConvertRecordEntity data = records.get(i);
            if (!TextUtils.isEmpty(fileId) && fileId.equals(data.getAppFileID())) {
                records.remove(i);
                break;
            }
        }
    }

    public void updateVoiceName(String fileId, String newName) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ConvertRecordEntity data = adapter.getData().get(i);
                if (!TextUtils.isEmpty(fileId) && fileId.equals(data.getAppFileID())) {
                    data.setVoiceName(newName);
                    // Adds headerCount because the header takes adapter position 0. With a header,
                    // data index 2 is position 3.
                    adapter.notifyItemChanged(i+headerCount);
                    break;
                }
            }
        }
    }

    public void refreshVoiceExists(String fileId) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ConvertRecordEntity data = adapter.getData().get(i);
                if (!TextUtils.isEmpty(fileId) && fileId.equals(data.getAppFileID())) {
                    // Recomputes whether the record's audio exists, then redraws that one row at
                    // its header-shifted position.
                    data.initVoiceExists();
                    adapter.notifyItemChanged(i+headerCount);
                    break;
                }
            }
        }
    }


    /**
     * Record currently shown as the live header. It is cleared when the live file id changes or
     * goes away.
     */
    private ConvertRecordEntity headerEntity;

    /**
     * Rebuilds the rows from the presenter's records. An empty keyword takes every record;
     * otherwise only records whose voice name contains kw (case-sensitive) are kept, and unnamed
     * records are skipped.
     */
    public void filterRecords(String kw) {
        this.keyword = kw;
        // The keyword is stored before this check, so a call made before initData still keeps it.
        if (presenter == null || adapter == null) return;
        List<ConvertRecordEntity> filtered;
        if (TextUtils.isEmpty(kw)) {
            // With an empty keyword this is the presenter's own list; it is copied below before
            // the header record is removed.
            filtered = ((ConvertRecordPresenter) presenter).records;
        } else {
            filtered = new ArrayList<>();
            for (ConvertRecordEntity record : ((ConvertRecordPresenter) presenter).records) {
                if (TextUtils.isEmpty(record.getVoiceName())) continue;
                if (record.getVoiceName().contains(kw))
                    filtered.add(record);
            }
        }
        // With no live file id, any header is removed. headerEntity is searched for again when it
        // is null or belongs to another file id.
        if (RealtimeTranscribeFragment.currentFileId != null) {
            if (headerEntity != null && !RealtimeTranscribeFragment.currentFileId.equals(headerEntity.getAppFileID()))
                headerEntity = null;
            if (headerEntity == null)
                for (final ConvertRecordEntity currentRecord : filtered) {
                    if (currentRecord.getAppFileID().equals(RealtimeTranscribeFragment.currentFileId)) {
                        headerEntity = currentRecord;
                        break;
                    }
                }

            // The header is re-added only if it also matches the keyword. When it is shown, its
            // record is dropped from the rows so it does not appear twice.
            adapter.removeAllHeaderView();
            if (headerEntity != null && (TextUtils.isEmpty(kw) || (!TextUtils.isEmpty(headerEntity.getVoiceName()) && headerEntity.getVoiceName().contains(kw)))) {
                adapter.addHeaderView(headerView);
                timeView.setText(headerEntity.getCreateTime());
                nameView.setText(headerEntity.getVoiceName());
                // The timer starts from RealtimeTranscribeFragment.recordedBytes; onRecordTime
                // updates it afterwards.
                timerView.setText(formatDuration(RealtimeTranscribeFragment.recordedBytes));
                headerCount = 1;
                hasHeader = true;
                ConvertRecordEntity needRemove = null;
                for (ConvertRecordEntity entity : filtered) {
                    if (entity.getAppFileID().equals(headerEntity.getAppFileID())) {
                        needRemove = entity;
                        break;
                    }
                }
                if (needRemove != null) {
                    filtered = new ArrayList<>(filtered);
                    filtered.remove(needRemove);
                }
            } else {
                headerCount = 0;
                hasHeader = false;
            }
        } else if (headerEntity != null) {
            headerEntity = null;
            adapter.removeAllHeaderView();
            headerCount = 0;
            hasHeader = false;
        }
        adapter.setNewData(filtered);
        recyclerView.setVisibility(adapter.getData().isEmpty() && headerCount == 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    public void initData() {
        // Sets up the adapter, paging, row actions and pull-to-refresh, starts the first page
        // load, then builds the header view that filterRecords attaches when a live recording
        // matches.
        adapter = new AstListAdapter();
        adapter.editMode = true;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is blocked while the adapter's rename dialog is showing.
                return super.canScrollVertically() && !adapter.isRenameDialogShowing();
            }
        });

        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(() -> {
            // When loadNextPage returns false there is no further page, so the footer switches to
            // its end state.
            if (!((ConvertRecordPresenter) presenter).loadNextPage()) {
                adapter.loadMoreEnd();
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            final ConvertRecordEntity entity = (ConvertRecordEntity) adapter.getItem(position);
            int id = view.getId();
            // tv_next continues fetching this record. Without microphone and storage permission, a
            // dialog explains the need and requests both under code 102, and the row is kept in
            // selectedEntity for onPermissionsGranted.
            if (id == R.id.tv_next) {
                selectedEntity = entity;
                if (EasyPermissions.hasPermissions(context, PermissionGroups.RECORD_AND_STORAGE)) {
                    startRecordFetch(entity);
                } else {
                    BaseDialog2 dialog = new PermissionDialog2(context)
                            .setContent("你说我记需要访问您的麦克风权限和SD卡读写权限", "权限开启后将用于你说我记的录音功能以及保存录音文件");
                    dialog.callback = new BaseDialog2.ButtonCallback() {
                        @Override
                        public boolean onConfirm() {
                            PermissionHelper.requestPermissions2(AstListFragment2.this, 102, PermissionGroups.RECORD_AND_STORAGE);
                            return true;
                        }
                    };
                    dialog.show();
                }
            } else if (id == R.id.bt_rename) {
                showRenameDialog(entity);
            } else if (id == R.id.bt_delete) {
                // Full delete is always offered; deleting only the audio is added when the audio
                // file exists. RecordMenuClickListener handles the choice.
                List<IconItem> items = new ArrayList<>();
                items.add(new IconItem(262, "删除录音和转写记录"));
                if (entity.voiceExists())
                    items.add(new IconItem(263, "删除录音"));
                IconMenuDialog dialog = new IconMenuDialog(context, items);
                dialog.itemClickListener = new RecordMenuClickListener(AstListFragment2.this, entity);
                dialog.show();

            } else if (id == R.id.bt_item || id == R.id.tv_name) {
                AppGotoUtil.gotoAstResultActivity(context, entity, 0);

            }
        });

        // Pull-to-refresh reloads the first page with true, while the first load below uses false.
        // dismissLoading stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ConvertRecordPresenter) presenter).reloadFirstPage(true);
            }
        });

        ((ConvertRecordPresenter) presenter).reloadFirstPage(false);

        // The header reuses the row layout, with its duration, delete, rename and next controls
        // hidden and the real-time block shown. Clicking it goes back to the recording.
        headerView = View.inflate(context, R.layout.item_ast, null);
        headerView.findViewById(R.id.tv_duration).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_duration).setVisibility(View.GONE);
        headerView.findViewById(R.id.bt_delete).setVisibility(View.GONE);
        headerView.findViewById(R.id.bt_rename).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_next).setVisibility(View.GONE);
        headerView.findViewById(R.id.llRealTime).setVisibility(View.VISIBLE);
        timerView = headerView.findViewById(R.id.tvTimer);
        nameView = headerView.findViewById(R.id.tv_name);
        timeView = headerView.findViewById(R.id.tv_time);
        timerView.setText(formatDuration(RealtimeTranscribeFragment.recordedBytes));
        headerView.setOnClickListener(new HeaderClickListener(this));
    }

    private void showRenameDialog(ConvertRecordEntity entity) {
        RenameDialog dialog = new RenameDialog(context, entity.getVoiceName());
        dialog.listener = new RenameInputListener(AstListFragment2.this, entity);
        dialog.show();
    }

    private void startRecordFetch() {
        startRecordFetch(selectedEntity);
    }

    private void startRecordFetch(ConvertRecordEntity entity) {
        // A null entity, as when no row was stored before permissions were granted, does nothing.
        if (entity == null) return;
        showLoading();
        ((ConvertRecordPresenter) presenter).startRecordFetch(entity);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Also ends the pull-to-refresh spinner; refreshLayout is still null before initViews.
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The export dialog is closed if it is open, then released and cleared.
        if (exportDialog != null) {
            if (exportDialog.isShowing()) exportDialog.dismiss();
            exportDialog.release();
            exportDialog = null;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When request 102 is denied, requestPermissions is called with the denied permissions.
        if (requestCode == 102) {
            requestPermissions(this, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Rechecks the whole group because a grant callback can cover only some permissions, then
        // resumes the fetch for selectedEntity.
        if (requestCode == 102 && EasyPermissions.hasPermissions(context, PermissionGroups.RECORD_AND_STORAGE))
            startRecordFetch();
    }

    @Subscribe
    public void editVoiceNameEvent(FileRenamedEvent event) {
        updateVoiceName(event.appFileId, event.voiceName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveLiveEvent(LiveRecordSavedEvent event) {
        if (adapter == null) return;
        // The header record is updated on its own because filterRecords removed it from the
        // adapter rows. The loop below has no break, so every matching row gets the new id.
        if (headerEntity != null && event.fileId.equals(headerEntity.getAppFileID()))
            headerEntity.setId(event.recordId);
        for (final ConvertRecordEntity converted : adapter.getData()) {
            if (event.fileId.equals(converted.getAppFileID()))
                converted.setId(event.recordId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordTime(RecordProgressEvent event) {
        // The timer text changes only while the header is shown and the fragment is visible.
        if (hasHeader && userVisible)
            timerView.setText(formatDuration(event.timestamp));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }
}
