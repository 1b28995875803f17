/*
 * Shows the workload detail of one workflow item as a table, fetched on the first lazy load from
 * one of two services chosen by the type argument. getInstance stores five identifiers as fragment
 * arguments. lazyLoad reads them back, starts getCosmicData and wires the retry action. A
 * non-empty response is stored in fields shared with setData, which builds either a COSMIC table
 * or a U&E table: the COSMIC table has one row per CFP entry with item-level cells merged, and the
 * U&E table has one row per item. showTempPic switches between the table, the no-data text and the
 * retry action, and getDataSuccess stops further lazy loads once data has arrived.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentThroughCosmicBinding;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpRQCosmicData;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpUIUEFromData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FragmentUrmpCosmic extends BaseFragment<FragmentThroughCosmicBinding> {

	/**
	 * Copied from the arguments by getParamsFromIntent and sent as request parameters. Type "2"
	 * selects the COSMIC endpoint and table; any other value, null included, selects the U&E ones.
	 */
	String processDefinitionKey, businessKey, processInstanceId,taskId,type;
	/**
	 * Set true only after a non-empty response, which makes lazyLoad return early. Empty or failed
	 * responses reset it, so the next lazy load fetches again.
	 */
	boolean getDataSuccess = false;


	/**
	 * Stores the five values under the same keys that getParamsFromIntent reads back.
	 * getParamsFromIntent needs this bundle, so instances should be created here.
	 */
	public static FragmentUrmpCosmic getInstance(String processDefinitionKey, String businessKey, String processInstanceId, String taskId, String type) {
		FragmentUrmpCosmic cosmic = new FragmentUrmpCosmic();
		Bundle bundle = new Bundle();
		bundle.putString("processDefinitionKey", processDefinitionKey);
		bundle.putString("businessKey", businessKey);
		bundle.putString("processInstanceId", processInstanceId);
		bundle.putString("taskId", taskId);
		bundle.putString("type", type);
		cosmic.setArguments(bundle);
		return cosmic;
	}

	@Override
	protected void lazyLoad() {
		if (getDataSuccess) return;
		// The identifiers must be loaded before getCosmicData puts them into the request map.
		getParamsFromIntent();
		getCosmicData();
		initEvent();
	}

	/**
	 * Reads the five values from the fragment arguments set by getInstance.
	 */
	private void getParamsFromIntent() {
		Bundle arguments = getArguments();
		processDefinitionKey = arguments.getString("processDefinitionKey");
		businessKey = arguments.getString("businessKey");
		processInstanceId = arguments.getString("processInstanceId");
		taskId = arguments.getString("taskId");
		type = arguments.getString("type");
	}

	/**
	 * Routes clicks on the bound views through clickEvents, and only tvCosmicAction reacts, by
	 * re-running the fetch. That view is made visible by showTempPic only after a failed request.
	 */
	private void initEvent() {
		binding.setEvent(clickEvents);
		clickEvents.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == binding.tvCosmicAction){
					getCosmicData();
				}
			}
		});
	}


	/**
	 * Source items of the last COSMIC response. The list starts empty, so setData's emptiness
	 * check holds before any fetch.
	 */
	List<UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO> workloadInfosDTOS = new ArrayList<>();
	/**
	 * Source items of the last U&E response, replaced by that response's whole Datas list.
	 */
	List<UrmpUIUEFromData.DatasDTO> uiueInfosDTOS = new ArrayList<>();
	/**
	 * Display rows built by setData for the U&E table.
	 */
	List<UrmpUIUEFromData.DatasDTO> uiuetableDTOS ;
	/**
	 * Flattened COSMIC rows. The cell click handler indexes this list because its row numbers
	 * count CFP rows, not source items.
	 */
	List<UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO> tableInfosDTOS ;
	/**
	 * Total workload taken from the first Datas entry of the COSMIC response and shown in tvAll.
	 */
	String number = "";
	/**
	 * Rebuilds the table from whichever list the type uses, first removing any earlier table so a
	 * retry does not stack views. When both source lists are null or empty, only the no-data text
	 * is shown.
	 */
	private void setData() {
		if ((workloadInfosDTOS == null || workloadInfosDTOS.size() <= 0) && (uiueInfosDTOS == null || uiueInfosDTOS.size() <= 0)) {
			showTempPic(false, true, false);
			return;
		}

		if ("2".equals(type)) {
			binding.tvAll.setText(number);
			binding.rcvCosmicLayout.removeAllViews();
			View inflatedView = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
			inflatedView.setBackgroundResource(R.color.white);
			final MySmartTable table = inflatedView.findViewById(R.id.table);
			// 以下是每个表的栏目名字和对应每一栏的数据
			Column orderColumn = new Column<>("序号", "orderNumber");
			Column attachmentPathColumn = new Column<>("环境图", "attachmentFileName");
			Column functionUserColumn = new Column<>("功能用户", "functionUser");
			Column userRequestColumn = new Column<>("功能用户需求", "functionUserRequest");
			Column eventColumn = new Column<>("触发事件", "event");
			Column functionProcessColumn = new Column<>("功能过程", "functionProcess");
			Column childProcessDescColumn = new Column<>("子过程描述", "processDesription");
			Column dataMoveTypeColumn = new Column<>("数据移动类型", "dataMoveType");
			Column dataEntityColumn = new Column<>("数据组", "dataEntity");
			Column dataNatureColumn = new Column<>("数据属性", "dataNature");
			Column adjustCoefficientColumn = new Column<>("调整系数", "adjustCoefficient");
			Column cfpColumn = new Column<>("CFP", "cfpValue");
			// Groups the six CFP-level columns under one 子过程 header. None of them merge, so each
			// CFP entry keeps its own cells.
			Column childProcessColumn = new Column<>("子过程", childProcessDescColumn, dataMoveTypeColumn, dataEntityColumn, dataNatureColumn, adjustCoefficientColumn, cfpColumn);
			Column testResultColumn = new Column<>("用户测试情况", "functionTestResult");
			Column testDescriptionColumn = new Column<>("问题描述", "functionTestAdvice");

			// The order here sets the column indexes: index 1 is the attachment column that the
			// click handler and the text color test for.
			Column[] headArray = {orderColumn, attachmentPathColumn, functionUserColumn, userRequestColumn, eventColumn, functionProcessColumn, childProcessColumn, testResultColumn, testDescriptionColumn};

			// On the order column setFixed(true) is set along with setAutoMerge(true); setAutoMerge(true)
			// is set on every item-level column, the ones that repeat across the rows of one item.
			orderColumn.setFixed(true);
			orderColumn.setAutoMerge(true);
			attachmentPathColumn.setAutoMerge(true);
			functionUserColumn.setAutoMerge(true);
			userRequestColumn.setAutoMerge(true);
			eventColumn.setAutoMerge(true);
			functionProcessColumn.setAutoMerge(true);
			testResultColumn.setAutoMerge(true);
			testDescriptionColumn.setAutoMerge(true);

			final List<UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO> rowlist = new ArrayList<>();
			tableInfosDTOS = rowlist;
			// Flattens the data. Item i yields one row per entry in its cosmicWorkloadCfpinfos,
			// and each row gets a copy of the item-level fields so merging can join them. For
			// example, items with 3 and 2 CFP entries give 5 rows, with orderNumber 1,1,1,2,2. An
			// item with no CFP entries produces no rows.
			for (int i = 0; i < workloadInfosDTOS.size(); i++) {
				int size = workloadInfosDTOS.get(i).cosmicWorkloadCfpinfos.size();
				List<UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO.CosmicWorkloadCfpinfosDTO> cfpDtos = workloadInfosDTOS.get(i).cosmicWorkloadCfpinfos;
				for (int j = 0; j < size; j++) {
					UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO cosmicInfo = new UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO();
					UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO.CosmicWorkloadCfpinfosDTO cfp = cfpDtos.get(j);
					// Maps code "1" to 通过, "0" to 不通过 and anything else to blank. The trailing
					// space on even items keeps consecutive items that have the same result from
					// merging into one cell.
					if ("1".equals(workloadInfosDTOS.get(i).functionTestResult)) {
						if (i % 2 == 0)
							cosmicInfo.functionTestResult = "通过 ";
						else
							cosmicInfo.functionTestResult = "通过";
					} else if ("0".equals(workloadInfosDTOS.get(i).functionTestResult)) {
						if (i % 2 == 0)
							cosmicInfo.functionTestResult = "不通过 ";
						else
							cosmicInfo.functionTestResult = "不通过";
					} else {
						// Blank results still differ by item parity, one space versus two, so
						// blank cells of adjacent items stay apart.
						if (i % 2 == 0)
							cosmicInfo.functionTestResult = " ";
						else
							cosmicInfo.functionTestResult = "  ";
					}

					// Each item must have at least one environment attachment, or get(0) throws.
					// Only the first attachment's path is kept, for the click handler.
					cosmicInfo.attachmentFilePath = workloadInfosDTOS.get(i).environmentAttachment.get(0).attachmentFilePath;

					// 偶数行的值末尾加空格，使相邻行的相同值不被合并
					if (i % 2 == 0) {
						cosmicInfo.functionUser = workloadInfosDTOS.get(i).functionUser + " ";
						// replaceAll inserts CRLF after every run of 15 characters so long text
						// wraps inside the cell. For example, a 20-character name becomes 15
						// characters, CRLF, then 5. Because . does not match line terminators,
						// existing line breaks restart the count.
						cosmicInfo.attachmentFileName = (workloadInfosDTOS.get(i).environmentAttachment.get(0).attachmentFileName.replaceAll("(.{15})", "$1\r\n")) + " ";
						cosmicInfo.functionUserRequest = StringUtils.isEmptyOrNull(workloadInfosDTOS.get(i).functionUserRequest) ? "" : workloadInfosDTOS.get(i).functionUserRequest.replaceAll("(.{15})", "$1\r\n") + " ";
						cosmicInfo.event = StringUtils.isEmptyOrNull(workloadInfosDTOS.get(i).event) ? "" : workloadInfosDTOS.get(i).event.replaceAll("(.{15})", "$1\r\n") + " ";
						cosmicInfo.functionProcess = StringUtils.isEmptyOrNull(workloadInfosDTOS.get(i).functionProcess) ? "" : workloadInfosDTOS.get(i).functionProcess.replaceAll("(.{15})", "$1\r\n") + " ";
						// Empty advice becomes one space here and two in the odd branch, so blank
						// advice cells of adjacent items stay apart. Other empty fields become ""
						// in both branches.
						cosmicInfo.functionTestAdvice = StringUtils.isEmptyOrNull(workloadInfosDTOS.get(i).functionTestAdvice) ? " " : workloadInfosDTOS.get(i).functionTestAdvice.replaceAll("(.{15})", "$1\r\n") + " ";
						cosmicInfo.dataEntity = StringUtils.isEmptyOrNull(cfp.dataEntity) ? "" : cfp.dataEntity.replaceAll("(.{15})", "$1\r\n") + " ";
						// orderNumber gets no trailing space: it is a number that already differs
						// from item to item.
						cosmicInfo.orderNumber = i + 1;
						cosmicInfo.dataNature = StringUtils.isEmptyOrNull(cfp.dataNature) ? "" : cfp.dataNature.replaceAll("(.{15})", "$1\r\n") + " ";
						cosmicInfo.processDesription = StringUtils.isEmptyOrNull(cfp.processDesription) ? "" : cfp.processDesription.replaceAll("(.{15})", "$1\r\n") + " ";
						cosmicInfo.cfpValue = StringUtils.isEmptyOrNull(cfp.cfpValue) ? "" : cfp.cfpValue.replaceAll("(.{15})", "$1\r\n") + " ";
						cosmicInfo.adjustCoefficient = StringUtils.isEmptyOrNull(cfp.adjustCoefficient) ? "" : cfp.adjustCoefficient.replaceAll("(.{15})", "$1\r\n") + " ";
						// workLoadId is copied into the row but has no column in headArray.
						cosmicInfo.workLoadId = StringUtils.isEmptyOrNull(cfp.workLoadId) ? "" : cfp.workLoadId.replaceAll("(.{15})", "$1\r\n") + " ";
						cosmicInfo.dataMoveType = StringUtils.isEmptyOrNull(cfp.dataMoveType) ? "" : cfp.dataMoveType.replaceAll("(.{15})", "$1\r\n") + " ";
					} else {
						cosmicInfo.functionUser = workloadInfosDTOS.get(i).functionUser;
						cosmicInfo.attachmentFileName = (workloadInfosDTOS.get(i).environmentAttachment.get(0).attachmentFileName.replaceAll("(.{15})", "$1\r\n"));
						cosmicInfo.functionUserRequest = StringUtils.isEmptyOrNull(workloadInfosDTOS.get(i).functionUserRequest) ? "" : workloadInfosDTOS.get(i).functionUserRequest.replaceAll("(.{15})", "$1\r\n");
						cosmicInfo.event = StringUtils.isEmptyOrNull(workloadInfosDTOS.get(i).event) ? "" : workloadInfosDTOS.get(i).event.replaceAll("(.{15})", "$1\r\n");
						cosmicInfo.functionProcess = StringUtils.isEmptyOrNull(workloadInfosDTOS.get(i).functionProcess) ? "" : workloadInfosDTOS.get(i).functionProcess.replaceAll("(.{15})", "$1\r\n");
						cosmicInfo.functionTestAdvice = StringUtils.isEmptyOrNull(workloadInfosDTOS.get(i).functionTestAdvice) ? "  " : workloadInfosDTOS.get(i).functionTestAdvice.replaceAll("(.{15})", "$1\r\n");
						cosmicInfo.dataEntity = StringUtils.isEmptyOrNull(cfp.dataEntity) ? "" : cfp.dataEntity.replaceAll("(.{15})", "$1\r\n");
						cosmicInfo.orderNumber = i + 1;
						cosmicInfo.dataNature = StringUtils.isEmptyOrNull(cfp.dataNature) ? "" : cfp.dataNature.replaceAll("(.{15})", "$1\r\n");
						cosmicInfo.processDesription = StringUtils.isEmptyOrNull(cfp.processDesription) ? "" : cfp.processDesription.replaceAll("(.{15})", "$1\r\n");
						cosmicInfo.cfpValue = StringUtils.isEmptyOrNull(cfp.cfpValue) ? "" : cfp.cfpValue.replaceAll("(.{15})", "$1\r\n");
						cosmicInfo.adjustCoefficient = StringUtils.isEmptyOrNull(cfp.adjustCoefficient) ? "" : cfp.adjustCoefficient.replaceAll("(.{15})", "$1\r\n");
						cosmicInfo.workLoadId = StringUtils.isEmptyOrNull(cfp.workLoadId) ? "" : cfp.workLoadId.replaceAll("(.{15})", "$1\r\n");
						cosmicInfo.dataMoveType = StringUtils.isEmptyOrNull(cfp.dataMoveType) ? "" : cfp.dataMoveType.replaceAll("(.{15})", "$1\r\n");
					}

					rowlist.add(cosmicInfo);
				}
			}
			// 这是每个表的数据集合

			final TableData<UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO> tableData = new TableData<>("cosmic表格", rowlist, headArray);

			// Tapping a cell in column 1 opens the preview activity for that row's attachment. row
			// indexes the flattened tableInfosDTOS, so every CFP row of one item opens the same
			// file.
			tableData.setOnItemClickListener(new TableData.OnItemClickListener() {
				@Override
				public void onClick(Column column, String value, Object d, int col, int row) {
					if (col == 1) {
						Intent openIntent = new Intent(mContext, BMImagePreviewActivity.class);
						// The preview address concatenates the server base URL, the webOffice path
						// with its furl prefix, AppState.email and the stored file path.
						openIntent.putExtra("fileUri", ApiClient.serverBaseUrl + "webOffice/?furl=http://" + AppState.email + tableInfosDTOS.get(row).attachmentFilePath);
						mContext.startActivity(openIntent);
					}
				}
			});

			// Draws column 1, the attachment names, in the theme primary color. Every other cell's
			// text color, and every background, gets 0 from this format.
			com.bin.david.form.data.format.bg.BaseCellBackgroundFormat configcolor = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
				@Override
				public int getTextColor(com.bin.david.form.data.CellInfo data) {
					if (data.col == 1) {
						return ContextCompat.getColor(mContext, R.color.theme_color_primary);
					}
					return 0;
				}

				@Override
				public int getBackGroundColor(com.bin.david.form.data.CellInfo data) {
					return 0;
				}
			};
			table.setTableData(tableData);

			// Hides the row and column sequence headers and the table title, keeps column titles
			// fixed while scrolling, and pads content cells and column titles vertically by 30.
			table.getConfig().setContentCellBackgroundFormat(configcolor);
			table.getConfig().setShowXSequence(false);
			table.getConfig().setShowYSequence(false);
			table.getConfig().setShowTableTitle(false);
			table.getConfig().setFixedTitle(true);
			table.getConfig().setVerticalPadding(30);
			table.getConfig().setColumnTitleVerticalPadding(30);

			binding.rcvCosmicLayout.addView(inflatedView);
		} else {
			// This branch hides jizhunLayout and leaves tvAll untouched.
			binding.jizhunLayout.setVisibility(View.GONE);
			binding.rcvCosmicLayout.removeAllViews();
			View inflatedView = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
			inflatedView.setBackgroundResource(R.color.white);
			final MySmartTable table = inflatedView.findViewById(R.id.table);
			// 以下是每个表的栏目名字和对应每一栏的数据
			Column orderColumn = new Column<>("序号", "orderNumber");
			// Column 1 here is the thumbnail, read from attachmentFileNameOUT.
			Column attachmentPathColumn = new Column<>("缩略图", "attachmentFileNameOUT");
			orderColumn.setFixed(true);
			Column eventColumn = new Column<>("描述", "description");
			Column uiueColumn = new Column<>("工作量", "uiueValue");
			Column testResultColumn = new Column<>("用户测试情况", "functionTestResult");
			Column testDescriptionColumn = new Column<>("问题描述", "functionTestAdvice");
			// No column sets autoMerge here, since each item is exactly one row.
			Column[] headArray = {orderColumn, attachmentPathColumn, eventColumn, uiueColumn, testResultColumn, testDescriptionColumn};


			final List<UrmpUIUEFromData.DatasDTO> rowlist = new ArrayList<>();
			uiuetableDTOS = rowlist;
			// Builds one display row per source item, so a table row index equals the item index.
			for (int i = 0; i < uiueInfosDTOS.size(); i++) {
				UrmpUIUEFromData.DatasDTO uiue = new UrmpUIUEFromData.DatasDTO();

				// Uses the same result mapping and parity spacing as the COSMIC table.
				if ("1".equals(uiueInfosDTOS.get(i).functionTestResult)) {
					if (i % 2 == 0)
						uiue.functionTestResult = "通过 ";
					else
						uiue.functionTestResult = "通过";
				} else if ("0".equals(uiueInfosDTOS.get(i).functionTestResult)) {
					if (i % 2 == 0)
						uiue.functionTestResult = "不通过 ";
					else
						uiue.functionTestResult = "不通过";
				} else {
					if (i % 2 == 0)
						uiue.functionTestResult = " ";
					else
						uiue.functionTestResult = "  ";
				}
				// orderNumber is a string on this type, hence the concatenation with "".
				uiue.orderNumber = (i + 1) + "";
				uiue.description = StringUtils.isEmptyOrNull(uiueInfosDTOS.get(i).description) ? "" : uiueInfosDTOS.get(i).description.replaceAll("(.{15})", "$1\r\n"); // 描述
				// uiueValue is copied without wrapping.
				uiue.uiueValue = uiueInfosDTOS.get(i).uiueValue;
				uiue.functionTestAdvice = StringUtils.isEmptyOrNull(uiueInfosDTOS.get(i).functionTestAdvice) ? "" : uiueInfosDTOS.get(i).functionTestAdvice.replaceAll("(.{15})", "$1\r\n");
				// Each item must have at least one effect attachment, or get(0) throws. Only the
				// first attachment's name is shown, wrapped every 15 characters.
				uiue.attachmentFileNameOUT = uiueInfosDTOS.get(i).effectAttachment.get(0).attachmentFileName.replaceAll("(.{15})", "$1\r\n");
				rowlist.add(uiue);
			}
			// 这是每个表的数据集合

			final TableData<UrmpUIUEFromData.DatasDTO> tableData = new TableData<>("工作项明细信息", rowlist, headArray);

			// Because rows match items one to one, the click reads the path straight from
			// uiueInfosDTOS rather than from the built rows.
			tableData.setOnItemClickListener(new TableData.OnItemClickListener() {
				@Override
				public void onClick(Column column, String value, Object d, int col, int row) {
					if (col == 1) {
						Intent openIntent = new Intent(mContext, BMImagePreviewActivity.class);
						openIntent.putExtra("fileUri", ApiClient.serverBaseUrl + "webOffice/?furl=http://" + AppState.email + uiueInfosDTOS.get(row).effectAttachment.get(0).attachmentFilePath);
						mContext.startActivity(openIntent);
					}
				}
			});
			com.bin.david.form.data.format.bg.BaseCellBackgroundFormat configcolor = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
				@Override
				public int getTextColor(com.bin.david.form.data.CellInfo data) {
					if (data.col == 1) {
						return ContextCompat.getColor(mContext, R.color.theme_color_primary);
					}
					return 0;
				}

				@Override
				public int getBackGroundColor(com.bin.david.form.data.CellInfo data) {
					return 0;
				}
			};
			table.setTableData(tableData);

			table.getConfig().setContentCellBackgroundFormat(configcolor);
			table.getConfig().setShowXSequence(false);
			table.getConfig().setShowYSequence(false);
			table.getConfig().setShowTableTitle(false);
			table.getConfig().setFixedTitle(true);
			table.getConfig().setVerticalPadding(30);
			table.getConfig().setColumnTitleVerticalPadding(30);
			binding.rcvCosmicLayout.addView(inflatedView);
		}
	}

	/**
	 * Shows the loading indicator and sends the identifiers, the type as estimateType, and the
	 * encrypted user id. Type "2" calls the COSMIC endpoint and others the U&E endpoint, each
	 * under the urmpsj service path when AppState.isOnline and urmp otherwise. The request runs on
	 * the io scheduler, and results are handled on the main thread, where the views can be
	 * changed.
	 */
	private void getCosmicData() {
		mContext.showLoading();
		Map<String, String> map = new HashMap<>();
		map.put("processDefinitionKey", processDefinitionKey);
		map.put("businessKey", businessKey);
		map.put("processInstanceId", processInstanceId);
		map.put("estimateType",  type);
		map.put("taskId", taskId);
		map.put("UserCode", AppState.getEncryptedUserId());// 加密工号
		if ("2".equals(type)){
			//COSMIC
			subscription = ApiClient.getTokenApi().getURMP_guanxin_cosmic(AppState.isOnline?"urmpsj" : "urmp", map)
					.subscribeOn(rx.schedulers.Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<UrmpRQCosmicData>() {
						@Override
						public void call(UrmpRQCosmicData rp) {
							mContext.hideLoading();
							// Only the first Datas entry is used: its workLoad fills number, and
							// its item list replaces workloadInfosDTOS before setData draws it.
							if (rp.Datas !=null && rp.Datas.size()>0){
									showTempPic(true, false, false);
									number = rp.Datas.get(0).workLoad;
									workloadInfosDTOS = rp.Datas.get(0).cosmicWorkloadInfos;
									getDataSuccess = true;
									setData();
							}else{
								// An empty answer clears the flag so a later lazy load asks again,
								// and it shows the no-data text rather than the retry action.
								getDataSuccess = false;
								mContext.showMessage("暂无工作量数据");
								showTempPic(false, true, false);
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable p0) {
							// A failure shows only the retry action, whose click in initEvent
							// calls getCosmicData again, and passes the error to
							// APIException.handleException.
							getDataSuccess = false;
							showTempPic(false, false, true);
							mContext.hideLoading();
							APIException.handleException(mContext, p0);
						}
					});
		}else{
			//U&E
			subscription = ApiClient.getTokenApi().getURMP_guanxin_UIUE(AppState.isOnline?"urmpsj" : "urmp", map)
					.subscribeOn(rx.schedulers.Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<UrmpUIUEFromData>() {
						@Override
						public void call(UrmpUIUEFromData rp) {
							mContext.hideLoading();
							// Here the whole Datas list is the item list, with one table row per
							// entry.
							if (rp.Datas !=null && rp.Datas.size()>0){
									showTempPic(true, false, false);
									uiueInfosDTOS = rp.Datas;
									getDataSuccess = true;
									setData();
							}else{
								getDataSuccess = false;
								mContext.showMessage("暂无工作量数据");
								showTempPic(false, true, false);
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable p0) {
							getDataSuccess = false;
							showTempPic(false, false, true);
							mContext.hideLoading();
							APIException.handleException(mContext, p0);
						}
					});
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_through_cosmic;
	}

	/**
	 * Sets the container, the no-data text and the retry action to visible or gone independently.
	 * Every call in this class passes exactly one true flag: success, empty data or failure.
	 */
	public void showTempPic(boolean show, boolean isNodata, boolean isRefresh){
		binding.cosmicContainer.setVisibility(show?View.VISIBLE:View.GONE);
		binding.tvNodata.setVisibility(isNodata?View.VISIBLE:View.GONE);
		binding.tvCosmicAction.setVisibility(isRefresh?View.VISIBLE:View.GONE);
	}

}
