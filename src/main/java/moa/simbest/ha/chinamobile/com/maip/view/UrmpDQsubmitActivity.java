/*
 * Lets the user submit an approval decision on a channel demand task. initViews reads the task
 * extras and builds a pager with a demand tab and, when the workload controller allows it, a
 * second workload tab. The floating button runs validateAndSubmit, which checks the decision,
 * required fields, handler, opinion, specification attachment and expert workload, then calls
 * submitApproval. submitApproval copies the edited inputs into the demand fragment's DatasEntity,
 * flattens it into a parameter map and posts it. onActivityResult routes picker results into the
 * upload helper, the workload fragment, the decisionTree field or the demand fragment, and the
 * decisionFileId and showUpload fields decide which decision file id is sent.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.DetailPagerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTradePreNextBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpDQDemandSubmit;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpDQWorkload;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentUrmpNewWorkload;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.interf.WorkLoadType;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpBudgetOrBusiness;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpContract;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.WorkUploadUtils;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.trade.TradeAttachment;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.ErrorResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.BeanMapUtils;

/**
 * 渠道需求管理-审批递交
 */

public class UrmpDQsubmitActivity extends BaseActivity<ActivityTradePreNextBinding> {

	/**
	 * Created along with the activity; validation and submit read its selected decision, inputs,
	 * attachments and entity directly.
	 */
	private FragmentUrmpDQDemandSubmit demandFragment = new FragmentUrmpDQDemandSubmit();
	/**
	 * Set only when the workload controller is shown and the estimate type is not "2" or "3";
	 * hasWorkload is true exactly on that branch.
	 */
	private FragmentUrmpDQWorkload workloadFragment;
	/**
	 * Set for estimate types "2" and "3"; validation and submit never consult it.
	 */
	private FragmentUrmpNewWorkload newWorkloadFragment;
	private DetailPagerAdapter tabAdapter;
	/**
	 * Replaced in initArguments so there is one title per entry in fragments.
	 */
	private String[] tabTitles = {"需求审批","工作量"};
	private List<Fragment> fragments;
	/**
	 * Chosen handler or handlers; null means none chosen, which blocks submission unless the
	 * demand fragment reports isEnd. A picker that returns without a selection sets it back to
	 * null.
	 */
	private UrmpMatchDecisionTree decisionTree;
	private WorkUploadUtils uploadUtils;// 提交集体决策文件上传
	private String taskId; // 工作流任务ID
	private String filterStr; // 标签
	/**
	 * Built as processInstanceId-businessKey-taskId, e.g. "p1-b2-t3", and used to close the
	 * matching to-do after a successful submit.
	 */
	private String instanceKey; // 唯一标识字段
	private String taskKey;
	/**
	 * Gates every workloadFragment.isValid call, so it must only be true when workloadFragment is
	 * set.
	 */
	private boolean hasWorkload; // 是否有工作量
	/**
	 * Set by updateWorkloadUpload; when true, submit sends the upload helper's file id as
	 * decisionFile instead of decisionFileId.
	 */
	private boolean showUpload;
	/**
	 * Cleared when the workload check fails; validateAndSubmit resets it to true at the start of
	 * each attempt.
	 */
	private boolean autoSubmit = true;

	private boolean hasDemandDoc; // 是否已上传需求文档
	/**
	 * Read from the "usertask_rtsp" extra; a value of 0 blocks expert workloads above 20 and up to
	 * 90.
	 */
	private int approvalLevel; // 主管审批标记
	/**
	 * Reset to 0 at the start of submitApproval and set from a workload result with id 2; 0 means
	 * no decision file is recorded.
	 */
	int decisionFileId;

	/**
	 * Lets other code set the chosen handler directly, bypassing the picker results handled in
	 * onActivityResult.
	 */
	public void setDecisionTree(UrmpMatchDecisionTree decisionTree) {
		this.decisionTree = decisionTree;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_trade_pre_next;
	}

	@Override
	public boolean hasAppBar() {
		return true;
	}

	@Override
	protected void initViews() {
		// Arguments must be read and the pager built before the button listener, since a click
		// reads the fragments set up here.
		initArguments();
		bindListeners();
	}

