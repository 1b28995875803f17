/*
 * Lists the vehicle forms matching a car, department and date taken from the launching Intent, and
 * opens a form's detail screen when its row is tapped. requestData picks one of two services by
 * the "iscreator" flag and asks for up to 1000 rows in one page. handleResult passes any non-null
 * data to onDataLoaded, and bindList hides the header sections and adds one clickable row per
 * form. The row target depends on appCode: "nbvms" opens NFCarDetailActivity3, and "nuvms" or any
 * other code opens NCarDetailActivity3.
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
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.Content;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NCarFormListdata;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NCarFromDetailActivity extends NewBaseDetailActivity<Object> {

    private EditUtil editUtil;
    private String createdTime;
    private String carLicenseNumber;
    private String belongDepartmentName;
    private String belongDepartmentCode;
    private String creator;
    private String appCode;

    /**
     * Set from the "iscreator" extra. When true, the request is narrowed to one creator and uses
     * the single-user service.
     */
    private boolean creatorOnly;



    @Override
    protected void onDetailLoaded(Object data) {
        bindList((NCarFormListdata) data);
    }

    @Override
    protected List getSuggestItems(Object data) {
        return getSuggestModels((NCarFormListdata) data);
    }

    @Override
    protected List getAttachItems(Object data) {
        return getAttachModels((NCarFormListdata) data);
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    public void onResultReady(Object data) {
        // Forwards straight to the base implementation through showFormList.
        showFormList((NCarFormListdata) data);
    }


    @Override
    protected void readIntent(Intent intent) {
        createdTime = intent.getStringExtra("createdTime");
        carLicenseNumber = intent.getStringExtra("carLicenseNumber");
        belongDepartmentName = intent.getStringExtra("belongDepartmentName");
        belongDepartmentCode = intent.getStringExtra("belongDepartmentCode");
        creator = intent.getStringExtra("creator");
        // The Intent key is "appcode" in lower case. The value becomes the request's appCode and
        // chooses the detail screen on tap.
        appCode = intent.getStringExtra("appcode");
        creatorOnly = intent.getBooleanExtra("iscreator", false);

    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    protected void bindList(NCarFormListdata taskResult) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // Unlike the repair form screen, this one gives every row a minimum span of 10.
        editUtil.setMinSpan(10);
        binding.headerLayout.setVisibility(View.GONE);
        binding.fourteenthLinearLayout.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);
        final List<Content> contents = taskResult.getContent();
        for (int i = 0; i < contents.size(); i++) {
            // Each row copies its own index so the click handler reads the matching entry from
            // contents.
            final int position = i;
            editUtil.addContentItem(contents.get(i), binding.eighthLinearLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, NCarDetailActivity3.class);
                    // The first assignment above already covers "nuvms" and any unrecognised code.
                    // Only "nbvms" changes the target.
                    if ("nuvms".equals(appCode)) {
                        intent = new Intent(activity, NCarDetailActivity3.class);
                    } else if ("nbvms".equals(appCode)) {
                        intent = new Intent(activity, NFCarDetailActivity3.class);
                    }
                    Content content = contents.get(position);
                    // Every tapped form opens with "pos" 1, an empty notificationId and
                    // "hasHuizongList" true. Location comes from the form's activity definition
                    // id.
                    intent.putExtra("workItemId", content.getWorkItemId()).putExtra("pos", 1)
                            .putExtra("processDefName", content.getProcessDefName())
                            .putExtra("processInstId", content.getProcessInstId())
                            .putExtra("notificationId", "").
                            putExtra("hasHuizongList",true).
                            putExtra("location", content.getActivityDefId());
                    activity.startActivity(intent);
                }
            });
        }
    }



    @Override
    protected void requestData() {
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("createdTime", createdTime);
        map.put("carLicenseNumber", carLicenseNumber);
        map.put("belongDepartmentName", belongDepartmentName);
        map.put("belongDepartmentCode", belongDepartmentCode);
        map.put("page", "1");
        // Page 1 with 1000 rows and size 1000 asks for the full list at once. The counts are sent
        // as strings.
        map.put("rows", "1000");
        map.put("size", "1000");
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> infomap = new HashMap<>();
        infomap.put("appCode", appCode);
        infomap.put("kv", map);

        String API = "";
        if (creatorOnly) {
            // map is already inside infomap but is the same object, so the creator added here
            // still reaches the request.
            map.put("creator", creator);
            API = "applicationForm$api$getSingleUserYearDetail";
        } else {
            API = "applicationForm$api$getSingleCarUseYearDetail";
        }
        // Keeps a named reference to the activity for the anonymous callbacks, which run on the
        // main thread.
        final NCarFromDetailActivity activity = this;
        subscription = ApiClient.getTokenApi().getNcbraFormListData(API, infomap).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult>() {
                    @Override
                    public void call(NCResult result) {
                        activity.handleResult(result);
                    }

                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        activity.handleListError(error);
                    }
                });
    }

    private void handleResult(NCResult result) {
        // Loading is hidden in every case. When data is null, nothing is bound and the list stays
        // empty.
        hideLoading();
        if (result.data != null) {
            onDataLoaded((NCarFormListdata) result.data);
        }
    }

    private void handleListError(Throwable error) {
        handleError(error);
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    public void showFormList(NCarFormListdata data) {
        super.onResultReady(data);
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return false;
    }


    protected List<BMSuggestModel> getSuggestModels(NCarFormListdata data) {
        return null;
    }


    protected List<BMDetailAttatchModel> getAttachModels(NCarFormListdata detail) {
       return null;
    }
}
