/*
 * Runs an approval screen for the "nzl" app, where every request carries detailParam as "kv" and
 * formData is taken from the launching intent. loadData fetches the decisions, keeps the one named
 * with a "copy" prefix aside and turns the rest into options. Choosing an option fetches the
 * people tree for its decision, which buildSections turns into selectable sections. An option
 * whose config mentions "copy" also shows a footer that loads copy recipients. submitOpinion then
 * posts the opinion, the next users and any copy recipients, and closes the screen when the call
 * succeeds.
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

/**
 * 审批提交界面
 **/

public class ZhuanLiSubmitActivity extends NewBaseSubmitActivity<Object> {
    /**
     * The decision whose name starts with "copy", kept out of the option list. It is null until
     * loadData finds one, and it supplies the copy people request, the copy message and the copy
     * location at submit.
     */
    private NCOpnionBean copyDecision;
    /**
     * Non-copy decisions, added in the same order as their options, so an option index also picks
     * its decision here.
     */
    private List<NCOpnionBean> decisionList;
    private NCDetailParam detailParam;
    /**
     * Comma-joined "username-name" entries for the chosen copy recipients, sent as the copy user
     * value at submit.
     */
    private String copyUserNames;
    /**
     * Form values read from the "mapP" extra and forwarded as flowParam.formData only when
     * present.
     */
    private HashMap<String, Object> formData;

    @Override
    protected void initFromIntent(Intent intent) {
        // Sent as "kv" in every request this screen makes, so it must be present in the intent.
        detailParam = (NCDetailParam) intent.getParcelableExtra("param");
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
    }

    @Override
    protected void loadData() {
        showLoading();
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "nzl");
        param.put("kv", detailParam);

        // The result arrives on the main thread, so the success handler can update the adapter
        // directly.
        subscription = ApiClient.getTokenApi().getMMOpnion("borrowRecords$api$getDecisions", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((NCResult) o);
                    }

                    public void onSuccess(NCResult<List<NCOpnionBean>> ncResult) {
                        showContent();
                        decisionList = new ArrayList<>();
                        for (NCOpnionBean bean : ncResult.data) {
                            bean.toH();
                            if (bean.decisionName.startsWith("copy")) {
                                //抄送决策单独保存,不加入选项
                                copyDecision = bean;
                            } else {
                                decisionList.add(bean);
                                OptionModel optionModel = new OptionModel();
                                optionModel.title = bean.decisionName;
                                optionModel.instId = bean.decisionId;
                                optionModel.paramStr1 = bean.opinion;
                                // A plain substring test on the raw config text, so any config
                                // containing "copy" marks the option. That flag controls the
                                // footer in canSelectOption and the copy block in submitOpinion.
                                optionModel.booleanParam = bean.decisionConfig.contains("copy");
                                options.add(optionModel);
                            }
                        }
                        // Options were appended in place, so the adapter only needs to be told to
                        // redraw.
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onFailure((Throwable) o);
                    }

                    public void onFailure(Throwable throwable) {
                        handleLoadError(throwable);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        setOpinionText(option.paramStr1);
        final HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "nzl");
        param.put("kv", detailParam);
        param.put("jsonName", "appDecision");
        // The index from finishBack() is applied to decisionList, which works because both lists
        // received non-copy decisions in the same order.
        param.put("appDecision", decisionList.get(finishBack()));

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("borrowRecords$api$getOrgAndUser", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((NCResult) o);
                    }