	/**
	 * 页面参数初始化
	 */
	private void initArguments() {
		Intent intent = getIntent();
		// The extras must contain processInstanceId, processDefinitionKey, estimateType,
		// businessKey and decisionFile, because each one is read with toString and no null check.
		Bundle bundle = intent.getExtras();
		taskId = bundle.getString("taskId");
		filterStr = bundle.getString("filterStr");
		taskKey = bundle.getString("taskKey");
		approvalLevel = bundle.getInt("usertask_rtsp");
		String processInstanceId = bundle.get("processInstanceId").toString();
		hasDemandDoc = bundle.getBoolean("hasXuqiuDoc");
		UrmpDQDetail.Datas1Entity datas1Entity = (UrmpDQDetail.Datas1Entity) bundle.getSerializable("Datas1");

		// The demand fragment receives the whole extras bundle as its arguments.
		demandFragment.setArguments(bundle);
		String processDefinitionKey = bundle.get("processDefinitionKey").toString();
		String estimateType = bundle.get("estimateType").toString();
		String businessKey = bundle.get("businessKey").toString();
		instanceKey = processInstanceId + "-" + businessKey + "-" + taskId;
		String decisionFile = bundle.get("decisionFile").toString();

		// decisionFileSrc is optional; when the extra is absent, null is passed on to the workload
		// fragment.
		String decisionFileSrc = bundle.get("decisionFileSrc") == null ? null : bundle.get("decisionFileSrc").toString();

		fragments = new ArrayList<>();
		fragments.add(demandFragment);
		UrmpDQDetail.Controller1Entity controller1Entity = datas1Entity.estimateWorkload;

		// The list is rebuilt here, so it holds only the demand fragment before the optional
		// workload tab is appended.
		fragments = new ArrayList<>();
		fragments.add(demandFragment);
		// A workload tab appears only when the estimateWorkload controller exists and is
		// displayed. Otherwise the pager has one tab and the tab strip is hidden.
		if (controller1Entity != null && controller1Entity.display){ // 展示
			// 新工作量评估单
			if ("2".equals(estimateType) || "3".equals(estimateType)) {
				// With the newer estimate types hasWorkload stays false, so the validation and
				// submit workload checks are skipped.
				newWorkloadFragment = FragmentUrmpNewWorkload.getInstance(processDefinitionKey, businessKey, processInstanceId, taskId, estimateType);
				tabTitles = new String[]{ "需求审批", "工作量" };
				fragments.add(newWorkloadFragment);
				tabAdapter = new DetailPagerAdapter(
						activity.getSupportFragmentManager(), activity, fragments, tabTitles);
				binding.viewPager.setAdapter(tabAdapter);
				binding.tabLayout.setupWithViewPager(binding.viewPager);
				// Mode 1 is TabLayout's fixed mode, so the two tabs share the strip's width.
				binding.tabLayout.setTabMode(1);

			} else {
				hasWorkload = true;
				// Mode choice: a missing workloadUnit, or one that is displayed but not editable,
				// gives ONLY_SEE. A displayed and editable one gives EDIT, and an explicitly
				// hidden one gives EDIT_HALF. In every case decisionFile must parse as an int.
				UrmpDQDetail.Controller1Entity controller2Entity = datas1Entity.workloadUnit;
				if (controller2Entity == null || controller2Entity.display) { // 展示 (a missing workloadUnit is shown read-only)
					if (controller2Entity != null && controller2Entity.editable) { // 编辑
						workloadFragment = FragmentUrmpDQWorkload.getInstance(WorkLoadType.EDIT,
								decisionFile == null ? 0 : Integer.parseInt(decisionFile), decisionFileSrc,
								processDefinitionKey, businessKey, "");
					} else { // 不可编辑
						workloadFragment = FragmentUrmpDQWorkload.getInstance(WorkLoadType.ONLY_SEE,
								decisionFile == null ? 0 : Integer.parseInt(decisionFile), decisionFileSrc,
								processDefinitionKey, businessKey, "");
					}
				} else { // 不可展示
					workloadFragment = FragmentUrmpDQWorkload.getInstance(WorkLoadType.EDIT_HALF,
							decisionFile == null ? 0 : Integer.parseInt(decisionFile), decisionFileSrc,
							processDefinitionKey, businessKey, "");
				}
				tabTitles = new String[]{ "需求审批", "工作量" };
				fragments.add(workloadFragment);
				binding.tabLayout.setVisibility(View.VISIBLE);
				tabAdapter = new DetailPagerAdapter(
						activity.getSupportFragmentManager(), activity, fragments, tabTitles);
				binding.viewPager.setAdapter(tabAdapter);
				binding.tabLayout.setupWithViewPager(binding.viewPager);
				binding.tabLayout.setTabMode(1);
				binding.tabLayout.setFocusable(false);
			}

		} else {
			tabTitles = new String[]{ "需求审批" };
			hasWorkload = false;
			binding.tabLayout.setVisibility(View.GONE);
			tabAdapter = new DetailPagerAdapter(
					activity.getSupportFragmentManager(), activity, fragments, tabTitles);
			binding.viewPager.setAdapter(tabAdapter);
		}

		// 顶部标题
		if (intent != null && ! TextUtils.isEmpty(intent.getStringExtra("appTitle"))) {
			setTitle(intent.getStringExtra("appTitle") + "•递交");
		} else {
			setTitle("渠道需求管理•递交");
		}
		// The floating button is restyled as the save action and becomes the only submit trigger.
		fab.show();
		fab.setImageResource(R.drawable.vector_drawable_save);
		resetActionBar();
	}

