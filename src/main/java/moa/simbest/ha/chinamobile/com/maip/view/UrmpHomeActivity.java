/*
 * Shows the user's pending requirement-management tasks as a paged swipe list, and lets each row
 * be opened or deleted. loadData fetches one page at a time into items, which the lazily created
 * adapter6 wraps. It also records totalCount so that hasNextPage can report when the last page has
 * been loaded. onItemClick5 sends a tapped row to a detail screen chosen by its
 * processDefinitionKey, using static predicates that each match a fixed set of literal keys.
 * bindViews deletes the row on the server and, on success, removes it from the adapter and lowers
 * the count shown in the title. Every request goes to the "urmpsj" or "urmp" service path,
 * depending on AppState.isOnline.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.PlanHomeAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpHome;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpHome.DatasEntity;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 需求管理待办
 */

public class UrmpHomeActivity extends ToDoSwipeListActivity {
	/**
	 * Rows gathered across loaded pages; this list is handed to adapter6 when it is created, and
	 * the click and delete handlers index into it by adapter position.
	 */
	private List<DatasEntity> items = new ArrayList<>();
	private PlanHomeAdapter adapter6;
	/**
	 * Total rows reported by the last response that carried Datas; it stays zero until one
	 * arrives, so hasNextPage answers false before the first page.
	 */
	int totalCount;


	/**
	 * More pages exist while fewer rows are held than the server's total: with totalCount 45 and
	 * pages of 20, 20 and 40 loaded rows answer true and 45 answers false.
	 */
	@Override
	boolean hasNextPage() {
		return items.size() < totalCount;
	}

