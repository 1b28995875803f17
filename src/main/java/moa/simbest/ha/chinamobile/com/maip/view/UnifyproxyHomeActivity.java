/*
 * Shows the current user's agent assignment as a list with no paging, built on the to-do list base
 * class. getListData sends the encrypted user id to the agent endpoint. handleResponse converts
 * the reply with Gson into REntity rows, stores them in the list returned by finishBack, and
 * refreshes the adapter. The moreMenuVisible flag links the result to the toolbar: with no agent
 * the "more" item is shown so a new one can be set up, and with one it is hidden and the row is
 * tapped instead. Both paths open UnifyproxyNewDetailActivity, but only a row click passes the
 * existing dates and agent.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListActivity;
import moa.simbest.ha.chinamobile.com.maip.model.unifyproxy.UnifyproxyHome;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UnifyproxyHomeActivity extends NewBaseToDoListActivity<UnifyproxyHome, UnifyproxyHome.REntity> {

	/**
	 * Starts true so the menu item shows before the first reply; handleResponse changes it and
	 * calls invalidateOptionsMenu so onPrepareOptionsMenu applies it again.
	 */
	private boolean moreMenuVisible = true;
	@Override
	public boolean isPaging() {
		// The whole list comes from one request, so paging is off and the total size and start
		// index are fixed at zero.
		return false;
	}
	@Override
	protected int setTotalSize(UnifyproxyHome unifyproxyHome) {
		return 0;
	}
	@Override
	protected List<UnifyproxyHome.REntity> convertToItems(UnifyproxyHome home) {
		return CommonUtils.parseJsonList(home, UnifyproxyHome.REntity.class);
	}
	@Override
	public String getItemDate(UnifyproxyHome.REntity item) {
		// getDateText returns null, so rows carry no date text; the subtitle joins the start and
		// end time strings with " - ".
		return getDateText(item);
	}
	@Override
	public String getItemSubTitle(UnifyproxyHome.REntity item) {
		return getPeriodText(item);
	}
	@Override
	public String getItemTitle(UnifyproxyHome.REntity item) {
		return getAgentName(item);
	}
	@Override
	protected void initViews() {
		super.initViews();
		// Only the "more" id opens the detail screen; any other item is ignored but still reported
		// as handled by returning true.
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (item.getItemId() == R.id.more) {
					// No extras are added, so the detail screen finds a null start date and opens
					// in create mode.
					Intent intent = new Intent(activity, UnifyproxyNewDetailActivity.class);
					startActivity(intent);
				}
				return true;
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_plan_detail1_menu, menu);
		return true;
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Menu.findItem returns null when the id is absent, so this relies on the inflated menu
		// containing R.id.more.
		MenuItem more = menu.findItem(R.id.more);
		more.setVisible(moreMenuVisible);
		return super.onPrepareOptionsMenu(menu);
	}
	@Override
	protected Intent itemClick2(View view, int position) {

		Intent intent = new Intent(activity, UnifyproxyNewDetailActivity.class);
		// The position indexes the same list that handleResponse filled through finishBack(), so
		// the cast matches what was stored there.
		UnifyproxyHome.REntity rEntity = (UnifyproxyHome.REntity) finishBack().get(position);
		// The time strings are parsed with the "yyyy-MM-dd HH:mm:ss" pattern into Date objects,
		// which the detail screen reads back with getSerializableExtra.
		intent.putExtra("sDate",
				DateUtils2.parseDateWithPattern(rEntity.getStarted_time(), "yyyy-MM-dd HH:mm:ss"));
		intent.putExtra("eDate",
				DateUtils2.parseDateWithPattern(rEntity.getFinished_time(), "yyyy-MM-dd HH:mm:ss"));
		intent.putExtra("agent_truename", rEntity.getAgent_truename());
		intent.putExtra("agent_username", rEntity.getAgent_username());
		return intent;
	}
	@Override
	protected String getFilterString() {
		return "unifyproxy";
	}

	@Override
	protected void getListData() {
		Map<String, String> params = new HashMap<>();
		// The response is typed as Object because its shape varies; handleResponse works out which
		// form arrived.
		params.put("uid", AppState.getEncryptedUserId());
		subscription = ApiClient.getTokenApi()
				.unifyproxy_getAgent(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Object>() {
					@Override
					public void call(Object response) {
						// The loading indicator is hidden here only on success; the error path is
						// passed to the base class's onFailed.
						hideLoading();
						handleResponse(response);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						onFailed(throwable);
					}
				});

	}
	private void handleResponse(Object response) {
		Gson gson = new Gson();
		ArrayList<UnifyproxyHome.REntity> result = new ArrayList<>();
		// the server answers either with a list or with a single wrapped entry
		if (response instanceof List) {
			// Serialising the already parsed response and reading it again with a TypeToken turns
			// generic maps into typed REntity objects.
			result = (ArrayList<UnifyproxyHome.REntity>) gson.fromJson(gson.toJson(response),
					new TypeToken<List<UnifyproxyHome.REntity>>() {}.getType());
		} else {
			// A reply that is not a list is read as a UnifyproxyHome wrapper whose getR() holds at
			// most one entry, so the result has size 0 or 1.
			UnifyproxyHome home = gson.fromJson(gson.toJson(response), UnifyproxyHome.class);
			// If getR() returns null, nothing is added, and the list counts as empty.
			if (home != null && home.getR() != null) result.add(home.getR());
		}
		// An empty result shows the placeholder and the "more" item. A non-empty result hides
		// "more" and replaces the rows through clear then addAll, so a reload never duplicates
		// them.
		if (CommonUtils.isListEmpty(result)) {
			moreMenuVisible = true;
			showNoDataPic();
			invalidateOptionsMenu();
		} else {
			moreMenuVisible = false;
			invalidateOptionsMenu();
			showRcv();
			finishBack().clear();
			finishBack().addAll(result);
			getAdapter().notifyDataSetChanged();
			showFooterNormal();
		}
	}
	@Override
	protected int getPageIndexStart() {
		return 0;
	}
	public String getAgentName(UnifyproxyHome.REntity rEntity) {
		return rEntity.getAgent_truename();
	}
	public String getPeriodText(UnifyproxyHome.REntity rEntity) {
		return rEntity.getStarted_time_str() + " - " + rEntity.getFinished_time_str();
	}
	public String getDateText(UnifyproxyHome.REntity rEntity) {
		return null;
	}

	@Override
	protected String getAppTitle() {
		return "代理";
	}
}
