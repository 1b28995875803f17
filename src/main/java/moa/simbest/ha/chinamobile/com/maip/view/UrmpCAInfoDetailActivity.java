/*
 * Shows one requirement record as read-only fields and adds two inputs: an evaluated workload and
 * a review opinion, which are returned to the caller. readIntent takes the record code.
 * requestData posts the code with the encrypted user id to an endpoint name chosen by
 * AppState.isOnline, and the reply reaches showDetail through onDataLoaded. showDetail fills the
 * fields, keeps the online workload as the upper limit, and creates the two input views.
 * isUploadPending checks those inputs and hands them back with setResult before finishing, instead
 * of uploading.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpCAInfoDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UrmpCAInfoDetailActivity extends
		NewBaseDetailActivity<UrmpCAInfoDetailResult> {

	/**
	 * Set from actualWorkload in showDetail; until then it is 0.0. The evaluated workload may
	 * equal this value but not exceed it.
	 */
	double maxWorkload;
	/**
	 * Both stay null until showDetail creates them, so isUploadPending relies on the record having
	 * loaded.
	 */
	private TextView evalWorkloadView,optionView; // 后评估工作量
	private EditUtil formUtil;
	private String demandCode;

	@Override
	protected Intent finishBack() {
		return new Intent(activity, UrmpItSubmitActivity.class);
	}

	@Override
	public boolean isUploadPending() {
		// Returns true on every path: after a failed check, with a message, and after returning
		// the inputs and finishing. For example, with actualWorkload 5.0, an entry of 6 fails the
		// limit check while 5 passes.
		if (CommonUtils.isTextEmpty(evalWorkloadView)) {
			activity.showMessage("请填写后评估工作量");
			return true;
		}
		if (Double.parseDouble(evalWorkloadView.getText().toString()) > maxWorkload) {
			activity.showMessage("后评估工作量不能大于上线工作量");
			return true;
		}
		if (CommonUtils.isTextEmpty(optionView)) {
			activity.showMessage("请填写复核意见");
			return true;
		}
		// The entered text, not the parsed number, is returned under "number" and "option" with
		// result code 1002.
		Intent intent=new Intent();
		intent.putExtra("number",evalWorkloadView.getText().toString());
		intent.putExtra("option",optionView.getText().toString());
		activity.setResult(1002,intent);
		activity.finish();
		return true;
	}

	@Override
	public boolean isFabEnabled() {
		return false;
	}

	@Override
	protected void readIntent(Intent intent) {
		// The "code" extra is the requirement number that requestData sends as the "code" field.
		this.demandCode = intent.getStringExtra("code");
	}

	@Override
	protected void requestData() {
		HashMap<String, Object> body = new HashMap<>();
		body.put("UserCode", AppState.getEncryptedUserId());
		body.put("code", demandCode);

		subscription = ApiClient.getTokenApi()
				.getUrmpCAInfoDetail(
						AppState.isOnline ? "urmpsj"
								: "urmp", body).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<UrmpCAInfoDetailResult>() {
					@Override
					public void call(UrmpCAInfoDetailResult response) {
						handleResult(response);
					}
					public void handleResult(UrmpCAInfoDetailResult result) {
						// Loading is hidden on both the success path and the error path before the
						// result or the error is handled.
						hideLoading();
						onDataLoaded(result);
					}
				}, new Action1<Throwable>() {

					@Override
					public void call(Throwable throwable) {
						hideLoading();
						APIException.handleException(activity, throwable);
					}
				});
	}

	@Override
	protected List<BMSuggestModel> getSuggestions(
			UrmpCAInfoDetailResult oaResult) {
		// Neither suggestions nor attachments are provided for this record; null is returned for
		// both.
		return null;
	}

	@Override
	protected List<BMDetailAttatchModel> getAttachments(
			UrmpCAInfoDetailResult oaResult) {
		return null;
	}

	@Override
	protected void showDetail(final UrmpCAInfoDetailResult caInfo) {
		showFab();
		fab.setImageResource(R.drawable.vector_drawable_save);

		formUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
		formUtil.setBaseInfoContainer(getContentLayout());
		formUtil.setMinSpan(12);
		// 隐藏此区域
		binding.sixthLinearLayout.setVisibility(View.GONE);

		// 标题
		binding.selectableTextTwo.setText(caInfo.title);
		binding.selectableTextOne.setText("需求编号：" + caInfo.code);

		formUtil.addTextEditField(false, "提出时间：", "", caInfo.startTime);
		formUtil.addTextEditField(false, "提出人：", "", caInfo.demandUserName);
		formUtil.addTextEditField(false, "联系电话：", "", caInfo.demandUserPhone);
		formUtil.addTextEditField(false, "提出人部门：", "", caInfo.demandOrgName);
		formUtil.addTextEditField(false, "期望完成时间：", "", caInfo.expectComplTime);
		formUtil.addTextEditField(false, "计划支持到位时间：", "", caInfo.planSupportDate);
		formUtil.addTextEditField(false, "实际完成时间：", "", caInfo.onlineTime);
		// Numeric workloads become field text by concatenation with an empty string.
		formUtil.addTextEditField(false, "预估工作量(人天)：", "", caInfo.estimateWorkload
				+ "");
		formUtil.addTextEditField(false, "主管初评工作量(人天)：", "", caInfo.expertWorkload
				+ "");
		formUtil.addTextEditField(false, "上线工作量(人天)：", "", caInfo.actualWorkload
				+ "");
		formUtil.addTextEditField(false, "需求归属合同：", "", caInfo.contracName);
		formUtil.addTextEditField(false, "需求归属预算：", "", caInfo.belongsBudgetName);
		// Stores the online workload as the upper limit that isUploadPending checks against.
		maxWorkload=(caInfo.actualWorkload);
		evalWorkloadView = formUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, true, "后评估工作量：", "", "", -1);
		// TYPE_CLASS_NUMBER without the decimal flag asks the keyboard for whole numbers, and the
		// text is later read with Double.parseDouble.
		evalWorkloadView.setInputType(InputType.TYPE_CLASS_NUMBER);
		optionView = formUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, true, "复核意见：", "", "", -1);
	}

}
