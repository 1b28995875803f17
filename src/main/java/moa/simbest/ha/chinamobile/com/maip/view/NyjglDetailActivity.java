/*
 * Shows a seal-use application form, either to start a new one or to handle an existing one, on
 * top of NewBaseDetailActivity. Loading runs as a chain. requestData fetches the seal
 * classification dictionary. scrollToTopDeferred then fetches seal types and either builds a blank
 * detail from the passed user or calls fetchDetail, and showDetail builds the form rows through
 * EditUtil. In start mode (setupScrollListener true), edited values are gathered into formData and
 * then saved as a draft or handed to NyjglSubmitActivity. Otherwise loadAnnualSummary fetches
 * yearly statistics per applicant, department and organization and shows them in a
 * SmartTableViewWithTab. The table reads each section back through the TableCallback methods here.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.base.OnlyFragmentActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.IYjglCollectFragment;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.JgyjTableItem;
import moa.simbest.ha.chinamobile.com.maip.model.ask.ASKItem;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult3;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nyjgl.NyjglDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyjgl.NyjglSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nyjgl.NyjlxType;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.widget.SmartTableViewWithTab;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Detail screen for one seal application. It implements SmartTableViewWithTab.TableCallback so the
 * yearly statistics table can ask it for each section's title, columns and rows, where every
 * section is one HashMap in statSections.
 */
public class NyjglDetailActivity extends NewBaseDetailActivity<NyjglDetailResult> implements SmartTableViewWithTab.TableCallback {
    /**
     * Set only when a new application is being started. Its presence forces location to
     * "nyjgl.start", prefills the form from the user's profile and selects the save-only menu.
     */
    private BPSUserInfoBean userInfo;
    private String processInstId;
    private String workItemId;
    /**
     * Position code from the launching intent. readIntent derives taskType from it: odd means
     * "join", 2 means "draft", anything else "task". isFabEnabled and the menus also branch on it.
     */
    private int pos;
    /**
     * Activity definition sent to the server. The value "nyjgl.start" also switches the screen
     * into start mode in setupScrollListener.
     */
    private String location;
    private String taskType;
    /**
     * Request parameters built in scrollToTopDeferred from the intent values. The loaded form's id
     * is written into it later, and the whole object is passed to the submit screen under three
     * extra keys.
     */
    private NCDetailParam detailParam;
    /**
     * Created in showDetail, so any method that reads form values through it needs the detail to
     * have been shown first.
     */
    private EditUtil editUtil;
    /**
     * Opinion history from the zipped detail request. buildSuggestModels reverses this list in
     * place.
     */
    private List<NyjglSuggResult> approvalSuggestions;
    private String notificationId;
    private TextView sealTypeView;
    /**
     * Seal names from the latest seal-type response. showSealPicker replaces it with the
     * classification-filtered list, and its indexes line up with selectedSeals.
     */
    private String[] sealNames;
    /**
     * Request body for saveDraft and the "mapP" extra for the submit screen. It is recreated when
     * seal types arrive and in showDetail, and edited values are merged into it before saving or
     * submitting.
     */
    private HashMap<String,Object> formData;
    /**
     * Sections for the statistics table. Each map holds "type", "title" and "data", and a
     * section's list index is the group index the table passes back to onItemClick4.
     */
    List<HashMap<String, Object>> statSections=new ArrayList<>();
    private String applyPeople;
    private String belongDepartmentName;
    private String belongOrgName;
    /**
     * Year used for all statistics queries and the table heading. It is taken from the form's
     * creation time, or the current year when that is missing.
     */
    private String statYear;
    private String pmInsId;
    /**
     * Filled only when the seal-type list arrives. showDetail offers these as urgency options and
     * uses the first as the default.
     */
    private String[] urgencyLevels;
    private List<NyjlxType> sealTypes;
    /**
     * Tick states parallel to sealNames for the multi-choice dialog. It is set back to null
     * whenever the classification or apply scope changes, so the next dialog starts from a fresh
     * array sized to the new list.
     */
    boolean[] selectedSeals;
    private TextView sealClassifyView;//印鉴分类
    /**
     * Classification names from the dictionary request. showDetail uses the first entry when the
     * form has no classification yet.
     */
    String[] classifyNames;
    private String processDefName;
    private TextView useScopeView;
    /**
     * Use-scope options. New and draft forms default to the second entry when none is stored.
     */
    private String[] useScopeOptions = new String[]{"对内", "对外"};
    private TextView applyScopeView;
    /**
     * Apply-scope options. The first entry is the default when none is stored.
     */
    private String[] applyScopeOptions = new String[]{"本部门印章", "外部门印章"};
    /**
     * Company type from the loaded detail. Only the value "01", together with classification
     * "部门级印章", makes the apply-scope row visible and keeps its value when saving.
     */
    private String belongCompanyTypeDictValue;
    private String belongDepartmentCode;
    private String department;

    @Override
    public void onItemClick4(int sectionIndex, Object rowData, int selectIndex, int index) {
        // The row object is cast to JgyjTableItem because getSectionItems converts every section's
        // data into that type.
        openSectionDetail(sectionIndex, (JgyjTableItem) rowData, selectIndex, index);
    }

    @Override
    public boolean hasPaging(Object section) {
        // Delegates to isSectionHidden, which returns false, so no section is paged.
        return isSectionHidden((HashMap) section);
    }

    @Override
    public List getRows(Object section) {
        // Rows, columns and title each come from the same section map that was handed to the table
        // through statSections.
        return getSectionItems((HashMap) section);
    }

    @Override
    public String getTableName(Object section) {
        return getSectionTitle((HashMap) section);
    }

    @Override
    public List getItems(Object section) {
        return buildColumns((HashMap) section);
    }

    @Override
    protected String getAppCode() {
        // Sent as "appCode" with every request this screen makes.
        return "nyjgl";
    }

