package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocOpintionResult;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocSelectPersonLeader1Result;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocSelectPersonLeader2Result;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocSuggItem;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocVirtualOrgUserResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ANDDOCSubmitActivity2 extends NewBaseSubmitActivity<Object>{

    private String boProcessDefId;
    private String processInstId;
    private String processDefinitionId;
    private String processDefId;
    private String location;
    private String pmInsId;
    private String orgCodes;
    private String taskId;
    private String participantIdentity;
    private String opinionMode;
    private String formId;
    private String flowDirection;
    /**
     * Toggled by onExtraAction and sent as isCommonOpinion in every submit payload; it starts
     * false, matching the empty checkbox image set in initViews.
     */
    private boolean commonOpinion = false;
    /**
     * Created and registered in initViews and unregistered in onDestroy, so its lifetime matches
     * the screen.
     */
    private TodoCloseReceiver closeReceiver;
    /**
     * Decision types of leader groups in the order loadData first meets them; the LinkedHashSet
     * drops duplicates and keeps insertion order, so loadLeaders queries the first type first, and
     * a size of exactly two makes it issue a second query.
     */
    private Set<String> typeSet = new LinkedHashSet();
    /**
     * One map per leader group with its decision name, default opinion, group name, next-activity
     * parameter, sign type, user type, decision id, target activity and type; loadLeaders turns
     * each map whose type matches a response into a Section.
     */
    private List<Map<String, String>> decisionMaps = new ArrayList<>();
    /**
     * Parsed from the server's activityConfig in loadData; when present, messageHandler looks in
     * it for the default opinion text, and canSelectOption defers to it instead of an option's own
     * default opinion.
     */
    private List<Map<String,String>> activityConfig;
    /**
     * Set by loadData on an IO thread before the subscriber runs; canSelectOption, loadLeaders,
     * buildSubmitParams, submitOpinion and isOpinionSelectMode read it, so they expect loadData to
     * have succeeded first.
     */
    private AndDocOpintionResult opinionResult;
    /**
     * Reset to false at the start of loadData; set once a "noDecision" entry is met in the special
     * config list, after which later entries are routed to the end-or-leader-group branch until a
     * normal decision entry resets it.
     */
    private Boolean noDecisionFlag;
    private List<AndDocOpintionResult.Special> specialList;
    /**
     * Holds the departments that did not pass a countersign; canSelectOption refuses a decision
     * configured with sign type "sign" while this lists any department.
     */
    private AndDocOpintionResult.noPassBean noPass;
    private HashMap<String, Object> formData;
    /**
     * Read from the "mutil" extra, which buildIntent fills from its accessBO argument; newIntent
     * always passes false, so only callers of buildIntent can turn it on.
     */
    private boolean multiMode = false;
    /**
     * Set when any leader-group entry has user type "specialDept"; loadLeaders then issues the
     * virtual-organisation request and merges its users into those sections.
     */
    private boolean specialDeptFlag = false;
    /**
     * Copied from the decisions response and sent as activityDefId when onOptionSelected looks up
     * people.
     */
    private String activityDefId = "";
    private boolean saveSendInfo;
    private String appTitle;
    /**
     * Per-item parameter maps used when several items are handled at once; loadLeaders writes
     * flags into each map in place and submitOpinion builds one submit entry from each, reading
     * keys such as "boProDefId" and "processInsId".
     */
    private ArrayList<HashMap<String, Object>> mutilData;
    /**
     * Leader sections built by loadLeaders; cleared at the start of each loadLeaders call and
     * filled from the IO thread inside its flatMap steps, then passed to the leader picker.
     */
    ArrayList<Section> sections2 = new ArrayList<>();
    /**
     * Created during activity construction, so it is bound to the main thread's looper; loadData
     * posts to it from an IO thread so that setOpinionText always runs on the UI thread.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                if (activityConfig != null && activityConfig.size() > 0) {
                    for (int i =0; i< activityConfig.size(); i++) {
                        // Every entry whose type is "defaultOpinionType" sets the opinion text, so
                        // when several exist the last one in the list wins.
                        if ("defaultOpinionType".equals(activityConfig.get(i).get("type"))){
                            setOpinionText(activityConfig.get(i).get("value"));
                        }
                    }
                }
            }
        };
    };

    // 返回选中部门成员
    @Override
    protected ArrayList getSectionsFor(Object o) {
        // The inherited selection flow passes the people response as an Object; anything other
        // than an NCPeopleAll fails the cast with a ClassCastException.
        NCPeopleAll peopleAll = (NCPeopleAll) o;
        return buildSectionsFromPeople(peopleAll);
    }

    // 是否返回只需要一个成员
    @Override
    protected boolean hasPeople(Object o) {
        // isOneSelect ignores its argument and answers from the currently selected option, so the
        // people object only has to pass the cast.
        NCPeopleAll peopleAll = (NCPeopleAll) o;
        return isOneSelect(peopleAll);
    }

    /**
     * Shorthand for buildIntent with accessBO fixed to false and no per-item data, so the opened
     * screen always starts with multiMode false.
     */
    public static Intent newIntent(BaseAct activity, String filterStr, String boProcessDefId, String processInstId, String processDefId, String location, String pmInsId, String orgCodes,
                                   String taskId, String participantIdentity, String opinionMode, String formId, String flowDirection, String processDefinitionId, HashMap<String, Object> formData,
                                   boolean multiMode, String appTitle){
        return buildIntent(activity, filterStr, boProcessDefId, processInstId, processDefId, location, pmInsId, orgCodes, taskId, participantIdentity, opinionMode, formId, flowDirection,
                processDefinitionId, false, formData, null, multiMode, appTitle);
    }

    /**
     * Packs every process identifier as a string extra; formData and mutilData travel as
     * Serializable extras, and accessBO is stored under "mutil", which the receiving screen reads
     * as multiMode.
     */
    public static Intent buildIntent(BaseAct activity, String filterStr, String boProcessDefId, String processInstId, String processDefId, String location, String pmInsId, String orgCodes,
                                     String taskId, String participantIdentity, String opinionMode, String formId, String flowDirection, String processDefinitionId, boolean accessBO, HashMap<String, Object> formData,
                                     ArrayList<HashMap<String, Object>> mutilData, boolean multiMode, String appTitle){
            // Multi mode opens the HasMemory variant, which carries appTitle under "pos".
            if(multiMode){
                return new Intent(activity, ANDDOCSubmitActivity2HasMemory.class)
                        .putExtra("filterStr",filterStr)
                        .putExtra("boProcessDefId",boProcessDefId)
                        .putExtra("processDefinitionId",processDefinitionId)
                        .putExtra("processInstId",processInstId)
                        .putExtra("processDefId",processDefId)
                        .putExtra("location",location)
                        .putExtra("pmInsId", pmInsId)
                        .putExtra("orgCodes", orgCodes)
                        .putExtra("taskId", taskId)
                        .putExtra("participantIdentity",participantIdentity)
                        .putExtra("opinionMode",opinionMode)
                        .putExtra("formId",formId)
                        .putExtra("flowDirection",flowDirection)
                        .putExtra("mutil",accessBO)
                        .putExtra("map",formData)
                        .putExtra("pos",appTitle)
                        .putExtra("mutilData",mutilData);
            } else{
                // The keys written here are the ones initFromIntent reads back, including
                // "appTitle", which the leader and people pickers receive as their title.
                return new Intent(activity, ANDDOCSubmitActivity2.class)
                        .putExtra("filterStr",filterStr)
                        .putExtra("boProcessDefId",boProcessDefId)
                        .putExtra("processDefinitionId",processDefinitionId)
                        .putExtra("processInstId",processInstId)
                        .putExtra("processDefId",processDefId)
                        .putExtra("location",location)
                        .putExtra("pmInsId",pmInsId)
                        .putExtra("orgCodes",orgCodes)
                        .putExtra("taskId",taskId)
                        .putExtra("participantIdentity",participantIdentity)
                        .putExtra("opinionMode",opinionMode)
                        .putExtra("formId",formId)
                        .putExtra("flowDirection",flowDirection)
                        .putExtra("mutil",accessBO)
                        .putExtra("map",formData)
                        .putExtra("appTitle",appTitle)
                        .putExtra("mutilData",mutilData);
            }
    }

    /**
     * Adds the close receiver on top of the base views; it must run before onDestroy, which
     * unregisters it.
     */
    @Override
    protected void initViews() {
        super.initViews();
        closeReceiver = new TodoCloseReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The package-prefixed filter action is only listened for when a filter string exists;
        // otherwise only the shared close action can finish the screen.
        if (!TextUtils.isEmpty(getFilterStr())) {
            intentFilter.addAction(getPackageName() + "." + getFilterStr());
        }
        intentFilter.addAction("com.simbest.maip.todo.close");
        // The broadcast permission argument means only senders holding that permission can deliver
        // to this receiver; the null scheduler delivers onReceive on the main thread.
        activity.registerReceiver(closeReceiver, intentFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
        binding.usefulImage.setImageResource(R.drawable.checkbox_empty);
    }

    /**
     * Copies launch extras into fields before loadData builds requests from them; any missing
     * string extra becomes null and is sent as null in the request maps.
     */
    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        processDefinitionId = intent.getStringExtra("processDefinitionId");
        processDefId = intent.getStringExtra("processDefId");
        location = intent.getStringExtra("location");
        boProcessDefId = intent.getStringExtra("boProcessDefId");
        pmInsId = intent.getStringExtra("pmInsId");
        orgCodes = intent.getStringExtra("orgCodes");
        taskId = intent.getStringExtra("taskId");
        participantIdentity = intent.getStringExtra("participantIdentity");
        opinionMode = intent.getStringExtra("opinionMode");
        formId = intent.getStringExtra("formId");
        flowDirection = intent.getStringExtra("flowDirection");
        multiMode = intent.getBooleanExtra("mutil",false);
        // Unchecked cast of the Serializable form data; it is forwarded unchanged as "data" in
        // every submit payload and to the leader picker.
        formData = (HashMap<String, Object>) intent.getSerializableExtra("map");
        mutilData = (ArrayList<HashMap<String, Object>>)intent.getSerializableExtra("mutilData");
        appTitle = intent.getStringExtra("appTitle");

        // Turns on the base screen's opinion button for this flow.
        setShowOpinionButton(true);
    }

    /**
     * Loads the step's decisions, then its quick opinions, and rebuilds the option rows from the
     * decisions on the main thread; any failure goes to handleSubmitError.
     */
    @Override
    protected void loadData() {
        // Cleared before the response is processed so the special-config loop starts in normal
        // mode.
        noDecisionFlag = false;
        showDefaultLoading();
        Map<String, Object> dataMap = new HashMap<>();
        Map<String, String> kv = new HashMap<>();
        dataMap.put("appCode", "anddoc");
        kv.put("source", "MOBILE");
        kv.put("processInstId", processInstId);
        kv.put("processDefId", processDefId);
        kv.put("location", location);
        // Both requests identify the user by the encrypted id from AppState rather than by a plain
        // user code.
        kv.put("currentUserCode",AppState.getEncryptedUserId());
        kv.put("pmInsId",pmInsId);
        dataMap.put("kv",kv);
        // The same optLog map is reused by the second request inside the flatMap, so the device
        // info is collected once per load.
        Map<String, Object> gatWayParam = new HashMap<>();
        gatWayParam.put("optLog", DeviceInfo.getDeviceInfo(activity));
        dataMap.put("queryMap",gatWayParam);
        dataMap.put("jsonName","queryMap");
        // The returned subscription replaces the inherited field, so only the most recent request
        // is tracked by it.
        subscription = ApiClient.getTokenApi().getAndDOCDecisionSubmit("process$business$decision$api$getDecisions",dataMap)
                .flatMap(new Func1<NCResult<AndDocOpintionResult>, Observable<NCResult<List<AndDocSuggItem>>>>() {
                    @Override
                    public Observable<NCResult<List<AndDocSuggItem>>> call(NCResult<AndDocOpintionResult> ncResult) {
                        // Runs on an IO thread; the fields set here are later read by the
                        // subscriber on the main thread.
                        opinionResult = ncResult.data;
                        activityDefId = opinionResult.activityDefId;
                        Gson gson = new Gson();
                        if (opinionResult.activityConfig != null) {
                            // The string form of activityConfig is parsed as a JSON list of string
                            // maps, giving entries such as a type and a value that messageHandler
                            // scans.
                            activityConfig = (List<Map<String, String>>) gson.fromJson(opinionResult.activityConfig.toString(), new TypeToken<List<Map<String, String>>>() {
                            }.getType());
                            // setOpinionText touches views, so the default opinion is applied by
                            // posting to messageHandler instead of calling it on this IO thread.
                            Message msg = new Message();
                            msg.what = 0;
                            messageHandler.sendMessage(msg);
                        }
                        noPass = opinionResult.noPass;
                        saveSendInfo = opinionResult.isSaveSendInfo;
                        // Show type "1" skips the quick-opinion query; Observable.just(null) still
                        // emits once, so the subscriber runs with a null result and only the
                        // option rows are built.
                        if ("1".equals(opinionResult.activityShowType)){
                            return Observable.just(null);
                        }else {
                            Map<String, Object> dataMap = new HashMap<>();
                            Map<String, String> kv = new HashMap<>();
                            dataMap.put("appCode", "anddoc");
                            kv.put("source", "MOBILE");
                            kv.put("boProcessDefId", boProcessDefId);
                            kv.put("currentUserCode",AppState.getEncryptedUserId());
                            dataMap.put("kv",kv);
                            dataMap.put("queryMap",gatWayParam);
                            dataMap.put("jsonName","queryMap");
                            // Asks for the user's saved quick opinions for this process
                            // definition; the subscriber reads only each item's MSG.
                            return ApiClient.getTokenApi().getAndDOCOptionSubmit("opinion$normal$query$api",dataMap);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<AndDocSuggItem>>>(){
                    @Override
                    public void call(NCResult<List<AndDocSuggItem>> optionSuggsNCResult) {
                        // Show types "1" and "4" hide the opinion group bar and the opinion text
                        // box, so the user only picks a decision.
                        if ("1".equals(opinionResult.activityShowType) || "4".equals(opinionResult.activityShowType)){
                            setGroupBarVisible(false);
                            binding.suggestEdit.setVisibility(View.GONE);
                        }
                        // Only non-null, non-empty MSG values become quick opinions; a null result
                        // from the skipped query leaves the quick-opinion list untouched.
                        if (optionSuggsNCResult != null && !CommonUtils.isListEmpty(optionSuggsNCResult.data)) {
                            List<String> stringList = new ArrayList<>();
                            for (AndDocSuggItem itemMsg : optionSuggsNCResult.data) {
                                if (itemMsg != null && itemMsg.MSG != null && !"".equals(itemMsg.MSG)) {
                                    stringList.add(itemMsg.MSG);
                                }
                            }
                            setQuickOpinions(stringList);
                        }
                        showContent();
                        // Special activities carry their options in managerAuditConfigList; other
                        // activities use usProcessDecisions in the else branch.
                        if(opinionResult.isActivitySpecial){
                            if(CommonUtils.isListEmpty(opinionResult.managerAuditConfigList)){
                                showMessage("服务器返回决策项为空");
                                return;
                            }else {
                                for(AndDocOpintionResult.ManagerConfig managerConfig : opinionResult.managerAuditConfigList){
                                    OptionModel selectModel = new OptionModel();
                                    // Once a "noDecision" entry has been seen, an "end" entry
                                    // becomes a separate end row and any other entry only adds a
                                    // leader group map. For the list [noDecision A, leader B, end
                                    // C], A adds the combined row and its map, B adds a map only,
                                    // and C adds the end row, giving two rows and two maps.
                                    if(noDecisionFlag){
                                        if("end".equals(managerConfig.userType)){
                                            selectModel.title = "结束";
                                            selectModel.copy_max_actor = "end";
                                            selectModel.min_actor = managerConfig.decisionId;
                                            selectModel.max_actor = managerConfig.nextActivityParam;
                                            selectModel.copy_min_actor = managerConfig.targetActivityDefId;
                                            selectModel.logId = managerConfig.type;
                                            selectModel.order_by = managerConfig.decisionConfig;
                                            selectModel.booleanParam3 = managerConfig.isControllerIssue;
                                            selectModel.booleanParam4 = managerConfig.isConclusiveOpinion;
                                            // Marks the row as an end option so isMultiStepOption,
                                            // isOpinionSelectMode and the end handling in
                                            // canSelectOption recognise it.
                                            selectModel.paramStr1 = "end";
                                            options.add(selectModel);
                                        }else {
                                            Map<String, String> map = new HashMap();
                                            map.put("decisionName", managerConfig.decisionName);
                                            map.put("defaultOpinion", managerConfig.defaultOpinion);
                                            map.put("groupName", managerConfig.groupName);
                                            map.put("nextActivityParam", managerConfig.nextActivityParam);
                                            map.put("singType", managerConfig.singType);
                                            map.put("userType", managerConfig.userType);
                                            if ("specialDept".equals(managerConfig.userType)) {
                                                specialDeptFlag = true;
                                            }
                                            map.put("decisionId", managerConfig.decisionId);
                                            map.put("targetActivityDefId", managerConfig.targetActivityDefId);
                                            map.put("type", managerConfig.type);
                                            // Registering the type lets loadLeaders query people
                                            // for this group.
                                            typeSet.add(managerConfig.type);
                                            decisionMaps.add(map);
                                        }
                                    }//当决策项为没有配置决策的情况下
                                    else if("noDecision".equals(managerConfig.decisionType)){
                                        // From here on the following entries are grouped under
                                        // this combined row until a configured decision resets the
                                        // flag.
                                        noDecisionFlag = true;
                                        selectModel.title = "提交公司领导阅示、送相关部门承办或已阅";
                                        // The "directleader" marker makes canSelectOption open the
                                        // leader picker through loadLeaders for this row.
                                        selectModel.copy_max_actor = "directleader";
                                        Map<String, String> map = new HashMap();
                                        map.put("decisionName", managerConfig.decisionName);
                                        map.put("defaultOpinion", managerConfig.defaultOpinion);
                                        map.put("groupName", managerConfig.groupName);
                                        map.put("nextActivityParam", managerConfig.nextActivityParam);
                                        map.put("singType", managerConfig.singType);
                                        map.put("userType", managerConfig.userType);
                                        if ("specialDept".equals(managerConfig.userType)) {
                                            specialDeptFlag = true;
                                        }
                                        map.put("decisionId", managerConfig.decisionId);
                                        map.put("targetActivityDefId", managerConfig.targetActivityDefId);
                                        map.put("type", managerConfig.type);
                                        decisionMaps.add(map);
                                        typeSet.add(managerConfig.type);

                                        options.add(selectModel);
                                    }
                                    //当决策项为配置决策的情况下
                                    else{
                                        // A configured decision returns the loop to normal mode,
                                        // so later entries become their own rows again.
                                        noDecisionFlag = false;
                                        if(!CommonUtils.isListEmpty(managerConfig.specialList)){
                                           // booleanParam marks a row that has sub-groups, so a
                                           // tap on it goes to loadLeaders instead of the normal
                                           // people lookup.
                                           selectModel.booleanParam = true;
                                           specialList = managerConfig.specialList;
                                        }
                                        // The raw "end" name is replaced with the display text;
                                        // the entry's config object itself is changed.
                                        if("end".equals(managerConfig.decisionName)){
                                            managerConfig.decisionName = "结束";
                                        }
                                        selectModel.title = managerConfig.decisionName;
                                        selectModel.isRefund = managerConfig.isRefund;
                                        selectModel.instId = "";
                                        selectModel.min_actor = managerConfig.decisionId;
                                        selectModel.max_actor = managerConfig.nextActivityParam;
                                        selectModel.copy_min_actor = managerConfig.targetActivityDefId;
                                        selectModel.logId = managerConfig.type;
                                        selectModel.order_by = managerConfig.decisionConfig;
                                        selectModel.booleanParam3 = managerConfig.isControllerIssue;
                                        selectModel.booleanParam4 = managerConfig.isConclusiveOpinion;
                                        // Each sub-group of a special decision becomes a
                                        // leader-group map and adds its type to typeSet, in list
                                        // order.
                                        if(managerConfig.specialList != null && managerConfig.specialList.size() != 0) {
                                            for (AndDocOpintionResult.Special special : managerConfig.specialList) {
                                                Map<String, String> map = new HashMap();
                                                map.put("decisionName", special.decisionName);
                                                map.put("defaultOpinion", special.defaultOpinion);
                                                map.put("groupName", special.groupName);
                                                map.put("nextActivityParam", special.nextActivityParam);
                                                map.put("singType", special.singType);
                                                map.put("userType", special.userType);
                                                if ("specialDept".equals(managerConfig.userType)) {
                                                    specialDeptFlag = true;
                                                }
                                                map.put("decisionId", special.decisionId);
                                                map.put("targetActivityDefId", special.targetActivityDefId);
                                                map.put("type", special.type);
                                                decisionMaps.add(map);
                                                typeSet.add(special.type);
                                            }
                                        }
                                        // Takes the text after the last comma of the target
                                        // activity id, or "one" when there is no comma or no id.
                                        // "t1,end" gives "end", "t1,multi" gives "multi" and "t1"
                                        // gives "one"; isOneSelect later compares this with "one".
                                        selectModel.paramStr1 = managerConfig.targetActivityDefId!= null && managerConfig.targetActivityDefId.contains(",") ? managerConfig.targetActivityDefId.substring( managerConfig.targetActivityDefId.lastIndexOf(",") + 1) : "one";
                                        // The row's default opinion, which canSelectOption puts
                                        // into the opinion box when the row is tapped.
                                        selectModel.copy_flag =  managerConfig.defaultOpinion;
                                        options.add(selectModel);
                                    }
                                }

                            }
                        } else {
                            // With no decisions the message is shown and the method returns before
                            // adapter.notifyDataSetChanged, so the list stays as it was.
                            if(CommonUtils.isListEmpty(opinionResult.usProcessDecisions)){
                                showMessage("服务器返回决策项为空");
                                return;
                            }
                            for(AndDocOpintionResult.UsProcessDecisionsBean n : opinionResult.usProcessDecisions){
                                OptionModel selectModel = new OptionModel();
                                selectModel.title = n.decisionName;
                                selectModel.isRefund = n.isRefund;
                                // The group id is what onOptionSelected sends as groupId when
                                // looking up people for this row.
                                selectModel.instId = n.groupId;
                                selectModel.min_actor = n.decisionId;
                                selectModel.max_actor = n.nextActivityParam;
                                selectModel.copy_min_actor = n.targetActivityDefId;
                                selectModel.logId = n.type;
                                selectModel.order_by = n.decisionConfig;
                                // Same rule as the special branch: "a,b" gives "b", while an id
                                // without a comma gives "one", meaning single selection.
                                String paramStr1 = n.targetActivityDefId!= null && n.targetActivityDefId.contains(",") ? n.targetActivityDefId.substring( n.targetActivityDefId.lastIndexOf(",") + 1) : "one";
                                selectModel.booleanParam3 = n.isControllerIssue;
                                selectModel.booleanParam4 = n.isConclusiveOpinion;
                                selectModel.paramStr1 = paramStr1;
                                selectModel.copy_flag =  n.defaultOpinion;
                                // The decision config JSON is kept in paramStr2 so canSelectOption
                                // can look for a sign-type entry; only rows from this branch carry
                                // it.
                                selectModel.paramStr2 =  n.decisionConfig;
                                options.add(selectModel);
                            }
                            //如果只有一个结束决策项，直接勾选
                            if (opinionResult.usProcessDecisions.size() == 1 && "end".equals(options.get(0).paramStr1)){
                                bindViews(0);
                                options.get(0).isChecked = !options.get(0).isChecked;
                            }
                        }
                        // Redraws the list after rows were added in either branch.
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Flips the common-opinion flag and swaps the checkbox image to show the new state.
     */
    @Override
    public void onExtraAction() {
        commonOpinion = !commonOpinion;
        binding.usefulImage.setImageResource(commonOpinion ? R.drawable.bm_icon_kuang_selected : R.drawable.checkbox_empty);
    }

    /**
     * Decides what a tap on a row does; returning false means the tap was fully handled here, and
     * only rows that pass every check reach the base handling at the end.
     */
    @Override
    public boolean canSelectOption(OptionModel model) {
        // A row without a default opinion clears the opinion box, so text from a previously tapped
        // row does not carry over.
        if (model.copy_flag == null){
            setOpinionText("");
        }else {
            // Every "#" is removed and the row keeps the stripped text, so "A#B" becomes "AB" on
            // this and every later tap.
            if (model.copy_flag.contains("#")){
                model.copy_flag = model.copy_flag.replace("#","");
            }
            // When activityConfig is present, the configured default opinion is applied through
            // messageHandler instead of the row's own default, so it overrides the row.
            if (activityConfig != null && activityConfig.size() > 0){
                Message message = new Message();
                message.what = 0;
                messageHandler.sendMessage(message);
            }else {
                setOpinionText(model.copy_flag);
            }
        }
        // In no-decision mode the end row toggles like a checkbox and the combined row opens the
        // leader picker; the method always returns false here, so the base selection never runs.
        if(noDecisionFlag){
            if("end".equals(model.copy_max_actor)){
                bindViews(options.indexOf(model));
                model.isChecked = !model.isChecked;
                adapter.notifyDataSetChanged();
            }else if("directleader".equals(model.copy_max_actor)){
                loadLeaders(model);
            }
            return false;
        }
        // Rows with sub-groups become the current row and open the leader picker rather than the
        // normal people lookup.
        if(model.booleanParam){
            bindViews(options.indexOf(model));
            loadLeaders(model);
            return false;
        }
        // Type "03" needs departments chosen beforehand; an empty orgCodes string shows a warning
        // and stops the tap, while a null orgCodes does not match "" and passes.
        if ("03".equals(model.logId) && "".equals(orgCodes)){
            SnackbarUtils.showWarning(activity, "请先至PC端选择需要会签的部门");
            return false;
        }
        //会签决策存在未通过部门时提示并阻止提交
        if (model.paramStr2 != null && !"".equals(model.paramStr2)) {
            Gson gson = new Gson();
            try {
                List<Map<String, String>> optionConfig = gson.fromJson(model.paramStr2, new TypeToken<List<Map<String, String>>>() {}.getType());
                if (optionConfig != null && optionConfig.size() != 0){
                    for (Map<String,String> mapConfig : optionConfig){
                        if ("signType".equals(mapConfig.get("type"))){
                            if ("sign".equals(mapConfig.get("value"))){
                                if (noPass != null ){
                                    if (noPass.noPassInfo != null && noPass.noPassInfo.size() !=0){
                                        String orgNames = "";
                                        for (AndDocOpintionResult.noPassInfoBean bean : noPass.noPassInfo){
                                            orgNames = orgNames + bean.orgName + ",";
                                        }
                                        // Drops the final comma from the joined department names,
                                        // and leaves an empty string alone.
                                        orgNames = orgNames.length() != 0 ? orgNames.substring(0,orgNames.length() -1) : orgNames;
                                        AlertDialog alertDialog = new  AlertDialog.Builder(activity)
                                                .setTitle("提示")
                                                .setMessage("公文会签未通过，不能继续提交，请修改后重新会签。未通过部门：\n"+orgNames)
                                                .setPositiveButton("确定",
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which){
                                                                dialog.dismiss();
                                                            }
                                                        }
                                                ).create();
                                        // The dialog cannot be dismissed with the back key, so the
                                        // user has to press its button.
                                        alertDialog.setCancelable(false);
                                        alertDialog.show();
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //多步骤
        if ("3".equals(opinionResult.activityShowType)){
            int position = options.indexOf(model);
            //结束按钮
            if ("end".equals(model.paramStr1)) {
                //如果已经选中，避免重复选中
                if (model.isChecked){
                    return false;
                }
                bindViews(position);
                // Checking the end row unchecks every non-end row, so end and the other decisions
                // are never submitted together.
                for (OptionModel option : options){
                    if (!"end".equals(option.paramStr1)) {
                        option.isChecked = false;
                    }
                }
                model.isChecked = true;
                adapter.notifyDataSetChanged();
            }
            else{
                // Non-end rows toggle, and any people summary shown under the row is cleared
                // because the people will be chosen again.
                model.isChecked = !model.isChecked;
                model.subtitle = null;
                if(model.isChecked) {
                    // If the base's selected row is a checked end row, it is unchecked, so a
                    // non-end choice also clears the end choice.
                    int selectedIndex  = getSelectedIndex();
                    if (selectedIndex != -1){
                        OptionModel model1 = options.get(getSelectedIndex());
                        if (model1.paramStr1.equals("end")) {
                            if (model1.isChecked) {
                                model1.isChecked = false;
                            }
                        }
                    }
                }

                bindViews(position);
                adapter.notifyDataSetChanged();

                //除结束选项外，点击其他按钮显示选择人员
                if (model.isChecked){
                    if (getSections() != null){
                        getSections().clear();
                    }
                    if (selectedPeople != null){
                        selectedPeople.clear();
                    }
                    if (model.selectedPerson != null){
                        model.selectedPerson.clear();
                    }
                    showLoadingDialog(false, "请稍候");
                    onOptionSelected(model);
                }
            }
            // Multi-step taps are always handled here, so the base selection logic never runs for
            // show type "3".
            return false;
        }else {
            // In single-choice mode an end row first unchecks the currently selected row, then
            // toggles itself, so at most one row stays checked.
            if ("end".equals(model.paramStr1)) {
                //结束按钮
                if (getSelectedIndex() >= 0) {
                    ((OptionModel) adapter.getItem(getSelectedIndex())).isChecked = false;
                }
                bindViews(options.indexOf(model));
                model.isChecked = !model.isChecked;
                adapter.notifyDataSetChanged();
                return false;
            }
        }
        // All other rows in single-choice mode use the base selection behaviour.
        return super.canSelectOption(model);
    }

    //多步骤时的结束选项另外处理
    @Override
    public boolean isMultiStepOption(OptionModel model) {
        return "end".equals(model.paramStr1);
    }

    /**
     * Returns false as soon as one checked row has chosen people, showing the person's name as its
     * subtitle when exactly one is chosen; returns true when no checked row has people.
     */
    @Override
    public boolean requiresSelection() {
        for (int i = 0; i < options.size(); i++){
            OptionModel optionModel = options.get(i);
            if (optionModel.isChecked && !CommonUtils.isListEmpty(optionModel.selectedPerson)){
                if(optionModel.selectedPerson.size() == 1){
                    adapter.setSubtitle(i,optionModel.selectedPerson.get(0).name);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Runs after the people picker returns; in multi-step mode it stores the chosen people on the
     * selected row and shows their names, otherwise it may rewrite the opinion text.
     */
    @Override
    public boolean isSkipSelection() {
        //多步骤情况，选择完人员给出选择人员框中赋值
        if (isOpinionSelectMode()){
            OptionModel selectModel = options.get(getSelectedIndex());
            if (selectModel.selectedPerson == null) {
                selectModel.selectedPerson = new ArrayList<>();
            }
            selectModel.selectedPerson.clear();
            //遍历勾选人员,显示到界面
            StringBuffer selectNames = new StringBuffer();
            // selectedPeople maps a section index to a list of person indices, both as strings;
            // {"0":["1","2"]} means people 1 and 2 of section 0 in getSections.
            for (String keyIndex : selectedPeople.keySet()){
                for (String personIndex : selectedPeople.get(keyIndex)) {
                    int position = Integer.parseInt(personIndex);
                    int sectionPosition = Integer.parseInt(keyIndex);
                    SelectPeopleModel per = ((Section) getSections().get(sectionPosition)).peoples.get(position);
                    selectNames.append(per.name+"、");
                    //添加模型数据
                    selectModel.selectedPerson.add(per);
                }
            }
            // Drops the last "、" so the subtitle reads as a plain list of names.
            String names = selectNames.substring(0,selectNames.length()-1);
            adapter.setSubtitle(getSelectedIndex(), names);
            // Returning true tells the caller the selection was absorbed into the row, so no
            // further selection step follows.
            return true;
        }
        String opinionContent = binding.suggestEdit.getText().toString().trim();
        //意见为请签发时，将所选人员填入意见
        if("请#签发".equals(opinionContent) || "请签发".equals(opinionContent)){
            StringBuffer selectNames = new StringBuffer();
            ArrayList<Section> sectionList = getSections();
            for (String keyOne : selectedPeople.keySet()){
                for (String keyTwo : selectedPeople.get(keyOne)) {
                    int positionOne = Integer.parseInt(keyTwo);
                    int secitonPosition = Integer.parseInt(keyOne);
                    selectNames.append(sectionList.get(secitonPosition).peoples.get(positionOne).name + "，");
                }
            }
            String names = selectNames.toString();
            if(names.endsWith("，")){
                names = names.substring(0,names.length()-1);
            }
            setOpinionText("请"+names+"签发");
        }
        // The opinion may have changed, but the normal flow continues.
        return false;
    }

    /**
     * Looks up the people who can receive the task for the chosen row and either preselects them
     * or opens the people picker.
     */
    @Override
    protected void onOptionSelected(OptionModel selectModel) {
        Map<String, Object> dataMap = new HashMap<>();
        Map<String, String> kv = new HashMap<>();
        Map<String, Object> gatWayParam = new HashMap<>();
        dataMap.put("appCode", "anddoc");
        dataMap.put("jsonName", "data");
        dataMap.put("appCode", "anddoc");
        kv.put("source", "MOBILE");
        kv.put("processInstId", processInstId);
        kv.put("currentUserCode",AppState.getEncryptedUserId());
        dataMap.put("kv",kv);
        // groupId, decisionConfig and type come from the row's instId, order_by and logId, which
        // loadData filled from the decision.
        gatWayParam.put("groupId", selectModel.instId);
        gatWayParam.put("decisionConfig", selectModel.order_by);
        gatWayParam.put("orgCodes", orgCodes);
        gatWayParam.put("orgCodeCurrent", participantIdentity);
        gatWayParam.put("pmInsId", pmInsId);
        gatWayParam.put("processInstId", processInstId);
        gatWayParam.put("type", selectModel.logId);
        gatWayParam.put("activityDefId", activityDefId);
        gatWayParam.put("optLog", DeviceInfo.getDeviceInfo(activity));
        dataMap.put("data",gatWayParam);

        subscription = ApiClient.getTokenApi().getAndDOCOptionAndPeople("mobile$findUserByMobile$api",dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        hideLoading();
                        // A missing response, first entry or user list stops here with a message,
                        // and no people are added.
                        if(result ==null || result.data == null || result.data.get(0) == null || result.data.get(0).user == null || result.data.get(0).user.size() == 0){
                            showMessage("该项无办理人员或部门,请选择其他决策项");
                            return;
                        }
                        NCPeopleAll workPeople = result.data.get(0);
                        // A null result means the tree held no users; buildSectionsFromPeople has
                        // already marked the row with booleanParam2.
                        final List<Section> sectionList = buildSectionsFromPeople(workPeople);
                        if (sectionList == null) {
                            return;
                        }
                        // New sections are appended to the inherited list, which multi-step taps
                        // clear first in canSelectOption.
                        ArrayList<Section> sections = getSections();
                        int postion = getSelectedIndex();
                        for (Section item : sectionList) {
                            sections.add(item);
                        }
                        // For type "03" every person in every returned section is preselected,
                        // keyed by section index, and the subtitle lists the section names; the
                        // picker is not opened.
                        if ("03".equals(selectModel.logId)){
                            String orgNames = "";
                            for (int i = 0; i < sectionList.size(); i++){
                                Section dd = sectionList.get(i);
                                List<String> DDList = new ArrayList<>();
                                if (dd != null && dd.peoples != null && dd.peoples.size() > 0) {
                                    orgNames = orgNames + dd.name + ",";
                                    //处理所有的人员
                                    for (int j = 0; j < dd.peoples.size(); j++) {
                                        DDList.add(String.valueOf(j));
                                    }
                                }
                                //注意，通过指定index区分
                                selectedPeople.put(String.valueOf(i), DDList);
                            }
                            String modifyNames = orgNames.substring(0,orgNames.length()-1);
                            adapter.setSubtitle(postion, modifyNames);
                            return;
                        }
                        else if (sectionList.size() == 1 && sectionList.get(0).peoples.size() == 1) {
                            //模拟自动选择第一个
                            List<String> selectList = new ArrayList<>();
                            selectList.add("0");
                            selectedPeople.put("0", selectList);
                            adapter.setSubtitle(postion, sectionList.get(0).peoples.get(0).name);
                            options.get(postion).selectedPerson = new ArrayList<>();
                            options.get(postion).selectedPerson.addAll(sections.get(0).peoples);
                            return;
                        }
                        // When checkSections reports true for the built sections and selection
                        // size, the method returns without opening a picker.
                        if (checkSections(sections,isOneSelect(workPeople))){
                            return;
                        }
                        // Rows with candidate sections open the picker with all people selected
                        // and editing turned off; others open it in single or multiple mode
                        // according to isOneSelect.
                        if (hasCandidateSections(options.get(postion))){
                            SelectPeople2Activity.startWithSelectMode(activity, appTitle, sections, SelectPeople2Activity.SelectMode.MULTI_SELECTALL_DIASBLEEDIT);
                        } else {
                            SelectPeople2Activity.startSingleSelect(activity, appTitle, sections, isOneSelect(workPeople));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    //查询领导及虚拟单位人员后打开选人页面
    public void loadLeaders(OptionModel model){
        showDefaultLoading();
        Map<String, Object> dataMapTwo = new HashMap<>();
        Map<String, String> kv = new HashMap<>();
        Map<String, Object> gatWayParam = new HashMap<>();
        dataMapTwo.put("appCode", "anddoc");
        dataMapTwo.put("jsonName", "data");
        dataMapTwo.put("appCode", "anddoc");
        kv.put("source", "MOBILE");
        kv.put("processInstId", processInstId);
        kv.put("currentUserCode",AppState.getEncryptedUserId());
        dataMapTwo.put("kv",kv);
        gatWayParam.put("groupId", model.instId);
        gatWayParam.put("decisionConfig", model.order_by);
        gatWayParam.put("orgCodes", orgCodes);
        gatWayParam.put("orgCodeCurrent", participantIdentity);
        gatWayParam.put("pmInsId", pmInsId);
        gatWayParam.put("processInstId", processInstId);
        // The iterator follows typeSet's insertion order; the first type is sent now and the
        // second one is swapped into the same map before the second request.
        Iterator<String> typeIterator = typeSet.iterator();
        gatWayParam.put("type", typeIterator.next());
        gatWayParam.put("optLog", DeviceInfo.getDeviceInfo(activity));
        // dataMapTwo holds gatWayParam by reference, so changing its "type" later changes what the
        // repeated request sends.
        dataMapTwo.put("data",gatWayParam);

        HashMap<String, Object> params = new HashMap<>();
        // In multi mode the per-item maps get the activity and flag values in place and params
        // stays empty; otherwise params carries this screen's identifiers for the picker.
        if (multiMode){
            for(HashMap<String, Object> mapData: mutilData){
                mapData.put("activityDefId", opinionResult.activityDefId);
                mapData.put("isControllerIssue", model.booleanParam3);
                mapData.put("isConclusiveOpinion", model.booleanParam4);
                mapData.put("isSaveSendInfo", saveSendInfo);
            }
        }else {
            params.put("boProcessDefId",  boProcessDefId);
            params.put("processDefinitionId", processDefinitionId);
            params.put("processInstId", processInstId);
            params.put("processDefId", processDefId);
            params.put("location", location);
            params.put("pmInsId", pmInsId);
            params.put("orgCodes", orgCodes);
            params.put("taskId", taskId);
            params.put("participantIdentity", participantIdentity);
            params.put("opinionMode", opinionMode);
            params.put("formId", formId);
            params.put("flowDirection", flowDirection);
            params.put("activityDefId", opinionResult.activityDefId);
            params.put("isControllerIssue", model.booleanParam3);
            params.put("isConclusiveOpinion", model.booleanParam4);
            params.put("isSaveSendInfo", saveSendInfo);
        }

        // sections2 is rebuilt on each call so sections from an earlier tap are not carried over.
        sections2.clear();
        subscription = ApiClient.getTokenApi().getAndDOCSelectLeader("mobile$findUserByMobile$api",dataMapTwo)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<NCResult<Object>, Observable<NCResult<Object>>>() {
                    //领导1
                    @Override
                    public Observable<NCResult<Object>> call(NCResult<Object> result) {
                        // Every leader-group map whose type equals the queried type becomes its
                        // own Section from the same response, so two maps of one type give two
                        // sections with the same people.
                        if(decisionMaps != null && decisionMaps.size() != 0) {
                            String type = gatWayParam.get("type").toString();
                            for(Map<String, String> decisionMap : decisionMaps){
                                if(type.equals(decisionMap.get("type"))){
                                    Section section = buildSection(result,
                                            decisionMap.get("decisionName"),
                                            decisionMap.get("defaultOpinion"),
                                            decisionMap.get("groupName"),
                                            decisionMap.get("nextActivityParam"),
                                            decisionMap.get("singType"),
                                            decisionMap.get("userType"),
                                            decisionMap.get("decisionId"),
                                            decisionMap.get("targetActivityDefId"),
                                            decisionMap.get("type"));
                                    if(section != null){
                                        sections2.add(section);
                                    }
                                }
                            }
                        }
                        // Advancing the type here makes the second request, built from the same
                        // map, ask for the second type.
                        if (typeIterator.hasNext()) {
                            gatWayParam.put("type", typeIterator.next());
                        }
                        // Only exactly two types lead to a second request; one type, or more than
                        // two, pass null down the chain.
                        if(typeSet.size() == 2){
                            return ApiClient.getTokenApi().getAndDOCSelectLeader("mobile$findUserByMobile$api",dataMapTwo);
                        }else {
                            return Observable.just(null);
                        }
                    }
                }).flatMap(new Func1<NCResult<Object>, Observable<NCResult<Object>>>() {
                    //虚拟单位
                    @Override
                    public Observable<NCResult<Object>> call(NCResult<Object> objectNCResult) {
                        // A null value means no second request was made, so no second-type
                        // sections are added.
                        if(objectNCResult != null) {
                            String type = gatWayParam.get("type").toString();
                            if(decisionMaps != null && decisionMaps.size() != 0) {
                                for(Map<String, String> decisionMap : decisionMaps){
                                    if(type.equals(decisionMap.get("type"))){
                                        Section section = buildSection(objectNCResult,
                                                decisionMap.get("decisionName"),
                                                decisionMap.get("defaultOpinion"),
                                                decisionMap.get("groupName"),
                                                decisionMap.get("nextActivityParam"),
                                                decisionMap.get("singType"),
                                                decisionMap.get("userType"),
                                                decisionMap.get("decisionId"),
                                                decisionMap.get("targetActivityDefId"),
                                                decisionMap.get("type"));
                                        if(section != null){
                                            sections2.add(section);
                                        }
                                    }
                                }
                            }
                        }
                        // The virtual-organisation request runs only when some leader group has
                        // user type "specialDept"; otherwise null goes to the subscriber.
                        if(specialDeptFlag){
                            Map<String, Object> dataMapFour = new HashMap<>();
                            dataMapFour.put("source", "MOBILE");
                            dataMapFour.put("currentUserCode",AppState.getEncryptedUserId());
                            dataMapFour.put("appCode", "anddoc");
                            Map<String, Object> map = new HashMap<>();
                            map.put("source", "MOBILE");
                            map.put("currentUserCode", AppState.getEncryptedUserId());
                            dataMapFour.put("kv", map);
                            return ApiClient.getTokenApi().getAndDOCVirtualOrgUser("user$user$findVirtualOrgUser$api",dataMapFour);
                        }else {
                            return Observable.just(null);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> objectNCResult) {
                        hideLoading();
                        HashMap<String, Object> dataMapFour = null;
                        // A non-null result can only come from the virtual-organisation request;
                        // its users are merged into the specialDept sections and an end-submission
                        // payload is built, and a failed build stops before the picker opens.
                        if(objectNCResult != null){
                            applyVirtualOrgUsers(objectNCResult);
                            dataMapFour = buildSubmitParams();
                            if(dataMapFour == null){
                                return;
                            }
                        }
                        // The picker receives the built sections, the launch identifiers, the
                        // per-item data and the end-submission payload, which is null when no
                        // virtual-organisation request ran.
                        AndDocSelectPeopleLeaderActivity.launchWithoutUser(getFilterStr(), activity, sections2, formData, params, mutilData, multiMode, dataMapFour);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    //拼装数据
    private HashMap<String, Object> buildSubmitParams(){
        AndDocOpintionResult.ManagerConfig endConfig = null;
        if(opinionResult == null || CommonUtils.isListEmpty(opinionResult.managerAuditConfigList)){
            showMessage("数据有错，请联系管理员");
            return null;
        }else {
            // The loop does not stop at a match, so when several entries have user type "end" the
            // last one is used.
            for(AndDocOpintionResult.ManagerConfig config : opinionResult.managerAuditConfigList){
                if("end".equals(config.userType)) {
                    endConfig = config;
                }
            }
        }
        if(endConfig == null){
            showMessage("数据有错，请联系管理员");
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        HashMap kv = new HashMap();
        HashMap data = new HashMap();

        map.put("appCode", "anddoc");
        map.put("jsonName", "data");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("currentUser", AppState.getEncryptedUserId());
        map.put("kv",kv);

        map.put("jsonName","data");
        map.put("data", data);
        data.put("activityDefId", opinionResult.activityDefId);
        data.put("boProcessDefId", boProcessDefId);
        data.put("data", formData);
        data.put("flowDirection", flowDirection);
        data.put("formId", formId);
        data.put("inputUserParams", endConfig.nextActivityParam);
        data.put("isCommonOpinion", commonOpinion);
        // The end submission always sends isControllerIssue as false, whatever the chosen row's
        // flag.
        data.put("isControllerIssue", false);
        data.put("isSaveSendInfo", opinionResult.isSaveSendInfo);
        // The opinion message is fixed to the end text rather than taken from the opinion box.
        data.put("message", "结束");
        data.put("nextUser", "");
        data.put("nextUserName", "");
        data.put("nextUserOrgCode", "");
        data.put("nextUserPostId", "");
        data.put("opinionMode", opinionMode);
        data.put("optLog", DeviceInfo.getDeviceInfo(activity));
        data.put("outcome", endConfig.decisionId);
        data.put("participantIdentity", participantIdentity);
        data.put("pmInsId", pmInsId);
        data.put("processDefinitionId", processDefinitionId);
        data.put("processInstId", processInstId);
        data.put("source", "MOBILE");
        data.put("taskDefinitionKey", endConfig.targetActivityDefId);
        data.put("taskId", taskId);
        return map;
    }

    //将虚拟单位人员加入specialDept分组
    private void applyVirtualOrgUsers(NCResult<Object> objectNCResult){
        if(((Map) objectNCResult.data).get("user") == null || ((Map) objectNCResult.data).get("group") == null){
            return;
        }else {
            Gson gson = new Gson();
            // Converting the generic "group" value to JSON and back yields typed GroupBean
            // objects.
            List<AndDocVirtualOrgUserResult.GroupBean> beans= gson.fromJson(gson.toJson(((Map) objectNCResult.data).get("group")),new TypeToken<List<AndDocVirtualOrgUserResult.GroupBean>>(){}.getType());
            for(Section selectPeopleModel : sections2){
                if("specialDept".equals(selectPeopleModel.param4)){
                    if(selectPeopleModel.peoples != null) {
                        List<SelectPeopleModel> selectPeopleModelList = new ArrayList<>();
                        for (AndDocVirtualOrgUserResult.GroupBean bean : beans) {
                            SelectPeopleModel users = new SelectPeopleModel();
                            // Each user map may hold the group's sid as a key, pointing to a list
                            // whose first element has a "user" list; every entry there with
                            // treeType "user" overwrites the fields, so the last such entry wins.
                            for (Map map : ((List<Map>) ((Map) objectNCResult.data).get("user"))) {
                                if (map.get(bean.sid) != null) {
                                    for (Map mapd : ((List<Map>) (((Map) ((List) map.get(bean.sid)).get(0)).get("user")))) {
                                        if ("user".equals(mapd.get("treeType"))) {
                                            users.param6 = (String) mapd.get("id");
                                            users.param5 = (String) mapd.get("name");
                                            users.param13 = (String) mapd.get("parentId");
                                            users.param8 = (String) mapd.get("positionId");
                                        }
                                    }
                                }
                            }
                            // Only groups for which a user with a position id was found are added,
                            // named by the group's description.
                            if (users.param8 != null) {
                                users.name = bean.description;
                                users.param1 = selectPeopleModel.param2;
                                users.param2 = selectPeopleModel.name;
                                users.param3 = "specialDept";
                                users.param4 = bean.description;
                                users.param10 = selectPeopleModel.param3;
                                selectPeopleModelList.add(users);
                            }
                        }
                        // The new people are appended after the section's existing people, so
                        // indices of people already there do not change.
                        selectPeopleModel.peoples.addAll(selectPeopleModelList);
                    }
                }
            }
        }
    }

    /**
     * Builds one picker section for a leader group; the response data decides how people are read,
     * and any shape other than a list or a map returns null, which callers skip.
     */
    private Section buildSection(NCResult<Object> objectNCResult, String decisionName, String defaultOpinion, String groupName, String nextActivityParam, String singType,
                                   String userType,String decisionId, String targetActivityDefId, String type){
        Section sectionFork = new Section();
        // Sign type "one" gives flag 1, "multi" gives 2 and anything else, including null, gives
        // 0.
        if("one".equals(singType)){
            sectionFork.multiSelectFlag = 1;
        }else if("multi".equals(singType)){
            sectionFork.multiSelectFlag = 2;
        }else {
            sectionFork.multiSelectFlag = 0;
        }
        sectionFork.name = groupName;
        sectionFork.param1 = decisionName;
        sectionFork.param2 = defaultOpinion;
        sectionFork.param3 = nextActivityParam;
        sectionFork.param4 = userType;
        sectionFork.param5 = type;
        Gson gson = new Gson();
        // A list response holds organisation entries and a map response holds users keyed by some
        // id; the Gson round trip turns the generic parsed data into the typed result beans.
        if(objectNCResult.data instanceof List){
            sectionFork.peoples = toPeopleFromList(gson.fromJson(gson.toJson(objectNCResult.data), new TypeToken<List<AndDocSelectPersonLeader2Result>>(){}.getType()),
                    defaultOpinion, groupName, userType, decisionId, nextActivityParam, targetActivityDefId, type);
            return sectionFork;
        }else if(objectNCResult.data instanceof Map){
            sectionFork.peoples = toPeopleFromMap(gson.fromJson(gson.toJson(objectNCResult.data), new TypeToken<HashMap<String,AndDocSelectPersonLeader1Result>>(){}.getType()),
                    defaultOpinion, groupName, userType, decisionId, nextActivityParam, targetActivityDefId, type);
            return sectionFork;
        }
        return null;
    }

    // 转换为部门人员
    private List<SelectPeopleModel> toPeopleFromMap(HashMap<String, AndDocSelectPersonLeader1Result> ndResultT, String defaultOpinion, String groupName, String userType, String decisionId, String nextActivityParam,
                                                    String targetActivityDefId, String type ){
        List<SelectPeopleModel> peopleModelList = new ArrayList<>();
        for (Object key : ndResultT.keySet()) {
            AndDocSelectPersonLeader1Result value = ndResultT.get(key);
            SelectPeopleModel people = new SelectPeopleModel();
            people.name = value.NICKNAME;
            people.param1 = defaultOpinion ;
            people.param2 = groupName ;
            people.param3 = userType;
            people.param4 = value.TRUENAME;
            people.param5 = value.TRUENAME;
            people.param6 = value.USERNAME;
            people.param13= value.ORG_CODE;
            people.param8 = value.POSITIONID;
            people.param9 = decisionId;
            people.param10 = nextActivityParam;
            people.param11 = targetActivityDefId;
            people.param12 = type;
            people.paramInt3 = value.DISPLAY_ORDER;
            peopleModelList.add(people);
        }
        return peopleModelList;
    }

    /**
     * Each entry is an organisation named by orgName; only its first user supplies the name,
     * account and position fields, which stay null when the entry has no users.
     */
    private List<SelectPeopleModel> toPeopleFromList(List<AndDocSelectPersonLeader2Result> list, String defaultOpinion, String groupName, String userType, String decisionId, String nextActivityParam,
                                                     String targetActivityDefId, String type ){
        List<SelectPeopleModel> peopleModelList = new ArrayList<>();
        for (AndDocSelectPersonLeader2Result value : list) {
            SelectPeopleModel people = new SelectPeopleModel();
            people.name = value.orgName;
            people.param1 = defaultOpinion ;
            people.param2 = groupName ;
            people.param3 = userType;
            people.param4 = value.orgName;
            if (value.user != null && value.user.size() != 0) {
                people.param5 = value.user.get(0).truename;
                people.param6 = value.user.get(0).username;
                people.param8 = value.user.get(0).positionId;
            }
            people.param13 = value.orgCode;
            people.param9 = decisionId;
            people.param10 = nextActivityParam;
            people.param11 = targetActivityDefId;
            people.param12 = type;
            peopleModelList.add(people);
        }
        return peopleModelList;
    }

    // 将人员节点按部门转换为分组
    protected ArrayList<Section> buildSectionsFromPeople(NCPeopleAll peopleBeans){
        ArrayList<Section> sections = new ArrayList<>();

        // 节点信息列表
        List<NCPeopleBean> orgInfos = peopleBeans.user;
        if (CommonUtils.isListEmpty(orgInfos)) {
            options.get(getSelectedIndex()).booleanParam2 = true;
            return null;
        }

        //重新排列结点顺序,人员必须在部门后
        Collections.sort(orgInfos, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareTreeLevel((NCPeopleBean) lhs, (NCPeopleBean) rhs);

            }

            public int compareTreeLevel(NCPeopleBean o1, NCPeopleBean o2) {
                if (o1.treeLevel < o2.treeLevel) {
                    return -1;
                } else if (o1.treeLevel > o2.treeLevel) {
                    return 1;
                }
                return 0;
            }
        });

        // Organisations are registered before users at deeper levels after the sort, so a user's
        // parent is usually found here; a LinkedHashMap keeps the section order equal to
        // registration order.
        Map<String, NCPeopleBean> orgMap = new LinkedHashMap<String, NCPeopleBean>();
        NCPeopleBean rootNode = null;
        int rootTreeLevel = 0;
        for (NCPeopleBean orgBean : orgInfos) {
            if ("user".equals(orgBean.treeType)) {
                // 如果当前结点父节点不在
                NCPeopleBean parent = orgMap.get(orgBean.parentId);
                // Users whose parent is not a registered organisation are grouped under a
                // synthetic root with id "0" and tree level 0, created on the first such user.
                if (parent == null) {
                    if (rootNode == null) {
                        rootNode = new NCPeopleBean();
                        rootNode.id = "0";
                        rootNode.children = new ArrayList<>();
                        rootNode.name = "请选择";
                        rootNode.displayOrder = 0;
                        rootNode.treeType = "org";
                        //根节点treeLevel小于所有节点
                        rootNode.treeLevel = 0;
                    }
                    rootNode.children.add(orgBean);
                    orgMap.put(rootNode.id, rootNode);
                } else if (parent.children == null) {
                    parent.children = new ArrayList<>();
                    parent.children.add(orgBean);
                } else {
                    parent.children.add(orgBean);
                }
                // When this user is the last node of the sorted list, the level of its parent's
                // parent, or else of its parent, is recorded.
                if(orgInfos.size()-1 == orgInfos.indexOf(orgBean)){
                    if(parent!=null){
                        NCPeopleBean parent2 = orgMap.get(parent.parentId);
                        //记录最后一个人员上级部门的层级
                        rootTreeLevel = parent2!=null?parent2.treeLevel:parent.treeLevel;
                    }
                }
            } else {//非人员节点作为部门记录
                orgMap.put(orgBean.id, orgBean);
            }
        }

        //统计该层级的节点数量
        int rootTreeLevelNum = 0;
        for(NCPeopleBean orgBean : orgInfos) {
            if(orgBean.treeLevel == rootTreeLevel){
                rootTreeLevelNum++;
            }
            if(rootTreeLevelNum >= 2){
                break;
            }
        }
        boolean ifContainsUser = false;
        // Organisations without children are skipped; each remaining one gives a section whose
        // people keep the node id as username, the parent id in param4 and the position id in
        // param5, which submitOpinion sends as org code and post id.
        for(String key: orgMap.keySet()) {
            NCPeopleBean orgInfo = orgMap.get(key);
            if (CommonUtils.isListEmpty(orgInfo.children)) {
                continue;
            }
            Section section = new Section();
            section.name = buildSectionName(orgMap, orgInfo);
            section.param1 = orgInfo.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean people : orgInfo.children) {
                if (!ifContainsUser)
                    ifContainsUser = true;
                SelectPeopleModel modePeople = new SelectPeopleModel();
                modePeople.name = people.name;
                modePeople.username = people.id;
                modePeople.param4 = people.parentId;
                modePeople.param5 = people.positionId;
                section.peoples.add(modePeople);
            }
            sections.add(section);
        }
        // No section received a user, so the row is marked with booleanParam2 and null is returned
        // to make the caller stop.
        if (!ifContainsUser){//为空说明这一堆部门全是空单位，需要重新选人
            options.get(getSelectedIndex()).booleanParam2 = true;
            return null;
        }
        return sections;
    }

    //生成段落名称
    private String buildSectionName(Map<String, NCPeopleBean> orgMap, NCPeopleBean org){
        NCPeopleBean parent = orgMap.get(org.parentId);
        if (parent == null || parent.treeLevel == 0) {
            return org.name;
        }else {
            return org.name + "-" + buildSectionName(orgMap, orgMap.get(org.parentId));
        }
    }

    //是否单选
    protected boolean isOneSelect(NCPeopleAll peopleAll){
        return options.get(getSelectedIndex()).paramStr1.equals("one");
    }

    /**
     * Builds the submit payload from the chosen rows and people and posts it; success finishes the
     * screen with a broadcast and failure goes to handleSubmitError.
     */
    @Override
    protected void submitOpinion(String opinion, OptionModel selectModel) {
        submitBiEvent("审批", "anddoc",formId);
        StringBuilder nextUsers = new StringBuilder();
        StringBuilder nextUserNames = new StringBuilder();
        StringBuilder nextUserOrgCodes = new StringBuilder();
        StringBuilder nextUserPostIds = new StringBuilder();
        StringBuilder outcomes = new StringBuilder();
        StringBuilder inputUserParams = new StringBuilder();
        StringBuilder taskDefinitionKeys = new StringBuilder();
        boolean isControllerIssue = false;
        boolean isConclusiveOpinion = false;
        Boolean isRefund = false;
        Boolean isSignPass = true;
        boolean isMultiStep = isOpinionSelectMode();
        // Multi-step mode joins every checked row that has people; single mode uses only the row
        // passed in and the shared selectedPeople map.
        if (isMultiStep){
            int selectedOpinion = 0;
            //用于逗号分隔
            boolean fstTenant = true;
            String fstTenantIdTemp = "";
            // Outcomes, parameters and task keys are joined with "#". Between rows' people, the
            // first join uses "," when the row's task key is empty and "#" otherwise, later joins
            // use "#" when the task key changes and "," when it repeats. Rows A (t1: u1,u2), B
            // (t2: u3) and C (t2: u4) give "u1,u2#u3,u4".
            for (OptionModel opts: options) {
                //选中并且被选人
                if (opts.isChecked && !CommonUtils.isListEmpty(opts.selectedPerson)) {
                    selectedOpinion++;
                    isControllerIssue = opts.booleanParam3;
                    isRefund = opts.isRefund == null ? false : opts.isRefund;
                    isConclusiveOpinion = opts.booleanParam4;
                    //outcome
                    outcomes.append(opts.min_actor);
                    outcomes.append("#");
                    //控制流程往下走的标识
                    inputUserParams.append(opts.max_actor);
                    inputUserParams.append("#");
                    //TaskdefinitionId
                    taskDefinitionKeys.append(opts.copy_min_actor);
                    taskDefinitionKeys.append("#");
                    if (selectedOpinion > 1){
                        if (fstTenant){
                            fstTenantIdTemp = opts.copy_min_actor;
                            if (opts.copy_min_actor.equals("")) {
                                nextUsers.append(",");
                                nextUserNames.append(",");
                                nextUserOrgCodes.append(",");
                                nextUserPostIds.append(",");
                            }else {
                                nextUsers.append("#");
                                nextUserNames.append("#");
                                nextUserOrgCodes.append("#");
                                nextUserPostIds.append("#");
                            }
                            fstTenant = false;
                        }else {
                            if (!opts.copy_min_actor.equals(fstTenantIdTemp)) {
                                nextUsers.append("#");
                                nextUserNames.append("#");
                                nextUserOrgCodes.append("#");
                                nextUserPostIds.append("#");
                                fstTenantIdTemp = opts.copy_min_actor;
                            }else {
                                nextUsers.append(",");
                                nextUserNames.append(",");
                                nextUserOrgCodes.append(",");
                                nextUserPostIds.append(",");
                            }
                        }
                    }
                    //nextuser 追加
                    for (SelectPeopleModel peopleNames : opts.selectedPerson) {
                        nextUsers.append(peopleNames.username);
                        nextUsers.append(",");
                        nextUserNames.append(peopleNames.name);
                        nextUserNames.append(",");
                        nextUserOrgCodes.append(peopleNames.param4);
                        nextUserOrgCodes.append(",");
                        nextUserPostIds.append(peopleNames.param5);
                        nextUserPostIds.append(",");
                    }
                    //取消尾部的逗号
                    nextUsers.replace(nextUsers.length() - 1, nextUsers.length(), "");
                    nextUserNames.replace(nextUserNames.length() - 1, nextUserNames.length(), "");
                    nextUserOrgCodes.replace(nextUserOrgCodes.length() - 1, nextUserOrgCodes.length(), "");
                    nextUserPostIds.replace(nextUserPostIds.length() - 1, nextUserPostIds.length(), "");
                }
            }
            //取消尾部的#
            outcomes.replace(outcomes.length()-1, outcomes.length(), "");
            inputUserParams.replace(inputUserParams.length()-1, inputUserParams.length(), "");
            taskDefinitionKeys.replace(taskDefinitionKeys.length()-1, taskDefinitionKeys.length(), "");
            //取消每段取后的逗号
            if (nextUsers.lastIndexOf(",") == nextUsers.length()-1){
                nextUsers.replace(nextUsers.length()-1, nextUsers.length(), "");
            }
            if (nextUserNames.lastIndexOf(",") == nextUserNames.length()-1){
                nextUserNames.replace(nextUserNames.length()-1, nextUserNames.length(), "");
            }
            if (nextUserOrgCodes.lastIndexOf(",") == nextUserOrgCodes.length()-1){
                nextUserOrgCodes.replace(nextUserOrgCodes.length()-1, nextUserOrgCodes.length(), "");
            }
            if (nextUserPostIds.lastIndexOf(",") == nextUserPostIds.length()-1){
                nextUserPostIds.replace(nextUserPostIds.length()-1, nextUserPostIds.length(), "");
            }
        }else {
            //判断是否为结束按钮
            boolean isEndOpinion = selectModel.paramStr1.equals("end");
            isControllerIssue = selectModel.booleanParam3;
            isConclusiveOpinion = selectModel.booleanParam4;
            isRefund = selectModel.isRefund == null ? false : selectModel.isRefund;
            outcomes.append(selectModel.min_actor);
            inputUserParams.append(selectModel.max_actor);
            taskDefinitionKeys.append(selectModel.copy_min_actor);
            if (!isEndOpinion) {
                //遍历勾选人员
                for (String keyIndex : selectedPeople.keySet()) {
                    for (String personIndex : selectedPeople.get(keyIndex)) {
                        int position = Integer.parseInt(personIndex);
                        int sectionPosition = Integer.parseInt(keyIndex);
                        //添加模型数据
                        SelectPeopleModel per = ((Section) getSections().get(sectionPosition)).peoples.get(position);
                        nextUsers.append(per.username);
                        nextUsers.append(",");
                        nextUserNames.append(per.name);
                        nextUserNames.append(",");
                        nextUserOrgCodes.append(per.param4);
                        nextUserOrgCodes.append(",");
                        nextUserPostIds.append(per.param5);
                        nextUserPostIds.append(",");
                    }
                }
                //取消尾部的逗号
                if (nextUsers.lastIndexOf(",") == nextUsers.length()-1){
                    nextUsers.replace(nextUsers.length()-1, nextUsers.length(), "");
                }
                if (nextUserNames.lastIndexOf(",") == nextUserNames.length()-1){
                    nextUserNames.replace(nextUserNames.length()-1, nextUserNames.length(), "");
                }
                if (nextUserOrgCodes.lastIndexOf(",") == nextUserOrgCodes.length()-1){
                    nextUserOrgCodes.replace(nextUserOrgCodes.length()-1, nextUserOrgCodes.length(), "");
                }
                if (nextUserPostIds.lastIndexOf(",") == nextUserPostIds.length()-1){
                    nextUserPostIds.replace(nextUserPostIds.length()-1, nextUserPostIds.length(), "");
                }
            }
        }
        Map<String, Object> map = new HashMap<>();
        Map kv = new HashMap<>();
        map.put("appCode", "anddoc");
        map.put("jsonName", "data");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("currentUser", AppState.getEncryptedUserId());
        map.put("kv",kv);
        HashMap data = new HashMap();
        // One item posts to the single-process endpoint; multi mode switches to the batch
        // endpoint.
        String url = "apply$common$nextProcess$api";
        if(multiMode){
            ArrayList<HashMap> hashMaps = new ArrayList<>();
            // Each per-item map gets the same opinion, flags and routing strings, with its own
            // identifiers read from keys such as "boProDefId" and "processInsId".
            for(HashMap<String, Object> mapData: mutilData){
                HashMap hashMap = new HashMap();
                hashMap.put("source", "MOBILE");
                hashMap.put("boProcessDefId", mapData.get("boProDefId"));
                hashMap.put("message", opinion);
                hashMap.put("processInstId", mapData.get("processInsId"));
                hashMap.put("pmInsId", mapData.get("pmInsId"));
                hashMap.put("processDefinitionId", mapData.get("processDefinitionId"));
                hashMap.put("participantIdentity", mapData.get("participantIdentity"));
                hashMap.put("flowDirection", mapData.get("flowDirection"));
                hashMap.put("taskId", mapData.get("taskId"));
                hashMap.put("formId", mapData.get("formId"));
                hashMap.put("activityDefId", opinionResult.activityDefId);
                hashMap.put("isControllerIssue", isControllerIssue);
                hashMap.put("isSaveSendInfo", saveSendInfo);
                // isSignPass is only sent for conclusive-opinion decisions, and it is always true
                // here.
                if (isConclusiveOpinion){
                    hashMap.put("isSignPass", isSignPass);
                }
                hashMap.put("isCommonOpinion", commonOpinion);
                hashMap.put("nextUser", nextUsers.toString());
                hashMap.put("nextUserName", nextUserNames.toString());
                hashMap.put("nextUserOrgCode", nextUserOrgCodes.toString());
                hashMap.put("nextUserPostId", nextUserPostIds.toString());
                hashMap.put("outcome", outcomes.toString());
                hashMap.put("inputUserParams", inputUserParams.toString());
                hashMap.put("taskDefinitionKey", taskDefinitionKeys.toString());
                hashMap.put("data", formData);
                hashMap.put("optLog", DeviceInfo.getDeviceInfo(activity));
                hashMaps.add(hashMap);
            }
            data.put("formData", hashMaps);
            url = "apply$common$nextAllProcess$api";
        }else {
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
            if (isConclusiveOpinion){
                data.put("isSignPass", isSignPass);
            }
            data.put("isCommonOpinion", commonOpinion);
            data.put("nextUser", nextUsers.toString());
            data.put("nextUserName", nextUserNames.toString());
            data.put("nextUserOrgCode", nextUserOrgCodes.toString());
            data.put("nextUserPostId", nextUserPostIds.toString());
            data.put("outcome", outcomes.toString());
            data.put("inputUserParams", inputUserParams.toString());
            data.put("taskDefinitionKey", taskDefinitionKeys.toString());
            data.put("data", formData);
            data.put("optLog", DeviceInfo.getDeviceInfo(activity));
        }
        // isRefund goes at the top level of the data map in both modes, taken from the last
        // checked row in multi-step mode.
        data.put("isRefund",isRefund);
        map.put("data",data);

        subscription = ApiClient.getTokenApi().submitAndDOC(url,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult>() {
                    @Override
                    public void call(NCResult submitNCResult) {
                        // The response body is not inspected; any successful response closes the
                        // screen with a broadcast.
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    //多步骤且当前所选不是结束项
    private boolean isOpinionSelectMode(){
        return "3".equals(opinionResult.activityShowType) && !options.get(getSelectedIndex()).paramStr1.equals("end");
    }

    /**
     * Unregistering a receiver that was never registered throws, so the call is wrapped and the
     * exception only printed.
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
     * Inner class so it can call finish and getFilterStr on this screen; it is registered in
     * initViews with a sender permission.
     */
    class TodoCloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The package-prefixed filter action and the shared todo close action finish the screen.
            if (intent.getAction().equals(getPackageName() + "." + getFilterStr())
                    || "com.simbest.maip.todo.close".equals(intent.getAction())
            ) {
                finish();
            }
        }
    }
}
