/*
 * Drives the approval submit screen for the yytzx application: it loads the decisions available
 * for the process instance, turns them into selectable options, fetches candidate next handlers
 * when an option is chosen, and posts the final submission. A decision whose name starts with
 * "copy" is not shown as an option; it is kept in copyDecision, which later supplies the copy
 * recipients, copy message and copy location. The base class hands its hooks plain Object values,
 * which this class casts to NCPeopleAll. Calls must come in order: loadData must finish before an
 * option or the copy footer is used, and copy recipients must be picked before submitting a
 * copy-enabled option unless the copy decision needs no people.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.GroupData;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The generic type is Object, so every hook below receives untyped values and casts them to
 * NCPeopleAll before delegating to the typed helpers further down.
 */
public class YytzxSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * All of these come from the launching Intent in initFromIntent; formId is read from the "id"
     * extra. They are sent as request keys by loadData, the people lookups and submitOpinion.
     */
    private String processInstId, processDefName, location, pmInsId, workItemId, formId,notificationId;

    /**
     * Taken from the serializable "detailmap" extra and attached to the submission only when
     * non-null.
     */
    private HashMap<String, Object> formData;

    private boolean fromDaiYue; //是否从待阅过来

    private String processType;

    /**
     * Holds "username-name" pairs joined by commas, for example "a-A,b-B", built in
     * onMutiPeopleSelected. It is reset to "" whenever the copy selector is opened.
     */
    private String copyUserNames; //抄送人

    /**
     * Set in onDecisionLoaded to a decision whose name starts with "copy"; if several match, the
     * last one wins. It stays null when none comes back, and then copying is skipped at submit
     * time.
     */
    private NCOpnionBean copyDecision; //抄送Decision


    @Override
    protected ArrayList buildSections(Object mutiGroups) {
        return buildPeopleSections((NCPeopleAll)mutiGroups);
    }

    @Override
    public GroupData buildGroup(Object mutiGroups, ArrayList sections, int position) {
        return buildPeopleGroup((NCPeopleAll)mutiGroups,sections,position);
    }

    @Override
    public void bindGroup(Object group, int position){
        bindPeopleGroup((NCPeopleAll)group,position);
    }

    @Override
    protected boolean isSingleSelect(Object mutiGroups) {
        return isPeopleSingleSelect((NCPeopleAll) mutiGroups);
    }

    @Override
    protected void initFromIntent(Intent it) {
        location = it.getStringExtra("location");
        processDefName = it.getStringExtra("processDefName");
        pmInsId = it.getStringExtra("pmInsId");
        workItemId = it.getStringExtra("workItemId");
        processType = it.getStringExtra("processType");
        processInstId = it.getStringExtra("processInstId");
        formId = it.getStringExtra("id");
        notificationId = it.getStringExtra("notificationId");
        fromDaiYue = it.getBooleanExtra("isFromDaiYue",false);

        formData = (HashMap<String, Object>) it.getSerializableExtra("detailmap");
        setAppendOpinion(true);
    }


    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("appCode", "yytzx");

        HashMap<String, String> kv3 = new HashMap<>();
        kv3.put("processInstId", processInstId);
        kv3.put("processDefName", processDefName);
        kv3.put("location", location);

        kv3.put("processType",processType);
        kv3.put("source", "MOBILE");
        // userCode and currentUserCode both carry the same encrypted id of the logged-in user.
        kv3.put("userCode", AppState.getEncryptedUserId());
        kv3.put("currentUserCode", AppState.getEncryptedUserId());

        map3.put("kv", kv3);

        subscription = ApiClient.getTokenApi()
                .getMMOpnion("applicationForm$api$getDecisions", map3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDecisionLoaded(result),
                        e->onOpinionPeopleError(e));
    }

    private void onDecisionLoaded(NCResult result){
        showContent();

        // The raw data is cast to a list of decisions; each one becomes either the copy decision
        // or one entry in options.
        List<NCOpnionBean> os = (List<NCOpnionBean>)result.data;
        for(NCOpnionBean bean : os){
            bean.toH1();
            // Copy decisions are kept out of the option list, so the user never picks them
            // directly; they only feed the copy footer and the submit body.
            if(bean.decisionName.startsWith("copy")){
                copyDecision = bean;
                continue;
            }
            OptionModel optionModel = new OptionModel();
            optionModel.title = bean.decisionName;
            optionModel.instId = bean.decisionId;
            optionModel.paramStr1 = bean.opinion;
            optionModel.paramObj = bean;
            // booleanParam2 marks an option that needs no next handler. isMultiStepOption returns
            // it, and submitOpinion leaves the handler names empty for it.
            optionModel.booleanParam2 = bean.noNeedPeople;
            // A plain substring test on the raw config string. It makes booleanParam true, which
            // shows the copy footer and enables the copy block in submitOpinion.
            optionModel.booleanParam = bean.decisionConfig.contains("copy");
            options.add(optionModel);
        }
        adapter.notifyDataSetChanged();
    }

    private void onOpinionPeopleError(Throwable e){
        handleLoadError(e);
    }

    //在下方可以修改是否可选择
    @Override
    public boolean canSelectOption(OptionModel option){
        // Runs every time an option is checked, so the footer appears only while a copy-enabled
        // option is in play. The click listener is re-attached each time; whether the option can
        // be chosen is still decided by the base class.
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

    /**
     * Asks the server for the organisation and users of the stored copy decision and opens the
     * people selector on them. Picks from that selector end up in onMutiPeopleSelected.
     */
    protected void hasEmptySelection(){
        showDefaultLoading();
        HashMap<String,Object> map4 = new HashMap<>();
        map4.put("appCode","yytzx");
        HashMap<String, String> kv4 = new HashMap<>();
        kv4.put("processDefName", processDefName + "");
        kv4.put("processInstId", processInstId + "");
        kv4.put("location", location);

        kv4.put("source", "MOBILE");
        kv4.put("currentUserCode", AppState.getEncryptedUserId());
        kv4.put("userCode", AppState.getEncryptedUserId());
        map4.put("kv", kv4);
        map4.put("jsonName","appDecision");
        // The copy decision is sent back as the "appDecision" JSON body so the server can work out
        // the copy candidates.
        map4.put("appDecision",copyDecision);
        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("applicationForm$api$getOrgAndUser", map4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onPeopleResult((NCResult)o);
                    }

                    public void onPeopleResult(NCResult<List<NCPeopleAll>> peopleResult){
                        // Clearing the names first means that closing the selector with nobody
                        // picked leaves copyUserNames empty, so submitOpinion will ask for copy
                        // recipients again.
                        copyUserNames = "";
                        // Only the first group of the returned list is shown in the copy selector.
                        openPeopleSelector(peopleResult.data.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onPeopleError((Throwable) o);
                    }

                    public void onPeopleError(Throwable e){
                        handleSubmitError(e);
                    }
                });
    }

    //选择人员
    @Override
    public void onMutiPeopleSelected(HashMap mutiGroups, ArrayList selectedPeople){
        // Collects the "username-name," pairs for the submit body, while the callback's own return
        // value, the bare name plus a comma, feeds the display text.
        StringBuffer sb = new StringBuffer();
        String lastName = CommonUtils.joinPeopleNames(mutiGroups, selectedPeople, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                 sb.append(p.username+"-"+p.name+",");
                return p.name+",";
            }
        });
        // The trailing comma is cut off, turning "a-A,b-B," into "a-A,b-B". With no picks the
        // previous value is kept unchanged.
        if(sb.length() > 0){
            copyUserNames = sb.substring(0,sb.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + lastName);
    }

    //选择条目
    @Override
    protected void onOptionSelected(OptionModel option) {
        // The option's default opinion text is put into the opinion box before its next handlers
        // are fetched.
        setOpinionText(option.paramStr1);

        HashMap<String,Object> map4 = new HashMap<>();
        map4.put("appCode","yytzx");
        HashMap<String, String> kv4 = new HashMap<>();
        kv4.put("processDefName", processDefName + "");
        kv4.put("processInstId", processInstId + "");
        kv4.put("location", location);

        kv4.put("source", "MOBILE");
        kv4.put("currentUserCode", AppState.getEncryptedUserId());
        kv4.put("userCode", AppState.getEncryptedUserId());
        map4.put("kv", kv4);
        map4.put("jsonName","appDecision");
        // Same lookup as the copy selector, but driven by the chosen option's decision; the result
        // goes to handleMultiResult through hasNextUsers.
        map4.put("appDecision",option.paramObj);
        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("applicationForm$api$getOrgAndUser", map4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> hasNextUsers(result),
                        e-> onDecisionError(e));
    }


    private void hasNextUsers(NCResult result){
        handleMultiResult((List<NCPeopleAll>)result.data);
    }

    private void onDecisionError(Throwable e){
        handleSubmitError(e);
    }

    public GroupData buildPeopleGroup(NCPeopleAll people, ArrayList<Section> sections,
                                int position){
        GroupData groupData = new GroupData();
        groupData.setListData(sections);
        groupData.setDefaultExpandle(false);
        // A group that does not require selection is flagged as having no people to pick;
        // singleSel chooses between single and multiple selection.
        groupData.setNoPeople(!people.requSel); //是否固定人员
        groupData.setSelectModel(people.singleSel); //单选还是多选
        // Select-all depends on whether the option at the index returned by finishBack has
        // candidate sections.
        groupData.setSelectAll(hasCandidateSections(options.get(finishBack())));
        return groupData;
    }

    public void bindPeopleGroup(NCPeopleAll people, int position){
        super.bindGroup(people,position);
        // Records each group's name by position; a non-null groupNames array makes submitOpinion
        // join names from the multi-group selection instead of the single list.
        groupNames[position] = people.group;
    }

    protected ArrayList<Section> buildPeopleSections(NCPeopleAll people){
        return super.buildSections(people);
    }

    protected boolean isPeopleSingleSelect(NCPeopleAll peopleAll){
        return peopleAll.singleSel;
    }

    //是否是多步骤转发
    @Override
    public boolean isMultiStepOption(OptionModel optionModel){
        return optionModel.booleanParam2;
    }

    @Override
    public boolean isSingleFlow(){
        // Always reports a single flow to the base class.
        return true;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel option){
        submitBiEvent("审批","yytzx",formId);
        String nextUserNames = "";
        String copyLocation = "";
        if(copyDecision != null){
            // Parses the copy decision's config as a JSON list. The includeValue of the last entry
            // whose typeValue is "copy" becomes copyLocation, which stays "" when no copy decision
            // exists or no entry matches.
            List<DecisionConfigBean> decisionConfigBeans = new Gson().fromJson(copyDecision.decisionConfig,new TypeToken<List<DecisionConfigBean>>(){}.getType());
            for(DecisionConfigBean bean : decisionConfigBeans){
                if("copy".equals(bean.typeValue)){
                    copyLocation = bean.includeValue;
                }
            }
        }

        SubmitBodyBean bodyBean = new SubmitBodyBean();
        bodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyBean.flowParam.message = opinion;
        bodyBean.flowParam.outcomeName = option.title;
        bodyBean.flowParam.decisionId = option.instId;
        if(formData != null){
            bodyBean.flowParam.formData = formData;
        }
        bodyBean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser su = new SubmitBodyBean.SubmitUser();
        // The handler entry and the copy entry both take their group from the option's min_actor
        // and use the display value "user".
        su.group = option.min_actor;
        su.display = "user";

        // With no group names recorded, handlers come from the single selection list; otherwise
        // they are joined across all groups. In both cases an option that needs no people sends an
        // empty value.
        if(groupNames == null){

            if(!option.booleanParam2) {
                nextUserNames = CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                });
            }
        }else{
            //固定人员跳过选择人员
            if(!option.booleanParam2){
                nextUserNames = CommonUtils.joinGroupPeopleNames(mutiGroups, groups, new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                });
            }

        }
        su.value = nextUserNames;
        bodyBean.flowParam.nextUserName.add(su);
        if(option.booleanParam && copyDecision != null){
            // Only reached when the chosen option allows copying and a decision named with the
            // "copy" prefix came back from loadData.
            if(copyDecision.noNeedPeople || !TextUtils.isEmpty(copyUserNames)) {
                bodyBean.flowParam.copyMessage = copyDecision.opinion;
                bodyBean.flowParam.copyNextUserNames = new ArrayList<>();
                SubmitBodyBean.SubmitUser copyUser = new SubmitBodyBean.SubmitUser();
                copyUser.value = copyUserNames;
                copyUser.group = option.min_actor;
                copyUser.display = "user";
                bodyBean.flowParam.copyNextUserNames.add(copyUser);
            }else{
                // The submission stops here without any request, because the option requires copy
                // recipients and none were chosen.
                hideLoading();
                showMessage("请选择抄送人员");
                return;
            }

        }
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("appCode", "yytzx");

        HashMap<String, String> kv2 = new HashMap<>();
        kv2.put("workItemId",workItemId);
        kv2.put("formId", formId);
        kv2.put("outcome", option.instId);
        kv2.put("location", location);
        // Sent even when empty, so the server always receives the copy location key.
        kv2.put("copyLocation", copyLocation);

        kv2.put("source", "MOBILE");
        kv2.put("currentUserCode", AppState.getEncryptedUserId());
        kv2.put("processInstId", processInstId);
        // The notification id is sent only when the screen was opened from the to-read list.
        if(fromDaiYue) kv2.put("notificationId",notificationId);

        map2.put("kv", kv2);
        map2.put("jsonName","bodyParam");
        map2.put("bodyParam", bodyBean);
        // The submission uses a separately built API client created with the argument 30, not the
        // shared token client used by the lookups.
        subscription = ApiClient.createPlainTokenApi(30)
                .subimitMM("applicationForm$api$startSubmitProcess", map2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSubmitResult((NCResult)o);
                    }

                    public void onSubmitResult(NCResult submitResult){
                        // Success closes the screen through finishWithBroadcast; the response body
                        // is not read.
                        finishWithBroadcast();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onSubmitError((Throwable) o);
                    }

                    public void onSubmitError(Throwable e){
                       handleSubmitError(e);
                    }
                });
    }
}
