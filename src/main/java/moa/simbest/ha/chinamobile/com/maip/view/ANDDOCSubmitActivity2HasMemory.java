/*
 * Drives one approval step of a document workflow on Android. It reads the task context from the
 * launching intent, fetches the step's decision items together with the current user, then
 * optional opinion suggestions, and turns the decisions into OptionModel entries in the inherited
 * options and displayOptions lists. For each option that needs recipients it fetches candidate
 * people in parallel, builds sections and pre-selected people into the inherited
 * selectedPeopleMaps, and shows their names as subtitles. A tap on an option goes through
 * isOptionEnabled and onOptionChosen, which either select it in place or hand off to a people or
 * leader picker activity with a prepared payload. onSubmit joins the chosen outcomes and people
 * into a single or batch submission, and on success broadcasts actions that close this screen and
 * the to-do list; loadIntentData must run before loadData, and opinionResult must be loaded before
 * any selection or submission code reads it.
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
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewDocBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocOpintionResult;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocSelectPersonLeader1Result;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocSelectPersonLeader2Result;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocSuggItem;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocVirtualOrgUserResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * 公文提交界面
 */

public class ANDDOCSubmitActivity2HasMemory extends NewDocBaseSubmitActivity<NCPeopleAll> {

    /**
     * Task context copied from intent extras in loadIntentData; these values go unchanged into the
     * decision, people, leader and submission payloads, and stay null when the launching intent
     * lacks the extra.
     */
    private String taskId;
    private String processInstId;            //公文流程实例ID
    private String processDefinitionId;    //流程定义ID
    private String boProcessDefId;        //流程定义唯一标识符
    private String participantIdentity;//当前节点处理人
    private String opinionMode;//当前节点意见模式
    private String flowDirection;
    private String formId;            //表单ID
    /**
     * Sent as pmInsId in every single-mode payload and used as the key of the BI event sent on
     * submit when not in batch mode.
     */
    private String pmInsId;
    /**
     * Form values from the serializable extra "map"; sent as the nested "data" entry of every
     * submission, and openLeaderSelection adds undertakeType to this same map before handing it to
     * the leader picker.
     */
    private HashMap<String, Object> formData;

    private String appTitle2;

    /**
     * Compared with the empty string, not null: an option with logId "03" is blocked and not
     * fetched only when this is exactly "", so a missing extra (null) does not trigger that rule.
     */
    private String orgCodes;

    /**
     * When "1", the exit option in no-decision mode gets the alternative label and is selected in
     * place instead of closing the screen at once.
     */
    private String posType;

    /**
     * Copied from opinionResult.isSaveSendInfo in loadData and sent as isSaveSendInfo in every
     * payload built here.
     */
    private boolean saveSendInfo;

    /**
     * Batch flag from the "mutil" extra; when true, onSubmit fans out over mutilData to the batch
     * endpoint and openLeaderSelection writes step fields into each mutilData map in place.
     */
    private boolean multiFlag = false;
    private ArrayList<HashMap<String, Object>> mutilData;
    /**
     * Toggled by onExtraAction and sent as isCommonOpinion; it starts false, matching the empty
     * checkbox image set in initViews.
     */
    private boolean commonOpinion = false;

    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    private FinishReceiver closeReceiver;
    /**
     * processDefId and location are sent only with the decision query in loadData.
     */
    private String processDefId;
    private String location;

    /**
     * Filled from opinionResult.activityDefId once decisions load; requestPeopleForOption sends
     * it, and those requests are only issued afterwards from applyTheme.
     */
    private String activityDefId = "";

    /**
     * Reset to false at each loadData; the decision loop sets it true at the first config whose
     * decisionType is noDecision, and every later config is then parsed by the no-decision branch.
     * needsPeopleFetch and isOptionEnabled read its final value.
     */
    private Boolean noDecision;
    /**
     * Current user from the second zipped request in loadData, passed on to the leader picker.
     */
    private BPSUserInfoBean userInfo;

    /**
     * Step configuration parsed from opinionResult.activityConfig as a list of string maps; the
     * handler sets the opinion from entries whose type is defaultOpinionType, and onOptionChosen
     * prefers an option's own template only when this list is null or empty.
     */
    private List<Map<String, String>> activityConfig;

    /**
     * Distinct decision types in first-seen order; openLeaderSelection issues one leader request
     * per entry in this order and records the same order in its params list, which is how result
     * indices map back to types. Duplicate types collapse, so two configs of one type share one
     * request.
     */
    private Set<String> decisionTypes = new LinkedHashSet<>();
    /**
     * One string map per leader-type decision (the noDecision config, configs parsed after it, and
     * special-list items); openLeaderSelection builds one section per map whose type matches a
     * fetched result.
     */
    private List<Map<String, String>> decisionMaps = new ArrayList<>();
    /**
     * Sign state from the decision response: a non-empty noPassInfo blocks sign decisions, and
     * signCount 0 asks the user to confirm first.
     */
    private AndDocOpintionResult.noPassBean noPassBean;
    /**
     * Options keyed by their non-empty paramStr3 group name, rebuilt after each decision load;
     * each key also becomes one header row in displayOptions.
     */
    private Map<String, List<OptionModel>> groupedOptions = new HashMap<>();
    /**
     * Holds the last non-empty specialList seen in the decision loop.
     */
    private List<AndDocOpintionResult.Special> specialList;
    /**
     * Decision response; most methods read it without a null check, so they depend on loadData
     * having completed.
     */
    private AndDocOpintionResult opinionResult;

    /**
     * Set when any decision or special entry has userType specialDept; only then does
     * openLeaderSelection also request virtual org users.
     */
    private boolean hasSpecialDept = false;
    /**
     * Set only by the confirm button of the unsigned-document dialog so the replayed selection
     * passes that check once; cleared again after the checks pass.
     */
    private boolean signSkipped = false;

    /**
     * Registers closeReceiver for the app-scoped action built from getFilterStr (only when that
     * string is non-empty) and for the fixed to-do close action, with a broadcast permission so
     * only senders holding that permission are delivered. The checkbox starts empty to match
     * commonOpinion being false.
     */
    @Override
    protected void initViews() {
        super.initViews();

        Log.e("nxb", this.getClass().getName());

        closeReceiver = new FinishReceiver();

        IntentFilter intentFilter = new IntentFilter();
        if (!TextUtils.isEmpty(getFilterStr())) {
            intentFilter.addAction(getPackageName() + "." + getFilterStr());
        }
        intentFilter.addAction("com.simbest.maip.todo.close");

        activity.registerReceiver(closeReceiver, intentFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);

        binding.usefulImage.setImageResource(R.drawable.checkbox_empty);
    }

    /**
     * Copies every intent extra into fields before loadData runs; the two serializable extras are
     * cast unchecked to HashMap and ArrayList, and setShowOpinion(true) turns on the base screen's
     * opinion input.
     */
    @Override
    protected void loadIntentData(Intent data) {
        posType = data.getStringExtra("pos");
        Log.e("nxb", "posType==" + posType);
        processInstId = data.getStringExtra("processInstId");
        processDefinitionId = data.getStringExtra("processDefinitionId");
        processDefId = data.getStringExtra("processDefId");
        location = data.getStringExtra("location");
        boProcessDefId = data.getStringExtra("boProcessDefId");
        pmInsId = data.getStringExtra("pmInsId");
        orgCodes = data.getStringExtra("orgCodes");
        taskId = data.getStringExtra("taskId");
        participantIdentity = data.getStringExtra("participantIdentity");
        opinionMode = data.getStringExtra("opinionMode");
        formId = data.getStringExtra("formId");
        flowDirection = data.getStringExtra("flowDirection");
        multiFlag = data.getBooleanExtra("mutil", false);
        formData = (HashMap<String, Object>) data.getSerializableExtra("map");
        // mutilData stays null when the extra is missing; the BI loop in onSubmit and
        // buildSubmitParams take a null list as single mode.
        mutilData = (ArrayList<HashMap<String, Object>>) data.getSerializableExtra("mutilData");
        appTitle2 = data.getStringExtra("appTitle");

        setShowOpinion(true);
    }

