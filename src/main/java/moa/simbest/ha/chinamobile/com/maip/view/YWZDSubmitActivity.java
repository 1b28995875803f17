/*
 * Runs the approval submission screen for the "ywzd" form. It reads the work item and form data
 * from the launching Intent, fetches the available decisions, then fetches the candidate people
 * for the chosen decision, and finally posts the decision with its message, next users and
 * optional copy recipients. A decision whose name starts with "copy" is kept apart as copyOpinion
 * and drives the copy-recipient picker instead of appearing as an option. initFromIntent builds
 * kvParams once, and both people lookups reuse it. Before building the request, submitOpinion
 * checks the copy-recipient and meal-amount rules.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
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
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;
import rx.functions.Action1;

public class YWZDSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {


    /**
     * Identifies the work item; its fields become the kv of the decisions request and feed
     * NCSubmitParam. initFromIntent rebuilds it on the workFlag paths.
     */
    private NCDetailParam detailParam;
    private int type;
    /**
     * Holds the non-copy decisions in the same order that loadData appends rows to options, so
     * getSelectedIndex() indexes both lists.
     */
    private List<NCOpnionBean> opinions;
    /**
     * Holds the last decision whose name starts with "copy", or null when there is none. When it
     * is null, the copy-recipient check in submitOpinion is skipped.
     */
    private NCOpnionBean copyOpinion;
    private HashMap<String, Object> kvParams = new HashMap<>();
    /**
     * Holds comma-joined "username-name" pairs for the copy recipients. hasEmptySelection resets
     * it to empty before each copy picker opens.
     */
    private String copyPeopleNames;
    /**
     * Holds form data from the "mapP" extra and is sent as formData. When isSetNew is set,
     * allUseMap replaces it.
     */
    private HashMap<String, Object> formParamMap;
    private String workFlag;
    private String location;
    private boolean isBackAllUse;
    /**
     * Comes from the "mapAllUse" extra and supplies repastAmount for the isSetNew checks. It must
     * be non-null whenever isSetNew is true.
     */
    private HashMap<String, Object> allUseMap;
    private int createWhich;
    private boolean isSetNew;
    private boolean isExceedBudget;


    @Override
    protected void initFromIntent(Intent intent) {
        // The "type" extra is overwritten below with the form data's "type" on both workFlag
        // paths.
        detailParam = intent.getParcelableExtra("param");
        type = intent.getIntExtra("type", 0);
        createWhich = intent.getIntExtra("creatWhich", 0);
        // Defaults to true when the extra is absent, which selects the rebuild path below.
        isBackAllUse = intent.getBooleanExtra("isBack_allUse", true);
        isExceedBudget = intent.getBooleanExtra("isExceedboolean", false);
        isSetNew = intent.getBooleanExtra("isSetNew", false);
        allUseMap = (HashMap<String, Object>) intent.getSerializableExtra("mapAllUse");
        // Any exception, such as a missing "mapP" extra or a missing "type" entry while unboxing,
        // is printed and swallowed. Fields assigned before the failure keep their values.
        try {
            // This path keeps detailParam exactly as passed and adds its processInstId to the
            // lookup kv.
            if (createWhich == 0 && !isBackAllUse) {
                kvParams.put("currentUserCode", AppState.getEncryptedUserId());
                kvParams.put("processInstId", detailParam.processInstId);
                kvParams.put("source", "MOBILE");
            } else {
                // This path keeps the ids of the passed detailParam but takes location and
                // workFlag from the Intent extras.
                if (isBackAllUse) {
                    String processInstId = detailParam.processInstId;
                    String processDefName = detailParam.processDefName;
                    String notificationId = detailParam.notificationId;
                    String workItemId = detailParam.workItemId;
                    String formId = detailParam.formId;
                    workFlag = intent.getStringExtra("workFlag");
                    location = intent.getStringExtra("location");
                    detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, workFlag, notificationId);
                    detailParam.setFormId(formId);
                    formParamMap = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
                    type = (Integer) formParamMap.get("type");//从form Data里面拿到type
                    kvParams.put("currentUserCode", AppState.getEncryptedUserId());
                    kvParams.put("source", "MOBILE");
                    kvParams.put("processInstId", processInstId);
                } else {
                    workFlag = intent.getStringExtra("workFlag");
                    location = intent.getStringExtra("location");
                    detailParam = new NCDetailParam("", "", location, "", workFlag, "");
                    detailParam.setFormId("");
                    formParamMap = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
                    type = (Integer) formParamMap.get("type");//从form Data里面拿到type
                    kvParams.put("currentUserCode", AppState.getEncryptedUserId());
                    kvParams.put("source", "MOBILE");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void loadData() {
        showDefaultLoading();
        // The request body is appCode "ywzd" plus kv. The kv holds detailParam's fields converted
        // to a map, with type added.
        HashMap<String, Object> m = new HashMap<>();
        m.put("appCode", "ywzd");
        try {

            // If the field conversion throws, kv is left out of the body and the request is still
            // sent.
            HashMap<String, Object> map = CommonUtils.objectFieldsToMap(detailParam);
            map.put("type", type);
            m.put("kv", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscription = ApiClient.getTokenApi()
                .getMMOpnion("applicationForm$api$getDecisions", m)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCOpnionBean>>>() {
                    @Override
                    public void call(NCResult<List<NCOpnionBean>> opinionResult) {
                        showContent();
                        List<NCOpnionBean> ops = opinionResult.data;
                        opinions = new ArrayList<>();
                        // toH() runs on each decision before its name and config are read.
                        for (NCOpnionBean opinion : ops) {
                            opinion.toH();
                            // Copy decisions are not listed as options; if several arrive, the
                            // last one wins.
                            if (opinion.decisionName.startsWith("copy")) {
                                copyOpinion = opinion;
                            } else {
                                opinions.add(opinion);
                                OptionModel optionModel = new OptionModel();
                                optionModel.title = opinion.decisionName;
                                optionModel.instId = opinion.decisionId;
                                optionModel.paramStr1 = opinion.opinion;
                                // booleanParam marks decisions whose config mentions "copy". It
                                // shows the copy footer and enables the copy checks and copy node
                                // in submitOpinion. booleanParam2 (noNeedPeople) makes the
                                // submitted user value empty.
                                optionModel.booleanParam = opinion.decisionConfig.contains("copy");
                                optionModel.booleanParam2 = opinion.noNeedPeople;
                                options.add(optionModel);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        handleLoadError(err);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel optionModel) {
        // The decision's default opinion text is put into the opinion box before its people are
        // fetched.
        setOpinionText(optionModel.paramStr1);
        HashMap<String, Object> m = new HashMap<>();
        m.put("appCode", "ywzd");
        m.put("kv", kvParams);
        m.put("jsonName", "appDecision");
        // The decision is picked from opinions by the selected option index, which relies on the
        // shared ordering set up in loadData.
        m.put("appDecision", opinions.get(getSelectedIndex()));
        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("applicationForm$api$getOrgAndUser", m)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> opinionResult) {
                        // Only the first element of the returned list is used.
                        showPeopleSelector(opinionResult.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        handleSubmitError(err);
                    }
                });
    }

    /*
        获取可选的抄送人员并打开选择界面
     */
    protected void hasEmptySelection() {
        // The copy decision, rather than the selected option, is sent as appDecision, so the
        // server returns the candidates for copying.
        showDefaultLoading();
        HashMap<String, Object> m = new HashMap<>();
        m.put("appCode", "ywzd");
        m.put("kv", kvParams);
        m.put("jsonName", "appDecision");
        m.put("appDecision", copyOpinion);
        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("applicationForm$api$getOrgAndUser", m)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> opinionResult) {
                        // Clearing here stops earlier copy picks from surviving a new selection
                        // round.
                        copyPeopleNames = "";
                        openPeopleSelector(opinionResult.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        handleSubmitError(err);
                    }
                });
    }

    @Override
    public boolean canSelectOption(OptionModel optionModel) {
        // The copy footer is shown only for options flagged in loadData. The click listener is
        // replaced on every call, so only one is ever attached.
        binding.footerLayout.setVisibility(optionModel.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        //  选择抄送人员
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasEmptySelection();
            }
        });

        return super.canSelectOption(optionModel);
    }

    @Override
    public void onMutiPeopleSelected(HashMap hashMap, ArrayList arrayList) {
        // Two strings come from one pass. buffer collects "username-name," for submission, while
        // the returned peopleNames collects "name," for display.
        StringBuffer buffer = new StringBuffer();
        String peopleNames = CommonUtils.joinPeopleNames(hashMap, arrayList, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                buffer.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });
        // The trailing comma is dropped, so "u1-N1,u2-N2," becomes "u1-N1,u2-N2". With no one
        // selected, copyPeopleNames keeps its prior value.
        if (buffer.length() > 0) {
            copyPeopleNames = buffer.substring(0, buffer.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + peopleNames);
    }


    @Override
    protected ArrayList<Section> buildSections50(NCPeopleAll data) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> userTree = data.user;
        if (CommonUtils.isListEmpty(userTree)) {
            // An empty user tree turns the option into a no-people option, so submitOpinion sends
            // an empty user value.
            options.get(getSelectedIndex()).booleanParam2 = true;
            return null;
        }
        // The returned group is stored on the option and later sent as group for both the next
        // users and the copy users.
        options.get(getSelectedIndex()).min_actor = data.group;
        // Sorting by treeLevel ascending places group nodes before deeper nodes, so parents are
        // usually in peoplePartial before their users. Ties keep their input order.
        Collections.sort(userTree, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByTreeLevel((NCPeopleBean)o1, (NCPeopleBean)o2);
            }

            public int compareByTreeLevel(NCPeopleBean arg0, NCPeopleBean arg1) {
                if (arg0.treeLevel < arg1.treeLevel) {
                    return -1;
                }
                if (arg0.treeLevel > arg1.treeLevel) {
                    return 1;
                }
                return 0;
            }
        });

        LinkedHashMap<String, NCPeopleBean> peoplePartial = new LinkedHashMap<>();
        int treeLevelForChosen = 0;
        // Non-user nodes are indexed by id. Each user is attached to its parent's children, so a
        // user's parentId must name a group already seen in this loop.
        for (NCPeopleBean p : userTree) {
            if ("user".equals(p.treeType)) {
                NCPeopleBean railLayer = peoplePartial.get(p.parentId);
                if (railLayer.children == null) {
                    railLayer.children = new ArrayList<>();
                }
                railLayer.children.add(p);
                // Only the last element of the sorted list sets treeLevelForChosen. It takes the
                // level of that user's grandparent group if that group is known, otherwise the
                // level of its parent. For example, a last user under a level-2 team whose level-1
                // department is indexed gives level 1.
                if (userTree.size() - 1 == userTree.indexOf(p)) {
                    NCPeopleBean rail2Laryer = peoplePartial.get(railLayer.parentId);
                    if (rail2Laryer == null) {
                        treeLevelForChosen = railLayer.treeLevel;
                    } else {
                        treeLevelForChosen = rail2Laryer.treeLevel;
                    }
                }
            } else {
                peoplePartial.put(p.id, p);
            }
        }
        // Counts nodes at treeLevelForChosen, stopping at 2. Fewer than 2 means there is a single
        // group level, so section titles need no parent suffix. Two or more means the parent name
        // is appended, for example "Team A(Dept X)". When the parent is not in peoplePartial, the
        // group name is used alone.
        int countTrue = 0;//判断treelevel是否相同。
        for (NCPeopleBean p : userTree) {
            if (p.treeLevel == treeLevelForChosen) {
                countTrue += 1;
            }
            if (countTrue >= 2) {
                break;
            }
        }
        // LinkedHashMap keeps insertion order, so sections come out in sorted tree-level order.
        Iterator<String> it = peoplePartial.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            NCPeopleBean ncPeopleBean = peoplePartial.get(key);
            // Groups with no direct users produce no section.
            if (CommonUtils.isListEmpty(ncPeopleBean.children)) {
                continue;
            }
            Section section = new Section();
            if (countTrue < 2 || peoplePartial.get(ncPeopleBean.parentId) == null) {
                //条件为1表明都在一个treeLevel上
                section.name = ncPeopleBean.name;
            } else {
                section.name = ncPeopleBean.name + "(" + peoplePartial.get(ncPeopleBean.parentId).name + ")";
            }
            // The section carries the group id, and each person's username is the user node's id,
            // which submitOpinion joins into the user value.
            section.param1 = ncPeopleBean.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean p : ncPeopleBean.children) {
                SelectPeopleModel people = new SelectPeopleModel();
                people.name = p.name;
                people.username = p.id;
                section.peoples.add(people);
            }
            sections.add(section);
        }

        return sections;
    }

    @Override
    protected boolean isSingleSelect(NCPeopleAll data) {
        // Multi-selection follows the isMulti flag of the selected decision.
        return !opinions.get(getSelectedIndex()).isMulti;
    }

    @Override
    public boolean isMultiStepOption(OptionModel p) {
        // Returns the no-people flag set from noNeedPeople in loadData or by buildSections50.
        return p.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel p) {
        // Copy recipients are required only when the option allows copy, a copy decision exists,
        // and that decision needs people.
        if (p.booleanParam && this.copyOpinion != null) {
            if (!this.copyOpinion.noNeedPeople && TextUtils.isEmpty(copyPeopleNames)) {
                hideLoading();
                showMessage("必须选择抄送人员");
                return;
            }
        }
        if (isSetNew) {
            // On the isSetNew path, the restaurant-confirm decision is refused while allUseMap
            // holds a non-empty repastAmount.
            if ("ywzd_initiator_restaurant_confim".equals(p.instId)) {
                if (!StringUtils.isEmptyOrNull((String) allUseMap.get("repastAmount"))) {
                    hideLoading();
                    showMessage("餐饮金额需餐厅管理员填写");
                    return;
                }
            }
            // When over budget, every decision is refused.
            if (isExceedBudget) {
                hideLoading();
                showMessage("已超出预算金额，不能进行下一步操作。");
                return;
            }
            // The "end" decision is refused while repastAmount is empty or null.
            if (StringUtils.isEmptyOrNull((String) allUseMap.get("repastAmount"))) {
                if ("end".equals(p.instId)) {
                    hideLoading();
                    showMessage("餐饮金额不能为空。");
                    return;
                }
            }
        }
        submitBiEvent("审批", "ywzd", detailParam.formId);

        String bottomOpinion = "";
        // bottomOpinion becomes the includeValue of the last copy-typed config entry, and stays
        // empty when there is none.
        if (copyOpinion != null) {
            //找到抄送权限中的抄送环节instId
            for (DecisionConfigBean r : copyOpinion.dcs) {
                if ("copy".equals(r.typeValue)) {
                    bottomOpinion = r.includeValue;
                }
            }
        }

        SubmitBodyBean body = new SubmitBodyBean();
        body.flowParam = new SubmitBodyBean.FlowParamBean();
        body.flowParam.message = opinion;
        if (formParamMap != null) {
            body.flowParam.formData = formParamMap;
        }

        // For isSetNew, allUseMap replaces any formParamMap set just above.
        if (isSetNew) {
            body.flowParam.formData = allUseMap;
        }
        body.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        user.group = p.min_actor;
        user.display = "user";
        // For no-people options the value is empty. Otherwise it is the selected people's
        // usernames, each followed by a comma, joined over the current sections.
        user.value = p.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                return p.username + ",";
            }
        });
        body.flowParam.nextUserName.add(user);

        //抄送节点
        if (p.booleanParam) {
            body.flowParam.copyMessage = this.copyOpinion != null ? this.copyOpinion.opinion : null;
            body.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser copyUser = new SubmitBodyBean.SubmitUser();
            copyUser.value = copyPeopleNames;
            copyUser.group = p.min_actor;
            copyUser.display = "user";
            body.flowParam.copyNextUserNames.add(copyUser);
        }


        NCSubmitParam submit = new NCSubmitParam(detailParam.workItemId,
                detailParam.formId,
                detailParam.notificationId,
                p.instId,
                detailParam.location,
                bottomOpinion);
        // processInstId is not a constructor argument, so it is set separately; on the new-form
        // path it is null.
        submit.processInstId = detailParam.processInstId;

        HashMap<String, Object> m = new HashMap<>();
        m.put("kv", submit);
        m.put("appCode", "ywzd");
        m.put("jsonName", "bodyParam");
        m.put("bodyParam", body);
        // The submission uses createPlainTokenApi(30) instead of the getTokenApi() client used for
        // the lookups.
        subscription = ApiClient.createPlainTokenApi(30)
                .subimitMM("applicationForm$api$startSubmitProcess", m)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {

                    @Override
                    public void call(NCResult<Object> result) {
                        // Any successful response closes the screen through finishWithBroadcast.
                        finishWithBroadcast();
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable err) {
                        handleSubmitError(err);
                    }
                });

    }

    @Override
    public boolean isSingleFlow() {
        return true;
    }

}
