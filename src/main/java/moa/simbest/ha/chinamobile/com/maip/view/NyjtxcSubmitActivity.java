/*
 * An approval screen that loads the decisions available for a process instance, asks for the
 * candidate people of the decision the user picks, and submits the opinion with the chosen people.
 * Each request sends an "appCode" value and a nested "kv" map built from the extras read in
 * initFromIntent, so those fields must be filled before loadData or onOptionSelected run.
 * Decisions become entries in the shared options list. buildSections38 turns the flat people tree
 * into one Section per group and writes flags back into an option. submitOpinion reads those
 * flags, and pmInsType picks the submit endpoint.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.nyjtxc.NyjtxcOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

public class NyjtxcSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {
    /**
     * All seven values come from intent extras and stay null when an extra is absent;
     * processInstId and location go into every request, while workItemId, formId and pmInsType are
     * used only by submitOpinion.
     */
    private String processInstId;
    private String location;
    private String processDefName;
    private String applyType;
    private String workItemId;
    private String formId;
    private String pmInsType;

    @Override
    protected ArrayList<Section> getSectionsFor(NCPeopleAll nCPeopleAll) {
        return buildSections38(nCPeopleAll);
    }

    @Override
    protected boolean hasPeople(NCPeopleAll nCPeopleAll) {
        // Returns the singleSel flag of the loaded people via isSingleSelect.
        return isSingleSelect(nCPeopleAll);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        applyType = intent.getStringExtra("applyType");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        pmInsType = intent.getStringExtra("pmInsType");

        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        // The body is an appCode entry plus a nested kv map of request values; onOptionSelected
        // and submitOpinion build the same shape.
        HashMap<String, Object> map = new HashMap();
        map.put("appCode", "nyjtxc");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        // userCode and currentUserCode both carry the encrypted id of the signed-in user.
        kv.put("userCode", AppState.getEncryptedUserId());
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", kv);
        // The request runs on the io scheduler and results are delivered on the Android main
        // thread, so the callbacks can update views; the subscription field is overwritten by each
        // new request.
        subscription = ApiClient.getTokenApi().getNyjtxcDecisions("decisionAndUser$api$getDecisions", map)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NyjtxcOpinionResult>>>() {
                    @Override
                    public void call(NCResult<List<NyjtxcOpinionResult>> ncResult) {
                        onDecisionsResult(ncResult);
                    }

                    public void onDecisionsResult(final NCResult<List<NyjtxcOpinionResult>> ncResult) {
                        showContent();
                        // Each decision becomes one option: instId holds decisionId, which
                        // submitOpinion later sends as outcome, and paramObj keeps the whole
                        // decision so onOptionSelected can post it back. Options are appended to
                        // whatever the list already holds.
                        for(NyjtxcOpinionResult decision : ncResult.data) {
                            OptionModel optionModel = new OptionModel();
                            optionModel.title = decision.decisionName;
                            optionModel.instId = decision.decisionId;
                            optionModel.paramStr1 = decision.opinion;
                            optionModel.paramObj = decision;

                            options.add(optionModel);
                        }

                        // The adapter is refreshed once, after every decision has been added.
                        adapter.notifyDataSetChanged();
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onDecisionsError(throwable);
                    }

                    public void onDecisionsError(Throwable throwable) {
                         // Load failures go to handleLoadError, while the people and submit
                         // requests use handleSubmitError.
                         handleLoadError(throwable);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel model) {
        //显示选人UI
        HashMap<String, Object> map = new HashMap();
        map.put("appCode", "nyjtxc");

        HashMap<String, Object> kv = new HashMap<String, Object>();
        // String concatenation turns a null processInstId into the text "null" here, unlike
        // loadData, which puts the raw value.
        kv.put("processInstId", ""+processInstId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", kv);

        // jsonName gives the key of the entry that carries an object, here the selected decision
        // stored in paramObj by loadData; submitOpinion pairs jsonName with bodyParam the same
        // way.
        map.put("jsonName", "appDecision");
        map.put("appDecision", model.paramObj);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("decisionAndUser$api$getOrgAndUser", map)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        onPeopleResult(result);
                    }

                    public void onPeopleResult(NCResult<List<NCPeopleAll>> result) {
                        // Only the first element of the returned list is passed to the people
                        // selector.
                        showPeopleSelector(result.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onPeopleError(throwable);
                    }

                    public void onPeopleError(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Builds one section per group that has users, from peopleAll.user, a flat list of group and
     * user nodes. An empty list marks the option at index finishBack() as needing no people and
     * returns null instead of a list. Users are attached to their parent group through parentId,
     * so after sorting, every user's parent group must come before the user; otherwise
     * groupMap.get returns null.
     */
    protected ArrayList<Section> buildSections38(NCPeopleAll peopleAll) {
        ArrayList<Section> sections = new ArrayList<>();

        List<NCPeopleBean> peoples = peopleAll.user;

        if (CommonUtils.isListEmpty(peoples)) {
            // booleanParam2 set to true makes submitOpinion send an empty user value and is what
            // isMultiStepOption returns for this option.
            options.get(finishBack()).booleanParam2 = true;
            //不需要选人
            return null;
        } else {
            //需要选人
            options.get(finishBack()).min_actor = peopleAll.group;
        }

        // Sorts peopleAll.user in place by ascending treeLevel; Collections.sort is stable, so
        // nodes on the same level keep their received order.
        Collections.sort(peoples, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(final NCPeopleBean object1, final NCPeopleBean object2) {
                return compareByTreeLevel(object1, object2);
            }

            public int compareByTreeLevel(final NCPeopleBean object1, final NCPeopleBean object2) {
                if(object1.treeLevel<object2.treeLevel) {
                    return -1;
                } else if(object1.treeLevel>object2.treeLevel) {
                    return  1;
                } else {
                    return  0;
                }
             }
        });

        // Insertion order is kept, so sections appear in the sorted order of their groups.
        LinkedHashMap<String, NCPeopleBean> groupMap = new LinkedHashMap<String, NCPeopleBean>();

        // This is changed only when the last node in the list is a user, which leaves it 0 if the
        // list ends with a group. Example: the last user's group is at level 3 and its parent at
        // level 2, giving 2; with no parent in the map, it is 3.
        int topGroupLevel = 0;

        for(NCPeopleBean bean : peoples) {
            if(!"user".equals(bean.treeType)) {
                groupMap.put(bean.id, bean);
            } else {
                NCPeopleBean group = groupMap.get(bean.parentId);
                if(group.children==null) {
                    group.children = new ArrayList<>();
                }
                group.children.add(bean);

                // Holds only when indexOf finds this bean at the last position; indexOf scans the
                // list for each user.
                if(peoples.size()-1 == peoples.indexOf(bean)) {
                    NCPeopleBean parentGroup = groupMap.get(group.parentId);
                    topGroupLevel = parentGroup == null ? group.treeLevel : parentGroup.treeLevel;
                }
            }
        }

        // Counts nodes of any type at topGroupLevel and stops at 2, since only "two or more"
        // matters. Example: levels 1,2,2,3 with topGroupLevel 2 reach 2 at the third node and
        // break.
        int topGroupCount  = 0;
        for(NCPeopleBean bean : peoples) {
            if(bean.treeLevel == topGroupLevel) {
                topGroupCount ++;
            }
            if(topGroupCount >= 2) {
                break;
            }
        }

        for(String key : groupMap.keySet()) {
            NCPeopleBean people = groupMap.get(key);
            // Groups with no attached users produce no section.
            if(!CommonUtils.isListEmpty(people.children)) {

                Section section = new Section();

                // With fewer than two top groups, the section shows the group name alone.
                // Otherwise the parent group's name is appended in parentheses so that groups with
                // the same name under different parents can be told apart (a group with no parent
                // in the map keeps its name alone).
                section.name = topGroupCount < 2 || groupMap.get(people.parentId) == null ? people.name : people.name+"("+groupMap.get(people.parentId).name+")";
                // param1 keeps the group id of the section.
                section.param1 = people.id;

                section.peoples = new ArrayList<>();
                for(NCPeopleBean p : people.children) {
                    SelectPeopleModel smodel = new SelectPeopleModel();
                    smodel.name = p.name;
                    // username holds the node id, which is what submitOpinion sends for each
                    // selected person.
                    smodel.username = p.id;
                    section.peoples.add(smodel);
                }

                sections.add(section);
            }
        }

        return sections;
    }

    /**
     * Used by hasPeople.
     */
    protected boolean isSingleSelect(NCPeopleAll peopleAll) {
        return peopleAll.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel model) {
        // Returns booleanParam2 only when people are selected or the outcome is "end"; example: no
        // selection and instId "next" gives false whatever the flag holds.
        if(!CommonUtils.isListEmpty(model.selectedPerson) || "end".equals(model.instId)) {
            return model.booleanParam2;
        } else {
            return false;
        }
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel model) {
        // The approval event is reported with formId before the request body is built.
        submitBiEvent("审批", "nyjtxc", formId);

        SubmitBodyBean submitBodyBean = new SubmitBodyBean();
        submitBodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        submitBodyBean.flowParam.message = opinion;

        submitBodyBean.flowParam.nextUserName = new ArrayList<SubmitBodyBean.SubmitUser>();

        SubmitBodyBean.SubmitUser submitModel = new SubmitBodyBean.SubmitUser();
        // min_actor was set by buildSections38 from the people result's group.
        submitModel.group = model.min_actor;
        submitModel.display = "user";
        // A no-people option sends an empty value; otherwise the getter turns each selected person
        // into their username followed by a comma for joinPeopleNames.
        submitModel.value = model.booleanParam2 ? "" :  CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel sp) {
                return sp.username + ",";
            }
        });

        submitBodyBean.flowParam.nextUserName.add(submitModel);

        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "nyjtxc");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("workItemId", workItemId);
        kv.put("formId", formId);
        // outcome is the decisionId that loadData stored in the option's instId.
        kv.put("outcome",  model.instId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("processInstId", processInstId);
        map.put("kv" , kv);

        map.put("jsonName", "bodyParam");
        map.put("bodyParam", submitBodyBean);

        // 提交到哪一个流程项
        String apiName = "";
        // Comparing against the literal tolerates a null pmInsType; any value other than A, B or C
        // leaves apiName empty.
        if ("B".equals(pmInsType)) {
            apiName = "applicationDefendForm$api$startSubmitProcess";
        } else if ("A".equals(pmInsType)) {
            apiName = "applicationForm$api$startSubmitProcess";
        } else if ("C".equals(pmInsType)) {
            apiName = "resultAssess$api$startSubmitProcess";
        }
        // The submit goes through a client from createPlainTokenApi instead of getTokenApi.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM(apiName, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> nCResult) {
                        onSubmitResult(nCResult);
                    }

                    public void onSubmitResult(NCResult<Object> nCResult) {
                        // Any delivered result finishes the screen with a broadcast; its contents
                        // are not inspected.
                        finishWithBroadcast();
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onSubmitError(throwable);
                    }

                    public void onSubmitError(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }
}
