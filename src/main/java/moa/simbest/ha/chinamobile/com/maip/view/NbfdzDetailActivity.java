/*
 * Loads an approval form and its opinion history, then renders them through
 * NewBaseDetailActivity's hooks. When a user-info object is passed in, it instead shows an empty
 * new-application form prefilled with that user's company, department and phone. readIntent runs
 * first and fixes the mode: pos parity picks the task type, and a passed user forces the start
 * location. requestData chains two token-API calls on the IO scheduler and stores the detail and
 * the history in fields before calling onDataLoaded. The overridden hooks cast the loaded object
 * and route it to the show and build methods here. showDetail fills paramMap and detailParam,
 * which finishBack later packs into the intent for NbfdzSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.nbfdz.NbfdzDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nbfdz.NbfdzSmart;
import moa.simbest.ha.chinamobile.com.maip.model.nbfdz.NbfdzSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nidc.NidcDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.NCarInfoResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;

/**
 * The generic parameter is Object, so every hook casts to NbfdzDetailResult, and passing any other
 * type fails with a ClassCastException.
 */
public class NbfdzDetailActivity extends NewBaseDetailActivity<Object> {

  /**
   * Rebuilt in requestData, showDetail and finishBack; whichever build ran last is what finishBack
   * puts in the intent.
   */
  private NidcDetailParam detailParam;
  /**
   * Even values mean taskType "task" and odd values mean "join", which also disables the FAB; only
   * 0 lets showDetail build paramMap for a non-new item.
   */
  private int pos;
  /**
   * Form values for the submit screen, built only in showDetail's first branch; otherwise it keeps
   * its earlier value, which may be null.
   */
  private HashMap<String, Object> paramMap;
  /**
   * Non-null marks a new application: location is forced to nbfdz.start, an empty detail is shown
   * at once and its fields are prefilled from this object.
   */
  private BPSUserInfoBean userInfo;
  private String processInstId;
  private String workItemId;
  private String location;
  private String taskType;
  private String processDefName;
  private String notificationId;
  private String pmInsType;
  private String formDetailMethod;
  private String nid;
  private TextView carNameText;
  private TextView carLicenseText;
  private TextView carTypeText;
  private TextView rideNumberText;
  private TextView hundredFuelPriceText;
  private TextView fuelPriceText;
  private TextView fuelConsumptionText;
  private TextView fuelTypeText;

  private String formId;
  /**
   * Opinion history from the second request; buildSuggestModels and fillSuggestList both reverse
   * it in place, so its order depends on which of them has run.
   */
  private List<NbfdzSuggResult> suggestions;


  com.bin.david.form.data.table.TableData tableData;

  public MySmartTable<NbfdzSmart> smartTable;

  public com.bin.david.form.data.column.Column<String> nameColumn;

  public com.bin.david.form.data.column.Column<String> moneyColumn;
  private TextView carNameView;
  private TextView carLicenseView;

  /**
   * Written on an IO thread inside the flatMap and read on the main thread in applySuggestions;
   * the Rx chain orders the write before the read.
   */
  public NbfdzDetailResult detailResult;
  private TextView typeNameText;
  private EditUtil editUtil;

  @Override protected void showDetailObject(Object dataObj) {
    showDetail((NbfdzDetailResult) dataObj);
  }

  @Override protected List buildSuggestModels(Object dataObj) {
    return buildSuggestModels((NbfdzDetailResult) dataObj);
  }

  /**
   * Answers the base class's suggest hook with attachment models from buildAttachModels.
   */
  @Override protected List showSuggestsObject(Object dataObj) {
    return buildAttachModels((NbfdzDetailResult) dataObj);
  }

  @Override
  public void showAttachmentsObject(Object dataObj) {
    showAttachments((NbfdzDetailResult) dataObj);
  }

  /**
   * The opinion history is rendered from the suggestions field; the passed detail is only cast.
   */
  @Override public void showAttachmentsAfterLoad(Object dataObj) {
    showSuggests((NbfdzDetailResult) dataObj);
  }

