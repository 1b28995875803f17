/*
 * Shows one document from an approval workflow and lets the current user act on it. requestData
 * chains several network calls: detail, decision options and current user are fetched together,
 * then dictionary labels, body content and current handlers. showDetail then renders the body
 * (decoded HTML or a preview URL in a web view), opinions, attachments and handlers. The decision
 * configs become optionModels and decisionMaps, and the floating button either marks a to-read
 * item as read or fetches candidate people for each decision type in parallel before opening the
 * leader-selection screen. State shared across these steps includes formData, the cached
 * formValueMap, the comma-terminated orgCodes, sections and the per-option lists checkedMap and
 * sectionLists. The activity also logs a viewing session (saved on open, updated on home key and
 * destroy), transfers the document to departments from the options menu, and plays an audio
 * briefing, refreshing the access token when needed.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.HandlerListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.SuggestExpandAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.FakeToken;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocDICTFormNetResult2;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocOpintionResult;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocSelectPersonLeader1Result;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocSelectPersonLeader2Result;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocVirtualOrgUserResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult3;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.api.ELoginApi;
import moa.simbest.ha.chinamobile.com.maip.token.TokenManager;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollExpandableview;
import moa.simbest.ha.chinamobile.com.maip.ui.ProgressWebView;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * The base class hands its generic data to the overrides below as Object; each one casts it to
 * AndDocDetailResult, which is the object fetchDictValues stores with setData.
 */
public class ANDDOCDetailActivity extends NewBaseDetailActivity<Object> {
    private String processDefId;
    private String location;
    private String position;
    private String isTrunTodo;
    /**
     * Path of the original-layout document; while it is null or empty, otherBtnClick does nothing
     * and showDetail does not show the bottom buttons.
     */
    private String newDocPath = "";
    private String processDefinitionId;
    private String processDefKey;
    private String taskDefKey;
    private String pmInsId;
    private String boProDefId;
    private String processInsId;
    private String taskId;
    private String participantIdentity;
    private String opinionMode;
    private String formId;
    private String flowDirection;
    /**
     * Form fields of the document. fetchDictValues sets them, the dictionary step in requestData
     * fills in labels and default values, and a result from the info screen replaces them.
     */
    private ArrayList<AndDocDetailResult.FormDataBean> formData;
    private ArrayList<AndDocHandlerResult> handlerList;
    private String currentVersion;
    private EditUtil editUtil;
    private boolean isEditPage = false;
    private Map<String, Object> docDataMap;
    /**
     * Comma-separated display values of the "huiqian" form field, each followed by a comma (for
     * example "A,B,"). Every reader drops the last character before sending. showDetail appends to
     * it rather than replacing it.
     */
    private String orgCodes = "";
    private ProgressWebView webView;
    private String tabTitle;
    private String docId;
    private String fileTitle = "";
    private String title;
    /**
     * True when the first raw opinion entry has a "num" key; isSuggestDirect returns it so the
     * base class knows whether opinions open expanded.
     */
    private boolean hasOpinionNum = true;
    private boolean isTodo;
    private boolean isRead;
    private boolean isMobileApproval;
    private String pos;

    private HomeKeyListener homeKeyListener;

    private String webHtml = "";
    /**
     * Time of the last accepted home-key broadcast, used by HomeKeyListener to ignore repeats
     * within one second.
     */
    private long lastHomeKeyTime = 0;
    /**
     * Identifies one viewing session: the lower-case user id followed by the epoch seconds at
     * initViews. The same code is sent by saveLookOverLog and every later updateLookOverLog, so
     * the server can match the end time to the start.
     */
    private String sessionCode = "";//标志单据
    /**
     * View type sent with the viewing log, derived from tabTitle in initViews.
     */
    private String lookType = "";
    private String activityDefId = "";
    /**
     * Becomes true when buildOptionModels meets a config whose decisionType is "noDecision". After
     * that, later configs are handled by the people-selection branch, and isFabBypassed returns
     * this value.
     */
    private Boolean isNoDecision = false;
    /**
     * Set when any decision config has userType "specialDept"; submitDecision then also requests
     * virtual-organisation users.
     */
    private boolean hasSpecialDept = false;
    /**
     * Distinct decision config types in insertion order. submitDecision issues one leader request
     * per entry, and the parallel types list keeps the same order, so zip result index i belongs
     * to type i.
     */
    private Set<String> decisionTypes = new LinkedHashSet<>();
    /**
     * One map per non-end decision config with the fields needed to build a selection Section;
     * submitDecision matches these maps against each response by "type".
     */
    private List<Map<String, String>> decisionMaps = new ArrayList<>();

    @Override
    protected void bindData(Object data) {
        showDetail((AndDocDetailResult) data);
    }

    @Override
    protected List convertSuggest(Object data) {
        return toSuggestModels((AndDocDetailResult) data);
    }

    @Override
    protected List convertAttach(Object data) {
        return toAttachModels((AndDocDetailResult) data);
    }

    /**
     * applyDetail calls super.onDetailResult itself, so routing this override through it adds the
     * opinion view without calling back into this method.
     */
    @Override
    public void onDetailResult(Object data) {
        applyDetail((AndDocDetailResult) data);
    }

    // 结束环节的选项
    private OptionModel openFilePicker() {
        for (int i = 0; i < optionModels.size(); i++) {
            if ("end".equals(optionModels.get(i).paramStr1)) {
                return optionModels.get(i);
            }
        }

        return null;
    }

    // 结束环节的提交参数
    private HashMap<String, Object> setupScrollListener() {
        AndDocOpintionResult.ManagerConfig endConfig = null;
        if (opinionResult == null || CommonUtils.isListEmpty(opinionResult.managerAuditConfigList)) {
            showMessage("数据有错，请联系管理员");
            return null;
        }
        // If several configs have the "end" user type, the last one wins. With none, a message
        // is shown and null is returned.
        for (AndDocOpintionResult.ManagerConfig config : opinionResult.managerAuditConfigList) {
            if ("end".equals(config.userType)) {
                endConfig = config;
            }
        }
        if (endConfig == null) {
            showMessage("数据有错，请联系管理员");
            return null;
        }
        HashMap<String, Object> builder = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        Map<String, Object> bodyMap = new HashMap<>();
        builder.put("appCode", "anddoc");
        builder.put("jsonName", "data");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("currentUser", AppState.getEncryptedUserId());
        builder.put("kv", kv);
        builder.put("jsonName", "data");
        builder.put("data", bodyMap);
        bodyMap.put("activityDefId", opinionResult.activityDefId);
        bodyMap.put("boProcessDefId", boProDefId);
        // Puts the cached formValueMap itself, not a copy of it, into the body. The undertakeType
        // added to that map later in submitDecision is therefore also present in this body by the
        // time the screen is launched.
        bodyMap.put("data", loadThemeBackground());
        bodyMap.put("flowDirection", flowDirection);
        bodyMap.put("formId", formId);
        bodyMap.put("inputUserParams", endConfig.nextActivityParam);
        bodyMap.put("isCommonOpinion", false);
        bodyMap.put("isControllerIssue", false);
        bodyMap.put("isSaveSendInfo", opinionResult.isSaveSendInfo);
        // undertakeType is sent only when the activity config defines a non-empty value; otherwise
        // the key is absent from the body.
        if (opinionResult != null && opinionResult.activityConfigMap != null && !TextUtils.isEmpty(opinionResult.activityConfigMap.undertakeType)) {
            bodyMap.put("undertakeType", opinionResult.activityConfigMap.undertakeType);
        }
        // Ending the flow names no next user, so the next-user fields are sent as empty strings
        // and the message is fixed.
        bodyMap.put("message", "结束");
        bodyMap.put("nextUser", "");
        bodyMap.put("nextUserName", "");
        bodyMap.put("nextUserOrgCode", "");
        bodyMap.put("nextUserPostId", "");
        bodyMap.put("opinionMode", opinionMode);
        bodyMap.put("optLog", DeviceInfo.getDeviceInfo(activity));
        // The end config supplies both the outcome (its decisionId) and the task key of the target
        // activity (its targetActivityDefId).
        bodyMap.put("outcome", endConfig.decisionId);
        bodyMap.put("participantIdentity", participantIdentity);
        bodyMap.put("pmInsId", pmInsId);
        bodyMap.put("processDefinitionId", processDefinitionId);
        bodyMap.put("processInstId", processInsId);
        bodyMap.put("source", "MOBILE");
        bodyMap.put("taskDefinitionKey", endConfig.targetActivityDefId);
        bodyMap.put("taskId", taskId);
        return builder;
    }

    /**
     * Adds one person per virtual-organisation group to each section whose userType (param4) is
     * "specialDept". The response data must be a map with a "user" list and a "group" list; any
     * other shape returns without changes.
     */
    private void fillSpecialDeptPeople(NCResult<Object> result) {
        if (result == null || result.data == null) {
            return;
        }
        // A failed request reaches here with data set to a plain Object by onErrorReturn, which is
        // not a Map, so a failure adds nobody.
        if (!(result.data instanceof Map)) {
            return;
        }

        if (((Map) result.data).get("user") == null || ((Map) result.data).get("group") == null) {
            return;
        }

        Gson gson = new Gson();
        // Serialising the generic Gson tree back to JSON and parsing it with a TypeToken turns the
        // loose maps into typed GroupBean objects.
        List<AndDocVirtualOrgUserResult.GroupBean> group = gson.fromJson(gson.toJson(((Map) result.data).get("group")), new TypeToken<List<AndDocVirtualOrgUserResult.GroupBean>>() {
        }.getType());

        for (Section section : sections) {
            if ("specialDept".equals(section.param4) && section.peoples != null) {
                List<SelectPeopleModel> peopleList = new ArrayList<>();
                for (AndDocVirtualOrgUserResult.GroupBean groupBean : group) {
                    SelectPeopleModel model = new SelectPeopleModel();
                    for (Map map : (List<Map>) ((Map) result.data).get("user")) {
                        // A user entry keyed by the group's sid holds a list; the first element's
                        // "user" list contains tree nodes. Each node with treeType "user"
                        // overwrites the model's fields, so the last such node wins.
                        if (map.get(groupBean.sid) != null) {
                            List<Map> list = (List<Map>) ((Map) (((List) map.get(groupBean.sid)).get(0))).get("user");
                            for (Map map2 : list) {
                                if ("user".equals((String) map2.get("treeType"))) {
                                    model.param6 = (String) map2.get("id");
                                    model.param5 = (String) map2.get("name");
                                    model.param13 = (String) map2.get("parentId");
                                    model.param8 = (String) map2.get("positionId");
                                }
                            }
                        }
                    }
                    // A group is added only if a user with a positionId was found for it. The
                    // model copies the section's default opinion (param2), group name and
                    // next-activity parameter (param3), and is tagged with param3 "specialDept1".
                    if (model.param8 != null) {
                        model.name = groupBean.description;
                        model.param1 = section.param2;
                        model.param2 = section.name;
                        model.param3 = "specialDept1";
                        model.param4 = groupBean.description;
                        model.param10 = section.param3;
                        peopleList.add(model);
                    }
                }

                section.peoples.addAll(peopleList);
            }
        }
    }