    /**
     * Loads the step in three requests: decisions and the current user run in parallel through
     * zip, a flatMap then either skips or issues the opinion-suggestion request, and the
     * main-thread subscriber turns the decisions into options and starts applyTheme. Any failure
     * along the chain goes to onError3.
     */
    @Override
    protected void loadData() {
        // Must be false before the decision loop, which only enters its no-decision branch after
        // meeting a noDecision config in this pass.
        noDecision = false;
        showDefaultLoading();
        // dParam is the decision query: kv carries the process identifiers and the encrypted user
        // id, and queryMap carries the device log under the name given by jsonName.
        Map<String, Object> dParam = new HashMap<>();
        HashMap<String, Object> dKv = new HashMap<>();
        dParam.put("appCode", "anddoc");
        dKv.put("source", "MOBILE");
        dKv.put("processInstId", processInstId);         //流程实例Id
        dKv.put("processDefId", processDefId);         //流程定义Id
        dKv.put("location", location);
        dKv.put("currentUserCode", AppState.getEncryptedUserId());
        dKv.put("pmInsId", pmInsId);
        dParam.put("kv", dKv);

        HashMap<String, Object> dqMap = new HashMap<>();
        dqMap.put("optLog", DeviceInfo.getDeviceInfo(activity));
        dParam.put("queryMap", dqMap);
        dParam.put("jsonName", "queryMap");

        // The second request asks for the current user; the app's version code and name ride along
        // in kv, and if the package lookup fails they are simply left out.
        HashMap<String, Object> param2 = new HashMap<>();
        param2.put("appCode", "anddoc");
        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("currentUserCode", AppState.getEncryptedUserId());
        params2.put("appcode", "anddoc");
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    activity.getPackageName(), 0);
            params2.put("versionCode", packageInfo.versionCode);
            params2.put("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        param2.put("noAction", "1");
        param2.put("kv", params2);
        // zip waits for both io-thread requests and pairs their data fields through zipResults
        // into one NCDetailZipResult, with decisions in detail and the user in suggs.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getAndDOCDecisionSubmit("process$business$decision$api$getDecisions", dParam).subscribeOn(Schedulers.io()),
                ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", param2).subscribeOn(Schedulers.io()),
                (result, result2) -> zipResults(result, result2)
        ).flatMap(new Func1<NCDetailZipResult<AndDocOpintionResult, BPSUserInfoBean>, Observable<? extends Object>>() {
            @Override
            public Observable<? extends Object> call(NCDetailZipResult<AndDocOpintionResult, BPSUserInfoBean> detailZipResult) {
                // Runs on an io thread; the fields set here are read later by the main-thread
                // subscriber.
                opinionResult = detailZipResult.detail;
                userInfo = detailZipResult.suggs;
                activityDefId = opinionResult.activityDefId;
                Gson gson = new Gson();
                // activityConfig is turned back into text with toString and parsed as a list of
                // string maps; the handler message then applies the default opinion on the
                // handler's thread.
                if (opinionResult.activityConfig != null) {
                    activityConfig = gson.fromJson(opinionResult.activityConfig.toString(), new TypeToken<List<Map<String, String>>>() {
                    }.getType());
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                noPassBean = opinionResult.noPass;
                saveSendInfo = opinionResult.isSaveSendInfo;
                // With activityShowType "1" no suggestions are requested and null flows
                // downstream, which the subscriber reads as no suggestions; any other type queries
                // opinion suggestions.
                return "1".equals(opinionResult.activityShowType) ?
                        Observable.just((Object) null) :
                        ApiClient.getTokenApi().getAndDOCOptionSubmit("opinion$normal$query$api", mapDetailParams(dParam, dqMap));
            }

            // Builds the suggestion query from boProcessDefId and the user id, reusing the
            // enclosing dqMap as queryMap, so it carries the same device log as the decision
            // query.
            private HashMap<String, Object> mapDetailParams(Map<String, Object> param, Map<String, Object> dParam) {
                Map<String, Object> param3 = new HashMap<>();
                HashMap<String, Object> params3 = new HashMap<>();
                param3.put("appCode", "anddoc");
                params3.put("source", "MOBILE");
                params3.put("boProcessDefId", boProcessDefId);
                params3.put("currentUserCode", AppState.getEncryptedUserId());
                param3.put("kv", params3);
                param3.put("queryMap", dqMap);
                param3.put("jsonName", "queryMap");
                return (HashMap<String, Object>) param3;
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        // The cast covers both shapes that reach here: the null from show type "1"
                        // and the suggestion response.
                        onSuggestions((NCResult<List<AndDocSuggItem>>) result);
                    }

                    // Runs on the main thread: fills suggestions, converts decisions into
                    // OptionModel entries in the inherited options list, builds group headers and
                    // the visible list, then starts the people fetch.
                    public void onSuggestions(NCResult<List<AndDocSuggItem>> result) {
                        // Show types "1" and "4" hide the opinion editor and the progress
                        // indicator.
                        if ("1".equals(opinionResult.activityShowType) ||
                                "4".equals(opinionResult.activityShowType)) {
                            setProgressVisible(false);
                            binding.suggestEdit.setVisibility(View.GONE);
                        }
                        // Suggestion names keep only entries whose MSG is non-null and non-empty,
                        // in response order.
                        if (result != null && !CommonUtils.isListEmpty(result.data)) {
                            List<String> optionNames = new ArrayList<String>();
                            for (AndDocSuggItem item : result.data) {
                                if (item != null && item.MSG != null && !"".equals(item.MSG)) {
                                    optionNames.add(item.MSG);
                                }
                            }
                            setOptionNames(optionNames);
                        }

                        showSuccess();
                        // Special steps read managerAuditConfigList, other steps read
                        // usProcessDecisions; an empty list in either case shows an error and
                        // returns before any option, header or people fetch is built.
                        if (opinionResult.isActivitySpecial) {
                            if (CommonUtils.isListEmpty(opinionResult.managerAuditConfigList)) {
                                showMessage("服务器返回决策项为空");
                                return;
                            }

                            // Walks the configs in order with noDecision as a running mode.
                            // Example: configs A (normal), B (decisionType noDecision), C
                            // (userType end), D (userType leader) give options A, B's fixed leader
                            // option and C's exit option, while decisionMaps gets B and D and
                            // decisionTypes gets their types in that order. Configs before B reach
                            // decisionMaps only through a specialList.
                            for (AndDocOpintionResult.ManagerConfig managerConfig : opinionResult.managerAuditConfigList) {
                                OptionModel model = new OptionModel();
                                // Once in no-decision mode only userType end becomes an option;
                                // every other config only feeds the leader picker through
                                // decisionMaps.
                                if (noDecision) {
                                    if ("end".equals(managerConfig.userType)) {
                                        // With posType "1" the exit label differs; the label
                                        // replaces the server name only when that name is "end" or
                                        // the fixed end text, otherwise the server decisionName is
                                        // kept.
                                        String decisionName = "退出";
                                        if ("1".equals(posType)) {
                                            decisionName = "结束退出";
                                        }
                                        model.title = managerConfig.decisionName;
                                        if ("end".equals(model.title)) {
                                            model.title = decisionName;
                                        }
                                        if ("结束".equals(model.title)) {
                                            model.title = decisionName;
                                        }
                                        // copy_max_actor "end" is what isOptionEnabled checks to
                                        // treat this row as the exit option, and paramStr1 "end"
                                        // also keeps it out of people fetching.
                                        model.copy_max_actor = managerConfig.userType;// end
                                        model.min_actor = managerConfig.decisionId;// 决策项id
                                        model.max_actor = managerConfig.nextActivityParam;
                                        model.copy_min_actor = managerConfig.targetActivityDefId;
                                        model.logId = managerConfig.type;

                                        model.order_by = managerConfig.decisionConfig;

                                        model.booleanParam3 = managerConfig.isControllerIssue;
                                        model.booleanParam4 = managerConfig.isConclusiveOpinion;
                                        model.paramStr1 = "end";
                                        model.paramStr3 = "";

                                        options.add(model);
                                    } else {
                                        // This local map is named options and hides the inherited
                                        // options list within this block only; it holds the
                                        // leader-picker description of the config.
                                        Map<String, String> options = new HashMap<>();
                                        options.put("decisionName", managerConfig.decisionName);
                                        options.put("defaultOpinion", managerConfig.defaultOpinion);
                                        options.put("groupName", managerConfig.groupName);
                                        options.put("nextActivityParam", managerConfig.nextActivityParam);
                                        options.put("singType", managerConfig.singType);
                                        options.put("userType", managerConfig.userType);
                                        if ("specialDept".equals(managerConfig.userType)) {
                                            hasSpecialDept = true;
                                        }
                                        options.put("decisionId", managerConfig.decisionId);
                                        options.put("targetActivityDefId", managerConfig.targetActivityDefId);
                                        options.put("type", managerConfig.type);
                                        decisionTypes.add(managerConfig.type);
                                        decisionMaps.add(options);
                                    }
                                } else {
                                    // The noDecision config becomes one option with a fixed title
                                    // and copy_max_actor "directleader", which isOptionEnabled
                                    // routes to openLeaderSelection; the config itself is also
                                    // recorded as a leader decision.
                                    if ("noDecision".equals(managerConfig.decisionType)) {
                                        noDecision = true;
                                        model.title = "提交公司领导阅示、送相关部门承办或已阅";
                                        model.copy_max_actor = "directleader";// directleader
                                        model.paramStr3 = "";

                                        Map<String, String> dOptions = new HashMap<>();
                                        dOptions.put("decisionName", managerConfig.decisionName);
                                        dOptions.put("defaultOpinion", managerConfig.defaultOpinion);
                                        dOptions.put("groupName", managerConfig.groupName);
                                        dOptions.put("nextActivityParam", managerConfig.nextActivityParam);
                                        dOptions.put("singType", managerConfig.singType);
                                        dOptions.put("userType", managerConfig.userType);
                                        if ("specialDept".equals(managerConfig.userType)) {
                                            hasSpecialDept = true;
                                        }
                                        dOptions.put("decisionId", managerConfig.decisionId);
                                        dOptions.put("targetActivityDefId", managerConfig.targetActivityDefId);
                                        dOptions.put("type", managerConfig.type);

                                        decisionMaps.add(dOptions);
                                        decisionTypes.add(managerConfig.type);
                                        options.add(model);
                                    } else {

                                        noDecision = false;
                                        // A non-empty specialList sets booleanParam, which makes
                                        // isOptionEnabled open the leader picker and
                                        // needsPeopleFetch skip this option.
                                        if (!CommonUtils.isListEmpty(managerConfig.specialList)) {
                                            model.booleanParam = true;
                                            specialList = managerConfig.specialList;
                                        }
                                        if ("end".equals(managerConfig.decisionName)) {
                                            managerConfig.decisionName = "结束";
                                        }
                                        model.title = managerConfig.decisionName;
                                        model.isRefund = managerConfig.isRefund;
                                        model.instId = "";
                                        model.min_actor = managerConfig.decisionId;// 决策项id
                                        model.max_actor = managerConfig.nextActivityParam;
                                        model.copy_min_actor = managerConfig.targetActivityDefId;
                                        model.logId = managerConfig.type;

                                        model.order_by = managerConfig.decisionConfig;

                                        model.booleanParam3 = managerConfig.isControllerIssue;
                                        model.booleanParam4 = managerConfig.isConclusiveOpinion;
                                        // Group name, or "" for none; the grouping pass after the
                                        // loop keys on it, and it is never left null, so later
                                        // paramStr3.equals calls on options have a receiver.
                                        model.paramStr3 = managerConfig.groupName == null ? "" : managerConfig.groupName;
                                        // isSelect defaults to false when absent;
                                        // applyPeopleResult syncs pre-checked people only when
                                        // this is true or the option is grouped.
                                        model.booleanParam5 = managerConfig.isSelect == null ? false : managerConfig.isSelect;
                                        model.booleanParam6 = false;

                                        // Each special entry adds its own leader decision;
                                        // paramStr3 and booleanParam5 are then cleared so the
                                        // option shows ungrouped and is not pre-synced.
                                        if (managerConfig.specialList != null && managerConfig.specialList.size() != 0) {
                                            for (AndDocOpintionResult.Special bean : managerConfig.specialList) {
                                                Map<String, String> dOptions = new HashMap<>();
                                                dOptions.put("decisionName", bean.decisionName);
                                                dOptions.put("defaultOpinion", bean.defaultOpinion);
                                                dOptions.put("groupName", bean.groupName);
                                                dOptions.put("nextActivityParam", bean.nextActivityParam);
                                                dOptions.put("singType", bean.singType);
                                                dOptions.put("userType", bean.userType);
                                                if ("specialDept".equals(bean.userType)) {
                                                    hasSpecialDept = true;
                                                }
                                                dOptions.put("decisionId", bean.decisionId);
                                                dOptions.put("targetActivityDefId", bean.targetActivityDefId);
                                                dOptions.put("type", bean.type);

                                                decisionMaps.add(dOptions);
                                                decisionTypes.add(bean.type);
                                            }
                                            model.paramStr3 = "";
                                            model.booleanParam5 = false;
                                        }

                                        // paramStr1 is the text after the last comma of
                                        // targetActivityDefId, or "one" when there is no comma.
                                        // Example: "act1,end" gives "end", "act1,act2" gives
                                        // "act2", and "act1" or null gives "one"; isSingleSelect
                                        // reads "one" as single selection and "end" marks the end
                                        // decision.
                                        model.paramStr1 = managerConfig.targetActivityDefId != null && managerConfig.targetActivityDefId.contains(",") ?
                                                managerConfig.targetActivityDefId.substring(managerConfig.targetActivityDefId.lastIndexOf(",") + 1)
                                                : "one";
                                        // copy_flag holds the opinion template that applyOpinion
                                        // fills.
                                        model.copy_flag = managerConfig.defaultOpinion;
                                        options.add(model);
                                    }
                                }
                            }
                        } else {
                            // Non-special steps make one option per usProcessDecisions entry;
                            // groupId becomes instId, which people and leader requests send as
                            // groupId.
                            if (CommonUtils.isListEmpty(opinionResult.usProcessDecisions)) {
                                showMessage("服务器返回决策项为空");
                                return;
                            }
                            for (AndDocOpintionResult.UsProcessDecisionsBean usProcessDecisionsBean : opinionResult.usProcessDecisions) {
                                OptionModel model = new OptionModel();

                                model.title = usProcessDecisionsBean.decisionName;// 决策项 名称
                                model.isRefund = usProcessDecisionsBean.isRefund;

                                model.instId = usProcessDecisionsBean.groupId;
                                model.min_actor = usProcessDecisionsBean.decisionId;// 决策项id
                                model.max_actor = usProcessDecisionsBean.nextActivityParam;
                                model.copy_min_actor = usProcessDecisionsBean.targetActivityDefId;
                                model.logId = usProcessDecisionsBean.type;

                                model.order_by = usProcessDecisionsBean.decisionConfig;

                                // Same last-segment rule as in the special branch above.
                                String max_actor = usProcessDecisionsBean.targetActivityDefId != null && usProcessDecisionsBean.targetActivityDefId.contains(",") ?
                                        usProcessDecisionsBean.targetActivityDefId.substring(usProcessDecisionsBean.targetActivityDefId.lastIndexOf(",") + 1)
                                        : "one";

                                model.booleanParam3 = usProcessDecisionsBean.isControllerIssue;
                                model.booleanParam4 = usProcessDecisionsBean.isConclusiveOpinion;

                                model.paramStr1 = max_actor;
                                model.copy_flag = usProcessDecisionsBean.defaultOpinion;
                                // paramStr2 keeps the decisionConfig JSON text that
                                // isOptionEnabled and needsPeopleFetch parse for a signType sign
                                // entry.
                                model.paramStr2 = usProcessDecisionsBean.decisionConfig;
                                model.paramStr3 = "";
                                // End decisions are never grouped and never pre-selected from
                                // server flags.
                                if (!"end".equals(model.paramStr1)) {
                                    model.paramStr3 = usProcessDecisionsBean.groupName == null ? "" : usProcessDecisionsBean.groupName;
                                    model.booleanParam5 = usProcessDecisionsBean.isSelect == null ? false : usProcessDecisionsBean.isSelect;
                                    model.booleanParam6 = usProcessDecisionsBean.isGroupByMobile == null ? false : usProcessDecisionsBean.isGroupByMobile;
                                }

                                options.add(model);
                            }
                            // A step whose only decision is an end decision selects it at once, so
                            // the user can submit without tapping it.
                            if (opinionResult.usProcessDecisions.size() == 1 && "end".equals(options.get(0).paramStr1)) {
                                bindViews(0);
                                options.get(0).isChecked = !options.get(0).isChecked;
                            }
                        }

                        // Rebuilds the grouping from options; grouped options are shown only
                        // through their header, and ungrouped ones are added to displayOptions
                        // after all headers.
                        groupedOptions.clear();

                        for (int i = 0; i < options.size(); i++) {
                            String parentTitle = options.get(i).paramStr3;
                            if (!TextUtils.isEmpty(parentTitle)) {
                                if (groupedOptions.containsKey(parentTitle)) {
                                    groupedOptions.get(parentTitle).add(options.get(i));
                                } else {
                                    List<OptionModel> lstModels = new ArrayList<>();
                                    lstModels.add(options.get(i));
                                    groupedOptions.put(parentTitle, lstModels);
                                }
                            }
                        }

                        // One synthetic header per group with paramStr3 "#group#" and the group
                        // name as title; headers follow HashMap key order, not server order.
                        for (String key : groupedOptions.keySet()) {
                            OptionModel optionModel = new OptionModel();
                            optionModel.title = key;

                            optionModel.paramStr3 = "#group#";
                            displayOptions.add(optionModel);
                        }

                        // Ungrouped options keep their server order.
                        for (int i = 0; i < options.size(); i++) {
                            if (TextUtils.isEmpty(options.get(i).paramStr3)) {
                                displayOptions.add(options.get(i));
                            }
                        }

                        // applyTheme runs only after both lists are final, because it indexes
                        // results by position in options and reads displayOptions to place header
                        // subtitles.
                        applyTheme();
                        optionAdapter.notifyDataSetChanged();

                        initSections();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadFailed(throwable);
                    }

                    public void onLoadFailed(Throwable e) {
                        onError3(e);// 请求决策项失败
                    }
                });

    }