  /**
   * For a new application the parameter is rebuilt with source MOBILE, empty process and work-item
   * ids and the encrypted user code, and isQc is set to 1; otherwise the parameter built during
   * showDetail is sent as it is.
   */
  @Override protected Intent finishBack() {
    Intent intent = new Intent(activity, NbfdzSubmitActivity.class);
    if (userInfo != null) {
      detailParam = new NidcDetailParam();
      detailParam.source = "MOBILE";
      detailParam.processInstId = "";
      detailParam.location = location;
      detailParam.workItemId = "";
      detailParam.currentUserCode = AppState.getEncryptedUserId();
      // typeName joins the form map only when that view exists.
      if (typeNameText != null) {
        paramMap.put("typeName", typeNameText.getText().toString());
      }
      intent.putExtra("mapP", paramMap);
      intent.putExtra("isQc", 1);
    } else
      intent.putExtra("mapP", paramMap);
    intent.putExtra("pmInsType", pmInsType);
    intent.putExtra("formId", formId);
    intent.putExtra("nid", nid);
    return intent.putExtra("param", detailParam);
  }

  @Override public boolean isUploadPending() {
    // Because readIntent forces this location whenever a user is passed, new applications always
    // get the message to use the PC client, and true is returned without consulting the base
    // class.
    if ("nbfdz.start".equals(location)) {
      activity.showMessage("该环节请在PC端办理");
      return true;
    }
    return super.isUploadPending();
  }

  @Override protected void readIntent(Intent intent) {
    userInfo = intent.getParcelableExtra("user");
    processInstId = intent.getStringExtra("processInstId");
    workItemId = intent.getStringExtra("workItemId");
    pos = intent.getIntExtra("pos", 0);
    location = intent.getStringExtra("location");
    nid = intent.getStringExtra("nid");
    pmInsType = intent.getStringExtra("pmInsType");
    notificationId = intent.getStringExtra("notificationId");
    processDefName = intent.getStringExtra("processDefName");
    // Example: pos 4 gives "task", pos 3 gives "join".
    taskType = pos % 2 == 0 ? "task" : "join";
    // A passed user overrides any location read from the intent above.
    if (userInfo != null) {
      location = "nbfdz.start";
    }
    formDetailMethod = "appropriationForm$api$getFormDetail";
  }

  @Override public boolean isFabEnabled() {
    if (pos % 2 != 0) {
      return false;
    }
    return super.isFabEnabled();
  }

  @Override protected void initViews() {
    super.initViews();
    // A new application loads an empty NbfdzDetailResult straight away, so the form shows without
    // waiting for the server.
    if (userInfo != null) {
      onDataLoaded(new NbfdzDetailResult());
    }
  }

