/*
 * Shows a monthly performance scoring form that has no KPI section. It loads the form together
 * with its approval opinion history and lays the form out as a two-tab pager. requestData picks
 * one of three load paths by the itemType extra: "1" fetches by pmInsId, "3" first resolves
 * processInstId from pmInsId and then fetches by pmInsId, and any other value fetches by work item
 * and location. Every path zips the form request with the opinion-history request, keeps the
 * opinions in suggestions and the form in detail, and passes the form to onDataLoaded.
 * processDefId, processInstId, workItemId and colNumber are static, so each new instance
 * overwrites the values the static getters return.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.YdjxpgNoKPIDetailListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgProcessIns;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 月考评分，无KPI考核页面
 */
public class YdjxpgNoKPIDetailActivity extends NewBaseDetailActivity<YdjxpgDetailData.DataDTO> {
    /**
     * Index from the "pos" extra, default 0. An odd value turns the floating button off, and only
     * 0 allows the PC-only block in isUploadPending.
     */
    private int position;
    /**
     * Static and rewritten by every readIntent, so the most recently opened instance wins;
     * finishBack forwards it to the submit screen.
     */
    public static Integer processDefId;
    /**
     * Static; when itemType is "3", uploadFile replaces it with the instance found by pmInsId
     * before the detail request uses it.
     */
    public static Integer processInstId;
    /**
     * Sent as workFlag in the default detail request and forwarded to the submit screen.
     */
    public static Integer workItemId;
    private String processDefName;
    private String location;
    private EditUtil editUtil;
    /**
     * Static tab index from the "colNumber" extra; renderDetail opens the pager on it, so 1 shows
     * the second tab.
     */
    public static Integer colNumber;
    private FragmentManager fragmentManager;
    private YdjxpgNoKPIDetailListFragment detailListFragment;
    /**
     * Starts as an empty DataDTO from readIntent and is replaced only by a non-null loaded form,
     * so it is never null after readIntent.
     */
    private YdjxpgDetailData.DataDTO detail;
    /**
     * Chooses the load path and the button state: "1" and "3" load by pmInsId and keep the
     * floating button hidden.
     */
    private String itemType;
    private String pmInsId;
    private String processType;
    /**
     * Page fragments served by SectionsPagerAdapter.getItem; renderDetail fills this list before
     * the adapter is attached.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Opinion history from the last load; it keeps its earlier value when a response brings no
     * list.
     */
    private List<ZgjsgxSuggestResult> suggestions;

    @Override
    protected void readIntent(Intent intent) {
        // Int extras default to 0 when absent and are autoboxed into the Integer fields.
        processDefId = intent.getIntExtra("processDefId", 0);
        position = intent.getIntExtra("pos", 0);
        processInstId = getIntent().getIntExtra("processInstId", 0);
        location = getIntent().getStringExtra("location");
        workItemId = getIntent().getIntExtra("workItemId", 0);
        colNumber = getIntent().getIntExtra("colNumber", 0);
        processDefName = getIntent().getStringExtra("processDefName");
        itemType = getIntent().getStringExtra("itemType");
        processType = getIntent().getStringExtra("processType");
        pmInsId = getIntent().getStringExtra("pmInsId");
        detail = new YdjxpgDetailData.DataDTO();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void renderDetail(YdjxpgDetailData.DataDTO detail) {
        // When button use is allowed, the button is tinted for a form not flagged inMobile and
        // shown for one that is; otherwise it is hidden.
        if (isFabEnabled()) {
            if (TextUtils.equals("1", itemType)) {
                hideFab();
            } else if (TextUtils.equals("3", itemType)) {
                hideFab();
            } else {
                if (!this.detail.inMobile) {
                    tintFab();
                } else {
                    showFab();
                }
            }
        } else {
            hideFab();
        }
        setTitle(detail.title);
        // EditUtil is built on the footer layout and then given the content layout as its
        // base-info container.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());

        editUtil.setBaseInfoContainer(getContentLayout());

        // The shared header and its divider are hidden because this screen shows its content
        // through the tab pager.
        binding.headerLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.GONE);

        fragmentManager = getSupportFragmentManager();
        detailListFragment = new YdjxpgNoKPIDetailListFragment();

        binding.seventeenthLinearLayout.setVisibility(View.VISIBLE);
        String[] tabTitles = new String[]{"绩效GS", "月度管理控制事项扣分及月度加分"};
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(fragmentManager, tabTitles);
        // Creates one fragment per tab, indices 0 and 1, matching the two titles; getItem later
        // serves them by position.
        for (int i = 0; i < 2; i++) {
            Fragment fragment = createPageFragment(i);
            fragments.add(fragment);
        }
        // The adapter is set first because setCurrentItem and setupWithViewPager read its pages
        // and titles.
        binding.mainPager.setAdapter(sectionsPagerAdapter);

        // colNumber comes straight from the intent; the default 0 selects the first tab.
        binding.mainPager.setCurrentItem(YdjxpgNoKPIDetailActivity.colNumber);
        binding.mainTabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.mainTabLayout.setupWithViewPager(binding.mainPager);
    }