	/**
	 * Rows whose mobileshow is not 1 only get a message. The key is then tested against each
	 * predicate in turn. The predicates match disjoint literal sets, so at most one branch runs,
	 * and a null or unknown key reaches the unsupported-type message. Every intent carries taskId,
	 * taskKey, businessKey, processDefinitionKey and processInstanceId. Every branch except the
	 * GuanXin one also passes the row id, and the branches from the IT request onward add an
	 * appTitle.
	 */
	@Override
	void onItemClick5(View view, final int position) {
		// Ignores a click that arrives while nothing is loaded, such as before the first page.
		if (items == null || items.size() == 0) {
			return;
		}

		String processDefinitionKey = items.get(position).getProcessDefinitionKey();
		// 仅处理支持手机端审批的待办
        if (items.get(position).getMobileshow() != 1) {
            showMessage("该业务手机端审批功能正在开发中，请您在电脑端处理");
            return;
        }

		// 关心类型的待办
        if (isGuanXin(processDefinitionKey)) {
            Intent intent = new Intent(activity, GuanxinDetailActivity2.class);
            intent.putExtra("taskId", items.get(position).getTaskId());
            intent.putExtra("taskKey", items.get(position).getTaskKey());
            // Concatenating with an empty string puts a String extra whatever type the getter
            // returns, so the detail screen can read it with getStringExtra.
            intent.putExtra("businessKey", items.get(position).getBusinessKey() + "");
            intent.putExtra("processDefinitionKey", items.get(position).getProcessDefinitionKey());
            intent.putExtra("processInstanceId", items.get(position).getProcessInstanceId());
            startActivity(intent);
        } else if (isJingFen(processDefinitionKey)) {
            Intent intent = new Intent(activity, ThroughDetailActivity.class);
            intent.putExtra("taskId", items.get(position).getTaskId());
            intent.putExtra("id", items.get(position).getId() + "");
            intent.putExtra("taskKey", items.get(position).getTaskKey());

            intent.putExtra("businessKey", items.get(position).getBusinessKey() + "");
            intent.putExtra("processDefinitionKey", items.get(position).getProcessDefinitionKey());
            intent.putExtra("processInstanceId", items.get(position).getProcessInstanceId());
            startActivity(intent);
        } else if (isYeZhi(processDefinitionKey)) {
            Intent intent = new Intent(activity, TradeDetailActivity.class);
            intent.putExtra("taskId", items.get(position).getTaskId());
            intent.putExtra("taskKey", items.get(position).getTaskKey());
            intent.putExtra("id", items.get(position).getId() + "");
            intent.putExtra("processInstanceId", items.get(position).getProcessInstanceId());
            intent.putExtra("businessKey", items.get(position).getBusinessKey() + "");
            intent.putExtra("processDefinitionKey", items.get(position).getProcessDefinitionKey());
            startActivity(intent);
        } else if (isItRequest(processDefinitionKey)) {

            // UrmpItDetailActivity reads id, taskId, taskKey, businessKey and processInstanceId
            // from these extras.
            Intent intent = new Intent(activity, UrmpItDetailActivity.class);
            intent.putExtra("taskId", items.get(position).getTaskId());
            intent.putExtra("taskKey", items.get(position).getTaskKey());
            intent.putExtra("id", items.get(position).getId() + "");
            intent.putExtra("appTitle", "IT资源需求流程");
            intent.putExtra("processInstanceId", items.get(position).getProcessInstanceId());
			intent.putExtra("businessKey", items.get(position).getBusinessKey() + "");
			intent.putExtra("processDefinitionKey", items.get(position).getProcessDefinitionKey());

			startActivity(intent);

		} else if (isWorkloadReview(processDefinitionKey)) {

			Intent intent = new Intent(activity, UrmpCADetailActivity.class);
			intent.putExtra("taskId", items.get(position).getTaskId());
			intent.putExtra("taskKey", items.get(position).getTaskKey());
			intent.putExtra("id", items.get(position).getId() + "");
			intent.putExtra("appTitle", "工作量复核");
			intent.putExtra("processInstanceId", items.get(position).getProcessInstanceId());
			intent.putExtra("businessKey", items.get(position).getBusinessKey() + "");
			intent.putExtra("processDefinitionKey", items.get(position).getProcessDefinitionKey());

			startActivity(intent);

		} else if (isDpe(processDefinitionKey)) {

			Intent intent = new Intent(activity, UrmpDPEDetailActivity.class);
			intent.putExtra("taskId", items.get(position).getTaskId());
			intent.putExtra("taskKey", items.get(position).getTaskKey());
			intent.putExtra("id", items.get(position).getId() + "");
			intent.putExtra("appTitle", "需求应用效果后评估");
			intent.putExtra("processInstanceId", items.get(position).getProcessInstanceId());
			intent.putExtra("businessKey", items.get(position).getBusinessKey() + "");
			intent.putExtra("processDefinitionKey", items.get(position).getProcessDefinitionKey());

			startActivity(intent);

		} else if(isYw(processDefinitionKey)) {

			Intent intent = new Intent(activity, UrmpYWDetailActivity.class);
			intent.putExtra("taskId", items.get(position).getTaskId());
			intent.putExtra("taskKey", items.get(position).getTaskKey());
			intent.putExtra("id", items.get(position).getId() + "");
			intent.putExtra("appTitle", "上线申请");
			intent.putExtra("processInstanceId", items.get(position).getProcessInstanceId());
			intent.putExtra("businessKey", items.get(position).getBusinessKey() + "");
			intent.putExtra("processDefinitionKey", items.get(position).getProcessDefinitionKey());
			startActivity(intent);
		}else if(isReleaseManager(processDefinitionKey)){
			Intent intent = new Intent(activity, UrmpFBDetailActivity.class);
			intent.putExtra("taskId", items.get(position).getTaskId());
			intent.putExtra("taskKey", items.get(position).getTaskKey());
			intent.putExtra("id", items.get(position).getId() + "");
			intent.putExtra("appTitle", "发版申请");
			intent.putExtra("processInstanceId", items.get(position).getProcessInstanceId());
			intent.putExtra("businessKey", items.get(position).getBusinessKey() + "");
			intent.putExtra("processDefinitionKey", items.get(position).getProcessDefinitionKey());
			startActivity(intent);
		}else if(isJfwh(processDefinitionKey)){
			Intent intent = new Intent(activity, UrmpJFWHetailActivity.class);
			intent.putExtra("taskId", items.get(position).getTaskId());
			intent.putExtra("taskKey", items.get(position).getTaskKey());
			intent.putExtra("id", items.get(position).getId() + "");
			intent.putExtra("appTitle", "经分维护流程");
			intent.putExtra("processInstanceId", items.get(position).getProcessInstanceId());
			intent.putExtra("businessKey", items.get(position).getBusinessKey() + "");
			intent.putExtra("processDefinitionKey", items.get(position).getProcessDefinitionKey());
			startActivity(intent);
		}
		else if(isJtParent(processDefinitionKey)){
			Intent intent = new Intent(activity, UrmpJTparentDetailActivity.class);
			intent.putExtra("taskId", items.get(position).getTaskId());
			intent.putExtra("taskKey", items.get(position).getTaskKey());
			intent.putExtra("id", items.get(position).getId() + "");
			intent.putExtra("appTitle", "集团总部需求");
			intent.putExtra("processInstanceId", items.get(position).getProcessInstanceId());
			intent.putExtra("businessKey", items.get(position).getBusinessKey() + "");
			intent.putExtra("processDefinitionKey", items.get(position).getProcessDefinitionKey());
			startActivity(intent);
		}
		else {
			showMessage("暂不支持的业务类型");
		}


	}

