/*
 * Serves as the abstract base for a detail screen showing one loaded record of type T.
 * initData(Bundle) reads the title and filter from the launching intent, builds the suggestion and
 * attachment adapters, calls loadData, registers a broadcast receiver, shows the loading view and
 * then calls the subclass initData(). The subclass ends a load by calling onDataLoaded with the
 * record or onError4 with a failure, and these switch between the content and a retry button.
 * onDataLoaded passes the record to renderData and fills the attachment and suggestion sections
 * unless the subclass uses its own layouts. When canUpload is true, the bottom buttons pick and
 * upload a file, and the FAB opens a sheet whose finished animation starts the intent from
 * finishBack.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySfBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.interf.ScrollChangeListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class SfBaseDetailActivity<T> extends SfNewBaseSubmitActivity implements SheetLayout.OnFabAnimationEndListener {
    /**
     * Set by onDataLoaded to the most recent record, including null when the load produced
     * nothing.
     */
    private T data;
    /**
     * Registered in initData(Bundle) and unregistered in onDestroy, so the two calls must stay
     * paired.
     */
    private SfBaseDetailActivity<T>.DetailBroadcastReceiver receiver;
    private BmSuggestAdapter suggestAdapter;
    private AttachmentAdapter2 attachAdapter;
    /**
     * Taken from the "filterStr" intent extra, otherwise from defaultFilter(); in this class
     * defaultFilter returns this same field, so without the extra or an override it stays null.
     */
    private String filterStr;
    private String appTitle;
    private float scrollThreshold;
    /**
     * Time of the toolbar tap that opens a double-tap window; a second tap within 2000 ms scrolls
     * the page to the top.
     */
    private long lastClickTime;
    /**
     * True from the start of startUpload until its success or failure callback runs;
     * isUploadBlocked reads it to refuse FAB use mid-upload.
     */
    private boolean uploading;
    /**
     * File beans kept in the same order as the attachment adapter's items, so one index removes
     * from both; created in onDataLoaded, extended by uploads and trimmed by long-press deletes.
     */
    private List<MMDetailResult.NmaFileBean> attachments;

    @Override
    protected String defaultFilter() {
        return filterStr;
    }

    @Override
    protected abstract void loadData(Intent datIntent);

    protected abstract void renderData(T data);

    protected abstract List<BMSuggestModel> getSuggestions(T data);

    protected abstract List<BMDetailAttatchModel> getAttachments(T data);

    /**
     * Intent started with request code 204 once the FAB sheet animation ends; returning null shows
     * an error prompt and starts nothing.
     */
    protected abstract Intent finishBack();

    /**
     * Called after the loading view is shown and again from the retry button; it is expected to
     * end in onDataLoaded or onError4.
     */
    protected abstract void initData();

    /**
     * Defaults to false; when true it enables the upload button text, the file chooser, long-press
     * deletion, the upload wait check and handling of request code 177.
     */
    public boolean canUpload() {
        return false;
    }

    /**
     * Called twice in each onDataLoaded run; its entries are appended to attachments on every run.
     */
    public List<MMDetailResult.NmaFileBean> getExistingAttachments() {
        return null;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    /**
     * When true, onSecondaryDataBound is called instead of filling the default suggestion list.
     */
    public boolean usesCustomSuggestLayout() {
        return false;
    }

    public void onSecondaryDataBound(T data) {

    }

    /**
     * When true, onPrimaryDataBound is called instead of filling the default attachment list.
     */
    public boolean usesCustomAttachLayout() {
        return false;
    }

    public AttachmentAdapter2 getAttachAdapter() {
        return attachAdapter;
    }

    /**
     * Called only on upload-capable screens, changing the attachment heading to one that mentions
     * long-press deletion.
     */
    protected void showAttachHint() {
        binding.attatchTitle.setText("附件列表(长按可删除)：");
    }

    public void onPrimaryDataBound(T data) {

    }

    @Override
    protected int showDialog() {
        return R.layout.activity_sf_base_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        suggestAdapter = new BmSuggestAdapter(this.activity, null);
        Intent datIntent = getIntent();
        // Stays null when there is no intent; used later as the toolbar title and forwarded to the
        // next screen.
        appTitle = datIntent == null ? null : datIntent.getStringExtra("appTitle");
        if (datIntent != null && datIntent.getStringExtra("filterStr") != null) {
            filterStr = datIntent.getStringExtra("filterStr");
        } else {
            filterStr = this.defaultFilter();
        }
        // Built only after filterStr is settled, because the adapter receives the filter value.
        attachAdapter = new AttachmentAdapter2(this.activity, null, filterStr);
        this.activity.logMessage("base detail filterStr is " + this.filterStr);
        loadData(datIntent);
        this.receiver = new DetailBroadcastReceiver();
        IntentFilter attachmentUpdatedFilter = new IntentFilter();
        // The per-filter action is registered only for a non-empty filter, while the close action
        // is always registered.
        if (!TextUtils.isEmpty(this.filterStr)) {
            attachmentUpdatedFilter.addAction(this.getPackageName() + "." + this.filterStr);
        }

        attachmentUpdatedFilter.addAction("com.simbest.maip.todo.close");
        // Passing a permission name means only senders holding that permission can deliver these
        // broadcasts.
        this.activity.registerReceiver(this.receiver, attachmentUpdatedFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);

        // Converts 50dp to pixels for the scroll listener; for example, at a scale factor of 3 the
        // threshold is 150px.
        scrollThreshold = CommonUtils.dpToPx(activity, 50f);
        showDefaultLoading();
        initData();
    }

    protected LinearLayout getPrimaryLayout() {
        return binding.detailBaseinfoLayout;
    }

    protected LinearLayout getSecondaryLayout() {
        return binding.detailMoreinfoLayout;
    }

    /**
     * Returns true and shows a wait message only when uploads are allowed and one is in progress;
     * in every other case it returns false silently.
     */
    public boolean isUploadBlocked() {
        if (canUpload() && uploading) {
            this.showMessage("请等待附件上传完毕");
            return true;
        }
        return false;
    }

    public void otherBtnClick(View view) {
        if (canUpload()) {
            openFileChooser();
        }
    }

    public void attachBtnClick(View view) {
        // Scrolls to the top of the attachment section header; suggestBtnClick does the same for
        // the suggestion header.
        binding.bmDetailScroll.smoothScrollTo(0, binding.fifthAction.getTop());
    }

    public void suggestBtnClick(View view) {
        binding.bmDetailScroll.smoothScrollTo(0, binding.sixthAction.getTop());
    }

    /**
     * Enables or disables both bottom buttons and sets the same label on them, so the two copies
     * never disagree during an upload.
     */
    public void setBottomButtons(boolean flag, String text) {
        binding.thirdAction.setEnabled(flag);
        binding.thirdAction.setText(text);
        binding.fourthAction.setEnabled(flag);
        binding.fourthAction.setText(text);
    }

    @Override
    protected void initViews() {
        applyThemeBackground();
        // Falls back to a fixed default title when no "appTitle" extra was supplied.
        setTitle(TextUtils.isEmpty(appTitle) ? "办理详情" : appTitle);
        // Links the sheet to the FAB and registers this activity, so onFabAnimationEnd runs when
        // the expand animation finishes.
        bottomSheet.setFab(this.fab);
        bottomSheet.setFabAnimationEndListener(this);
        resetActionBar();

        // The bottom buttons start hidden and appear only through showBottomButtons, which
        // onDataLoaded calls for upload-capable screens.
        binding.thirdAction.setVisibility(View.GONE);
        binding.fourthAction.setVisibility(View.GONE);

        hideFab();
        // throttleFirst drops taps arriving within 500 ms after an accepted tap, so a fast double
        // tap expands the sheet only once.
        RxView.clicks(fab)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void click) {
                        if (isUploadBlocked()) return;
                        bottomSheet.expandFab();
                    }
                });

        binding.bmListSuggest.setAdapter(this.suggestAdapter);
        binding.bmListAttatch.setAdapter(this.attachAdapter);

        // One listener dispatches by view identity; each pair of buttons triggers the same action,
        // and the retry button reruns the load.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == binding.thirdAction || view == binding.fourthAction) {
                    otherBtnClick(view);
                } else if (view == binding.seventhAction || view == binding.eighthAction) {
                    suggestBtnClick(view);
                } else if (view == binding.firstAction || view == binding.secondAction) {
                    attachBtnClick(view);
                } else if (view == binding.bottomButton) {
                    // retry loading after an error
                    showDefaultLoading();
                    initData();
                }
            }
        });

        setupScrollListener();
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap only records the time; a tap within 2000 ms of it scrolls to the
                // top. For example, taps at 0 and 1500 ms scroll, while taps at 0 and 2500 ms just
                // restart the window; a scroll does not reset the recorded time.
                if ((System.currentTimeMillis() - lastClickTime) > 2000) {
                    lastClickTime = System.currentTimeMillis();
                } else {
                    binding.bmDetailScroll.smoothScrollTo(0, 0);
                }
            }
        });
    }

    protected void showBottomButtons() {
        this.binding.thirdAction.setVisibility(View.VISIBLE);
        this.binding.fourthAction.setVisibility(View.VISIBLE);
    }

    protected void showBottomButtonsWithText(String text) {
        this.showBottomButtons();
        binding.thirdAction.setText(text);
        binding.fourthAction.setText(text);
    }

    /**
     * A null or empty list hides the three suggestion views but leaves the adapter's previous
     * items in place.
     */
    protected void showSuggestions(List<BMSuggestModel> suggestions) {
        if (CommonUtils.isListEmpty(suggestions)) {
            binding.seventhAction.setVisibility(View.GONE);
            binding.eighthAction.setVisibility(View.GONE);
            binding.sixthAction.setVisibility(View.GONE);
            // The page is scrolled to the top in both branches, so a fresh render never opens
            // midway down.
            scrollToTop();
            return;
        }

        binding.seventhAction.setVisibility(View.VISIBLE);
        binding.eighthAction.setVisibility(View.VISIBLE);
        binding.sixthAction.setVisibility(View.VISIBLE);
        this.suggestAdapter.setItems(suggestions);
        scrollToTop();
    }

    protected void showAttachments(List<BMDetailAttatchModel> attachments) {
        // An empty list hides the attachment views and skips setItems, so the adapter keeps
        // whatever it held before.
        if (this.updateAttachCount(attachments)) {
            return;
        }

        this.attachAdapter.setItems(attachments);
    }

    /**
     * Returns true when the list is null or empty, after hiding the section; otherwise it shows
     * the views and writes the count, so 3 items give "3个附件" on both buttons.
     */
    private boolean updateAttachCount(List<BMDetailAttatchModel> attachments) {
        if (CommonUtils.isListEmpty(attachments)) {
            binding.firstAction.setVisibility(View.GONE);
            binding.secondAction.setVisibility(View.GONE);
            binding.fifthAction.setVisibility(View.GONE);
            return true;
        }

        binding.firstAction.setVisibility(View.VISIBLE);
        binding.secondAction.setVisibility(View.VISIBLE);
        binding.fifthAction.setVisibility(View.VISIBLE);
        binding.firstAction.setText(attachments.size() + "个附件");
        binding.secondAction.setText(attachments.size() + "个附件");
        return false;
    }

    /**
     * Adds straight to the adapter's backing list; after the add the list holds at least one item,
     * so the count check returns false and the adapter is always notified.
     */
    protected void addAttachment(BMDetailAttatchModel attatchModel) {
        attachAdapter.getItems().add(attatchModel);
        if (updateAttachCount(attachAdapter.getItems())) {
            return;
        }

        this.attachAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the adapter item at the given index; if that empties the list, the section is hidden
     * and the notify step is skipped.
     */
    protected void bindViews(int position) {
        attachAdapter.getItems().remove(position);
        if (updateAttachCount(attachAdapter.getItems())) {
            return;
        }

        this.attachAdapter.notifyDataSetChanged();
    }

    /**
     * Shows either the retry button or the scroll content, never both; the error message is only
     * shown in the error case.
     */
    private void setErrorState(boolean hasError, Throwable tx) {
        this.binding.bottomButton.setVisibility(hasError ? View.VISIBLE : View.GONE);
        binding.bmDetailScroll.setVisibility(hasError ? View.GONE : View.VISIBLE);

        if (hasError) {
            showErrorMessage(tx, this.binding.bottomButton);
        }
    }

    private void scrollToTop() {
        // Posted to the view's message queue so the scroll runs after the content set just before
        // it has been laid out.
        binding.bmDetailScroll.post(new Runnable() {
            @Override
            public void run() {
                binding.bmDetailScroll.scrollTo(0, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.activity.unregisterReceiver(this.receiver);
    }

    @Override
    protected void onError4(Throwable e) {
        hideLoading();
        hideFab();
        this.setErrorState(true, e);
        APIException.handleException(this.activity, e);
    }

    protected void onDataLoaded(final T data) {
        this.data = data;
        hideLoading();
        if (data == null) {
            // A null record is treated as a failure without a throwable, so the retry button
            // appears.
            setErrorState(true, null);
        } else {
            if (isFabEnabled()) {
                showFab();
            }
            setErrorState(false, null);
            // Created once and never cleared here, so a later successful load appends the existing
            // attachments again.
            if (attachments == null) {
                attachments = new ArrayList<>();
            }
            if (getExistingAttachments() != null) {
                attachments.addAll(getExistingAttachments());
            }
            if (canUpload()) {
                showBottomButtonsWithText("上传附件");
                showAttachHint();
                // A long press asks for confirmation and then removes the same index from the
                // adapter and from attachments, relying on both lists having matching order.
                getAttachAdapter().setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(final int position) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bindViews(position);
                                attachments.remove(position);
                            }
                        });
                    }
                });
            }
            renderData(data);
            // Each section uses either the default rendering or the subclass hook, never both.
            if (!usesCustomAttachLayout()) {
                showAttachments(getAttachments(data));
            } else {
                onPrimaryDataBound(data);
            }
            if (!usesCustomSuggestLayout()) {
                showSuggestions(getSuggestions(data));
            } else {
                onSecondaryDataBound(data);
            }
        }
    }

    private void setupScrollListener() {
        binding.bmDetailScroll.setScrollViewListener(new ScrollChangeListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY) {
                // A positive value means the content moved up, meaning the user scrolled down.
                int movedY = y - oldY;
                boolean suggestBtnHidden = binding.seventhAction.getVisibility() == View.GONE
                        && binding.firstAction.getVisibility() == View.GONE
                        && binding.thirdAction.getVisibility() == View.GONE;
                // The FAB hides while scrolling down and shows while scrolling up, but only on
                // screens where it is enabled.
                if (movedY > 0) {
                    if (isFabEnabled()) {
                        fab.hide();
                    }

                    // With a 150px threshold, scrolling from 140 to 160 swaps to
                    // detailTodoLayout2, and scrolling back to 145 restores detailTodoLayout; the
                    // visibility checks stop repeated swaps on each scroll event.
                    if (!suggestBtnHidden && y >= scrollThreshold) {
                        if (binding.detailTodoLayout.getVisibility() == View.VISIBLE) {
                            binding.detailTodoLayout2.setVisibility(View.VISIBLE);
                            binding.detailTodoLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    if (isFabEnabled()) {
                        fab.show();
                    }

                    if (!suggestBtnHidden && y <= scrollThreshold) {
                        if (binding.detailTodoLayout.getVisibility() == View.INVISIBLE) {
                            binding.detailTodoLayout.setVisibility(View.VISIBLE);
                            binding.detailTodoLayout2.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    public boolean isFabEnabled() {
        return true;
    }

    @Override
    public String getFilterStr() {
        return filterStr;
    }

    @Override
    public void onFabAnimationEnd() {
        // Forwards the title and filter to the next screen; request code 204 makes its result
        // collapse the sheet again.
        Intent intent = finishBack();
        if (intent == null) {
            showPromptMessage("尚未设置跳转页面", Prompt.ERROR);
            return;
        }

        intent.putExtra("appTitle", appTitle);
        intent.putExtra("filterStr", filterStr);
        startActivityForResult(intent, 204);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 204 collapses the sheet whatever the result code; code 177 starts an upload only on
        // upload-capable screens and only for RESULT_OK.
        if (requestCode == 204 && bottomSheet != null) {
            bottomSheet.contractFab();
        } else if (canUpload() && requestCode == 177) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                String path = FileUtils2.getPathFromUri(activity, uri);
                // A uri that cannot be turned into a file path shows a message, and no upload is
                // started.
                if (path == null) {
                    activity.showMessage("文件路径获取失败");
                    return;
                }
                startUpload(path);
            }
        }
    }

    private void startUpload(String path) {
        // Disables both buttons and sets the uploading flag before the request, so neither a
        // button nor the FAB can start a second action meanwhile.
        setBottomButtons(false, "上传中");
        uploading = true;
        File file = new File(path);

        // Form fields sent with the file: the encrypted user id, the filter as the app code, and
        // two fixed type values.
        HashMap<String, String> params = new HashMap<>();
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appcode", filterStr);
        params.put("pmInsType", "A");
        params.put("pmInsTypePart", "1");

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        Map<String, RequestBody> map = new HashMap<>();
        // The map key ends with the encoded file name, so the part header carries both the field
        // name "files" and the file name.
        map.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), requestBody);
        // The request runs on the IO scheduler and its callbacks run on the main thread, where the
        // views are updated.
        subscription = ApiClient.getTokenApi()
                .uploadBPSFile(params, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> statusResult) {
                        onUploadSuccess(statusResult);
                    }

                    public void onUploadSuccess(NCResult<BPSUploadFileResult> statusResult) {
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        setBottomButtons(true, "上传附件");
                        // Only the first returned file is added; it goes into the adapter first
                        // and then into attachments, so the two lists keep the same order.
                        if (!CommonUtils.isListEmpty(statusResult.data.sysFiles)) {
                            MMDetailResult.NmaFileBean file = statusResult.data.sysFiles.get(0);
                            addAttachment(toAttachModel(file));
                            attachments.add(file);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        onUploadFailed(t);
                    }

                    public void onUploadFailed(Throwable t) {
                        // On failure the flag and buttons are reset, but no attachment is added.
                        uploading = false;
                        activity.showMessage("上传失败:" + t.getMessage());
                        setBottomButtons(true, "上传附件");
                    }
                });
    }

    /**
     * Copies a server file bean into the list model, formatting the size; the download path is the
     * bean's mobileFilePath in every branch.
     */
    private BMDetailAttatchModel toAttachModel(MMDetailResult.NmaFileBean file) {
        BMDetailAttatchModel model = new BMDetailAttatchModel();
        model.setShowName(file.fileName);
        model.setFileType(file.fileType);
        model.setFileSize(FileUtils2.formatFileSize(file.fileSize));
        String downFilePath = file.mobileFilePath;
        if (downFilePath != null && downFilePath.startsWith("http")) {
            downFilePath = file.mobileFilePath;
        } else {
            downFilePath = file.mobileFilePath;
        }
        model.setDownPath(downFilePath);
        model.setId(file.id);
        return model;
    }

    private void openFileChooser() {
        // Lets the user pick any openable file type; the result comes back to onActivityResult
        // under request code 177.
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.setType("*/*");
        target.addCategory(Intent.CATEGORY_OPENABLE);

        Intent chooserIntent = Intent.createChooser(target, "选择一个文件上传");
        startActivityForResult(chooserIntent, 177);
    }

    private void applyThemeBackground() {
        // Only when skin switching is allowed, loads a jpg named by MainActivity.secondBarBgKey
        // from the saved theme folder; if the file cannot be decoded the drawable is null and no
        // density is set.
        if (ThemeUpdateEvent.canSwitchSkin(activity)) {
            String toolBar_bg = (String) SpUtils.get(activity, "themePath", "");
            int density = activity.getResources().getDisplayMetrics().densityDpi;
            BitmapDrawable bitmapDrawable = (BitmapDrawable) BitmapDrawable.createFromPath(toolBar_bg + "/" + MainActivity.secondBarBgKey + ".jpg");
            if (bitmapDrawable != null) {
                bitmapDrawable.setTargetDensity(density);
            }
            this.setToolbarBackground(bitmapDrawable);
        }
    }

    @Override
    public void setToolbarBackground(Drawable toolbarBg) {
        // Paints the toolbar with the sf_toolBar_bg colour resource when a toolbar exists.
        if (this.toolbar != null) {
            this.toolbar.setBackgroundColor(this.getResources().getColor(R.color.sf_toolBar_bg));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // On Lollipop and later, the status bar colour needs the system-bar-background flag set
        // and the translucent flag cleared; the task description takes its colour from the theme's
        // colorPrimary.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            int statusBarColor = Color.parseColor("#48B4FF");
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statusBarColor);
            int colorPrimary = ThemeUtils.getThemeAttrColor(this, android.R.attr.colorPrimary);
            this.setTaskDescription(new ActivityManager.TaskDescription((String) null, (Bitmap) null, colorPrimary));
        }

        // Gives both suggestion buttons the same colour resource as the toolbar.
        if (this.binding.seventhAction != null) {
            this.binding.seventhAction.setTextColor(this.getResources().getColor(R.color.sf_toolBar_bg));
        }

        if (this.binding.eighthAction != null) {
            this.binding.eighthAction.setTextColor(this.getResources().getColor(R.color.sf_toolBar_bg));
        }

    }

    /**
     * Reacts to broadcasts that either close this screen or update its title.
     */
    class DetailBroadcastReceiver extends BroadcastReceiver {
        DetailBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both accepted actions are handled the same way: without a "titleStr" extra the
            // activity finishes, and with one the title text is replaced.
            if (action.equals(getPackageName() + "." + SfBaseDetailActivity.this.filterStr) || action.equals("com.simbest.maip.todo.close")) {
                String title = intent.getStringExtra("titleStr");
                if (TextUtils.isEmpty(title)) {
                    SfBaseDetailActivity.this.finish();
                } else {
                    binding.titleValue.setText(title);
                }

            }
        }
    }
}