    /**
     * Returns the static processInstId last written by any instance, or null if no instance has
     * read an intent yet.
     */
    public static Integer scrollToTopDeferred() {
        return YdjxpgNoKPIDetailActivity.processInstId;
    }

    /**
     * Returns the static workItemId last written by any instance, or null before any readIntent.
     */
    public static Integer setupScrollListener() {
        return YdjxpgNoKPIDetailActivity.workItemId;
    }

    @Override
    protected void requestData() {
        // itemType "3" needs processInstId resolved from pmInsId first, so it goes through
        // uploadFile, and openFilePicker sends the detail request afterwards.
        if (TextUtils.equals("3", itemType)) {
            uploadFile(YdjxpgNoKPIDetailActivity.this.pmInsId);
        } else if (TextUtils.equals("1", itemType)) {
            showDefaultLoading();
            // The same body is sent to both requests: applicationForm names the form by pmInsId,
            // and kv carries the process instance, the encrypted caller id and the source.
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> kvMap = new HashMap<>();
            Map<String, Object> applicationForm = new HashMap<>();
            applicationForm.put("pmInsId", pmInsId);
            kvMap.put("processInstId", processInstId);
            kvMap.put("pmInsId", pmInsId);
            kvMap.put("source", "MOBILE");
            kvMap.put("currentUserCode", AppState.getEncryptedUserId());
            map.put("appCode", "ydjxpg");
            map.put("kv", kvMap);
            map.put("currentUserCode", AppState.getEncryptedUserId());
            map.put("jsonName", "applicationForm");
            map.put("applicationForm", applicationForm);
            // zip waits for both responses and combines them in zipDetailWithHistory, and an error
            // from either goes to handleSubmitError. Work runs on the io scheduler and results
            // return on the main thread so the callback can touch views.
            subscription = Observable.zip(
                            ApiClient.getTokenApi().getYdjxpgDetailData("applicationForm$api$getFormByPmInsId", map),
                            ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", map),
                            (detailData, opinionsData) -> zipDetailWithHistory(detailData, opinionsData)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> applyHistoryDetail(result), error -> handleSubmitError(error));
        } else {
            showDefaultLoading();
            // This path identifies the form by work item, sent as workFlag, and by location, not
            // by pmInsId.
            Map<String, Object> param = new HashMap<>();
            Map<String, Object> kvMap = new HashMap<>();
            kvMap.put("workFlag", workItemId);
            kvMap.put("processInstId", processInstId);
            kvMap.put("source", "MOBILE");
            kvMap.put("location", location);
            kvMap.put("currentUserCode", AppState.getEncryptedUserId());
            param.put("appCode", "ydjxpg");
            param.put("kv", kvMap);
            param.put("currentUserCode", AppState.getEncryptedUserId());
            // Combined by zipDetail and applied by applyDetail; failures go to handleListError.
            subscription = Observable.zip(
                            ApiClient.getTokenApi().getYdjxpgDetailData("applicationForm$api$getFormDetail", param),
                            ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", param),
                            (detailData, opinionsData) -> zipDetail(detailData, opinionsData)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> applyDetail(result), error -> handleListError(error));
        }
    }

    /**
     * Stores the opinion list and the form only when each is non-null, so a missing part keeps its
     * earlier value; only a non-null form reaches onDataLoaded.
     */
    private void applyHistoryDetail(ZgjsgxDetailZipResult zipResult) {
        hideLoading();
        YdjxpgDetailData.DataDTO detailData = (YdjxpgDetailData.DataDTO) zipResult.detail;
        // Raw List cast; buildSuggestModels later reads the elements as ZgjsgxSuggestResult.
        List<ZgjsgxSuggestResult> historyResults = (List) zipResult.suggs;
        if (historyResults != null) {
            suggestions = historyResults;
        }
        if (detailData != null) {
            detail = detailData;
            onDataLoaded(detail);
        }
    }

