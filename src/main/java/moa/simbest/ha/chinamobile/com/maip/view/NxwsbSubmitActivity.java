/*
 * Drives the approval submit screen for the "nxwsb" app. Decisions are fetched from the server,
 * and each non-copy decision becomes a selectable option; choosing one fetches its candidate
 * people, which are grouped into department sections for the base screen's selector. Decisions
 * whose names start with "copy" are kept aside to supply the copy-to people, the copy message and
 * the copy table name. The fields connect the steps: detailParam and formData come from the
 * intent, opinionList is filled by loadData and read by index in onOptionSelected, and
 * copyPeopleNames is filled by the copy selector and read at submit. submitOpinion combines all of
 * this into one request.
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
import java.util.Set;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxSubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nxwsb.NxwsbDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.nxwsb.NxwsbSubmitParam;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

import rx.functions.Action1;

public class NxwsbSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * Non-copy decisions in server order, appended in the same loop that adds their OptionModels
     * to options; onOptionSelected reads it at the position finishBack() returns.
     */
    private List<NCOpnionBean> opinionList;
    /**
     * Request identity from the "param" extra; it is sent as "kv" on every people and decision
     * request, and at submit it supplies the form, work item, process and location ids.
     */
    private NxwsbDetailParam detailParam;

    private NCOpnionBean copyOpinion; //抄送意见
    /**
     * Copy recipients as "username-name" pairs joined by commas, e.g. "u1-Ann,u2-Bo"; reset to ""
     * whenever the copy people list is loaded, and sent as the copy user value at submit.
     */
    private String copyPeopleNames;

    /**
     * Copy of the "mapP" extra, which stays empty when the extra is missing.
     */
    private HashMap<String, Object> formData;
    /**
     * The raw "mapP" extra; whether it is non-null decides if formData goes into the submit body.
     */
    private HashMap<String, Object> paramMap;

    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = intent.getParcelableExtra("param");
        paramMap = (HashMap) intent.getSerializableExtra("mapP");
        formData = new HashMap<>();
        if (paramMap != null) {
            formData.putAll(paramMap);
        }
    }

    @Override
    protected void loadData() {
        // The loading state stays until the decisions arrive or handleLoadError runs.
        showLoading();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("appCode", "nxwsb");
        kv.put("kv", detailParam);
        // The request runs on the io scheduler while both callbacks run on the main thread,
        // because they touch views and the adapter.
        subscription = ApiClient.getTokenApi().getMMOpnion("api$getDecisions", kv)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onDecisionsLoaded((NCResult<List<NCOpnionBean>>) o);
                    }

                    public void onDecisionsLoaded(NCResult<List<NCOpnionBean>> result) {
                        showContent();
                        opinionList = new ArrayList<>();
                        for (NCOpnionBean bean : result.data) {
                            // Each bean goes through toH() before its name and config are
                            // inspected.
                            bean.toH();
                            // A name starting with "copy" marks the copy decision, which is never
                            // offered as an option; if several match, the last one is kept.
                            if (bean.decisionName.startsWith("copy")) {
                                copyOpinion = bean;
                            } else {
                                opinionList.add(bean);
                                OptionModel option = new OptionModel();
                                option.title = bean.decisionName;
                                option.instId = bean.decisionId;
                                option.paramStr1 = bean.opinion;
                                // booleanParam is true when the config text contains "copy"
                                // anywhere; canSelectOption uses it to show the copy footer and
                                // submitOpinion uses it to add copy recipients.
                                option.booleanParam = bean.decisionConfig.contains("copy");
                                options.add(option);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onDecisionsError((Throwable) o);
                    }

                    public void onDecisionsError(Throwable e) {
                        handleLoadError(e);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        // The option's preset opinion text is shown before the people request starts.
        setOpinionText(option.paramStr1);
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("appCode", "nxwsb");
        kv.put("kv", detailParam);
        kv.put("jsonName", "appDecision");
        // The decision comes from opinionList by the position finishBack() returns, so loadData
        // must already have filled that list.
        kv.put("appDecision", opinionList.get(finishBack()));
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("api$getOrgAndUser", kv)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onOptionPeopleLoaded((NCResult<List<NCPeopleAll>>) o);
                    }

                    public void onOptionPeopleLoaded(NCResult<List<NCPeopleAll>> result) {
                        // Only the first NCPeopleAll in the response is passed on;
                        // convertToSections and isSingleSelect cast their data to that type.
                        showPeopleSelector(result.data.get(0));
                    }

                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onOptionPeopleError((Throwable) o);
                    }

                    public void onOptionPeopleError(Throwable e) {
                        // Failures here go to the submit error handler, not handleLoadError.
                        handleSubmitError(e);
                    }
                });
    }

    //加载抄送人员并打开选择
    protected void hasEmptySelection() {
        showLoading();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("appCode", "nxwsb");
        kv.put("kv", detailParam);
        kv.put("jsonName", "appDecision");
        // Sends the stored copy decision rather than the selected one, and calls a different
        // endpoint from onOptionSelected.
        kv.put("appDecision", copyOpinion);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("applicationForm$api$getOrgAndUser", kv)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onFormPeopleLoaded((NCResult<List<NCPeopleAll>>) o);
                    }

                    public void onFormPeopleLoaded(NCResult<List<NCPeopleAll>> result) {
                        // Cleared before the selector opens, so names from an earlier pick are not
                        // sent when no one new is chosen.
                        copyPeopleNames = "";
                        openPeopleSelector(result.data.get(0));
                    }

                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onFormPeopleError((Throwable) o);
                    }

                    public void onFormPeopleError(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    @Override
    public boolean canSelectOption(final OptionModel selectOption) {
        // The footer shows only for options whose decision config mentions "copy"; the label and
        // click listener are set again on every selection.
        binding.footerLayout.setVisibility(selectOption.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasEmptySelection();
            }
        });
        // The actual decision on whether the option may be selected is left to the base class.
        return super.canSelectOption(selectOption);
    }

    @Override
    public void onMutiPeopleSelected(HashMap filterKeys, ArrayList sections) {
        // names collects "username-name," for each person for submit, while result, built by
        // joinPeopleNames from the "name," strings, is what the label shows.
        final StringBuffer names = new StringBuffer();
        String result = CommonUtils.joinPeopleNames(filterKeys, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                names.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });

        // Drops the trailing comma, so "u1-Ann,u2-Bo," becomes "u1-Ann,u2-Bo"; when no one was
        // picked, copyPeopleNames keeps its earlier value.
        if (names.length() > 0) {
            copyPeopleNames = names.substring(0, names.length() - 1);
        }

        binding.scmText.setText("选择抄送人员：\n" + result);
    }

    @Override
    protected ArrayList<Section> convertToSections(Object data) {
        // The data must be an NCPeopleAll, as delivered by showPeopleSelector or
        // openPeopleSelector.
        return buildSections36((NCPeopleAll) data);
    }

    @Override
    protected boolean isSingleSelect(Object data) {
        return isSingleSelect((NCPeopleAll) data);
    }

    /**
     * Turns the flat tree of departments and users into one section per department that has users,
     * marking the selected option on the way.
     */
    protected ArrayList<Section> buildSections36(NCPeopleAll result) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> peoples = result.user;
        //筛选出有用户的组
        if (CommonUtils.isListEmpty(peoples)) {
            OptionModel optionModel = options.get(finishBack());
            optionModel.booleanParam2 = true;
            return null;
        }

        OptionModel optionModel = options.get(finishBack());
        // The response group is stored on the option and later sent as the group of both the next
        // users and the copy users.
        optionModel.min_actor = result.group;

        // Sorting by ascending treeLevel puts lower levels first, so a user whose parent
        // department sits on a lower level finds that parent already in tempIds; a parent not yet
        // added would be null below. Equal levels keep their order because Collections.sort is
        // stable.
        Collections.sort(peoples, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareLevels((NCPeopleBean) o1, (NCPeopleBean) o2);
            }

            public int compareLevels(NCPeopleBean lbp, NCPeopleBean rbp) {
                if (lbp.treeLevel < rbp.treeLevel)
                    return -1;
                else if (lbp.treeLevel > rbp.treeLevel)
                    return 1;
                else
                    return 0;
            }
        });

        // Non-user nodes keyed by id in sorted order; that order becomes the section order.
        LinkedHashMap<String, NCPeopleBean> tempIds = new LinkedHashMap<>();
        int lastDept = 0;
        for (NCPeopleBean people : peoples) {
            if ("user".equals(people.treeType)) {
                NCPeopleBean parent = tempIds.get(people.parentId);
                if (parent.children == null) {
                    parent.children = new ArrayList<>();
                }
                parent.children.add(people);
                // For the last entry of the sorted list, lastDept becomes the level of its
                // parent's parent, or the parent's own level when the grandparent is not in
                // tempIds; if the last entry is not a user, lastDept stays 0.
                if (peoples.size() - 1 == peoples.indexOf(people)) {
                    NCPeopleBean m = tempIds.get(parent.parentId);
                    lastDept = m == null ? parent.treeLevel : m.treeLevel;
                }
            } else {
                tempIds.put(people.id, people);
            }
        }
        // Counts entries of any type at lastDept and stops at 2. E.g. the last user sits under D
        // at level 2, whose parent C is at level 1; with two level-1 nodes, multiResult reaches 2
        // and the section for D is named "D(C)".
        int multiResult = 0;
        for (NCPeopleBean p : peoples) {
            if (p.treeLevel == lastDept) {
                multiResult++;
            }
            if (multiResult >= 2) {
                break;
            }
        }

        Set<String> peopleIds = tempIds.keySet();
        for (String id : peopleIds) {
            NCPeopleBean parent = tempIds.get(id);
            //没有用户
            if (CommonUtils.isListEmpty(parent.children)) {
                continue;
            }
            Section tmps = new Section();
            //多个平级部门存在时，加上部门
            tmps.name = multiResult < 2 || tempIds.get(parent.parentId) == null ? parent.name : parent.name + "(" + tempIds.get(parent.parentId).name + ")";
            // param1 keeps the department id, and each person's id goes into username, which
            // submit joins into the next-user value.
            tmps.param1 = parent.id;
            tmps.peoples = new ArrayList<>();
            for (NCPeopleBean people : parent.children) {
                SelectPeopleModel temp = new SelectPeopleModel();
                temp.name = people.name;
                temp.username = people.id;
                tmps.peoples.add(temp);
            }
            sections.add(tmps);
        }
        return sections;
    }

    protected boolean isSingleSelect(NCPeopleAll result) {
        return result.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel select) {
        // booleanParam2 is set only by buildSections36, when the option has no candidate users.
        return select.booleanParam2;
    }

    @Override
    protected void submitOpinion(String text, OptionModel selectOption) {
        submitBiEvent("审批", "nxwsb", detailParam.formId);

        // tableName stays "" without a copy decision; otherwise it takes the includeValue of the
        // last config entry whose typeValue is "copy", with decisionConfig parsed here as a JSON
        // array although loadData only searched it as text.
        String tableName = "";
        if (copyOpinion != null) {
            List<DecisionConfigBean> decisionConfigs = new Gson().fromJson(copyOpinion.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
            }.getType());
            for (DecisionConfigBean configBean : decisionConfigs) {
                if ("copy".equals(configBean.typeValue)) {
                    tableName = configBean.includeValue;
                }
            }
        }
        NhxSubmitBodyBean param = new NhxSubmitBodyBean();
        param.flowParam = new NhxSubmitBodyBean.FlowParamBean();
        param.flowParam.message = text;
        param.flowParam.decisionId = selectOption.instId;
        // formData holds the values copied from "mapP" in initFromIntent. It is attached only when
        // the intent carried "mapP".
        if (paramMap != null) {
            param.flowParam.formData = formData;
        }
        param.flowParam.nextUserName = new ArrayList<>();
        NhxSubmitBodyBean.SubmitUser temp = new NhxSubmitBodyBean.SubmitUser();
        temp.group = selectOption.min_actor;
        temp.display = "user";
        // Empty when the option needs no people; otherwise the usernames of selectedPeople within
        // getSections(), each getter result being the username plus a comma, e.g. "u1," and "u2,".
        temp.value = selectOption.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople,
                getSections(),
                new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                });
        param.flowParam.nextUserName.add(temp);
        if (selectOption.booleanParam) {
            // The copy message comes from the "copy" decision when one was loaded.
            param.flowParam.copyMessage = copyOpinion != null ? copyOpinion.opinion : null;
            param.flowParam.copyNextUserNames = new ArrayList<>();
            //抄送人
            NhxSubmitBodyBean.SubmitUser copypeople = new NhxSubmitBodyBean.SubmitUser();

            // Whatever the copy selector last produced in onMutiPeopleSelected.
            copypeople.value = copyPeopleNames;
            copypeople.group = selectOption.min_actor;
            copypeople.display = "user";
            param.flowParam.copyNextUserNames.add(copypeople);
        }

        // The ids and tableName go in kv, and the flow body goes under the "bodyParam" name given
        // by jsonName.
        NxwsbSubmitParam kv = new NxwsbSubmitParam(detailParam.workItemId, detailParam.processInstId, selectOption.instId, detailParam.location,
                tableName, detailParam.formId);
        // This local map hides the paramMap field, which is left unchanged.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("kv", kv);
        paramMap.put("appCode", "nxwsb");
        paramMap.put("jsonName", "bodyParam");
        paramMap.put("bodyParam", param);
        // On success finishWithBroadcast closes the screen; errors go to handleSubmitError.
        subscription = ApiClient.createPlainTokenApi(30).nHxsjSubmit("applicationForm$startSubmitProcess$api", paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        finishWithBroadcast();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onSubmitError((Throwable) o);
                    }

                    public void onSubmitError(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }
}
