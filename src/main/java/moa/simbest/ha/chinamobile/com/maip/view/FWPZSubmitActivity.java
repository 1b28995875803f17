/*
 * Drives the approval submit step for a service-form item that FWPZDetailActivity opened.
 * initFromIntent takes detailParam and the type, then loadData fetches the possible decisions;
 * decisions whose names start with "copy" are held aside as copyOpinion and the rest become
 * options. Selecting an option fetches that decision's candidates, which buildSections6 groups
 * into department sections. The footer opens a separate copy-recipient picker whose result goes
 * into selectedPeopleNames. submitOpinion then assembles the flow body and posts it. opinions and
 * options are appended together and both are indexed by getSelectedPosition.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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

public class FWPZSubmitActivity extends NewBaseSubmitActivity<Object> {

    private NCDetailParam detailParam;
    private List<NCOpnionBean> opinions;
    /**
     * Shared kv for both people requests: user code, process instance and source.
     */
    private HashMap<String, Object> baseParams = new HashMap<>();
    /**
     * The last loaded decision whose name starts with "copy"; null when there is none.
     */
    private NCOpnionBean copyOpinion;
    /**
     * Optional form data from the "mapP" extra; it is sent only when present.
     */
    private HashMap<String, Object> formData;
    private int submitType;
    /**
     * Copy recipients as "username-name" pairs joined by commas; reset to "" whenever the copy
     * picker loads.
     */
    private String selectedPeopleNames;

    @Override
    protected ArrayList toSectionList(Object data) {
        // May return null when the decision has no candidate users, because buildSections6 does
        // so.
        NCPeopleAll peopleAll = (NCPeopleAll) data;
        ArrayList<Section> sections;
        sections = buildSections6(peopleAll);
        return sections;
    }

    @Override
    protected boolean checkSingleSelect(Object data) {
        NCPeopleAll peopleAll = (NCPeopleAll) data;
        return isSingleSelect(peopleAll);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = intent.getParcelableExtra("param");
        submitType = intent.getIntExtra("type", 0);
        // Any exception here, such as a null detailParam, is only printed and leaves baseParams
        // partly filled.
        try {
            baseParams.put("currentUserCode", AppState.getEncryptedUserId());
            baseParams.put("processInstId", detailParam.processInstId);
            baseParams.put("source", "MOBILE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "nfwpz");
        try {
            // Flattens the detail parameters into a map and adds the submit type.
            HashMap<String, Object> params = CommonUtils.objectFieldsToMap(detailParam);
            params.put("type", submitType);
            map.put("kv", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscription = ApiClient.getTokenApi().getMMOpnion("serviceQualityForm$api$getDecisions", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCOpnionBean>>>() {
                    @Override
                    public void call(NCResult<List<NCOpnionBean>> result) {
                        showContent();
                        opinions = new ArrayList<>();
                        for (NCOpnionBean bean : result.data) {
                            bean.toH();
                            // Copy decisions are not listed as options; if several exist, the last
                            // one wins.
                            if (bean.decisionName.startsWith("copy")) {
                                copyOpinion = bean;
                            } else {
                                opinions.add(bean);
                                OptionModel option = new OptionModel();
                                option.title = bean.decisionName;
                                option.instId = bean.decisionId;
                                option.paramStr1 = bean.opinion;
                                // Options whose config mentions "copy" show the copy footer and,
                                // at submit, may require copy recipients.
                                option.booleanParam = bean.decisionConfig.contains("copy");
                                // Options that need no people skip the selector (see
                                // isMultiStepOption) and submit an empty user value.
                                option.booleanParam2 = bean.noNeedPeople; // 是否不需要选人
                                options.add(option);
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
    protected void onOptionSelected(OptionModel option) {
        // Prefills the opinion text with the decision's default wording.
        setOpinionText(option.paramStr1);
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "nfwpz");
        map.put("kv", baseParams);
        map.put("jsonName", "appDecision");
        // Sends the decision at the selected position, which relies on opinions and options being
        // in step.
        map.put("appDecision", opinions.get(getSelectedPosition()));
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("serviceQualityForm$api$getOrgAndUser", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        // Only the first people group in the response is used.
                        showPeopleSelector(result.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Loads the people that can be chosen as copy recipients.
     */
    protected void hasEmptySelection() {
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "nfwpz");
        map.put("kv", baseParams);
        map.put("jsonName", "appDecision");
        map.put("appDecision", copyOpinion);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("serviceQualityForm$api$getOrgAndUser", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        selectedPeopleNames = "";
                        openPeopleSelector(result.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    @Override
    public boolean canSelectOption(OptionModel option) {
        // The footer is shown only for copy options; tapping it loads the copy candidates.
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
    public void onMutiPeopleSelected(HashMap userMaps, ArrayList orgs) {
        // Builds two strings from the same picks: display names shown in the footer text, and
        // "username-name" pairs for submission. For example, picking a/Alice and b/Bob gives
        // "a-Alice,b-Bob" after the trailing comma is cut. With no picks, selectedPeopleNames
        // keeps its previous value.
        final StringBuffer peopleNames = new StringBuffer();

        String str = CommonUtils.joinPeopleNames(userMaps, orgs,
                new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel selectPeopleModel) {
                        peopleNames.append(selectPeopleModel.username + "-" + selectPeopleModel.name + ",");
                        return selectPeopleModel.name + ",";
                    }
                });
        if (peopleNames.length() > 0) {
            selectedPeopleNames = peopleNames.substring(0, peopleNames.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + str);
    }

    /**
     * Groups candidates by department: non-user nodes become sections, and each user is attached
     * to its parent node.
     */
    protected ArrayList<Section> buildSections6(NCPeopleAll peopleAll) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> users = peopleAll.user; // 含部门和人员的列表
        if (CommonUtils.isListEmpty(users)) {
            // With no users, the option is marked as needing no people and null is returned.
            options.get(getSelectedPosition()).booleanParam2 = true;
            return null;
        } else {
            // The group value is sent back as the group of each submitted user.
            options.get(getSelectedPosition()).min_actor = peopleAll.group;
        }
        // Sorting by treeLevel places lower-level nodes first, so a user's department is normally
        // already in maps when the user is reached.
        Collections.sort(users, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean o1, NCPeopleBean o2) {
                // 升序排列
                if (o1.treeLevel < o2.treeLevel) {
                    return -1;
                } else if (o1.treeLevel > o2.treeLevel) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        final LinkedHashMap<String, NCPeopleBean> maps = new LinkedHashMap<>();
        int point = 0;
        int count = 0;
        for (NCPeopleBean people : users) {
            if (!"user".equals(people.treeType)) {
                // Non-user nodes are kept by id in insertion order, which becomes the section
                // order.
                maps.put(people.id, people);
            } else {
                boolean isLastRootNode = false;
                NCPeopleBean depart = maps.get(people.parentId);
                if (depart.children == null) {
                    depart.children = new ArrayList<>();
                }
                depart.children.add(people);
                // For the final entry, point becomes the level of the department's parent, or the
                // department's own level when that parent is not in maps. If the final entry is
                // not a user, point stays 0.
                if (users.size() - 1 == users.indexOf(people)) {
                    isLastRootNode = true;
                }
                if (isLastRootNode) {
                    NCPeopleBean lastDepart = maps.get(depart.parentId);
                    if (lastDepart == null) {
                        point = depart.treeLevel;
                    } else {
                        point = lastDepart.treeLevel;
                    }
                }
            }
        }
        // Counts, stopping at 2, how many nodes sit at level point; two or more means several
        // groups share that level.
        for (NCPeopleBean people : users) {
            if (people.treeLevel == point) {
                count++;
            }
            if (count >= 2) break;
        }
        for (String key : maps.keySet()) {
            Section section = new Section();
            NCPeopleBean people = maps.get(key);
            // Departments with no directly attached users produce no section.
            if (CommonUtils.isListEmpty(people.children)) continue;
            if (count < 2) {
                section.name = people.name;
            } else {
                NCPeopleBean parent = maps.get(people.parentId);
                // When names can clash, the parent's name is appended; for example a department
                // "A" under "B" becomes "A(B)".
                section.name = parent == null ? people.name : people.name + "(" + parent.name + ")";
            }
            section.param1 = people.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean model : people.children) {
                SelectPeopleModel selectPeople = new SelectPeopleModel();
                selectPeople.name = model.name;
                // The node id is carried as username, which submitOpinion joins into the submitted
                // user value.
                selectPeople.username = model.id;
                section.peoples.add(selectPeople);
            }
            sections.add(section);
        }
        return sections;
    }

    protected boolean isSingleSelect(NCPeopleAll args) {
        // Ignores its argument and decides from the selected decision's isMulti flag.
        return !opinions.get(getSelectedPosition()).isMulti;
    }

    @Override
    public boolean isMultiStepOption(OptionModel option) {
        // booleanParam2 is set at load from noNeedPeople, or by buildSections6 when no users come
        // back.
        return option.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel option) {

        // Copy recipients are mandatory when the option copies and the copy decision needs people.
        if (option.booleanParam && copyOpinion != null && !copyOpinion.noNeedPeople && TextUtils.isEmpty(selectedPeopleNames)) {
            hideLoading();
            showMessage("必须选择抄送人员");
            return;
        }
        submitBiEvent("审批", "nfwpz", detailParam.formId);
        String copyConfig = "";
        if (copyOpinion != null) {
            // copyConfig takes the includeValue of the copy decision's "copy" config entry; the
            // last match wins and it stays "" when there is none.
            for (DecisionConfigBean bean : copyOpinion.dcs) {
                if ("copy".equals(bean.typeValue)) {
                    copyConfig = bean.includeValue;
                }
            }
        }

        SubmitBodyBean bodyBean = new SubmitBodyBean();
        bodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyBean.flowParam.message = opinion;
        if (formData != null) bodyBean.flowParam.formData = formData;
        bodyBean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        user.group = option.min_actor;
        user.display = "user";
        // No-people options send an empty value; otherwise each selected username is followed by a
        // comma.
        user.value = option.booleanParam2 ? "" :
                CommonUtils.joinPeopleNames(selectedPeople, getSections(),
                        new PeopleStringGetter() {
                            @Override
                            public String onGetStrFromP(SelectPeopleModel selectPeopleModel) {
                                return selectPeopleModel.username + ",";
                            }
                        });
        bodyBean.flowParam.nextUserName.add(user);
        // The copy block is added only for copy options; its message is the copy decision's
        // opinion, or null when there is no copy decision.
        if (option.booleanParam) {
            bodyBean.flowParam.copyMessage = copyOpinion != null ? copyOpinion.opinion : null;
            bodyBean.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser user1 = new SubmitBodyBean.SubmitUser();
            user1.value = selectedPeopleNames;
            user1.group = option.min_actor;
            user1.display = "user";
            bodyBean.flowParam.copyNextUserNames.add(user1);
        }
        NCSubmitParam param = new NCSubmitParam(detailParam.workItemId, detailParam.formId,
                detailParam.notificationId, option.instId, detailParam.location, copyConfig);
        param.processInstId = detailParam.processInstId;
        HashMap<String, Object> map = new HashMap<>();
        map.put("kv", param);
        map.put("appCode", "nfwpz");
        map.put("jsonName", "bodyParam");
        map.put("bodyParam", bodyBean);
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("serviceQualityForm$api$startSubmitProcess", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> objectNCResult) {
                        // On success the screen finishes through finishWithBroadcast; failures go
                        // to handleSubmitError.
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
