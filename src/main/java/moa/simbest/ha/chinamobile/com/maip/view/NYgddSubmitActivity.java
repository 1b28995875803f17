/*
 * Drives an approval-submission screen for "nygdd" forms. initFromIntent stores the form context,
 * then loadData fetches the decisions and turns each non-"copy" one into an option. Picking an
 * option fetches the candidate users for that decision, and buildSections17 groups them into
 * sections for the people picker. An optional second request lists copy recipients, whose names
 * are kept in selectedUserNames. submitOpinion then posts the opinion, the chosen users and any
 * copy recipients. Because decisions, options, copyDecision and selectedUserNames are shared
 * across these calls, loadData must finish before an option is selected or the copy list is
 * fetched.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSubmitParam;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.NYgddDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.SubmitYgddBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * nygdd 审批提交
 */
public class NYgddSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll>{

    /**
     * 1 走借款单接口，其它走申请单接口
     */
    private int formType;

    /**
     * Added as "applyTypes" to the kv map of both user lookups, in onOptionSelected and in
     * hasEmptySelection.
     */
    private String applyTypes;
    private String url;
    /**
     * Its fields, turned into a map, form the "kv" entry of every lookup request, so inCompanyCode
     * is copied onto it before any request is made.
     */
    private NYgddDetailParam detailParam;
    /**
     * Sent as flowParam.formData on submit, except when it is null or the chosen decision id is
     * "return".
     */
    private HashMap<String, Object> formData;

    /**
     * Holds the decision whose name starts with "copy". It is kept out of the option list and
     * supplies the copy recipients' lookup, copyMessage and decisionConfig. It stays null if no
     * such decision arrives.
     */
    private NCOpnionBean copyDecision;
    private String inCompanyCode;
    /**
     * Filled in the same order as the options added in loadData, so one index taken from
     * finishBack() addresses both lists.
     */
    private List<NCOpnionBean> decisions;

    /**
     * Comma-separated "username-name" pairs of the chosen copy recipients, for example
     * "zs-Zhang,ls-Li". It is reset to empty each time the copy list is fetched.
     */
    private String selectedUserNames;

    @Override
    protected ArrayList<Section> toSections(NCPeopleAll bean) {
        return buildSections17(bean);
    }