                    public void onSuccess(NCResult<List<NCPeopleAll>> ncResult) {
                        // Only the first tree in data is used.
                        showPeopleSelector(ncResult.data.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onFailure((Throwable) o);
                    }

                    public void onFailure(Throwable throwable) {
                        // Failures here are reported through the submit error path, not the load
                        // error path.
                        handleSubmitError(throwable);
                    }
                });

    }

    /**
     * 打开 "选择抄送人员"
     */
    protected void hasEmptySelection() {
        //弹框并加载网络数据
        showLoading();
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "nzl");
        param.put("kv", detailParam);
        param.put("jsonName", "appDecision");
        // Same request as onOptionSelected but for the copy decision, so it relies on loadData
        // having found one.
        param.put("appDecision", copyDecision);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("borrowRecords$api$getOrgAndUser", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((NCResult) o);
                    }

                    public void onSuccess(NCResult<List<NCPeopleAll>> ncResult) {
                        // 在显示抄送人员对话框时清空原有的抄送人员记录
                        copyUserNames = "";
                        openPeopleSelector(ncResult.data.get(0));

                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onFailure((Throwable) o);
                    }

                    public void onFailure(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    @Override
    public boolean canSelectOption(OptionModel option) {
        // The footer appears only for options whose config mentions "copy". The click listener is
        // set again on every check and always opens the copy recipient loader.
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
    public void onMutiPeopleSelected(HashMap selected, ArrayList sections) {
        final StringBuffer sb = new StringBuffer();
        // One pass builds two strings: the returned names for display and sb, which holds
        // "username-name" pairs for submission.
        String names = CommonUtils.joinPeopleNames(selected, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel selectPeopleModel) {
                sb.append(selectPeopleModel.username + "-" + selectPeopleModel.name + ",");
                return selectPeopleModel.name + ",";
            }
        });

        // When nothing was picked, sb is empty and copyUserNames keeps its value, which
        // hasEmptySelection has already reset to "". Example: "u1-Ann,u2-Bob," becomes
        // "u1-Ann,u2-Bob".
        if (sb.length() > 0) {
            // 去掉末尾的逗号
            copyUserNames = sb.substring(0, sb.length() - 1);
        }

        //显示选中的人员姓名
        binding.scmText.setText("选择抄送人员：" + "\n" + names);
    }

    @Override
    protected ArrayList<Section> getSections(Object peoples) {
        // Casts the object from the people request to the tree type buildSections expects.
        return buildSections((NCPeopleAll) peoples);
    }

    @Override
    protected boolean checkSingleSelect(Object peoples) {
        return isSingleSelect((NCPeopleAll) peoples);
    }

    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        // True once buildSections finds no users for the option, marking it as needing no
        // next-user choice.
        return optionModel.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel optionModel) {
        submitBiEvent("审批", "nzl", detailParam.formId);
        String location = "";
        if (null != copyDecision) {
            // decisionConfig is parsed as a JSON array. The loop does not stop early, so the last
            // entry typed "copy" supplies the location, and the location stays "" when there is no
            // copy decision.
            List<DecisionConfigBean> list = new Gson().fromJson(copyDecision.decisionConfig
                    , new TypeToken<List<DecisionConfigBean>>() {
                    }.getType());
            // 从抄送决策的配置中取出抄送项的 includeValue
            for (DecisionConfigBean configBean : list) {
                if ("copy".equals(configBean.typeValue)) {
                    location = configBean.includeValue;
                }
            }
        }
        // Carries two locations: the one from detailParam and the copy location found above.
        NCSubmitParam param = new NCSubmitParam(detailParam.workItemId, detailParam.formId
                , detailParam.notificationId, optionModel.instId, detailParam.location, location);
        param.processInstId = detailParam.processInstId;
        HashMap<String, Object> map = new HashMap<>();
        map.put("kv", param);
        map.put("appCode", "nzl");
        map.put("jsonName", "bodyParam");
        SubmitBodyBean bodyParam = new SubmitBodyBean();
        // 拼装bodyParam参数
        bodyParam.flowParam = new SubmitBodyBean.FlowParamBean();
        // 审批意见
        bodyParam.flowParam.message = opinion;
        if(formData != null) {
            bodyParam.flowParam.formData = formData;
        }
        // nextUserNames
        bodyParam.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser submitUser = new SubmitBodyBean.SubmitUser();
        // min_actor was filled from the people tree's group by buildSections.
        submitUser.group = optionModel.min_actor;
        submitUser.display = "user";
        // 如果 booleanParam2为true,传空值
        submitUser.value = !optionModel.booleanParam2 ?
                CommonUtils.joinPeopleNames(selectedPeople, getSections(),
                        new PeopleStringGetter() {
                            @Override
                            public String onGetStrFromP(SelectPeopleModel selectPeopleModel) {
                                // The submitted value holds user ids, because buildSections stores
                                // each user's id in username.
                                return selectPeopleModel.username + ",";
                            }
                        }) : "";
        bodyParam.flowParam.nextUserName.add(submitUser);

        // Copy data is added only for options flagged in loadData, and it reads
        // copyDecision.opinion, so a copy decision must have been loaded.
        if (optionModel.booleanParam) {
            bodyParam.flowParam.copyMessage = copyDecision.opinion;

            // copyNextUserNames
            bodyParam.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
            user.value = copyUserNames;
            user.group = optionModel.min_actor;
            user.display = "user";
            bodyParam.flowParam.copyNextUserNames.add(user);
        }
        map.put("bodyParam", bodyParam);
        // On success the screen closes through finishWithBroadcast. On error it goes to
        // handleSubmitError.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("borrowRecords$api$startSubmitProcess", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((NCResult) o);
                    }

                    public void onSuccess(NCResult<Object> ncResult) {
                        finishWithBroadcast();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onFailure((Throwable) o);
                    }

                    public void onFailure(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Turns a flat list of group and user nodes into one Section per group that directly holds
     * users. It also records on the selected option the group to submit with, or flags it as
     * needing no users.
     */
    protected ArrayList<Section> buildSections(NCPeopleAll peoplesAll) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> allPeoples = peoplesAll.user;
        if (CommonUtils.isListEmpty(allPeoples)) {
            // 直接结束节点选择
            options.get(finishBack()).booleanParam2 = true;
            // Returns null rather than an empty list when there are no nodes.
            return null;
        }
        // Stored so submitOpinion can send it as the group of the next user.
        options.get(finishBack()).min_actor = peoplesAll.group;
        // 按照层级排序,小的在前面
        Collections.sort(allPeoples, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return compareTreeLevel((NCPeopleBean) o, (NCPeopleBean) t1);
            }

            public int compareTreeLevel(NCPeopleBean o1, NCPeopleBean o2) {
                if (o1.treeLevel < o2.treeLevel) return -1;
                if (o1.treeLevel > o2.treeLevel) return 1;
                return 0;
            }
        });
        // Insertion order is kept, so sections come out in ascending tree level.
        LinkedHashMap<String, NCPeopleBean> sectionMap = new LinkedHashMap<>();
        int maxLevel = 0;
        for (NCPeopleBean tempBean : allPeoples) {
            if ("user".equals(tempBean.treeType)) {
                // The parent group must already be in the map, which holds when it has a lower
                // treeLevel than its users and so was sorted ahead of them.
                NCPeopleBean parentBean = sectionMap.get(tempBean.parentId);
                if (parentBean.children == null) {
                    parentBean.children = new ArrayList<>();
                }
                parentBean.children.add(tempBean);
                // 最后一个节点:取其所属群组的上级群组层级,没有上级时取所属群组层级
                if (allPeoples.size() - 1 == allPeoples.indexOf(tempBean)) {
                    // The check matches only when the last sorted node is a user. If the last node
                    // is a group, maxLevel stays 0.
                    NCPeopleBean topPeopleBean = sectionMap.get(parentBean.parentId);
                    maxLevel = topPeopleBean == null ? parentBean.treeLevel : topPeopleBean.treeLevel;
                }
            } else {
                // 非用户节点是群组
                sectionMap.put(tempBean.id, tempBean);
            }
        }
        // 判断该层级的个数
        int sameLevelCount = 0;
        // Counts nodes on maxLevel and stops at two, since only "one" versus "several" matters.
        // Example: group B at level 1 holds group A at level 2, which holds user u at level 3. The
        // last node is u, its parent is A and A's parent is B, so maxLevel is 1. Only B sits on
        // level 1, so the count is 1 and names stay plain. A second level 1 group would raise the
        // count to 2.
        for (NCPeopleBean tempBean : allPeoples) {
            if (tempBean.treeLevel == maxLevel) {
                sameLevelCount++;
            }
            if (sameLevelCount >= 2) {
                break;
            }
        }

        // 为每个包含人员的群组生成Section
        for (String key : sectionMap.keySet()) {
            NCPeopleBean tempBean = sectionMap.get(key);
            // Groups with no direct users, such as upper levels that only hold subgroups, get no
            // section.
            if (CommonUtils.isListEmpty(tempBean.children)) {
                continue;
            }

            Section section = new Section();
            // When two or more entries share maxLevel, group names may repeat, so the parent
            // group's name is added. For example, group "A" under parent "B" is shown as "A(B)".
            // A group whose parent is not in sectionMap keeps its plain name.
            section.name = sameLevelCount < 2 || sectionMap.get(tempBean.parentId) == null ? tempBean.name
                    : tempBean.name + "(" + sectionMap.get(tempBean.parentId).name + ")";
            // Group id kept with the section.
            section.param1 = tempBean.id;//群组记录ID
            section.peoples = new ArrayList<>(); //群组对应的人员
            // 组内人员
            for (NCPeopleBean peopleBean : tempBean.children) {
                SelectPeopleModel model = new SelectPeopleModel();
                model.name = peopleBean.name;
                // The user id goes into username, so the submitted next user value carries ids
                // while the display uses names.
                model.username = peopleBean.id; //用户ID
                section.peoples.add(model);
            }
            sections.add(section);
        }
        return sections;
    }

    protected boolean isSingleSelect(NCPeopleAll peoplesAll) {
        // Read directly from the server flag for the people tree.
        return peoplesAll.singleSel;
    }
}