    /**
     * Builds one candidate-people request for a decision type. It records the type in types at the
     * same index as the returned observable's position in submitDecision's list, so the zip result
     * can be matched back to its type.
     */
    private Observable<NCResult<Object>> requestLeaderSelect(OptionModel option, String type, List<String> types) {
        types.add(type);
        Map<String, Object> builder = new HashMap<>();
        builder.put("appCode", "anddoc");
        builder.put("jsonName", "data");
        Map<String, Object> parentMap = new HashMap<>();
        Map<String, Object> bodyMap = new HashMap<>();

        builder.put("appCode", "anddoc");
        parentMap.put("source", "MOBILE");
        parentMap.put("processInstId", processInsId);
        parentMap.put("currentUserCode", AppState.getEncryptedUserId());
        builder.put("kv", parentMap);


        bodyMap.put("groupId", option.instId);
        bodyMap.put("decisionConfig", option.order_by);
        String orgCodesString = "";
        // orgCodes keeps a trailing comma; "A,B," is sent as "A,B", and an empty value is sent as
        // "".
        if (!TextUtils.isEmpty(orgCodes)) {
            orgCodesString = orgCodes.substring(0, orgCodes.length() - 1);
        }
        bodyMap.put("orgCodes", orgCodesString);
        bodyMap.put("orgCodeCurrent", participantIdentity);
        bodyMap.put("pmInsId", pmInsId);
        bodyMap.put("processInstId", processInsId);
        bodyMap.put("type", type);
        bodyMap.put("optLog", DeviceInfo.getDeviceInfo(activity));
        builder.put("data", bodyMap);


        return ApiClient.getTokenApi().getAndDOCSelectLeader("mobile$findUserByMobile$api", builder)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(new Func1<Throwable, NCResult<Object>>() {
                    @Override
                    public NCResult<Object> call(Throwable throwable) {
                        NCResult<Object> result = new NCResult<>();
                        result.data = new Object();
                        return result;
                    }
                });
    }

    /**
     * Runs when the floating button is accepted with options present. It requests people for every
     * decision type plus an optional virtual-organisation lookup in parallel. It then turns each
     * response into a Section and launches the leader-selection screen with the sections, form
     * values, context map, end-step params and end option.
     */
    public void submitDecision(final OptionModel option) {

        showDefaultLoading();
        final List<Observable<?>> list = new ArrayList<>();
        Iterator<String> iterator = decisionTypes.iterator();
        final List<String> types = new ArrayList<>();

        while (iterator.hasNext()) {
            list.add(requestLeaderSelect(option, iterator.next(), types));
        }

        // The final slot of list is the virtual-organisation request or a null placeholder; adding
        // "fillVirtualOrg" keeps types the same length as list.
        types.add("fillVirtualOrg");

        if (hasSpecialDept) {
            final Map<String, Object> builder1 = new HashMap<>();
            builder1.put("source", "MOBILE");
            builder1.put("currentUserCode", AppState.getEncryptedUserId());
            builder1.put("appCode", "anddoc");
            Map<String, Object> map = new HashMap<>();
            map.put("source", "MOBILE");
            map.put("currentUserCode", AppState.getEncryptedUserId());
            builder1.put("kv", map);
            list.add(ApiClient.getTokenApi().getAndDOCVirtualOrgUser("user$user$findVirtualOrgUser$api", builder1)
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn(new Func1<Throwable, NCResult<Object>>() {
                        @Override
                        public NCResult<Object> call(Throwable throwable) {
                            NCResult<Object> result = new NCResult<>();
                            result.data = new Object();
                            return result;
                        }
                    }));
        } else {
            // Without a special department, a null stands in this slot. onNext skips null entries,
            // so fillSpecialDeptPeople and setupScrollListener do not run, and scrollListener
            // stays null when the screen is launched.
            list.add(Observable.just((Object) null));
        }

        if (list.size() == 0) {
            hideLoading();
            return;
        }

        // Context the selection screen needs to submit: process and task ids, the stripped
        // orgCodes, form metadata, and the option's controller-issue and conclusive-opinion flags.
        final HashMap<String, Object> normalSectionMap = new HashMap<>();
        normalSectionMap.put("boProcessDefId", boProDefId);
        normalSectionMap.put("processDefinitionId", processDefinitionId);
        normalSectionMap.put("processInstId", processInsId);
        normalSectionMap.put("processDefId", processDefId);
        normalSectionMap.put("location", location);
        normalSectionMap.put("pmInsId", pmInsId);
        String orgCodesString = "";
        if (!TextUtils.isEmpty(orgCodes)) {
            orgCodesString = orgCodes.substring(0, orgCodes.length() - 1);
        }
        normalSectionMap.put("orgCodes", orgCodesString);
        normalSectionMap.put("taskId", taskId);
        normalSectionMap.put("participantIdentity", participantIdentity);
        normalSectionMap.put("opinionMode", opinionMode);
        normalSectionMap.put("formId", formId);
        normalSectionMap.put("flowDirection", flowDirection);
        normalSectionMap.put("activityDefId", opinionResult.activityDefId);
        normalSectionMap.put("isControllerIssue", option.booleanParam3);
        normalSectionMap.put("isConclusiveOpinion", option.booleanParam4);
        normalSectionMap.put("isSaveSendInfo", opinionResult.isSaveSendInfo);

        // The shared sections list is emptied before the responses arrive. Decision sections are
        // then added at lower indices first, so the special-department sections already exist when
        // the last slot fills them with people.
        sections.clear();

        // zip emits once, after every request has produced a value; each source replaces errors
        // with a placeholder result, so a single failed lookup does not cancel the rest. The FuncN
        // returns the raw argument array.
        Observable.zip(list, new FuncN<Object>() {
            @Override
            public Object call(Object... args) {
                return args;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Object>() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                handleError(e);
            }

            @Override
            public void onNext(Object objects1) {
                Object[] objects = (Object[]) objects1;
                HashMap<String, Object> scrollListener = null;
                for (int i = 0; i < objects.length; i++) {
                    if (objects[i] != null) {
                        NCResult<Object> result = (NCResult<Object>) objects[i];
                        // The last index always holds the virtual-organisation result.
                        if (i == objects.length - 1) {
                            if (result != null) {
                                fillSpecialDeptPeople(result);

                                scrollListener = setupScrollListener();
                                // Returning here skips the launch; onCompleted still hides the
                                // loading indicator.
                                if (scrollListener == null) {
                                    return;
                                }
                            }
                        } else {
                            if (decisionMaps == null || decisionMaps.size() == 0) {
                                continue;
                            }

                            String decisionType = types.get(i);

                            // Every decision map with a matching type produces a section from the
                            // same response, so two configs that share a type give two sections.
                            for (Map<String, String> decisionMap : decisionMaps) {
                                if (decisionType.equals(decisionMap.get("type"))) {
                                    Section section = buildDecisionSection(result, decisionMap.get("decisionName"),
                                            decisionMap.get("defaultOpinion"),
                                            decisionMap.get("groupName"),
                                            decisionMap.get("nextActivityParam"),
                                            decisionMap.get("singType"),
                                            decisionMap.get("userType"),
                                            decisionMap.get("decisionId"),
                                            decisionMap.get("targetActivityDefId"),
                                            decisionMap.get("type"));

                                    if (section != null) {
                                        sections.add(section);
                                    }
                                }
                            }

                        }

                    }
                }

                // Writes undertakeType into the cached form map, the same map already placed in
                // the end-step body and passed to the launch below.
                if (opinionResult != null && opinionResult.activityConfigMap != null && !TextUtils.isEmpty(opinionResult.activityConfigMap.undertakeType)) {
                    loadThemeBackground().put("undertakeType", opinionResult.activityConfigMap.undertakeType);
                }
                AndDocSelectPeopleLeaderActivity.launch(getFilter(), activity, sections, loadThemeBackground(), normalSectionMap, null, false, scrollListener, userInfo, openFilePicker());

            }
        });
    }

    @Override
    protected boolean isFabBypassed() {
        return isNoDecision;
    }

    @Override
    protected void onFabAccepted() {
        // With no options, isUploadPending handles the PC-only and to-read cases, and the bottom
        // sheet expands only when it did not. Otherwise the first option's groupId and decision
        // config drive the people requests.
        if(optionModels == null || optionModels.size() == 0) {
            if(!isUploadPending()) {
                bottomSheet.expandFab();
            }
        } else {
            submitDecision(optionModels.get(0));
        }
    }

    /**
     * Turns one people response into a selection Section. singType "one" gives multiSelectFlag 1,
     * "multi" gives 2, and anything else gives 0. A List response is read as organisations with
     * users and a Map response as leaders keyed by id; any other data yields null.
     */
    private Section buildDecisionSection(NCResult<Object> result,
                                         String decisionName,
                                         String defaultOpinion,
                                         String groupName,
                                         String nextActivityParam,
                                         String singType,
                                         String userType,
                                         String decisionId,
                                         String targetActivityDefId,
                                         String type) {
        Section section = new Section();
        if ("one".equals(singType)) {
            section.multiSelectFlag = 1;
        } else if ("multi".equals(singType)) {
            section.multiSelectFlag = 2;
        } else {
            section.multiSelectFlag = 0;
        }

        section.name = groupName;
        section.param1 = decisionName;
        section.param2 = defaultOpinion;
        section.param3 = nextActivityParam;
        section.param4 = userType;
        section.param5 = type;
        // Both shapes arrive as generic Gson structures, so they are re-serialised and parsed into
        // the typed leader beans.
        Gson gson = new Gson();
        if (result.data instanceof List) {
            List<AndDocSelectPersonLeader2Result> pickList = gson.fromJson(gson.toJson(result.data), new TypeToken<List<AndDocSelectPersonLeader2Result>>() {
            }.getType());
            section.peoples = buildPeopleFromList(pickList, defaultOpinion, groupName, userType, decisionId,
                    nextActivityParam, targetActivityDefId, type);
            return section;

        }

        if (result.data instanceof Map) {
            HashMap<String, AndDocSelectPersonLeader1Result> pick = gson.fromJson(gson.toJson(result.data), new TypeToken<HashMap<String, AndDocSelectPersonLeader1Result>>() {
            }.getType());
            section.peoples = buildPeopleFromMap(pick, defaultOpinion, groupName, userType, decisionId,
                    nextActivityParam, targetActivityDefId, type);
            return section;
        }

        return null;
    }