	private void bindListeners() {
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				validateAndSubmit();
			}
		});
	}

	public boolean finishBack() {
		// True only for these six usertask8 keys. Combined with the online decision and no stored
		// demand document, it requires a specification attachment.
		return "yn.usertask8".equals(taskKey) || "ys.usertask8".equals(taskKey) ||
				"yd.usertask8".equals(taskKey) || "yx.usertask8".equals(taskKey)
				|| "ynnb_kfzg.usertask8".equals(taskKey) || "yznb_sjjl.usertask8".equals(taskKey) ;
	}

	/**
	 * 页面提交参数验证
	 */
	private void validateAndSubmit() {
		// Reset on every attempt, so a previous blocked attempt does not suppress this one.
		autoSubmit = true;

		//检测是否通过/否决
		if (demandFragment.selectedPosition == -1) {
			showMessage("请选择决策项");
			return;
		}
		String name = demandFragment.entities.get(demandFragment.selectedPosition).getName();
		// For usertask8 tasks with the online or read decision, every TextView in mapRequireable
		// must be non-empty. The map value is the label shown in the message.
		if (taskKey.endsWith(".usertask8") && ("project-manager-online".equals(name) ||"project-manager-read".equals(name)) ) {
			for (TextView key : demandFragment.mapRequireable.keySet()) {
				String text = key.getText().toString();

				if (TextUtils.isEmpty(text)) {
					showMessage("\"" + demandFragment.mapRequireable.get(key) + "\"必填");
					return;
				}
			}
		}

		//如果是决策否决或者暂不实施，不需要选择办理人
		if (!demandFragment.isEnd) {
			//检测是否选中结果对应的办理人
			if (decisionTree == null) {
				showMessage("请选择办理人");
				return;
			}
		}


		// The opinion text must be non-empty.
		if (!(demandFragment.et_suggest.getText().toString() != null && !"".equals(demandFragment.et_suggest.getText().toString()))) {
			showMessage("请填写“意见”");
			return;
		}

		// 是否是发起人进行正常提交
		if (demandFragment.isProjectManagerOnline() && finishBack() && !hasDemandDoc) {
			boolean hasRequireDoc = false;
			// Passes if any attachment name contains the specification-document label. The loop
			// keeps scanning after a match but does not change the result.
			for (int i = 0; i < demandFragment.listAttachment.size(); i++) {
				if (demandFragment.listAttachment.get(i).attachmentFileName.contains("需求规格说明书")) {
					hasRequireDoc = true;
				}
			}
			if (!hasRequireDoc) {
				showPromptMessage("请上传至少一个包含\"需求规格说明书\"的附件！", Prompt.ERROR);
				return;
			}
		}

		// First pass copies each editable field's text into DatasEntity by the field's type, before
		// the workload checks run.
		Class<? extends UrmpDQDetail.DatasEntity> tClass = demandFragment.DatasEntity.getClass();
		// Each entry maps an EditText to a DatasEntity field name. Values are converted by the
		// field's simple type name (String, int or double), other types are skipped, and an
		// unknown field name is only logged.
		for (EditText view : demandFragment.mapEditable.keySet()) {
			String fieldName = demandFragment.mapEditable.get(view);
			try {
				Field field = tClass.getDeclaredField(fieldName);
				// 在操作类的私有属性时，AccessibleObject类中的setAccessible()方法可以将Field，Method或者Constructor对象的“accessible”标记设置为true，这样在调用解析时就不会检查Java权限。
				field.setAccessible(true);
				if ("String".equals(field.getType().getSimpleName())) {
					field.set(demandFragment.DatasEntity, view.getText().toString());
				} else if ("int".equals(field.getType().getSimpleName())) {
					field.set(demandFragment.DatasEntity, Integer.parseInt(view.getText().toString()));
				} else if ("double".equals(field.getType().getSimpleName())) {
					field.set(demandFragment.DatasEntity, Double.parseDouble(view.getText().toString()));
				}
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		// checkExpertWorkload shows its own message before returning false.
		if (!checkExpertWorkload(demandFragment.getSelectedModelId())) {
			return;
		}

		ErrorResult errorResult;
		double estimateSubmitValue = 0;
		// Result id 0 means the workload is invalid and its message is shown. Id 1 takes allCount,
		// and id 2 prefers a non-empty expert input, e.g. expert "35" with allCount 40 gives 35.
		if (hasWorkload) {
			errorResult = workloadFragment.isValid();
			if (errorResult.resultId == 0) {
				showMessage(errorResult.message);
				return;
			} else if (errorResult.resultId == 1) {
				estimateSubmitValue = errorResult.allCount ;//上报总工作量
			} else if (errorResult.resultId == 2){
				estimateSubmitValue = demandFragment.et_expertWorkload != null && ! "".equals(demandFragment.et_expertWorkload.getText().toString())   ? Double.parseDouble(demandFragment.et_expertWorkload.getText().toString()) : errorResult.allCount ;//上报总工作量
			}
		}
		// For usertask8 with the online decision, a value below 1, e.g. 0.5, blocks submission.
		// Without a workload tab the value stays 0, so this check fails in that case.
		if (taskKey.endsWith(".usertask8")
				&& "project-manager-online".equals(demandFragment.entities.get(demandFragment.selectedPosition).getName())) {
			if (estimateSubmitValue < 1) {
				autoSubmit = false;
				showMessage("预计工作量不可为0");
				return;
			}
		}
		if (autoSubmit) submitApproval();
	}

	private void submitApproval() {
		// Cleared so that only a result with id 2 from this run supplies the decision file id.
		decisionFileId = 0;

		ErrorResult errorResult;
		double estimateSubmitValue = 0;
		double expertSubmitValue = 0;

		String estimateSubmitName = "";
		// The workload values are recomputed here because the validation pass keeps them only in
		// local variables.
		if (hasWorkload) {
			errorResult = workloadFragment.isValid();
			if (errorResult.resultId == 0) {
				showMessage(errorResult.message);
				return;
			} else if (errorResult.resultId == 1) {
				estimateSubmitName = errorResult.message;// 工作量评估文件
				estimateSubmitValue = errorResult.allCount ;//上报总工作量
				// The expert value is the non-empty expert input, otherwise the computed total,
				// e.g. an empty input with allCount 12 sends 12.
				expertSubmitValue =  demandFragment.et_expertWorkload != null && ! "".equals(demandFragment.et_expertWorkload.getText().toString())   ? Double.parseDouble(demandFragment.et_expertWorkload.getText().toString()) : errorResult.allCount ;//上报总工作量

			} else if (errorResult.resultId == 2){
				estimateSubmitName = errorResult.message;// 工作量评估文件
				// A result with id 2 also carries the id of the uploaded decision file.
				decisionFileId = errorResult.fileId;// 上报集体决策文件id
				estimateSubmitValue = errorResult.allCount ;//上报总工作量
				expertSubmitValue =  demandFragment.et_expertWorkload != null && ! "".equals(demandFragment.et_expertWorkload.getText().toString())   ? Double.parseDouble(demandFragment.et_expertWorkload.getText().toString()) : errorResult.allCount ;//上报总工作量
			}
		}

		// The inputs are copied again so the map built below carries the latest edits.
		Class<? extends UrmpDQDetail.DatasEntity> tClass = demandFragment.DatasEntity.getClass();
		for (EditText view : demandFragment.mapEditable.keySet()) {

			String fieldName = demandFragment.mapEditable.get(view);
			try {
				Field field = tClass.getDeclaredField(fieldName);
				field.setAccessible(true);
				// 按字段类型写入输入值
				if ("String".equals(field.getType().getSimpleName())) {
					field.set(demandFragment.DatasEntity, view.getText().toString());
				} else if ("int".equals(field.getType().getSimpleName())) {
					field.set(demandFragment.DatasEntity, Integer.parseInt(view.getText().toString()));
				} else if ("double".equals(field.getType().getSimpleName())) {
					field.set(demandFragment.DatasEntity, Double.parseDouble(view.getText().toString()));
				}
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		showLoading();

		// Data2, attachment and functionPoints are cleared so objectToMap does not flatten them.
		// Only the attachments are put back after the map is built.
		demandFragment.DatasEntity.setData2(null);
		List<UrmpDQDetail.DatasEntity.AttachmentEntity> oattachments = demandFragment.DatasEntity.getAttachment();
		demandFragment.DatasEntity.setAttachment(null);
		demandFragment.DatasEntity.setFunctionPoints(null);
		Map<String, Object> params = new HashMap<String, Object>();
		// If the conversion throws, params stays empty and only the keys added below are sent.
		try {
			params = BeanMapUtils.objectToMap(demandFragment.DatasEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		submitBiEvent("审批", "urmpdq", taskId);
		params.put("taskId", taskId);
		params.put("outcome", demandFragment.entities.get(demandFragment.selectedPosition).getName());
		params.put("message", demandFragment.et_suggest.getText().toString());
		// userId is empty when no handler was chosen, which validation allows only for end
		// decisions.
		params.put("userId", decisionTree == null ? "" : decisionTree.getIdStr());
		params.put("decisionId", demandFragment.entities.get(demandFragment.selectedPosition).getId());
		params.put("WorkloadString", estimateSubmitName);
		params.put("location", taskKey);
		// decisionFile is the upload helper's id when the upload panel is shown. Otherwise it is
		// decisionFileId, or an empty string when that is 0.
		if (showUpload) {
			params.put("decisionFile", uploadUtils.getFileId());
		} else {
			if (decisionFileId == 0) {
				params.put("decisionFile", "");
			} else {
				params.put("decisionFile", decisionFileId);
			}
		}
		params.put("estimateWorkload",estimateSubmitValue);
		params.put("expertWorkload",expertSubmitValue);

		// Attachments are flattened as indexed keys: original ones take 0..n-1 and new ones
		// continue from n, e.g. 2 originals and 1 new attachment give attachment[2][id] for the
		// new one.
		int attachmentIndex = 0;
		if (oattachments != null) { // 原有附件信息
			attachmentIndex = oattachments.size();
			for (int i = 0; i < oattachments.size(); i++) {
				UrmpDQDetail.DatasEntity.AttachmentEntity attachmentEntity = oattachments.get(i);
				params.put("attachment[" + i + "][attachmentFileName]", attachmentEntity.attachmentFileName);
				params.put("attachment[" + i + "][attachmentFilePath]", attachmentEntity.attachmentFilePath);
				params.put("attachment[" + i + "][id]", attachmentEntity.id);
			}
		}
		for (int i = 0; i < demandFragment.listAttachment.size(); i++) {
			TradeAttachment attachmentEntity = demandFragment.listAttachment.get(i);
			params.put("attachment[" + (i + attachmentIndex) + "][attachmentFileName]", attachmentEntity.attachmentFileName);
			params.put("attachment[" + (i + attachmentIndex) + "][attachmentFilePath]", attachmentEntity.attachmentFilePath);
			params.put("attachment[" + (i + attachmentIndex) + "][id]", attachmentEntity.id);
		}
		params.put("UserCode", AppState.getEncryptedUserId());
		// Restores the original attachment list on the entity after the map no longer needs it
		// cleared.
		demandFragment.DatasEntity.setAttachment(oattachments);
		// The request runs on the io scheduler and the callbacks run on the main thread; the
		// handle is kept in subscription.
		subscription = ApiClient.getTokenApi().getURMP_DQ_trade_startSubmitProcess(params)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new rx.functions.Action1() {
					@Override
					public void call(Object o) {
						onSubmitSuccess((String) o);
					}

					public void onSubmitSuccess(String data) {
						// 关闭指定待办
						closeTodo(1038, instanceKey, instanceKey, new ActionCallback() {
							@Override
							public void execute() {
								dismissDialog();
								// The action is the package name plus filterStr, e.g. "pkg.tag".
								sendBroadcast(new Intent(getPackageName() + "." + filterStr));
								// 发送关闭消息
								sendBroadcast(new Intent("com.simbest.maip.todo.close"));
								revealExit(fab);
							}
						});

					}
				}, new rx.functions.Action1() {
					@Override
					public void call(Object o) {
						onSubmitError((Throwable) o);
					}

					public void onSubmitError(Throwable e) {
						// On failure the loading state is hidden and the error is handed to
						// APIException for display.
						hideLoading();
						APIException.handleException(activity, e);
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 177 with OK goes only to the upload helper.
		if (requestCode == 177 && resultCode == RESULT_OK) {
			uploadUtils.onactResult(data);
			return;
		}

		// Other results are routed by the visible page. Page 1 with the old workload fragment
		// forwards the result and returns early, so the handler and contract branches below never
		// run for it.
		int cuPager = binding.viewPager.getCurrentItem();

		if (cuPager == 1 && workloadFragment != null) {
			workloadFragment.onActivityResult(requestCode, resultCode, data);

			ErrorResult errorResult = workloadFragment.isValid();
			// After a valid workload result, the expert field is filled with the total and upload
			// visibility is recomputed from it.
			if (errorResult.resultId == 1 || errorResult.resultId == 2) { // 工作量校验成功
				if (demandFragment.et_expertWorkload != null) {
					demandFragment.et_expertWorkload.setText(errorResult.allCount + "");
					updateWorkloadUpload();//通过计算工作量确定 提交可视化的集合
				}
			}

			return;
		} else if (cuPager == 0 && demandFragment != null) {
			// Page 0 OK results go to the demand fragment's file handler and then still fall
			// through to the request-code checks below.
			if (resultCode == RESULT_OK)demandFragment.handlerChooseFile(data);
		}

		// selectedMap keys are tree indexes and its values are item indexes, both as strings. Ids
		// and titles are joined with commas and the trailing comma is cut, e.g. {"0":["1","3"]}
		// gives the ids and titles of items 1 and 3 of tree 0.
		if (requestCode == 5 && resultCode == 6) { // 分层办理人选择
			HashMap<String,List<String>> selectedMap =(HashMap) data.getSerializableExtra("selectedMap");


			StringBuilder decisionIdStr = new StringBuilder();
			StringBuilder decisionNameStr = new StringBuilder();

			for (String key1 : selectedMap.keySet()) {
				int index = Integer.valueOf(key1);
				List<UrmpMatchDecisionTree> selectedItems =demandFragment.trees.get(index).getList();
				List<String> selectedItems2 =selectedMap.get(key1);
				for (String key2 : selectedItems2) {
					int id = Integer.valueOf(key2);
					UrmpMatchDecisionTree item = selectedItems.get(id);
					decisionIdStr.append(item.getId() + ",");
					decisionNameStr.append(item.getTitle() + ",");
				}
			}
			// 修正id和title
			decisionTree = new UrmpMatchDecisionTree();
			decisionTree.setIdStr(decisionIdStr.substring(0, decisionIdStr.length() - 1));
			decisionTree.setTitle(decisionNameStr.substring(0, decisionNameStr.length() - 1));

			demandFragment.changeDecision(decisionTree);
		} else if (requestCode == 5) {
			// 取消选择置空
			decisionTree = null;
		} else if (requestCode == 14 && resultCode == 16) { // 协同办理人
			// The collaborating-handler picker returns a single ready-made tree item.
			decisionTree = (UrmpMatchDecisionTree) data.getExtras().get("selectedModel");
			demandFragment.changeDecision(decisionTree);
		} else if (requestCode == 14) {
			// 取消选择置空
			decisionTree = null;
		} else if (resultCode == 201) { //合同
			if(data.getParcelableExtra("selectedItem")instanceof UrmpContract.DatasEntity){
				UrmpContract.DatasEntity contractEntity = (UrmpContract.DatasEntity) data.getParcelableExtra("selectedItem");
				demandFragment.changeContract(contractEntity);
			}else if (data.getParcelableExtra("selectedItem") instanceof UrmpBudgetOrBusiness){
				UrmpBudgetOrBusiness budgetOrBusiness = (UrmpBudgetOrBusiness) data.getParcelableExtra("selectedItem");
				demandFragment.changeBudget(budgetOrBusiness);
			}
		}
	}

	public void updateWorkloadUpload() {
		// The upload helper is created on first use and bound to the demand fragment's container.
		if (uploadUtils == null) {
			uploadUtils = new WorkUploadUtils(activity, demandFragment.getllContainer(), subscription, AppState.sexLabel);
		}
		String expertStr = demandFragment.et_expertWorkload.getText().toString();
		double expertWorkLoad = 0;
		try {
			// An unparsable expert value leaves 0, which hides the upload panel.
			expertWorkLoad = Double.parseDouble(expertStr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// e.g. 95 with no recorded decision file shows the upload panel, while 80 hides it.
		if (expertWorkLoad > 90 && decisionFileId == 0) { // 大于90需要上传
			showUpload = true;
			uploadUtils.showUploadLayout(true);
		} else {
			showUpload = false;
			uploadUtils.showUploadLayout(false);
		}
	}
	/** 检测各种工作量 是否符合提交的规则 */
	private boolean checkExpertWorkload(String decisionId) {
		// 检测模块是否存在
		if (demandFragment == null || demandFragment.et_expertWorkload == null
				|| demandFragment.et_expertWorkload.getVisibility() == View.GONE) {
			return true;
		}
		// 仅项目经理上线决策需要校验
		if (!"project-manager-online".equals(decisionId)) {
			return true;
		}
		//初始化附件管理类
		if (uploadUtils == null) {
			uploadUtils = new WorkUploadUtils(activity, demandFragment.getllContainer(), subscription, AppState.sexLabel);
		}

		double expertWorkLoad = 0;

		String expert = demandFragment.et_expertWorkload.getText().toString();
		try {
			// A non-numeric expert value blocks submission with a format message.
			expertWorkLoad = Double.parseDouble(expert);
		} catch (Exception e) {
			activity.showMessage("专家评估工作量格式不正确");
			return false;
		}

		// Ranges: 0 blocks. Above 0 up to 20 passes. Above 20 up to 90 passes only when
		// approvalLevel is nonzero. Anything else, including negatives and values above 90, needs
		// a recorded decision file id or an uploaded file id, e.g. 120 with neither blocks.
		if (expertWorkLoad == 0) {
			activity.showMessage("专家评估工作量不能为空");
			return false;
		} else if (expertWorkLoad > 20 && expertWorkLoad <= 90) {
			if (approvalLevel == 0) {
				activity.showMessage("专家评估工作量>20人天,请递交主管审批");
				return false;
			}
		} else if (expertWorkLoad > 0 && expertWorkLoad <= 20) {
		} else if (decisionFileId == 0 && uploadUtils.getFileId() == 0) {//之前已经记录不再上传
			activity.showMessage("专家评估工作量>90人天,需上报集体审议决策文件");
			return false;
		}
		return true;
	}

}
