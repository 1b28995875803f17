/*
 * Drives an approval submit screen for the "nbfdz" app. initFromIntent reads the work item and
 * form values, and loadData fetches the decisions and turns them into options. Picking an option
 * fetches its org/user tree, which toSections folds into selectable sections, and submitOpinion
 * posts the chosen decision, opinion, next users and copy recipients. A flag taken from the filter
 * string splits a first flow from a second flow: in the second flow the chosen decision itself
 * acts as the copy decision, and no message or next users are sent. Copy recipients picked from
 * the footer are kept in selectedPeople2 as "username-name" pairs.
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
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxSubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nidc.NidcDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.nidc.NidcSubmitParam;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class NbfdzSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {
    private NidcDetailParam detailParam;
    private NidcSubmitParam submitParam;
    /**
     * True when the filter string ends with "2"; it decides how copy recipients are gathered and
     * what the submit body carries.
     */
    private boolean isSecondFlow;
    /**
     * In the first flow, the decision whose name starts with "copy"; in the second flow, the
     * decision picked by the user. Its opinion becomes the copy message.
     */
    private NCOpnionBean copyDecision;
    /**
     * Comma-separated "username-name" pairs for the copy recipients, sent as the copy user value.
     */
    private String selectedPeople2;
    /**
     * Non-copy decisions in server order. It is indexed with finishBack() alongside options, so
     * both lists must be filled in the same order.
     */
    private List<NCOpnionBean> decisions;
    /**
     * Working copy of the "mapP" values. It is sent as formData only when "mapP" was present.
     */
    private HashMap<String, Object> formData;
    /**
     * Endpoint name for the final submit, chosen from the instance type in initFromIntent.
     */
    private String submitApiPath;
    private String insType;
    private String formId;
    private String nid;

    private HashMap<String, Object> formParams;


    @Override
    protected void initFromIntent(Intent intent) {
        // The "param" extra must be present, since its fields are read without a check to build
        // submitParam below.
        detailParam = intent.getParcelableExtra("param");
        // A null filter string counts as the first flow.
        isSecondFlow = getFilterStr() == null ? false : getFilterStr().endsWith("2");
        formParams = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
        formData = new HashMap<>();
        if (formParams != null) {
            formData.putAll(formParams);
        }
        insType = intent.getStringExtra("pmInsType");
        formId = intent.getStringExtra("formId");
        nid = intent.getStringExtra("nid");
        submitParam = new NidcSubmitParam(String.valueOf(detailParam.processInstId), formId, detailParam.location, String.valueOf(detailParam.workItemId), detailParam.processDefName);
        // Only type "A" posts to the appropriation form endpoint; any other value, including a
        // missing extra, uses the business test form endpoint.
        if ("A".equals(insType)) {
            submitApiPath = "appropriationForm$api$startSubmitProcess";
        } else {
            submitApiPath = "businessTestForm$api$startSubmitProcess";
        }
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nbfdz");
        params.put("kv", submitParam);
        // Fetches the decisions for this work item. The success callback runs on the main thread,
        // so it can touch the adapter.
        subscription = ApiClient.getTokenApi().getMMOpnion("appropriationForm$api$getDecisions", params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onDecisionsLoaded((NCResult) o);
                    }

                    public void onDecisionsLoaded(NCResult<List<NCOpnionBean>> data) {
                        showContent();
                        decisions = new ArrayList<>();
                        // Each decision goes through toH() before its fields are read. Names
                        // starting with "copy" are kept out of the option list. Every other
                        // decision is appended to decisions and to options together, so one index
                        // finds both.
                        for (NCOpnionBean item : data.data) {
                            item.toH();
                            if (item.decisionName.startsWith("copy")) {
                                if (!isSecondFlow) {
                                    // In the second flow the copy-named decision is dropped;
                                    // onOptionSelected later sets copyDecision from the chosen
                                    // decision instead.
                                    copyDecision = item;
                                }
                            } else {
                                decisions.add(item);
                                OptionModel option = new OptionModel();
                                option.title = item.decisionName;
                                option.instId = item.decisionId;
                                option.paramStr1 = item.opinion;
                                // A decision whose config text contains "copy" allows copy
                                // recipients; canSelectOption shows the footer for it, and
                                // submitOpinion adds the copy list.
                                option.booleanParam = item.decisionConfig.contains("copy");
                                options.add(option);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }}, new Action1() {
                    @Override
                    public void call(Object o) {
                        onDecisionsError((Throwable) o);
                    }

                    public void onDecisionsError(Throwable error) {
                        handleLoadError(error);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        if(isSecondFlow){
            // In the second flow the chosen decision doubles as the copy decision, so its opinion
            // is sent as the copy message.
            copyDecision = decisions.get(finishBack());
        }
        // Pre-fills the opinion box with the decision's default opinion.
        setOpinionText(option.paramStr1);
        HashMap<String, Object> body = new HashMap<>();
        body.put("appCode", "nbfdz");
        body.put("kv", submitParam);
        body.put("jsonName", "appDecision");
        body.put("appDecision", decisions.get(finishBack()));
        // Loads the org/user tree for the chosen decision. Only the first element of the result is
        // shown; toSections then turns it into sections.
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("appropriationForm$api$getOrgAndUser", body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onOptionPeopleLoaded((NCResult) o);
                    }

                    public void onOptionPeopleLoaded(NCResult<List<NCPeopleAll>> data) {
                        showPeopleSelector(data.data.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onOptionPeopleError((Throwable) o);
                    }

                    public void onOptionPeopleError(Throwable error) {
                        handleSubmitError(error);
                    }
                });
    }

    /**
     * Opened from the footer click. It loads people for copyDecision from the decision-and-user
     * endpoint so that copy recipients can be picked.
     */
    protected void hasEmptySelection() {
        showDefaultLoading();
        HashMap<String, Object> body = new HashMap<>();
        body.put("appCode", "nbfdz");
        body.put("kv", submitParam);
        body.put("jsonName", "appDecision");
        body.put("appDecision", copyDecision);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("decisionAndUser$api$getOrgAndUser", body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSelectorPeopleLoaded((NCResult) o);
                    }

                    public void onSelectorPeopleLoaded(NCResult<List<NCPeopleAll>> data) {
                        // Cleared before the selector opens, so earlier copy picks are dropped
                        // even if the new selection is empty.
                        selectedPeople2 = "";
                        openPeopleSelector(data.data.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onSelectorPeopleError((Throwable) o);
                    }

                    public void onSelectorPeopleError(Throwable error) {
                        handleSubmitError(error);
                    }
                });
    }

    @Override
    public boolean canSelectOption(OptionModel option) {
        // The footer appears only for decisions that allow copies and only in the first flow. In
        // the second flow the copy recipients come from the main selection inside submitOpinion.
        // The label and click handler are reset on every selection.
        binding.footerLayout.setVisibility((option.booleanParam && !isSecondFlow) ? View.VISIBLE : View.GONE);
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
    public void onMutiPeopleSelected(HashMap selectedPeople, ArrayList source) {
        // Each picked person adds "username-name," here while the callback returns only the name
        // for display. For example, a/Alice and b/Bob give "a-Alice,b-Bob" once the trailing comma
        // is cut.
        final StringBuffer saveLogin = new StringBuffer();
        String nameStr = CommonUtils.joinPeopleNames(selectedPeople, source, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel model) {
                saveLogin.append(model.username + "-" + model.name + ",");
                return model.name + ",";
            }
        });
        // With nobody picked, selectedPeople2 keeps its earlier value, which is "" after
        // hasEmptySelection.
        if (saveLogin.length() > 0) {
            selectedPeople2 = saveLogin.substring(0, saveLogin.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + nameStr);
    }

    @Override
    protected ArrayList<Section> toSections(NCPeopleAll data) {
        ArrayList<Section> rs = new ArrayList<>();
        List<NCPeopleBean> user = data.user;
        // A decision with no users is marked with booleanParam2 and gets no sections.
        // isMultiStepOption reports it, and submitOpinion then sends an empty user value.
        if (CommonUtils.isListEmpty(user)) {
            options.get(finishBack()).booleanParam2 = true;
            return null;
        } else {
            // Keeps the group from the response on the option; submitOpinion sends it with both
            // the next users and the copy users.
            options.get(finishBack()).min_actor = data.group;
        }
        // Sorting by ascending treeLevel puts every org node before the nodes under it. The loop
        // below depends on that, because a user looks up its parent in linkMap. The sort is
        // stable, so nodes on the same level keep their server order.
        Collections.sort(user, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                return compareTreeLevel((NCPeopleBean) a, (NCPeopleBean) b);
            }

            public int compareTreeLevel(NCPeopleBean a, NCPeopleBean b) {
                return a.treeLevel < b.treeLevel ? -1 : a.treeLevel > b.treeLevel ? 1 : 0;
            }
        });

        LinkedHashMap<String, NCPeopleBean> linkMap = new LinkedHashMap<>();
        int lastLevel = 0;
        for (NCPeopleBean bean : user) {
            // Any node whose treeType is not "user" counts as an org node. Each user is attached
            // to its parent, so every user's parentId must name an org node that appears earlier.
            if (!"user".equals(bean.treeType)) {
                linkMap.put(bean.id, bean);
            } else {
                NCPeopleBean parent = linkMap.get(bean.parentId);
                if (parent.children == null) {
                    parent.children = new ArrayList<>();
                }
                parent.children.add(bean);
                // When the last node in the list is a user, lastLevel becomes its grandparent's
                // level, or its parent's level if the grandparent is not in the list.
                if ((user.size() - 1) == user.indexOf(bean)) {
                    NCPeopleBean grand = linkMap.get(parent.parentId);
                    lastLevel = grand == null ? parent.treeLevel : grand.treeLevel;
                }
            }
        }
        // Counts nodes on lastLevel, stopping at 2. Two or more means sections can share a name
        // under different higher orgs. For example, with tops X and Y at level 1, a dept B under
        // X, and a last user under Y's dept, lastLevel is 1, count is 2, and B's section is named
        // "B(X)".
        int count = 0;
        for (NCPeopleBean bean : user) {
            if (bean.treeLevel == lastLevel) {
                count++;
            }
            if (count >= 2) break;
        }

        // Sections follow linkMap insertion order, which is the sorted level order. Org nodes
        // without children are skipped.
        for (String key : linkMap.keySet()) {
            NCPeopleBean own = linkMap.get(key);
            if (CommonUtils.isListEmpty(own.children)) {
                continue;
            }
            Section section = new Section();
            // With count >= 2 the parent's name is added when the parent is in linkMap.
            section.name = count < 2 || linkMap.get(own.parentId) == null ? own.name : own.name + "(" + linkMap.get(own.parentId).name + ")";
            section.param1 = own.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean child : own.children) {
                SelectPeopleModel people = new SelectPeopleModel();
                people.name = child.name;
                // The node id is the login name that submitOpinion later joins into the user
                // value.
                people.username = child.id;
                section.peoples.add(people);
            }
            rs.add(section);
        }
        return rs;
    }


    @Override
    protected boolean isSingleSel(NCPeopleAll dataSource) {
        return dataSource.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel option) {
        return option.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel option) {
        submitBiEvent("审批", "nbfdz", formId);
        String copyStr = null;
        if (copyDecision != null) {
            List<DecisionConfigBean> configs = new Gson().fromJson(copyDecision.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
            }.getType());
            for (DecisionConfigBean item : configs) {
                if ("copy".equals(item.typeValue)) {
                    copyStr = item.includeValue;
                }
            }
        }

        NhxSubmitBodyBean bodyBean = new NhxSubmitBodyBean();
        bodyBean.flowParam = new NhxSubmitBodyBean.FlowParamBean();
        // In the second flow the message is left unset.
        if (!isSecondFlow) {
            bodyBean.flowParam.message = opinion;
        }
        bodyBean.flowParam.decisionId = option.instId;
        // The chosen decision id is sent both in the body and as the outcome on the current
        // submitParam.
        submitParam.outcome = option.instId;
        if (formParams != null) {
            // formData holds the values copied from "mapP" in initFromIntent. It is attached only
            // when the intent carried "mapP".
            bodyBean.flowParam.formData = formData;
        }
        bodyBean.flowParam.nextUserName = new ArrayList<>();
        NhxSubmitBodyBean.SubmitUser people = new NhxSubmitBodyBean.SubmitUser();
        people.group = option.min_actor;
        people.display = "user";
        // A decision marked as having no users sends "". Otherwise the selected people's usernames
        // are joined with commas.
        people.value = option.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel model) {
                return model.username + ",";
            }
        });
        // In the second flow the next-user list stays empty.
        if (!isSecondFlow) {
            bodyBean.flowParam.nextUserName.add(people);
        }
        // Copy data is added only for decisions that allow copies, and copyDecision must be set by
        // then. In the first flow it comes from the "copy" decision; in the second flow it comes
        // from onOptionSelected.
        if (option.booleanParam) {
            bodyBean.flowParam.copyMessage = copyDecision.opinion;
            bodyBean.flowParam.copyNextUserNames = new ArrayList<>();
            // In the second flow the main selection is also the copy selection. selectedPeople2 is
            // rebuilt from it in the same "username-name" format that onMutiPeopleSelected uses.
            if (isSecondFlow) {
                final StringBuffer saveLogin = new StringBuffer();
                CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel model) {
                        saveLogin.append(model.username + "-" + model.name + ",");
                        return model.username + ",";
                    }
                });
                if (saveLogin.length() > 0) {
                    selectedPeople2 = saveLogin.substring(0, saveLogin.length() - 1);
                }
            }
            NhxSubmitBodyBean.SubmitUser copyPeople = new NhxSubmitBodyBean.SubmitUser();
            copyPeople.value = selectedPeople2;
            copyPeople.group = option.min_actor;
            copyPeople.display = "user";
            bodyBean.flowParam.copyNextUserNames.add(copyPeople);
        }

        HashMap<String, Object> params = new HashMap<>();
        if (isSecondFlow) {
            // The second flow sends a submit key built from formId and nid in place of the one
            // built from the detail param.
            submitParam = new NidcSubmitParam(formId, nid, null);
        }
        params.put("kv", submitParam);
        params.put("appCode", "nbfdz");
        params.put("jsonName", "bodyParam");
        params.put("bodyParam", bodyBean);
        subscription = ApiClient.createPlainTokenApi(30).nHxsjSubmit(submitApiPath, params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object str) {
                        // On success the screen closes and sends a broadcast; failures go to the
                        // shared submit error handler.
                        finishWithBroadcast();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onSubmitError((Throwable) o);
                    }

                    public void onSubmitError(Throwable error) {
                        handleSubmitError(error);
                    }
                });

    }
}
