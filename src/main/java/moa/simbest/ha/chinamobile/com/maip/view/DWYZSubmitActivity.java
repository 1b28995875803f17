/*
 * Lets the user pick a decision for an "ndwyz" application, choose the next handlers and optional
 * copy recipients, and submit. loadData fetches the decisions, keeps any whose name starts with
 * "copy" aside as copyOpinion, and turns the rest into options. Choosing an option loads its
 * candidates, which parsePeople turns into sections through buildSections5. The footer row is
 * shown only for options that allow copying; it loads candidates for copyOpinion instead and
 * records the picks in copyUserNames. submitOpinion combines the chosen decision, people, copy
 * data and any formData from the detail screen into one request and finishes with a broadcast on
 * success.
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSubmitParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

public class DWYZSubmitActivity extends NewBaseSubmitActivity<Object> {
    /**
     * Passed in by the detail screen; every request here uses it as the query, and submitOpinion
     * reads workItemId, formId, notificationId and location from it.
     */
    private NCDetailParam detailParam;
    /**
     * Non-copy decisions, appended in the same loop step as their options, so the selected option
     * position indexes into this list.
     */
    private List<NCOpnionBean> opinions;
    /**
     * The last decision in the load whose name starts with "copy"; stays null if none came back.
     */
    private NCOpnionBean copyOpinion;
    /**
     * Comma-separated "username-name" pairs of the chosen copy recipients, sent as the copy user
     * value.
     */
    private String copyUserNames;
    /**
     * Null when the detail screen attached no values, in which case the submit body carries no
     * formData.
     */
    private HashMap<String, Object> formData;

    @Override
    protected boolean checkSingleSelection(Object temp) {
        // The argument is expected to be an NCPeopleAll; anything else fails the cast.
        NCPeopleAll peopleAll = (NCPeopleAll) temp;
        return peopleAll.singleSel;
    }

    @Override
    protected ArrayList parsePeople(Object temp) {
        NCPeopleAll peopleAll = (NCPeopleAll) temp;
        return buildSections5(peopleAll);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = intent.getParcelableExtra("param");
        formData = (HashMap) intent.getSerializableExtra("mapP");
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "ndwyz");
        params.put("kv", detailParam);
        subscription = ApiClient.getTokenApi().getMMOpnion("applicationForm$api$getDecisions", params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCOpnionBean>>>() {
                    @Override
                    public void call(NCResult<List<NCOpnionBean>> result) {
                        showContent();
                        opinions = new ArrayList<>();
                        for (NCOpnionBean opinion : result.data) {
                            opinion.toH();
                            // Copy decisions are set aside rather than offered as options; if
                            // several arrive, the last one is kept.
                            if (opinion.decisionName.startsWith("copy")) {
                                copyOpinion = opinion;
                                continue;
                            }

                            opinions.add(opinion);
                            OptionModel model = new OptionModel();
                            model.title = opinion.decisionName;
                            model.instId = opinion.decisionId;
                            model.paramStr1 = opinion.opinion;
                            // Marks options whose config text mentions "copy"; canSelectOption
                            // uses it to show the copy-recipient row, and submitOpinion uses it to
                            // add copy data.
                            model.booleanParam = opinion.decisionConfig.contains("copy");
                            options.add(model);
                        }

                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleLoadError(e);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel selected) {
        setOpinionText(selected.paramStr1);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "ndwyz");
        params.put("kv", detailParam);
        params.put("jsonName", "appDecision");
        // Relies on options and opinions having been filled in the same order in loadData, so the
        // selected position picks the matching decision.
        params.put("appDecision", opinions.get(getSelectedPosition()));
        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("applicationForm$api$getOrgAndUser", params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        // Only the first candidate group of the response is shown.
                        showPeopleSelector(result.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    /**
     * Loads candidates for the copy decision rather than the selected one; it runs when the footer
     * row is clicked.
     */
    protected void hasEmptySelection() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "ndwyz");
        params.put("kv", detailParam);
        params.put("jsonName", "appDecision");
        params.put("appDecision", copyOpinion);
        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("applicationForm$api$getOrgAndUser", params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        // Earlier copy picks are dropped before the selector opens, so if the new
                        // selection yields nobody, an empty recipient value is sent.
                        copyUserNames = "";
                        openPeopleSelector(result.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleSubmitError(e);
                    }
                });


    }

    @Override
    public boolean canSelectOption(OptionModel model) {
        // The copy row is shown only for options that allow copying, and it is relabelled and
        // rewired on every selection.
        binding.footerLayout.setVisibility(model.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(v -> hasEmptySelection());
        return super.canSelectOption(model);
    }

    @Override
    public void onMutiPeopleSelected(HashMap personMap, ArrayList sections) {
        StringBuffer buffer = new StringBuffer();
        String modNames = CommonUtils.joinPeopleNames(personMap, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel people) {
                // Builds "username-name," per person for the request while returning just the name
                // for the on-screen text; for users u1 (A) and u2 (B), copyUserNames becomes
                // "u1-A,u2-B".
                buffer.append(people.username + "-" + people.name + ",");
                return people.name + ",";
            }
        });
        // The trailing comma is cut off; with nobody selected, copyUserNames keeps its earlier
        // value.
        if (buffer.length() > 0) {
            copyUserNames = buffer.substring(0, buffer.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + modNames);
    }

    protected ArrayList<Section> buildSections5(NCPeopleAll peopleAll) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> peopleBeans = peopleAll.user;
        // With no users, the option is flagged so that isMultiStepOption reports it and
        // submitOpinion sends an empty user value, and null is returned instead of sections.
        if (CommonUtils.isListEmpty(peopleBeans)) {
            options.get(getSelectedPosition()).booleanParam2 = true;
            return null;
        }

        // The group from the response is stored on the option and sent as the group of each
        // submitted user entry.
        options.get(getSelectedPosition()).min_actor = peopleAll.group;
        // Sorts by treeLevel ascending; Collections.sort is stable, so beans on the same level
        // keep the server's order, and an org on a lower level is stored in nameMap before any
        // user on a higher level looks it up.
        Collections.sort(peopleBeans, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean people1, NCPeopleBean people2) {
                if (people1.treeLevel < people2.treeLevel) {
                    return -1;
                }

                if (people1.treeLevel > people2.treeLevel) {
                    return 1;
                }

                return 0;
            }
        });


        LinkedHashMap<String, NCPeopleBean> nameMap = new LinkedHashMap<>();
        NCPeopleBean parent, p;
        int deepLevel = 0, orgWidth = 0;
        // Non-user beans are stored by id; users are attached to the children of the parent org
        // found by their parentId.
        for (NCPeopleBean people : peopleBeans) {
            p = people;
            if ("user".equals(p.treeType)) {
                parent = nameMap.get(p.parentId);
                if (parent.children == null) {
                    parent.children = new ArrayList<>();
                }

                parent.children.add(p);
                // deepLevel is set only when the last bean in the sorted list is a user: it takes
                // the grandparent's level, or the parent's when there is no grandparent, and
                // otherwise stays 0.
                if ((peopleBeans.size() - 1) == peopleBeans.indexOf(p)) {
                    NCPeopleBean grand = nameMap.get(parent.parentId);
                    deepLevel = grand == null ? parent.treeLevel : grand.treeLevel;
                }

                continue;
            }

            nameMap.put(p.id, p);
        }

        // Counts beans on deepLevel and stops at 2, since only whether there are at least two
        // matters; for example two orgs on level 1 give orgWidth 2 and turn on the parent-name
        // suffix.
        for (NCPeopleBean people : peopleBeans) {
            if (people.treeLevel == deepLevel) {
                orgWidth++;
            }

            if (orgWidth >= 2) {
                break;
            }
        }

        // Sections follow nameMap insertion order, which is the sorted order, and an org with no
        // users gets no section.
        for (String key : nameMap.keySet()) {
            p = nameMap.get(key);
            if (CommonUtils.isListEmpty(p.children)) {
                continue;
            }


            Section section = new Section();
            String name = p.name;
            // With the suffix on, an org whose parent is not in nameMap keeps its plain name.
            section.name = orgWidth < 2 || nameMap.get(p.parentId) == null ? name : name + "(" + nameMap.get(p.parentId).name + ")";
            section.param1 = p.id;
            section.peoples = new ArrayList<SelectPeopleModel>();
            for (NCPeopleBean p1 : p.children) {
                SelectPeopleModel model = new SelectPeopleModel();
                model.name = p1.name;
                // The user's id is stored as username, which submitOpinion sends as the next user
                // value.
                model.username = p1.id;
                section.peoples.add(model);
            }

            sections.add(section);
        }

        return sections;
    }

    protected boolean isSingleSelection(NCPeopleAll peopleAll) {
        return peopleAll.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel model) {
        return model.booleanParam2;
    }

    @Override
    protected void submitOpinion(String content, OptionModel selectedOption) {
        // Reports the approval event for this form before the request is built.
        submitBiEvent("审批", "ndwyz", detailParam.formId);
        String copyId = "";
        if (copyOpinion != null) {
            Gson gson = new Gson();
            // copyOpinion's decisionConfig is parsed as a JSON list; the includeValue of the last
            // entry typed "copy" becomes copyId, which stays empty when there is no copy decision.
            List<DecisionConfigBean> decisionConfigs = gson.fromJson(copyOpinion.decisionConfig
                    , new TypeToken<List<DecisionConfigBean>>() {
                    }.getType());
            for (DecisionConfigBean decisionConfigBean : decisionConfigs) {
                if ("copy".equals(decisionConfigBean.typeValue)) {
                    copyId = decisionConfigBean.includeValue;
                }
            }
        }


        SubmitBodyBean bodyParam = new SubmitBodyBean();
        bodyParam.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyParam.flowParam.message = content;
        if (formData != null) {
            bodyParam.flowParam.formData = formData;
        }

        bodyParam.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        user.group = selectedOption.min_actor;
        user.display = "user";
        // With no candidate users (booleanParam2) the value is empty; otherwise it is each
        // selected person's username followed by a comma.
        user.value = selectedOption.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel people) {
                return people.username + ",";
            }
        });
        bodyParam.flowParam.nextUserName.add(user);
        // Uses the copy decision's opinion when a "copy" decision came back in loadData.
        if (selectedOption.booleanParam) {
            bodyParam.flowParam.copyMessage = copyOpinion != null ? copyOpinion.opinion : null;
            bodyParam.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser user1 = new SubmitBodyBean.SubmitUser();
            // Copy recipients are the names gathered in onMutiPeopleSelected and share the group
            // of the main recipients.
            user1.value = copyUserNames;
            user1.group = selectedOption.min_actor;
            user1.display = "user";
            bodyParam.flowParam.copyNextUserNames.add(user1);
        }


        // The query carries the form identifiers, the chosen decision id and copyId; the body
        // travels separately under the name given by jsonName.
        NCSubmitParam param = new NCSubmitParam(detailParam.workItemId, detailParam.formId, detailParam.notificationId,
                selectedOption.instId, detailParam.location, copyId);
        HashMap<String, Object> params = new HashMap<>();
        params.put("kv", param);
        params.put("appCode", "ndwyz");
        params.put("jsonName", "bodyParam");
        params.put("bodyParam", bodyParam);

        // On success the screen closes with a broadcast; failures go to handleSubmitError.
        subscription = ApiClient.createPlainTokenApi(30)
                .subimitMM("applicationForm$api$startSubmitProcess", params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> data) {
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }
}