    /**
     * One model per map entry, in HashMap iteration order. DISPLAY_ORDER is only stored in
     * paramInt3; this method does not sort by it. Nickname is the display name and true name fills
     * param4 and param5.
     */
    private List<SelectPeopleModel> buildPeopleFromMap(HashMap<String, AndDocSelectPersonLeader1Result> pick,
                                                       String defaultOpinion,
                                                       String groupName,
                                                       String userType,
                                                       String decisionId,
                                                       String nextActivityParam,
                                                       String targetActivityDefId,
                                                       String type) {
        List<SelectPeopleModel> list = new ArrayList<>();
        for (String s : pick.keySet()) {
            AndDocSelectPersonLeader1Result leaderBean = pick.get(s);
            SelectPeopleModel model = new SelectPeopleModel();
            model.name = leaderBean.NICKNAME;
            model.param1 = defaultOpinion;
            model.param2 = groupName;
            model.param3 = userType;
            model.param4 = leaderBean.TRUENAME;
            model.param5 = leaderBean.TRUENAME;
            model.param6 = leaderBean.USERNAME;
            model.param13 = leaderBean.ORG_CODE;
            model.param8 = leaderBean.POSITIONID;
            model.param9 = decisionId;
            model.param10 = nextActivityParam;
            model.param11 = targetActivityDefId;
            model.param12 = type;
            model.paramInt3 = leaderBean.DISPLAY_ORDER;
            list.add(model);
        }
        return list;
    }

    /**
     * One model per organisation, named after it. Person fields come from the organisation's first
     * user only; an organisation with no users keeps null in param5, param6 and param8 but is
     * still listed.
     */
    private List<SelectPeopleModel> buildPeopleFromList(List<AndDocSelectPersonLeader2Result> pick,
                                                        String defaultOpinion,
                                                        String groupName,
                                                        String userType,
                                                        String decisionId,
                                                        String nextActivityParam,
                                                        String targetActivityDefId,
                                                        String type) {
        List<SelectPeopleModel> list = new ArrayList<>();
        for (AndDocSelectPersonLeader2Result leaderBean : pick) {
            SelectPeopleModel model = new SelectPeopleModel();
            model.name = leaderBean.orgName;
            model.param1 = defaultOpinion;
            model.param2 = groupName;
            model.param3 = userType;
            model.param4 = leaderBean.orgName;
            if (leaderBean.user != null && leaderBean.user.size() != 0) {
                model.param5 = leaderBean.user.get(0).truename;
                model.param6 = leaderBean.user.get(0).username;
                model.param8 = leaderBean.user.get(0).positionId;
            }
            model.param13 = leaderBean.orgCode;
            model.param9 = decisionId;
            model.param10 = nextActivityParam;
            model.param11 = targetActivityDefId;
            model.param12 = type;
            list.add(model);
        }
        return list;
    }

