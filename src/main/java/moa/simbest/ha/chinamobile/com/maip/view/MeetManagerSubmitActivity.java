/*
 * Runs the approval submit screen for the "nma" app. loadData fetches the decision list. A
 * decision whose name starts with "copy" is kept as copyBean, and each other decision becomes both
 * an OptionModel row and an entry in opinionBeans3. Picking an option requests that decision's
 * org/user tree, which buildSections14 turns into people sections grouped by unit. The footer
 * requests the copy decision's tree instead, and its picks are stored in copyUsers. submitOpinion
 * packs the message, form data, chosen users and optional copy users into one body and posts it,
 * closing the screen on success.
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
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MeetManagerSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * Parcelable read from the "param" extra. It is sent as "kv" in every lookup request, and
     * submitOpinion reads its ids directly, so it must be present before submitting.
     */
    private NCDetailParam detailParam;
    /**
     * Non-copy decisions, appended in the same loop step as their OptionModel. The index from
     * finishBack() is therefore used for both this list and options.
     */
    private List<NCOpnionBean> opinionBeans3;
    /**
     * Serializable "mapP" extra; it is attached to the flow param only when it is non-null.
     */
    private HashMap<String, Object> formData;

    /**
     * Casts the base class's generic people payload to NCPeopleAll, so any other type fails here
     * with a ClassCastException.
     */
    @Override
    protected ArrayList toSections(Object availableP) {
        return buildSections14((NCPeopleAll) availableP);
    }

    @Override
    protected boolean isSingleSelect(Object availableP) {
        return isSingleSelect((NCPeopleAll) availableP);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = intent.getParcelableExtra("param");
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "nma");
        map.put("kv", detailParam);
        subscription = ApiClient.getTokenApi()
                .getMMOpnion("approvalForm$api$getDecisions", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<List<NCOpnionBean>>>() {
                    @Override
                    public void call(NCResult<List<NCOpnionBean>> objectNCResult) {
                        showContent();
                        opinionBeans3 = new ArrayList<>();
                        for(NCOpnionBean opinionBean3 : objectNCResult.data) {
                            opinionBean3.toH();
                            // Copy decisions are kept out of the option list. If several names
                            // start with "copy", each one overwrites copyBean, so the last one
                            // wins.
                            if (opinionBean3.decisionName.startsWith("copy")) {
                                copyBean = opinionBean3;
                            } else {
                                opinionBeans3.add(opinionBean3);
                                OptionModel optionModel = new OptionModel();
                                optionModel.title = opinionBean3.decisionName;
                                optionModel.instId = opinionBean3.decisionId;
                                optionModel.paramStr1 = opinionBean3.opinion;
                                // Marks the option as copy-capable when the raw decisionConfig
                                // string contains "copy" anywhere. canSelectOption uses this flag
                                // to show the copy footer, and submitOpinion uses it to add copy
                                // recipients.
                                optionModel.booleanParam = opinionBean3.decisionConfig.contains("copy");
                                options.add(optionModel);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleLoadError(throwable);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel model) {
        // Prefills the opinion box with the decision's default opinion, which loadData stored in
        // paramStr1.
        setOpinionText(model.paramStr1);
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "nma");
        map.put("kv", detailParam);
        map.put("jsonName", "appDecision");
        // Sends the chosen decision object itself so the server returns the users allowed for that
        // decision.
        map.put("appDecision", opinionBeans3.get(finishBack()));
        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("approvalForm$api$getOrgAndUser", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> objectNCResult) {
                        // Only the first element of the returned list is used.
                        showPeopleSelector(objectNCResult.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Fetches the recipient tree for the copy decision (copyBean) rather than for the selected
     * option, and opens it as a separate selector whose result reaches onMutiPeopleSelected.
     */
    protected void hasEmptySelection() {
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "nma");
        map.put("kv", detailParam);
        map.put("jsonName", "appDecision");
        map.put("appDecision", copyBean);
        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("approvalForm$api$getOrgAndUser", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> objectNCResult) {
                        // Resets copyUsers before the selector opens. onMutiPeopleSelected only
                        // overwrites it when someone is picked, so an empty pick now submits ""
                        // instead of an earlier choice.
                        copyUsers = "";
                        openPeopleSelector(objectNCResult.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    @Override
    public boolean canSelectOption(OptionModel model) {
        // The copy-recipient footer is visible only for options flagged by loadData. Its label and
        // click handler are reset on every selection.
        binding.footerLayout.setVisibility(model.booleanParam  ? View.VISIBLE : View.GONE);
        binding.scmText.setText("\u9009\u62e9\u6284\u9001\u4eba\u5458\uff1a");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasEmptySelection();
            }
        });
        return super.canSelectOption(model);
    }

    /**
     * Comma-joined "username-name" pairs built in onMutiPeopleSelected; submitOpinion sends this
     * as the copy recipients' value.
     */
    private String copyUsers;
    private NCOpnionBean copyBean;

    @Override
    public void onMutiPeopleSelected(HashMap selectedPeople, ArrayList groups) {
        // For each person the callback receives, names gets "username-name," while the display
        // string gets "name,". For example, users a/Ann and b/Bob give names "a-Ann,b-Bob,", which
        // is trimmed to "a-Ann,b-Bob".
        final StringBuffer names = new StringBuffer();
        String namesGroup = CommonUtils.joinPeopleNames(selectedPeople, groups, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                names.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });
        // Drops the trailing comma. With no one picked, copyUsers keeps its prior value.
        if (names.length() > 0) {
            copyUsers = names.substring(0, names.length() - 1);
        }
        binding.scmText.setText("\u9009\u62e9\u6284\u9001\u4eba\u5458\uff1a\n" + namesGroup);
    }


    /**
     * Turns the flat tree from the server into sections: each non-user node is a possible section,
     * and each user becomes a child of the node named by its parentId. With no users at all, it
     * flags the option as booleanParam2 and returns null. submitOpinion then sends an empty user
     * value, and isMultiStepOption reports true. Otherwise the option's min_actor takes the
     * payload's group, which submitOpinion later sends.
     */
    protected ArrayList<Section> buildSections14(NCPeopleAll availableP) {
        // 从所有人员中选择收人人
        List<NCPeopleBean> nextRecieves = availableP.user;
        if (CommonUtils.isListEmpty(nextRecieves)) {
            options.get(finishBack()).booleanParam2 = true;
            return null;
        }
        options.get(finishBack()).min_actor = availableP.group;
        // Sorts by treeLevel ascending, so that nodes with a lower level are placed into secNames
        // before users that point to them. Collections.sort is stable, so nodes on the same level
        // keep their server order.
        Collections.sort(nextRecieves, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean o1, NCPeopleBean o2) {
                return compareTreeLevel(o1, o2);
            }

            public int compareTreeLevel(NCPeopleBean first, NCPeopleBean second) {
                if (first.treeLevel < second.treeLevel) {
                    return -1;
                } else if (first.treeLevel > second.treeLevel) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // 组建收人人section列表
        LinkedHashMap<String, NCPeopleBean> secNames = new LinkedHashMap<>();
        // Holds the treeLevel of the grandparent of the user in the final list position. The next
        // loop uses it to decide whether section names need qualifying.
        int lasted = 0;
        for (NCPeopleBean nextRecieve : nextRecieves) {
            if (!"user".equals(nextRecieve.treeType)) {
                secNames.put(nextRecieve.id, nextRecieve);
            } else {
                // The parent must already be in secNames, which holds only if its treeLevel is
                // lower than the user's. Otherwise get returns null here.
                NCPeopleBean peopleBean2 = secNames.get(nextRecieve.parentId);
                if (peopleBean2.children == null) { peopleBean2.children = new ArrayList<>(); }
                peopleBean2.children.add(nextRecieve);
                // indexOf finds the first equal element, so this branch runs only when the current
                // user sits at the last index.
                if (nextRecieves.size() - 1 == nextRecieves.indexOf(nextRecieve)) {
                    NCPeopleBean peopleBean3 = secNames.get(peopleBean2.parentId);
                    lasted = peopleBean3.treeLevel;
                }
            }
        }
        // 先遍历，看看是2次还是3次查询，到时部门名字和人员姓名加不加上处室名字
        int levelnums = 0;
        // Counts nodes at level lasted, stopping at two. Two or more such units means department
        // names could repeat under different parents, so names get qualified below.
        for (NCPeopleBean nextRecieve : nextRecieves) {
            if (nextRecieve.treeLevel == lasted) { levelnums++; }
            if (levelnums >=2) { break; }
        }
        // 填充下面的人员部门
        ArrayList<Section> sections = new ArrayList<>();
        for (String secName : secNames.keySet()) {
            NCPeopleBean peopleBean = secNames.get(secName);
            // Nodes with no user children produce no section.
            if (CommonUtils.isListEmpty(peopleBean.children)) { continue; }
            moa.simbest.ha.chinamobile.com.maip.model.Section section = new moa.simbest.ha.chinamobile.com.maip.model.Section();
            // Example: with levelnums 2 and a parent present, a node "Dept A" under "Division X"
            // is shown as "Dept A(Division X)". With only one unit at that level, or a top node,
            // the plain name is kept.
            section.name = levelnums < 2 || secNames.get(peopleBean.parentId) == null ? peopleBean.name : (peopleBean.name + "(" + secNames.get(peopleBean.parentId).name  + ")");
            section.param1 = peopleBean.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean bean : peopleBean.children) {
                SelectPeopleModel spm = new SelectPeopleModel();
                spm.name = bean.name;
                // The node id serves as the username, and submitOpinion joins these ids as the
                // next users.
                spm.username = bean.id;
                section.peoples.add(spm);
            }
            sections.add(section);
        }
        return sections;
    }

    protected boolean isSingleSelect(NCPeopleAll availableP) {
        return availableP.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel option) {
        return option.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, final OptionModel option) {
        submitBiEvent("\u5ba1\u6279", "nma", detailParam.formId);
        String copyVal = "";
        if (copyBean != null) {
            Gson gson = new Gson();
            // Parses the copy decision's config as a JSON list. The includeValue of the last entry
            // whose typeValue is "copy" becomes copyVal, which stays "" when there is no copyBean
            // or no such entry.
            List<DecisionConfigBean> beans = gson.fromJson(copyBean.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {}.getType());
            for (DecisionConfigBean bean : beans) {
                if ("copy".equals(bean.typeValue)) {
                    copyVal = bean.includeValue;
                }
            }
        }
        SubmitBodyBean submitBodyBean = new SubmitBodyBean();
        submitBodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        submitBodyBean.flowParam.message = opinion;
        if (formData != null) { submitBodyBean.flowParam.formData = formData; }
        submitBodyBean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser submitUser = new SubmitBodyBean.SubmitUser();
        submitUser.group = option.min_actor;
        submitUser.display = "user";
        // With users available, the value is built from each selected person's username followed
        // by ","; for a no-user option it is empty.
        submitUser.value = !option.booleanParam2 ? CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                }) : "";
        submitBodyBean.flowParam.nextUserName.add(submitUser);
        // 准备抄送人员
        if (option.booleanParam) {
            submitBodyBean.flowParam.copyMessage = copyBean.opinion;
            submitBodyBean.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser submitCopyUser = new SubmitBodyBean.SubmitUser();
            submitCopyUser.value = copyUsers;
            submitCopyUser.group = option.min_actor;
            submitCopyUser.display = "user";
            submitBodyBean.flowParam.copyNextUserNames.add(submitCopyUser);
        }
        // Combines the work item, form, notification and location ids from detailParam with the
        // chosen decision id (instId) and the copy config value.
        NCSubmitParam submitParam = new NCSubmitParam(detailParam.workItemId, detailParam.formId, detailParam.notificationId, option.instId, detailParam.location, copyVal);
        HashMap<String, Object> map = new HashMap<>();
        map.put("kv", submitParam);
        map.put("appCode", "nma");
        map.put("jsonName", "bodyParam");
        map.put("bodyParam", submitBodyBean);
        subscription = ApiClient.createPlainTokenApi(30)
                .subimitMM("approvalForm$api$startSubmitProcess", map)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> objectNCResult) {
                        // A successful submit closes the screen through finishWithBroadcast;
                        // errors go to handleSubmitError.
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }
}