    @Override
    protected Intent finishBack() {
        // Intent for the submit screen carrying the current form choices. The full formData map is
        // added only in start mode, where it has been gathered from the detail.
        Intent intent = new Intent(activity, NyjglSubmitActivity.class);
        if (setupScrollListener()) {
            intent.putExtra("mapP", formData);
        }
        intent.putExtra("useSealScope",useScopeView.getText().toString());
        intent.putExtra("belongDepartmentCode",belongDepartmentCode);
        intent.putExtra("sealClassify",sealClassifyView.getText().toString());
        intent.putExtra("proposerDepartment",department);
        intent.putExtra("sealType",sealTypeView.getText().toString());
        // Apply scope is passed only in the case where its row is shown, meaning classification
        // "部门级印章" with company type "01". In every other case an empty string is sent, so a hidden
        // value never reaches the submit screen.
        if (!CommonUtils.isTextEmpty(sealClassifyView) && "部门级印章".equals(sealClassifyView.getText().toString()) &&
                "01".equals(belongCompanyTypeDictValue)) {
            intent.putExtra("applyScope",applyScopeView.getText().toString());
        } else {
            intent.putExtra("applyScope","");
        }
        // The same parameter object goes out under three keys, so the submit screen can find it
        // under any of them.
        intent.putExtra("paramgetOption", detailParam);
        intent.putExtra("paramgetUser", detailParam);
        intent.putExtra("param", detailParam);
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        // Reads every form field through EditUtil. A null result returns true at once, and nothing
        // is merged into formData in that case.
        HashMap<String, String> hashMap = editUtil.collectAllValues();
        if (hashMap == null) {
            return true;
        }
        if (formData == null) {
            formData = new HashMap<>();
        }
        // The two choice rows are added by hand, on top of the values EditUtil returned.
        if(!CommonUtils.isTextEmpty(useScopeView)){
            hashMap.put("useSealScope",useScopeView.getText().toString());
        }
        if(!CommonUtils.isTextEmpty(applyScopeView)){
            hashMap.put("applyScope",applyScopeView.getText().toString());
        }
        // This runs after the put above, so a visible but no longer applicable apply scope is
        // still cleared. For example, switching the classification away from "部门级印章" sends
        // applyScope as "".
        if (CommonUtils.isTextEmpty(sealClassifyView) || !"部门级印章".equals(sealClassifyView.getText().toString()) ||
                !"01".equals(belongCompanyTypeDictValue)) {
            hashMap.put("applyScope","");
        }
        formData.putAll(hashMap);
        // Attachments chosen on this screen replace the "enclosure" value that came from the
        // detail.
        if(getAttachFiles()!=null){
            formData.put("enclosure",getAttachFiles());
        }
        // This covers a record in start location that was opened without a user. The loaded form's
        // id and pmInsId are added so the request refers to the existing form rather than a new
        // one.
        if(userInfo==null && setupScrollListener()){
            formData.put("id",detailParam.formId);
            formData.put("pmInsId",getData().pmInsId);
        }
        return super.isUploadPending();
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions are "join" items, and for them the floating button is always off, whatever
        // the base class would decide.
        if (pos % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();

    }

    @Override
    public boolean isUploadEnabled() {
        // Upload is allowed only in start mode.
        return setupScrollListener();
    }

    @Override
    protected void readIntent(Intent intent) {
        userInfo = intent.getParcelableExtra("user");
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        pos = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        // Order matters here. For pos 1 the odd check gives "join". For pos 2 the odd check does
        // not fire and the second check gives "draft". For pos 0 the type stays "task".
        taskType = "task";
        if (pos % 2 != 0) {
            taskType = "join";
        }
        if (pos == 2) {
            taskType = "draft";
        }
        // A passed user means a new application, and this overrides any location from the intent.
        if (userInfo != null) {
            location = "nyjgl.start";
        }
    }


    @Override
    protected void requestData() {
        // Asks for the "sealClassifyType" dictionary, with up to 20 rows. The classification names
        // must exist before showDetail, so the rest of loading only starts from the success
        // handler.
        HashMap<String, Object> type = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("dictType","sealClassifyType");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("rows",20);
        type.put("kv",kv);
        type.put("appCode",getAppCode());
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi()
                .getDictOptionArrayData("queryDictValue$api$queryByType", type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<NCResult>() {
                               @Override
                               public void call(NCResult result) {
                                   handleResult(result);
                               }

                               public void handleResult(NCResult<List<DictValueBean>> result) {
                                   List<DictValueBean> dictValueBeans = result.data;
                                   // The next request is started only after the names are stored,
                                   // which keeps the loading steps in order.
                                   classifyNames= DictValueBean.getStrings(dictValueBeans);
                                   scrollToTopDeferred();

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleFailure(throwable);
                            }

                            public void handleFailure(Throwable throwable) {
                                // On failure the chain stops here: loading is hidden, the error is
                                // reported, and no form is built.
                                hideLoading();
                                APIException.handleException(activity, throwable);
                            }
                        });
    }

    public void scrollToTopDeferred() {
        HashMap<String, Object> kv = new HashMap<>();
        // A fresh parameter object is built on every call from the values readIntent stored.
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, taskType, notificationId);
        // In start mode the full seal list is loaded first. This also sets urgencyLevels, which
        // showDetail needs for the urgency row.
        if (setupScrollListener()) {
            kv.put("appCode",getAppCode());
            // For drafts the intent's processInstId actually holds the form's pmInsId. It is moved
            // to pmInsId, processInstId is cleared, and the type is marked "draft".
            if(pos==2){
                detailParam.setPmInsId(processInstId);
                detailParam.setProcessInstId("");
                detailParam.setType("draft");
            }
            kv.put("kv", detailParam);
            subscription = ApiClient.getTokenApi()
                    .getNyjglType("sealType$api$findAllSeal", kv)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<NCResult>() {
                                   @Override
                                   public void call(NCResult result) {
                                       handleResult(result);
                                   }

                                   public void handleResult(NCResult<List<NyjlxType>> result) {
                                       // formData starts empty again for every load. showDetail
                                       // later refills it from the detail.
                                       formData = new HashMap<>();
                                       sealNames=new String[result.data.size()];
                                       urgencyLevels=new String[]{"普通", "紧急"};
                                       sealTypes=result.data;
                                       // Copies only the display names. The full objects stay in
                                       // sealTypes.
                                       for (int i = 0; i < result.data.size(); i++) {
                                           sealNames[i]=result.data.get(i).sealName;
                                       }
                                       // For a new application no server detail exists, so one is
                                       // built from the user profile. Company and department are
                                       // filled both into the belong* fields and into the plain
                                       // fields that showDetail displays.
                                       if(userInfo!=null){
                                           NyjglDetailResult nyjglDetailResult=new NyjglDetailResult();
                                        nyjglDetailResult.applyPeople=userInfo.truename;
                                        nyjglDetailResult.phoneNumber=userInfo.preferredMobile;
                                        nyjglDetailResult.belongCompanyName=userInfo.belongCompanyName;
                                        nyjglDetailResult.company=userInfo.belongCompanyName;
                                        nyjglDetailResult.belongDepartmentName=userInfo.belongDepartmentName;
                                        nyjglDetailResult.department=userInfo.belongDepartmentName;
                                        nyjglDetailResult.belongCompanyTypeDictValue=userInfo.belongCompanyTypeDictValue;
                                        nyjglDetailResult.belongDepartmentCode=userInfo.belongDepartmentCode;
                                        onDataLoaded(nyjglDetailResult);
                                        }else{
                                           fetchDetail(kv);
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    handleFailure(throwable);
                                }

                                public void handleFailure(Throwable throwable) {
                                    handleError(throwable);
                                }
                            });
        } else {
            kv.put("appCode",getAppCode());
            kv.put("kv", detailParam);
            fetchDetail(kv);
        }

    }