    @Override
    public boolean isUploadPending() {
        if (!isMobileApproval && !"我的待阅".equals(tabTitle)) {
            showMessage("该环节请在PC端办理");
            return true;
        }

        if ("我的待阅".equals(tabTitle)) {
            showDefaultLoading();
            Map<String, Object> builder = new HashMap<>();
            builder.put("appCode", "anddoc");
            Map<String, Object> map = new HashMap<>();
            map.put("currentUser", AppState.getEncryptedUserId());
            map.put("source", "MOBILE");
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                map.put("versionName", packageInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The server takes a list of records to mark; only this document's id is sent.
            List<Map> fromData = new ArrayList<>();
            Map<String, String> copyFromToDoList = new HashMap<>();
            copyFromToDoList.put("id", docId);
            fromData.add(copyFromToDoList);
            builder.put("kv", map);
            Map<String, Object> finalMap = new HashMap<>();
            finalMap.put("optLog", DeviceInfo.getDeviceInfo(activity));
            finalMap.put("fromData", fromData);
            builder.put("jsonName", "data");
            builder.put("data", finalMap);
            subscription = ApiClient.getTokenApi().getAndDocToDoAndRead("process$business$todoAndRead$createActSetting$api", builder)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<Object>>() {
                        @Override
                        public void call(NCResult<Object> result) {
                            hideLoading();
                            showMessage("操作成功");
                            // The broadcast action is the package name plus "." plus the list
                            // filter, and setPackage limits delivery to this app.
                            sendBroadcast(new Intent(getPackageName() + "." + getFilter()).setPackage(getPackageName()));
                            onBackPressed();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            hideLoading();
                            APIException.handleException(activity, e);
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Cache for loadThemeBackground; set to null when the info screen returns new form data.
     */
    HashMap<String, Object> formValueMap;

    /**
     * Built once and then cached. The cache is cleared when the info screen returns a new
     * formData list, so the next call rebuilds it.
     */
    private HashMap<String, Object> loadThemeBackground() {
        if (formValueMap != null) {
            return formValueMap;
        }
        formValueMap = new HashMap<>();
        if (formData != null && formData.size() != 0) {
            for (AndDocDetailResult.FormDataBean bean : formData) {
                if (bean.fieldName != null) {
                    // Fields tied to a dictionary are sent as a one-element list holding the label
                    // and the code; for example, name "High" and value "2" become [{itemShowValue:
                    // "High", itemValue: "2"}]. Other fields are sent as their raw value, and
                    // fields without a fieldName are left out.
                    if (bean.defaultValueConfig != null && !"".equals(bean.defaultValueConfig)) {
                        List<Map<String, Object>> list = new ArrayList<>();
                        Map<String, Object> map = new HashMap<>();
                        map.put("itemShowValue", bean.name);
                        map.put("itemValue", bean.value);
                        list.add(map);
                        formValueMap.put(bean.fieldName, list);
                    } else {
                        formValueMap.put(bean.fieldName, bean.value);
                    }
                }
            }
        }

        return formValueMap;
    }

    @Override
    protected Intent finishBack() {
        HashMap<String, Object> formValueMap = new HashMap<>();
        if (formData != null && formData.size() != 0) {
            for (AndDocDetailResult.FormDataBean bean : formData) {
                if (bean.fieldName != null) {
                    if (bean.defaultValueConfig != null && !"".equals(bean.defaultValueConfig)) {
                        List<Map<String, Object>> list = new ArrayList<>();
                        Map<String, Object> map = new HashMap<>();
                        map.put("itemShowValue", bean.name);
                        map.put("itemValue", bean.value);
                        list.add(map);
                        formValueMap.put(bean.fieldName, list);
                    } else {
                        formValueMap.put(bean.fieldName, bean.value);
                    }
                }
            }
        }

        binding.musicWindow.stopAndHide();
        // For example, "A,B," is passed as "A,B"; an empty or null orgCodes is passed through
        // unchanged.
        if (orgCodes != null && !"".equals(orgCodes)) {
            String orgCodesString = orgCodes.substring(0, orgCodes.length() - 1);
            return ANDDOCSubmitActivity2.newIntent(activity, getFilter(), boProDefId, processInsId, processDefId, location, pmInsId, orgCodesString, taskId, participantIdentity, opinionMode, formId, flowDirection, processDefinitionId, formValueMap, true, pos);
        } else
            return ANDDOCSubmitActivity2.newIntent(activity, getFilter(), boProDefId, processInsId, processDefId, location, pmInsId, orgCodes, taskId, participantIdentity, opinionMode, formId, flowDirection, processDefinitionId, formValueMap, true, pos);
    }

    @Override
    protected void initViews() {
        super.initViews();
        //生成sessionCode并上传日志
        sessionCode = AppState.getUserIdLower() + System.currentTimeMillis() / 1000;
        // Tab titles map to "task", "pend" and "read"; any other title, including other tabs, is
        // logged as "join".
        if ("我的待办".equals(tabTitle))
            lookType = "task";
        else if ("我的待阅".equals(tabTitle))
            lookType = "pend";
        else if ("我的已阅".equals(tabTitle))
            lookType = "read";
        else
            lookType = "join";

        // The home-key receiver is registered before the start of the viewing session is logged,
        // and onDestroy unregisters it.
        scrollToTop();
        saveLookOverLog();//保存查阅日志
    }

    /**
     * Registers HomeKeyListener for system-dialog-close broadcasts on the application context.
     * Because that context outlives the activity, onDestroy must unregister it.
     */
    private void scrollToTop() {
        //注册广播
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        homeKeyListener = new HomeKeyListener();
        getApplicationContext().registerReceiver(homeKeyListener, iFilter);
    }

    private void unregisterHomeKeyReceiver() {
        getApplicationContext().unregisterReceiver(homeKeyListener);
    }

    //home键的广播点击监听
    public class HomeKeyListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts less than 1000 ms after the last accepted one are ignored; one at 1500 ms
            // after the previous accepted broadcast is handled and becomes the new reference.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action) && (System.currentTimeMillis() - lastHomeKeyTime) > 1000) {
                lastHomeKeyTime = System.currentTimeMillis();
                String reason = intent.getStringExtra("reason");
                if ("recentapps".equals(reason) || "homekey".equals(reason)) {
                    //按了Home键
                    updateLookOverLog();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the final end time for the session; the receiver is then unregistered so the
        // application context stops holding it.
        updateLookOverLog();
        unregisterHomeKeyReceiver();
        binding.musicWindow.stopAndHide();
    }


    /***
     * 查阅日志保存接口
     */
    private void saveLookOverLog() {
        Map<String, Object> builder = new HashMap<>();
        builder.put("appCode", "anddoc");
        Map<String, Object> map = new HashMap<>();
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            map.put("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        builder.put("kv", map);
        Map<String, Object> finalMap = new HashMap<>();
        finalMap.put("code", sessionCode);
        finalMap.put("type", lookType);
        finalMap.put("pmInsId", pmInsId);
        finalMap.put("processInstId", processInsId);
        builder.put("bodyParam", finalMap);
        builder.put("jsonName", "bodyParam");

        subscription = ApiClient.getTokenApi().enterDocDetail("lookOver$saveLookOverLog$api", builder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> onSaveSuccess(s),
                        e -> ignoreSaveError(e));
    }

    private static void onSaveSuccess(Object s) {
    }

    private static void ignoreSaveError(Throwable e) {
    }

    /***
     * 查阅日志更新接口
     */
    private void updateLookOverLog() {
        Map<String, Object> builder = new HashMap<>();
        builder.put("appCode", "anddoc");
        Map<String, Object> map = new HashMap<>();
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            map.put("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        builder.put("kv", map);
        Map<String, Object> finalMap = new HashMap<>();
        finalMap.put("code", sessionCode);
        finalMap.put("type", lookType);
        finalMap.put("endTime", DateUtils2.formatDateTime(System.currentTimeMillis()));
        builder.put("bodyParam", finalMap);
        builder.put("jsonName", "bodyParam");
        subscription = ApiClient.getTokenApi().enterDocDetail("lookOver$updateLookOver$api", builder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(u -> onUpdateSuccess(u),
                        e -> ignoreUpdateError(e));
    }

    private static void onUpdateSuccess(Object u) {
    }

    private static void ignoreUpdateError(Throwable e) {
    }


    // 接收参数
    @Override
    protected void readIntent(Intent intent) {
        isTodo = intent.getBooleanExtra("isTodo", false);
        isRead = intent.getBooleanExtra("isRead", false);
        pmInsId = intent.getStringExtra("pmInsId");
        boProDefId = intent.getStringExtra("boProDefId");
        processInsId = intent.getStringExtra("processInsId");
        taskId = intent.getStringExtra("taskId");
        processDefId = intent.getStringExtra("processDefId");
        location = intent.getStringExtra("location");
        tabTitle = intent.getStringExtra("tabTitle");
        title = intent.getStringExtra("title");
        participantIdentity = intent.getStringExtra("participantIdentity");
        processDefinitionId = intent.getStringExtra("processDefinitionId");
        processDefKey = intent.getStringExtra("processDefKey");
        taskDefKey = intent.getStringExtra("taskDefKey");
        fileTitle = intent.getStringExtra("wenjianbiaoti");
        docId = intent.getStringExtra("id");
        position = intent.getStringExtra("position");
        pos = intent.getStringExtra("pos");
        if (tabTitle.contains("待办")) {
        }
    }

    // 查看原文
    @Override
    public void otherBtnClick(View view) {
        if (newDocPath == null || "".equals(newDocPath)) {
            return;
        } else {
            String previewPath = newDocPath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=anddoc";
            BMOfficePreviewActivity.startWithJs(activity, view, previewPath, false, "原版正文", true);
        }
    }

    //获取详情
    @Override
    protected void requestData() {
        // Audio loading runs on its own and does not delay the detail chain.
        loadVoiceFile();
        Map<String, Object> builder = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        builder.put("appCode", "anddoc");
        map.put("pmInsId", pmInsId);
        map.put("boProDefId", boProDefId);
        map.put("processInsId", processInsId);
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("taskId", taskId);
        map.put("processDefKey", processDefKey);
        map.put("taskDefKey", taskDefKey);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            map.put("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        builder.put("kv", map);
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("optLog", DeviceInfo.getDeviceInfo(activity));
        builder.put("queryMap", queryMap);
        builder.put("jsonName", "queryMap");
        subscription = Observable.zip(ApiClient.getTokenApi().getAndDOCDetailsDocument("mobile$getDetailByPmInsId$api", builder)
                .subscribeOn(Schedulers.io()),
                fetchDecisions(), fetchUserInfo(), (r1, r2, r3) -> {
                    // The zip result carries the detail, the decisions (suggs) and the user info
                    // (records); fetchDictValues reads them back under those names.
                    return new NCDetailZipResult3<>(r1.data, r2.data, r3.data);
                })
                .observeOn(Schedulers.io())
                .flatMap(result -> this.fetchDictValues(result))
                .flatMap(new Func1<AndDocDICTFormNetResult2, Observable<Map<String, Object>>>() {
                    @Override
                    public Observable<Map<String, Object>> call(AndDocDICTFormNetResult2 result) {
                        Map<String, List<AndDocDICTFormNetResult2.AndDocDictBean>> dict = result.data;
                        for (AndDocDetailResult.FormDataBean bean : formData) {
                            // For each field tied to a dictionary, the entries are walked in
                            // order. A matching code sets the label. An empty value takes the
                            // first entry as default: with entries [1 Low, 2 High], value "2" gets
                            // name "High", while an empty value becomes name "Low" and value "1".
                            if (dict.get(bean.defaultValueConfig) != null) {
                                for (AndDocDICTFormNetResult2.AndDocDictBean dictBean : dict.get(bean.defaultValueConfig)) {
                                    if (bean.value != null && bean.defaultValueConfig.equals(dictBean.DICT_TYPE) && bean.value.equals(dictBean.VALUE)) {
                                        bean.name = dictBean.NAME;
                                        break;
                                    } else if (bean.defaultValueConfig != null && !"".equals(bean.defaultValueConfig) && (bean.value == null || "".equals(bean.value))) {
                                        //添加默认值
                                        bean.name = dictBean.NAME;
                                        bean.value = dictBean.VALUE;
                                        break;
                                    }
                                }
                            }
                        }

                        Map<String, Object> queryMap = new HashMap<>();
                        queryMap.put("optLog", DeviceInfo.getDeviceInfo(activity));

                        Map<String, Object> builder1 = new HashMap<>();
                        Map<String, Object> map1 = new HashMap<>();
                        builder1.put("appCode", "anddoc");
                        map1.put("pmInsId", pmInsId);
                        map1.put("source", "MOBILE");
                        map1.put("currentUserCode", AppState.getEncryptedUserId());
                        try {
                            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            map1.put("versionName", packageInfo.versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        map1.put("isNew", true);
                        builder1.put("kv", map1);
                        builder1.put("queryMap", queryMap);
                        builder1.put("jsonName", "queryMap");
                        // Requests the document body; the response map is stored in docDataMap by
                        // the next step.
                        return ApiClient.getTokenApi().getDOCDetailsHtml("document$body$getContentUrlByMobile$api", builder1)
                                ;

                    }
                }).flatMap(new Func1<Map<String, Object>, Observable<NCResult<List<AndDocHandlerResult>>>>() {
                    @Override
                    public Observable<NCResult<List<AndDocHandlerResult>>> call(Map<String, Object> data) {
                        // docDataMap's "data" is either a Base64 HTML string or a map with a
                        // "url"; showDetail handles both shapes.
                        docDataMap = data;
                        Map<String, Object> queryMap1 = new HashMap<>();
                        queryMap1.put("optLog", DeviceInfo.getDeviceInfo(activity));
                        Map<String, Object> builder2 = new HashMap<>();
                        Map<String, Object> map2 = new HashMap<>();
                        builder2.put("appCode", "anddoc");
                        map2.put("processInstId", processInsId);
                        map2.put("source", "MOBILE");
                        map2.put("currentUserCode", AppState.getEncryptedUserId());
                        try {
                            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            map2.put("versionName", packageInfo.versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        builder2.put("kv", map2);
                        builder2.put("queryMap", queryMap1);
                        builder2.put("jsonName", "queryMap");
                        return ApiClient.getTokenApi().getDOCDetailsHandler("query$getCurrentHandler$api", builder2);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<AndDocHandlerResult>>>() {
                    @Override
                    public void call(NCResult<List<AndDocHandlerResult>> result) {
                        handlerList = (ArrayList<AndDocHandlerResult>) result.data;

                        // getData returns the detail that fetchDictValues stored with setData, so
                        // onDataLoaded renders it only after handlers and body are both known.
                        AndDocDetailResult data = (AndDocDetailResult) getData();
                        onDataLoaded(data);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }
                });
    }

    /**
     * Applies the decision and user results first, which builds the option models and starts
     * loading their people. It then copies the transfer flag, original path, mobile-approval flag,
     * edit flag and form fields from the detail and stores the detail. It returns the dictionary
     * request for every field's defaultValueConfig; duplicate keys are sent as they are.
     */
    private Observable fetchDictValues(NCDetailZipResult3 result) {
        applyOpinionAndUser((AndDocOpintionResult) result.suggs, (BPSUserInfoBean) result.records);
        isTrunTodo = ((AndDocDetailResult) result.detail).isTrunTodo;
        // Rebuilding the menu lets onPrepareOptionsMenu see the isTrunTodo value just received.
        invalidateOptionsMenu();

        // 并获取当中的字段
        newDocPath = ((AndDocDetailResult) result.detail).newDocPath;


        isMobileApproval = ((AndDocDetailResult) result.detail).isMobileApproval;
        Log.i("此时的isMobileApproval=", "isMobileApproval" + isMobileApproval);

        isEditPage = ((AndDocDetailResult) result.detail).isEditPage;

        // 获取当中的表单
        formData = ((AndDocDetailResult) result.detail).formData;


        setData((AndDocDetailResult) result.detail);

        // 数据字典
        Map<String, Object> builder = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        List<String> queryMap = new ArrayList<>();
        for (AndDocDetailResult.FormDataBean bean : formData) {
            if (bean.defaultValueConfig != null)
                queryMap.add(bean.defaultValueConfig);
        }
        builder.put("queryMap", queryMap);
        builder.put("jsonName", "queryMap");
        builder.put("appCode", "anddoc");
        builder.put("noAction", "1");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            map.put("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        builder.put("kv", map);
        return ApiClient.getTokenApi().getAndDOCDICTFormNet2("sys$dictValue$findDictValueMapList$api", builder)
                ;
    }

    @Override
    public boolean isFabEnabled() {
        if (tabTitle.contains("已")) {
            return false;
        }
        return super.isFabEnabled();
    }

    /**
     * Renders the loaded detail. It adjusts the floating button for the tab, reads form metadata
     * and shows the body. It then shows the handler list for to-do items, collects the org codes
     * of the "huiqian" field, and warns about departments that did not pass the countersign.
     */
    protected void showDetail(AndDocDetailResult data) {
        binding.headerDivider.setVisibility(View.GONE);
        if (!isMobileApproval && !"我的待阅".equals(tabTitle)) {
            tintFab();
        }
        // 去掉已办
        if (tabTitle.contains("已")) {
            hideFab();
        }
        if ("我的待阅".equals(tabTitle)) {
            fab.setImageResource(R.drawable.vector_drawable_save);
        } else
            fab.setImageResource(R.drawable.ic_anddoc_next);

        // 意见项是否能直接展开
        if (!CommonUtils.isListEmpty(data.opinions)) {
            Object o = data.opinions.get(0);
            if (o instanceof LinkedTreeMap) {
                hasOpinionNum = ((LinkedTreeMap) o).containsKey("num");
            }
        }

        flowDirection = data.processDefinition.flowDirection;
        if (data.formDef != null) {
            opinionMode = data.formDef.opinionMode;
            formId = data.formDef.id;
            currentVersion = data.formDef.currentVersion;
        }
        getContentLayout().setVisibility(View.GONE);


        InfoViewBuilder builder = new InfoViewBuilder(activity, getLayoutInflater(), null, getFooterLayout());
        binding.ninthLinearLayout.setVisibility(View.GONE);

        // A String body is Base64 HTML rendered inline; a Map body carries a URL that is opened in
        // a preview web view. A missing body or empty value shows nothing.
        if (data != null && docDataMap != null && docDataMap.get("data") != null) {
            if (docDataMap.get("data") instanceof String) {
                String html = docDataMap.get("data").toString();
                if (html != null && !"".equals(html)) {
                    showHtmlDetail(html, builder);
                }
            } else if (docDataMap.get("data") instanceof Map) {
                String url = "";
                try {
                    url = ((Map<String, String>) docDataMap.get("data")).get("url");
                } catch (Exception e) {
                    url = "";
                }
                if (!TextUtils.isEmpty(url)) {
                    uploadFile(url);
                }
            }
        }
        if (newDocPath == null || "".equals(newDocPath)) {

        } else {
            showBottomButtons();
        }

        // The current handlers are listed only for to-do items that have handlers.
        if (handlerList != null && !handlerList.isEmpty() && isTodo) {
            binding.secondLinearLayout.setVisibility(View.VISIBLE);
            showHandlerList();
        } else {
            binding.secondLinearLayout.setVisibility(View.GONE);
        }

        String orgs = "";
        if (data != null && data.formData != null && data.formData.size() != 0) {
            Gson gson = new Gson();
            for (AndDocDetailResult.FormDataBean dataBean : data.formData) {
                // The "huiqian" value is a list of maps; each itemShowValue is appended with a
                // comma. [{itemShowValue: "A"}, {itemShowValue: "B"}] adds "A,B," to orgCodes.
                if ("huiqian".equals(dataBean.fieldName) && dataBean.value != null) {
                    List<Map<String, String>> huiqianList = gson.fromJson(gson.toJson(dataBean.value), new TypeToken<List<Map<String, String>>>() {
                    }.getType());
                    if (huiqianList != null && huiqianList.size() != 0) {
                        for (Map<String, String> huiqianBean : huiqianList) {
                            if (huiqianBean.get("itemShowValue") != null)
                                orgs += huiqianBean.get("itemShowValue") + ",";
                        }
                    }
                }
            }

        }

        orgCodes += orgs;
        binding.scrollContainer.smoothScrollTo(0, 0);
        if (data != null && data.sendUser != null) {
            editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
            editUtil.addConditionalField("已分发人员：", "", data.sendUser.userName, false);
        }
        // Department names are joined with commas and the final comma is removed, for example
        // "D1,D2". The dialog can only be closed with its button.
        if (data != null && data.noPass != null && data.noPass.size() != 0) {
            String orgNames = "";
            for (AndDocDetailResult.noPassBean bean : data.noPass) {
                orgNames += bean.orgName + ",";
            }
            orgNames = orgNames.substring(0, orgNames.length() - 1);
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("该单据以下部门未通过会签：\n" + orgNames)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }


    }

    /**
     * Decodes the Base64 body and adjusts its fonts before loading it into a new web view that is
     * appended to the footer. After each page load it calls the page's loadNF with
     * "id/name/phone", the platform and the app version, then passes the body height to the page's
     * abc.resize. Any exception is printed and no view is added.
     */
    private void showHtmlDetail(String html, InfoViewBuilder builder) {
        try {
            byte[] decode = Base64.decode(html.getBytes("utf-8"), Base64.DEFAULT);

            webHtml = new String(decode, "utf-8");
            // Replaces a font-face block for the "hwzs" family that loads a remote truetype file
            // with one pointing at empty sources, so the page does not fetch that remote font.
            webHtml = webHtml.replaceAll("\\{font-family: *\"hwzs\".*?url\\(\"http.*?format\\(\"truetype\"\\);\\}", "{font-family:'hwzs';src: local(''),url('') format('opentype');}");

            // The page names its font through a fixed placeholder token, which is replaced with a
            // font file bundled in the app's assets.
            webHtml = webHtml.replace("src:com.simbest.maip.font.path;", "src:url('file:///android_asset/fonts/simfang.ttf');");
            webView = (ProgressWebView) getLayoutInflater().inflate(R.layout.base_detail_moreinfo_webview, null);
            webView.setAnddoc(true);
            registerForContextMenu(webView);
            webView.loadDataWithBaseURL("", webHtml, "text/html", "utf-8", null);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    String TrueName = AppState.getTrueName();
                    String eid = AppState.getUserIdLower() + "/" + TrueName + "/" + AppState.getPhone();
                    String versionName = "";
                    try {
                        PackageInfo packageInfo = activity.getPackageManager()
                                .getPackageInfo(activity.getPackageName(), 0);
                        versionName = packageInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    webView.loadUrl("javascript:loadNF('" + eid + "','Android','" + versionName + "')");
                    webView.loadUrl("javascript:abc.resize(document.body.getBoundingClientRect().height)");


                    super.onPageFinished(webView, url);
                }
            });
            getFooterLayout().addView(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a body given as a URL: the login parameters are appended, the result is turned into a
     * preview URL, and a zoom-disabled web view is loaded and added to the footer. The same page
     * hooks as in showHtmlDetail run after loading.
     */
    private void uploadFile(String url) {
        try {
            url = BMImagePreviewActivity.buildPreviewUrl(url + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=anddoc", false);
            webView = (ProgressWebView) getLayoutInflater().inflate(R.layout.base_detail_moreinfo_webview, null);
            webView.setAnddoc(true);
            registerForContextMenu(webView);

            webView.zoomUnable();

            webView.loadUrl(url);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    String TrueName = AppState.getTrueName();

                    String eid = AppState.getUserIdLower() + "/" + TrueName + "/" + AppState.getPhone();
                    String versionName = "";
                    try {
                        PackageInfo packageInfo = activity.getPackageManager()
                                .getPackageInfo(activity.getPackageName(), 0);
                        versionName = packageInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    webView.loadUrl("javascript:loadNF('" + eid + "','Android','" + versionName + "')");
                    webView.loadUrl("javascript:abc.resize(document.body.getBoundingClientRect().height)");

                    super.onPageFinished(webView, url);
                }

            });
            getFooterLayout().addView(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSuggestDirect() {
        return hasOpinionNum;// 有值时展开
    }

    // 意见数据
    public void applyDetail(AndDocDetailResult result) {
        super.onDetailResult(result);
        showOpinions(result);
    }

    /**
     * With no opinions, both titles and the container are hidden. Otherwise the container is
     * cleared before the view is added, so repeated calls leave only one opinion view.
     */
    public void showOpinions(AndDocDetailResult result) {
        if ((result == null) || (result.opinions == null) || (result.opinions.size() == 0)) {
            // 无意见，隐藏View
            binding.sixthTintText.setVisibility(View.GONE);
            binding.seventhTintText.setVisibility(View.GONE);
            binding.fifthLinearLayout.setVisibility(View.GONE);
        } else {
            binding.sixthTintText.setVisibility(View.VISIBLE);
            binding.seventhTintText.setVisibility(View.VISIBLE);
            binding.fifthLinearLayout.setVisibility(View.VISIBLE);
            binding.fifthLinearLayout.removeAllViews();
            addOpinionView(result);
        }

    }

    // 意见
    private void addOpinionView(AndDocDetailResult result) {
        View view = getLayoutInflater().inflate(R.layout.doc_custom_suggest_item, null);
        NoScrollExpandableview expandableview = view.findViewById(R.id.listview);
        List<NDOCSuggResult> list = new ArrayList<>();

        List<AndDocDetailResult.OpinionsBean1> suggList = (List<AndDocDetailResult.OpinionsBean1>) new Gson().fromJson(new Gson().toJson(result.opinions), new TypeToken<List<AndDocDetailResult.OpinionsBean1>>() {
        }.getType());
        for (int i = 0; i < suggList.size(); i++) {
            AndDocDetailResult.OpinionsBean1 bean1 = suggList.get(i);
            if (bean1.num == null || "".equals(bean1.num) || bean1.data == null || bean1.data.size() == 0) {
                continue;
            } else {
                NDOCSuggResult sugg1 = new NDOCSuggResult();
                sugg1.title = bean1.key + "：";
                if ("0".equals(bean1.num))
                    sugg1.isExpand = false;
                else
                    sugg1.isExpand = true;
                List<NDOCSuggResult.ItemBean> items = new ArrayList<>();
                for (int j = 0; j < bean1.data.size(); j++) {
                    AndDocDetailResult.OpinionsDataBean1 dataBean = bean1.data.get(j);
                    NDOCSuggResult.ItemBean item = new NDOCSuggResult.ItemBean();
                    item.taster = dataBean.submitUserName;
                    item.opinion = dataBean.content;
                    item.department = dataBean.submitUserOrgName;
                    item.date = dataBean.opinionFromatValue;
                    items.add(item);
                }
                sugg1.items = items;
                list.add(sugg1);
            }

        }

        SuggestExpandAdapter adapter = new SuggestExpandAdapter(activity, list);
        expandableview.setAdapter(adapter);
        // The expandable view starts in the state recorded on each group.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (adapter.getGroupItem(i).isExpand) {
                expandableview.expandGroup(i);
            } else {
                expandableview.collapseGroup(i);
            }
        }
        binding.fifthLinearLayout.addView(view);

    }

    /**
     * Reads the same opinions list as flat entries rather than groups and maps each to the base
     * class's suggestion model. Returns null when there are no opinions.
     */
    protected List<BMSuggestModel> toSuggestModels(AndDocDetailResult result) {
        if (result != null && result.opinions != null) {
            Gson gson = new Gson();
            List<AndDocDetailResult.OpinionsBean2> lists = gson.fromJson(gson.toJson(result.opinions), new TypeToken<List<AndDocDetailResult.OpinionsBean2>>() {
            }.getType());

            List<BMSuggestModel> models = new ArrayList<>();
            for (AndDocDetailResult.OpinionsBean2 bean : lists) {
                BMSuggestModel BM = new BMSuggestModel();
                BM.setApprovingDate(bean.modifiedTime);
                BM.setApprovingOpinion(bean.content);
                BM.setApproverName(bean.submitUserName);
                BM.setCurrentNodeName(bean.submitUserOrgName);
                models.add(BM);
            }
            return models;
        }
        return null;
    }

    /**
     * Maps each attachment to the base class's model using its anonymous download path; returns
     * null when there are no files.
     */
    protected List<BMDetailAttatchModel> toAttachModels(AndDocDetailResult result) {
        if (result == null || CommonUtils.isListEmpty(result.files)) {
            return null;
        } else {
            List<BMDetailAttatchModel> models = new ArrayList<>();
            for (AndDocDetailResult.FilesBean2 bean : result.files) {
                BMDetailAttatchModel BM = new BMDetailAttatchModel();
                BM.setShowName(bean.FILE_NAME);
                BM.setDownPath(bean.ANONYMOUS_FILE_PATH);
                BM.setFileType(bean.FILE_TYPE);
                BM.setFileSize(bean.FILE_SIZE + "");
                BM.setId(bean.ID);
                models.add(BM);
            }
            return models;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if ("0".equals(position)) {
            if ("1".equals(isTrunTodo) || "2".equals(isTrunTodo)) {
                menu.clear();
                getMenuInflater().inflate(R.menu.menu_doc_more2, menu);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_more) {
            ArrayList<AndDocDetailResult.FormDataBean> list = new ArrayList<>();

            AndDocDetailResult data1 = (AndDocDetailResult) getData();
            if (data1 == null || data1.formData == null || data1.formData.size() == 0) {
                showPromptMessage("单据出错,没有更多信息", Prompt.ERROR);
            } else {

                ANDDOCinfoActivity.start(activity, formData, tabTitle, isEditPage, boProDefId, formId, currentVersion, pmInsId, processDefinitionId, processInsId, taskId, fileTitle);
            }
        } else if (item.getItemId() == R.id.menu_id_send_dept) {
            sendToDept();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Departments offered by sendToDept; the index strings returned by the selection screen point
     * into this list.
     */
    ArrayList<SelectPeopleModel> peopleList;

    /**
     * Loads the departments the document can be transferred to. Flag "1" lists organisations under
     * the user and flag "2" lists child organisations. Each becomes a selectable model with the
     * organisation code in username, the first user's username in param1 and the server's
     * preselection in isChecked.
     */
    private void sendToDept() {

        showDefaultLoading();
        Map<String, Object> builder = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        builder.put("appCode", "anddoc");
        map.put("appcode", "anddoc");
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            map.put("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        builder.put("kv", map);
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("optLog", DeviceInfo.getDeviceInfo(activity));
        builder.put("queryMap", queryMap);
        builder.put("jsonName", "queryMap");
        String url = "";

        if ("1".equals(isTrunTodo)) {
            url = "user$user$findOrgUnderUser$api";
        } else if ("2".equals(isTrunTodo)) {
            url = "org$org$findSonByParentOrgId$api";
        }

        subscription = ApiClient.getTokenApi().getAndDocShareDept(url, builder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NameValueBean>>>() {
                    @Override
                    public void call(NCResult<List<NameValueBean>> result) {
                        hideLoading();
                        if (CommonUtils.isListEmpty(result.data)) {
                            showMessage("暂无转办部门");
                            return;
                        }

                        peopleList = new ArrayList<>();
                        for (NameValueBean orgModel : result.data) {
                            SelectPeopleModel model = new SelectPeopleModel();
                            model.isChecked = orgModel.selected;
                            model.name = orgModel.orgName;
                            model.username = orgModel.orgCode;
                            model.rondomColor = CommonUtils.getColorForName(activity, model.name);

                            if (orgModel.user != null && orgModel.user.size() != 0) {
                                model.param1 = orgModel.user.get(0).username;
                            }
                            peopleList.add(model);
                        }
                        SelectPeopleActivity.start(activity, peopleList, false, "请选择");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    // 选择人员
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == 6) {
            HashMap<String, List<String>> selectedMap = (HashMap<String, List<String>>) data.getSerializableExtra("selectedMap");
            if (CommonUtils.isListEmpty(selectedMap.get("-1"))) {
                return;
            }
            if (peopleList == null) {
                return;
            }

            StringBuffer orgcodeBuffer = new StringBuffer();
            StringBuffer usernameBuffer = new StringBuffer();
            final List<String> positionIds = selectedMap.get("-1");
            for (String s : positionIds) {
                int i = Integer.parseInt(s);
                SelectPeopleModel m = peopleList.get(i);
                orgcodeBuffer.append(m.username).append(",");
                usernameBuffer.append(peopleList.get(i).param1).append(",");

            }
            // 发起请求
            showDefaultLoading();
            Map<String, Object> builder = new HashMap<>();
            Map<String, Object> map = new HashMap<>();
            builder.put("appCode", "anddoc");
            map.put("source", "MOBILE");
            map.put("currentUserCode", AppState.getEncryptedUserId());
            builder.put("kv", map);
            String url = "";
            Map<String, Object> queryMap = new HashMap<>();
            if ("1".equals(isTrunTodo)) {
                // 获取环节定义id
                queryMap.put("activityDefId", taskDefKey);
                queryMap.put("flowDirection", flowDirection);
                String username = usernameBuffer.substring(0, usernameBuffer.length() - 1);
                queryMap.put("nextUser", username);
                queryMap.put("participantIdentity", participantIdentity);
                queryMap.put("processDefinitionId", processDefinitionId);
                queryMap.put("processInstId", processInsId);
                queryMap.put("taskId", taskId);
                // 文件标题
                for (AndDocDetailResult.FormDataBean bean : formData) {
                    if ("wenjianbiaoti".equals(bean.fieldName)) {
                        queryMap.put("title", bean.value);
                        break;
                    }
                }

                url = "apply$common$converterDepartmentNoStart$api";
            } else if ("2".equals(isTrunTodo)) {
                queryMap.put("pmInsId", pmInsId);
                queryMap.put("boProcessDefId", boProDefId);
                queryMap.put("orgs", orgcodeBuffer.substring(0, orgcodeBuffer.length() - 1));
                url = "apply$common$converterDepartment$api";

            }
            queryMap.put("optLog", DeviceInfo.getDeviceInfo(activity));
            builder.put("queryMap", queryMap);
            builder.put("jsonName", "queryMap");

            subscription = ApiClient.getTokenApi().shareAndDoc(url, builder)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<Object>>() {
                        @Override
                        public void call(NCResult<Object> result) {
                            hideLoading();
                            showMessage("转办成功");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            hideLoading();
                            APIException.handleException(activity, e);
                        }
                    });
        } else if (requestCode == 222 && resultCode == 221) {
            // The info screen returns the edited form fields. Clearing the cache makes the next
            // loadThemeBackground call rebuild the values from them.
            formData = (ArrayList<AndDocDetailResult.FormDataBean>) data.getSerializableExtra("list");
            formValueMap = null;
        }
    }

    private void showHandlerList() {
        HandlerListAdapter2 adapter = new HandlerListAdapter2(this, handlerList);
        binding.secondListView.setAdapter(adapter);
    }


    // 意见和人员选择

    private AndDocOpintionResult opinionResult;
    private BPSUserInfoBean userInfo;
    /**
     * Countersign failure information; when it has entries, shouldLoadPeople skips options marked
     * as sign-type.
     */
    private AndDocOpintionResult.noPassBean noPassInfo;


    /**
     * In read mode an empty result is returned without a request, so applyOpinionAndUser receives
     * null and builds no options. A failed request also yields an empty result.
     */
    private Observable<NCResult<AndDocOpintionResult>> fetchDecisions() {
        if (isRead) {
            return Observable.just(new NCResult<AndDocOpintionResult>());
        }
        Map<String, Object> map0 = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        map0.put("appCode", "anddoc");
        map.put("source", "MOBILE");
        map.put("processInstId", processInsId);
        map.put("processDefId", processDefId);
        map.put("location", location);
        map.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("pmInsId", pmInsId);
        map0.put("kv", map);
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("optLog", DeviceInfo.getDeviceInfo(activity));
        map0.put("queryMap", queryMap);
        map0.put("jsonName", "queryMap");
        return ApiClient.getTokenApi().getAndDOCDecisionSubmit("process$business$decision$api$getDecisions", map0)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> emptyResultOnError(throwable));
    }

    private static NCResult emptyResultOnError(Throwable e) {
        return new NCResult();
    }

    /**
     * Fetches the current user's profile, passed on to the selection screen. A failure is replaced
     * by an empty result so the detail still loads.
     */
    private Observable<NCResult<BPSUserInfoBean>> fetchUserInfo() {
        Map<String, Object> builder = new HashMap<>();
        builder.put("appCode", "anddoc");
        Map<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "anddoc");

        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            kv.put("versionCode", packageInfo.versionCode);
            kv.put("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        builder.put("noAction", "1");
        builder.put("kv", kv);

        return ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", builder)
                .onErrorReturn(new Func1<Throwable, NCResult<BPSUserInfoBean>>() {
                    @Override
                    public NCResult<BPSUserInfoBean> call(Throwable throwable) {
                        return new NCResult<>();
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Stores both results. Only a non-null decision result sets activityDefId and noPassInfo and
     * builds the option models.
     */
    private void applyOpinionAndUser(AndDocOpintionResult decision, BPSUserInfoBean userInfo) {

        opinionResult = decision;
        this.userInfo = userInfo;

        if (opinionResult != null) {
            activityDefId = opinionResult.activityDefId;
            noPassInfo = opinionResult.noPass;
            buildOptionModels();
        }
    }

    /**
     * Builds the options only for special activities. A "noDecision" config adds the combined
     * leader/department/read option plus its decision map and turns on isNoDecision. After that,
     * an "end" config becomes an end option and every other config becomes a decision map. For
     * [noDecision A, end E, leader B] the options are [A, E] and the maps are [A, B]. Configs seen
     * while isNoDecision is false and not "noDecision" are skipped.
     */
    private void buildOptionModels() {
        if (opinionResult.isActivitySpecial) {
            if (!CommonUtils.isListEmpty(opinionResult.managerAuditConfigList)) {
                for (AndDocOpintionResult.ManagerConfig managerAuditConfig : opinionResult.managerAuditConfigList) {
                    OptionModel model = new OptionModel();
                    if (isNoDecision) {
                        // 带人员选择项
                        if ("end".equals(managerAuditConfig.userType)) {
                            String endString = "";
                            // The end option is titled "结束退出" when pos is "1" and "退出" otherwise.
                            // The title changes only when the config's name is "end" or "结束";
                            // other names are kept.
                            if ("1".equals(pos))
                                endString = "结束退出";
                            else
                                endString = "退出";
                            // 结束退出/退出
                            model.title = managerAuditConfig.decisionName;
                            if ("end".equals(model.title))
                                model.title = endString;
                            if ("结束".equals(model.title))
                                model.title = endString;
                            // The end option carries its config in generic fields: decisionId in
                            // min_actor, nextActivityParam in max_actor, target activity in
                            // copy_min_actor, type in logId and decisionConfig in order_by.
                            model.copy_max_actor = "end";
                            model.min_actor = managerAuditConfig.decisionId;
                            model.max_actor = managerAuditConfig.nextActivityParam;
                            model.copy_min_actor = managerAuditConfig.targetActivityDefId;
                            model.logId = managerAuditConfig.type;
                            model.order_by = managerAuditConfig.decisionConfig;
                            model.booleanParam3 = managerAuditConfig.isControllerIssue;
                            model.booleanParam4 = managerAuditConfig.isConclusiveOpinion;
                            model.paramStr1 = "end";// 标示该节点为结束退出
                            model.paramStr3 = "";
                            optionModels.add(model);
                        } else {
                            Map<String, String> decisionMap = new HashMap<>();
                            decisionMap.put("decisionName", managerAuditConfig.decisionName);
                            decisionMap.put("defaultOpinion", managerAuditConfig.defaultOpinion);
                            decisionMap.put("groupName", managerAuditConfig.groupName);
                            decisionMap.put("nextActivityParam", managerAuditConfig.nextActivityParam);
                            decisionMap.put("singType", managerAuditConfig.singType);
                            decisionMap.put("userType", managerAuditConfig.userType);
                            if ("specialDept".equals(managerAuditConfig.userType))
                                hasSpecialDept = true;
                            decisionMap.put("decisionId", managerAuditConfig.decisionId);
                            decisionMap.put("targetActivityDefId", managerAuditConfig.targetActivityDefId);
                            decisionMap.put("type", managerAuditConfig.type);

                            decisionTypes.add(managerAuditConfig.type);
                            decisionMaps.add(decisionMap);
                        }
                    } else if ("noDecision".equals(managerAuditConfig.decisionType)) {
                        // 提交公司领导阅示、送相关部门承办或已阅
                        isNoDecision = true;
                        model.title = "提交公司领导阅示、送相关部门承办或已阅";
                        model.copy_max_actor = "directleader";
                        model.paramStr3 = "";

                        Map<String, String> decisionMap = new HashMap<>();
                        decisionMap.put("decisionName", managerAuditConfig.decisionName);
                        decisionMap.put("defaultOpinion", managerAuditConfig.defaultOpinion);
                        decisionMap.put("groupName", managerAuditConfig.groupName);
                        decisionMap.put("nextActivityParam", managerAuditConfig.nextActivityParam);
                        decisionMap.put("singType", managerAuditConfig.singType);
                        decisionMap.put("userType", managerAuditConfig.userType);
                        if ("specialDept".equals(managerAuditConfig.userType))
                            hasSpecialDept = true;
                        decisionMap.put("decisionId", managerAuditConfig.decisionId);
                        decisionMap.put("targetActivityDefId", managerAuditConfig.targetActivityDefId);
                        decisionMap.put("type", managerAuditConfig.type);

                        decisionMaps.add(decisionMap);
                        decisionTypes.add(managerAuditConfig.type);
                        optionModels.add(model);
                    } else {
                        isNoDecision = false;
                    }
                }
            } else {
                showMessage("服务器返回决策项为空");
            }
        }

        // The per-option lists must exist with one slot per option before loadOptionPeople writes
        // results into them by index.
        scrollToTopDeferred();
        loadOptionPeople();
    }

    /**
     * Resets checkedMap and sectionLists to one empty entry per option, keeping them parallel to
     * optionModels.
     */
    protected void scrollToTopDeferred() {
        checkedMap = new ArrayList<>();
        sectionLists = new ArrayList<>();
        for (int i = 0; i < optionModels.size(); i++) {
            checkedMap.add(new HashMap<String, List<String>>());
            sectionLists.add(new ArrayList<Section>());
        }
    }

    /**
     * Requests candidate people for each option that needs them. Other options get a null
     * placeholder, so the zip index equals the option index. With no options it returns without a
     * request.
     */
    private void loadOptionPeople() {
        final List<Observable<?>> list = new ArrayList<>();
        for (int i = 0; i < optionModels.size(); i++) {
            if (!shouldLoadPeople(optionModels.get(i))) {
                list.add(Observable.just((Object) null));
                continue;
            }
            list.add(fetchPeopleForOption(optionModels.get(i)));
        }

        if (list.size() == 0) {
            return;
        }

        Observable.zip(list, new FuncN<Object>() {
            @Override
            public Object call(Object... args) {
                return args;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        Object[] result = (Object[]) o;

                        for (int i = 0; i < result.length; i++) {
                            if (result[i] != null) {
                                NCResult<List<NCPeopleAll>> peopleResult = (NCResult<List<NCPeopleAll>>) result[i];
                                applyPeopleResult(peopleResult, i);
                            }
                        }
                    }
                });
    }

    ArrayList<Section> sections = new ArrayList<>();

    /**
     * Handles one option's people response. An empty or missing tree sets the option's
     * sectionLists slot to null. Otherwise the tree is turned into sections, and preselected
     * people are applied when the option has booleanParam5 or a non-empty paramStr3.
     */
    private void applyPeopleResult(NCResult<List<NCPeopleAll>> peopleResult, int i) {
        // A failed request arrives here with an empty list from onErrorReturn.
        if (peopleResult == null || peopleResult.data.isEmpty()) {
            sectionLists.set(i, null);
            return;
        }
        NCPeopleAll peopleAll = peopleResult.data.get(0);

        if (peopleAll == null || peopleAll.user == null || peopleAll.user.size() == 0) {
            sectionLists.set(i, null);
            return;
        }

        ArrayList<Section> data = buildSectionsFromTree(peopleAll, i);
        if (data == null) {
            sectionLists.set(i, null);
            return;
        }


        if (optionModels.get(i).booleanParam5 || !TextUtils.isEmpty(optionModels.get(i).paramStr3)) {
            updateCheckedState(data, i);
            return;
        }
    }

    /**
     * Turns the flat node list into a tree. User nodes are attached to their parent group's
     * children. Groups are sorted by level and walked from the deepest; each group with a parent
     * is moved into that parent's groupsL, and a synthetic root is created for a missing parent.
     * The remaining top groups are then written out depth-first as sections.
     */
    private ArrayList<Section> buildSectionsFromTree(NCPeopleAll peopleAll, int i) {
        ArrayList<Section> data = new ArrayList<>();
        List<NCPeopleBean> mpList = peopleAll.user;
        if (CommonUtils.isListEmpty(mpList)) {
            // booleanParam2 marks the option as having no selectable people.
            optionModels.get(i).booleanParam2 = true;
            return null;
        }

        List<NCPeopleBean> users = new ArrayList<>();
        List<NCPeopleBean> groups = new ArrayList<>();
        LinkedHashMap<String, NCPeopleBean> branchMap = new LinkedHashMap<>();

        for (NCPeopleBean bean : mpList) {
            if ("user".equals(bean.treeType)) {
                users.add(bean);
            } else {
                groups.add(bean);
                branchMap.put(bean.id, bean);
            }
        }

        Collections.sort(groups, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean o1, NCPeopleBean o2) {
                return o1.treeLevel - o2.treeLevel;
            }
        });

        // 对人员分组构建分支树
        for (NCPeopleBean user : users) {
            // Each user's parentId must name a group from the same response.
            NCPeopleBean parent = branchMap.get(user.parentId);
            if (parent.children == null) {
                parent.children = new ArrayList<>();
            }
            parent.children.add(user);
        }
        // 对所有组构建树
        for (int k = groups.size() - 1; k >= 0; k--) {
            NCPeopleBean org = groups.get(k);

            // 上级节点
            if (org.parentId != null) {
                NCPeopleBean parent = branchMap.get(org.parentId);
                if (parent == null) {
                    parent = new NCPeopleBean();
                    parent.id = "0";
                    parent.children = new ArrayList<>();
                    parent.name = "请选择";
                    parent.displayOrder = 0;
                    parent.treeType = "org";
                    parent.treeLevel = 0;
                    // 把这个组加入到branchMap
                    branchMap.put(org.parentId, parent);
                    // The synthetic root is inserted at the front. The current group shifts up by
                    // one, so k follows it; once the group is removed, k - 1 is the next one.
                    groups.add(0, parent);
                    k++;
                }
                if (parent.groupsL == null) {
                    parent.groupsL = new ArrayList<>();
                }
                // Walking from the end and inserting at the front keeps sibling groups in their
                // sorted order.
                parent.groupsL.add(0, org);
                groups.remove(org);
            }
        }
        for (NCPeopleBean group : groups) {
            addNodeSections(group, data, branchMap);
        }

        return data;
    }


    /**
     * Adds a section for a node only if it has users directly under it, then recurses into its
     * child groups, so sections appear in pre-order.
     */
    private void addNodeSections(NCPeopleBean bean, ArrayList<Section> data, LinkedHashMap<String, NCPeopleBean> branchMap) {
        NCPeopleBean current = bean;
        if (current.children != null && current.children.size() > 0) {
            Section section = new Section();
            section.name = buildNodePath(current.name, current, branchMap);
            section.param1 = current.id;
            section.peoples = new ArrayList<>();

            for (NCPeopleBean child : current.children) {
                SelectPeopleModel personModel = new SelectPeopleModel();
                // managerShowName is shown when present; otherwise the plain name.
                personModel.name = TextUtils.isEmpty(child.managerShowName) ? child.name : child.managerShowName;
                // 此为人员id
                personModel.username = child.id;
                // parentId为人员下的组织code
                personModel.param4 = child.parentId;
                personModel.param5 = child.positionId;
                // A missing defaultSelectUser counts as not preselected.
                personModel.param16 = child.defaultSelectUser == null ? false : child.defaultSelectUser;
                section.peoples.add(personModel);
            }
            data.add(section);
        }

        if (current.groupsL != null) {
            for (NCPeopleBean child : current.groupsL) {
                addNodeSections(child, data, branchMap);
            }
        }
    }

    private String buildNodePath(String name, NCPeopleBean node, LinkedHashMap<String, NCPeopleBean> branchMap) {
        // Builds a name such as "Team-Dept" by appending each ancestor until one at tree level 0
        // is reached, or a parent that is not in branchMap (a root).
        if (branchMap.get(node.parentId) == null || branchMap.get(node.parentId).treeLevel < 1) {
            return name;
        } else {
            return buildNodePath(name + "-" + branchMap.get(node.parentId).name, branchMap.get(node.parentId), branchMap);
        }
    }

    /**
     * Records preselected people as section index mapped to person index strings; for example,
     * people [a*, b, c*] in section 0 give {"0": ["0","2"]}. When paramStr3 is empty, a "03"
     * option instead selects everyone in each section stored in sectionLists[i]. Other options
     * flip isChecked only if something was preselected.
     */
    private void updateCheckedState(List<Section> sections, int i) {
        HashMap<String, List<String>> checked = checkedMap.get(i);
        checked.clear();


        for (int m = 0; m < sections.size(); m++) {
            List<String> pickPeopleIndex = new ArrayList<>();
            for (int n = 0; n < sections.get(m).peoples.size(); n++) {
                if (sections.get(m).peoples.get(n).param16) {
                    pickPeopleIndex.add(String.valueOf(n));
                }
            }

            if (pickPeopleIndex.size() != 0) {
                checked.put(String.valueOf(m), pickPeopleIndex);
            }
        }
        if (TextUtils.isEmpty(optionModels.get(i).paramStr3)) {
            if ("03".equals(optionModels.get(i).logId)) {

                // 判断如果是多人会签，默认全部会签
                checked.clear();
                String nameS = "";
                for (int j = 0; j < sectionLists.get(i).size(); j++) {
                    Section section = sectionLists.get(i).get(j);
                    List<String> pickPeopleIndex = new ArrayList<>();
                    if (section != null && section.peoples != null && section.peoples.size() > 0) {
                        nameS += section.name + ",";
                        for (int k = 0; k < section.peoples.size(); k++) {
                            pickPeopleIndex.add(String.valueOf(k));
                        }
                    }
                    // An entry is written for every section index, with an empty list for sections
                    // without people.
                    checked.put(String.valueOf(j), pickPeopleIndex);
                }

                OptionModel model = optionModels.get(i);
                // isChecked is flipped rather than set, so running this twice for the same option
                // restores the earlier state.
                model.isChecked = !model.isChecked;
                return;
            }

            if (checked.isEmpty()) {
                return;
            }

            OptionModel model = optionModels.get(i);
            model.isChecked = !model.isChecked;

        }

    }

    /**
     * checkedMap, sectionLists and optionModels are index-aligned: entry i of each belongs to
     * option i.
     */
    protected List<HashMap<String, List<String>>> checkedMap = new ArrayList<>();
    private List<ArrayList<Section>> sectionLists = new ArrayList<>();
    protected List<OptionModel> optionModels = new ArrayList<>();

    /**
     * Same people endpoint as requestLeaderSelect, but the type comes from the option's logId and
     * activityDefId is added. Errors yield a result with an empty list, which applyPeopleResult
     * treats as no people.
     */
    private Observable<NCResult<List<NCPeopleAll>>> fetchPeopleForOption(OptionModel option) {
        Map<String, Object> builder = new HashMap<>();
        Map<String, Object> parentMap = new HashMap<>();
        Map<String, Object> bodyMap = new HashMap<>();

        builder.put("appCode", "anddoc");
        builder.put("jsonName", "data");

        builder.put("appCode", "anddoc");
        parentMap.put("source", "MOBILE");
        parentMap.put("processInstId", processInsId);
        parentMap.put("currentUserCode", AppState.getEncryptedUserId());
        builder.put("kv", parentMap);

        bodyMap.put("groupId", option.instId);
        bodyMap.put("decisionConfig", option.order_by);
        String orgCodesString = "";
        if (!TextUtils.isEmpty(orgCodes)) {
            orgCodesString = orgCodes.substring(0, orgCodes.length() - 1);
        }
        bodyMap.put("orgCodes", orgCodesString);
        bodyMap.put("orgCodeCurrent", participantIdentity);
        bodyMap.put("pmInsId", pmInsId);
        bodyMap.put("processInstId", processInsId);
        bodyMap.put("type", option.logId);
        bodyMap.put("activityDefId", activityDefId);
        bodyMap.put("optLog", DeviceInfo.getDeviceInfo(activity));
        builder.put("data", bodyMap);

        return ApiClient.getTokenApi().getAndDOCOptionAndPeople("mobile$findUserByMobile$api", builder)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(new Func1<Throwable, NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public NCResult<List<NCPeopleAll>> call(Throwable throwable) {
                        NCResult<List<NCPeopleAll>> result = new NCResult<>();
                        result.data = new ArrayList<>();
                        return result;
                    }
                });
    }

    /**
     * Decides whether an option needs a people lookup. It does not when: a "03" option has no org
     * codes, the option ends the flow, or a sign-type option meets recorded countersign failures.
     * It also does not when booleanParam is set or a noDecision config exists.
     */
    private boolean shouldLoadPeople(OptionModel option) {
        if ("03".equals(option.logId)) {
            String orgCodesString = "";
            if (!TextUtils.isEmpty(orgCodes)) {
                orgCodesString = orgCodes.substring(0, orgCodes.length() - 1);
            }
            if ("".equals(orgCodesString)) {
                return false;
            }
        }
        if ("end".equals(option.paramStr1)) {
            return false;
        }
        // paramStr2 is a JSON list such as [{"type":"signType","value":"sign"}]. If it cannot be
        // parsed, the error is printed and the remaining checks still apply.
        if (option.paramStr2 != null && !"".equals(option.paramStr2)) {
            Gson gson = new Gson();
            try {
                List<Map<String, String>> paramList = gson.fromJson(option.paramStr2, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                if (paramList != null && paramList.size() != 0) {
                    for (Map<String, String> paramBean : paramList) {
                        if ("signType".equals(paramBean.get("type")) && "sign".equals(paramBean.get("value"))) {
                            if (noPassInfo == null || noPassInfo.noPassInfo == null || noPassInfo.noPassInfo.size() == 0) {
                            } else {
                                return false;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (option.booleanParam) {
            return false;
        }

        if (isNoDecision) {
            return false;
        }
        return true;
    }

    /**
     * Loads the document's audio briefing only when the "docVoiceEnable" preference is on; errors
     * are only printed.
     */
    private void loadVoiceFile() {

        boolean docVoiceEnable = (boolean) SpUtils.get(activity, "docVoiceEnable", false);
        if (docVoiceEnable == false) {
            return;
        }

        Map<String, Object> builder = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        builder.put("appCode", "anddoc");
        builder.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("source", "MOBILE");
        map.put("pmInstId", pmInsId);
        map.put("type", "ALL");
        builder.put("kv", map);
        subscription = ApiClient.getTokenApi().getDocMap("audiofiles$getAudioFileByPmInstId$api", builder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onVoiceLoaded(result), e -> logError(e));
    }

    /**
     * Reads the title, the duration and the file path from the response. The duration is in
     * seconds and may be fractional: "12.5" becomes 12500 ms.
     */
    private void onVoiceLoaded(NCResult result) {
        HashMap map = (HashMap) result.data;
        String businessTitle = map.get("businessTitle").toString();
        String time = map.get("audioDuration").toString();
        String url = ((Map) map.get("sysFile")).get("anonymousFilePath").toString();
        long length = (long) (Double.parseDouble(time) * 1000);

        showVoiceButton(businessTitle, url, length);
    }

    private static void logError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Hides the floating button and turns the selectable text view into a "语音播报" button with the
     * voice icon on its right, 10 dp from the text. Tapping it plays the audio.
     */
    private void showVoiceButton(String businessTitle, String url, long length) {
        fab.hide();
        // 创建RelativeLayout的布局参数
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        binding.selectableTextOne.setTextIsSelectable(false);

        // 将布局参数应用到TextView
        binding.selectableTextOne.setLayoutParams(layoutParams);
        binding.selectableTextOne.setText("语音播报");
        binding.selectableTextOne.setTextSize(16);
        binding.selectableTextOne.setTextColor(0xFF333333);

        Drawable drawable = getResources().getDrawable(R.drawable.ic_voice);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.selectableTextOne.setCompoundDrawables(null, null, drawable, null);

        // Set the drawable padding to provide separation between the image and the text
        binding.selectableTextOne.setCompoundDrawablePadding(CommonUtils.dpToPx(activity, 10));
        // 设置点击事件
        binding.selectableTextOne.setOnClickListener(view -> playVoiceOnClick(businessTitle, url, length, view));
    }


    private void playVoiceOnClick(String businessTitle, String url, long length, View view) {
        playWithToken(businessTitle, url, length);
    }

    /**
     * Plays the file through the server's download endpoint, passing the access token and the
     * URL-encoded original path as query parameters.
     */
    private void downloadAndPlay(String businessTitle, String url, long length, String token) {
        try {
            url = ApiClient.getMaipBaseUrl() + "action/openapi/anddoc/downloadFile?access_token=" + token + "&downloadUrl=" + URLEncoder.encode(url, "utf-8");
            binding.musicWindow.play(businessTitle, url, length);

        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses the stored access token if it was saved at most one hour (3,600,000 ms) ago; one saved
     * 61 minutes ago triggers a refresh first. Without a refresh token, every other screen is
     * closed with a re-login message.
     */
    private void playWithToken(String businessTitle, String url, long length) {
        LoginPerson person = DbHelper.getLoginPerson();
        long duration = System.currentTimeMillis() - person.updateTokenTime;
        long validTime = 1000 * 60 * 60;
        if (duration <= validTime) {
            downloadAndPlay(businessTitle, url, length, person.token);
        } else {
            String refreshToken = DbHelper.getLoginPerson().refreshToken;
            if (!TextUtils.isEmpty(refreshToken)) {
                showDefaultLoading();
                Map<String, String> map = new HashMap<>();
                map.put("client_id", "YOUR_CLIENT_ID");
                map.put("client_secret", "YOUR_CLIENT_SECRET");
                // Standard OAuth 2 refresh-token grant: the response supplies a new access and
                // refresh token pair.
                map.put("grant_type", "refresh_token");
                map.put("refresh_token", refreshToken);
                ApiClient.getInstance().createService(ELoginApi.class).refreshToken2Token(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(token -> playWithNewToken(businessTitle, url, length, token), e -> handleListError(e));
            } else {
                App.getInstance().logoutOtherActivities("授权信息失效，请重新登陆");
            }
        }
    }

    /**
     * Stores the refreshed tokens before playing so later plays use them; a null token only hides
     * the loading indicator.
     */
    private void playWithNewToken(String businessTitle, String url, long length, FakeToken token) {

        hideLoading();
        if (token == null) {
            return;
        }
        TokenManager.saveTokens(token.accessToken, token.refreshToken);
        downloadAndPlay(businessTitle, url, length, token.accessToken);
    }

    /**
     * A failed refresh only hides the loading indicator and prints the error; nothing is played.
     */
    private void handleListError(Throwable e) {
        hideLoading();
        e.printStackTrace();
    }
}