    /**
     * Pairs the data of both responses, passing null for a null response, so the flatMap sees null
     * fields instead of zip failing.
     */
    private static NCDetailZipResult<AndDocOpintionResult, BPSUserInfoBean> zipResults(
            NCResult result, NCResult result2) {
        return new NCDetailZipResult(result != null ? result.data : null, result2 != null ? result2.data : null);
    }

    /**
     * Flips commonOpinion and swaps the checkbox image; the new value is read whenever a payload
     * is next built.
     */
    @Override
    public void onExtraAction() {
        commonOpinion = !commonOpinion;
        binding.usefulImage.setImageResource(commonOpinion ?
                R.drawable.bm_icon_kuang_selected :
                R.drawable.checkbox_empty);
    }

    // 按默认意见模板填写意见，模板中的 # 替换为所选人员
    private void applyOpinion(OptionModel model, String names) {
        // Example: template "请#签发" with names "A、B" gives "请A、B签发"; a template without "#" is used
        // as is, and an empty one falls back to the step's defaultOpinionType through the handler.
        if (TextUtils.isEmpty(model.copy_flag)) {
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        } else if (model.copy_flag.contains("#")) {
            setOpinion(model.copy_flag.replace("#", names));
        } else {
            setOpinion(model.copy_flag);
        }
    }

    /**
     * Decides whether the base class may handle a tap itself: every special case does its own
     * selecting or navigation and returns false, and only ordinary options that pass the sign
     * checks reach super.isOptionEnabled.
     */
    @Override
    public boolean isOptionEnabled(final OptionModel model) {
        // Applies the tapped option's template with no names first, so the editor shows that
        // option's default even when the tap is rejected below.
        applyOpinion(model, "");

        // In no-decision mode only the exit and leader options act; any other row is ignored.
        if (noDecision) {
            if ("end".equals(model.copy_max_actor)) {
                // posType "1" marks the exit option checked and sets a fixed read opinion; any
                // other position closes this screen and the to-do list at once, with no submit
                // request.
                if ("1".equals(posType)) {
                    setOpinion("已阅。");

                    // Same pattern at each selection below: finishBack() is taken as the position
                    // of the previously chosen row, which is unchecked and loses its subtitle
                    // before bindViews marks the new row.
                    if (finishBack() >= 0) {
                        OptionModel finish_back_model = (OptionModel) optionAdapter.getItem(finishBack());
                        finish_back_model.isChecked = false;
                        finish_back_model.subtitle = null;
                    }
                    bindViews(displayOptions.indexOf(model));
                    model.isChecked = !model.isChecked;

                    optionAdapter.notifyDataSetChanged();
                } else {
                    finishWithBroadcast();
                }
                return false;
            } else if ("directleader".equals(model.copy_max_actor)) {
                if (finishBack() >= 0) {
                    OptionModel finish_back_model = (OptionModel) optionAdapter.getItem(finishBack());
                    finish_back_model.isChecked = false;
                    finish_back_model.subtitle = null;
                }
                bindViews(displayOptions.indexOf(model));
                optionAdapter.notifyDataSetChanged();
                // Opens the leader picker, which fetches recipients for every recorded decision
                // type.
                openLeaderSelection(model);
                return false;
            }
            return false;
        } else if (model.booleanParam) {
            int pos = displayOptions.indexOf(model);
            if (finishBack() >= 0) {
                OptionModel finish_back_model = (OptionModel) optionAdapter.getItem(finishBack());
                finish_back_model.isChecked = false;
                finish_back_model.subtitle = null;
            }
            bindViews(pos);
            optionAdapter.notifyDataSetChanged();

            openLeaderSelection(model);
            return false;
        } else if ("03".equals(model.logId) && "".equals(orgCodes)) {
            SnackbarUtils.showWarning(activity, "请先至PC端选择需要会签的部门");
            return false;
        } else {
            // Parses the option's decisionConfig JSON looking for an entry with type signType and
            // value sign; a parse error is printed and treated as no such entry.
            if (model.paramStr2 != null && !"".equals(model.paramStr2)) {
                try {
                    Gson gson = new Gson();
                    List<Map<String, String>> list = gson.fromJson(model.paramStr2, new TypeToken<List<Map<String, String>>>() {
                    }.getType());
                    if (list != null && list.size() != 0) {
                        for (Map<String, String> maps : list) {
                            if ("signType".equals(maps.get("type")) && "sign".equals(maps.get("value"))) {
                                // Departments in noPassInfo block the decision; their orgName
                                // values are comma-joined for the dialog, e.g. two departments X
                                // and Y give "X,Y".
                                if (noPassBean != null && noPassBean.noPassInfo != null && noPassBean.noPassInfo.size() != 0) {
                                    String orgCodeStr = "";
                                    for (AndDocOpintionResult.noPassInfoBean infoBean : noPassBean.noPassInfo) {
                                        orgCodeStr += infoBean.orgName + ",";
                                    }
                                    if (orgCodeStr.length() != 0) {
                                        orgCodeStr = orgCodeStr.substring(0, orgCodeStr.length() - 1);
                                    }
                                    AlertDialog dialog = new AlertDialog.Builder(activity)
                                            .setTitle("提示").setMessage("公文会签未通过，不能继续提交，请修改后重新会签。未通过部门：\n" + orgCodeStr).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).create();
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    return false;
                                } else {
                                    // With no sign yet and no earlier confirmation, the dialog is
                                    // shown and the tap is rejected; its confirm button sets
                                    // signSkipped and replays selectOption for the same option, so
                                    // the next visit passes this check.
                                    if (noPassBean != null && noPassBean.signCount == 0 && signSkipped == false) {
                                        AlertDialog dialog = new AlertDialog.Builder(activity)
                                                .setTitle("提示").setMessage("此公文未会签，是否继续？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        signSkipped = true;
                                                        selectOption(model);
                                                    }
                                                }).create();
                                        dialog.setCancelable(false);
                                        dialog.show();
                                        return false;
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                }
            }
            // Clears the one-shot confirmation once the checks pass, so a later tap asks again.
            signSkipped = false;
        }

        // Group header: marks the header, gathers every option whose group name equals the header
        // title together with its sections, and opens the multi-option people picker with the
        // current opinion text and the base payload from buildSubmitParams.
        if ("#group#".equals(model.paramStr3)) {
            if (finishBack() >= 0) {
                OptionModel finish_back_model = (OptionModel) optionAdapter.getItem(finishBack());
                finish_back_model.isChecked = false;
                finish_back_model.subtitle = null;
            }
            bindViews(displayOptions.indexOf(model));
            model.isChecked = !model.isChecked;

            optionAdapter.notifyDataSetChanged();

            ArrayList<OptionModel> options_lst = new ArrayList<>();
            ArrayList<ArrayList<Section>> sectionsList = new ArrayList<>();

            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).paramStr3.equals(model.title)) {
                    options_lst.add(options.get(i));
                    sectionsList.add(getSections(i));
                }
            }
            ANDDocSelectPeopleActivity2.start(getFilterStr(), this, options_lst, sectionsList, getOptionNames(),
                    binding.suggestEdit.getText() != null ? binding.suggestEdit.getText().toString() : "", true, true, buildSubmitParams(), model.title, formId);
            return false;
        } else if ("end".equals(model.paramStr1)) {
            if (finishBack() >= 0) {
                OptionModel finish_back_model = (OptionModel) optionAdapter.getItem(finishBack());
                finish_back_model.isChecked = false;
                finish_back_model.subtitle = null;
            }
            bindViews(displayOptions.indexOf(model));
            setTargetPosition(options.indexOf(model));
            model.isChecked = !model.isChecked;

            optionAdapter.notifyDataSetChanged();

            return false;
        }