	/**
	 * Each predicate calls equals on the literal, so a null key yields false instead of throwing,
	 * and the click falls through to the unsupported-type message.
	 */
	public static boolean isItRequest(String processDefinitionKey) {
		return "URMFromXT".equals(processDefinitionKey) ? true : false;
	}

	public static boolean isYeZhi(String processDefinitionKey) {
		return "YS".equals(processDefinitionKey)
				|| "YD".equals(processDefinitionKey)
				|| "YN".equals(processDefinitionKey)
				|| "YX".equals(processDefinitionKey)
				|| "YZNB_SJJL".equals(processDefinitionKey)
				|| "YZNB_KFZG".equals(processDefinitionKey) ? true : false;
	}

	public static boolean isJingFen(String processDefinitionKey) {
		return "SF".equals(processDefinitionKey)
				|| "DF".equals(processDefinitionKey)
				|| "NB".equals(processDefinitionKey)
				|| "XJ".equals(processDefinitionKey)
				|| "JF_KFZG".equals(processDefinitionKey)
				|| "JF_SJJL".equals(processDefinitionKey) ? true : false;
	}

	public static boolean isGuanXin(String processDefinitionKey) {
		return "URMFromGX5".equals(processDefinitionKey)
				|| "URMFromGX6".equals(processDefinitionKey)
				|| "URMFromGX7".equals(processDefinitionKey)
				|| "URMFromGX8".equals(processDefinitionKey)
				|| "GX_KFZG".equals(processDefinitionKey)
				|| "GX_SJJL".equals(processDefinitionKey) ? true : false;
	}

	public static boolean isWorkloadReview(String processDefinitionKey) {
		return "workloadreview".equals(processDefinitionKey);
	}

	public static boolean isDpe(String processDefinitionKey) {

		return "DPE".equals(processDefinitionKey);
	}

	public static boolean isYw(String processDefinitionKey) {
		return "GO".equals(processDefinitionKey);
	}
	public static boolean isReleaseManager(String processDefinitionKey) {
		return "RELEASE_MANAGER".equals(processDefinitionKey);
	}
	public static boolean isJfwh(String processDefinitionKey) {
		return "JFWH".equals(processDefinitionKey);
	}

	public static boolean isJtParent(String processDefinitionKey) {
		return "JTparent".equals(processDefinitionKey);
	}

	/**
	 * Requests page this.page with getPageSize() rows for the encrypted user id. A null response
	 * only shows a message, and a response without Datas shows the empty view. Otherwise the title
	 * takes the server's total: a total of zero shows the error view, and any other total appends
	 * the rows and refreshes the adapter.
	 */
	@Override
	void loadData() {
		showDefaultLoading();

		setTitle(AppState.isOnline ? "数据需求管理待办" : "需求管理待办");

		Map<String, Object> params = new HashMap<>();
		params.put("pageindex", this.page);
        params.put("pagesize", getPageSize());
        params.put("UserCode", AppState.getEncryptedUserId());
        // 进行网络请求
		subscription = ApiClient
				.getTokenApi()
				.getURMP_public_queryMyTask(AppState.isOnline ? "urmpsj" : "urmp", params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1() {
					// Runs on the main thread because of observeOn, so it can update views and
					// items directly; call casts the raw Object to UrmpHome before handing it
					// here.
					public void handtResult(UrmpHome UrmpHome) {
						hideLoading();
						if (UrmpHome == null) {
							activity.showMessage("服务器返回数据为空");
							return;
						}
						// A response without a row list shows the empty view.
						if (UrmpHome.getDatas() == null) {
							showEmptyView();
						} else {
							// The number written into the title here is the one the delete handler
							// later parses and decrements.
							totalCount = UrmpHome.getTotalRows();
							setTitle("需求管理待办(" + totalCount + ")");
							if (totalCount == 0) {
								showErrorView();
							} else {
								showListView();

								// Rows are appended, not replaced, so earlier pages stay in the
								// list.
								items.addAll(UrmpHome.getDatas());
									adapter6.notifyDataSetChanged();
								finishBack();
							}
						}

					}

					@Override
					public void call(Object o) {
						handtResult((UrmpHome) o);
					}
				}, new Action1() {
					// With nothing loaded, a failure shows the empty view. Once rows exist they
					// stay visible and only a network-error footer is added, so a failed next-page
					// request keeps the earlier pages.
					public void handleError(Throwable error) {
						hideLoading();
						if (items == null || items.size() == 0) {
							showEmptyView();
						} else {
							showNetworkErrorFooter();
						}
						APIException.handleException(activity, error);
					}

					@Override
					public void call(Object o) {
						handleError((Throwable) o);
					}
				});
	}

