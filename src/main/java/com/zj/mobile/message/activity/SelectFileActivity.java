/*
 * Lets the user pick files found under ToolsUtils.FILE_DIR and hands the choice back to the caller
 * as an activity result. initViews reads the caller's extras, builds the header, starts
 * loadFileList and then attaches SelectFileAdapter to the same fileList that the loader later
 * fills. collectFiles walks the directory tree on an IO thread, and its results land on the main
 * thread. Item clicks and the select-all control flip the check flag on each MessageFileInfo
 * within the optional maxCount, and refreshSelectionState keeps the select-all mark and the
 * confirm button in step with those flags. Confirming returns the checked entries under
 * "fileInfo", the system-file route returns one path under "filePath", and both echo the
 * "encryption" extra.
 */
package com.zj.mobile.message.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.SelectFileAdapter;
import com.zj.mobile.message.listener.ItemClickListener;
import com.zj.mobile.message.bean.MessageFileInfo;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.dialog.MessageChatDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectFileActivity extends BaseActivity   {
    @BindView(R2.id.new_head_back)
    ImageView mNewHeadBack;
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.select_file_recyclerview)
    RecyclerView mSelectFileRecyclerview;
    @BindView(R2.id.select_file_all_check)
    TextView mSelectFileAllCheck;
    @BindView(R2.id.select_file_btn)
    TextView mSelectFileBtn;
    @BindView(R2.id.fl_type_change)
    View fl_type_change;
    @BindView(R2.id.ll_search_empty)
    View ll_search_empty;

    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;

    /**
     * Single list shared by the adapter and the loader: loadFileList appends to it, and every
     * selection count is computed from the check flags stored in it.
     */
    private List<MessageFileInfo> fileList;
    private SelectFileAdapter adapter;
    private Context context;
    /**
     * Read from the launching intent and passed back unchanged in both kinds of result, so the
     * caller gets the same value it sent.
     */
    private boolean encryption = false;
    /**
     * Upper limit on checked files. The default of 0, when the extra is missing, or any negative
     * value turns the limit off, because each limit test is guarded by maxCount>0.
     */
    private int maxCount;
    /**
     * Message toasted when a selection would exceed maxCount; nothing is shown when it is null or
     * empty.
     */
    private String tip;

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_select_file);
        ButterKnife.bind(this);
        // The shared top-bar helper runs first, and the texts and visibility set below then
        // override what it applied.
        InitTopBarUtils.getInstance().initTopBar(this,ll_top,iv_top).initTopBackBnt(mNewHeadBack)
                .initTopBarBackground(ll_top).initTopTitle(mNewHeadTitle).initTopLeftTitle(mNewHeadLeftTv);
        TextView tvEmpty=findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无可发送文件");
        context = this;
        fileList = new ArrayList<>();
        mNewHeadBack.setVisibility(View.GONE);
        mNewHeadLeftTv.setText("取消");
        mNewHeadTitle.setText("MOA文件");
        mNewHeadTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        int resourceIdDrawable= R.drawable.ic_triangle_down;
        // getIsBlackIcon()==0 selects the black arrow variants; the same test is repeated each
        // time the title listener swaps the arrow.
        if (IMInitialize.getInstance().getIsBlackIcon()==0){
            resourceIdDrawable=R.drawable.ic_triangle_down_black;
        }
        Drawable rightDrawable = getResources().getDrawable(resourceIdDrawable);
        // A compound drawable is drawn only once its bounds are set, so the arrow is sized to its
        // own minimum width and height before it is attached.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        encryption = getIntent().getBooleanExtra("encryption", false);
        maxCount = getIntent().getIntExtra("maxCount", 0);
        tip = getIntent().getStringExtra("tip");
        mNewHeadTitle.setCompoundDrawables(null, null, rightDrawable, null);
        fl_type_change.setVisibility(View.GONE);
        // Tapping the title toggles the fl_type_change panel: if it is showing, hide it and point
        // the arrow down; otherwise show it and point the arrow up. onViewClicked reuses this
        // through performClick.
        mNewHeadTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fl_type_change.getVisibility() == View.VISIBLE) {
                    int resourceIdDrawable= R.drawable.ic_triangle_down;
                    if (IMInitialize.getInstance().getIsBlackIcon()==0){
                        resourceIdDrawable=R.drawable.ic_triangle_down_black;
                    }
                    Drawable rightDrawable = getResources().getDrawable(resourceIdDrawable);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    mNewHeadTitle.setCompoundDrawables(null, null, rightDrawable, null);
                    fl_type_change.setVisibility(View.GONE);
                } else {
                    int resourceIdDrawable= R.drawable.ic_triangle_up;
                    if (IMInitialize.getInstance().getIsBlackIcon()==0){
                        resourceIdDrawable=R.drawable.ic_triangle_up_black;
                    }
                    Drawable upDrawable = getResources().getDrawable(resourceIdDrawable);
                    upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                    mNewHeadTitle.setCompoundDrawables(null, null, upDrawable, null);
                    fl_type_change.setVisibility(View.VISIBLE);
                }
            }
        });
        // Started before the adapter exists. Results are delivered through the main-thread
        // scheduler, so onNext runs only after initViews has returned and adapter has been set.
        loadFileList();
        adapter = new SelectFileAdapter(context, fileList, new ItemClickListener() {
            @Override
            public void itemClickListener(View view, int pos) {
                int viewId = view.getId();
                // The preview control opens the file at that position through the injected helper
                // without changing its check state.
                if (viewId == R.id.item_select_file_preview) {
                    InjectionWrapper.getTempInjection().fileUtilsOpenFile(SelectFileActivity.this,
                            new File(fileList.get(pos).getFilePath()));
                } else if (viewId == R.id.item_select_file_root) {
                    // Reaches the check marker by position inside the item layout: the root
                    // FrameLayout, its first child LinearLayout, then that child's first TextView.
                    // Reordering the item layout breaks these casts.
                    FrameLayout layout = (FrameLayout) view;
                    LinearLayout childAt = (LinearLayout) layout.getChildAt(0);
                    TextView child = (TextView) childAt.getChildAt(0);
                    MessageFileInfo fileInfo = fileList.get(pos);
                    boolean isCheck = fileInfo.isCheck();
                    // The limit is tested only when checking, never when unchecking. With maxCount
                    // 3 and 3 entries already checked, count reaches 3, the tip is toasted and the
                    // item stays unchecked.
                    if (!isCheck&&maxCount>0){
                        int count=0;
                        for (MessageFileInfo fileInfo1:fileList){
                            if (fileInfo1.isCheck()){
                                count++;
                            }
                        }
                        if (count>=maxCount){
                            if (!TextUtils.isEmpty(tip)){
                                ToastUtils.showShort(tip);
                            }
                            return;
                        }
                    }
                    // The marker, the model flag and the adapter row are all updated, so the row
                    // shows the new state at once and keeps it when recycled.
                    // refreshSelectionState then recounts the whole list.
                    child.setSelected(!isCheck);
                    fileInfo.setCheck(!isCheck);
                    adapter.notifyItemChanged(pos);
                    refreshSelectionState();
                }
            }
        });
        mSelectFileRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        mSelectFileRecyclerview.setAdapter(adapter);
    }

    /**
     * Depth-first walk that adds each non-empty regular file below root to output, descending into
     * subdirectories in the order listFiles returns them.
     */
    private void collectFiles(File root, List<MessageFileInfo> output) {
        // A null, missing or non-directory root adds nothing. listFiles returns null when the
        // directory cannot be read, and that case is skipped too.
        if (root == null || !root.isDirectory()) return;
        File[] children = root.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                // 递归兄弟/多级目录，统一收集所有文件
                collectFiles(child, output);
            } else {
                // Zero-length files are left out of the list entirely.
                if (child.length() > 0) {
                    MessageFileInfo fileInfo = new MessageFileInfo();
                    fileInfo.setFileName(child.getName());
                    fileInfo.setFileSize(child.length());
                    // The date comes from the last-modified time, formatted in the default time
                    // zone as a four-digit year, month and day joined by hyphens.
                    fileInfo.setFileCreateDate(new SimpleDateFormat("yyyy-MM-dd").format(child.lastModified()));
                    fileInfo.setFilePath(child.getPath());
                    // Every entry gets the same fixed type string.
                    fileInfo.setFileType("file");
                    output.add(fileInfo);
                }
            }
        }
    }

    private void loadFileList() {
        try {
            //控件显示
            showProgressDialog();
            // The directory walk runs on an IO thread, and the list is delivered on the main
            // thread, where views and the adapter may be touched.
            Observable.create(new Observable.OnSubscribe<List<MessageFileInfo>>() {
                @Override
                public void call(Subscriber<? super List<MessageFileInfo>> subscriber) {
                    List<MessageFileInfo> result = new ArrayList<>();
                    File baseDir = new File(ToolsUtils.FILE_DIR);
                    collectFiles(baseDir, result);
                    // Emits a single list, possibly empty; an empty tree still reaches onNext and
                    // shows the empty-state view.
                    subscriber.onNext(result);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<MessageFileInfo>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }

                        @Override
                        public void onNext(List<MessageFileInfo> fileInfoList) {
                            // The empty-state view is shown for a null or empty list and hidden
                            // otherwise.
                            if (fileInfoList == null||fileInfoList.isEmpty()){
                                ll_search_empty.setVisibility(View.VISIBLE);
                            }else {
                                ll_search_empty.setVisibility(View.GONE);
                            }
                            closeProgressDialog();
                            // Appends to the list the adapter already holds, then has it rebind
                            // every row.
                            fileList.addAll(fileInfoList);
                            adapter.notifyDataSetChanged();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void initLogic() {
    }

    @Override
    public void processResult(Message msg) {
    }

    @Override
    public void reloadActivity() {
    }

    /**
     * Receives the result of the system picker opened from the v_system_file branch. An OK result
     * whose URI resolves to an existing, readable file finishes this screen with that file's
     * absolute path; otherwise the screen stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                File file = InjectionWrapper.getTempInjection().uri2File(uri);
                if (file.exists() && file.canRead()) {
                    Intent intent = new Intent();
                    intent.putExtra("filePath", file.getAbsolutePath());
                    intent.putExtra("encryption", encryption);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    /**
     * The binding class routes clicks on every listed id to this method, which branches on the
     * clicked view's id.
     */
    @OnClick({R2.id.new_head_back_ll, R2.id.select_file_all_check_ll, R2.id.select_file_btn,
            R2.id.fl_type_change, R2.id.v_moa_file, R2.id.v_system_file,R2.id.view_space
    })
    public void onViewClicked(View view) {
        int id = view.getId();
        // Storage read and write permissions are requested first. Only on success is the system
        // file picker opened, and its answer arrives in onActivityResult.
        if (id == R.id.v_system_file) {
            final ApiCallback callback = new ApiCallback() {
                @Override
                public void success(Object object) {
                    InjectionWrapper.getTempInjection().selectSystemFile(SelectFileActivity.this);
                }

                @Override
                public void failed(String info) {
                    InjectionWrapper.getTempInjection().showToast("未获取到权限，无法完成操作，请获取到权限后重试");
                }
            };
            InjectionWrapper.getApiInjection().requestPermissions(this, callback,
                    new String[][]{{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}});
        } else if (id == R.id.fl_type_change || id == R.id.v_moa_file) {
            // Both the panel and its v_moa_file entry toggle the panel by replaying the title tap,
            // which also swaps the arrow.
            mNewHeadTitle.performClick();
        } else if (id == R.id.new_head_back_ll) {
            finish();
        } else if (id == R.id.select_file_all_check_ll) {
            // Select-all does nothing on an empty list.
            if (fileList.size() <= 0) return;
            boolean ischeck = mSelectFileAllCheck.isSelected();
            // Checking all is refused when the list is larger than a positive maxCount. With
            // maxCount 9, 12 files show the tip and change nothing, while 9 files are all checked.
            // Clearing all is never refused.
            if (!ischeck&&maxCount>0&&fileList.size()>maxCount){
                if (!TextUtils.isEmpty(tip)){
                    ToastUtils.showShort(tip);
                }
                return;
            }
            mSelectFileAllCheck.setSelected(!ischeck);
            // The new state comes from the select-all marker, so every entry gets the same flag,
            // even entries that already had it.
            for (MessageFileInfo fileInfo : fileList) {
                fileInfo.setCheck(!ischeck);
            }
            adapter.notifyDataSetChanged();
            refreshSelectionState();

        } else if (id == R.id.select_file_btn) {
            //选中的文件集合(final)
            List<MessageFileInfo> selectFileList = new ArrayList<>();
            // Gathers the checked entries in list order. The total of their sizes, formatted by
            // the injected helper, is shown in the confirmation dialog.
            for (MessageFileInfo fileInfo : fileList) {
                if (fileInfo.isCheck()) selectFileList.add(fileInfo);
            }
            long sumSize = 0l;
            for (MessageFileInfo item : selectFileList) {
                sumSize += item.getFileSize();
            }
            String sumS = InjectionWrapper.getTempInjection().fileUtilsFormatFileSize(sumSize);
            // Only the dialog's OK button returns a result; any other button leaves the screen
            // open with the selection intact. The entries are copied into a new ArrayList for the
            // intent extra.
            MessageChatDialog dialog = new MessageChatDialog("提示",
                    String.format("大小为%s 是否发送", sumS),
                    new MessageChatDialog.OnDialogItemClickListener() {
                        @Override
                        public void onDialogItemClick(View v, String inputContent) {
                            if (v.getId() == R.id.dialog_alert_ok) {
                                Intent intent = new Intent();
                                intent.putExtra("fileInfo", new ArrayList<>(selectFileList));
                                intent.putExtra("encryption", encryption);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
            dialog.show(getSupportFragmentManager(), "MessageChatDialog");

        }

    }

    /**
     * Recounts the checked entries on each call rather than keeping a counter, so the count stays
     * correct after single toggles and select-all alike.
     */
    private void refreshSelectionState() {
        int checked = 0;
        for (MessageFileInfo info : fileList) {
            if (info.isCheck()) checked++;
        }
        // 全选状态同步
        if (checked == fileList.size()) {
            // With 5 files and 5 checked the mark is set; with 4 checked it is cleared. An empty
            // list counts as all checked, since 0 equals 0.
            mSelectFileAllCheck.setSelected(true);
        } else {
            mSelectFileAllCheck.setSelected(false);
        }
        // With nothing checked, the confirm button is disabled and shows the bare label. Otherwise
        // the count is appended, so 2 checked shows the label followed by (2).
        if (checked == 0) {
            mSelectFileBtn.setEnabled(false);
            mSelectFileBtn.setText("确定");
        } else {
            mSelectFileBtn.setEnabled(true);
            mSelectFileBtn.setText("确定(" + checked + ")");
        }
    }
}
