/*
 * Drives one detail screen through a fixed sequence: initData resolves the title and filter and
 * registers a close receiver, initViews wires the buttons, scrolling and the throttled fab, and
 * onPostCreate shows loading and calls the request hooks. A subclass passes the response to
 * onDataLoaded or a failure to handleError. onDataLoaded runs every render hook, then fills the
 * attachment and suggestion lists from the first hook that returns a non-null list. Uploads and
 * long-press deletes edit the attachment adapter's rows and attachFiles together by position. A
 * fab tap that passes the gates expands the sheet, its animation end opens the submit screen, and
 * the sheet contracts when that screen returns.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding.view.RxView;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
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

/**
 * 审批详情页基类：读取intent、请求详情、呈现表单，附件与历史意见列表，附件上传，
 * 点击Fab展开后跳转到递交页(finishBack返回的Intent)，递交成功后按filterStr广播关闭。
 * 子类的同一钩子有多个名字，基类逐一声明并调用，子类只需覆写其中一个。
 */
public abstract class NewBaseDetailActivity<T> extends BaseActivity<ActivityBaseDetailBinding>
        implements SheetLayout.OnFabAnimationEndListener {

    /**
     * The three request codes tell the results apart in onActivityResult, so they must stay
     * distinct.
     */
    private static final int REQUEST_SUBMIT = 204;
    private static final int REQUEST_PICK_FILE = 177;
    private static final int REQUEST_MULTI_SELECT = 178;
    /**
     * A fixed action that closes every detail screen with this receiver, whatever its filter.
     */
    private static final String ACTION_TODO_CLOSE = "com.simbest.maip.todo.close";

    /**
     * True while an attachment picked on this screen is being uploaded.
     */
    protected boolean uploading;

    /**
     * Resolved once in initData; it feeds the attachment adapter, the receiver action, the
     * upload's appcode and the extras given to the submit screen.
     */
    private String filterStr;
    private String appTitle;
    /**
     * Set on every onDataLoaded call, including with null, so getData returns null after an empty
     * result.
     */
    private T data;
    /**
     * Created on the first non-null result and null until then, so getAttachFiles can return null
     * before the detail arrives.
     */
    private List<MMDetailResult.NmaFileBean> attachFiles;
    private AttachmentAdapter2 attachAdapter;
    private BmSuggestAdapter suggestAdapter;
    private DetailCloseReceiver closeReceiver;
    /**
     * 50 dp converted to pixels; watchScroll compares scroll offsets against it.
     */
    private float scrollThreshold;
    /**
     * Time of the toolbar tap that opened the current two-second window.
     */
    private long lastToolbarClick;

    //==================== 生命周期 ====================

    @Override
    protected int showDialog() {
        // The detail layout resource for this screen.
        return R.layout.activity_base_detail;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    /**
     * Order: adapters, appTitle and filterStr from the intent (else the subclass default), the
     * intent hooks, the close receiver, then the loading view and the request hooks. The views do
     * not exist yet here; initViews runs after this.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        // Null when there is no intent or no "appTitle" extra; initViews then shows the plain
        // title.
        appTitle = intent == null ? null : intent.getStringExtra("appTitle");
        // Only null is checked, so an empty "filterStr" extra still beats the subclass default.
        if (intent != null && intent.getStringExtra("filterStr") != null) {
            filterStr = intent.getStringExtra("filterStr");
        } else {
            // By default this chain ends at getFilterStr, which returns the field, still null
            // here; so with no extra and no override filterStr stays null.
            filterStr = getModuleCode();
        }
        // Adapters are created before the views exist and hold no items until the lists are set.
        suggestAdapter = new BmSuggestAdapter(activity, null);
        // Must come after filterStr is resolved, since the adapter is given it.
        attachAdapter = new AttachmentAdapter2(activity, null, filterStr);
        activity.logMessage("base detail filterStr is " + filterStr);
        if (intent != null) {
            // All four names are called in this order, so a subclass overrides just one of them.
            readIntent(intent);
            parseIntent(intent);
            initFromIntent(intent);
            initIntentData(intent);
        }
        closeReceiver = new DetailCloseReceiver();
        IntentFilter filter = new IntentFilter();
        if (!TextUtils.isEmpty(filterStr)) {
            filter.addAction(getPackageName() + "." + filterStr);
        }
        filter.addAction(ACTION_TODO_CLOSE);
        // Only senders holding the app's own broadcast permission can close this screen.
        activity.registerReceiver(closeReceiver, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
        scrollThreshold = CommonUtils.dpToPx(activity, 50.0F);
    }

    @Override
    protected void initViews() {
        applyThemeBackground();
        // e.g. appTitle "会议" gives "会议•详情"; a null or empty title gives "详情".
        setTitle(TextUtils.isEmpty(appTitle) ? "详情" : appTitle + "•详情");
        // The sheet animates from the fab and reports the end of the animation back to this
        // activity through onFabAnimationEnd.
        bottomSheet.setFab(fab);
        bottomSheet.setFabAnimationEndListener(this);
        resetActionBar();
        // The upload buttons stay hidden until onDataLoaded shows them for screens with uploads.
        binding.thirdTintText.setVisibility(View.GONE);
        binding.fourthTintText.setVisibility(View.GONE);
        // The fab appears only once data has loaded and both isFabEnabled and canSubmit are true.
        hideFab();
        // Taps within 500 ms of an accepted one are dropped, so a double tap cannot expand twice.
        RxView.clicks(fab).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                onFabAccepted();
            }
        });
        binding.fifthListView.setAdapter(suggestAdapter);
        binding.firstListView.setAdapter(attachAdapter);
        // One listener serves all the clickable views and tells them apart by identity.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.thirdTintText || v == binding.fourthTintText) {
                    otherBtnClick(v);
                } else if (v == binding.sixthTintText || v == binding.seventhTintText) {
                    // The two suggestion-count buttons jump to the suggestion section, and the
                    // attachment-count buttons below jump to the attachment section.
                    binding.scrollContainer.smoothScrollTo(0, binding.fifthLinearLayout.getTop());
                } else if (v == binding.firstTintText || v == binding.secondTintText) {
                    binding.scrollContainer.smoothScrollTo(0, binding.firstLinearLayout.getTop());
                } else if (v == binding.footerTextTwo) {
                    // retry after a load error
                    showDefaultLoading();
                    // Both request names are called, as in onPostCreate.
                    requestData();
                    loadData();
                }
            }
        });
        watchScroll();
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second toolbar tap within 2 seconds scrolls back to the top.
                if (System.currentTimeMillis() - lastToolbarClick > 2000) {
                    lastToolbarClick = System.currentTimeMillis();
                } else {
                    binding.scrollContainer.smoothScrollTo(0, 0);
                }
            }
        });
    }

    /**
     * The request starts once onCreate, with the subclass's initViews, has finished.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loading shows before the request hooks so the subclass's request starts with the spinner
        // already up.
        showDefaultLoading();
        requestData();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initData registered the receiver.
        if (closeReceiver != null) {
            activity.unregisterReceiver(closeReceiver);
        }
    }

    //==================== 子类钩子：intent与请求 ====================

    /**
     * Reads the extras; the same hook under its other names follows.
     */
    protected void readIntent(Intent intent) {
    }

    protected void parseIntent(Intent intent) {
    }

    protected void initFromIntent(Intent intent) {
    }

    protected void initIntentData(Intent intent) {
    }

    /**
     * Starts the detail request; the result goes to onDataLoaded, a failure to handleError.
     */
    protected void requestData() {
    }

    /**
     * A second name for requestData; both are called in turn, so a subclass overriding both makes
     * two requests.
     */
    protected void loadData() {
    }

    /**
     * The default filter when the intent brings none; a subclass overrides one of getFilterStr,
     * getAppCode or getModuleCode.
     */
    protected String getFilterStr() {
        return filterStr;
    }

    protected String getAppCode() {
        return getFilterStr();
    }

    protected String getModuleCode() {
        return getAppCode();
    }

    /**
     * These two return the resolved field, while getFilterStr may be overridden by a subclass.
     */
    public String getFilter() {
        return filterStr;
    }

    public String getBaseFilter() {
        return filterStr;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public T getData() {
        return data;
    }

    /**
     * Puts back a detail the subclass kept (e.g. the copy taken before an edit was cancelled).
     */
    protected void setData(T data) {
        this.data = data;
    }

    //==================== 数据呈现 ====================

    /**
     * The detail has arrived: a null one shows the error view with a retry button. Otherwise the
     * fab, the upload buttons, the render hooks, then the attachment and suggestion areas (the
     * default lists, or the subclass's own views when isAttachDirect / isSuggestDirect).
     */
    protected void onDataLoaded(T result) {
        // Stored before the null check, so a null result also clears any earlier detail.
        data = result;
        hideLoading();
        if (result == null) {
            setErrorState(true, null);
            return;
        }
        if (isFabEnabled() && canSubmit()) {
            showFab();
        }
        // Hides the retry view and shows the content again, in case an earlier attempt failed.
        setErrorState(false, null);
        if (attachFiles == null) {
            attachFiles = new ArrayList<>();
        }
        // Each of these hooks is called twice, so an override should return the same list on both
        // calls.
        if (getExtraAttachments() != null) {
            attachFiles.addAll(getExtraAttachments());
        }
        if (getOriginalFiles() != null) {
            attachFiles.addAll(getOriginalFiles());
        }
        // Long-press delete and the upload buttons are wired only for screens with uploads.
        if (isUploadEnabled()) {
            showButtonsWithText("上传附件");
            initAttachHeader();
            attachAdapter.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(final int position) {
                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The adapter list and attachFiles keep the same order, so both lose
                            // the same position.
                            bindViews(position);
                            // The guard covers an attachFiles shorter than the adapter list, e.g.
                            // when the rows came from hooks but no file lists were given.
                            if (position < attachFiles.size()) {
                                attachFiles.remove(position);
                            }
                        }
                    });
                }
            });
        }
        // Every render name runs before the lists are filled, each once and in a fixed order.
        renderAll(result);
        if (!isAttachDirect()) {
            // Every attachment hook is called, and the first non-null list is used; if all return
            // null the section is hidden.
            setAttachments(firstNonNull(collectAttachments(result)));
        } else {
            onAttachReady(result);
            showAttachments(result);
            renderAttachments(result);
            displayAttachments(result);
            onShowAttachments(result);
            showAttachmentsObject(result);
            showAttachmentsAfterLoad(result);
            onAttachmentsReady(result);
            refreshAttachments(result);
            onDetailReady(result);
        }
        // The default suggestion list is used only when neither flag is set; either flag routes to
        // the subclass's own hooks.
        if (!isSuggestDirect() && !hasSuggestions()) {
            setSuggestions(firstNonNull(collectSuggestions(result)));
        } else {
            showSuggestions(result);
            onSuggestReady(result);
            onSuggestionsLoaded(result);
            renderSuggestions(result);
            onShowSuggestions(result);
            showSuggestViews(result);
            onSuggLoaded(result);
            onSuggestionLoaded(result);
            onSuggestionsReady(result);
            refreshSuggestions(result);
        }
    }

    /**
     * Calls every render name in order with the same detail, including submit and saveData; all
     * default to no-ops, so overriding two names runs both.
     */
    private void renderAll(T result) {
        bindData(result);
        bindDetail(result);
        showDetail(result);
        renderDetail(result);
        showData(result);
        fillForm(result);
        refreshDetail(result);
        showResult(result);
        bindResult(result);
        onDetailLoaded(result);
        onResultReady(result);
        onDetailResult(result);
        renderDetailData(result);
        bindDetailData(result);
        bindDetailFields(result);
        bindDetailObject(result);
        bindDetailView(result);
        buildDetailForm(result);
        buildEditFields(result);
        buildFields(result);
        fillData(result);
        fillDetail(result);
        fillDetailFields(result);
        initDetailView(result);
        onContentLoaded(result);
        onDataUpdated(result);
        onHeaderLoaded(result);
        onResultLoaded(result);
        onResultReceived(result);
        render(result);
        setupEditor(result);
        showDetailObject(result);
        submit(result);
        saveData(result);
        onResult(result);
    }

    /**
     * The array is built first, so every hook runs even after an earlier one returned a list; the
     * array order decides which non-null list wins.
     */
    private List<?>[] collectSuggestions(T result) {
        return new List<?>[]{getSuggestions(result), buildSuggestModels(result), buildSuggestions(result),
                buildSuggestList(result), getSuggestList(result), getSuggestModels(result), getSuggestItems(result),
                buildSuggests(result), buildSuggestionModels(result), convertSuggests(result), toSuggestModels(result),
                loadSuggestions(result), convertSuggest(result), buildApprovalList(result), buildApprovalSuggests(result),
                buildApproveSuggestions(result), buildHistorySuggestions(result), buildSuggestModelsFrom(result),
                convertSuggestions(result), createSuggestModels(result), getSuggestionList(result),
                loadSuggestModels(result), parseSuggestions(result), showSuggestsObject(result)};
    }

    private List<?>[] collectAttachments(T result) {
        return new List<?>[]{getAttachments(result), buildAttachments(result), buildAttachmentModels(result),
                buildAttachModels(result), getAttachModels(result), getAttachList(result), getAttachmentList(result),
                buildAttachList(result), getAttachItems(result), loadAttachments(result), buildAttachmentList(result),
                getAttachmentModels(result), convertAttachments(result), toAttachModels(result), convertAttach(result),
                createAttachModels(result), createAttachments(result), getCurrentAttachments(result),
                loadAttachModels(result), parseAttachments(result)};
    }

    /**
     * Returns the first non-null list without checking its element type, or null when all are
     * null; e.g. {null, list A, list B} gives list A.
     */
    private static <M> List<M> firstNonNull(List<?>[] lists) {
        for (List<?> list : lists) {
            if (list != null) {
                return (List<M>) list;
            }
        }
        return null;
    }

    // ---- 表单呈现钩子（同一钩子的各个名字，默认不做事）----

    protected void bindData(T detail) {
    }

    protected void bindDetail(T detail) {
    }

    protected void showDetail(T detail) {
    }

    protected void renderDetail(T detail) {
    }

    protected void showData(T detail) {
    }

    protected void fillForm(T detail) {
    }

    public void refreshDetail(T detail) {
    }

    protected void showResult(T detail) {
    }

    protected void bindResult(T detail) {
    }

    protected void onDetailLoaded(T detail) {
    }

    public void onResultReady(T detail) {
    }

    public void onDetailResult(T detail) {
    }

    public void renderDetailData(T detail) {
    }

    protected void bindDetailData(T detail) {
    }

    protected void bindDetailFields(T detail) {
    }

    protected void bindDetailObject(T detail) {
    }

    protected void bindDetailView(T detail) {
    }

    protected void buildDetailForm(T detail) {
    }

    protected void buildEditFields(T detail) {
    }

    protected void buildFields(T detail) {
    }

    protected void fillData(T detail) {
    }

    protected void fillDetail(T detail) {
    }

    protected void fillDetailFields(T detail) {
    }

    protected void initDetailView(T detail) {
    }

    public void onContentLoaded(T detail) {
    }

    public void onDataUpdated(T detail) {
    }

    public void onHeaderLoaded(T detail) {
    }

    protected void onResultLoaded(T detail) {
    }

    public void onResultReceived(T detail) {
    }

    public void render(T detail) {
    }

    protected void setupEditor(T detail) {
    }

    protected void showDetailObject(T detail) {
    }

    protected void onResult(T detail) {
    }

    public void submit(T detail) {
    }

    public void saveData(T detail) {
    }

    // ---- 历史意见列表钩子 ----

    protected List<BMSuggestModel> getSuggestions(T detail) {
        // Each list hook defaults to null; a subclass returns its list from one of the names
        // below.
        return null;
    }

    protected List<BMSuggestModel> buildSuggestModels(T detail) {
        return null;
    }

    protected List<BMSuggestModel> buildSuggestions(T detail) {
        return null;
    }

    protected List<BMSuggestModel> buildSuggestList(T detail) {
        return null;
    }

    protected List<BMSuggestModel> getSuggestList(T detail) {
        return null;
    }

    protected List<BMSuggestModel> getSuggestModels(T detail) {
        return null;
    }

    protected List<BMSuggestModel> getSuggestItems(T detail) {
        return null;
    }

    protected List<BMSuggestModel> buildSuggests(T detail) {
        return null;
    }

    protected List<BMSuggestModel> buildSuggestionModels(T detail) {
        return null;
    }

    protected List<BMSuggestModel> convertSuggests(T detail) {
        return null;
    }

    protected List<BMSuggestModel> toSuggestModels(T detail) {
        return null;
    }

    protected List<BMSuggestModel> loadSuggestions(T detail) {
        return null;
    }

    protected List<BMSuggestModel> convertSuggest(T detail) {
        return null;
    }

    protected List<BMSuggestModel> buildApprovalList(T detail) {
        return null;
    }

    protected List<BMSuggestModel> buildApprovalSuggests(T detail) {
        return null;
    }

    protected List<BMSuggestModel> buildApproveSuggestions(T detail) {
        return null;
    }

    protected List<BMSuggestModel> buildHistorySuggestions(T detail) {
        return null;
    }

    protected List<BMSuggestModel> buildSuggestModelsFrom(T detail) {
        return null;
    }

    protected List<BMSuggestModel> convertSuggestions(T detail) {
        return null;
    }

    protected List<BMSuggestModel> createSuggestModels(T detail) {
        return null;
    }

    protected List<BMSuggestModel> getSuggestionList(T detail) {
        return null;
    }

    protected List<BMSuggestModel> loadSuggestModels(T detail) {
        return null;
    }

    protected List<BMSuggestModel> parseSuggestions(T detail) {
        return null;
    }

    protected List<BMSuggestModel> showSuggestsObject(T detail) {
        return null;
    }

    // ---- 附件列表钩子 ----

    protected List<BMDetailAttatchModel> getAttachments(T detail) {
        // Like the suggestion hooks, each defaults to null and the first non-null one is used.
        return null;
    }

    protected List<BMDetailAttatchModel> buildAttachments(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> buildAttachmentModels(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> buildAttachModels(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> getAttachModels(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> getAttachList(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> getAttachmentList(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> buildAttachList(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> getAttachItems(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> loadAttachments(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> buildAttachmentList(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> getAttachmentModels(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> convertAttachments(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> toAttachModels(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> convertAttach(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> createAttachModels(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> createAttachments(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> getCurrentAttachments(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> loadAttachModels(T detail) {
        return null;
    }

    protected List<BMDetailAttatchModel> parseAttachments(T detail) {
        return null;
    }

    // ---- 自行呈现附件 / 意见（isAttachDirect / isSuggestDirect 为 true 时调用）----

    /**
     * True when the subclass draws the attachment area itself; it then gets onAttachReady (or
     * one of its other names) instead of the default list.
     */
    public boolean isAttachDirect() {
        return false;
    }

    /**
     * True makes the subclass draw the suggestion area itself through showSuggestions or one of
     * its other names.
     */
    public boolean isSuggestDirect() {
        return false;
    }

    /**
     * True also skips the default suggestion list and calls the subclass's own hooks instead.
     */
    public boolean hasSuggestions() {
        return false;
    }

    /**
     * The attachment header while uploads are on; a subclass may show its own text.
     */
    protected void initAttachHeader() {
        binding.headerText.setText("附件列表(长按可删除)：");
    }

    public void onAttachReady(T detail) {
    }

    public void showAttachments(T detail) {
    }

    public void renderAttachments(T detail) {
    }

    public void displayAttachments(T detail) {
    }

    public void onShowAttachments(T detail) {
    }

    public void showAttachmentsObject(T detail) {
    }

    public void showAttachmentsAfterLoad(T detail) {
    }

    public void onAttachmentsReady(T detail) {
    }

    public void refreshAttachments(T detail) {
    }

    public void onDetailReady(T detail) {
    }

    /**
     * The suggestion hooks below run in this order when the default list is skipped.
     */
    public void showSuggestions(T detail) {
    }

    public void onSuggestReady(T detail) {
    }

    public void onSuggestionsLoaded(T detail) {
    }

    public void renderSuggestions(T detail) {
    }

    public void onShowSuggestions(T detail) {
    }

    public void showSuggestViews(T detail) {
    }

    public void onSuggLoaded(T detail) {
    }

    public void onSuggestionLoaded(T detail) {
    }

    public void onSuggestionsReady(T detail) {
    }

    public void refreshSuggestions(T detail) {
    }

    // ---- 列表区 ----

    /**
     * Shows the suggestion list; an empty or null list hides its buttons and section.
     */
    protected void setSuggestions(List<BMSuggestModel> suggestions) {
        if (CommonUtils.isListEmpty(suggestions)) {
            binding.sixthTintText.setVisibility(View.GONE);
            binding.seventhTintText.setVisibility(View.GONE);
            binding.fifthLinearLayout.setVisibility(View.GONE);
        } else {
            binding.sixthTintText.setVisibility(View.VISIBLE);
            binding.seventhTintText.setVisibility(View.VISIBLE);
            binding.fifthLinearLayout.setVisibility(View.VISIBLE);
            // Only a non-empty list reaches the adapter; an empty one hides the section and leaves
            // the adapter's old items in place.
            suggestAdapter.setItems(suggestions);
        }
        // The scroll is reset after every call, whichever branch ran.
        scrollToTopLater();
    }

    /**
     * Shows the attachment list; an empty or null list hides its buttons and section and leaves
     * the adapter as it was.
     */
    protected void setAttachments(List<BMDetailAttatchModel> attachments) {
        if (updateAttachCountViews(attachments)) {
            return;
        }
        attachAdapter.setItems(attachments);
    }

    /**
     * Returns true, after hiding the buttons and section, for an empty list; otherwise shows them
     * with the count, e.g. "3个附件".
     */
    private boolean updateAttachCountViews(List<BMDetailAttatchModel> attachments) {
        if (CommonUtils.isListEmpty(attachments)) {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
            binding.firstLinearLayout.setVisibility(View.GONE);
            return true;
        }
        binding.firstTintText.setVisibility(View.VISIBLE);
        binding.secondTintText.setVisibility(View.VISIBLE);
        binding.firstLinearLayout.setVisibility(View.VISIBLE);
        // The two count views get the same text.
        binding.firstTintText.setText(attachments.size() + "个附件");
        binding.secondTintText.setText(attachments.size() + "个附件");
        return false;
    }

    /**
     * Appends one entry to the attachment list; the list must have been set before.
     */
    protected void addAttachment(BMDetailAttatchModel attachment) {
        // After an add the list holds at least one entry, so the views are always shown and the
        // adapter is notified.
        attachAdapter.getItems().add(attachment);
        if (updateAttachCountViews(attachAdapter.getItems())) {
            return;
        }
        attachAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the attachment list entry at position.
     */
    protected void bindViews(int position) {
        // Throws for a position outside the list; removing the last entry hides the section and
        // returns before the notify.
        attachAdapter.getItems().remove(position);
        if (updateAttachCountViews(attachAdapter.getItems())) {
            return;
        }
        attachAdapter.notifyDataSetChanged();
    }

    public AttachmentAdapter2 getAttachAdapter() {
        return attachAdapter;
    }

    /**
     * Files already on the record plus those uploaded on this screen, in list order.
     */
    public List<MMDetailResult.NmaFileBean> getAttachFiles() {
        return attachFiles;
    }

    /**
     * Both default to null; onDataLoaded appends their files to attachFiles, extra ones before
     * original ones.
     */
    public List<MMDetailResult.NmaFileBean> getExtraAttachments() {
        return null;
    }

    public List<MMDetailResult.NmaFileBean> getOriginalFiles() {
        return null;
    }

    /**
     * One attachment of a detail that came back as a plain map (fileName, fileType, fileSize, id,
     * anonymousFilePath, mobileFilePath) as a list row; the anonymous path is used when it is an
     * http URL, else the mobile path.
     */
    protected BMDetailAttatchModel map2BMAttatch(Map<String, ?> file) {
        BMDetailAttatchModel model = new BMDetailAttatchModel();
        model.setShowName(file.get("fileName") == null ? null : file.get("fileName").toString());
        model.setFileType(file.get("fileType") == null ? null : file.get("fileType").toString());
        Object size = file.get("fileSize");
        if (size != null) {
            // Sizes parsed into a map arrive as numbers (often Double) or as text.
            long bytes = size instanceof Number ? ((Number) size).longValue() : (long) Double.parseDouble(size.toString());
            model.setFileSize(FileUtils2.formatFileSize(bytes));
        }
        Object path = file.get("anonymousFilePath");
        // startsWith("http") also accepts https; e.g. "/files/a.pdf" falls back to mobileFilePath.
        if (path == null || !path.toString().startsWith("http")) {
            path = file.get("mobileFilePath");
        }
        model.setDownPath(path == null ? null : path.toString());
        // Any missing key leaves its field null.
        model.setId(file.get("id") == null ? null : file.get("id").toString());
        return model;
    }

    /**
     * The form rows go here (detail_moreinfo_layout).
     */
    protected LinearLayout getFooterLayout() {
        return binding.eighthLinearLayout;
    }

    /**
     * The basic-info rows go here (detail_baseinfo_layout).
     */
    protected LinearLayout getContentLayout() {
        return binding.sixthLinearLayout;
    }

    private void scrollToTopLater() {
        // Posted so the scroll runs after the layout pass that follows the content change.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    //==================== 错误 ====================

    private void setErrorState(boolean hasError, Throwable e) {
        // The error view and the content container are always toggled in opposite directions.
        binding.footerTextTwo.setVisibility(hasError ? View.VISIBLE : View.GONE);
        binding.scrollContainer.setVisibility(hasError ? View.GONE : View.VISIBLE);
        if (hasError) {
            // e is null when the error comes from an empty result rather than a failed request.
            showErrorMessage(e, binding.footerTextTwo);
        }
    }

    /**
     * A failed detail request: loading and fab are hidden, the retry view is shown and the error
     * is reported.
     */
    public void handleError(Throwable e) {
        hideLoading();
        hideFab();
        setErrorState(true, e);
        // Reported after the views change, so the retry view is already showing.
        APIException.handleException(activity, e);
    }

    public void onError(Throwable e) {
        // A second name for handleError.
        handleError(e);
    }

    //==================== Fab 与递交 ====================

    public boolean isFabEnabled() {
        // Default true; it governs the fab on load, on scroll and through canSubmit.
        return true;
    }

    /**
     * A second switch for the fab; by default it follows isFabEnabled.
     */
    public boolean canSubmit() {
        return isFabEnabled();
    }

    /**
     * Screen flags that subclasses set for their own form logic; false unless overridden.
     */
    public boolean isViewOnly() {
        return false;
    }

    public boolean isDraftMode() {
        return false;
    }

    public boolean isActionEnabled() {
        return false;
    }

    public boolean hasEditableContent() {
        return false;
    }

    protected boolean isCustomForm() {
        return false;
    }

    public boolean isExtraEnabled() {
        return false;
    }

    /**
     * Marks the fab grey, for records that cannot be handled on the phone.
     */
    public void tintFab() {
        if (fab != null) {
            ViewCompat.setBackgroundTintList(fab, ColorStateList.valueOf(0xFFBDBDBD));
        }
    }

    /**
     * Gate before the submit sheet opens: true (with a message) blocks it. The default blocks while
     * an upload of this screen is running; subclasses add their own checks here or under one of
     * the other names.
     */
    public boolean isUploadPending() {
        // uploading is set only by uploadPickedFile, so this blocks only during an upload started
        // on this screen.
        if (isUploadEnabled() && uploading) {
            showMessage("请等待附件上传完毕");
            return true;
        }
        return false;
    }

    /**
     * True lets the sheet open without the gates below.
     */
    protected boolean isFabBypassed() {
        return false;
    }

    public boolean prepareSubmit() {
        return false;
    }

    public boolean onSubmitClicked() {
        return false;
    }

    public boolean interceptSubmit() {
        return false;
    }

    /**
     * A fab tap that passed the throttle: the sheet opens unless a gate blocks it.
     */
    protected void onFabAccepted() {
        // The checks short-circuit left to right: if prepareSubmit returns true, onSubmitClicked
        // and interceptSubmit are not called; a bypass skips all four.
        if (!isFabBypassed() && (isUploadPending() || prepareSubmit() || onSubmitClicked() || interceptSubmit())) {
            return;
        }
        bottomSheet.expandFab();
    }

    /**
     * The submit screen to open once the sheet has expanded; null keeps the sheet open with an
     * error prompt. The same hook under its other names follows.
     */
    protected Intent finishBack() {
        return null;
    }

    protected Intent getSubmitIntent() {
        return null;
    }

    protected Intent buildSubmitIntent() {
        return null;
    }

    protected Intent createIntent() {
        return null;
    }

    @Override
    public void onFabAnimationEnd() {
        // The four names are tried in this order and the first non-null intent is used.
        Intent intent = finishBack();
        if (intent == null) {
            intent = getSubmitIntent();
        }
        if (intent == null) {
            intent = buildSubmitIntent();
        }
        if (intent == null) {
            intent = createIntent();
        }
        if (intent == null) {
            // The sheet stays expanded, since only the submit screen's return contracts it.
            showPromptMessage("尚未设置跳转页面", Prompt.ERROR);
            return;
        }
        // The submit screen gets the same title and filter, so it can broadcast back on the
        // package-prefixed action.
        intent.putExtra("appTitle", appTitle);
        intent.putExtra("filterStr", filterStr);
        // REQUEST_SUBMIT lets onActivityResult contract the sheet when the submit screen returns.
        startActivityForResult(intent, REQUEST_SUBMIT);
    }

    //==================== 附件上传 ====================

    public boolean isUploadEnabled() {
        // Default false; it gates the upload buttons, long-press delete, file picking, the
        // upload-pending check and handling of the picked file.
        return false;
    }

    /**
     * Called for the two bottom buttons; without uploads a tap does nothing.
     */
    public void otherBtnClick(View v) {
        if (isUploadEnabled()) {
            pickUploadFile();
        }
    }

    protected void showBottomButtons() {
        binding.thirdTintText.setVisibility(View.VISIBLE);
        binding.fourthTintText.setVisibility(View.VISIBLE);
    }

    /**
     * Shows (true) or hides the two bottom upload buttons and sets their text, e.g. "上传中" while
     * a file is uploading.
     */
    protected void showBottomButtons(boolean show, String text) {
        if (show) {
            showBottomButtons();
        } else {
            hideBottomButtons();
        }
        binding.thirdTintText.setText(text);
        binding.fourthTintText.setText(text);
    }

    protected void hideBottomButtons() {
        binding.thirdTintText.setVisibility(View.GONE);
        binding.fourthTintText.setVisibility(View.GONE);
    }

    /**
     * Shows both buttons and sets their text, but leaves their enabled state as it was.
     */
    public void showButtonsWithText(String text) {
        showBottomButtons();
        binding.thirdTintText.setText(text);
        binding.fourthTintText.setText(text);
    }

    /**
     * Changes the enabled state and text only, not visibility.
     */
    public void setBottomButtons(boolean enabled, String text) {
        binding.thirdTintText.setEnabled(enabled);
        binding.thirdTintText.setText(text);
        binding.fourthTintText.setEnabled(enabled);
        binding.fourthTintText.setText(text);
    }

    private void pickUploadFile() {
        // Any file type is accepted; CATEGORY_OPENABLE asks only for files that can be opened as a
        // stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), REQUEST_PICK_FILE);
    }

    /**
     * Opens the multi-choice list (basenew.BaseMultiSelectListActivity, started by name) on maps
     * that carry mTitle, mSubTitle, mDate, mEnable and optionally mSelected; the ticked maps come
     * back in onMultiSelectResult.
     */
    protected void startMultiSelect(ArrayList<? extends HashMap<String, ?>> items) {
        Intent intent = new Intent().setClassName(activity, "moa.simbest.ha.chinamobile.com.maip.basenew.BaseMultiSelectListActivity");
        intent.putExtra("listMap", items);
        startActivityForResult(intent, REQUEST_MULTI_SELECT);
    }

    /**
     * The maps ticked in the multi-choice list, in list order, without their display keys.
     */
    protected void onMultiSelectResult(ArrayList<HashMap<String, Object>> selectedMap) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The submit screen closes the sheet on return, whatever its result.
        if (requestCode == REQUEST_SUBMIT && bottomSheet != null) {
            bottomSheet.contractFab();
        } else if (isUploadEnabled() && requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            String path = FileUtils2.getPathFromUri(activity, uri);
            // With no file path the upload does not start and the buttons keep their state.
            if (path == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }
            uploadPickedFile(path);
        } else if (requestCode == REQUEST_MULTI_SELECT && resultCode == RESULT_OK && data != null) {
            // Unchecked cast; null when the result carries no "selectedMap".
            onMultiSelectResult((ArrayList<HashMap<String, Object>>) data.getSerializableExtra("selectedMap"));
        }
    }

    private void uploadPickedFile(String path) {
        // The buttons are disabled while uploading, so a second file cannot be picked meanwhile.
        setBottomButtons(false, "上传中");
        uploading = true;
        File file = new File(path);
        Map<String, String> params = new HashMap<>();
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appcode", filterStr);
        params.put("pmInsType", "A");
        params.put("pmInsTypePart", "1");
        // The whole file is sent as the body of one part.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> files = new HashMap<>();
        // The embedded quote puts the encoded file name into the part's Content-Disposition.
        files.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), body);
        // The request runs on an IO thread and the callbacks on the main thread, since they change
        // views.
        subscription = ApiClient.getTokenApi().uploadBPSFile(params, files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> result) {
                        // Both callbacks clear the flag, so the submit gate opens again whether
                        // the upload succeeded or failed.
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        setBottomButtons(true, "上传附件");
                        // Only the first returned file is added, to the list and to attachFiles,
                        // which keeps their positions aligned.
                        if (result != null && result.data != null && !CommonUtils.isListEmpty(result.data.sysFiles)) {
                            MMDetailResult.NmaFileBean fileBean = result.data.sysFiles.get(0);
                            BMDetailAttatchModel model = new BMDetailAttatchModel();
                            model.setShowName(fileBean.fileName);
                            model.setFileType(fileBean.fileType);
                            model.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
                            model.setDownPath(fileBean.mobileFilePath);
                            model.setId(fileBean.id);
                            // The adapter list is still null when the loaded detail had no
                            // attachments, because setAttachments returns before setting an empty
                            // list.
                            if (attachAdapter.getItems() == null) {
                                attachAdapter.setItems(new ArrayList<BMDetailAttatchModel>());
                            }
                            addAttachment(model);
                            // attachFiles exists here because the upload buttons are first shown
                            // in onDataLoaded after it is created.
                            attachFiles.add(fileBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        uploading = false;
                        activity.showMessage("上传失败:" + t.getMessage());
                        setBottomButtons(true, "上传附件");
                    }
                });
    }

    //==================== 字典选项 ====================

    /**
     * Loads a list of {name, value} maps from path and lets the user pick: one entry (itemClick)
     * when single is true, several (onMultiComplete) otherwise.
     */
    public void loadList(String path, Map<String, ?> body, final boolean single, final ItemPicker<HashMap<String, Object>> picker) {
        showDefaultLoading();
        // The body map is cast unchecked to the request's map type.
        subscription = ApiClient.getTokenApi().getList(path, (Map<String, Object>) body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<HashMap<String, Object>>>>() {
                    @Override
                    public void call(NCResult<List<HashMap<String, Object>>> result) {
                        hideLoading();
                        // A null response and an empty list both end in the same message.
                        final List<HashMap<String, Object>> items = result == null ? null : result.data;
                        if (CommonUtils.isListEmpty(items)) {
                            showMessage("暂无可选项");
                            return;
                        }
                        if (single) {
                            // A single choice goes to a list dialog that reports the picked map to
                            // the picker.
                            showItemListDialog("请选择", items, picker);
                            return;
                        }
                        String[] names = new String[items.size()];
                        for (int i = 0; i < items.size(); i++) {
                            // The picker's T2Str gives each item's label, in list order.
                            names[i] = picker.T2Str(items.get(i));
                        }
                        // All boxes start unticked and are updated as the user taps; e.g. three
                        // items with the second ticked reach onMultiComplete as {false, true,
                        // false}.
                        final boolean[] checked = new boolean[items.size()];
                        showMultiChoiceDialogWithButtons("请选择", names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                picker.onMultiComplete(items, checked);
                            }
                        }, checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                checked[which] = isChecked;
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    //==================== 其他 ====================

    private void watchScroll() {
        binding.scrollContainer.setScrollViewListener(new ScrollChangeListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Nothing to swap in when the attachment, suggestion and upload buttons are all
                // hidden.
                boolean noMore = binding.sixthTintText.getVisibility() == View.GONE
                        && binding.firstTintText.getVisibility() == View.GONE
                        && binding.thirdTintText.getVisibility() == View.GONE;
                // A positive difference means the content scrolled down; zero counts as up.
                if (y - oldY > 0) {
                    if (isFabEnabled()) {
                        // The fab hides on a downward scroll and, in the branch below, reappears
                        // on an upward one only if canSubmit also holds.
                        fab.hide();
                    }
                    // The visibility check makes the swap run once per crossing, and INVISIBLE
                    // keeps the bar's space; e.g. with a 150 px threshold, scrolling down to 160
                    // swaps to the other bar, and scrolling back up to 100 swaps back.
                    if (!noMore && y >= scrollThreshold && binding.fourteenthLinearLayout.getVisibility() == View.VISIBLE) {
                        binding.fifteenthLinearLayout.setVisibility(View.VISIBLE);
                        binding.fourteenthLinearLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (isFabEnabled() && canSubmit()) {
                        fab.show();
                    }
                    if (!noMore && y <= scrollThreshold && binding.fourteenthLinearLayout.getVisibility() == View.INVISIBLE) {
                        binding.fourteenthLinearLayout.setVisibility(View.VISIBLE);
                        binding.fifteenthLinearLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void applyThemeBackground() {
        // Skin switching off leaves the toolbar's default look.
        if (ThemeUpdateEvent.canSwitchSkin(activity)) {
            String themePath = (String) SpUtils.get(activity, "themePath", "");
            int densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
            // createFromPath returns null when the file cannot be decoded, e.g. when no theme
            // image was saved.
            BitmapDrawable drawable = (BitmapDrawable) Drawable.createFromPath(themePath + "/" + MainActivity.secondBarBgKey + ".jpg");
            if (drawable != null) {
                // Scales the bitmap for this screen's density.
                drawable.setTargetDensity(densityDpi);
            }
            if (toolbar != null) {
                if (drawable == null) {
                    // Without a theme image the toolbar gets its tint instead.
                    toolbar.tint();
                } else {
                    toolbar.setBackgroundDrawable(drawable);
                }
            }
        }
    }

    /**
     * Closes the screen on the filter broadcast or the todo-close broadcast; one that carries a
     * "titleStr" only replaces the title text.
     */
    class DetailCloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked against the same two values registered in initData.
            if ((getPackageName() + "." + filterStr).equals(action) || ACTION_TODO_CLOSE.equals(action)) {
                String title = intent.getStringExtra("titleStr");
                if (TextUtils.isEmpty(title)) {
                    finish();
                } else {
                    // A broadcast with a title only updates this text and keeps the screen open.
                    binding.selectableTextTwo.setText(title);
                }
            }
        }
    }
}