    @Override
    protected boolean isSingleSelectFor(NCPeopleAll bean) {
        return isSingleSelect(bean);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        // The "param" extra is required, because detailParam is dereferenced right after the other
        // extras are read.
        detailParam = intent.getParcelableExtra("param");
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
        applyTypes = intent.getStringExtra("applyTypes");
        url = intent.getStringExtra("url");
        // If the extra is absent this is 0, which selects the application-form user lookup.
        formType = intent.getIntExtra("type_ABCDEF", 0);
        inCompanyCode = intent.getStringExtra("aaa");
        detailParam.setInCompanyCode(inCompanyCode);

        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        showLoading();
        // 获取选项
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nygdd");
        try {
            // If the conversion throws, the trace is printed and the request goes out without a
            // "kv" entry.
            params.put("kv", CommonUtils.objectFieldsToMap(detailParam));
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscription = ApiClient.getTokenApi()
                .getMMOpnion("applicationForm$api$getDecisions", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCOpnionBean>>>() {

                    @Override
                    public void call(NCResult<List<NCOpnionBean>> mbaResult) {
                        showContent();
                        // A new list is built on each load, while options is only appended to
                        // here.
                        decisions = new ArrayList<>();
                        for(NCOpnionBean o : mbaResult.data){
                            o.toH();
                            // Any decision named like "copy…" becomes copyDecision. If several
                            // match, the last one wins, and none of them becomes a selectable
                            // option.
                            if(o.decisionName.startsWith("copy")){
                                copyDecision = o; // 抄送人取这个选项的
                            }else{
                                decisions.add(o);
                                OptionModel option = new OptionModel();
                                option.title = o.decisionName;
                                option.instId = o.decisionId;
                                option.paramStr1 = o.opinion;
                                // A decision whose config text contains "copy" allows copy
                                // recipients. This flag shows the footer in canSelectOption and
                                // adds the copy block in submitOpinion.
                                option.booleanParam = o.decisionConfig.contains("copy");
                                options.add(option);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable error) {
                        handleLoadError(error);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel mbaOptionModel) {
        // 查询用户列表
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nygdd");

        String method = "applicationForm$api$getOrgAndUser";
        // formType 1 uses the loan-form lookup, and every other value keeps the application-form
        // one.
        if(formType == 1){
            method = "loanForm$api$getOrgAndUser";
        }
        try {
            HashMap<String, Object> baseDatas = CommonUtils.objectFieldsToMap(detailParam);
                            baseDatas.put("applyTypes", applyTypes);
            params.put("kv", baseDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("jsonName", "appDecision");
        // Relies on decisions and options sharing their order, so the selected option's index
        // picks the matching decision object.
        params.put("appDecision", decisions.get(finishBack()));

        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople(method, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> mbaResult) {
                        // Only the first entry of the returned list is passed to the people
                        // selector.
                        NCPeopleAll data = mbaResult.data.get(0);
                        showPeopleSelector(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        handleSubmitError(error);
                    }
                });
    }

    @Override
    public boolean canSelectOption(OptionModel mbaOptionModel) {
        // The copy-recipient footer is shown only for options that allow copying. Its click
        // listener is replaced on every call and starts the copy-recipient lookup.
        binding.footerLayout.setVisibility(mbaOptionModel.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasEmptySelection();
            }
        });
        return super.canSelectOption(mbaOptionModel);
    }

    /**
     * Fetches copy-recipient candidates for copyDecision through the applyModel endpoint, whatever
     * formType is, and opens the picker with the first result.
     */
    protected void hasEmptySelection() {
        showLoading();
        // 获取抄送人员
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nygdd");
        try {
            HashMap<String, Object> baseDatas = CommonUtils.objectFieldsToMap(detailParam);
            baseDatas.put("applyTypes", applyTypes);
            params.put("kv", baseDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("jsonName", "appDecision");
        params.put("appDecision", copyDecision);
        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("applyModel$api$getOrgAndUser", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> mbaResult) {
                        // Clearing here means that if the picker then returns nobody, nothing from
                        // an earlier pick is submitted as copy recipients.
                        selectedUserNames = "";
                        NCPeopleAll data = mbaResult.data.get(0);
                        openPeopleSelector(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        handleSubmitError(error);
                    }
                });
    }

    @Override
    public void onMutiPeopleSelected(final HashMap userMap, ArrayList sections) {
        // sb gathers "username-name," pieces for submission, while nameStr is built from the
        // "name," pieces and only displayed. For users zs/Zhang and ls/Li, sb becomes
        // "zs-Zhang,ls-Li," and the trailing comma is cut below.
        final StringBuffer sb = new StringBuffer();
        String nameStr = CommonUtils.joinPeopleNames(userMap, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                sb.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });
        // An empty selection leaves the value that hasEmptySelection set.
        if (sb.length() > 0) {
            selectedUserNames = sb.substring(0, sb.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + nameStr);
    }

    /**
     * Groups a flat list of group and user nodes into one section per group that has users. With
     * no users, it marks the selected option booleanParam2, which isMultiStepOption reports, and
     * returns null. Otherwise it stores data.group as the option's min_actor.
     */
    protected ArrayList<Section> buildSections17(NCPeopleAll data) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> list = data.user;
        if(CommonUtils.isListEmpty(list)){
            options.get(finishBack()).booleanParam2 = true;
            return null;
        }
        options.get(finishBack()).min_actor = data.group;

        // Sorts in ascending treeLevel, and Collections.sort is stable for ties. Users find their
        // group in bMap by parentId, so each group must sort before its users.
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                NCPeopleBean a = (NCPeopleBean)o1;
                NCPeopleBean b = (NCPeopleBean)o2;
                if (a.treeLevel < b.treeLevel) {
                    return -1;
                } else if (a.treeLevel > b.treeLevel) {
                    return 1;
                }
                return 0;
            }
        });
        // Keyed by group id. Insertion follows the sorted order, so sections come out in that
        // order.
        LinkedHashMap<String, NCPeopleBean> bMap = new LinkedHashMap<>();
        int centerLevel = 0;
        for(NCPeopleBean o : list){
            if("user".equals(o.treeType)){
                NCPeopleBean b = bMap.get(o.parentId);
                if(b.children == null){
                    b.children = new ArrayList<>();
                }
                b.children.add(o);

                // For example, if the last user sits under group G at level 2 whose parent group P
                // is at level 1, centerLevel becomes 1. If G had no parent group in bMap, it would
                // be 2.
                if(list.indexOf(o) == list.size() - 1){ // 列表最后一个人：取其分组的上级分组层级，无上级则取分组本身的层级
                    NCPeopleBean p = bMap.get(b.parentId);
                    centerLevel = p == null ? b.treeLevel : p.treeLevel;
                }
            }else{
                bMap.put(o.id, o);
            }
        }

        // 统计该层级的节点数，不少于两个时分组名带上级分组名
        int secondLevelC = 0;
        for(NCPeopleBean o : list){
            if(o.treeLevel == centerLevel){
                secondLevelC++;
            }
            if(secondLevelC >= 2){
                break;
            }
        }
        for(String key : bMap.keySet()){
            NCPeopleBean b = bMap.get(key);
            if(CommonUtils.isListEmpty(b.children)){
                continue;
            }
            Section s = new Section();
            // When secondLevelC is 2 or more, the group's parent in bMap is named. A group with
            // children but no parent group keeps its plain name.
            s.name = secondLevelC < 2 || bMap.get(b.parentId) == null ? b.name : (b.name + "(" + bMap.get(b.parentId).name + ")");
            // A user's id is stored as username, so the submission at user.value carries ids
            // joined by commas.
            s.param1 = b.id;
            s.peoples = new ArrayList<>();
            for(NCPeopleBean o : b.children){
                SelectPeopleModel p = new SelectPeopleModel();
                p.name = o.name;
                p.username = o.id;
                s.peoples.add(p);
            }
            sections.add(s);
        }
        return sections;
    }

    protected boolean isSingleSelect(NCPeopleAll data) {
        // Single or multiple selection is decided by the server's singleSel flag for this user
        // set.
        return data.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel op) {
        // True only for options where buildSections17 found no users, and then user.value is sent
        // empty.
        return op.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel options) {
        submitBiEvent("审批", "nygdd", detailParam.formId);

        // Parses copyDecision's config as a JSON list and keeps the includeValue of the last entry
        // whose typeValue is "copy". It is "" when there is no copyDecision or no such entry.
        String decisionConfig = "";
        if(copyDecision != null){
            List<DecisionConfigBean> configBeans = new Gson().fromJson(copyDecision.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {}.getType());
            for(DecisionConfigBean o : configBeans){
                if("copy".equals(o.typeValue)){
                    decisionConfig = o.includeValue;
                }
            }
        }

        SubmitYgddBodyBean bodyParam = new SubmitYgddBodyBean();
        bodyParam.flowParam = new SubmitYgddBodyBean.FlowParamBean();
        bodyParam.flowParam.message = opinion;
        // A "return" decision is submitted without the form data.
        if(formData != null && !"return".equals(options.instId)){
            bodyParam.flowParam.formData = formData;
        }
        bodyParam.flowParam.nextUserName = new ArrayList<>();

        SubmitYgddBodyBean.SubmitUser user = new SubmitYgddBodyBean.SubmitUser();
        // Uses the group that buildSections17 stored on this option from the user lookup.
        user.group = options.min_actor;
        user.display = "user";
        // For example, picks zs and ls become "zs,ls," as joined by joinPeopleNames from
        // "username," pieces.
        user.value = options.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                return p.username + ",";
            }
        });
        bodyParam.flowParam.nextUserName.add(user);
        bodyParam.flowParam.decisionId = options.instId;
        // Expects copyDecision to have been set by loadData, since its opinion becomes the copy
        // message. The copy recipients share the main user's group.
        if(options.booleanParam){
            bodyParam.flowParam.copyMessage = copyDecision.opinion;
            bodyParam.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitYgddBodyBean.SubmitUser cc = new SubmitYgddBodyBean.SubmitUser();
            cc.value = selectedUserNames;
            cc.group = options.min_actor;
            cc.display = "user";
            bodyParam.flowParam.copyNextUserNames.add(cc);
        }
        // 提交
        NCSubmitParam param = new NCSubmitParam(detailParam.workItemId, detailParam.formId, detailParam.notificationId, options.instId, detailParam.location, decisionConfig);
        // The kv map is the submit parameters plus processInstId. If the conversion throws, the
        // request is sent without it.
        HashMap<String, Object> params = new HashMap<>();
        try {
            HashMap<String, Object> baseDatas = CommonUtils.objectFieldsToMap(param);
            baseDatas.put("processInstId", detailParam.processInstId);
            params.put("kv", baseDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("appCode", "nygdd");
        params.put("jsonName", "bodyParam");
        params.put("bodyParam", bodyParam);
        // Submission always uses the application-form endpoint, even when formType is 1. On
        // success the screen finishes with a broadcast.
        subscription = ApiClient.createPlainTokenApi(30)
                .subimitMM("applicationForm$api$startSubmitProcess", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {

                    @Override
                    public void call(NCResult<Object> mbaResult) {
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable error) {
                        handleSubmitError(error);
                    }
                });
    }
}