  @Override protected void requestData() {
    // A new application has no process yet, so the ids are blanked and only the start location is
    // sent.
    if (userInfo != null) {
      processInstId = "";
      workItemId = "";
      taskType = "";
      processDefName = "";
      detailParam = new NidcDetailParam("", "", "nbfdz.start", "");
    } else {
      detailParam =
          new NidcDetailParam(processInstId, location, taskType, workItemId, processDefName);
    }
    HashMap params = new HashMap();
    params.put("appCode", "nbfdz");
    params.put("kv", detailParam);
    params.put("currentUserCode", AppState.getEncryptedUserId());
    // The detail comes first, then the history. The history call runs only when the detail came
    // back with data; otherwise a null result is passed on so the subscriber reports the failure.
    subscription = ApiClient.getTokenApi()
        .getNbfdzDetail(formDetailMethod, params)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.schedulers.Schedulers.io())
        .flatMap(new rx.functions.Func1() {

          @Override public Object call(Object data) {
            return loadSuggestions((NCResult<NbfdzDetailResult>) data);
          }
          /**
           * 详情返回后查询审批意见历史
           */

          public rx.Observable<NCResult<List<NbfdzSuggResult>>> loadSuggestions(
              NCResult<NbfdzDetailResult> result) {
            // The history query is keyed by processInstId, which is empty for a new application.
            if (result != null && result.data != null) {
              detailResult = result.data;
              HashMap params = new HashMap();
              params.put("appCode", "nbfdz");
              HashMap p = new HashMap();
              p.put("source", "MOBILE");
              p.put("currentUserCode", AppState.getEncryptedUserId());
              p.put("processInstId", processInstId);
              params.put("kv", p);
              return ApiClient.getTokenApi().getNbfdzSuggResult("queryOpinionHistory$api$getWfOptMags", params);
            } else {
              return rx.Observable.just((NCResult<List<NbfdzSuggResult>>) null);
            }
          }
        })
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new rx.functions.Action1() {

          @Override public void call(Object param) {
            applySuggestions((NCResult<List<NbfdzSuggResult>>) param);
          }

          /**
           * 应用suggestion结果
           */

          public void applySuggestions(NCResult<List<NbfdzSuggResult>> sResult) {
            // A null or data-less detail response ends as a 500 error instead of rendering.
            if (detailResult == null) {
              handleError(new APIException(500, "服务器返回详情为空"));
              return;
            }
            // A null history response leaves suggestions unchanged, and the form still renders.
            if (sResult != null) {
              suggestions = sResult.data;
            }
            onDataLoaded(detailResult);
          }
        }, new rx.functions.Action1() {

          // Errors from either request or from the casts in the chain reach handleError here.
          @Override public void call(Object param) {
            handleFailure((Throwable) param);
          }

          /**
           * 发生异常，显示
           */

          public void handleFailure(Throwable e) {
            handleError(e);
          }
        });
  }

  protected void showDetail(NbfdzDetailResult detail) {
    // The map is built for new applications and for the first start-stage item; other items only
    // refresh detailParam and leave paramMap as it was.
    if (userInfo != null || scrollToTopDeferred()) {
      paramMap = new HashMap<>();
      if (userInfo == null) {
        paramMap.put("id", detail.id);
        paramMap.put("pmInsId", detail.pmInsId);
      } else {
        // The user's company, department and phone overwrite the detail, so they appear both in
        // the read-only rows and in paramMap.
        detail.belongDepartmentCode = userInfo.belongDepartmentCode;
        detail.phone = userInfo.preferredMobile;
        detail.belongCompanyName = userInfo.belongCompanyName;
        detail.belongCompanyCode = userInfo.belongCompanyCode;
        detail.belongDepartmentName = userInfo.belongDepartmentName;
        detail.belongDepartmentCode = userInfo.belongDepartmentCode;
        detailParam =
            new NidcDetailParam(processInstId, location, taskType, workItemId, processDefName);
      }
      // Every field of the detail is copied over the id and pmInsId entries; a failure is only
      // logged, and the map keeps whatever it held before.
      try {
        Map<String, Object> map = CommonUtils.objectFieldsToMap(detail);
        paramMap.putAll(map);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      detailParam =
          new NidcDetailParam(processInstId, location, taskType, workItemId, processDefName);
    }
    binding.selectableTextTwo.setText(userInfo != null ? "拨付电子流程" : detail.title);
    binding.selectableTextOne.setText("申请人：" + detail.applyUser);
    // The rows added in showPayDetail go through this helper, whose base-info container is the
    // content layout.
    editUtil = new EditUtil(activity,getLayoutInflater(), getFooterLayout());
    editUtil.setBaseInfoContainer(getContentLayout());
    scrollToTopDeferred();
    // Rows and the table are added only when pmInsType is A.
    if ("A".equals(pmInsType)) {
      showPayDetail(detail);
    } else if ("B".equals(pmInsType)) {
    }
    // finishBack sends this formId.
    formId = detail.id;

  }

  /**
   * Adds read-only header rows, then parses payDetail into a two-column table of name and amount
   * rows.
   */
  private void showPayDetail(NbfdzDetailResult detail) {
    editUtil.addReadOnlyRow("申请单位：", "belongCompanyName", detail.belongCompanyName);
    editUtil.addReadOnlyRow("申请部门：", "belongDepartmentName", detail.belongDepartmentName);
    editUtil.addReadOnlyRow("申请人：", "applyUser", detail.applyUser);
    editUtil.addReadOnlyRow("联系电话：", "phone", detail.phone);
    editUtil.addConditionalField("项目名称：", "title", detail.title, false);
    editUtil.addConditionalField("申请日期：","applyDate",detail.applyDate,false);
    editUtil.addConditionalField("情况说明：", "situationExplanation", detail.situationExplanation,false);
    editUtil.addConditionalField("备注：", "remark", detail.remark,false);

    // payDetail is HTML-decoded before JSON parsing so escaped entities become plain JSON
    // characters; a null payDetail gives an empty table.
    List<Map<String, String>> itemMap = detail.payDetail == null ? null :
        new Gson().fromJson(Html.fromHtml(detail.payDetail).toString(),
            new TypeToken<List<Map<String, String>>>() {}.getType());
    if (itemMap == null) {
      itemMap = new ArrayList<>();
    }

    LayoutInflater inflater = getLayoutInflater();
    String s = null;
    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.activity_nbfdz_custom,null);
    smartTable = (MySmartTable<NbfdzSmart>) layout.findViewById(R.id.smart);

    List<NbfdzSmart> datas = new ArrayList<>();

    nameColumn = new com.bin.david.form.data.column.Column<>("拨付单位","nameDw");
    moneyColumn = new com.bin.david.form.data.column.Column<>("金额(万元)","moneyDw");

    // Each map is walked in its entry order. Example: {belongCompanyName: X, payTotal: 12, note:
    // a} gives the rows (X, 12) and (note, a). Because s carries over to later maps, a payTotal
    // with no name before it in its own map takes the last name seen, or null for the first map.
    for (int i = 0; i < itemMap.size(); i++) {

      Set<Map.Entry<String, String>> set = itemMap.get(i).entrySet();

      for (Map.Entry<String, String> entry : set) {
        String key = entry.getKey();

        String valueLocal = entry.getValue();

        // Nulls become empty strings for ordinary rows.
        if(valueLocal == null){
          valueLocal = "";
        }
        // 单位名称不单独成行，作为后面拨付总额那一行的名称
        if("belongCompanyName".equals(key)){
          s =entry.getValue();
          continue;
        }
        // payTotal re-reads the raw value, so the empty-string replacement above does not apply to
        // it.
        if("payTotal".equals(key)){
          valueLocal = entry.getValue();
          key = s;
        }

        datas.add(new NbfdzSmart(key,valueLocal));
      }
    }

    com.bin.david.form.data.style.FontStyle columnBackground = new com.bin.david.form.data.style.FontStyle();
    columnBackground.setTextSize(40);

    tableData = new com.bin.david.form.data.table.TableData<>("拨付明细",datas,nameColumn,moneyColumn);

    com.bin.david.form.utils.DensityUtils.dp2px(this, 40);
    smartTable.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.halfcolorPrimary)));

    smartTable.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 20, getResources().getColor(R.color.default_theme)));

    smartTable.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 20, getResources().getColor(R.color.gray)));

    smartTable.getConfig().setTableTitleStyle(columnBackground);

    // Row and column sequence headers are hidden, so only the two data columns show.
    smartTable.getConfig().setShowXSequence(false);

    smartTable.getConfig().setShowYSequence(false);

    // The table is at least the screen width less 10dp on each side.
    smartTable.getConfig()
        .setMinTableWidth(ScreenUtil.getScreenWidth(this) - CommonUtils.dp2px(activity, 10) * 2);

    smartTable.setTableData(tableData);

    editUtil.addView(layout);


  }

  /**
   * Returns null when there is no detail or no history; otherwise it reverses the shared
   * suggestions list in place and maps each entry, with the node shown as department-org.
   */
  protected List<BMSuggestModel> buildSuggestModels(NbfdzDetailResult dataObj) {
    List<BMSuggestModel> models = null;
    if (dataObj == null || CommonUtils.isListEmpty(suggestions)) {
      return null;
    }
    models = new ArrayList<>();
    Collections.reverse(suggestions);
    for (NbfdzSuggResult sugg : suggestions) {
      BMSuggestModel model = new BMSuggestModel();
      model.setApprovingDate(sugg.MODIFIEDTIME);
      model.setApprovingOpinion(sugg.CONTENT);
      model.setApproverName(sugg.PRODUCERNAME);
      model.setCurrentNodeName(sugg.DEPARTMENTNAME + "-" + sugg.ORGNAME);
      models.add(model);
    }
    return null;
  }

  /**
   * Reports direct suggestions once the history call has produced a list, even an empty one.
   */
  @Override public boolean isSuggestDirect() {
    return suggestions != null;
  }

  /**
   * Replaces the opinion section with one list group; groups two and three of the inflated layout
   * stay hidden.
   */
  public void showSuggests(NbfdzDetailResult detail) {
    binding.fifthLinearLayout.removeAllViews();
    // With no history the section is hidden and nothing is inflated.
    if (CommonUtils.isListEmpty(suggestions)) {
      binding.fifthLinearLayout.setVisibility(View.GONE);
      return;
    }
    binding.sixthTintText.setVisibility(View.VISIBLE);
    View view = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
    LinearLayout layoutS1 = (LinearLayout) view.findViewById(R.id.layout_sugg1);
    NoScrollListview listView1 = (NoScrollListview) view.findViewById(R.id.list_suggest1);

    LinearLayout layoutS2 = (LinearLayout) view.findViewById(R.id.layout_sugg2);
    layoutS2.setVisibility(View.GONE);
    NoScrollListview listView2 = (NoScrollListview) view.findViewById(R.id.list_suggest2);
    LinearLayout layoutS3 = (LinearLayout) view.findViewById(R.id.layout_sugg3);
    layoutS3.setVisibility(View.GONE);
    NoScrollListview listView3 = (NoScrollListview) view.findViewById(R.id.list_suggest3);

    // 只使用第一组意见列表
    if (CommonUtils.isListEmpty(suggestions)) {
      layoutS1.setVisibility(View.GONE);
    } else {
      fillSuggestList(listView1, suggestions,false);
    }
    binding.fifthLinearLayout.addView(view);
    // The scroll reset is posted so that it runs after the added views are laid out, leaving the
    // container at the top.
    binding.scrollContainer.post(new Runnable() {
      @Override public void run() {
        binding.scrollContainer.scrollTo(0, 0);
      }
    });
  }

  /**
   * Reverses the given list in place, then builds adapter rows; isNeedHide drops the approver name
   * and node. Example: department Finance and org Branch give the node Finance-Branch.
   */
  private void fillSuggestList(NoScrollListview listView, List<NbfdzSuggResult> suggestionList, boolean isNeedHide) {
    Collections.reverse(suggestionList);
    List<BMSuggestModel> sga1s = new ArrayList<>();
    for (NbfdzSuggResult sObj : suggestionList) {
      BMSuggestModel sga1 = new BMSuggestModel();
      sga1.setApprovingDate(sObj.MODIFIEDTIME);
      sga1.setApprovingOpinion(sObj.CONTENT);
      if (!isNeedHide) {
        sga1.setApproverName(sObj.PRODUCERNAME);
        sga1.setCurrentNodeName(sObj.DEPARTMENTNAME + "-" + sObj.ORGNAME);
      }
      sga1s.add(sga1);
    }
    BmSuggestAdapter adapter = new BmSuggestAdapter(activity, sga1s);
    listView.setAdapter(adapter);
  }

  /**
   * Builds the attachment list and writes the count into both tint texts; for example, three files
   * give 3个附件.
   */
  public void showAttachments(NbfdzDetailResult detail) {
    binding.firstLinearLayout.removeAllViews();
    int tnums = 0;

    List<NbfdzDetailResult.DrawFilesBean> attachs = detail.drawFiles;
    if (CommonUtils.isListEmpty(attachs)) {
      binding.firstLinearLayout.setVisibility(View.GONE);
      return;
    }
    binding.firstLinearLayout.setVisibility(View.VISIBLE);
    View view = getLayoutInflater().inflate(R.layout.layout_nbfdz_custom_attach, null);
    LinearLayout layoutA1 = (LinearLayout) view.findViewById(R.id.layout_attach1);
    LinearLayout layoutA2 = (LinearLayout) view.findViewById(R.id.layout_attach2);
    if (CommonUtils.isListEmpty(attachs)) {
      binding.firstTintText.setVisibility(View.GONE);
      layoutA1.setVisibility(View.GONE);
      layoutA2.setVisibility(View.GONE);
    } else {
      if (CommonUtils.isListEmpty(attachs)) {
        layoutA1.setVisibility(View.GONE);
      } else {
        tnums += attachs.size();
        binding.firstTintText.setVisibility(View.VISIBLE);
        layoutA1.setVisibility(View.VISIBLE);
        NoScrollListview listView1 = (NoScrollListview) view.findViewById(R.id.list_attach1);
        TextView nygddHideName = (TextView)view.findViewById(R.id.tv_nygdd_name);
        List<BMDetailAttatchModel> aths1 = new ArrayList<>();
        for (NbfdzDetailResult.DrawFilesBean aObj : detail.drawFiles) {
          BMDetailAttatchModel ath = new BMDetailAttatchModel();
          ath.setShowName(aObj.fileName);
          ath.setFileType(aObj.fileType);
          ath.setFileSize(FileUtils2.formatFileSize(aObj.fileSize));
          // 匿名地址不是 http 地址时改用移动端地址
          String s = aObj.anonymousFilePath;
          // A path starting with http is kept; null or any other value falls back to the mobile
          // path.
          if (s == null || !s.startsWith("http")) {
            s = aObj.mobileFilePath;
          }
          ath.setDownPath(s);
          ath.setId(aObj.id);
          aths1.add(ath);
        }
        AttachmentAdapter2 adapter1 = new AttachmentAdapter2(activity, aths1);
        listView1.setAdapter(adapter1);
      }
    }
    if (tnums > 0) {
      binding.firstTintText.setText(tnums + "个附件");
      binding.secondTintText.setVisibility(View.VISIBLE);
      binding.secondTintText.setText(tnums + "个附件");
    }
    binding.firstLinearLayout.addView(view);

    binding.scrollContainer.post(new Runnable() {
      @Override public void run() {
        binding.scrollContainer.scrollTo(0, 0);
      }
    });
  }


  /**
   * Unlike showAttachments, the download path here is always mobileFilePath; returns null when
   * there is no detail or no files.
   */
  protected List<BMDetailAttatchModel> buildAttachModels(NbfdzDetailResult dataObj) {
    List<BMDetailAttatchModel> models = null;
    if (dataObj == null || CommonUtils.isListEmpty(dataObj.drawFiles)) {
      return null;
    }
    models = new ArrayList<>();
    for (NbfdzDetailResult.DrawFilesBean sugg : dataObj.drawFiles) {
      BMDetailAttatchModel model = new BMDetailAttatchModel();
      model.setShowName(sugg.fileName);
      model.setFileType(sugg.fileType);
      model.setFileSize(FileUtils2.formatFileSize(sugg.fileSize));
      model.setDownPath(sugg.mobileFilePath);
      model.setId(sugg.id);
      models.add(model);
    }

    return models;
  }

  /**
   * Uploading is switched off for this form, and attachments are shown directly.
   */
  @Override public boolean isUploadEnabled() {
    return false;
  }

  @Override public boolean isAttachDirect() {
    return true;
  }

  /**
   * Request 32 returning result 33 carries the chosen car; its fields are copied into the car text
   * views, and into the name and licence views only when those exist.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 32:
        if (resultCode == 33) {
          NCarInfoResult.NCarInfoItem carInfo = (NCarInfoResult.NCarInfoItem) data.getSerializableExtra("carInfo");
          carLicenseText.setText(carInfo.carLicenseNumber);
          carNameText.setText(carInfo.carName);
          carTypeText.setText(carInfo.carTypeName);
          rideNumberText.setText(carInfo.rideNumber);
          hundredFuelPriceText.setText(carInfo.hundredFuelPrice);
          fuelPriceText.setText(carInfo.fuelPrice);
          fuelConsumptionText.setText(carInfo.fuelConsumption);
          fuelTypeText.setText(carInfo.fuelTypeName);
          if (carNameView != null) {
            carNameView.setText(carInfo.carName);
          }
          if (carLicenseView != null) {
            carLicenseView.setText(carInfo.carLicenseNumber);
          }
        }
        break;
    }
  }

  /**
   * True only for pos 0 when the item is a new application or sits at the start location;
   * showDetail uses it to decide whether to build paramMap.
   */
  private boolean scrollToTopDeferred() {
    return pos == 0 && (userInfo != null || "nbfdz.start".equals(location));
  }
}