	/**
	 * Sends a delete for the row at position and, on success, removes it locally. GuanXin rows are
	 * identified by taskId, while JingFen and YeZhi rows send the row id as business_status_Id.
	 * For any other type, observable stays null, so the loading indicator is hidden and nothing is
	 * sent.
	 */
	@Override
	void bindViews(final int position) {

		if (items == null || items.size() == 0) {
			return;
		}
		// position must be a valid index into items; a null element stops here before the loading
		// indicator is shown.
		DatasEntity it = items.get(position);
		if (it == null) {
			return;
		}

		String processDefinitionKey = it.getProcessDefinitionKey();

		showDefaultLoading();
		Observable<JsonNull> observable = null;
        Map<String, Object> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        // Only GuanXin, JingFen and YeZhi rows have a delete call; any other type is not deleted.
        if (isGuanXin(processDefinitionKey)) {//关心

            params.put("taskId", it.getTaskId());
            observable = ApiClient.getTokenApi().deleteGuanXinTodoItem(AppState.isOnline ? "urmpsj" : "urmp", params);
        } else if (isJingFen(processDefinitionKey)) {//经分

            params.put("business_status_Id", it.getId());
            observable = ApiClient.getTokenApi().deleteJingFenTodoItem(AppState.isOnline ? "urmpsj" : "urmp", params);
        } else if (isYeZhi(processDefinitionKey)) {//业支
            params.put("business_status_Id", it.getId());
            observable = ApiClient.getTokenApi().deleteYeZhiTodoItem(AppState.isOnline ? "urmpsj" : "urmp", params);
        }

        if (observable == null) {
            hideLoading();
            return;
        }
        subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {

                    public void onDeleted(JsonNull result) {
                        hideLoading();
                        showPromptMessage("删除成功", Prompt.SUCCESS);

                        // The count is read back from the title, not from totalCount. For
                        // "需求管理待办(12)", the text between the brackets is "12", which parses to 12,
                        // and the title becomes "需求管理待办(11)". A title without "(" is left as it
                        // is, and a count of 0 is not lowered.
                        String title = getTitle().toString();
                        if (title.contains("(")) {
                            String count = title.substring(title.indexOf("(") + 1, title.indexOf(")"));
                            int numCount = Integer.parseInt(count);
                            if (numCount > 0) {
                                setTitle("需求管理待办(" + (numCount - 1) + ")");
                            }
                        }

                        // The adapter is notified first, and then the element at the same position
                        // is taken out of adapter6.getItems(). position is the value captured when
                        // bindViews was called, so it must still point to this row when the
                        // response arrives.
                        adapter6.notifyItemRemoved(position);
                        adapter6.getItems().remove(position);

                        // An emptied list shows the same error view that loadData uses for a total
                        // of zero.
                        if (adapter6.getItems().size()==0) {
							showErrorView();
						}
                    }

                    @Override
                    public void call(Object o) {
                        onDeleted((JsonNull) o);
                    }
                }, new Action1() {
                    // A failed delete leaves the list and the title unchanged and only reports the
                    // error.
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
	 * Built once and then reused, so every call returns the adapter created around items, which is
	 * the one that loadData and bindViews notify.
	 */
	@Override
	PlanHomeAdapter createSwipeAdapter() {
		if (adapter6 == null) {
			adapter6 = new PlanHomeAdapter(items);
		}
		return adapter6;
	}

	@Override
	int getPageSize() {
		return 20;
	}

	@Override
	boolean isPagingEnabled() {
		return true;
	}
}
