/*
 * Runs the approval-submit step of a tax invoice form. loadData fetches the decisions for app code
 * "nzzsfp" and splits them: each decision whose name starts with "copy" is set aside as
 * copyDecision, and the rest become selectable options. Picking an option shows its opinion text
 * and fetches a people tree, which buildSections46 groups into sections by organization. The
 * footer loads copy recipients through copyDecision. submitOpinion posts the message, form data,
 * next users and optional copy users, then finishes with a broadcast. onOptionSelected and
 * hasEmptySelection read decisionOptions and copyDecision, so they depend on loadData having
 * completed first.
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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TaxSubmitActivity extends NewBaseSubmitActivity<Object> {
    /**
     * Form map taken from the "mapP" extra. When present, its makeInvoiceTypeValue overrides the
     * plain extra in loadData, and it is sent as flowParam.formData on submit.
     */
    private HashMap<String, Object> formData;
    private NCDetailParam detailParam;
    private List<NCOpnionBean> decisionOptions;
    private String invoiceTypeValue;
    /**
     * Decision whose name starts with "copy". If several match, the last one in the response is
     * kept. It stays null when none is returned.
     */
    private NCOpnionBean copyDecision;
    /**
     * Selected copy recipients as comma-joined "username-name" pairs. Reset to "" each time the
     * copy people list is fetched, then filled by onMutiPeopleSelected.
     */
    private String copyUserNames;

    @Override
    protected ArrayList createSections(Object userInfo) {
        // The base class is generic over Object, so the people payload arrives untyped and is cast
        // to the NCPeopleAll returned by the people request.
        return buildSections46((NCPeopleAll) userInfo);
    }

    @Override
    protected boolean checkSingleSel(Object userInfo) {
        return isSingleSel((NCPeopleAll) userInfo);
    }


    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = intent.getParcelableExtra("param");
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
        invoiceTypeValue = intent.getStringExtra("makeInvoiceTypeValue");
    }

    @Override
    protected void loadData() {
        showLoading();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "nzzsfp");
        // If objectFieldsToMap throws, the trace is printed and "kv" is left out of paramMap, but
        // the request below is still sent.
        try {
            HashMap<String, Object> objP = CommonUtils.objectFieldsToMap(detailParam);
            objP.put("makeInvoiceTypeValue", null != formData ? formData.get("makeInvoiceTypeValue") : invoiceTypeValue);
            paramMap.put("kv", objP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscription = ApiClient.getTokenApi().getMMOpnion("taxInvoiceForm$api$getDecisions", paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<List<NCOpnionBean>>) o);
                    }

                    public void handleResult(NCResult<List<NCOpnionBean>> result) {
                        showContent();
                        // decisionOptions is replaced on every response while options is only
                        // appended to. Within this loop both lists receive each non-copy decision
                        // in the same order, so one position addresses matching entries.
                        decisionOptions = new ArrayList<>();
                        for (NCOpnionBean decision : result.data) {
                            decision.toH();
                            if (decision.decisionName.startsWith("copy")) {
                                copyDecision = decision;
                            } else {
                                decisionOptions.add(decision);
                                OptionModel optionModel = new OptionModel();
                                optionModel.title = decision.decisionName;
                                optionModel.instId = decision.decisionId;
                                optionModel.paramStr1 = decision.opinion;
                                // booleanParam marks options whose config text mentions "copy". It
                                // later shows the copy footer in canSelectOption and adds copy
                                // recipients in submitOpinion.
                                optionModel.booleanParam = decision.decisionConfig.contains("copy");
                                options.add(optionModel);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        handleLoadError(error);
                    }
                });

    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        //展示opinion提示文本
        setOpinionText(option.paramStr1);
        //请求人员选择
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "nzzsfp");
        paramMap.put("kv", detailParam);
        paramMap.put("jsonName", "appDecision");
        // finishBack() is used as the selected position, looked up in decisionOptions, which is
        // filled in step with options by loadData.
        paramMap.put("appDecision", decisionOptions.get(finishBack()));
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("taxInvoiceForm$api$getOrgAndUser", paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<List<NCPeopleAll>>) o);
                    }

                    public void handleResult(NCResult<List<NCPeopleAll>> result) {
                        // Only the first element of the returned list is used to build the
                        // selector.
                        showPeopleSelector(result.data.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        handleSubmitError(error);
                    }
                });
    }

    //加载抄送人员
    protected void hasEmptySelection() {
        showLoading();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "nzzsfp");
        paramMap.put("kv", detailParam);
        paramMap.put("jsonName", "appDecision");
        paramMap.put("appDecision", copyDecision);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("taxInvoiceForm$api$getOrgAndUser", paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<List<NCPeopleAll>>) o);
                    }

                    public void handleResult(NCResult<List<NCPeopleAll>> result) {
                        // Cleared before the selector opens, so a new pick replaces rather than
                        // extends the earlier copy list.
                        copyUserNames = "";
                        openPeopleSelector(result.data.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        handleSubmitError(error);
                    }
                });
    }



    @Override
    public boolean canSelectOption(OptionModel option) {
        // The footer for choosing copy recipients is shown only for options flagged with
        // booleanParam, and its click listener is set again on every call.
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
    public void onMutiPeopleSelected(HashMap checkedPeples, ArrayList sections) {
        // Collects "username-name," for each picked person while joinPeopleNames builds the
        // display text from "name,". For u1/Alice and u2/Bob the buffer becomes "u1-Alice,u2-Bob,"
        // and copyUserNames becomes "u1-Alice,u2-Bob".
        StringBuffer strBuffer = new StringBuffer();
        String peopleStrs = CommonUtils.joinPeopleNames(checkedPeples, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel model) {
                strBuffer.append(model.username + "-" + model.name + ",");
                return model.name + ",";
            }
        });
        // The trailing comma is dropped. With nobody picked, copyUserNames keeps its earlier
        // value.
        if (strBuffer.length() > 0) {
            copyUserNames = strBuffer.substring(0, strBuffer.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + peopleStrs);
    }

    /**
     * 按组织层级组装人员分组
     *
     * @param selectedPeople
     */
    protected ArrayList<Section> buildSections46(NCPeopleAll selectedPeople) {
        ArrayList<Section> sections = new ArrayList<>();

        List<NCPeopleBean> users = selectedPeople.user;
        // When there are no users, the selected option is marked with booleanParam2 so that
        // isMultiStepOption reports it. The method then returns null rather than an empty list.
        if (CommonUtils.isListEmpty(users)) {
            options.get(finishBack()).booleanParam2 = true;
            return null;
        }
        // The group is stored on the option and sent later as the group of both the next-user and
        // copy-user entries.
        options.get(finishBack()).min_actor = selectedPeople.group;
        // Sorts ascending by treeLevel. Collections.sort is stable, so equal levels keep the
        // server order, and an organization at a lower level than its members is already mapped
        // when those users are reached.
        Collections.sort(users, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean p1, NCPeopleBean p2) {
                if (p1.treeLevel < p2.treeLevel)
                    return -1;
                if (p1.treeLevel > p2.treeLevel)
                    return 1;
                return 0;
            }
        });
        LinkedHashMap<String, NCPeopleBean> userMap = new LinkedHashMap<>();
        int topTreeLevel = 0;
        for (NCPeopleBean userBean : users) {
            // Organization nodes go into userMap keyed by id. LinkedHashMap keeps the sorted
            // insertion order, which becomes the section order.
            if (!"user".equals(userBean.treeType)) {
                userMap.put(userBean.id, userBean);
                continue;
            }
            NCPeopleBean org = userMap.get(userBean.parentId);
            if (org.children == null) {
                org.children = new ArrayList<>();
            }
            org.children.add(userBean);
            //根据最后一个user确定顶层组织的treeLevel
            if (users.size() - 1 == users.indexOf(userBean)) {
                NCPeopleBean topOrg = userMap.get(org.parentId);
                if (topOrg == null) {
                    topTreeLevel = org.treeLevel;
                } else {
                    topTreeLevel = topOrg.treeLevel;
                }
            }
        }

        // Counts nodes at the top level, stopping at two. Two or more means sibling top
        // organizations exist, so section names get their parent appended to tell them apart.
        int topLevelOrgCount = 0;
        for (NCPeopleBean userBean : users) {
            if (userBean.treeLevel == topTreeLevel)
                topLevelOrgCount++;
            if (topLevelOrgCount >= 2)
                break;
        }
        for (String userId : userMap.keySet()) {
            NCPeopleBean org = userMap.get(userId);
            // Organizations that received no users produce no section.
            if (CommonUtils.isListEmpty(org.children)) continue;
            Section section = new Section();
            if (topLevelOrgCount < 2) {
                section.name = org.name;
            } else {
                NCPeopleBean superOrg = userMap.get(org.parentId);
                // Example: "Sales" under "North" is named "Sales(North)". An organization without
                // a mapped parent keeps its bare name.
                section.name = superOrg == null ? org.name : org.name + "(" + superOrg.name + ")";
            }
            section.param1 = org.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean userBean : org.children) {
                SelectPeopleModel people = new SelectPeopleModel();
                people.name = userBean.name;
                // The user's id is stored as username, and submitOpinion joins these ids into
                // nextUserName.
                people.username = userBean.id;
                section.peoples.add(people);
            }
            sections.add(section);
        }

        return sections;
    }

    protected boolean isSingleSel(NCPeopleAll selectedPeople) {
        return selectedPeople.singleSel;
    }


    /**
     * 没有可选人员时为 true
     *
     * @param option
     * @return
     */
    @Override
    public boolean isMultiStepOption(OptionModel option) {
        // booleanParam2 is set in buildSections46 when the option's people list came back empty.
        return option.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel selectedNext) {
        submitBiEvent("审批", "nma", detailParam.formId);
        //从抄送决策的配置中取出抄送范围
        String location = "";
        // The copy scope is read from copyDecision's decisionConfig, parsed as a JSON list. The
        // last entry with typeValue "copy" wins, and location stays "" when there is no copy
        // decision.
        if (null != copyDecision) {
            Gson gson = new Gson();
            List<DecisionConfigBean> configs = gson.fromJson(copyDecision.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
            }.getType());
            for (DecisionConfigBean configBean : configs) {
                if ("copy".equals(configBean.typeValue)) {
                    location = configBean.includeValue;
                }
            }
        }
        SubmitBodyBean body = new SubmitBodyBean();
        body.flowParam = new SubmitBodyBean.FlowParamBean();
        body.flowParam.message = opinion;
        if (null != formData) {
            body.flowParam.formData = formData;
        }

        body.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser nextBean = new SubmitBodyBean.SubmitUser();
        nextBean.group = selectedNext.min_actor;
        nextBean.display = "user";
        // Options with no selectable people send an empty value. Otherwise the selected usernames
        // are joined from each "username," piece.
        nextBean.value = selectedNext.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel model) {
                return model.username + ",";
            }
        });
        body.flowParam.nextUserName.add(nextBean);

        // The copy block reads copyDecision.opinion, so it relies on loadData having set a copy
        // decision for any option flagged booleanParam.
        if (selectedNext.booleanParam) {
            body.flowParam.copyMessage = copyDecision.opinion;
            body.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser nextCopyBean = new SubmitBodyBean.SubmitUser();
            nextCopyBean.value = copyUserNames;
            nextCopyBean.group = selectedNext.min_actor;
            nextCopyBean.display = "user";
            body.flowParam.copyNextUserNames.add(nextCopyBean);
        }

        // Passes both the location from detailParam and the copy scope derived above.
        NCSubmitParam param = new NCSubmitParam(detailParam.workItemId, detailParam.formId, detailParam.notificationId, selectedNext.instId, detailParam.location, location);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("kv", param);
        paramMap.put("appCode", "nzzsfp");
        paramMap.put("jsonName", "bodyParam");
        paramMap.put("bodyParam", body);
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("taxInvoiceForm$api$startSubmitProcess", paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<Object>) o);
                    }

                    public void handleResult(NCResult<Object> result) {
                        // Any successful response finishes the screen, without inspecting the
                        // result body.
                        finishWithBroadcast();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        handleSubmitError(error);
                    }
                });

    }

}
