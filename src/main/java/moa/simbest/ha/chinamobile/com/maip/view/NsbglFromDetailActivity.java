/*
 * Shows the nsbgl form entries for one asset tag as a list, and opens the detail screen for
 * whichever entry is tapped. readIntent stores the asset tag, instance type, department code and
 * equipment flag. requestData sends them to the form-detail API on an IO thread and, back on the
 * main thread, passes any non-null data to onDataLoaded. showData casts the loaded object and
 * builds one clickable row per content entry. The suggestion and attachment builders return null,
 * the FAB and direct attachment flags return false, and submitting is handed straight to the base
 * class.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglFromListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NsbglFromDetailActivity extends NewBaseDetailActivity<Object> {
    private String assetTagNum;
    private String pmInsType;
    private boolean isEquipment;//是否是设备
    private EditUtil editUtil;
    private String belongDepartmentCode;

    @Override
    protected void showData(Object data) {
        showItems((NsbglFromListData) data);
    }

    @Override
    protected List buildSuggestions(Object data) {
        // The cast makes Java pick the typed overload below rather than recurse into this method,
        // and that overload returns null.
        return buildSuggestions((NsbglFromListData) data);
    }

    @Override
    protected List buildAttachments(Object data) {
        return buildAttachments((NsbglFromListData) data);
    }

    @Override
    public void submit(Object data) {
        // Going through submitData, which calls super.submit, keeps the call from reentering this
        // override.
        submitData((NsbglFromListData) data);
    }

    @Override
    protected void readIntent(Intent intent) {
        assetTagNum = intent.getStringExtra("AssetTagNum");
        pmInsType = intent.getStringExtra("pmInsType");
        belongDepartmentCode = intent.getStringExtra("belongDepartmentCode");
        // isSheBei defaults to true when the extra is absent, so a caller that omits it is treated
        // as equipment.
        isEquipment = intent.getBooleanExtra("isSheBei", true);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    protected void showItems(NsbglFromListData nsBean) {
        // A new EditUtil is built on each display and bound to this screen's footer and content
        // layouts. The header, its divider and the sixth section are hidden, and each row is
        // handed binding.eighthLinearLayout.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(10);
        binding.headerLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);
        final List<NsbglFromListData.ContentBean> contents = nsBean.content;
        // An empty content list adds no rows at all.
        for (int i = 0; i < contents.size(); i++) {
            // The anonymous listener can only capture effectively final locals, so the index is
            // copied. For example, the listener made when i is 2 always opens contents.get(2).
            final int tempPos = i;
            editUtil.addNsbglItem("nsbgl", i, contents.get(i), binding.eighthLinearLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent nsbglIntent = new Intent(activity, NSbglDetailActivity6.class);
                    NsbglFromListData.ContentBean nsbglbean = contents.get(tempPos);
                    // The tapped entry's workflow ids and state are passed on, together with the
                    // fixed pos 1 and hasHuizongList true. Its activityDefId travels under the key
                    // location.
                    nsbglIntent.putExtra("workItemId", nsbglbean.workItemId).putExtra("pos", 1).putExtra("processDefName", nsbglbean.processDefName).putExtra("processInstId", nsbglbean.processInstId)
                            .putExtra("currentState", nsbglbean.currentState)
                            .putExtra("pmInsType", pmInsType)
                            .putExtra("hasHuizongList", true)
                            .putExtra("location", nsbglbean.activityDefId);
                    activity.startActivity(nsbglIntent);
                }
            });

        }
    }


    @Override
    protected void requestData() {
        showDefaultLoading();
        HashMap<String, Object> innerMap = new HashMap<>();
        innerMap.put("AssetTagNum", assetTagNum);
        // "1" when pmInsType is "F" or the item is not equipment, otherwise "0". For example, "B"
        // with isSheBei true gives "0", while "B" with isSheBei false gives "1".
        innerMap.put("orderTypeValue", ("F".equals(pmInsType) || !isEquipment) ? "1" : "0");
        innerMap.put("belongDepartmentCode", belongDepartmentCode);
        // Asks for page 1 with both rows and size set to 1000, so the whole list is requested in
        // one call.
        innerMap.put("page", "1");
        innerMap.put("rows", "1000");
        innerMap.put("size", "1000");
        innerMap.put("source", "MOBILE");
        innerMap.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appCode", "nsbgl");
        // The filter values travel nested under kv, beside appCode.
        paramsMap.put("kv", innerMap);
        subscription = ApiClient.getTokenApi()
                .getNsbglFromListdata("applicationMaintainForm$api$findFormDetail", paramsMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::handleListError);
    }

    private void onDetailLoaded(NCResult result) {
        hideLoading();
        // When data is null, onDataLoaded is skipped and the screen stays empty after the loading
        // indicator is hidden.
        if (result.data != null) {
            this.onDataLoaded((NsbglFromListData) result.data);
        }
    }

    private void handleListError(Throwable throwable) {
        handleError(throwable);
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    public void submitData(NsbglFromListData data) {
        super.submit(data);
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return false;
    }

    protected List<BMSuggestModel> buildSuggestions(NsbglFromListData data) {
        return null;
    }

    protected List<BMDetailAttatchModel> buildAttachments(NsbglFromListData data) {
        return null;
    }
}
