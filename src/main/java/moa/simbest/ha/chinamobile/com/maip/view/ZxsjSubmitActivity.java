/*
 * Runs the approval submit step for several process kinds, keyed by a one-letter processType.
 * initFromIntent copies the caller's extras, then loadData fetches the available decisions, and
 * hasNextUsers turns each one into an OptionModel row. Picking a row triggers onOptionSelected,
 * which loads candidate people; the first result feeds buildSections58, which groups users under
 * their departments. submitOpinion then posts the opinion, the decision and the chosen users to an
 * endpoint picked by processType. useDictSelector reads the selected option and switches grouping
 * and submission between section-based picks and the userValue and groupValue taken from a picker
 * result and the people response.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

/**
 * 决策提交界面
 */
public class ZxsjSubmitActivity extends NewBaseSubmitActivity<Object> {
    /**
     * 实例id
     */
    private String processInstId;
    /**
     * 当前位于
     */
    private String location;
    /**
     * formId
     */
    private String formId;
    /**
     * Sent as voucherId in the people request only for types "L" and "S"; every other type sends
     * the text "undefined" instead.
     */
    private String voucherId;
    /**
     * Passed unchanged to the decisions request, but replaced by an empty string in the people
     * request when it is null.
     */
    private String manuscriptId;
    /**
     * workItemId
     */
    private String workItemId;
    /**
     * Selects every endpoint and, together with the selected decision id, decides whether
     * useDictSelector applies. A null value falls into each request's default branch.
     */
    private String processType;
    private String projectId;//项目id
    private String processDefName;
    /**
     * When true, a successful submit keeps this screen open, sets result code 1001 and selects the
     * current option again instead of finishing.
     */
    private boolean isGotoSubmit;
    private boolean hasAddFile;
    /**
     * 是否是反馈
     */
    private boolean hasFeedback;
    /**
     * Holds the caller's "mapP" map. It is attached to flowParam.formData only when present.
     */
    private HashMap<String, Object> formData;
    private String notificationId;//编号
    /**
     * Filled from the picker's valueName in onActivityResult. It is sent as the user value when
     * useDictSelector is true.
     */
    String userValue;
    /**
     * Set from the group of the first people result under the dictionary selector, and sent as the
     * user group in that case.
     */
    String groupValue;

    @Override
    protected boolean hasPeople(Object people) {
        // Passes the candidate list's singleSel flag to the base class.
        return isSingleSelect((NCPeopleAll) people);
    }

    @Override
    protected ArrayList<Section> getSectionsFor(Object people) {
        // The raw people result is cast here and grouped by buildSections58, which returns null
        // when there are no candidates.
        return buildSections58((NCPeopleAll) people);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        // This is an unchecked cast. ZxsjSjzgListActivity puts a HashMap under this key; callers
        // that omit it leave formData null.
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        processType = intent.getStringExtra("processType");
        projectId = intent.getStringExtra("projectId");
        processDefName = intent.getStringExtra("processDefName");
        notificationId = intent.getStringExtra("notificationId");
        manuscriptId = intent.getStringExtra("manuscriptId");
        isGotoSubmit = intent.getBooleanExtra("isGotoSubmit", false);
        hasAddFile = intent.getBooleanExtra("hasAddFile", false);
        hasFeedback = intent.getBooleanExtra("hasFeedback", false);
        voucherId = intent.getStringExtra("voucherId");
        setAppendOpinion(true);
    }