        return super.isOptionEnabled(model);
    }

    /**
     * True only for options whose paramStr1 is "end", the same marker that needsPeopleFetch and
     * onSubmit use for end decisions.
     */
    @Override
    public boolean needsPeopleSelection(OptionModel model) {
        return "end".equals(model.paramStr1);
    }

    /**
     * Handles an ordinary option the base class accepted; the option's position in options indexes
     * both its sections and its entry in selectedPeopleMaps.
     */
    @Override
    protected void onOptionChosen(OptionModel option) {
        int selectItemPosition = options.indexOf(option);
        ArrayList<Section> sList = getSections(selectItemPosition);
        // Counter-sign selects every person of every section and lists section names as the
        // subtitle. Example: sections A with two people, B empty and C with one give
        // {"0":["0","1"],"1":[],"2":["0"]} and subtitle "A,C".
        if ("03".equals(option.logId)) {
            String nameStr = "";
            for (int index = 0; index < sList.size(); index++) {
                List<String> checkedPositions = new ArrayList();
                Section section = sList.get(index);
                if (section != null && section.peoples != null && section.peoples.size() > 0) {
                    {
                        // 默认全选
                        nameStr += section.name + ",";
                        for (int k = 0; k < section.peoples.size(); k++) {
                            checkedPositions.add(String.valueOf(k));
                        }
                    }
                }
                selectedPeopleMaps.get(selectItemPosition).put(String.valueOf(index), checkedPositions);
            }
            nameStr = nameStr.substring(0, nameStr.length() - 1);
            optionAdapter.setSubtitle(finishBack(), nameStr);
        } else {
            // Exactly one candidate is selected without a picker; its showName, or name when
            // blank, becomes the subtitle and fills the opinion template.
            if (sList.size() == 1 && sList.get(0).peoples.size() == 1) {
                List<String> checkedPositions = new ArrayList();
                checkedPositions.add("0");
                selectedPeopleMaps.get(selectItemPosition).put("0", checkedPositions);

                if (!TextUtils.isEmpty(sList.get(0).peoples.get(0).showName)) {
                    optionAdapter.setSubtitle(finishBack(), sList.get(0).peoples.get(0).showName);
                    applyOpinion(option, sList.get(0).peoples.get(0).showName);
                } else {
                    optionAdapter.setSubtitle(finishBack(), sList.get(0).peoples.get(0).name);
                    applyOpinion(option, sList.get(0).peoples.get(0).name);
                }
            } else {
                // Otherwise the single-option picker opens; the opinion passed is the editor text,
                // replaced by the option's template only when the step has no activityConfig, and
                // multi-select is allowed unless isSingleSelect reports "one".
                ArrayList<OptionModel> options_lst = new ArrayList<>();
                ArrayList<ArrayList<Section>> sectionsList = new ArrayList<>();
                options_lst.add(option);
                sectionsList.add(getSections(selectItemPosition));
                String opinion = binding.suggestEdit.getText() != null ? binding.suggestEdit.getText().toString() : "";

                if ((activityConfig == null || activityConfig.size() <= 0) && !TextUtils.isEmpty(option.copy_flag)) {
                    opinion = option.copy_flag;
                }
                ANDDocSelectPeopleActivity2.start(getFilterStr(), this, options_lst, sectionsList, getOptionNames(), opinion, false, !isSingleSelect(null), buildSubmitParams(), option.title,
                        formId);
            }
        }
    }

    /**
     * Builds one leader lookup for a decision type and records that type in list, so the n-th
     * request and list.get(n) stay aligned. A failed request yields a result whose data is a bare
     * Object, which buildSection reads as neither list nor map and so drops.
     */
    private Observable<NCResult<Object>> requestLeaderSelect(OptionModel option, String type, List<String> list) {
        list.add(type);
        Map<String, Object> param2 = new HashMap<>();
        HashMap<String, Object> params2 = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        param2.put("appCode", "anddoc");
        param2.put("jsonName", "data");
        param2.put("appCode", "anddoc");
        params2.put("source", "MOBILE");
        params2.put("processInstId", processInstId);         //流程实例Id
        params2.put("currentUserCode", AppState.getEncryptedUserId());
        param2.put("kv", params2);

        data.put("groupId", option.instId);
        data.put("decisionConfig", option.order_by);
        data.put("orgCodes", orgCodes);
        data.put("orgCodeCurrent", participantIdentity);
        data.put("pmInsId", pmInsId);
        data.put("processInstId", processInstId);
        data.put("type", type);
        data.put("optLog", DeviceInfo.getDeviceInfo(activity));
        param2.put("data", data);
        return ApiClient.getTokenApi().getAndDOCSelectLeader("mobile$findUserByMobile$api", param2).subscribeOn(Schedulers.io())
                .onErrorReturn(new Func1<Throwable, NCResult<Object>>() {
                    @Override
                    public NCResult<Object> call(Throwable throwable) {
                        return fallbackResult(throwable);
                    }

                    public NCResult<Object> fallbackResult(Throwable e) {
                        NCResult<Object> result = new NCResult<>();
                        result.data = new Object();

                        return result;
                    }
                });
    }

    /**
     * Shows loading, requests candidates for every decision type plus the virtual org users, waits
     * for all through zip, turns the results into sections3, and launches the leader picker with
     * the form data, context params and end payload.
     */
    public void openLeaderSelection(OptionModel option) {
        showDefaultLoading();

        List<Observable<?>> observables = new ArrayList<>();
        Iterator<String> iterator = decisionTypes.iterator();
        List<String> params = new ArrayList<>();
        while (iterator.hasNext()) {
            String next = iterator.next();
            Observable<NCResult<Object>> observable = requestLeaderSelect(option, next, params);
            observables.add(observable);
        }

        // The marker keeps params one entry longer than the type requests, matching the extra last
        // observable added below; onNext treats the last index as the virtual org slot.
        params.add("fillVirtualOrg");
        // 按需查询虚拟部门用户
        if (hasSpecialDept) {
            Map<String, Object> dParam = new HashMap<>();
            dParam.put("source", "MOBILE");
            dParam.put("currentUserCode", AppState.getEncryptedUserId());
            dParam.put("appCode", "anddoc");
            HashMap<String, Object> dKv = new HashMap<>();
            dKv.put("source", "MOBILE");
            dKv.put("currentUserCode", AppState.getEncryptedUserId());
            dParam.put("kv", dKv);

            Observable<NCResult<Object>> observable2 = ApiClient.getTokenApi().getAndDOCVirtualOrgUser("user$user$findVirtualOrgUser$api", dParam)
                    .subscribeOn(Schedulers.io()).onErrorReturn(new Func1<Throwable, NCResult<Object>>() {
                        @Override
                        public NCResult<Object> call(Throwable throwable) {
                            return fallbackResult(throwable);
                        }

                        public NCResult<Object> fallbackResult(Throwable e) {
                            NCResult<Object> result = new NCResult<>();
                            result.data = new Object();

                            return result;
                        }
                    });
            observables.add(observable2);
        } else {
            // Without a specialDept entry the last slot is a null placeholder, which onNext skips,
            // so no end payload is built and fillSectionParams reaches the picker as null.
            observables.add(Observable.just((Object) null));
        }

        if (observables.size() == 0) {
            hideLoading();
            return;
        }

        HashMap<String, Object> params2 = new HashMap<>();
        // In batch mode the step fields are written into each mutilData map in place and params2
        // stays empty; in single mode params2 carries the task context.
        if (multiFlag) {
            for (HashMap<String, Object> map : mutilData) {
                map.put("activityDefId", opinionResult.activityDefId);
                map.put("isControllerIssue", option.booleanParam3);
                map.put("isConclusiveOpinion", option.booleanParam4);
                map.put("isSaveSendInfo", saveSendInfo);
            }
        } else {
            params2.put("boProcessDefId", boProcessDefId);
            params2.put("processDefinitionId", processDefinitionId);
            params2.put("processInstId", processInstId);
            params2.put("processDefId", processDefId);
            params2.put("location", location);
            params2.put("pmInsId", pmInsId);

            params2.put("orgCodes", orgCodes);
            params2.put("taskId", taskId);
            params2.put("participantIdentity", participantIdentity);
            params2.put("opinionMode", opinionMode);
            params2.put("formId", formId);
            params2.put("flowDirection", flowDirection);
            params2.put("activityDefId", opinionResult.activityDefId);
            params2.put("isControllerIssue", option.booleanParam3);
            params2.put("isConclusiveOpinion", option.booleanParam4);
            params2.put("isSaveSendInfo", saveSendInfo);
        }

        // sections3 is rebuilt from scratch on every call.
        sections3.clear();
        // zip emits the results array once, in observable order, after every request has
        // delivered; failed leader and virtual org requests still deliver their fallback results.
        Observable.zip(observables, new FuncN<Object>() {
            @Override
            public Object call(Object... results) {
                return results;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        onError3(e);
                    }

                    @Override
                    public void onNext(Object results) {
                        Object[] results2 = (Object[]) results;
                        HashMap<String, Object> fillSectionParams = null;
                        // Indices before the last are leader results matched to params.get(i); the
                        // last index comes after them, so fillVirtualOrgUsers sees every section
                        // built in this pass.
                        for (int i = 0; i < results2.length; i++) {
                            if (results2[i] == null) {
                                continue;
                            }
                            NCResult<Object> result = (NCResult<Object>) results2[i];
                            if (i == results2.length - 1) {
                                if (result == null) {
                                    break;
                                }
                                fillVirtualOrgUsers(result);
                                fillSectionParams = showOpinionDialog();
                                // A missing end config stops here after showOpinionDialog has
                                // shown its message, so the picker is not opened.
                                if (fillSectionParams == null) {
                                    return;
                                }

                            } else {
                                // Every decision map of this type yields its own section from the
                                // same result. Example: two maps of type "02" with group names G1
                                // and G2 give two sections listing the same fetched people, each
                                // carrying its own decision fields.
                                if (decisionMaps == null || decisionMaps.size() == 0) {
                                    continue;
                                }

                                String type = params.get(i);
                                for (Map<String, String> map : decisionMaps) {
                                    String decisionType = map.get("type");
                                    if (type.equals(decisionType)) {
                                        String singType = map.get("singType");
                                        String decisionName = map.get("decisionName");
                                        String defaultOpinion = map.get("defaultOpinion");
                                        String decisionId = map.get("decisionId");
                                        String targetActivityDefId = map.get("targetActivityDefId");
                                        String groupName = map.get("groupName");
                                        String nextActivityParam = map.get("nextActivityParam");
                                        String userType = map.get("userType");
                                        Section section = buildSection(result, type, decisionName, defaultOpinion,
                                                groupName, nextActivityParam, singType, userType, decisionId, targetActivityDefId);
                                        // Sections from unreadable data come back null and are
                                        // dropped.
                                        if (section != null) {
                                            sections3.add(section);
                                        }
                                    }
                                }
                            }
                        }

                        // undertakeType from the step config travels inside formData to the
                        // picker.
                        if (opinionResult != null && opinionResult.activityConfigMap != null &&
                                !TextUtils.isEmpty(opinionResult.activityConfigMap.undertakeType)) {
                            formData.put("undertakeType", opinionResult.activityConfigMap.undertakeType);
                        }

                        AndDocSelectPeopleLeaderActivity.launch(getFilterStr(),
                                activity, sections3, formData, params2, mutilData, multiFlag, fillSectionParams, userInfo,
                                initOptionList());

                    }
                });
    }

    /**
     * Returns the first option marked "end", or null when the step has none; the leader picker
     * receives it.
     */
    private OptionModel initOptionList() {
        for (int i = 0; i < options.size(); i++) {
            if ("end".equals(options.get(i).paramStr1)) {
                return options.get(i);
            }
        }
        return null;
    }

    /**
     * Builds the end-submission payload passed to the leader picker. It returns null after showing
     * an error when there are no manager configs or none has the user type end, and the caller
     * then stops.
     */
    private HashMap<String, Object> showOpinionDialog() {
        AndDocOpintionResult.ManagerConfig managerConfig = null;
        if (opinionResult == null || CommonUtils.isListEmpty(opinionResult.managerAuditConfigList)) {
            showMessage("数据有错，请联系管理员");
            return null;
        }
        // The loop keeps the last config with userType end when several exist.
        for (AndDocOpintionResult.ManagerConfig config : opinionResult.managerAuditConfigList) {
            if ("end".equals(config.userType)) {
                managerConfig = config;
            }
        }
        if (managerConfig == null) {
            showMessage("数据有错，请联系管理员");
            return null;
        }
        // Same kv layout as onSubmit; the data block copies the task context, takes outcome,
        // inputUserParams and taskDefinitionKey from the end config, and leaves every next-user
        // field empty.
        Map<String, Object> checked_params = new HashMap<>();
        HashMap<String, Object> params2 = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        checked_params.put("appCode", "anddoc");
        checked_params.put("jsonName", "data");
        params2.put("source", "MOBILE");
        params2.put("currentUserCode", AppState.getEncryptedUserId());
        params2.put("currentUser", AppState.getEncryptedUserId());
        checked_params.put("kv", params2);
        checked_params.put("jsonName", "data");

        checked_params.put("data", data);
        data.put("activityDefId", opinionResult.activityDefId);
        data.put("boProcessDefId", boProcessDefId);
        data.put("data", formData);
        data.put("flowDirection", flowDirection);
        data.put("formId", formId);
        data.put("inputUserParams", managerConfig.nextActivityParam);
        data.put("isCommonOpinion", commonOpinion);
        // isControllerIssue is always false here, whereas onSubmit takes it from the chosen
        // option.
        data.put("isControllerIssue", false);
        data.put("isSaveSendInfo", opinionResult.isSaveSendInfo);
        if (opinionResult != null && opinionResult.activityConfigMap != null &&
                !TextUtils.isEmpty(opinionResult.activityConfigMap.undertakeType)) {
            data.put("undertakeType", opinionResult.activityConfigMap.undertakeType);
        }
        data.put("message", "结束");
        data.put("nextUser", "");
        data.put("nextUserName", "");
        data.put("nextUserOrgCode", "");
        data.put("nextUserPostId", "");
        data.put("opinionMode", opinionMode);
        data.put("optLog", DeviceInfo.getDeviceInfo(activity));
        data.put("outcome", managerConfig.decisionId);
        data.put("participantIdentity", participantIdentity);
        data.put("pmInsId", pmInsId);
        data.put("processDefinitionId", processDefinitionId);
        data.put("processInstId", processInstId);
        data.put("source", "MOBILE");
        data.put("taskDefinitionKey", managerConfig.targetActivityDefId);
        data.put("taskId", taskId);

        return (HashMap<String, Object>) checked_params;
    }

    /**
     * Adds one virtual-department entry per group to each specialDept section. The response data
     * must be a map holding both user and group; group is round-tripped through Gson into
     * GroupBean objects.
     */
    private void fillVirtualOrgUsers(NCResult<Object> result4) {
        if (!(result4.data instanceof Map)) {
            return;
        }

        if (((Map<String, Object>) result4.data).get("user") == null ||
                ((Map<String, Object>) result4.data).get("group") == null) {
            return;
        }

        Gson gson = new Gson();
        List<AndDocVirtualOrgUserResult.GroupBean> departs = gson.fromJson(gson.toJson(((Map<String, Object>) result4.data).get("group")),
                new TypeToken<List<AndDocVirtualOrgUserResult.GroupBean>>() {
                }.getType());

        for (Section section : sections3) {
            if (!"specialDept".equals(section.param4)) {
                continue;
            }

            List<SelectPeopleModel> peopleModelList2 = section.peoples;
            if (peopleModelList2 == null) {
                continue;
            }

            List<SelectPeopleModel> peopleList = new ArrayList<>();
            // For each group, user is scanned for maps keyed by the group's sid, and in the first
            // element of that list every user node overwrites the entry fields, so the last user
            // node wins. Example: sid g1 with nodes [org, user u1 at position p1] gives one entry
            // named by the group description with param6 u1 and param8 p1.
            for (AndDocVirtualOrgUserResult.GroupBean bean : departs) {
                SelectPeopleModel model = new SelectPeopleModel();

                List<Map<String, Object>> lists = ((Map<String, Object>) result4.data).get("user") != null ?
                        (List<Map<String, Object>>) ((Map<String, Object>) result4.data).get("user") : null;
                for (Map<String, Object> map : lists) {
                    if (map.get(bean.sid) == null) {
                        continue;
                    }
                    List<Map<String, Object>> lst = (List<Map<String, Object>>) map.get(bean.sid);
                    List<Map<String, Object>> users = (List<Map<String, Object>>) lst.get(0).get("user");

                    for (Map<String, Object> smap : users) {
                        String treeType = (String) smap.get("treeType");
                        if ("user".equals(treeType)) {
                            model.param6 = (String) smap.get("id");
                            model.param5 = (String) smap.get("name");
                            model.param13 = (String) smap.get("parentId");
                            model.param8 = (String) smap.get("positionId");
                        }
                    }
                }

                // Groups with no user node have no positionId and are skipped.
                if (model.param8 == null) {
                    continue;
                }

                model.name = bean.description;// 显示给用户的 部门名称
                model.param1 = section.param2;// defaultOpinion
                model.param2 = section.name;// groupName
                // userType specialDept1 sets these added entries apart from the section's own
                // people.
                model.param3 = "specialDept1";// userType
                model.param4 = bean.description;// 部门orgName

                model.param10 = section.param3;// nextActivityParam
                peopleList.add(model);
            }
            // Appended after the section's existing people.
            peopleModelList2.addAll(peopleList);
        }
    }

    /**
     * Maps singType to multiSelectFlag (one gives 1, multi gives 2, anything else 0) and copies
     * the decision fields; param4 holds userType, which fillVirtualOrgUsers matches against
     * specialDept. List data gives one entry per org, map data one entry per person, and any other
     * shape returns null.
     */
    private Section buildSection(NCResult<Object> result, String type, String decisionName, String defaultOpinion,
                                 String groupName, String nextActivityParam, String singType, String userType, String decisionId, String targetActivityDefId) {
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
        // Data is round-tripped through Gson to turn the generic parsed structure into typed
        // beans.
        if (result.data instanceof java.util.List) {
            Gson gson = new Gson();
            List<AndDocSelectPersonLeader2Result> tmp = gson.fromJson(gson.toJson(result.data),
                    new TypeToken<List<AndDocSelectPersonLeader2Result>>() {
                    }.getType());
            section.peoples = toSelectPeopleFromList(tmp, defaultOpinion, groupName, userType, decisionId, nextActivityParam, targetActivityDefId, type);

        } else if (result.data instanceof java.util.Map) {
            Gson gson = new Gson();
            HashMap<String, AndDocSelectPersonLeader1Result> tmp = gson.fromJson(gson.toJson(result.data),
                    new TypeToken<HashMap<String, AndDocSelectPersonLeader1Result>>() {
                    }.getType());
            section.peoples = toSelectPeopleFromMap(tmp, defaultOpinion, groupName, userType, decisionId, nextActivityParam, targetActivityDefId, type);
        } else {
            return null;
        }

        return section;
    }

    /**
     * One person per map value, in the map's iteration order; NICKNAME is shown, TRUENAME fills
     * both param4 and param5, DISPLAY_ORDER is kept in paramInt3, and every entry carries the
     * decision fields needed at submission.
     */
    private List<SelectPeopleModel> toSelectPeopleFromMap(HashMap<String, AndDocSelectPersonLeader1Result> map, String defaultOpinion, String groupName, String userType, String decisionId, String nextActivityParam, String targetActivityDefId, String type) {
        List<SelectPeopleModel> peoples_lst = new ArrayList<>();
        for (String key : map.keySet()) {
            AndDocSelectPersonLeader1Result bean = map.get(key);

            SelectPeopleModel peopleModel = new SelectPeopleModel();
            peopleModel.name = bean.NICKNAME;// display name
            peopleModel.param1 = defaultOpinion;
            peopleModel.param2 = groupName;
            peopleModel.param3 = userType;
            peopleModel.param4 = bean.TRUENAME;
            peopleModel.param5 = bean.TRUENAME;

            peopleModel.param6 = bean.USERNAME;// username
            peopleModel.param13 = bean.ORG_CODE;// orgCode
            peopleModel.param8 = bean.POSITIONID;// positionId

            peopleModel.param9 = decisionId;
            peopleModel.param10 = nextActivityParam;
            peopleModel.param11 = targetActivityDefId;
            peopleModel.param12 = type;
            peopleModel.paramInt3 = bean.DISPLAY_ORDER;
            peoples_lst.add(peopleModel);
        }
        return peoples_lst;
    }

    /**
     * One entry per organisation, shown by orgName; only the first user of each org is used, and
     * an org with no users keeps null truename, username and positionId.
     */
    private List<SelectPeopleModel> toSelectPeopleFromList(List<AndDocSelectPersonLeader2Result> list, String defaultOpinion, String groupName, String userType, String decisionId, String nextActivityParam, String targetActivityDefId, String type) {
        List<SelectPeopleModel> peoples_lst = new ArrayList<>();
        for (AndDocSelectPersonLeader2Result bean : list) {
            SelectPeopleModel peopleModel = new SelectPeopleModel();
            peopleModel.name = bean.orgName;// display name
            peopleModel.param1 = defaultOpinion;
            peopleModel.param2 = groupName;
            peopleModel.param3 = userType;
            peopleModel.param4 = bean.orgName;//部门orgName
            if (bean.user != null && bean.user.size() != 0) {
                peopleModel.param5 = bean.user.get(0).truename;
                peopleModel.param6 = bean.user.get(0).username;// username
                peopleModel.param8 = bean.user.get(0).positionId;// positionId
            }
            peopleModel.param13 = bean.orgCode;// orgCode

            peopleModel.param9 = decisionId;
            peopleModel.param10 = nextActivityParam;
            peopleModel.param11 = targetActivityDefId;
            peopleModel.param12 = type;
            peoples_lst.add(peopleModel);
        }
        return peoples_lst;
    }

    /**
     * Turns one option's flat user list into a tree and then sections: users hang under their
     * parent org, orgs nest by parentId into groupsL, and each remaining root goes through
     * buildSections. An empty list flags the option with booleanParam2 and returns null, which
     * applyPeopleResult stores as no sections.
     */
    protected ArrayList<Section> buildSectionsFromUsers(NCPeopleAll data, int itemPosition) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> users = data.user;
        if (CommonUtils.isListEmpty(users)) {
            options.get(itemPosition).booleanParam2 = true;
            return null;
        }
        List<NCPeopleBean> ltMaps = new ArrayList<>();
        List<NCPeopleBean> ltUsres = new ArrayList<>();
        LinkedHashMap<String, NCPeopleBean> maps = new LinkedHashMap<>();

        for (NCPeopleBean bean : users) {
            if ("user".equals(bean.treeType)) {
                ltUsres.add(bean);
            } else {
                ltMaps.add(bean);
                maps.put(bean.id, bean);
            }
        }
        // Orgs sorted by ascending treeLevel, so the backward walk below visits the deepest orgs
        // first.
        Collections.sort(ltMaps, new Comparator<NCPeopleBean>() {
            public int compare(NCPeopleBean o1, NCPeopleBean o2) {
                return compareTreeLevel(o1, o2);
            }

            public int compareTreeLevel(NCPeopleBean bean1, NCPeopleBean bean2) {
                return bean1.treeLevel - bean2.treeLevel;
            }
        });
        // Each user's parent org must be in maps; its children list is created on first use.
        for (NCPeopleBean bean : ltUsres) {
            NCPeopleBean parent = maps.get(bean.parentId);
            if (parent.children == null) {
                parent.children = new ArrayList<>();
            }
            parent.children.add(bean);
        }
        // Walks backward so removing the current org never shifts an index still to be visited. An
        // org whose parent is absent gets a placeholder root with id "0" and level 0, stored under
        // that parentId; inserting it at index 0 shifts the list right and i++ keeps i on the same
        // org. Example: [X, parent P missing] becomes [R, X], i goes from 0 to 1, X moves into
        // R.groupsL, and only R remains as a root.
        for (int i = ltMaps.size() - 1; i >= 0; i--) {
            NCPeopleBean bean = ltMaps.get(i);
            if (bean.parentId == null) {
                continue;
            }
            NCPeopleBean parent = maps.get(bean.parentId);
            if (parent == null) {
                parent = new NCPeopleBean();
                parent.id = "0";
                parent.children = new ArrayList<>();
                parent.name = "请选择";
                parent.displayOrder = 0;
                parent.treeType = "org";
                parent.treeLevel = 0;

                maps.put(bean.parentId, parent);
                ltMaps.add(0, parent);
                i++;
            }
            if (parent.groupsL == null) {
                parent.groupsL = new ArrayList<>();
            }
            // Inserting at the front keeps siblings in ascending order, since the walk runs
            // backward.
            parent.groupsL.add(0, bean);
            ltMaps.remove(bean);
        }

        for (NCPeopleBean bean : ltMaps) {
            buildSections(bean, sections, maps);
        }

        return sections;
    }

    /**
     * Ignores data; true when the row at finishBack() in displayOptions has paramStr1 "one", the
     * value loadData uses when a decision's targetActivityDefId has no comma.
     */
    protected boolean isSingleSelect(NCPeopleAll data) {
        return displayOptions.get(finishBack()).paramStr1.equals("one");
    }

    /**
     * Builds and posts the next-step submission: outcome, next-activity parameter and target key
     * come from the chosen option or from every checked member of a group, and the next-user
     * fields come from the chosen people. Batch mode sends one entry per mutilData item to the
     * batch endpoint; success closes the screens and failure goes to onError3.
     */
    @Override
    protected void onSubmit(String opinion, OptionModel model) {
        // A BI event goes out per batch item that carries pmInsId, or once for this task.
        if (mutilData != null) {
            for (int i = 0; i < mutilData.size(); i++) {
                HashMap<String, Object> map = mutilData.get(i);
                if (map != null && map.containsKey("pmInsId")) {
                    String pmInsId = (String) map.get("pmInsId");
                    submitBiEvent("审批", "anddoc", pmInsId);
                }
            }
        } else {
            submitBiEvent("审批", "anddoc", this.pmInsId);
        }

        StringBuilder nextUser = new StringBuilder();
        StringBuilder nextUserName = new StringBuilder();
        StringBuilder nextUserOrgCode = new StringBuilder();
        StringBuilder nextUserPostId = new StringBuilder();
        StringBuilder outcome = new StringBuilder();
        StringBuilder inputUserParams = new StringBuilder();
        StringBuilder taskDefinitionKey = new StringBuilder();
        boolean isControllerIssue = false;
        boolean isConclusiveOpinion = false;
        boolean is_refund = false;
        boolean end = false;
        // Group submission (show type "3", header row, not end): each checked member with selected
        // people adds its fields to the "#"-joined outcome, inputUserParams and taskDefinitionKey
        // lists.
        if (isGroupSelectOption(model)) {//group
            int checked_options = 0;
            String mCompare = "";
            boolean tag = true;
            for (OptionModel option : options) {
                if (!option.paramStr3.equals(model.title)) {
                    continue;
                }

                int position = options.indexOf(option);

                if (!option.isChecked || selectedPeopleMaps.get(position).isEmpty()) {
                    continue;
                }
                checked_options += 1;

                isControllerIssue = option.booleanParam3;
                if (option.isRefund == null) {
                    is_refund = false;
                } else {
                    is_refund = option.isRefund;
                }
                isConclusiveOpinion = option.booleanParam4;

                outcome.append(option.min_actor);
                outcome.append("#");

                inputUserParams.append(option.max_actor);
                inputUserParams.append("#");

                taskDefinitionKey.append(option.copy_min_actor);
                taskDefinitionKey.append("#");

                // From the second checked member on, people lists are separated by "," when the
                // member's key matches the key kept from the previous separator decision and by
                // "#" when it changes; the first separator is "," only for an empty key. Example:
                // O1 (key t1, u1 and u2), O2 (t2, u3), O3 (t2, u4) give nextUser "u1,u2#u3,u4" and
                // outcome "d1#d2#d3".
                if (checked_options > 1) {
                    if (tag) {
                        mCompare = option.copy_min_actor;
                        if (option.copy_min_actor.equals("")) {
                            nextUser.append(",");
                            nextUserName.append(",");
                            nextUserOrgCode.append(",");
                            nextUserPostId.append(",");
                        } else {
                            nextUser.append("#");
                            nextUserName.append("#");
                            nextUserOrgCode.append("#");
                            nextUserPostId.append("#");
                        }
                        tag = false;
                    } else if (option.copy_min_actor.equals(mCompare)) { // 分支连续 用 , 拼接
                        nextUser.append(",");
                        nextUserName.append(",");
                        nextUserOrgCode.append(",");
                        nextUserPostId.append(",");
                    } else {
                        nextUser.append("#");
                        nextUserName.append("#");
                        nextUserOrgCode.append("#");
                        nextUserPostId.append("#");

                        mCompare = option.copy_min_actor;
                    }
                }

                // Reads the member's selectedPerson list, which applyTheme fills from
                // selectedPeopleMaps for pre-selected members; each person's param4 and param5 go
                // to the org code and post id lists.
                for (SelectPeopleModel peopleModel : option.selectedPerson) {
                    nextUser.append(peopleModel.username);
                    nextUser.append(",");

                    nextUserName.append(peopleModel.name);
                    nextUserName.append(",");

                    nextUserOrgCode.append(peopleModel.param4);
                    nextUserOrgCode.append(",");

                    nextUserPostId.append(peopleModel.param5);
                    nextUserPostId.append(",");
                }
                // Drops the trailing comma after each member so the next separator follows the
                // last name directly.
                nextUser.replace(nextUser.length() - 1, nextUser.length(), "");
                nextUserName.replace(nextUserName.length() - 1, nextUserName.length(), "");
                nextUserOrgCode.replace(nextUserOrgCode.length() - 1, nextUserOrgCode.length(), "");
                nextUserPostId.replace(nextUserPostId.length() - 1, nextUserPostId.length(), "");
            }

            // Drops the final "#" of the three decision lists.
            outcome.replace(outcome.length() - 1, outcome.length(), "");
            inputUserParams.replace(inputUserParams.length() - 1, inputUserParams.length(), "");
            taskDefinitionKey.replace(taskDefinitionKey.length() - 1, taskDefinitionKey.length(), "");

            // Final trim only when the last character is still a comma.
            if (nextUser.lastIndexOf(",") == nextUser.length() - 1) {
                nextUser.replace(nextUser.length() - 1, nextUser.length(), "");
            }
            if (nextUserName.lastIndexOf(",") == nextUserName.length() - 1) {
                nextUserName.replace(nextUserName.length() - 1, nextUserName.length(), "");
            }
            if (nextUserOrgCode.lastIndexOf(",") == nextUserOrgCode.length() - 1) {
                nextUserOrgCode.replace(nextUserOrgCode.length() - 1, nextUserOrgCode.length(), "");
            }
            if (nextUserPostId.lastIndexOf(",") == nextUserPostId.length() - 1) {
                nextUserPostId.replace(nextUserPostId.length() - 1, nextUserPostId.length(), "");
            }
        } else {
            // Single option: an end decision leaves every next-user field empty.
            end = "end".equals(model.paramStr1);
            isControllerIssue = model.booleanParam3;
            isConclusiveOpinion = model.booleanParam4;
            if (model.isRefund == null) {
                is_refund = false;
            } else {
                is_refund = model.isRefund;
            }

            outcome.append(model.min_actor);
            inputUserParams.append(model.max_actor);
            taskDefinitionKey.append(model.copy_min_actor);

            if (!end) {
                // The entry at the target position maps a section index to chosen person indices,
                // both as strings, resolved through getSections. Example:
                // {"0":["1"],"2":["0","3"]} yields person 1 of section 0, then persons 0 and 3 of
                // section 2, comma-joined in the map's key order.
                for (String key : selectedPeopleMaps.get(getTargetPosition()).keySet()) {
                    List<String> values = selectedPeopleMaps.get(getTargetPosition()).get(key);
                    for (String index : values) {
                        int index1 = Integer.parseInt(index);
                        SelectPeopleModel peopleModel = getSections(getTargetPosition()).get(Integer.parseInt(key)).peoples.get(index1);
                        nextUser.append(peopleModel.username);
                        nextUser.append(",");

                        nextUserName.append(peopleModel.name);
                        nextUserName.append(",");

                        nextUserOrgCode.append(peopleModel.param4);
                        nextUserOrgCode.append(",");

                        nextUserPostId.append(peopleModel.param5);
                        nextUserPostId.append(",");
                    }
                }

                if (nextUser.lastIndexOf(",") == nextUser.length() - 1) {
                    nextUser.replace(nextUser.length() - 1, nextUser.length(), "");
                }
                if (nextUserName.lastIndexOf(",") == nextUserName.length() - 1) {
                    nextUserName.replace(nextUserName.length() - 1, nextUserName.length(), "");
                }
                if (nextUserOrgCode.lastIndexOf(",") == nextUserOrgCode.length() - 1) {
                    nextUserOrgCode.replace(nextUserOrgCode.length() - 1, nextUserOrgCode.length(), "");
                }
                if (nextUserPostId.lastIndexOf(",") == nextUserPostId.length() - 1) {
                    nextUserPostId.replace(nextUserPostId.length() - 1, nextUserPostId.length(), "");
                }
            }
        }

        // kv carries the encrypted user id as both currentUserCode and currentUser; jsonName names
        // the data block.
        Map<String, Object> checked_params = new HashMap<>();
        HashMap<String, Object> params2 = new HashMap<>();
        checked_params.put("appCode", "anddoc");
        checked_params.put("jsonName", "data");
        params2.put("source", "MOBILE");
        params2.put("currentUserCode", AppState.getEncryptedUserId());
        params2.put("currentUser", AppState.getEncryptedUserId());
        checked_params.put("kv", params2);

        String method;
        HashMap<String, Object> data = new HashMap<>();
        // Batch entries read boProDefId and processInsId from each mutilData map but send them as
        // boProcessDefId and processInstId; every entry gets the same opinion, decision and next
        // users, and optLog sits once at the top level.
        if (multiFlag) {
            List<HashMap<String, Object>> mDataLst = new ArrayList<>();
            for (HashMap<String, Object> map : mutilData) {
                HashMap<String, Object> childData = new HashMap<>();
                childData.put("source", "MOBILE");
                childData.put("boProcessDefId", map.get("boProDefId"));
                childData.put("message", opinion);
                childData.put("processInstId", map.get("processInsId"));
                childData.put("pmInsId", map.get("pmInsId"));
                childData.put("processDefinitionId", map.get("processDefinitionId"));
                childData.put("participantIdentity", map.get("participantIdentity"));
                childData.put("flowDirection", map.get("flowDirection"));
                childData.put("taskId", map.get("taskId"));
                childData.put("formId", map.get("formId"));

                childData.put("activityDefId", opinionResult.activityDefId);
                childData.put("isControllerIssue", isControllerIssue);
                childData.put("isSaveSendInfo", saveSendInfo);
                if (opinionResult != null && opinionResult.activityConfigMap != null &&
                        !TextUtils.isEmpty(opinionResult.activityConfigMap.undertakeType)) {
                    childData.put("undertakeType", opinionResult.activityConfigMap.undertakeType);
                }
                // isSignPass is only sent, as true, for conclusive-opinion decisions.
                if (isConclusiveOpinion) {
                    childData.put("isSignPass", true);
                }
                childData.put("isCommonOpinion", commonOpinion);
                childData.put("nextUser", nextUser.toString());
                childData.put("nextUserName", nextUserName.toString());
                childData.put("nextUserOrgCode", nextUserOrgCode.toString());
                childData.put("nextUserPostId", nextUserPostId.toString());
                childData.put("outcome", outcome.toString());
                childData.put("inputUserParams", inputUserParams.toString());
                childData.put("taskDefinitionKey", taskDefinitionKey.toString());
                childData.put("data", formData);
                childData.put("isRefund", is_refund);
                mDataLst.add(childData);
            }
            data.put("fromData", mDataLst);
            data.put("optLog", DeviceInfo.getDeviceInfo(activity));
            method = "apply$common$nextAllProcess$api";
        } else {
            data.put("source", "MOBILE");
            data.put("boProcessDefId", boProcessDefId);
            data.put("message", opinion);
            data.put("processInstId", processInstId);
            data.put("pmInsId", pmInsId);
            data.put("processDefinitionId", processDefinitionId);
            data.put("participantIdentity", participantIdentity);
            data.put("opinionMode", opinionMode);
            data.put("flowDirection", flowDirection);
            data.put("taskId", taskId);
            data.put("formId", formId);

            data.put("activityDefId", opinionResult.activityDefId);
            data.put("isControllerIssue", isControllerIssue);
            data.put("isSaveSendInfo", saveSendInfo);
            if (opinionResult != null && opinionResult.activityConfigMap != null &&
                    !TextUtils.isEmpty(opinionResult.activityConfigMap.undertakeType)) {
                data.put("undertakeType", opinionResult.activityConfigMap.undertakeType);
            }
            if (isConclusiveOpinion) {
                data.put("isSignPass", true);
            }
            data.put("isCommonOpinion", commonOpinion);
            data.put("nextUser", nextUser.toString());
            data.put("nextUserName", nextUserName.toString());
            data.put("nextUserOrgCode", nextUserOrgCode.toString());
            data.put("nextUserPostId", nextUserPostId.toString());
            data.put("outcome", outcome.toString());
            data.put("inputUserParams", inputUserParams.toString());
            data.put("taskDefinitionKey", taskDefinitionKey.toString());
            data.put("data", formData);
            data.put("optLog", DeviceInfo.getDeviceInfo(activity));
            data.put("isRefund", is_refund);

            // Single mode also sends opinionMode, which batch entries do not carry.
            method = "apply$common$nextProcess$api";
        }
        checked_params.put("data", data);
        subscription = ApiClient.getTokenApi().submitAndDOC(method, checked_params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        onSubmitted(result);
                    }

                    // Any delivered result, whatever its content, closes the screens.
                    public void onSubmitted(NCResult<Object> result) {
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onSubmitFailed(throwable);
                    }

                    public void onSubmitFailed(Throwable e) {
                        onError3(e);
                    }
                });
    }

    /**
     * Headers are created without paramStr1, so for them only the show type and the "#group#"
     * marker decide.
     */
    private boolean isGroupSelectOption(OptionModel option) {
        return "3".equals(opinionResult.activityShowType) && "#group#".equals(option.paramStr3) && !"end".equals(option.paramStr1);
    }

    /**
     * Unregisters the close receiver; the try keeps an exception from that call from interrupting
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(closeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches candidates for all options in parallel and then restores pre-selections. Each option
     * gets one observable in options order, a null placeholder when needsPeopleFetch declines, so
     * results[i] belongs to options.get(i).
     */
    private void applyTheme() {
        showDefaultLoading();

        List<Observable<?>> observables = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            if (!needsPeopleFetch(options.get(i))) {
                observables.add(Observable.just((Object) null));
                continue;
            }
            Observable<NCResult<List<NCPeopleAll>>> observable = requestPeopleForOption(options.get(i));
            observables.add(observable);
        }

        if (observables.size() == 0) {
            return;
        }
        // zip emits once after all requests; request failures were already turned into empty
        // results, so onError only sees other failures.
        Observable.zip(observables, new FuncN<Object>() {
            @Override
            public Object call(Object... results) {
                return results;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        onError3(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        Object[] results = (Object[]) o;
                        for (int i = 0; i < results.length; i++) {
                            if (results[i] == null) {
                                continue;
                            }
                            NCResult<List<NCPeopleAll>> result = (NCResult<List<NCPeopleAll>>) results[i];
                            // Fills sections and, where flagged, pre-checked people for option i.
                            applyPeopleResult(result, i);
                        }

                        // For each group header, every member with pre-selected people is toggled
                        // checked, gets its selectedPerson list rebuilt for onSubmit, and adds one
                        // "title：names" line to the header subtitle; the last such member becomes
                        // the target position.
                        for (int i = 0; i < displayOptions.size(); i++) {
                            if ("#group#".equals(displayOptions.get(i).paramStr3)) {
                                String subTitle = "";
                                boolean isChecked = false;
                                for (int j = 0; j < options.size(); j++) {
                                    if (displayOptions.get(i).title.equals(options.get(j).paramStr3)) {
                                        StringBuffer sbContent = new StringBuffer(options.get(j).title + "：");
                                        if (!selectedPeopleMaps.get(j).isEmpty()) {
                                            setTargetPosition(j);
                                            options.get(j).isChecked = !options.get(j).isChecked;
                                            if (options.get(j).selectedPerson == null) {
                                                options.get(j).selectedPerson = new ArrayList<>();
                                            }
                                            options.get(j).selectedPerson.clear();

                                            for (String key : selectedPeopleMaps.get(j).keySet()) {
                                                List<String> values = selectedPeopleMaps.get(j).get(key);
                                                for (String index : values) {
                                                    int index1 = Integer.parseInt(index);
                                                    SelectPeopleModel peopleModel = getSections(j).get(Integer.parseInt(key)).peoples.get(index1);
                                                    options.get(j).selectedPerson.add(peopleModel);
                                                }
                                            }
                                            int peopleCount = 0;
                                            for (String key : selectedPeopleMaps.get(j).keySet()) {
                                                peopleCount = peopleCount + selectedPeopleMaps.get(j).get(key).size();
                                                List<String> values = selectedPeopleMaps.get(j).get(key);
                                                for (String index : values) {
                                                    // Names stop at ten: the split count includes the
                                                    // title-prefixed first name, so it reaches 10 right
                                                    // after the tenth name. Example: 12 selected people
                                                    // show the first ten names followed by the count
                                                    // suffix with 12.
                                                    if (sbContent.toString().split("、").length < 10) {
                                                        int index1 = Integer.parseInt(index);
                                                        String showName = getSections(j).get(Integer.parseInt(key)).peoples.get(index1).showName;
                                                        if (!TextUtils.isEmpty(showName)) {
                                                            sbContent.append(showName + "、");
                                                        } else {
                                                            sbContent.append(getSections(j).get(Integer.parseInt(key)).peoples.get(index1).name + "、");
                                                        }
                                                        if (sbContent.toString().split("、").length >= 10) {
                                                            break;
                                                        }
                                                    } else {
                                                        break;
                                                    }
                                                }
                                            }
                                            String content = sbContent.substring(0, sbContent.length() - 1);
                                            if (!TextUtils.isEmpty(subTitle)) {
                                                subTitle += "\n";
                                            }
                                            subTitle += peopleCount > 10 ? content + "等" + peopleCount + "人" : content;
                                            isChecked = !isChecked ? true : isChecked;
                                        }
                                    }
                                }
                                // The header is checked and subtitled only when at least one
                                // member had people.
                                if (isChecked) {
                                    bindViews(i);
                                    optionAdapter.setSubtitle(i, subTitle);
                                    displayOptions.get(i).isChecked = !displayOptions.get(i).isChecked;
                                    optionAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Stores sections for option itemPosition: a null or empty response, a first element without
     * users, or no built sections leaves null at that position, and only the first NCPeopleAll is
     * read. Built sections are appended to the option's existing list, and pre-checked people are
     * synced when the option has isSelect set or a group.
     */
    private void applyPeopleResult(NCResult<List<NCPeopleAll>> result, int itemPosition) {
        if (result == null || result.data.isEmpty()) {
            getSectionList().set(itemPosition, null);
            return;
        }
        NCPeopleAll data = result.data.get(0);
        if (data == null || data.user == null || data.user.size() == 0) {
            getSectionList().set(itemPosition, null);
            return;
        }
        List<Section> sec_lst = buildSectionsFromUsers(data, itemPosition);
        if (sec_lst == null) {
            getSectionList().set(itemPosition, null);
            return;
        }
        ArrayList<Section> childSection = getSections(itemPosition);
        for (Section sec : sec_lst) {
            childSection.add(sec);
        }
        if (options.get(itemPosition).booleanParam5 || !TextUtils.isEmpty(options.get(itemPosition).paramStr3)) {
            syncCheckedPeople(sec_lst, itemPosition);
        }
    }

    /**
     * Returns false for counter-sign with exactly empty orgCodes, end decisions, sign decisions
     * blocked by noPassInfo, special-list options, and every option once no-decision mode was
     * entered. applyTheme calls this after the decision loop, so noDecision here holds its final
     * value.
     */
    private boolean needsPeopleFetch(OptionModel option) {
        // 会签模式
        if ("03".equals(option.logId) && "".equals(orgCodes)) {
            return false;
        }
        if ("end".equals(option.paramStr1)) {
            return false;
        }
        if (option.paramStr2 != null && !"".equals(option.paramStr2)) {
            try {
                Gson gson = new Gson();
                List<Map<String, String>> list = gson.fromJson(option.paramStr2, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                if (list != null && list.size() != 0) {
                    for (Map<String, String> maps : list) {
                        if ("signType".equals(maps.get("type")) && "sign".equals(maps.get("value"))
                                && noPassBean != null && noPassBean.noPassInfo != null && noPassBean.noPassInfo.size() != 0) {
                            return false;
                        }
                    }
                }
            } catch (Exception e) {
                // A JSON error is printed and the option is still fetched.
                e.printStackTrace();
            } finally {

            }
        }
        if (option.booleanParam) {
            return false;
        }
        return !noDecision;
    }

    /**
     * Candidate query for one option: groupId from instId, decisionConfig from order_by and type
     * from logId, plus the task context and activityDefId. A failed request yields an empty list,
     * which applyPeopleResult treats as no candidates.
     */
    private Observable<NCResult<List<NCPeopleAll>>> requestPeopleForOption(OptionModel option) {
        Map<String, Object> dParam = new HashMap<>();
        HashMap<String, Object> dKv = new HashMap<>();
        HashMap<String, Object> dData = new HashMap<>();
        dParam.put("appCode", "anddoc");
        dParam.put("jsonName", "data");
        dParam.put("appCode", "anddoc");
        dKv.put("source", "MOBILE");
        dKv.put("processInstId", processInstId);         //流程实例Id
        dKv.put("currentUserCode", AppState.getEncryptedUserId());
        dParam.put("kv", dKv);

        dData.put("groupId", option.instId);
        dData.put("decisionConfig", option.order_by);
        dData.put("orgCodes", orgCodes);
        dData.put("orgCodeCurrent", participantIdentity);
        dData.put("pmInsId", pmInsId);
        dData.put("processInstId", processInstId);
        dData.put("type", option.logId);
        dData.put("activityDefId", activityDefId);
        dData.put("optLog", DeviceInfo.getDeviceInfo(activity));
        dParam.put("data", dData);

        return ApiClient.getTokenApi().getAndDOCOptionAndPeople("mobile$findUserByMobile$api", dParam).subscribeOn(Schedulers.io())
                .onErrorReturn(new Func1<Throwable, NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public NCResult<List<NCPeopleAll>> call(Throwable throwable) {
                        return fallbackResult(throwable);
                    }

                    public NCResult<List<NCPeopleAll>> fallbackResult(Throwable e) {
                        NCResult<List<NCPeopleAll>> result = new NCResult<>();
                        result.data = new ArrayList<>();
                        return result;
                    }
                });
    }

    /**
     * Rebuilds the option's entry in selectedPeopleMaps from people whose param16 flag is set,
     * keyed by section index; sections with no flagged people are left out. Example: flags at
     * people 0 and 2 of section 1 only give {"1":["0","2"]}.
     */
    private void syncCheckedPeople(List<Section> lst, int itemPosition) {
        HashMap<String, List<String>> checkedPeopleMap = selectedPeopleMaps.get(itemPosition);
        checkedPeopleMap.clear();
        for (int outerIndex = 0; outerIndex < lst.size(); outerIndex++) {
            List<String> checkedPositions = new ArrayList();
            for (int insideIndex = 0; insideIndex < lst.get(outerIndex).peoples.size(); insideIndex++) {
                if (lst.get(outerIndex).peoples.get(insideIndex).param16) {
                    checkedPositions.add(String.valueOf(insideIndex));
                }
            }
            if (checkedPositions.size() == 0) {
                continue;
            }
            checkedPeopleMap.put(String.valueOf(outerIndex), checkedPositions);
        }

        // Grouped options stop here; applyTheme summarises them under their header.
        if (!TextUtils.isEmpty(options.get(itemPosition).paramStr3)) {
            // 配置了分组 数据放在出面进行加载进行处理
        } else {
            // Counter-sign options ignore the flags and select everyone, as in onOptionChosen,
            // then check the option and make it the target.
            if ("03".equals(options.get(itemPosition).logId)) {
                checkedPeopleMap.clear();
                String nameStr = "";
                for (int index = 0; index < getSections(itemPosition).size(); index++) {
                    List<String> checkedPositions = new ArrayList();
                    Section section = getSections(itemPosition).get(index);
                    if (section != null && section.peoples != null && section.peoples.size() > 0) {
                        {
                            // 默认全选
                            nameStr += section.name + ",";
                            for (int j = 0; j < section.peoples.size(); j++) {
                                checkedPositions.add(String.valueOf(j));
                            }
                        }
                    }
                    checkedPeopleMap.put(String.valueOf(index), checkedPositions);
                }
                nameStr = nameStr.substring(0, nameStr.length() - 1);
                optionAdapter.setSubtitle(displayOptions.indexOf(options.get(itemPosition)), nameStr);
                options.get(itemPosition).isChecked = !options.get(itemPosition).isChecked;
                setTargetPosition(itemPosition);
                bindViews(displayOptions.indexOf(options.get(itemPosition)));
                optionAdapter.notifyDataSetChanged();

                String opinionContent = binding.suggestEdit.getText().toString().trim();
                // When the editor holds the sign template or its no-name form, it becomes the
                // names wrapped in that template. Example: names A and B give "请A、B签发".
                if ("请#签发".equals(opinionContent) || "请签发".equals(opinionContent)) {
                    StringBuffer sbContent = new StringBuffer();
                    List<Section> sectionList = getSections(itemPosition);
                    for (String key : selectedPeopleMaps.get(itemPosition).keySet()) {
                        List<String> values = selectedPeopleMaps.get(itemPosition).get(key);
                        for (String index : values) {
                            int index1 = Integer.parseInt(index);
                            String showName = sectionList.get(Integer.parseInt(key)).peoples.get(index1).showName;
                            if (!TextUtils.isEmpty(showName)) {
                                sbContent.append(showName + "、");
                            } else {
                                sbContent.append(sectionList.get(Integer.parseInt(key)).peoples.get(index1).name + "、");
                            }
                        }
                    }
                    String content = sbContent.toString();
                    if (content.endsWith("、")) {
                        content = content.substring(0, content.length() - 1);
                    }
                    setOpinion("请" + content + "签发");
                }
                return;
            }
            // With no flagged person the option stays unselected.
            if (checkedPeopleMap.isEmpty()) {
                return;
            }
            setTargetPosition(itemPosition);
            bindViews(displayOptions.indexOf(options.get(itemPosition)));
            options.get(itemPosition).isChecked = !options.get(itemPosition).isChecked;
            optionAdapter.notifyDataSetChanged();

            // The subtitle keeps at most ten names and appends the count suffix above ten people,
            // as in applyTheme; the same text fills the option's opinion template.
            StringBuffer sbContent = new StringBuffer();
            int peopleCount = 0;
            for (String key : checkedPeopleMap.keySet()) {
                peopleCount = peopleCount + checkedPeopleMap.get(key).size();
                if (sbContent.toString().split("、").length < 10) {
                    List<String> values = checkedPeopleMap.get(key);
                    for (String index : values) {
                        int index1 = Integer.parseInt(index);
                        String showName = lst.get(Integer.parseInt(key)).peoples.get(index1).showName;
                        if (!TextUtils.isEmpty(showName)) {
                            sbContent.append(showName + "、");
                        } else {
                            sbContent.append(lst.get(Integer.parseInt(key)).peoples.get(index1).name + "、");
                        }

                        if (sbContent.toString().split("、").length >= 10) {
                            break;
                        }
                    }
                } else {
                    continue;
                }
            }
            String content = sbContent.substring(0, sbContent.length() - 1);
            if (peopleCount > 10) {
                content += "等" + peopleCount + "人";
            }
            optionAdapter.setSubtitle(displayOptions.indexOf(options.get(itemPosition)), content);
            applyOpinion(options.get(itemPosition), content);
        }
    }

    /**
     * Base payload handed to the people pickers: the same kv and task context as onSubmit, with no
     * opinion, outcome or next-user fields. The batch form is chosen by mutilData being non-null,
     * while onSubmit chooses it by multiFlag.
     */
    private HashMap<String, Object> buildSubmitParams() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> param2 = new HashMap<>();
        params.put("appCode", "anddoc");
        params.put("jsonName", "data");
        param2.put("source", "MOBILE");
        param2.put("currentUserCode", AppState.getEncryptedUserId());
        param2.put("currentUser", AppState.getEncryptedUserId());
        params.put("kv", param2);
        HashMap<String, Object> data = new HashMap<>();
        if (mutilData != null) {
            List<HashMap<String, Object>> mDatas = new ArrayList<>();
            for (HashMap<String, Object> map : mutilData) {
                HashMap<String, Object> childData = new HashMap<>();
                childData.put("source", "MOBILE");
                childData.put("boProcessDefId", map.get("boProDefId"));
                childData.put("processInstId", map.get("processInsId"));
                childData.put("pmInsId", map.get("pmInsId"));
                childData.put("processDefinitionId", map.get("processDefinitionId"));
                childData.put("participantIdentity", map.get("participantIdentity"));
                childData.put("flowDirection", map.get("flowDirection"));
                childData.put("taskId", map.get("taskId"));
                childData.put("formId", map.get("formId"));

                childData.put("activityDefId", opinionResult.activityDefId);
                childData.put("isSaveSendInfo", saveSendInfo);
                if (opinionResult != null && opinionResult.activityConfigMap != null &&
                        !TextUtils.isEmpty(opinionResult.activityConfigMap.undertakeType)) {
                    childData.put("undertakeType", opinionResult.activityConfigMap.undertakeType);
                }
                childData.put("isCommonOpinion", commonOpinion);

                childData.put("data", formData);
                mDatas.add(childData);
            }
            data.put("optLog", DeviceInfo.getDeviceInfo(activity));
            data.put("fromData", mDatas);
        } else {
            data.put("source", "MOBILE");
            data.put("boProcessDefId", boProcessDefId);
            data.put("processInstId", processInstId);
            data.put("pmInsId", pmInsId);
            data.put("processDefinitionId", processDefinitionId);
            data.put("participantIdentity", participantIdentity);
            data.put("opinionMode", opinionMode);
            data.put("flowDirection", flowDirection);
            data.put("taskId", taskId);
            data.put("formId", formId);

            data.put("activityDefId", opinionResult.activityDefId);
            data.put("isSaveSendInfo", saveSendInfo);
            if (opinionResult != null && opinionResult.activityConfigMap != null &&
                    !TextUtils.isEmpty(opinionResult.activityConfigMap.undertakeType)) {
                data.put("undertakeType", opinionResult.activityConfigMap.undertakeType);
            }
            data.put("isCommonOpinion", commonOpinion);

            data.put("data", formData);
            data.put("optLog", DeviceInfo.getDeviceInfo(activity));
        }
        params.put("data", data);
        return params;
    }

    /**
     * Hides loading and sends the app-scoped action, when getFilterStr is non-empty, plus the
     * to-do close action; both match the filter registered in initViews.
     */
    @Override
    protected void finishWithBroadcast() {
        hideLoading();
        // 发送广播，通知其他页面关闭
        if (!TextUtils.isEmpty(getFilterStr())) {
            Intent intent = new Intent(getPackageName() + "." + getFilterStr());
            sendBroadcast(intent);
            activity.logMessage("发送广播" + getPackageName() + "." + getFilterStr());
        }
        // 关闭待办列表
        Intent intent2 = new Intent("com.simbest.maip.todo.close");
        sendBroadcast(intent2);
    }


    /**
     * Created while the activity is constructed, so messages run on the main thread even when sent
     * from the io-thread flatMap in loadData. Message 0 sets the opinion from each
     * defaultOpinionType entry of activityConfig, so the last such entry wins.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (!(activityConfig == null || activityConfig.size() <= 0)) {
                    for (int i = 0; i < activityConfig.size(); i++) {
                        if ("defaultOpinionType".equals(activityConfig.get(i).get("type"))) {
                            setOpinion(activityConfig.get(i).get("value"));
                        }
                    }
                }
            }
        }
    };


    /**
     * Finishes this activity on either close action; any other action is ignored.
     */
    class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action_str = intent.getAction();
            if (action_str.equals(getPackageName() + "." + getFilterStr())
                    || "com.simbest.maip.todo.close".equals(action_str)) {
                finish();
            }
        }
    }

    /**
     * Sections for the leader picker, rebuilt by openLeaderSelection and extended in place by
     * fillVirtualOrgUsers.
     */
    ArrayList<Section> sections3 = new ArrayList<>();

}