    /**
     * Same handling as applyHistoryDetail, used by the default work-item load path.
     */
    private void applyDetail(ZgjsgxDetailZipResult zipResult) {
        hideLoading();
        YdjxpgDetailData.DataDTO detailData = (YdjxpgDetailData.DataDTO) zipResult.detail;
        List<ZgjsgxSuggestResult> historyResults = (List) zipResult.suggs;
        if (historyResults != null) {
            suggestions = historyResults;
        }
        if (detailData != null) {
            detail = detailData;
            onDataLoaded(detail);
        }
    }

    /**
     * Same handling as applyHistoryDetail, used by the itemType "3" path that openFilePicker
     * starts.
     */
    private void applyWorkItemDetail(ZgjsgxDetailZipResult zipResult) {
        hideLoading();
        YdjxpgDetailData.DataDTO detailData = (YdjxpgDetailData.DataDTO)zipResult.detail;
        List<ZgjsgxSuggestResult> historyResults = (List)zipResult.suggs;
        if (historyResults != null) {
            suggestions = historyResults;
        }
        if (detailData != null) {
            detail = detailData;
            onDataLoaded(detail);
        }
    }

    /**
     * The three error handlers all forward to the base handleError and differ only in which load
     * path uses them.
     */
    private void handleListError(Throwable error) {
        handleError(error);
    }

    private void handleSubmitError(Throwable error) {
        handleError(error);
    }

    private void handleFlowError(Throwable error) {
        handleError(error);
    }

    @Override
    public boolean isUploadPending() {
        // Blocks the action with a message to handle this step on the PC when the loaded form is
        // not flagged inMobile and position is 0; otherwise the base check decides.
        if (!getData().inMobile && position == 0) {
            activity.showMessage("该环节请在PC端办理");
            return true;
        } else {
            return super.isUploadPending();
        }
    }

