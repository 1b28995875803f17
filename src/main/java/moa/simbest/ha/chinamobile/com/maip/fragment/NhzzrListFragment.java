/*
 * Shows one section of the nhzzr work list as a paged list, and opens the detail screen when a row
 * is tapped. newInstance puts the section number in the arguments, and handleSaveState reads it
 * into pos. pos selects the endpoint in urls, the row text and the detail extras; section 2 holds
 * drafts. getListData fetches a page on an IO thread and hands it to onSuccess on the main thread,
 * then hides the loading indicator. setTotalSize keeps the server's page count in totalPage, which
 * hasData compares with the page index.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nhzzr.NhzzrListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NhzzrDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NhzzrListFragment  extends TDPagingFragment<NhzzrListResult, NhzzrListResult.ContentBean> {

	/**
	 * Section index into the three-entry urls, so it must be 0, 1 or 2; only 2 is handled as
	 * drafts.
	 */
	private int pos;
	
	/**
	 * Latest page count from the server; it is 0 before the first reply.
	 */
	private int totalPage;

	public static NhzzrListFragment newInstance(int sec) {
        Bundle args = new Bundle();
        args.putInt("position", sec);
        NhzzrListFragment fragment = new NhzzrListFragment();
        fragment.setArguments(args);
        return fragment;
    }

	@Override
	protected void handleSaveState(Bundle savedInstanceState) {
		super.handleSaveState(savedInstanceState);
		// Defaults to section 0 when the argument is absent.
		pos = getArguments().getInt("position", 0);
	}

	@Override
	public boolean itemCanClick(View convertView, int position) {
		// The detail screen is started here and false is returned; itemClick returns null for this
		// list.
		NhzzrListResult.ContentBean listParams = getData().get(position);
		Intent detail = new Intent(mContext, NhzzrDetailActivity.class);
		if(pos == 2){
			// Draft rows open at "nhzzr.start" with PM_INS_ID as processInstId, and with an empty
			// workItemId, processDefName and businessKey.
			detail.putExtra("processInstId", listParams.PM_INS_ID);
			detail.putExtra("processDefName", "");
			detail.putExtra("location", "nhzzr.start");
			detail.putExtra("pos", pos);
			detail.putExtra("workItemId", "");
			detail.putExtra("pmInsType", listParams.PM_INS_TYPE);
			detail.putExtra("businessKey", "");
			detail.putExtra("appTitle", getAppTitle());
			detail.putExtra("filterStr", getFilterString() );
		}else{
			// Workflow rows turn processInstId and workItemId into strings by joining each with an
			// empty string.
			detail.putExtra("processInstId", ""+listParams.processInstId);
			detail.putExtra("processDefName", listParams.processDefName);
			detail.putExtra("location", listParams.activityDefId);
			detail.putExtra("pos", pos);
			detail.putExtra("workItemId", ""+listParams.workItemId);
			detail.putExtra("pmInsType", listParams.pmInsType);
			detail.putExtra("businessKey", listParams.businessKey);
			detail.putExtra("appTitle", getAppTitle());
			detail.putExtra("filterStr", getFilterString() );
		}
		mContext.startActivity(detail);
		return false;
	}

	@Override
	protected Intent itemClick(View convertView, int position) {
		return null;
	}

	@Override
	protected boolean isPaging() {
		return true;
	}

	@Override
	protected boolean hasData() {
		// With pages numbered from 1 and totalPages at 3, more pages may be loaded at indexes 1
		// and 2 but not at 3.
		return getPageIndex() < totalPage;
	}
	
	
	@Override
	protected String getFilterString() {
		return  "nhzzr" + pos;
	}
	
	

	@Override
	protected int setTotalSize(NhzzrListResult data) {
		// Every response sets totalPage, so it follows the latest page count.
		totalPage = data.totalPages;
		return data.totalElements;
	}

	@Override
	protected List<NhzzrListResult.ContentBean> T2B(NhzzrListResult data) {
		return data.content;
	}
	
	@Override
	protected void getListData() {
		HashMap<String, Object> params = new HashMap<>();
		HashMap<String, Object> paramsmap = new HashMap<>();
		// kv holds the page, the page size, the source and the encrypted user id. The same id is
		// repeated at the top level beside appCode.
		paramsmap.put("page", getPageIndex());
		//每页数据个数
		paramsmap.put("rows", getPageSize());
		//APP来源
		paramsmap.put("source", "MOBILE");
		paramsmap.put("currentUserCode", AppState.getEncryptedUserId());
		//APPcode（appno）
		params.put("appCode", "nhzzr");
		//k-v消息体
		params.put("kv", paramsmap);
		//用户ID（userno）
		params.put("currentUserCode", AppState.getEncryptedUserId());
		// urls[pos] picks the endpoint. The request runs on an IO thread and the two lambdas run
		// on the main thread; the Subscription is kept in subscription.
		subscription = ApiClient.getTokenApi().getNhzzrTodoList(urls[pos], params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> {
					onSuccess(result.data);
					mContext.hideLoading();
				},e->{
					onFailed(e);
				});
	}

	@Override
	public String getItemTitle(NhzzrListResult.ContentBean data) {
		//标题
		if(pos == 2){
			return data.PM_INS_TITLE;
		}else {
			return data.receiptTitle;
		}
		
	}

	@Override
	public String getItemSubTitle(NhzzrListResult.ContentBean data) {
		//次标题
		if(pos == 2){
			return "创建时间：" + data.CREATED_TIME;
		}else {
			return data.createOrgName + "-" +data.createUserName;
		}
		
	}

	@Override
	public String getItemDate(NhzzrListResult.ContentBean data) {
		//右测时间
		if(pos == 2){
			// Drafts show MODIFIED_TIME as received, after a label. Other rows show
			// previousAssistantDate normalized by DateUtils2.
			return "修改时间："+data.MODIFIED_TIME;
		}else{
			return DateUtils2.normalizeDateTime(data.previousAssistantDate);
		}
		
	}

	@Override
	protected int setPageIndexStart() {
		return 1;
	}

	/**
	 * One endpoint per section; index 2, the drafts endpoint, matches the pos == 2 checks above.
	 */
	private String[] urls = {
			"queryActBusinessStatus$api$myTaskToDo",
			"queryActBusinessStatus$api$queryMyJoin",

			"queryActBusinessStatus$api$myDraftToDo"
	};

	@Override
	protected String getAppTitle() {
		// Also sent to the detail screen as the appTitle extra.
		return "社会渠道合作准入申请";
	}
}