    /**
     * Fetches seals for the given classification and apply scope, then shows them in a
     * multi-choice dialog. valueSealType is the stored comma-separated selection, used to pre-tick
     * entries.
     */
    private void showSealPicker(String sealClassify, String applyScope, String valueSealType) {
        HashMap<String, Object> type = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("sealClassify",sealClassify);
        kv.put("applyScope",applyScope);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        type.put("kv",kv);
        type.put("appCode",getAppCode());
            subscription = ApiClient.getTokenApi()
                    .getNyjglType("sealType$api$findSealByClassify", type)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<NCResult>() {
                                   @Override
                                   public void call(NCResult result) {
                                       handleResult(result);
                                   }

                                   public void handleResult(NCResult<List<NyjlxType>> result) {
                                       // formData is only created here when missing, so values
                                       // collected earlier, such as the form id, are kept.
                                       if (formData == null) {
                                           formData = new HashMap<>();
                                       }
                                       // The filtered list replaces sealNames, so the dialog
                                       // indexes refer to this response.
                                       sealNames=new String[result.data.size()];
                                       for (int i = 0; i < result.data.size(); i++) {
                                           sealNames[i]=result.data.get(i).sealName;
                                       }
                                       // An existing array is kept so ticks survive when the
                                       // dialog is reopened. It is only rebuilt after a filter
                                       // change has set it to null.
                                       if (selectedSeals == null) {
                                           selectedSeals = new boolean[sealNames.length];
                                       }
                                       // Each stored name is matched exactly against the list. For
                                       // example, "A,C" against [A, B, C] ticks indexes 0 and 2.
                                       // Names not in the current list are ignored.
                                       if (!TextUtils.isEmpty(valueSealType)) {
                                           String[] selecttype = valueSealType.split(",");
                                           if (selecttype != null) {
                                               for (int j = 0; j < selecttype.length; j++) {
                                                   for (int i = 0; i < sealNames.length; i++) {
                                                       if (sealNames[i].equals(selecttype[j])) {
                                                           selectedSeals[i] = true;
                                                       }
                                                   }
                                               }
                                           }
                                       }
                                       showMultiChoiceDialogWithButtons("请选择印鉴类型", sealNames, new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog, int which) {
                                               // On confirm the ticked names are joined with commas
                                               // and the trailing comma is cut. Ticks at 0 and 2 of
                                               // [A, B, C] give "A,C", and no ticks give "".
                                               StringBuffer sb=new StringBuffer();
                                               for (int i = 0; i < selectedSeals.length; i++) {//按选择的项显示提示信息
                                                   if(selectedSeals[i]){
                                                       sb.append(sealNames[i]+",");
                                                   }
                                               }
                                               sealTypeView.setText(sb.length()>0?sb.substring(0,sb.length()-1):"");
                                               // The view and formData get the same string, so
                                               // saving does not depend on re-reading the view.
                                               formData.put("sealType",sb.length()>0?sb.substring(0,sb.length()-1):"");
                                           }
                                       }, selectedSeals, new DialogInterface.OnMultiChoiceClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                               // Each tick toggles the shared array in place, and
                                               // the confirm handler reads that array.
                                               selectedSeals[which] = isChecked;
                                           }
                                       });
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    handleFailure(throwable);
                                }

                                public void handleFailure(Throwable throwable) {
                                    handleError(throwable);
                                }
                            });
    }


    private void fetchDetail(HashMap<String, Object> kv) {
        // Drafts have no opinion history, so only the form detail is requested.
        if (pos == 2) {
            subscription = ApiClient.getTokenApi().getNyjglDetail("applicationForm$api$getFormDetail", kv)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<NCResult>() {
                                   @Override
                                   public void call(NCResult apiResult) {
                                       handleResult(apiResult);
                                   }

                                   protected void handleResult(NCResult<NyjglDetailResult> zipResult) {
                                       if (zipResult.data == null) {
                                           // An empty detail is treated as a server error instead
                                           // of building an empty form.
                                           handleError(new APIException(500, "服务器返回详情为空"));
                                       } else {
                                           // The form id is recorded for isUploadPending and the
                                           // submit screen before the rows are built.
                                           detailParam.setFormId(zipResult.data.id);
                                           onDataLoaded(zipResult.data);
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    handleFailure(throwable);
                                }

                                public void handleFailure(Throwable throwable) {
                                    handleError(throwable);
                                }
                            });
        } else {
            // For tasks the detail and the opinion history are requested together. zip emits once
            // both have answered, and an error from either one goes to handleError.
            subscription = Observable.zip(
                    ApiClient.getTokenApi().getNyjglDetail("applicationForm$api$getFormDetail", kv),
                    ApiClient.getTokenApi().getNyjglSugg("queryOpinionHistory$api$getWfOptMags", kv),
                    new Func2<NCResult<NyjglDetailResult>, NCResult<List<NyjglSuggResult>>, NCDetailZipResult<NyjglDetailResult, List<NyjglSuggResult>>>() {

                        @Override
                        public NCDetailZipResult<NyjglDetailResult, List<NyjglSuggResult>> call(
                                NCResult<NyjglDetailResult> detail,
                                NCResult<List<NyjglSuggResult>> suggs) {
                            // Only the data parts are kept, paired as detail and suggestions.
                            return new NCDetailZipResult<>(detail.data, suggs.data);
                        }
                    }
            ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<NCDetailZipResult<NyjglDetailResult, List<NyjglSuggResult>>>() {
                                   @Override
                                   public void call(NCDetailZipResult<NyjglDetailResult, List<NyjglSuggResult>> nyjglDetailResultListNCDetailZipResult) {
                                       handleZipResult(nyjglDetailResultListNCDetailZipResult);
                                   }

                                   protected void handleZipResult(NCDetailZipResult<NyjglDetailResult, List<NyjglSuggResult>> zipResult) {
                                       // The suggestions are stored even when the detail is
                                       // missing.
                                       approvalSuggestions = zipResult.suggs;
                                       if (zipResult.detail == null) {
                                           handleError(new APIException(500, "服务器返回详情为空"));
                                       } else {
                                           detailParam.setFormId(zipResult.detail.id);
                                           onDataLoaded(zipResult.detail);
                                       }
                                   }
                               }
                            ,
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    handleFailure(throwable);
                                }

                                public void handleFailure(Throwable throwable) {
                                    handleError(throwable);
                                }
                            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A new application gets a save-only menu, a draft gets save and delete, and any other
        // item gets no menu.
        if(userInfo!=null){
            getMenuInflater().inflate(R.menu.menu_save_items, menu);
        }else  if(pos==2){
            getMenuInflater().inflate(R.menu.menu_save_delete_items, menu);
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Delete asks for confirmation first. loadThemeBackground then calls the deleteDraft
        // endpoint.
        if (i == R.id.ab_delete) {
            showAlertDialogWithCancel("提示", "确认废除吗？", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loadThemeBackground();
                }
            });
        } else if (i == R.id.ab_save) {
            // Saving a draft needs only a title. Other required fields are not checked here.
            HashMap<String, String> hashMap = editUtil.getFormValues();
            if (TextUtils.isEmpty(hashMap.get("title"))) {
                showMessage("请先填写标题");
                return true;
            }
            if(!CommonUtils.isTextEmpty(useScopeView)){
                hashMap.put("useSealScope",useScopeView.getText().toString());
            }
            if(!CommonUtils.isTextEmpty(applyScopeView)){
                hashMap.put("applyScope",applyScopeView.getText().toString());
            }
            // Same rule as in isUploadPending: applyScope is blanked unless classification "部门级印章"
            // and company type "01" both hold.
            if (CommonUtils.isTextEmpty(sealClassifyView) || !"部门级印章".equals(sealClassifyView.getText().toString()) ||
                    !"01".equals(belongCompanyTypeDictValue)) {
                hashMap.put("applyScope","");
            }
            formData.putAll(hashMap);
            // openFilePicker does the actual draft save, with formData as the request body.
            openFilePicker();
        }
        return super.onOptionsItemSelected(item);

    }

    protected void showDetail(NyjglDetailResult detail) {

        // In start mode every field of the detail is copied into formData as the base of the saved
        // body. A failure in that copy is only printed.
        if (setupScrollListener()) {
            formData = new HashMap<>();
            try {
                formData.putAll(CommonUtils.objectFieldsToMap(detail));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // Handled records also show the yearly statistics, loaded for this form's creator,
            // organization and department.
            loadAnnualSummary(detail.pmInsId,location,detail.creator,detail.createdTime,
                    detail.belongOrgCode,detail.belongDepartmentCode);
        }
        binding.selectableTextTwo.setText(setupScrollListener() ? "公司机关印鉴管理申请" :  detail.title);
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // Every editable row uses this flag, so outside start mode the whole form is read-only.
        boolean hasRight = setupScrollListener() ? true : false;
        binding.selectableTextOne.setText("申请人：" + detail.applyPeople);
        editUtil.addReadOnlyRow("姓名：", "applyPeople", detail.applyPeople);
        editUtil.addReadOnlyRow("电话：", "phoneNumber", detail.phoneNumber);
        editUtil.addReadOnlyRow("单位：", "company", detail.company);
        editUtil.addReadOnlyRow("部门：", "department", detail.department);
        // Kept in fields because finishBack and isUploadPending apply the apply-scope rule after
        // this method has returned.
        belongCompanyTypeDictValue=detail.belongCompanyTypeDictValue;
        belongDepartmentCode=detail.belongDepartmentCode;
        this.department=detail.department;
        // An empty stored urgency falls back to the first option, and an empty classification
        // falls back to the first dictionary name.
        editUtil.addRequiredOptionsRow("缓急程度：", true, "degreeUrgency", CommonUtils.isStringEmpty(detail.degreeUrgency) ? urgencyLevels[0] : detail.degreeUrgency, hasRight,
                urgencyLevels, null);
        sealClassifyView = editUtil.addRequiredOptionsRow("印鉴分类：", true, "sealClassify", CommonUtils.isStringEmpty(detail.sealClassify) ? classifyNames[0] : detail.sealClassify, hasRight,
                classifyNames, null);
        // The watcher must be attached before the rows below exist. By the time the user changes
        // the text, applyScopeView and sealTypeView have been assigned.
        sealClassifyView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The apply-scope row is shown only for "部门级印章" with company type "01". The view
                // two parents up is hidden, so the whole row disappears, not just its value.
                if(!CommonUtils.isTextEmpty(sealClassifyView) && "部门级印章".equals(sealClassifyView.getText().toString()) &&
                        "01".equals(detail.belongCompanyTypeDictValue)){
                    ((View)applyScopeView.getParent().getParent()).setVisibility(View.VISIBLE);
                }else{
                    ((View)applyScopeView.getParent().getParent()).setVisibility(View.GONE);
                }
                // A new classification makes the chosen seals invalid. The label is reset to "请选择"
                // and the ticks are dropped.
                if(!CommonUtils.isTextEmpty(sealTypeView)){
                    sealTypeView.setText("请选择");
                }
                selectedSeals=null;
            }
        });
        // The row has a click listener only when it is editable. The dialog always pre-ticks from
        // the loaded detail's seal type, not from the label's current text.
        sealTypeView = editUtil.addRequiredOptionRow("印鉴类型：", true, "sealType", detail.sealType, !hasRight ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSealPicker(CommonUtils.isTextEmpty(sealClassifyView)?"":sealClassifyView.getText().toString(),
                        CommonUtils.isTextEmpty(applyScopeView)?"":applyScopeView.getText().toString(), detail.sealType);
            }
        });
        // New and draft forms default to "对外" when nothing is stored. Other records show the
        // stored value as it is.
        if(userInfo!=null || taskType.equals("draft")){
            useScopeView = editUtil.addChoiceRow(true, hasRight, "用印范围：", "useSealScope",  CommonUtils.isStringEmpty(detail.useSealScope) ? useScopeOptions[1] :  detail.useSealScope,
                    "<font color=\"#F55D5D\">申请印章的用途。对内：内部使用，对外：外部使用</font>", useScopeOptions);
        }else{
            useScopeView = editUtil.addChoiceRow(true, hasRight, "用印范围：", "useSealScope", detail.useSealScope,
                    "<font color=\"#F55D5D\">申请印章的用途。对内：内部使用，对外：外部使用</font>", useScopeOptions);
        }
        applyScopeView = editUtil.addChoiceRow(true, hasRight, "申请范围：", "applyScope", CommonUtils.isStringEmpty(detail.applyScope) ? applyScopeOptions[0] :  detail.applyScope,
                "<font color=\"#F55D5D\">表示申请适用印章的管理部门。本部门印章：申请本部门的印章，外部门印章：申请外部门的印章</font>", applyScopeOptions);
        // Sets the starting visibility with the same rule the classification watcher uses.
        if(!CommonUtils.isTextEmpty(sealClassifyView) && "部门级印章".equals(sealClassifyView.getText().toString()) &&
                "01".equals(detail.belongCompanyTypeDictValue)){
            ((View)applyScopeView.getParent().getParent()).setVisibility(View.VISIBLE);
        }else{
            ((View)applyScopeView.getParent().getParent()).setVisibility(View.GONE);
        }
        // Changing the apply scope also changes which seals exist, so the seal choice is cleared
        // here as well.
        applyScopeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!CommonUtils.isTextEmpty(sealTypeView)){
                    sealTypeView.setText("请选择");
                }
                selectedSeals=null;
            }
        });
        TextView title = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, hasRight, "标题：", "title", detail.title, -1);
        TextView applyReason = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, hasRight, "申请事由：  ", "applyReason", detail.applyReason, -1);
        // The hint text and the length filter give title a 100-character limit and the reason a
        // 200-character limit.
        title.setHint("限100字");
        title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        applyReason.setHint("限200字");
        applyReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

    }

    protected List<BMSuggestModel> buildSuggestModels(NyjglDetailResult bmDetailResult) {
        // Returns null when there is no detail or no history.
        if (bmDetailResult != null && !CommonUtils.isListEmpty(approvalSuggestions)) {
            List<BMSuggestModel> suggestModels = new ArrayList<BMSuggestModel>();
            // The list is reversed in place, so each call flips the stored order again.
            Collections.reverse(approvalSuggestions);
            for (NyjglSuggResult item : approvalSuggestions) {
                BMSuggestModel suggestModel = new BMSuggestModel();
                suggestModel.setApprovingDate(item.MODIFIEDTIME);
                suggestModel.setApprovingOpinion(item.CONTENT);
                suggestModel.setApproverName(item.PRODUCERNAME);
                // The node label is built as company and organization joined by "-".
                suggestModel.setCurrentNodeName(item.COMPANYNAME + "-" + item.ORGNAME);
                suggestModels.add(suggestModel);
            }
            return suggestModels;
        }
        return null;
    }

    private BMDetailAttatchModel buildAttachModel(NyjglDetailResult.EnclosureBean nmaFileBean) {
        BMDetailAttatchModel bmDetailAttatchModel = new BMDetailAttatchModel();
        bmDetailAttatchModel.setShowName(nmaFileBean.fileName);
        bmDetailAttatchModel.setFileType(nmaFileBean.fileType);
        // The raw size is formatted for display.
        bmDetailAttatchModel.setFileSize(FileUtils2.formatFileSize(nmaFileBean.fileSize));
        bmDetailAttatchModel.setDownPath(nmaFileBean.mobileFilePath);
        bmDetailAttatchModel.setId(nmaFileBean.id);
        return bmDetailAttatchModel;
    }

    protected List<BMDetailAttatchModel> buildAttachModels(NyjglDetailResult bmDetailResult) {
        // Returns null, not an empty list, when the detail has no attachments.
        if (bmDetailResult != null && !CommonUtils.isListEmpty(bmDetailResult.enclosure)) {
            List<BMDetailAttatchModel> bmDetailAttatchModels = new ArrayList<BMDetailAttatchModel>();
            for (NyjglDetailResult.EnclosureBean nmaFileBean : bmDetailResult.enclosure) {
                BMDetailAttatchModel bmDetailAttatchModel = buildAttachModel(nmaFileBean);
                bmDetailAttatchModels.add(bmDetailAttatchModel);
            }
            return bmDetailAttatchModels;
        }
        return null;
    }
    private boolean setupScrollListener() {
        // Start mode means either a new application, marked by a passed user, or a record whose
        // location is "nyjgl.start".
        if (userInfo != null || location.equals("nyjgl.start")) {
            return true;
        }
        return false;
    }

    @Override
    public List<MMDetailResult.NmaFileBean> getExtraAttachments() {
        // Copies each attachment of the loaded detail field by field into the meeting module's
        // file type. It returns null when nothing is loaded or there are no attachments.
        List<MMDetailResult.NmaFileBean> nmaFileBeans=null;
        if(getData()!=null && getData().enclosure!=null){
            nmaFileBeans=new ArrayList<>();
            for (int i = 0; i < getData().enclosure.size(); i++) {
                MMDetailResult.NmaFileBean nmaFileBean=new MMDetailResult.NmaFileBean();
                nmaFileBean.fileSize=getData().enclosure.get(i).fileSize;
                nmaFileBean.createdTime=getData().enclosure.get(i).createdTime;
                nmaFileBean.modifiedTime=getData().enclosure.get(i).modifiedTime;
                nmaFileBean.enabled=getData().enclosure.get(i).enabled;
                nmaFileBean.creator=getData().enclosure.get(i).creator;
                nmaFileBean.modifier=getData().enclosure.get(i).modifier;
                nmaFileBean.id=getData().enclosure.get(i).id;
                nmaFileBean.fileName=getData().enclosure.get(i).fileName;
                nmaFileBean.fileType=getData().enclosure.get(i).fileType;
                nmaFileBean.pmInsType=getData().enclosure.get(i).pmInsType;
                nmaFileBean.pmInsId=getData().enclosure.get(i).pmInsId;
                nmaFileBean.pmInsTypePart=getData().enclosure.get(i).pmInsTypePart;
                nmaFileBean.anonymousFilePath=getData().enclosure.get(i).anonymousFilePath;
                nmaFileBean.mobileFilePath=getData().enclosure.get(i).mobileFilePath;
                nmaFileBean.apiFilePath=getData().enclosure.get(i).apiFilePath;
                nmaFileBean.downLoadUrl=getData().enclosure.get(i).downLoadUrl;
                nmaFileBeans.add(nmaFileBean);
            }
            return nmaFileBeans;
        }
        return null;
    }

    private void openFilePicker() {

        HashMap<String, Object> type = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        // The organization code comes from the user for new applications, and otherwise from the
        // loaded detail.
        if(userInfo!=null){
            kv.put("orgCode",userInfo.belongOrgCode);
        }else if(getData()!=null){
            kv.put("orgCode",getData().belongOrgCode);
        }
        if(getAttachFiles()!=null) {
            formData.put("enclosure",getAttachFiles());
        }
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        type.put("kv",kv);
        type.put("appCode",getAppCode());
        type.put("currentUserCode", AppState.getEncryptedUserId());
        // "jsonName" names the key whose value, formData, is the request body.
        type.put("jsonName","bodyParam");
        type.put("bodyParam",formData);
        showDefaultLoading();
        subscription = ApiClient.getTokenApi()
                .saveDraft("applicationForm$api$saveDraft", type).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Action1<NCResult>() {
                               @Override
                               public void call(NCResult result) {
                                   handleResult(result);
                               }

                               public void handleResult(NCResult<Object> result) {
                                   hideLoading();
                                   // The list screen is notified through a broadcast named after
                                   // the package and getFilter(). A new application appends "2" to
                                   // that name.
                                   if (!TextUtils.isEmpty(getFilter())) {
                                       if (userInfo != null) {
                                           sendBroadcast(new Intent(getPackageName() + "." + getFilter() + "2"));
                                       } else {
                                           sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
                                       }
                                   }
                                   // The close broadcast goes out before the screen finishes,
                                   // whether or not a filter is set.
                                   sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                                    NyjglDetailActivity.this.finish();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleFailure(throwable);
                            }

                            public void handleFailure(Throwable throwable) {
                                hideLoading();
                                APIException.handleException(activity, throwable);
                            }
                        });

    }
    private void loadThemeBackground() {
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("appCode",getAppCode());
        HashMap<String, Object> self = new HashMap<>();
        // Deletion is identified only by the loaded form's pmInsId.
        self.put("pmInsId",getData().pmInsId);
        self.put("source", "MOBILE");
        self.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("kv", self);
        showDefaultLoading();
        subscription = ApiClient.getTokenApi()
                .saveDraft("applicationForm$api$deleteDraft", kv)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<NCResult>() {
                               @Override
                               public void call(NCResult result) {
                                   handleResult(result);
                               }

                               public void handleResult(NCResult<Object> result) {
                                   hideLoading();
                                   if (!TextUtils.isEmpty(getFilter())) {
                                       sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
                                   }
                                   sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                                   NyjglDetailActivity.this.finish();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleFailure(throwable);
                            }

                            public void handleFailure(Throwable throwable) {
                                hideLoading();
                                APIException.handleException(activity, throwable);
                            }
                        });

    }
    private Observable<NCResult<List<HashMap<String, Object>>>> queryByCreator(boolean hasCreator,String pmInsId, String creator, String createTime) {
        // When the flag is false no request is made. An empty NCResult is emitted instead, so the
        // zip in buildSummary still gets a value.
        Observable<NCResult<List<HashMap<String, Object>>>> finalApplyPeople;
        if (hasCreator) {
            HashMap<String, Object> type = new HashMap<>();
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("source", "MOBILE");
            kv.put("pmInsId", pmInsId);
            // The createdTime parameter receives statYear from buildSummary, so the server filters
            // by year.
            kv.put("creator", creator);
            kv.put("createdTime", createTime);
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            type.put("kv", kv);
            type.put("appCode", getAppCode());
            type.put("currentUserCode", AppState.getEncryptedUserId());
            finalApplyPeople = ApiClient.getTokenApi()
                    .getList("applicationForm$api$findDataByCreateUsername", type);
        } else {
            finalApplyPeople = Observable.just(new NCResult<List<HashMap<String, Object>>>());
        }
        return finalApplyPeople;
    }

    private Observable<NCResult<List<HashMap<String, Object>>>> queryByDepartment(boolean hasDepartment,String pmInsId, String group, String createTime) {
        Observable<NCResult<List<HashMap<String, Object>>>> finalBelongDepartmentName;
        // Same pattern as queryByCreator, filtered by department code.
        if (hasDepartment) {
            HashMap<String, Object> type = new HashMap<>();
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("source", "MOBILE");
            kv.put("pmInsId", pmInsId);
            kv.put("belongDepartmentCode", group);
            kv.put("createdTime", createTime);
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            type.put("kv", kv);
            type.put("appCode", getAppCode());
            type.put("currentUserCode", AppState.getEncryptedUserId());
            finalBelongDepartmentName = ApiClient.getTokenApi()
                    .getList("applicationForm$api$findDataByCreateBelongDepartmentCode", type);
        } else {
            finalBelongDepartmentName = Observable.just(new NCResult<List<HashMap<String, Object>>>());
        }
        return finalBelongDepartmentName;
    }

    private Observable<NCResult<List<HashMap<String, Object>>>> queryByOrg(boolean hasOrg,String pmInsId, String group, String createTime) {
        Observable<NCResult<List<HashMap<String, Object>>>> finalBelongOrgName;
        // Same pattern, filtered by organization code.
        if (hasOrg) {
            HashMap<String, Object> type = new HashMap<>();
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("source", "MOBILE");
            kv.put("pmInsId", pmInsId);
            kv.put("belongOrgCode", group);
            kv.put("createdTime", createTime);
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            type.put("kv", kv);
            type.put("appCode", getAppCode());
            type.put("currentUserCode", AppState.getEncryptedUserId());
            finalBelongOrgName = ApiClient.getTokenApi()
                    .getList("applicationForm$api$findDataByCreateBelongOrgCode", type);
        } else {
            finalBelongOrgName = Observable.just(new NCResult<List<HashMap<String, Object>>>());
        }
        return finalBelongOrgName;
    }

    /** 加载历史综合数据 */
    protected void loadAnnualSummary(String pmInsId, String activityDefId,
                                     String applyPeople, String createTime, String belongOrgCode, String belongDepartmentCode) {
        // Start mode shows no statistics.
        if (setupScrollListener()) {
            return;
        }
        String currentYear = Calendar.getInstance().get(Calendar.YEAR)+"";
        // Only the text before the first "-" of the creation time is used, so a yyyy-MM-dd value
        // yields its year. Without a dash the current year is used.
        if (TextUtils.isEmpty(createTime) || !createTime.contains("-")) {
            statYear = currentYear;
        } else {
            statYear = createTime.split("-")[0];
        }
        this.pmInsId = pmInsId;
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, Object> self = new HashMap<>();
        self.put("pmInsId", pmInsId);
        self.put("activityDefId", activityDefId);
        self.put("source", "MOBILE");
        self.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("kv", self);
        kv.put("appCode", getAppCode());
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // First fetches the record's header map, then flatMap starts the three statistics queries.
        // Only the combined result reaches the main thread.
        subscription = ApiClient.getTokenApi()
                .getMap("applicationForm$api$showListByPmInsIdAndActivityDefId", kv)
                .flatMap(nyjglDetailResult -> buildSummary(pmInsId, applyPeople, belongDepartmentCode, belongOrgCode, nyjglDetailResult))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(zipResult -> onSummaryLoaded(zipResult), e -> {handleListError(e);
                });
    }

    private Observable<NCDetailZipResult3<List<HashMap<String, Object>>, List<HashMap<String, Object>>, List<HashMap<String, Object>>>>
        buildSummary(String pmInsId, String applyPeople, String belongDepartmentCode, String belongOrgCode, NCResult nyjglDetailResultListNCDetailZipResult) {
        // The response data is treated as a map, and it provides the display names used for the
        // section titles.
        HashMap applyFirstRecord = (HashMap) nyjglDetailResultListNCDetailZipResult.data;
        this.applyPeople = (String) applyFirstRecord.get("applyPeople");
        this.belongDepartmentName = (String) applyFirstRecord.get("belongDepartmentName");
        this.belongOrgName = (String) applyFirstRecord.get("belongOrgName");
        // A query runs only when its matching name is present. The creator query itself is sent
        // with the creator argument, not with this name.
        boolean notEmptyApplyPeople = !TextUtils.isEmpty(this.applyPeople);
        boolean notEmptyDept = !TextUtils.isEmpty(this.belongDepartmentName);
        boolean notEmptyOrgName = !TextUtils.isEmpty(this.belongOrgName);
        Observable<NCResult<List<HashMap<String, Object>>>> empty = Observable.just(new NCResult<>());
        // Each query falls back to an empty result on error, so one failing source does not cancel
        // the other two. The results are combined in creator, department, organization order.
        return Observable.zip(
                queryByCreator(notEmptyApplyPeople, pmInsId, applyPeople,statYear).onErrorResumeNext(e -> onErrorKeepApply(empty, e)),
                queryByDepartment(notEmptyDept, pmInsId, belongDepartmentCode, statYear).onErrorResumeNext(e -> onErrorKeepDept(empty, e)),
                queryByOrg(notEmptyOrgName, pmInsId, belongOrgCode,statYear).onErrorResumeNext(e -> onErrorKeepOrg(empty, e)),
                (result, result1, result2) -> combineResults(result, result1, result2));
    }

    private static <T> Observable<T> onErrorKeepOrg(Observable<T> empty, Throwable e) {
        // The error is dropped and the empty source is used in its place.
        return empty;
    }

    private static <T> Observable<T> onErrorKeepDept(Observable<T> empty, Throwable e) {
        return empty;
    }

    private static <T> Observable<T> onErrorKeepApply(Observable<T> empty, Throwable e) {
        return empty;
    }

    private static NCDetailZipResult3 combineResults(NCResult result, NCResult result1, NCResult result2) {
        // Maps the three results onto the detail, suggs and records fields in the same order they
        // were zipped.
        return new NCDetailZipResult3<>((List<HashMap<String, Object>>) result.data, (List<HashMap<String, Object>>) result1.data, (List<HashMap<String, Object>>) result2.data);
    }

    private void onSummaryLoaded(NCDetailZipResult3<List<HashMap<String, Object>>, List<HashMap<String, Object>>, List<HashMap<String, Object>>> summaryLoaded) {
        // Adds the statistics using the year stored when loading started.
        addSummaryTabs(summaryLoaded, this.statYear);
    }

    private static void handleListError(Throwable e) {
        // A failure only prints the stack trace, and no statistics section is added.
        e.printStackTrace();
    }

    private void addSummaryTabs(NCDetailZipResult3<List<HashMap<String, Object>>, List<HashMap<String, Object>>, List<HashMap<String, Object>>> summaryLoaded, String statYear) {

        // The zip order is creator, department, organization, but the sections below are added as
        // user, org, dept. That sequence is the tab order.
        List<HashMap<String, Object>> applyPeopleSections = summaryLoaded.detail;
        List<HashMap<String, Object>> belongDeptSections = summaryLoaded.suggs;
        List<HashMap<String, Object>> belongOrgSections = summaryLoaded.records;


        //加入各个部门综合
        if (!CommonUtils.isListEmpty(applyPeopleSections)) {
            HashMap empSection = new HashMap();
            empSection.put("type", "user");
            empSection.put("title", applyPeople);
            empSection.put("data", applyPeopleSections);
            statSections.add(empSection);
        }
        if (!CommonUtils.isListEmpty(belongOrgSections)) {
            HashMap depSection = new HashMap();
            depSection.put("type", "org");
            depSection.put("title", belongOrgName);
            depSection.put("data", belongOrgSections);
            statSections.add(depSection);
        }
        if (!CommonUtils.isListEmpty(belongDeptSections)) {
            HashMap compSection = new HashMap();
            compSection.put("type", "dept");
            compSection.put("title", belongDepartmentName);
            compSection.put("data", belongDeptSections);
            statSections.add(compSection);
        }

        // When all three lists are empty, neither the heading nor the table is added.
        if (CommonUtils.isListEmpty(statSections)) {
            return;
        }

        editUtil.addPrimaryTitle("本年度成果申报汇总情况（" + statYear + "年）");
        SmartTableViewWithTab moreTable = new SmartTableViewWithTab<>(this);
        // The table calls back into this activity for columns, rows and titles of each section in
        // statSections.
        moreTable.setData(statSections, this);
        editUtil.addViewWithMargin(moreTable, 0);


    }

    /** 年度汇总表中按分组类型给出的列 */
    public List<ASKItem> buildColumns(HashMap<String, Object> statSection) {
        // A section's "type" selects the column set. Each ASKItem pairs a header with the row
        // field it shows.
        List<ASKItem> items = new ArrayList<>();
        String type = statSection.get("type").toString();
        switch (type) {
            case "user":
                ASKItem item1 = new ASKItem("申请人姓名", "APPLY_PEOPLE");
                ASKItem item2 = new ASKItem("所在科室", "BELONG_ORG_NAME");
                ASKItem item3 = new ASKItem("所在部门", "BELONG_DEPARTMENT_NAME");
                ASKItem item4 = new ASKItem("印鉴分类", "SEAL_CLASSIFY");
                ASKItem item5 = new ASKItem("本年度累计申请次数", "COUNT");
                items.add(item1);
                items.add(item2);
                items.add(item3);
                items.add(item4);
                items.add(item5);
                break;
            case "dept":
                ASKItem item6 = new ASKItem("申请部门", "BELONG_DEPARTMENT_NAME");
                ASKItem item8 = new ASKItem("印鉴分类", "SEAL_CLASSIFY");
                ASKItem item9 = new ASKItem("印鉴累计申请次数", "COUNT");
                items.add(item6);
                items.add(item8);
                items.add(item9);
                break;
            case "org":
                ASKItem item11 = new ASKItem("申请科室", "BELONG_ORG_NAME");
                ASKItem item12 = new ASKItem("申请部门", "BELONG_DEPARTMENT_NAME");
                ASKItem item13 = new ASKItem("印鉴分类", "SEAL_CLASSIFY");
                ASKItem item14 = new ASKItem("印鉴累计申请次数", "COUNT");
                items.add(item11);
                items.add(item12);
                items.add(item13);
                items.add(item14);
                break;
            // Any unknown type gets the same columns as "dept".
            default:
                ASKItem item16 = new ASKItem("申请部门", "BELONG_DEPARTMENT_NAME");
                ASKItem item17 = new ASKItem("印鉴分类", "SEAL_CLASSIFY");
                ASKItem item18 = new ASKItem("印鉴累计申请次数", "COUNT");
                items.add(item16);
                items.add(item17);
                items.add(item18);
                break;

        }
        return items;
    }

    public String getSectionTitle(HashMap<String, Object> statSection) {
        // The title is the name read in buildSummary, such as the applicant or the department
        // name.
        return statSection.get("title").toString();
    }

    // 经Gson把分组中的数据转换为表格行
    public List<JgyjTableItem> getSectionItems(HashMap<String, Object> statSection) {
        // The section data is written to JSON and read back, turning the generic maps into
        // JgyjTableItem objects that the table and openSectionDetail use.
        Gson gson = new Gson();
        Type type = new TypeToken<List<JgyjTableItem>>() {}.getType();
        return gson.fromJson(gson.toJson(statSection.get("data")), type);
    }


    public boolean isSectionHidden(HashMap<String, Object> statSection) {
        // Always false, so hasPaging reports no paging for every section.
        return false;
    }



    public void openSectionDetail(int groupIndex, JgyjTableItem item, int selectIndex, int index) {
        // Only a tap with selectIndex 0 opens details. Every other column is ignored.
        if (selectIndex == 0) {
            HashMap<String, Object> statSection = statSections.get(groupIndex);
            String type = statSection.get("type").toString();
            HashMap<String, Object> conditions = new HashMap<String, Object>();
            // The base conditions repeat the same year and pmInsId the statistics were loaded
            // with, plus the tapped row's classification.
            conditions.put("createdTime", statYear);
            conditions.put("pmInsId", pmInsId);
            conditions.put("sealClassify", item.getSEAL_CLASSIFY());
            // "user" filters by creator and "dept" by department code. "org" and any other type
            // fall through to the organization code.
            switch (type) {
                case "user":
                    conditions.put("creator", item.getCREATOR());
                    break;
                case "dept":
                    conditions.put("belongDepartmentCode", item.getBELONG_DEPARTMENT_CODE());
                    break;
                default:
                    conditions.put("belongOrgCode", item.getBELONG_ORG_CODE());
                    break;
            }
            // The section type, this screen's location and the conditions are packed into
            // arguments for the collection fragment, which opens in its own host activity.
            Bundle data = IYjglCollectFragment.Companion.buildArguments(type, location, conditions);

            OnlyFragmentActivity.Companion.start(activity, IYjglCollectFragment.Companion.getClass().getName(), data);


        }

    }
}