    @Override
    protected Intent finishBack() {
        // Opens YdjxpgSubmitActivity with the process identifiers, the loaded form's id as formId
        // and getType "2".
        Intent intent = new Intent(activity, YdjxpgSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("processDefId", processDefId);
        intent.putExtra("location", location);
        intent.putExtra("processType", processType);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("formId", detail.id);
        intent.putExtra("getType", "2");
        return intent;
    }

    /**
     * 按 pmInsId 查询流程实例，得到 processInstId 后再加载详情
     */
    private Intent uploadFile(String pmInsId) {
        // The loading indicator stays up through the follow-up request; applyWorkItemDetail hides
        // it once the form arrives.
        activity.showDefaultLoading();
        Intent intent = new Intent(activity, YdjxpgNoKPIDetailActivity.class);

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        Map<String, Object> applicationForm = new HashMap<>();
        // This body carries only the source, the caller and pmInsId, because no processInstId is
        // known yet.
        kvMap.put("source", "MOBILE");
        applicationForm.put("pmInsId", pmInsId);
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appCode", "ydjxpg");
        map.put("kv", kvMap);
        map.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("jsonName", "applicationForm");
        map.put("applicationForm", applicationForm);
        // The raw Action1 callbacks receive Object, so the result and the error are cast by hand.
        subscription = ApiClient.getTokenApi().getYdjxpgProcessInsDetailData("applicationForm$api$findProcessInstByPmInstId", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        NCResult<YdjxpgProcessIns> result = (NCResult) o;
                        // A found instance overwrites the static processInstId, and openFilePicker
                        // then loads the form. A null data is reported through handleError as code
                        // 500 with a message that the server returned an empty detail.
                        if (result.data != null) {
                            processInstId = result.data.processInstId;

                            openFilePicker();
                        } else {
                            handleError(new APIException(500, "服务器返回详情为空"));
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }
                });
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openFilePicker() {
        // Acts only when itemType is "3", which is the only path in this class that calls
        // uploadFile.
        if (TextUtils.equals("3", itemType)) {
            showDefaultLoading();
            Map<String, Object> param = new HashMap<>();
            Map<String, Object> kvMap = new HashMap<>();
            Map<String, Object> applicationForm = new HashMap<>();
            applicationForm.put("pmInsId", pmInsId);
            // processInstId here is the value uploadFile just resolved.
            kvMap.put("processInstId", processInstId);
            kvMap.put("pmInsId", pmInsId);
            kvMap.put("source", "MOBILE");
            kvMap.put("currentUserCode", AppState.getEncryptedUserId());
            param.put("appCode", "ydjxpg");
            param.put("kv", kvMap);
            param.put("currentUserCode", AppState.getEncryptedUserId());
            param.put("jsonName", "applicationForm");
            param.put("applicationForm", applicationForm);
            // Uses the same two endpoints as the itemType "1" path, combined by
            // zipDetailWithOpinions and applied by applyWorkItemDetail.
            subscription = Observable.zip(
                            ApiClient.getTokenApi().getYdjxpgDetailData("applicationForm$api$getFormByPmInsId", param),
                            ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", param),
                            (detailData, opinionsData) -> zipDetailWithOpinions(detailData, opinionsData)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> applyWorkItemDetail(result), error -> handleFlowError(error));
        }
    }
    /**
     * Unwraps the data of each response into one result holding detail and suggs, and uses null
     * for a missing response.
     */
    private static ZgjsgxDetailZipResult zipDetailWithOpinions(YdjxpgDetailData detailData, NCResult opinionsData) {
        return new ZgjsgxDetailZipResult(detailData != null ? detailData.data : null, opinionsData != null ? opinionsData.data : null);
    }

    /**
     * Same unwrapping as zipDetailWithOpinions, used by the itemType "1" path; zipDetail below
     * does the same for the default path.
     */
    private static ZgjsgxDetailZipResult zipDetailWithHistory(YdjxpgDetailData detailData, NCResult opinionsData) {
        return new ZgjsgxDetailZipResult(detailData != null ? detailData.data : null, opinionsData != null ? opinionsData.data : null);
    }

    private static ZgjsgxDetailZipResult zipDetail(YdjxpgDetailData detailData, NCResult opinionsData) {
        return new ZgjsgxDetailZipResult(detailData != null ? detailData.data : null, opinionsData != null ? opinionsData.data : null);
    }

    @Override
    public boolean isFabEnabled() {
        // Returns false for itemType "1" or "3" and for odd positions; position 3 gives 3 % 2 = 1
        // and returns false, while position 4 with another itemType leaves the decision to the
        // base rule.
        if (TextUtils.equals("1", itemType)) {
            return false;
        } else if (TextUtils.equals("3", itemType)) {
            return false;
        } else if (position % 2 != 0) {
            return false;
        } else {
            return super.isFabEnabled();
        }
    }

    /**
     * Each page gets a YdjxpgNoKPIDetailListFragment built for its index, 0 or 1.
     */
    protected Fragment createPageFragment(int pageIndex) {
        return YdjxpgNoKPIDetailListFragment.newInstance(pageIndex);
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(YdjxpgDetailData.DataDTO detail) {
        // Returns null when no history was loaded. The stored list is reversed in place before
        // mapping, so the models follow the reversed order and a second call flips the list back.
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> suggestModels = new ArrayList<>();
        Collections.reverse(suggestions);
        for (ZgjsgxSuggestResult suggest : suggestions) {
            BMSuggestModel suggestModel = new BMSuggestModel();
            // Maps modification time, content, producer name and the WORKITEMAPPROVERUSE value
            // onto the date, opinion, approver and node name.
            suggestModel.setApprovingDate(suggest.MODIFIEDTIME);
            suggestModel.setApprovingOpinion(suggest.CONTENT);
            suggestModel.setApproverName(suggest.PRODUCERNAME);
            suggestModel.setCurrentNodeName(suggest.WORKITEMAPPROVERUSE);
            suggestModels.add(suggestModel);
        }
        return suggestModels;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachments(YdjxpgDetailData.DataDTO detail) {
        // No attachments are built for this form.
        return null;
    }

    /**
     * Serves the fragments prepared in renderDetail as pager pages, with one tab for each title.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;

        public SectionsPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Reads the outer fragments list, which must hold at least titles.length entries
            // before the pager asks for pages.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows the titles array, which holds two entries here.
            return titles.length;
        }

        /**
         * 显示tab标题,页面位置
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
