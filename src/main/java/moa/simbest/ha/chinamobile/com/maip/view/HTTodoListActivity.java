package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListActivity;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.ht.HTTodoBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 合同审批代办消息
 */
public class HTTodoListActivity extends NewBaseToDoListActivity {
	/**
	 * Turns the loosely typed reply into HTTodoBean by a round trip through JSON.
	 */
	Gson gson = new Gson();

	@Override
	protected int setTotalSize(Object data) {
		return countTotal((HTTodoBean) data);
	}

	@Override
	protected List convertToItems(Object data) {
		return toItemLists((HTTodoBean) data);
	}

	@Override
	public String getItemDate(Object data) {
		return formatDate((List<EFBodyBean.TodoListBean>) data);
	}

	@Override
	public String getItemSubTitle(Object data) {
		return formatSubTitle((List<EFBodyBean.TodoListBean>) data);
	}

	@Override
	public String getItemTitle(Object data) {
		return formatTitle((List<EFBodyBean.TodoListBean>) data);
	}


	@Override
	protected Intent itemClick2(View view, int position) {
		// The item at this position is a list of key/value entries, and its actid value is passed
		// to the detail screen.
		List<EFBodyBean.TodoListBean> data = (List) finishBack().get(position);
		Intent intent = new Intent(activity, HTDetailActivity.class);
		intent.putExtra("actid", EFBodyBean.getStringValue("actid", data));
		return intent;
	}

	/**
	 * Uses the server's total text, parsed as an int, when present; otherwise it counts the items
	 * in this reply. A total that is not a number throws NumberFormatException.
	 */
	protected int countTotal(HTTodoBean bean) {
		if (bean.total != null && bean.total.text != null) {
			return Integer.parseInt(bean.total.text);
		}
		return toItemLists(bean).size();
	}
	@Override
	protected int getPageIndexStart() {
		// Paging starts at 1; the empty-state text is also set here, before the first page loads.
		setEmptyText("暂无数据\nPs:部分环节手机无权处理不予展示");
		return 1;
	}

	protected List<List<EFBodyBean.TodoListBean>> toItemLists(HTTodoBean bean) {
		return HTTodoBean.Object2ItemList(bean.lists);
	}

	@Override
	protected void getListData() {
		Map<String, Object> params = new HashMap<>();
		params.put("name", "getCMSList");
		params.put("username", AppState.getEncryptedUserId());
		params.put("returnType", "all");
		params.put("pageSize", 20);
		params.put("currentPage", pageIndex);
		params.put("maip_secretField", "username");
		subscription = ApiClient.getTokenApi().getHTList(params)
					.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
				@Override
				public void call(Object obj) {

					if (obj instanceof List) {//没有待办的时候，返回的是[]
						hideLoading();
						showNoDataPic();
						return;
					}
					final HTTodoBean bean = gson.fromJson( gson.toJson(obj), HTTodoBean.class);
					onSuccess3(bean);
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					onFailed(throwable);
				}
			});
	}// end of getListData

	@Override
	protected String getAppTitle() {
		return "合同";
	}
	public String formatTitle(List<EFBodyBean.TodoListBean> list) {
		return EFBodyBean.getStringValue("contractName", list);
	}

	public String formatSubTitle(List<EFBodyBean.TodoListBean> list) {
		// The subtitle is the procedure and the sender joined by "-".
		return EFBodyBean.getStringValue("procedure", list) + "-" + EFBodyBean.getStringValue("sendBy", list);
	}

	public String formatDate(List<EFBodyBean.TodoListBean> list) {
		return DateUtils2.normalizeDateTime(EFBodyBean.getStringValue("sendDate", list));
	}

	@Override
	protected String getFilterString() {
		return "contract";
	}
}
