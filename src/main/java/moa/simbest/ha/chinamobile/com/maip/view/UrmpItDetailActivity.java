/*
 * Shows the detail of an IT resource requirement task and builds the intent used to submit it.
 * readIntent takes the ids passed from the to-do list, and requestData fetches the record with
 * them. requestData then keeps the server address and the creator id, and hands the result to
 * onDataLoaded. bindDetail lays out plain and conditional fields through EditUtil, while
 * buildSuggestList and buildAttachmentList turn the approval history and the attachments into
 * BMSuggestModel and BMDetailAttatchModel lists. buildSubmitIntent forwards the task ids and the
 * creator id to UrmpItSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.it.UrmpItDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 需求管理待办--it资源需求
 */

public class UrmpItDetailActivity extends NewBaseDetailActivity<UrmpItDetailResult> {
    /**
     * Filled from the "id" extra and sent as business_status_Id in requestData.
     */
    private String businessId;
    private String taskId;
    private String taskKey;
    private String processInstanceId;
    private String businessKey;
    /**
     * Null until a detail response arrives; buildSubmitIntent copies whatever value it holds at
     * the moment it runs.
     */
    private String createUserId;
    private EditUtil editUtil;
    /**
     * Host part of the attachment download URLs, taken from the ip field of the detail response.
     */
    private String serverIp;

