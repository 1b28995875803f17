/*
 * Runs an approval submit screen for one form. It reads the form's parameters from the launching
 * Intent, then loads the available decisions and the current user's info together, and turns each
 * non-copy decision into a selectable option. When an option is chosen, it fetches the candidate
 * approvers and groups them into department sections. It finally posts the opinion, the next
 * approvers and any copy recipients to the submit endpoint. The steps share the opinions,
 * copyOpinion, approverInfo and copyUsernames fields, so loadData must complete before an option
 * is selected or submitted.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSubmitParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BpsAuthUserOrgsBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * The generic people payload is typed as Object by the base class; buildSectionList and
 * isSingleSelect cast it to NCPeopleAll.
 */
public class NyjglSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * Supplies the ids for the final submit and is sent as kv when fetching copy recipients.
     */
    private NCDetailParam detailParam;
    /**
     * Sent as kv for the decision query; loadData writes the seal fields into it first.
     */
    private NCDetailParam optionParam;
    /**
     * Sent as kv for the approver query; its useSealScope is overwritten on every option
     * selection.
     */
    private NCDetailParam userParam;
    /**
     * Comes from the "mapP" extra and is sent as flowParam.formData only when non-null.
     */
    private HashMap<String, Object> formData;
    /**
     * Holds the non-copy decisions. resolveDecision appends each one together with its option, so
     * the index returned by finishBack() points to matching entries in both lists.
     */
    private List<NCOpnionBean> opinions;
    /**
     * Holds the decision whose name starts with "copy". If several match, the last one wins; it
     * stays null when none match.
     */
    private NCOpnionBean copyOpinion;
    private HashMap<String, Object> commonParams;
    /**
     * Comma-separated "username-name" pairs of the chosen copy recipients. It is reset to "" each
     * time the copy selector is reopened.
     */
    private String copyUsernames;
    private BPSUserInfoBean approverInfo;
    private String useSealScope;//是否对外
    private String belongDepartmentCode;//用章部门
    private String sealClassify;//印章类型
    private String proposerDepartment;//申请部门
    private String sealType;
    private String applyScope;

    @Override
    protected ArrayList buildSectionList(Object o) {
        return buildSections37((NCPeopleAll) o);
    }

    @Override
    protected boolean isSingleSelect(Object o) {
        return isSingleSel((NCPeopleAll) o);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        // These extras are dereferenced later without null checks: optionParam in loadData,
        // userParam in onOptionSelected and detailParam in the submit methods.
        detailParam = intent.getParcelableExtra("param");
        optionParam = intent.getParcelableExtra("paramgetOption");
        userParam = intent.getParcelableExtra("paramgetUser");
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
        useSealScope = intent.getStringExtra("useSealScope");
        belongDepartmentCode = intent.getStringExtra("belongDepartmentCode");
        sealClassify = intent.getStringExtra("sealClassify");
        proposerDepartment = intent.getStringExtra("proposerDepartment");
        sealType = intent.getStringExtra("sealType");
        applyScope = intent.getStringExtra("applyScope");
        // commonParams is used only for the getCurrentUser request made in loadData.
        commonParams = new HashMap<>();
        commonParams.put("appCode", "nyjgl");
        HashMap kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "nyjgl");
        try {
            // If the package lookup throws NameNotFoundException, kv simply lacks the version keys
            // and the request still goes out.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            kv.put("versionCode", packageInfo.versionCode);
            kv.put("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        commonParams.put("noAction", "1");
        commonParams.put("kv", kv);
    }


    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> pusernames = new HashMap<>();
        pusernames.put("appCode", "nyjgl");
        // The seal fields from the Intent are copied into the shared optionParam object, so the
        // decision query is made with the current application's values.
        optionParam.proposerDepartment = proposerDepartment;
        optionParam.sealClassify = sealClassify;
        optionParam.sealType = sealType;
        optionParam.applyScope = applyScope;
        pusernames.put("kv", optionParam);
        final NyjglSubmitActivity activity = this;

        // zip subscribes to both requests on the io scheduler and emits one combined result only
        // after both succeed. An error from either request goes to handleLoadError, and
        // resolveDecision is then never called.
        subscription = Observable.zip(ApiClient.getTokenApi().getMMOpnion("applicationForm$api$getDecisions", pusernames).subscribeOn(Schedulers.io()),
                ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", commonParams).subscribeOn(Schedulers.io()), (decisions, userInfo) -> findDecisionOpinion(decisions, userInfo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> activity.resolveDecision(result), new Action1<Throwable>(){
                    @Override
                    public void call(Throwable error){
                        handleLoadError(error);
                    }
                });
    }

    /**
     * Pairs the decision list (data of the first response) with the user info (data of the second)
     * in one NCDetailZipResult, whose detail and suggs fields resolveDecision unpacks.
     */
    private static NCDetailZipResult findDecisionOpinion(NCResult decisions, NCResult userInfo) {
        return new NCDetailZipResult<>((List) decisions.data, (BPSUserInfoBean) userInfo.data);
    }

    /**
     * Stores the user info for the position check in onOptionSelected, then splits the decisions
     * into the copy decision and the selectable options.
     */
    private void resolveDecision(NCDetailZipResult result) {
        approverInfo = (BPSUserInfoBean) result.suggs;
        showContent();
        opinions = new ArrayList<>();
        for (NCOpnionBean pro : (List<NCOpnionBean>) result.detail) {
            pro.toH();
            // A name such as "copyTo" matches this check, so that decision is kept aside and never
            // shown as an option.
            if (pro.decisionName.startsWith("copy")) {
                copyOpinion = pro;
            } else {
                opinions.add(pro);
                OptionModel option = new OptionModel();
                option.logId = pro.id;
                option.title = pro.decisionName;
                option.instId = pro.decisionId;
                option.paramStr1 = pro.opinion;
                // booleanParam is true when the decisionConfig text contains "copy". It later
                // shows the copy-recipient footer and adds copy recipients to the submit body.
                option.booleanParam = pro.decisionConfig.contains("copy");
                options.add(option);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onOptionSelected(OptionModel opt) {
        String postitionId = "";

        // postitionId stays "" when the user info or its org list is missing or empty, so the
        // warning below cannot fire.
        if (approverInfo != null && approverInfo.authUserOrgs != null && approverInfo.authUserOrgs.size() != 0) {

            // 如果有多个职位数据，取第一个数据作为当前提交的职位
            BpsAuthUserOrgsBean orgs = approverInfo.authUserOrgs.get(0);
            postitionId = orgs.positionId;
        }


        // The message is shown only when all four conditions hold, for example position "54", a
        // non-company seal, external use and the department-leader transfer option. It is only a
        // notice, and the approver lookup continues afterwards.
        if ("54".equals(postitionId) && !"公司级印章".equals(sealClassify) && "对外".equals(useSealScope) && "nyjgl.department_leaders_transfer".equals(opt.instId)) {
            showMessage("非公司级印章，对外用章需部门正职审批！");
        }
        setOpinionText(opt.paramStr1);
        HashMap<String, Object> pusernames = new HashMap<>();
        pusernames.put("appCode", "nyjgl");
        if ("6006".equals(opt.logId) || "5102".equals(opt.logId) || "nyjgl002".equals(opt.logId) || "6009".equals(opt.logId)) {
            // 这些节点的用章范围固定按对内传
            userParam.useSealScope = "对内";
        } else {
            userParam.useSealScope = useSealScope;
        }
        // Department code and seal classification are always sent unchanged; only the scope
        // depends on the selected node.
        userParam.belongDepartmentCode = belongDepartmentCode;
        userParam.sealClassify = sealClassify;
        pusernames.put("kv", userParam);
        pusernames.put("jsonName", "appDecision");
        // The decision sent is the one at the finishBack() index in opinions, which stays aligned
        // with options as described above.
        pusernames.put("appDecision", opinions.get(finishBack()));

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("applicationForm$api$getOrgAndUser", pusernames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>(){
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result){
                        // Only the first element of the response list is used to build the
                        // approver selector.
                        showPeopleSelector(result.data.get(0));
                    }
                }, new Action1<Throwable>(){
                    @Override
                    public void call(Throwable error){
                        handleSubmitError(error);
                    }
                });
    }

    /**
     * Fetches the copy-recipient candidates for the copy decision, using detailParam as kv. It
     * runs when the copy footer is clicked.
     */
    protected void hasEmptySelection() {
        showDefaultLoading();
        HashMap<String, Object> pusernames = new HashMap<>();
        pusernames.put("appCode", "nyjgl");
        pusernames.put("kv", detailParam);
        pusernames.put("jsonName", "appDecision");
        pusernames.put("appDecision", copyOpinion);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("applicationForm$api$getOrgAndUser", pusernames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>(){
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result){
                        // Clears any earlier copy choice before the selector opens, so an earlier
                        // pick is not submitted if the user cancels.
                        copyUsernames = "";
                        openPeopleSelector(result.data.get(0));
                    }
                }, new Action1<Throwable>(){
                    @Override
                    public void call(Throwable error){
                        handleSubmitError(error);
                    }
                });
    }

    @Override
    public boolean canSelectOption(OptionModel option) {
        // The footer appears only for options flagged for copy. Its listener is reassigned on
        // every check, so the latest one always calls hasEmptySelection.
        binding.footerLayout.setVisibility(option.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasEmptySelection();
            }
        });
        return super.canSelectOption(option);
    }

    @Override
    public void onMutiPeopleSelected(HashMap seleced, ArrayList sections) {
        // Two strings are built in one pass: sb collects "username-name," for submission, while
        // joinPeopleNames returns names for display. For u1/Alice and u2/Bob, copyUsernames
        // becomes "u1-Alice,u2-Bob" once the trailing comma is dropped. An empty selection leaves
        // copyUsernames unchanged.
        final StringBuffer sb = new StringBuffer();
        String copyNames = CommonUtils.joinPeopleNames(seleced, sections,
                new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel people) {
                        sb.append(people.username + "-" + people.name + ",");
                        return people.name + ",";
                    }
                });
        if (sb.length() > 0) {
            copyUsernames = sb.substring(0, sb.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + copyNames);
    }


    /**
     * Builds one section per department that directly contains users, in the order the departments
     * appear after sorting by tree level.
     */
    protected ArrayList<Section> buildSections37(NCPeopleAll a) {
        ArrayList<Section> ss = new ArrayList<>();
        List<NCPeopleBean> data = a.user;
        // With no candidate users, the current option is flagged through booleanParam2 so it
        // submits without a selection, and null is returned instead of sections.
        if (CommonUtils.isListEmpty(data)) {
            options.get(finishBack()).booleanParam2 = true;
            return null;
        }
        // The group is stored on the option and sent later as the group of both the next-approver
        // and copy entries.
        options.get(finishBack()).min_actor = a.group;
        int level = 0;
        // Sorting by ascending treeLevel places department nodes before the deeper user nodes that
        // look them up in lhm. Collections.sort is stable, so nodes on the same level keep their
        // server order.
        Collections.sort(data, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                if (((NCPeopleBean) o1).treeLevel < ((NCPeopleBean) o2).treeLevel) {
                    return -1;
                } else if (((NCPeopleBean) o1).treeLevel > ((NCPeopleBean) o2).treeLevel) {
                    return 1;
                }
                return 0;
            }
        });
        LinkedHashMap<String, NCPeopleBean> lhm = new LinkedHashMap<>();
        for (NCPeopleBean p : data) {
            // 先生成所有部门节点
            if (!"user".equals(p.treeType)) {
                lhm.put(p.id, p);
                continue;
            }
            NCPeopleBean parent = lhm.get(p.parentId);
            if (parent.children == null) {
                parent.children = new ArrayList<>();
            }
            parent.children.add(p);
            // indexOf returns the first equal element, so this fires only for the last element of
            // the sorted list. level then takes the grandparent department's treeLevel, or the
            // parent's when the grandparent is not in lhm.
            if (data.size() - 1 == data.indexOf(p)) {
                // 最后一个人员，设置需要的level
                NCPeopleBean grandParent = lhm.get(parent.parentId);
                if (grandParent == null) {
                    level = parent.treeLevel;
                } else {
                    level = grandParent.treeLevel;
                }

            }
        }
        // Counts nodes at that level, stopping at 2. Two or more nodes on the level mean sibling
        // groups may share names, so each section name gets its parent's name appended.
        int count = 0;
        for (NCPeopleBean p : data) {
            if (p.treeLevel == (level)) {
                count++;
            }
            if (count >= 2) {
                break;
            }
        }

        // LinkedHashMap iterates in insertion order, which follows the treeLevel sort; departments
        // with no direct users are skipped.
        for (String key : lhm.keySet()) {
            NCPeopleBean p2 = lhm.get(key);
            if (CommonUtils.isListEmpty(p2.children)) {
                continue;
            }
            Section s = new Section();
            // For example, with count 2, department "Team A" under "Dept X" becomes "Team A(Dept
            // X)", while a department whose parent is not in lhm keeps its plain name.
            if (count < 2 || lhm.get(p2.parentId) == null) {
                s.name = p2.name;
            } else {
                // Only reached when count is 2 or more and lhm.get(p2.parentId) resolves to a
                // department in the list.
                s.name = p2.name + "(" + lhm.get(p2.parentId).name + ")";
            }
            // The department id goes into param1, and each person's node id becomes the username
            // that submitOpinion later joins.
            s.param1 = p2.id;
            s.peoples = new ArrayList<>();
            for (NCPeopleBean c : p2.children) {
                SelectPeopleModel sp = new SelectPeopleModel();
                sp.name = c.name;
                sp.username = c.id;
                s.peoples.add(sp);
            }
            ss.add(s);
        }

        return ss;
    }


    protected boolean isSingleSel(NCPeopleAll a) {
        return a.singleSel;
    }

    /**
     * True only for options whose approver query returned no users, as set in buildSections37.
     */
    @Override
    public boolean isMultiStepOption(OptionModel option) {
        return option.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel opt) {
        submitBiEvent("审批", "nma", detailParam.formId);
        String instId = opt.instId;
        String abst = "";
        // abst takes the includeValue of the last "copy" entry in the copy decision's
        // decisionConfig JSON; it stays "" when there is no copy decision.
        if (copyOpinion != null) {
            Gson gson = new Gson();
            String json = copyOpinion.decisionConfig;
            Type type = new TypeToken<List<DecisionConfigBean>>() {
            }.getType();
            List<DecisionConfigBean> pbeans = gson.fromJson(json, type);
            for (DecisionConfigBean bean : pbeans) {
                if ("copy".equals(bean.typeValue)) {
                    abst = bean.includeValue;
                }
            }
        }

        SubmitBodyBean body = new SubmitBodyBean();
        body.flowParam = new SubmitBodyBean.FlowParamBean();
        body.flowParam.message = opinion;
        if (formData != null) {
            body.flowParam.formData = formData;
        }
        body.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser submitUser = new SubmitBodyBean.SubmitUser();
        submitUser.group = opt.min_actor;
        submitUser.display = "user";
        String users = "";
        // 若该团队没有成员，直接提交，无需选择人员
        if (!opt.booleanParam2) {
            // Usernames are joined with a trailing comma, so selecting u1 and u2 sends "u1,u2,".
            users = CommonUtils.joinPeopleNames(selectedPeople, this.getSections(), new PeopleStringGetter() {
                @Override
                public String onGetStrFromP(SelectPeopleModel p) {
                    return p.username + ",";
                }


            });
        }
        submitUser.value = users;
        body.flowParam.nextUserName.add(submitUser);
        // An option flagged for copy with no "copy" decision sends no copy message.
        if (opt.booleanParam) {
            body.flowParam.copyMessage = copyOpinion != null ? copyOpinion.opinion : null;
            body.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser submitUser2 = new SubmitBodyBean.SubmitUser();
            submitUser2.value = copyUsernames;
            submitUser2.group = opt.min_actor;
            submitUser2.display = "user";
            body.flowParam.copyNextUserNames.add(submitUser2);
        }
        // The submit parameters combine the ids from detailParam with the chosen decision's instId
        // and the copy value in abst.
        NCSubmitParam param = new NCSubmitParam(detailParam.workItemId, detailParam.formId, detailParam.notificationId, instId, detailParam.location, abst);
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("kv", param);
        kv.put("appCode", "nyjgl");
        kv.put("jsonName", "bodyParam");
        kv.put("bodyParam", body);

        // On success, finishWithBroadcast is called; any error is passed to handleSubmitError.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("applicationForm$api$startSubmitProcess", kv)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>(){
                    @Override
                    public void call(NCResult<Object> result){
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>(){
                    @Override
                    public void call(Throwable error){
                        handleSubmitError(error);
                    }
                });
    }
}
