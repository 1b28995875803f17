/*
 * Creates, edits or removes the user's agent for a date range. initData reads optional extras, and
 * a start date decides the mode. Without one, only the set button is shown. With one, the save and
 * delete buttons are shown and the fields are prefilled; isCreate records the mode before
 * bindListeners wires the matching buttons. Tapping the agent field loads candidates and opens
 * SelectPeopleActivity, whose result maps back to agentUsers by list index. The two date pickers
 * share one Calendar and check each other's bound. submitAction checks all three fields again,
 * sends op "set", "save" or "del", and on success broadcasts within the package and closes.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityUnifyproxyDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.unifyproxy.UnifyproxyAgentUser;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UnifyproxyNewDetailActivity extends BaseActivity<ActivityUnifyproxyDetailBinding> {

	@Override
	public boolean hasAppBar() {
		return true;
	}
	@Override
	protected int showDialog() {
		return R.layout.activity_unifyproxy_detail;
	}
	/**
	 * Null until picked or passed in; a non-null startDate after initData is what selects edit
	 * mode in initViewState.
	 */
	private Date startDate, endDate;
	private UnifyproxyAgentUser agentUser;
	/**
	 * Entries mirror agentUsers one to one; each username holds the entry's index as text, which
	 * onActivityResult parses back into agentUsers.
	 */
	private ArrayList<SelectPeopleModel> selectedPeople = new ArrayList<>();
	private List<UnifyproxyAgentUser> agentUsers = new ArrayList<>();// 代理人列表
	boolean isCreate = true; // 默认为新建
	/**
	 * Shared by both date pickers: each click either sets it to the current field value or
	 * replaces it with a new instance at the current time, and onDateSet changes it in place.
	 */
	Calendar calendar = Calendar.getInstance();
	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		Intent intent = getIntent();
		// These are Serializable Date extras; when the screen is opened with no extras both stay
		// null.
		startDate = (Date) intent.getSerializableExtra("sDate");
		endDate = (Date) intent.getSerializableExtra("eDate");
		String agent_truename = intent.getStringExtra("agent_truename");
		String agent_username = intent.getStringExtra("agent_username");
		// An agent is built only when a true name is passed; edit mode reads
		// agentUser.getTruename() in initViewState, so it relies on the name arriving with the
		// start date.
		if (!TextUtils.isEmpty(agent_truename)) {
			agentUser = new UnifyproxyAgentUser();
			agentUser.setTruename(agent_truename);
			agentUser.setUsername(agent_username);
		}

	}
	@Override
	protected void initViews() {
		// Order matters: initViewState sets isCreate, which bindListeners reads to choose the
		// buttons it wires.
		initViewState();
		bindListeners();
	}
	private void initViewState() {
		setTitle("设置代理人");
		if (startDate == null) {
			// 新建
			binding.delSaveLayout.setVisibility(View.GONE);
			binding.tvSet.setVisibility(View.VISIBLE);
		} else {
			// 设置好代理人的情况
			isCreate = false;
			binding.delSaveLayout.setVisibility(View.VISIBLE);
			binding.tvSet.setVisibility(View.GONE);
			binding.tvAgentUser.setText(agentUser.getTruename());
			// The dates are shown in DateUtils2.dateFormat, the same format submitAction sends.
			binding.tvStarttimeContent.setText(DateUtils2.formatDateWith(startDate, DateUtils2.dateFormat));
			binding.tvEndtimeContent.setText(DateUtils2.formatDateWith(endDate, DateUtils2.dateFormat));
		}
	}

	private void loadAgentUsers() {
		// The list is fetched again on every tap of the agent field, so agentUsers and
		// selectedPeople are rebuilt from the latest reply.
		showDefaultLoading();
		Map<String, String> params = new HashMap<>();
		params.put("uid", AppState.getEncryptedUserId());
		subscription = ApiClient.getTokenApi()
				.unifyproxy_getAgentUsers(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<List<UnifyproxyAgentUser>>() {
					@Override
					public void call(List<UnifyproxyAgentUser> response) {
						onAgentUsers(response);
					}
					public void onAgentUsers(List<UnifyproxyAgentUser> result) {
						hideLoading();
						// A null or empty reply shows a message and leaves the current agent and
						// both lists unchanged.
						if (result == null || result.size() == 0) {
							showMessage("没有数据");
							return;
						}
						agentUsers = result;
						selectedPeople.clear();
						// the list index is used as username so the selection can be mapped back
						for (int i = 0; i < result.size(); i++) {
							UnifyproxyAgentUser user = result.get(i);
							SelectPeopleModel pm = new SelectPeopleModel();
							pm.name = user.getTruename();
							pm.rondomColor = CommonUtils.getColorForName(activity, pm.name);
							// For example, the third user gets username "2", so a returned
							// selection "2" resolves to agentUsers.get(2).
							pm.username = i + "";
							selectedPeople.add(pm);
						}
						SelectPeopleActivity.start(activity, selectedPeople, true, false);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 6 is handled, and data is expected to carry selectedMap with a "-1"
		// key. Each selected index replaces agentUser in turn, so with several selections the last
		// one wins.
		if (resultCode == 6) {
			HashMap<String, List<String>> selectedMap = (HashMap<String, List<String>>) data.getSerializableExtra("selectedMap");
			for (String s : selectedMap.get("-1")) {
				agentUser = agentUsers.get(Integer.parseInt(s));
			}
			binding.tvAgentUser.setText(agentUser.getTruename());
		}
	}

	private void bindListeners() {
		resetActionBar();
		binding.tvStarttimeContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens on the chosen start date, or on today when none is set; a new
				// instance also drops time fields left from earlier picks.
				if (startDate != null) {
					calendar.setTime(startDate);
				} else {
					calendar = Calendar.getInstance();
				}
				DatePickerDialog datePicker = new DatePickerDialog(activity, 0, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
											int dayOfMonth) {
						// A start date is set to 00:00 of the picked day; seconds and milliseconds
						// keep whatever the calendar already held.
						calendar.set(year, monthOfYear, dayOfMonth, 0, 0);
						Date result = calendar.getTime();
						// A start later than the set end is rejected and the old start is kept;
						// equal times pass.
						if (endDate != null && result.compareTo(endDate) > 0) {
							activity.showMessage("开始日期必须小于结束日期");
							return;
						}
						startDate = result;
						binding.tvStarttimeContent.setText(DateUtils2.formatDateWith(startDate, DateUtils2.dateFormat));
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DATE));
				datePicker.setTitle("请选择日期");
				datePicker.show();
			}
		});

		binding.tvEndtimeContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (endDate != null) {
					calendar.setTime(endDate);
				} else {
					calendar = Calendar.getInstance();

				}
				DatePickerDialog datePicker = new DatePickerDialog(activity, 0, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
											int dayOfMonth) {
						// An end date is set to 23:59 of the picked day, so choosing the same day
						// for start and end gives 00:00 to 23:59, which passes both checks.
						calendar.set(year, monthOfYear, dayOfMonth, 23, 59);
						Date result = calendar.getTime();
						if (startDate != null && startDate.compareTo(result) > 0) {
							activity.showMessage("结束日期必须大于等于开始日期");
							return;
						}
						endDate = result;
						binding.tvEndtimeContent.setText(DateUtils2.formatDateWith(endDate, DateUtils2.dateFormat));
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DATE));
				datePicker.setTitle("请选择日期");
				datePicker.show();
			}
		});
		binding.tvAgentUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadAgentUsers();
			}
		});

		// Only the buttons for the current mode get listeners, matching the visibility set in
		// initViewState.
		if (isCreate) {
			binding.tvSet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					submitAction("set");
				}
			});
		} else {
			binding.tvSave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					submitAction("save");
				}
			});
			binding.tvDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					submitAction("del");
				}
			});
		}
	}
	private void submitAction(final String op) {// op:set,save,del
		// Checks run in order and stop at the first missing or inverted field; the order check
		// repeats here because prefilled dates never went through the pickers.
		if (startDate == null) {
			showMessage("请选择代理开始时间");
			return;
		}
		if (endDate == null) {
			showMessage("请选择代理结束时间");
			return;
		}
		if (agentUser == null) {
			showMessage("请选择代理人");
			return;
		}
		if (startDate.compareTo(endDate) > 0) {
			showMessage("结束日期必须大于等于开始日期");
			return;
		}
		showDefaultLoading();
		Map<String, String> params = new HashMap<>();
		params.put("uid", AppState.getEncryptedUserId());
		// Dates are sent in DateUtils2.dateFormat, and the agent's username and true name are
		// trimmed.
		params.put("started_time", DateUtils2.formatDateWith(startDate, DateUtils2.dateFormat));
		params.put("finished_time", DateUtils2.formatDateWith(endDate, DateUtils2.dateFormat));
		params.put("agent_user", agentUser.getUsername().trim());
		params.put("agent_trueName", agentUser.getTruename().trim());
		params.put("op", op);
		// This call uses createPlainTokenApi with an argument instead of getTokenApi, and reads
		// the reply as a list of strings.
		this.subscription = ApiClient.createPlainTokenApi(80)
				.unifyproxy_submitAction(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<List<String>>() {
					@Override
					public void call(List<String> result) {
						onSubmitResult(result);
					}

					public void onSubmitResult(List<String> s) {
						hideLoading();
						showPromptMessage("操作成功", Prompt.SUCCESS);
						// A delete always closes at once even if the server returned lines. For
						// set and save, a non-empty list is shown in a dialog, and closing waits
						// for its confirm button.
						if ("del".equals(op)) s = null;
						if (CommonUtils.isListEmpty(s)) {
							// The action is the package name plus ".unifyproxy", and setPackage
							// limits delivery to receivers in this app.
							sendBroadcast(new Intent(getPackageName() + ".unifyproxy").setPackage(
									getPackageName()));
							finish();
						} else {
							activity.showListDialogWithButton("代理结果", s, "确认", new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which) {
									sendBroadcast(new Intent(getPackageName() + ".unifyproxy").setPackage(
											getPackageName()));
									finish();
								}
							});
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						hideLoading();
						APIException.handleException(activity, throwable);
					}
				});
	}
}