    /**
     * The process instance id goes out under the key "proc_inst_id", not "processInstanceId" as it
     * arrived, so the submit screen must read that key.
     */
    @Override
    protected Intent buildSubmitIntent() {
        Intent intent = new Intent(activity, UrmpItSubmitActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("taskKey", taskKey);
        intent.putExtra("proc_inst_id", processInstanceId);
        intent.putExtra("createUserId", createUserId);
        intent.putExtra("businessKey", businessKey);
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    @Override
    public boolean isFabEnabled() {
        return super.isFabEnabled();
    }

    @Override
    protected void readIntent(Intent intent) {
        // These keys match the extras UrmpHomeActivity puts on the intent for URMFromXT rows.
        businessId = intent.getStringExtra("id");
        processInstanceId = intent.getStringExtra("processInstanceId");
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        businessKey = intent.getStringExtra("businessKey");

    }

    /**
     * Asks for the task view (action "task") of the record given by businessId and taskId, under
     * the "urmpsj" or "urmp" path chosen by AppState.isOnline.
     */
    @Override
    protected void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        params.put("action", "task");
        params.put("business_status_Id", businessId);
        params.put("taskId", taskId);

        subscription = ApiClient.getTokenApi().getUrmpITDetail(AppState.isOnline ? "urmpsj" : "urmp", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {

                    public void handleResponse(AttachmentModel<UrmpItDetailResult> model) {
                        hideLoading();
                        // A missing body or result is passed to handleError as an APIException
                        // with code 500.
                        if (model == null || model.result == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        // Both values are stored before onDataLoaded runs, so anything it triggers
                        // sees this response's server address and creator. Concatenating with ""
                        // turns the creator id into a String.
                        serverIp = model.ip;
                        createUserId = model.result.Datas.createUserId+"";
                        onDataLoaded(model.result);
                    }


                    @Override
                    public void call(Object o) {
                        handleResponse( (AttachmentModel<UrmpItDetailResult>) o);
                    }
                }, new Action1() {

                    public void onRequestError(Throwable error) {
                        hideLoading();
                        APIException.handleException(activity, error);
                    }

					@Override
					public void call(Object o) {
						onRequestError((Throwable) o);
					}
				});

	}

	/**
	 * Rows go into the content layout through EditUtil, with the footer layout also handed to it.
	 * projectType values 1 to 4 each have a label, and any other value shows an empty string.
	 * isProject 0 shows "否", 1 shows "是", and any other value shows nothing.
	 */
	@Override
	protected void bindDetail(UrmpItDetailResult result) {
        editUtil = new EditUtil(activity, getLayoutInflater(), this.getFooterLayout());
        editUtil.setBaseInfoContainer(this.getContentLayout());
        editUtil.setMinSpan(12);
        boolean isReadOnly = isReadOnly();

        binding.selectableTextTwo.setText(result.Datas.title);
        binding.selectableTextOne.setText("需求编号：" + result.Datas.code);

        editUtil.addReadOnlyRow("需求提出人：", "demandSubUserName", result.Datas.demandSubUserName);
        editUtil.addReadOnlyRow("需求提出人邮箱：", "demandSubEmail", result.Datas.demandSubEmail);
        editUtil.addReadOnlyRow("需求提出人电话：", "demandSubUserPhone", result.Datas.demandSubUserPhone);

        String projectTypeText = "";
        switch (result.Datas.projectType) {
            case 1:
                projectTypeText = "解决业务问题项目";
                break;
            case 2:
                projectTypeText = "解决维护问题项目";
                break;
            case 3:
                projectTypeText = "集团规范要求&试点项目";
                break;
            case 4:
                projectTypeText = "其他";
                break;

        }
        editUtil.addReadOnlyRow("项目类型：", "projectType", projectTypeText);

        String isProjectText = "";
        if(result.Datas.isProject == 0){
            isProjectText = "否";
        }else if(result.Datas.isProject == 1){
            isProjectText = "是";
        }
        editUtil.addReadOnlyRow("需求是否立项：", "isProject", isProjectText);


        editUtil.addReadOnlyRow("联系人部门：", "demandSubUserOrg", result.Datas.demandSubUserOrg);



        editUtil.addReadOnlyRow("需求提出时间：", "demandSubDate", result.Datas.demandSubDate);
        editUtil.addReadOnlyRow("期望完成时间：", "expectComplTime", result.Datas.expectComplTime);


        editUtil.addConditionalField("厂商：", "vendorName", result.Datas.vendorName, isReadOnly);
        editUtil.addConditionalField("业务厂商联系人：", "vendorUserName", result.Datas.vendorUserName, isReadOnly);
        editUtil.addConditionalField("厂商联系人电话：", "vendorrPhone", result.Datas.vendorrPhone, isReadOnly);
        editUtil.addConditionalField("厂商联系人邮箱：", "vendorEmail", result.Datas.vendorEmail, isReadOnly);
        editUtil.addConditionalField("已立项项目名称：", "projectName", result.Datas.projectName, isReadOnly);
        editUtil.addConditionalField("业务描述：", "demandDescribe", result.Datas.demandDescribe, isReadOnly);
        editUtil.addConditionalField("功能描述：", "functionDescribe", result.Datas.functionDescribe, isReadOnly);

    }

	/**
	 * Returns null when data2 is empty. Otherwise it walks data2 from the last entry to the first,
	 * so server order a, b, c becomes c, b, a. The node name joins unit and organisation as
	 * "unitName-orgName".
	 */
	@Override
	protected List<BMSuggestModel> buildSuggestList(UrmpItDetailResult result) {
        List<BMSuggestModel> list = null;
        if (!CommonUtils.isListEmpty(result.Datas.data2)) {
            list = new ArrayList<>();
            for (int i = result.Datas.data2.size() - 1; i >= 0; i--) {
                UrmpItDetailResult.DatasBean.Data2Bean ab = result.Datas.data2.get(i);
                BMSuggestModel suggestModel = new BMSuggestModel();
                suggestModel.setApprovingDate(ab.time);
                suggestModel.setApprovingOpinion(ab.message);
                suggestModel.setApproverName(ab.userId);
                suggestModel.setCurrentNodeName(ab.unitName + "-" + ab.orgName);
                list.add(suggestModel);
            }
        }
        return list;
	}

	@Override
	protected List<BMDetailAttatchModel> buildAttachmentList(UrmpItDetailResult result) {
		if (CommonUtils.isListEmpty(result.Datas.attachment)) {
			return null;
		}
		List<BMDetailAttatchModel> attatchList = new ArrayList<>();
		for (UrmpItDetailResult.DatasBean.AttachmentBean ab : result.Datas.attachment) {
			BMDetailAttatchModel bmDetailAttatchModel = new BMDetailAttatchModel();
			bmDetailAttatchModel.setShowName(ab.attachmentFileName);
			bmDetailAttatchModel.setFileType(
					ab.attachmentFileName.substring(ab.attachmentFileName.lastIndexOf(".") + 1));//截取文件类型后缀名
			bmDetailAttatchModel.setDownPath("http://" + serverIp + ab.attachmentFilePath);
			bmDetailAttatchModel.setId(ab.id);

			attatchList.add(bmDetailAttatchModel);
		}

		return attatchList;

	}

	/**
	 * Always false, so bindDetail passes false as the read-only flag to every conditional field.
	 */
	private boolean isReadOnly() {
		return false;
	}
}