    @Override
    public String getFlowCode() {
        return location;
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "zxsj");
        HashMap<String, Object> mapP = new HashMap<>();
        mapP.put("processInstId", processInstId);
        mapP.put("location", location);
        mapP.put("processType", processType);
        mapP.put("processDefName", processDefName);
        mapP.put("manuscriptId", manuscriptId);
        mapP.put("source", "MOBILE");
        mapP.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", mapP);
        // The decisions endpoint depends on processType: "X" uses publicClose, "Y" uses linkReact,
        // and any other value, including "K" from the list screens, uses interiorPlan.
        String value = "interiorPlan$api$getDecisions";
        if ("X".equals(processType)) {
            value = "publicClose$api$getDecisions";
        } else if ("Y".equals(processType)) {
            value = "linkReact$api$getDecisions";
        }
        // The request runs on the IO scheduler and its callbacks on the Android main thread, so
        // hasNextUsers can update the adapter directly. The Subscription is stored in the
        // inherited subscription field.
        subscription = ApiClient.getTokenApi().getMMOpnion(value, param)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> hasNextUsers(result), e -> {
                    onDecisionError(e);
                });
    }

    /**
     * 获取完列表之后做处理。
     */
    private void hasNextUsers(NCResult result) {
        // result.data is cast to a list of decision beans. Each bean becomes one row, appended to
        // options in server order.
        List<NCOpnionBean> opnionBeans = (List<NCOpnionBean>) result.data;
        showContent();
        for (NCOpnionBean bean : opnionBeans) {
            bean.toH1();
            OptionModel model = new OptionModel();
            model.title = bean.decisionName;
            model.instId = bean.decisionId;
            model.paramStr1 = bean.opinion;
            ///对应的决策要传过去
            model.paramObj = bean;
            // noNeedPeople seeds booleanParam2. isMultiStepOption returns that flag, and outside
            // the dictionary selector it makes submitOpinion send an empty user value.
            model.booleanParam2 = bean.noNeedPeople;
            options.add(model);
        }
        adapter.notifyDataSetChanged();
    }

    private void onDecisionError(Throwable e) {
        handleLoadError(e);
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        // The decision's default opinion text is shown before the candidate request starts.
        setOpinionText(option.paramStr1);
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "zxsj");
        HashMap<String, Object> mapP = new HashMap<>();
        mapP.put("processInstId", processInstId);

        mapP.put("projectId", projectId);

        if ("L".equals(processType) || "S".equals(processType)) {
            mapP.put("voucherId", voucherId);
        } else {
            mapP.put("voucherId", "undefined");
        }
        mapP.put("manuscriptId", manuscriptId == null ? "" : manuscriptId);
        mapP.put("location", location);
        mapP.put("source", "MOBILE");
        mapP.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", mapP);
        // jsonName holds the key of the param entry that carries the decision bean.
        param.put("jsonName", "appDecision");
        param.put("appDecision", option.paramObj);
        // The people endpoint follows the same choice as loadData: "X" and "Y" have their own
        // services, and every other type uses interiorPlan.
        String value = "interiorPlan$api$getOrgAndUser";
        if ("X".equals(processType)) {
            value = "publicClose$api$getOrgAndUser";
        } else if ("Y".equals(processType)) {
            value = "linkReact$api$getOrgAndUser";
        }
        subscription = ApiClient.getTokenApi().getMMOpnionPeople(value, param)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        handleOpinionPeople((NCResult) result);
                    }

                    public void handleOpinionPeople(NCResult<List<NCPeopleAll>> result) {
                        // Only the first element of the result is used. Under the dictionary
                        // selector its group is stored before the selector appears, so
                        // submitOpinion can send it later.
                        if (useDictSelector()) {
                            setGroupValue(result.data.get(0));
                        }
                        showPeopleSelector(result.data.get(0));
                    }
                }, new Action1() {

                    @Override
                    public void call(Object o) {
                        handleOpinionError((Throwable) o);
                    }

                    public void handleOpinionError(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * 按组织机构把候选人分组
     */
    protected ArrayList<Section> buildSections58(NCPeopleAll nc) {
        ArrayList<Section> sections = new ArrayList<>();

        List<NCPeopleBean> users = nc.user;
        // The response group is kept on the selected option as min_actor; outside the dictionary
        // selector, submitOpinion sends it as the user group.
        options.get(getSelectedPosition()).min_actor = nc.group;
        // With no candidates, the option is marked as needing no people and null is returned. If
        // the decision was not already flagged that way, the user is asked to choose another
        // decision and booleanParam3 is set too.
        if (CommonUtils.isListEmpty(users)) {
            if (!options.get(getSelectedPosition()).booleanParam2) {
//无候选人
                showMessage("该项无候选人,请选择其他决策项");
                options.get(getSelectedPosition()).booleanParam3 = true;
                options.get(getSelectedPosition()).booleanParam2 = true;
            } else {
                options.get(getSelectedPosition()).booleanParam2 = true;

            }

            return null;
        }
        // Sorts ascending by treeLevel. Collections.sort is stable, so entries on the same level
        // keep the server's order, and departments on lower levels come before users listed
        // deeper.
        Collections.sort(users, new Comparator() {
            public int compare(Object object1, Object object2) {
                return compareByTreeLevel((NCPeopleBean) object1, (NCPeopleBean) object2);
            }

            public int compareByTreeLevel(NCPeopleBean stu1, NCPeopleBean stu2) {
                if (stu1.treeLevel < stu2.treeLevel) {
                    return -1;
                } else if (stu1.treeLevel > stu2.treeLevel) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // The LinkedHashMap keeps departments in sorted order, and that order becomes the section
        // order.
        Map<String, NCPeopleBean> userMaps = new LinkedHashMap<>();
        int parLevel = 0;
        for (NCPeopleBean bean : users) {
            // Any entry whose treeType is not "user" is indexed as a department by id. A user is
            // attached to its parentId department, which must already be in the map.
            if (!"user".equals(bean.treeType)) {//是部门
                userMaps.put(bean.id, bean);
            } else {
                NCPeopleBean par = userMaps.get(bean.parentId);
                if (par.children == null) {
                    par.children = new ArrayList<>();
                }
                par.children.add(bean);
                //  当判断树的层级，要以中间的部门的层级为准。逐渐向上判断，并不是低级别的最后一个。
                if (users.size() - 1 == users.indexOf(bean)) {
                    NCPeopleBean mpar = userMaps.get(par.parentId);
                    parLevel = mpar == null ? par.treeLevel : mpar.treeLevel;
                }
            }
        }
        // Counts entries on parLevel and stops at 2, because only "at least two" matters. Fewer
        // than two keeps section names plain outside the dictionary selector.
        int countTreLevel = 0;
        for (NCPeopleBean bean : users) {
            if (bean.treeLevel == parLevel) {
                countTreLevel++;
            }
            if (countTreLevel >= 2) {
                break;
            }
        }
        for (String id : userMaps.keySet()) {
            NCPeopleBean bean = userMaps.get(id);
            // Under the dictionary selector, an empty department is still listed when another
            // department shares its level. Otherwise, departments without users are skipped.
            if (useDictSelector()) {
                // 是否有同级的其他部门
                boolean closeLevel = false;
                for (String comId : userMaps.keySet()) {
                    NCPeopleBean comBean = userMaps.get(comId);
                    if (comBean.treeLevel == bean.treeLevel && !comBean.id.equals(bean.id)) {
                        closeLevel = true;
                    }
                }
                if (CommonUtils.isListEmpty(bean.children) && !closeLevel) {
                    continue;
                }
            } else {
                if (CommonUtils.isListEmpty(bean.children)) {
                    continue;
                }
            }
            Section section = new Section();
            if (useDictSelector()) {
                // At the top level (no parent department in the map) the plain name is used.
                section.name = userMaps.get(bean.parentId) == null ? bean.name : bean.name + "(" + userMaps.get(bean.parentId).name + ")";
            } else {
                // Outside the dictionary selector, the parent name is appended only when at least
                // two entries sit on parLevel and the parent is indexed, giving "Dept(Parent)".
                section.name = countTreLevel < 2 || userMaps.get(bean.parentId) == null ? bean.name : (bean.name + "(" + userMaps.get(bean.parentId).name + ")");
            }
            // param1 keeps the department id and each person's username is the user's id. Under
            // the dictionary selector, param2 also records the user's department id.
            section.param1 = bean.id;
            section.peoples = new ArrayList<>();
            if (bean.children != null) {
                for (NCPeopleBean child : bean.children) {
                    SelectPeopleModel m = new SelectPeopleModel();
                    m.name = child.name;
                    m.username = child.id;
                    if (useDictSelector()) {
                        m.param2 = child.parentId;
                    }
                    section.peoples.add(m);
                }

            }
            sections.add(section);
        }

        return sections;
    }

    protected boolean useDictSelector() {
        // Reads the decision id of the currently selected option. Returns true only for these
        // pairings: processType D or C with one of three ids, B with one of two ids, and K or M
        // with one id. Every other pairing returns false.
        if (("D".equals(processType) || "C".equals(processType)) && ("zxsj.departmentHeadToDepartmentMiddle".equals(options.get(getSelectedPosition()).instId)
                || "zxsj.departmentInteriorTodepartmentMiddle".equals(options.get(getSelectedPosition()).instId)
                || "zxsj.startToDepartmentMiddle".equals(options.get(getSelectedPosition()).instId))) {
            return true;
        } else if ("B".equals(processType)
                && ("zxsj.departmentHeadHelpTocorrelation".equals(options.get(getSelectedPosition()).instId)
                || "zxsj.correlationToSelf".equals(options.get(getSelectedPosition()).instId))) {
            return true;
        } else if (("K".equals(processType)||"M".equals(processType))
                && ("zxsj.managerToAssist".equals(options.get(getSelectedPosition()).instId))) {
            return true;
        } else {
            return false;
        }
    }

    protected boolean isSingleSelect(NCPeopleAll data) {
        return data.singleSel;
    }


    @Override
    public boolean isMultiStepOption(OptionModel model) {
        // True when the decision needs no people, or when buildSections58 found no candidates for
        // it.
        return model.booleanParam2;
    }

    /*关键——提交功能*/
    @Override
    protected void submitOpinion(String opinionText, OptionModel option) {
        submitBiEvent("审批", "zxsj", formId);
        SubmitBodyBean bean = new SubmitBodyBean();
        bean.flowParam = new SubmitBodyBean.FlowParamBean();
        // The opinion text is sent as both message and outcomeName here, and again as outcomeName
        // in the kv map.
        bean.flowParam.message = opinionText;
        bean.flowParam.nextUserName = new ArrayList<>();
        bean.flowParam.decisionId = option.instId;
        bean.flowParam.outcomeName = opinionText;
        if (formData != null) {
            bean.flowParam.formData = formData;
        }
        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        // There is one next-user entry. Under the dictionary selector it carries the picker's
        // userValue and the stored groupValue. Otherwise it carries the option's min_actor group
        // and the usernames selected in the sections, each formatted by the getter as "username,",
        // or an empty value when the option needs no people.
        if (useDictSelector()) {
            user.value = userValue;

            user.group = groupValue;
            user.display = "user";
        } else {
            user.group = option.min_actor;
            user.display = "user";
            user.value = option.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                @Override
                public String onGetStrFromP(SelectPeopleModel peopleModel) {

                    return peopleModel.username + ",";
                }
            });
        }
        bean.flowParam.nextUserName.add(user);
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "zxsj");
        HashMap<String, Object> mapP = new HashMap<>();
        mapP.put("workItemId", workItemId);
        mapP.put("formId", formId);
        mapP.put("outcome", option.instId);
        mapP.put("outcomeName", opinionText);
        mapP.put("location", location);
        mapP.put("source", "MOBILE");
        mapP.put("currentUserCode", AppState.getEncryptedUserId());
        mapP.put("processInstId", processInstId);
        param.put("kv", mapP);
        param.put("jsonName", "bodyParam");
        param.put("bodyParam", bean);
        // Picks the endpoint by processType, starting from interiorPlan. For example, "K" from the
        // list screens goes to changeBill, "A" and "E" keep interiorPlan, and an unlisted or null
        // type such as "Z" falls through to prepareProgram.
        String value = "interiorPlan$api$startSubmitProcess";
        if ("I".equals(processType)) {
            value = "prepareAdvice$api$startSubmitProcess";
        } else if ("L".equals(processType) || "S".equals(processType)) {
            // A non-empty notificationId is sent and workItemId is blanked. mapP is already
            // referenced from param, so these later puts still reach the request, as does
            // copyLocation for "G".
            if (!CommonUtils.isStringEmpty(notificationId)) {
                mapP.put("notificationId", notificationId);
                mapP.put("workItemId", "");
            }
            value = "voucher$api$startSubmitProcess";

        } else if ("J".equals(processType)) {
            value = "report$api$startSubmitProcess";

        } else if ("H".equals(processType)) {
            value = "prepareFrame$api$startSubmitProcess";

        } else if ("G".equals(processType)) {
            value = "manuscript$api$startSubmitProcess";
            mapP.put("copyLocation", "");
        } else if ("K".equals(processType)) {
            value = "changeBill$api$startSubmitProcess";

        } else if ("M".equals(processType)) {
            value = "askBill$api$startSubmitProcess";

        } else if ("N".equals(processType)) {
            value = "followResult$api$startSubmitProcess";

        } else if ("B".equals(processType)) {
            value = "departmentPlan$api$startSubmitProcess";

        } else if ("A".equals(processType)) {
            // 使用默认接口
        } else if ("D".equals(processType) || "C".equals(processType)) {
            value = "auditDatum$api$startSubmitProcess";
        } else if ("E".equals(processType)) {
            // 使用默认接口

        } else if ("T".equals(processType)) {
            value = "mainChangeAsk$api$startSubmitProcess";

        } else if ("X".equals(processType)) {
            value = "publicClose$api$startSubmitProcess";
        } else if ("Y".equals(processType)) {
            value = "linkReact$api$startSubmitProcess";
        } else {
            value = "prepareProgram$api$startSubmitProcess";
        }
        subscription = ApiClient.createPlainTokenApi(30).subimitMM(value, param)

                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        handleSubmitResult((NCResult) result);

                    }

                    // On success, with isGotoSubmit set, the caller gets result code 1001 and the
                    // same option is reselected; otherwise finishWithBroadcast ends the screen.
                    public void handleSubmitResult(NCResult<Object> result) {
                        if (isGotoSubmit) {
                            setResult(1001);
                            hideLoading();
                            selectOption(getSelectedIndex());
                        } else {
                            finishWithBroadcast();
                        }
                    }
                }, new Action1() {

                    @Override
                    public void call(Object o) {
                        handleSubmitFailure((Throwable) o);
                    }

                    public void handleSubmitFailure(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    @Override
    protected String getDefaultFilterStr() {
        // Type "H" uses filter "H"; every other type uses the base default.
        if ("H".equals(processType)) {
            return "H";
        }
        return super.getDefaultFilterStr();
    }

    @Override
    protected void showOpinionText(String text, boolean isFromOption) {
        super.showOpinionText(text, isFromOption);
    }


    public void setGroupValue(NCPeopleAll nc) {
        groupValue = nc.group;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Loading is hidden for every returning result, whatever its codes.
        hideLoading();
        // 带回选中的人员
        if (resultCode == 1001) {
            String userName = data.getStringExtra("showName");
            String valueName = data.getStringExtra("valueName");
            adapter.setSubtitle(getSelectedPosition(), userName);
            userValue = valueName;
            List<String> selectedOnes = new ArrayList<>();
            selectedPeople.put("1", selectedOnes);
        }
    }
}
