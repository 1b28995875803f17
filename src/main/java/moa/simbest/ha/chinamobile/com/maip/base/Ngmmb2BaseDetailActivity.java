/*
 * Abstract base screen that shows one detail record of type T. On start it reads the title and
 * filter key from the launching intent, registers a close broadcast receiver and calls loadData.
 * Subclasses send the result back through bindDetail or showLoadError. bindDetail switches between
 * the error view and the scroll content, then fills the header, attachment list and suggestion
 * list through abstract extractors or custom hooks, and adds long-press deletion when uploads are
 * enabled. Picked files go to uploadAttachment, which posts off the main thread while the
 * uploading flag blocks the fab. The fab animation ends by starting finishBack's intent, whose
 * result contracts the fab.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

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
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailNgmmbBinding;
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

import rx.functions.Action1;

public abstract class Ngmmb2BaseDetailActivity<T>
        extends BaseActivity<ActivityBaseDetailNgmmbBinding>
        implements SheetLayout.OnFabAnimationEndListener {
    /**
     * Key taken from the launching intent's "filterStr" extra. It forms the package-scoped
     * broadcast action this screen listens for, is forwarded to the next screen and is sent as
     * appcode on upload.
     */
    private String filterStr;
    /**
     * Server file records kept beside the adapter items. bindDetail seeds them from
     * getPreAttachments, and each successful upload appends one.
     */
    private List<MMDetailResult.NmaFileBean> attachFiles;
    /**
     * Set at the start of an upload and cleared in both its success and error callbacks;
     * checkUploading reads it.
     */
    protected boolean uploading;



    /**
     * Subclasses may override this; initData falls back to it when the intent carries no filterStr
     * extra.
     */
    protected String getFilterStr() {
        return filterStr;
    }

    private String appTitle;
    private T detailData;
    private AttachmentAdapter2 attachAdapter;

    public AttachmentAdapter2 getAttachAdapter() {
        return attachAdapter;
    }

    private BmSuggestAdapter suggestAdapter;
    private ActionReceiver closeReceiver;
    private long lastBackClick;
    protected void showAttachHint(){
        binding.attatchTitle.setText("附件列表(长按可删除)：");
    }
    protected LinearLayout getAttachContainer() {
        return binding.detailBaseinfoLayout;
    }
    protected LinearLayout getSuggestContainer(){
        return binding.detailMoreinfoLayout;
    }


    /**
     * Shows a wait message and returns true only while an upload is running on a screen that
     * allows uploads; callers stop on true.
     */
    public boolean checkUploading() {
        if (isUploadEnabled() && uploading) {
            showMessage("请等待附件上传完毕");
            return true;
        }
        return false;
    }

    /**
     * Shared handler for both upload buttons; it opens the file chooser only when isUploadEnabled
     * returns true.
     */
    public void otherBtnClick(View v) {
        if (isUploadEnabled()) {
            openFilePicker();
        }
    }

    /**
     * Scrolls to the top of the attachment section, which updateAttachState hides when the list is
     * empty.
     */
    public void attachBtnClick(View v) {
        binding.bmDetailScroll.smoothScrollTo(0, binding.fourthLinearLayout.getTop());
    }

    /**
     * Scrolls to the suggestion section, which showSuggestions hides when there are no
     * suggestions.
     */
    public void suggestBtnClick(View v) {
        binding.bmDetailScroll.smoothScrollTo(0, binding.firstLinearLayout.getTop());
    }

    @Override
    protected void initViews() {
        applyTheme();
        setTitle(TextUtils.isEmpty(appTitle) ? "详情" : appTitle + "•详情");
        bottomSheet.setFab(fab);
        bottomSheet.setFabAnimationEndListener(this);
        resetActionBar();
        // The upload buttons and the fab start hidden; bindDetail reveals them once data has
        // arrived.
        binding.fourthTintText.setVisibility(View.GONE);
        binding.thirdTintText.setVisibility(View.GONE);
        hideFab();
        // Taps arriving within 500 ms of an accepted tap are dropped. A tap is ignored while an
        // upload runs; otherwise the fab expands, and onFabAnimationEnd continues the flow.
        com.jakewharton.rxbinding.view.RxView.clicks(fab)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onFabClick((Void) o);
                    }

                    public void onFabClick(Void v) {
                        if (checkUploading()) return;
                        bottomSheet.expandFab();
                    }
                });
        binding.bmListSuggest.setAdapter(suggestAdapter);
        binding.bmListAttatch.setAdapter(attachAdapter);


        // One listener routes the upload buttons, the suggestion and attachment jump buttons (two
        // of each) and the error view, which shows loading and reloads.
        viewHelper.setClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (v == binding.fourthTintText || v == binding.thirdTintText) {
                            otherBtnClick(v);
                        } else if (v == binding.secondTintText || v == binding.sixthTintText) {
                            suggestBtnClick(v);
                        } else if (v == binding.fifthTintText || v == binding.firstTintText) {
                            attachBtnClick(v);
                        }else if (v == binding.todoTextTwo){
                            showDefaultLoading();
                            loadData();
                        }
                    }
                }
        );

        setupScrollListener();
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Double-tap check: a tap at 10000 ms stores the time, and a tap at 11500 ms is
                // within 2000 ms, so it scrolls to the top. The stored time is not refreshed on
                // that branch, so further taps within 2 s of the first also scroll.
                if (System.currentTimeMillis() - lastBackClick > 2000) {
                    lastBackClick = System.currentTimeMillis();
                } else {//2秒内点击2次，回到顶部
                    binding.bmDetailScroll.smoothScrollTo(0,0);
                }
            }

        });
    }

    protected void showButtons() {
        binding.fourthTintText.setVisibility(View.VISIBLE);
        binding.thirdTintText.setVisibility(View.VISIBLE);
    }



    /**
     * Gives both upload buttons the same label; setButtonsState later changes that label and the
     * enabled state during an upload.
     */
    protected void showUploadButtons(String title) {
        showButtons();
        binding.fourthTintText.setText(title);
        binding.thirdTintText.setText(title);
    }

    /**
     * An empty or null list hides the section and its jump buttons. In both cases the scroll goes
     * back to the top after layout.
     */
    protected void showSuggestions(List<BMSuggestModel> suggestions) {
        if (CommonUtils.isListEmpty(suggestions)) {
            binding.secondTintText.setVisibility(View.GONE);
            binding.sixthTintText.setVisibility(View.GONE);
            binding.firstLinearLayout.setVisibility(View.GONE);
            resetScroll();
            return;
        }
        binding.secondTintText.setVisibility(View.VISIBLE);
        binding.sixthTintText.setVisibility(View.VISIBLE);
        binding.firstLinearLayout.setVisibility(View.VISIBLE);
        suggestAdapter.setItems(suggestions);
        resetScroll();
    }

    protected void showAttachments(List<BMDetailAttatchModel> attachments) {
        if (updateAttachState(attachments)) {
            return;
        }
        attachAdapter.setItems(attachments);
    }

    /**
     * Shared visibility update for attachments. It returns true when the list is empty so callers
     * skip adapter updates; with three items both counters read "3个附件".
     */
    private boolean updateAttachState(List<BMDetailAttatchModel> attachments){
        if (CommonUtils.isListEmpty(attachments)) {
            binding.fifthTintText.setVisibility(View.GONE);
            binding.firstTintText.setVisibility(View.GONE);
            binding.fourthLinearLayout.setVisibility(View.GONE);
            return true;
        }
        binding.fifthTintText.setVisibility(View.VISIBLE);
        binding.firstTintText.setVisibility(View.VISIBLE);
        binding.fourthLinearLayout.setVisibility(View.VISIBLE);
        binding.fifthTintText.setText(attachments.size() + "个附件");
        binding.firstTintText.setText(attachments.size() + "个附件");
        return false;
    }

    /**
     * Appends to the adapter's own list before recounting, so that list must be mutable and
     * non-null.
     */
    protected void addAttachment(BMDetailAttatchModel attach) {
        attachAdapter.getItems().add(attach);
        if (updateAttachState(attachAdapter.getItems())) {
            return;
        }
        attachAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the attachment at position from the adapter list and recounts. If the list becomes
     * empty, the section is hidden and no refresh is sent.
     */
    protected void bindViews(int position) {
        attachAdapter.getItems().remove(position);
        if (updateAttachState(attachAdapter.getItems())) {
            return;
        }
        attachAdapter.notifyDataSetChanged();
    }

    private void showErrorState(boolean showError, Throwable e) {
        // The error view and the detail scroll are never visible together. Tapping todoTextTwo
        // reloads the data.
        binding.todoTextTwo.setVisibility(showError ? View.VISIBLE : View.GONE);
        binding.bmDetailScroll.setVisibility(showError ? View.GONE : View.VISIBLE);
        if (showError) {
            showErrorMessage(e, binding.todoTextTwo);
        }
    }

    /**
     * Posted so the scroll runs after the current UI pass has handled the new list content.
     */
    private void resetScroll() {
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
        // Releases the receiver registered in initData.
        activity.unregisterReceiver(closeReceiver);
    }

    /**
     * Failure path for subclasses: hides the spinner and fab, shows the tap-to-retry error view
     * and passes the error to APIException.
     */
    protected void showLoadError(Throwable e) {
        hideLoading();
        hideFab();
        showErrorState(true, e);
        APIException.handleException(activity, e);
    }
    /**
     * Success path for subclasses' loadData. A null result shows the error view with no throwable
     * and skips all binding.
     */
    protected void bindDetail(T result) {
        detailData = result;
        hideLoading();
        if (result == null) {
            showErrorState(true, null);
            return;
        }
        if(supportsFab()){
            showFab();
        }
        showErrorState(false, null);
        // Created once and kept across later bindDetail calls. getPreAttachments is called again
        // on each bind, and its items are appended.
        if (attachFiles == null) {
            attachFiles = new ArrayList<>();
        }
        if (getPreAttachments() != null) {
            attachFiles.addAll(getPreAttachments());
        }

        // 上传
        if (isUploadEnabled()) {
            showUploadButtons("上传附件");
            showAttachHint();
            // A long press asks for confirmation, then removes the same index from the adapter and
            // from attachFiles.
            getAttachAdapter().setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(final int position) {
                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            bindViews(position);
                            attachFiles.remove(position);
                        }
                    });
                }
            });
        }

        fillHeader(result);

        // Subclasses either supply lists for default rendering or take over the section and render
        // it in onBasicBound or onExtraBound.
        if (!hasCustomAttachView()) {
            showAttachments(getAttachments(result));
        } else {
            onBasicBound(result);
        }
        if (!hasCustomSuggestView()) {
            showSuggestions(getSuggestions(result));
        } else {
            onExtraBound(result);
        }
    }


    /**
     * Handles the screen-specific action and the shared close action the same way. Without a
     * "titleStr" extra the screen finishes; with one, the title view shows it.
     */
    class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(getPackageName() + "." + filterStr)) {
                String str = intent.getStringExtra("titleStr");
                if (TextUtils.isEmpty(str)) {
                    finish();
                } else {
                    binding.titleValue.setText(str);
                }
            } else if (action.equals("com.simbest.maip.todo.close")) {
                String str = intent.getStringExtra("titleStr");
                if (TextUtils.isEmpty(str)) {
                    finish();
                } else {
                    binding.titleValue.setText(str);
                }
            }
        }
    }
    /**
     * 50 dp converted to pixels in initData. It is the scroll offset at which the top button bar
     * swaps with its copy in detailTodoLayout2.
     */
    private float scrollThreshold;
    private void setupScrollListener() {
        binding.bmDetailScroll.setScrollViewListener(new ScrollChangeListener() {
            @Override
            public void onScrollChanged(CustomScrollView customScrollView, int l, int t, int oldl, int oldt) {
                // A positive dy means the content moved up. noMore is true when the suggestion,
                // attachment and upload buttons are all gone; then the bars are never swapped.
                int dy = t - oldt;
                boolean noMore = binding.secondTintText.getVisibility() == View.GONE
                        && binding.fifthTintText.getVisibility() == View.GONE
                        && binding.fourthTintText.getVisibility()==View.GONE;
                if (dy > 0) { // 上滑
                    if(supportsFab()){
                        fab.hide();
                    }

                        // Swaps only while the first bar is still visible, so repeated scroll
                        // events past the threshold do not toggle again.
                        if (!noMore
                                && t >= scrollThreshold && binding.detailTodoLayout.getVisibility() == View.VISIBLE) {
                            binding.detailTodoLayout2.setVisibility(View.VISIBLE);
                            binding.detailTodoLayout.setVisibility(View.INVISIBLE);
                        }
                } else { // 下滑
                    if(supportsFab()){
                        fab.show();
                    }
                        // Reverse swap once the offset is back at or under the threshold and the
                        // first bar is invisible.
                        if (!noMore && t <= scrollThreshold && binding.detailTodoLayout.getVisibility() == View.INVISIBLE) {
                            binding.detailTodoLayout.setVisibility(View.VISIBLE);
                            binding.detailTodoLayout2.setVisibility(View.GONE);
                        }
                }
            }
        });
    }

    public String getFilterStrValue(){
        return filterStr;
    }

    /**
     * Called from initData after appTitle and filterStr are set and before loadData.
     */
    protected abstract void parseIntent(Intent intent);

    /**
     * Expected to end in bindDetail or showLoadError; the error view calls it again to retry.
     */
    protected abstract void loadData();

    @Override
    protected int showDialog() {
        return R.layout.activity_base_detail_ngmmb;
    }

    /**
     * Order matters: filterStr must be set before parseIntent runs and before the receiver's
     * filter is built.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        suggestAdapter = new BmSuggestAdapter(activity, null);
        attachAdapter = new AttachmentAdapter2(activity, null,filterStr);
        Intent intent = getIntent();
        appTitle = intent == null ? null : intent.getStringExtra("appTitle");
        if (intent == null || intent.getStringExtra("filterStr") == null) {
            filterStr = getFilterStr();
        } else {
            filterStr = intent.getStringExtra("filterStr");
        }
        activity.logMessage("base detail filterStr is " + filterStr);
        parseIntent(intent);
        closeReceiver = new ActionReceiver();
        IntentFilter ift = new IntentFilter();
        // Without a filter key, only the shared close action is registered. Senders must hold the
        // named permission for the receiver to get their broadcasts.
        if (!TextUtils.isEmpty(filterStr)) {
            ift.addAction(getPackageName() + "." + filterStr);
        }

        ift.addAction("com.simbest.maip.todo.close");
        activity.registerReceiver(closeReceiver, ift, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);

        scrollThreshold = CommonUtils.dpToPx(activity,50.0F);
        showDefaultLoading();
        loadData();
    }

    protected abstract void fillHeader(T detail);

    protected abstract List<BMDetailAttatchModel> getAttachments(T detail);

    protected abstract List<BMSuggestModel> getSuggestions(T detail);

    /**
     * Returns the intent to launch after the fab animation; null shows an error prompt instead.
     */
    protected abstract Intent finishBack();


    /**
     * Forwards appTitle and filterStr. Request code 204 sends the result back to onActivityResult,
     * which contracts the fab.
     */
    @Override
    public void onFabAnimationEnd() {
        Intent intent = finishBack();
        if (intent == null) {
            showPromptMessage("尚未设置跳转页面",Prompt.ERROR);
            return;
        }
        intent.putExtra("appTitle", appTitle);
        intent.putExtra("filterStr", filterStr);
        startActivityForResult(intent, 204);
    }

    public String getAppTitle() {
        return appTitle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 204 && bottomSheet != null) {
            bottomSheet.contractFab();
        } else if (isUploadEnabled() && requestCode == 177) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                // Resolves the returned content uri to a file path; a null path aborts with a
                // message.
                String picturePath = FileUtils2.getPathFromUri(activity, uri);
                if (picturePath == null) {
                    activity.showMessage("文件路径获取失败");
                    return;
                }
                uploadAttachment(picturePath);
            }
        }
    }

    private void uploadAttachment(String picturePath) {
        // Disables both buttons under an in-progress label; both callbacks clear uploading and
        // restore the label.
        setButtonsState(false, "上传中");
        //上传附件
        this.uploading = true;
        File file = new File(picturePath);
        Map<String, String> body = new HashMap<>();
        body.put("currentUserCode", AppState.getEncryptedUserId());
        body.put("appcode", getFilterStr());
        body.put("pmInsType", "A");
        body.put("pmInsTypePart", "1");
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> bodyFiles = new HashMap<>();
        // The map key carries the encoded file name so the part is sent under field "files" with
        // that filename.
        bodyFiles.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), requestFile);

        subscription = ApiClient.getTokenApi().uploadBPSFile(body, bodyFiles)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleUploadResult((NCResult) o);
                    }

                    public void handleUploadResult(NCResult<BPSUploadFileResult> result){
                        uploading = false;
                        activity.showPromptMessage("上传附件成功",Prompt.SUCCESS);
                        setButtonsState(true, "上传附件");
                        // Only the first returned file is added, to both the adapter and
                        // attachFiles.
                        if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                            MMDetailResult.NmaFileBean fileBean = result.data.sysFiles.get(0);
                            addAttachment(toAttachModel(fileBean));
                            attachFiles.add(fileBean);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleUploadError((Throwable) o);
                    }

                    public void handleUploadError(Throwable t){
                        uploading = false;
                        activity.showMessage("上传失败:" + t.getMessage());
                        setButtonsState(true, "上传附件");
                    }
                });
    }

    /**
     * Updates both copies of the upload button so they stay in sync.
     */
    public void setButtonsState(boolean enabled, String title) {
        binding.fourthTintText.setEnabled(enabled);
        binding.fourthTintText.setText(title);
        binding.thirdTintText.setEnabled(enabled);
        binding.thirdTintText.setText(title);
    }

    /**
     * Converts a server file record into a list row, with the byte size formatted for display.
     */
    private BMDetailAttatchModel toAttachModel(MMDetailResult.NmaFileBean fileBean) {
        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
        attachModel.setShowName(fileBean.fileName);
        attachModel.setFileType(fileBean.fileType);
        attachModel.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
        String downPath = fileBean.mobileFilePath;
        if (downPath != null && downPath.startsWith("http")) {
            downPath = fileBean.mobileFilePath;
        }
        attachModel.setDownPath(downPath);
        attachModel.setId(fileBean.id);
        return attachModel;
    }

    /**
     * Accepts any MIME type but only openable content; the pick returns with request code 177.
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 177);
    }

    /**
     * Subclasses override this to turn on the upload buttons, long-press delete and chooser
     * handling; the default is off.
     */
    public boolean isUploadEnabled() {
        return false;
    }

    /**
     * Files already on the record, which bindDetail appends to attachFiles; the default null adds
     * nothing.
     */
    public List<MMDetailResult.NmaFileBean> getPreAttachments() {
        return null;
    }

    /**
     * When skin switching is allowed, loads "<themePath>/<secondBarBgKey>.jpg" and sets its
     * density so it scales to the screen. A missing file gives null, and setBackground then tints
     * the toolbar instead.
     */
    private void applyTheme() {
        if (ThemeUpdateEvent.canSwitchSkin(activity)) {
            String themePath = (String) SpUtils.get(activity, "themePath", "");
            int scale_dpi = activity.getResources().getDisplayMetrics().densityDpi;
            BitmapDrawable draw = (BitmapDrawable) Drawable
                    .createFromPath(themePath + "/" + MainActivity.secondBarBgKey
                            + ".jpg");
            if (draw != null) {
                draw.setTargetDensity(scale_dpi);
            }

            setBackground(draw);
        }
    }

    public void setBackground(Drawable draw) {
        if(toolbar!=null&&toolbar!=null){
            if (draw == null) {
                toolbar.tint();
            } else {
                toolbar.setBackgroundDrawable(draw);
            }
        }

    }

    /**
     * Return true to skip default attachment rendering and receive onBasicBound instead.
     */
    public boolean hasCustomAttachView() {
        return false;
    }

    /**
     * Return true to skip default suggestion rendering and receive onExtraBound instead.
     */
    public boolean hasCustomSuggestView() {
        return false;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    /**
     * When false, the fab is never shown, either on bind or on scroll.
     */
    public boolean supportsFab(){
        return true;
    }
    public void onBasicBound(T detail) {
    }

    public void onExtraBound(T detail) {
    }
}
