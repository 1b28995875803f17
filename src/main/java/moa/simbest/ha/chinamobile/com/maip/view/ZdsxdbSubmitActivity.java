/*
 * Runs the approval submission screen of the zdsxdb supervision flow. loadData fetches the
 * decisions and hasNextUsers turns them into options. Picking an option fetches its candidate
 * people, and the footer link fetches candidates for the separate "copy" decision. isCopyMode
 * tells the shared buildSections callback which of the two requests it is answering. submitOpinion
 * then gathers the opinion text, the chosen people, any copy recipients and an optional appraisal
 * into one startSubmitProcess request. The pos extra switches behaviour: 0 enables the appraisal
 * prompt, and 2 is read-handling mode, which uses toReadLocation and sends the main recipients as
 * copy recipients as well.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.ZdsxdbSubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 督办(zdsxdb)流程的审批提交
 */

public class ZdsxdbSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * Request parameters, taken from the launching Intent in initFromIntent and reused for every
     * request this screen sends.
     */
    private String location, processInstId, processDefName, formId, workItemId, notificationId, sponsorOrgCode, sponsorUserId, toReadLocation;
    private HashMap<String, Object> formData;
    /**
     * Decision whose name starts with "copy", split off from the option list in hasNextUsers; it
     * stays null when pos is 2 or when no such decision comes back.
     */
    private NCOpnionBean copyDecision;
    /**
     * Candidate data from the last copy-person request, kept so its group can label the copy
     * recipients on submit.
     */
    private NCPeopleAll copyPeopleAll;
    /**
     * copyUsers holds the chosen copy recipients as "username-name" pairs joined by commas;
     * appraise holds the level picked in the appraisal dialog.
     */
    String copyUsers, appraise;
    /**
     * Set just before a people selector opens, so that buildSections knows whether it is building
     * copy candidates or main candidates.
     */
    boolean isCopyMode = false;
    /**
     * Mode from the Intent extra "pos", defaulting to 0: 2 selects the read location and
     * read-style submission, and 0 enables the appraisal step.
     */
    private int pos;
    //评级选项
    String[] appraiseLevels = {"优秀", "良好", "一般"};

    /**
     * The base class passes the untyped result of a people request here; for this screen it is
     * always the NCPeopleAll handed to showPeopleSelector or openPeopleSelector.
     */
    @Override
    protected ArrayList toSections(Object data) {
        return buildSections((NCPeopleAll) data);
    }

    /**
     * Single or multiple selection is decided by the server flag in the same NCPeopleAll payload.
     */
    @Override
    protected boolean isSingleSelectData(Object data) {
        return isSingleSelect((NCPeopleAll) data);
    }

    @Override
    protected void initFromIntent(Intent i) {
        processInstId = getIntent().getStringExtra("processInstId");
        location = i.getStringExtra("location");
        processDefName = i.getStringExtra("processDefName");
        workItemId = getIntent().getStringExtra("workItemId");
        formId = i.getStringExtra("formId");
        notificationId = i.getStringExtra("notificationId");
        sponsorOrgCode = i.getStringExtra("sponsorOrgCode");
        sponsorUserId = i.getStringExtra("sponsorUserId");
        //表单数据
        formData = (HashMap) i.getSerializableExtra("mapData");
        // A missing "pos" extra reads as 0, which is the normal approval mode.
        pos = i.getIntExtra("pos", 0);
        notificationId = i.getStringExtra("notificationId");
        toReadLocation = i.getStringExtra("toReadLocation");
        setAppendOpinion(true);
    }

    @Override
    public String getFlowCode() {
        // The flow code reported to the base class is the normal location, even in read mode.
        return location;
    }

    @Override
    public boolean isSingleFlow() {
        return true;
    }

    @Override
    protected void loadData() {
        // The loading indicator is cleared by showContent in hasNextUsers, or by handleLoadError
        // on failure.
        showDefaultLoading();
        HashMap<String, Object> kv1 = new HashMap<>();
        kv1.put("appCode", "zdsxdb");
        HashMap<String, String> kvs1 = new HashMap<>();
        kvs1.put("processInstId", processInstId);
        kvs1.put("processDefName", processDefName);
        //拷贝人的location
        if (pos == 2) {
            kvs1.put("location", toReadLocation);
        } else {
            kvs1.put("location", location);
        }
        kvs1.put("source", "MOBILE");
        kvs1.put("currentUserCode", AppState.getEncryptedUserId());
        kv1.put("kv", kvs1);
        // The reply is delivered on the main thread, because hasNextUsers changes the option list
        // and its adapter.
        subscription = ApiClient.getTokenApi().getMMOpnion("superviseContactList$api$getDecisions", kv1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        result -> hasNextUsers(result),
                        error -> onDecisionError(error)
                );
    }

    /**
     * Each decision becomes an OptionModel whose fields other methods rely on: paramStr1 prefills
     * the opinion, paramObj is sent back as appDecision, booleanParam2 marks a step that needs no
     * people, and booleanParam enables the copy footer.
     */
    private void hasNextUsers(NCResult result) {
        showContent();
        // Read mode lists every decision as an option, sets no copy flag and keeps no separate
        // copy decision.
        if (pos == 2) {
            for (NCOpnionBean bean : (List<NCOpnionBean>) result.data) {
                bean.toH1();
                OptionModel op = new OptionModel();
                op.title = bean.decisionName;
                op.instId = bean.decisionId;
                op.paramStr1 = bean.opinion;
                op.paramObj = bean;
                // 如果noNeedPeople为true，跳过选人环节
                op.booleanParam2 = bean.noNeedPeople;
                options.add(op);
            }
            adapter.notifyDataSetChanged();
        } else {
            for (NCOpnionBean bean : (List<NCOpnionBean>) result.data) {
                bean.toH1();
                // A decision named with the prefix "copy" is not offered as an option; it is kept
                // as copyDecision and used only through the footer link and on submit.
                if (bean.decisionName.startsWith("copy")) {
                    copyDecision = bean;
                } else {
                    OptionModel op = new OptionModel();
                    op.title = bean.decisionName;
                    op.instId = bean.decisionId;
                    op.paramStr1 = bean.opinion;
                    op.paramObj = bean;
                    // 如果noNeedPeople为true，跳过选人环节
                    op.booleanParam2 = bean.noNeedPeople;
                    // booleanParam4 carries the server's multi-select flag for this decision.
                    op.booleanParam4 = bean.isMulti;
                    // decisionConfig is still a raw JSON string here, so this is a plain substring
                    // test; submitOpinion later parses the same kind of string into
                    // DecisionConfigBean entries.
                    if (bean.decisionConfig.contains("copy")) {
                        op.booleanParam = true;
                    } else {
                        op.booleanParam = false;
                    }
                    options.add(op);
                }
            }
            // The adapter is refreshed once, after all options have been added.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 请求决策列表错误
     */
    private void onDecisionError(Throwable e) {
        handleLoadError(e);
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        // Prefills the opinion box with the decision's default opinion text.
        setOpinionText(option.paramStr1);
        //设置一个map对象
        HashMap<String, Object> hashMap = new HashMap<>();
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap.put("appCode", "zdsxdb");
        hashMap1.put("processInstId", processInstId + "");
        hashMap1.put("source", "MOBILE");
        hashMap1.put("currentUserCode", AppState.getEncryptedUserId());
        if (pos == 2) {
            hashMap1.put("location", toReadLocation);
        } else {
            hashMap1.put("location", location);
        }
        hashMap.put("kv", hashMap1);
        hashMap.put("jsonName", "appDecision");
        // The whole decision bean goes back to the server, so the candidate list matches this
        // exact decision.
        hashMap.put("appDecision", option.paramObj);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("superviseContactList$api$getOrgAndUser", hashMap)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        // The flag is cleared before the selector opens, so buildSections takes
                        // its main-candidate branch and records the group on the selected option.
                        isCopyMode = false;
                        // Only the first NCPeopleAll in the response is used.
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
     * 切换拷贝人界面
     */
    protected void hasEmptySelection() {
        showDefaultLoading();
        // 拷贝人选择页面
        HashMap<String, Object> copyHashMap = new HashMap<>();
        copyHashMap.put("appCode", "zdsxdb");
        HashMap<String, String> copykvs = new HashMap<>();
        copykvs.put("processInstId", processInstId);
        copykvs.put("processDefName", processDefName);
        if (pos == 2) {
            copykvs.put("location", toReadLocation);
        } else {
            copykvs.put("location", location);
        }
        copykvs.put("source", "MOBILE");
        copykvs.put("currentUserCode", AppState.getEncryptedUserId());
        copyHashMap.put("kv", copykvs);
        copyHashMap.put("jsonName", "appDecision");
        copyHashMap.put("appDecision", copyDecision);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("superviseContactList$api$getOrgAndUser", copyHashMap)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        // Any earlier copy selection is cleared before reselection, so a cancelled
                        // or empty pick leaves no stale recipients.
                        copyUsers = "";
                        /**
                         * 是否显示抄送人
                         */
                        isCopyMode = true;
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
    public boolean canSelectOption(OptionModel op) {
        // The copy footer shows only for options whose decisionConfig mentioned "copy"; its label
        // is reset and its click listener is replaced each time an option is checked.
        binding.footerLayout.setVisibility(op.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasEmptySelection();
            }
        });
        return super.canSelectOption(op);
    }

    /**
     * Collects the copy recipients: the callback records "username-name," for each person for
     * submission and returns "name," for the visible summary.
     */
    @Override
    public void onMutiPeopleSelected(HashMap peoples, ArrayList grpIds) {
        // Filled from inside the anonymous callback, so it is a final local buffer rather than a
        // reassigned string.
        final StringBuffer sbf = new StringBuffer();
        String str = CommonUtils.joinPeopleNames(peoples, grpIds, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                sbf.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });
        //拷贝人员
        if (sbf.length() > 0) {
            copyUsers = sbf.substring(0, sbf.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + str);
    }

    /**
     * Turns the server's flat tree of groups and users into one Section per group that has users.
     * Both branches run the same steps: sort by treeLevel, attach users to their parent groups,
     * then decide whether section names need a parent suffix.
     */
    protected ArrayList<Section> buildSections(NCPeopleAll data) {
        if (isCopyMode) {
            ArrayList<Section> secs = new ArrayList<>();
            List<NCPeopleBean> dataList = data.user;
            if (CommonUtils.isListEmpty(dataList)) {
                showMessage("无候选抄送人");
                // No copy candidates: null is returned instead of a section list.
                return null;
            } else {
                // Keeps the copy list's group for the copy recipients; the current option keeps its
                // own group for the main recipients.
                copyPeopleAll = data;
                // Sorting by ascending treeLevel puts groups before users when groups have lower
                // levels, so each user's parent group is already in the map when that user is
                // reached. Collections.sort is stable, so nodes on the same level keep the
                // server's order.
                Collections.sort(dataList, new Comparator<NCPeopleBean>() {
                    @Override
                    public int compare(NCPeopleBean o1, NCPeopleBean o2) {
                        return compareByTreeLevel(o1, o2);
                    }

                    public int compareByTreeLevel(NCPeopleBean q1, NCPeopleBean q2) {
                        if (q1.treeLevel < q2.treeLevel) {
                            return -1;
                        } else if (q1.treeLevel > q2.treeLevel) {
                            return 1;
                        }
                        return 0;
                    }
                });
                // Keeps groups in sorted insertion order, which becomes the order of the sections.
                LinkedHashMap<String, NCPeopleBean> map = new LinkedHashMap<>();
                NCPeopleBean bnp = null;
                int peopleTreeLevel = 0;
                for (NCPeopleBean np : dataList) {
                    if (!"user".equals(np.treeType)) {
                        map.put(np.id, np);
                    } else {
                        // Precondition: each user's parentId names a non-user node that came
                        // earlier in the sorted list.
                        bnp = map.get(np.parentId);
                        if (bnp.children == null) {
                            bnp.children = new ArrayList<>();
                        }
                        bnp.children.add(np);
                        // peopleTreeLevel is taken only from the last element of the sorted list:
                        // it is the level of that user's grandparent group, or of its parent group
                        // when the grandparent is not in the map.
                        if (dataList.size() - 1 == dataList.indexOf(np)) {
                            NCPeopleBean parent = map.get(bnp.parentId);
                            if (parent == null) {
                                peopleTreeLevel = bnp.treeLevel;
                            } else {
                                peopleTreeLevel = parent.treeLevel;
                            }
                        }
                    }
                }
                Section sec = null;
                int childNodeLv = 0;
                // Counts nodes on peopleTreeLevel and stops at 2. Example: top groups A and D on
                // level 1 hold groups B and C on level 2, and the last user is under C;
                // peopleTreeLevel is 1, the count reaches 2, and B's section is named "B(A)". With
                // A alone on level 1, the name is just "B".
                for (NCPeopleBean np : dataList) {
                    if (np.treeLevel == peopleTreeLevel) {
                        childNodeLv++;
                    }
                    if (childNodeLv >= 2) {
                        break;
                    }
                }
                for (String key : map.keySet()) {
                    bnp = map.get(key);
                    // Groups with no user children, such as the top-level groups in the example,
                    // produce no section.
                    if (CommonUtils.isListEmpty(bnp.children)) {
                        continue;
                    }
                    sec = new Section();
                    // With childNodeLv >= 2, a group gets its parent's name; a top-level group with
                    // no parent in the map keeps its plain name.
                    sec.name = childNodeLv < 2 || map.get(bnp.parentId) == null ? bnp.name : bnp.name + "(" + map.get(bnp.parentId).name + ")";
                    sec.param1 = bnp.id;
                    sec.peoples = new ArrayList<>();
                    for (NCPeopleBean np : bnp.children) {
                        SelectPeopleModel p = new SelectPeopleModel();
                        p.name = np.name;
                        // The node id becomes the username, which later joins are built from.
                        p.username = np.id;
                        sec.peoples.add(p);
                    }
                    secs.add(sec);
                }
            }
            return secs;
        } else {
            ArrayList<Section> secs = new ArrayList<>();
            List<NCPeopleBean> dataList = data.user;
            // Stores the server's group on the option found at index finishBack(), for later use
            // as the main recipients' group on submit.
            options.get(finishBack()).min_actor = data.group;
            // With no candidates, an option already marked as needing no people just returns null.
            // Any other option is flagged with booleanParam3, which makes submitOpinion refuse it,
            // and with booleanParam2, which makes it a step that needs no people.
            if (CommonUtils.isListEmpty(dataList)) {
                if (options.get(finishBack()).booleanParam2) {
                    options.get(finishBack()).booleanParam2 = true;
                } else {
                    showMessage("该项无候选人,请选择其他决策项");
                    options.get(finishBack()).booleanParam3 = true;
                    options.get(finishBack()).booleanParam2 = true;
                }
                return null;
            }
            // The same stable level sort as in the copy branch, with the same parent-before-user
            // requirement.
            Collections.sort(dataList, new Comparator<NCPeopleBean>() {
                @Override
                public int compare(NCPeopleBean o1, NCPeopleBean o2) {
                    return compareByTreeLevel(o1, o2);
                }

                public int compareByTreeLevel(NCPeopleBean q1, NCPeopleBean q2) {
                    if (q1.treeLevel < q2.treeLevel) {
                        return -1;
                    } else if (q1.treeLevel > q2.treeLevel) {
                        return 1;
                    }
                    return 0;
                }
            });

            LinkedHashMap<String, NCPeopleBean> map = new LinkedHashMap<>();
            NCPeopleBean bnp = null;
            int peopleTreeLevel = 0;
            for (NCPeopleBean np : dataList) {
                if (!"user".equals(np.treeType)) {
                    map.put(np.id, np);
                } else {
                    bnp = map.get(np.parentId);
                    if (bnp.children == null) {
                        bnp.children = new ArrayList<>();
                    }
                    bnp.children.add(np);
                    // The same last-element rule as in the copy branch sets the level whose node
                    // count decides the naming.
                    if (dataList.size() - 1 == dataList.indexOf(np)) {
                        NCPeopleBean parent = map.get(bnp.parentId);
                        if (parent == null) {
                            peopleTreeLevel = bnp.treeLevel;
                        } else {
                            peopleTreeLevel = parent.treeLevel;
                        }
                    }
                }
            }

            Section sec = null;
            int childNodeLv = 0;
            for (NCPeopleBean np : dataList) {
                if (np.treeLevel == peopleTreeLevel) {
                    childNodeLv++;
                }
                if (childNodeLv >= 2) {
                    break;
                }
            }
            for (String key : map.keySet()) {
                bnp = map.get(key);
                if (CommonUtils.isListEmpty(bnp.children)) {
                    continue;
                }
                sec = new Section();
                // Uses the same naming rule as the copy branch, whose example applies here too.
                sec.name = childNodeLv < 2 || map.get(bnp.parentId) == null ? bnp.name : bnp.name + "(" + map.get(bnp.parentId).name + ")";
                sec.param1 = bnp.id;
                sec.peoples = new ArrayList<>();
                if (bnp.children != null) {
                    for (NCPeopleBean np : bnp.children) {
                        SelectPeopleModel p = new SelectPeopleModel();
                        p.name = np.name;
                        p.username = np.id;
                        // defaultSelectUser is a nullable flag, so a missing value means the
                        // person starts unchecked.
                        if (np.defaultSelectUser != null) {
                            p.isChecked = np.defaultSelectUser;
                        } else {
                            p.isChecked = false;
                        }
                        sec.peoples.add(p);
                    }
                }
                secs.add(sec);
            }
            return secs;
        }
    }

    protected boolean isSingleSelect(NCPeopleAll data) {
        // The server's singleSel flag decides single or multiple selection.
        return data.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel option) {
        // booleanParam2 comes from noNeedPeople, or is set by buildSections when a decision has no
        // candidates.
        return option.booleanParam2;
    }

    @Override
    protected void submitOpinion(String text, OptionModel selectedOp) {
        // In mode 0, the archiving decision needs an appraisal level first; a dialog asks for one
        // and the submit stops here until a choice is made.
        if (pos == 0 && "zdsxdb.ApprovaLLeaders_To_supervisesTheArchiving".equals(selectedOp.instId) && CommonUtils.isStringEmpty(appraise)) {//该决策项需先选择评级
            hideLoading();
            showSingleChoiceDialogCancelable("请选择", appraiseLevels, true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Stores the chosen level and calls submitOpinion again, which now passes the
                    // check above because appraise is no longer empty.
                    appraise = appraiseLevels[which];
                    showCancelableLoading(false);
                    submitOpinion(text, selectedOp);
                }
            });
        } else {
            // booleanParam3 is set by buildSections when the decision returned no candidates.
            if (selectedOp.booleanParam3) {//有该标识，即标识该项无人员，提示并返回
                showMessage("该项无候选人,请选择其他决策项");
                hideLoading();
                return;
            }
            submitBiEvent("审批", "zdsxdb", formId);
            // copyLocation sent with the request: parsed from copyDecision's config list, with the
            // last entry whose typeValue is "copy" winning.
            String clref = "";
            if (copyDecision != null) {
                List<DecisionConfigBean> dcc = new Gson().fromJson(copyDecision.decisionConfig,
                        new TypeToken<List<DecisionConfigBean>>() {
                        }.getType());
                for (DecisionConfigBean bean : dcc) {
                    if ("copy".equals(bean.typeValue)) {
                        clref = bean.includeValue;
                    }
                }
            }
            ZdsxdbSubmitBodyBean body = new ZdsxdbSubmitBodyBean();
            body.flowParam = new ZdsxdbSubmitBodyBean.FlowParamBean();
            //提交所选评级
            if (pos == 0 && "zdsxdb.ApprovaLLeaders_To_supervisesTheArchiving".equals(selectedOp.instId)) {
                body.flowParam.appraise = appraise;
            }
            body.flowParam.message = text;
            body.flowParam.decisionId = selectedOp.instId;
            // The opinion text fills message, outcomeName and later the outcomeName key as well.
            body.flowParam.outcomeName = text;
            body.flowParam.nextUserName = new ArrayList<>();
            ZdsxdbSubmitBodyBean.SubmitUser user = new ZdsxdbSubmitBodyBean.SubmitUser();
            user.display = "user";
            // Copy recipients are added only for options whose config mentioned "copy" and only
            // when a copy decision exists.
            if (selectedOp.booleanParam) {
                if (copyDecision != null) {//拷贝人员存在
                    // A copy decision that needs people blocks the submit until at least one copy
                    // recipient has been chosen.
                    if (!copyDecision.noNeedPeople && TextUtils.isEmpty(copyUsers)) {
                        hideLoading();
                        showMessage("请选择抄送人员");
                        return;
                    }
                    body.flowParam.copyMessage = copyDecision.opinion;
                    body.flowParam.copyNextUserNames = new ArrayList<>();
                    ZdsxdbSubmitBodyBean.SubmitUser userCopy = new ZdsxdbSubmitBodyBean.SubmitUser();
                    userCopy.value = copyUsers;
                    // Uses the group from the copy candidate request if that request ran,
                    // otherwise the selected option's group.
                    userCopy.group = copyPeopleAll != null ? copyPeopleAll.group : selectedOp.min_actor;
                    userCopy.display = "user";
                    body.flowParam.copyNextUserNames.add(userCopy);
                }
            }
            // min_actor was filled from the candidate response in buildSections.
            user.group = selectedOp.min_actor;
            // A step needing no people sends selected people only if some are present, and
            // otherwise an empty value. Mode 2 joins "username-name," entries; other modes join
            // "username," entries.
            if (selectedOp.booleanParam2 && selectedPeople != null) {
                user.value = CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        if (pos == 2) {
                            return p.username + "-" + p.name + ",";
                        } else {
                            return p.username + ",";
                        }
                    }
                });
            } else {
                user.value = selectedOp.booleanParam2 ? ""
                        : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        if (pos == 2) {
                            return p.username + "-" + p.name + ",";
                        } else {
                            return p.username + ",";
                        }
                    }
                });
            }
            body.flowParam.nextUserName.add(user);
            //阅办
            if (pos == 2) {
                body.flowParam.copyMessage = text;
                body.flowParam.copyNextUserNames = new ArrayList<>();
                body.flowParam.copyNextUserNames.add(user);
            }
            // The form map from the Intent goes back only when it was provided.
            if (formData != null) {
                body.flowParam.formData = formData;
            }

            HashMap<String, Object> param = new HashMap<>();
            param.put("appCode", "zdsxdb");
            HashMap<String, String> kvs = new HashMap<>();
            kvs.put("workItemId", workItemId);
            kvs.put("formId", formId);
            kvs.put("outcome", selectedOp.instId);
            // The submit always uses the normal location; only the listing and candidate requests
            // switch to toReadLocation in read mode.
            kvs.put("location", location);

            if (copyDecision != null) {
                kvs.put("copyLocation", clref);
            }
            // Read mode overrides copyLocation with the selected decision's id.
            if (pos == 2) {
                kvs.put("copyLocation", selectedOp.instId);
            }
            kvs.put("source", "MOBILE");
            kvs.put("currentUserCode", AppState.getEncryptedUserId());
            kvs.put("processInstId", processInstId);
            kvs.put("outcomeName", text);
            kvs.put("notificationId", notificationId);

            param.put("kv", kvs);
            param.put("jsonName", "bodyParam");
            param.put("bodyParam", body);

            // Submits through createPlainTokenApi(30), a client built separately from the
            // getTokenApi client used for the earlier requests.
            subscription = ApiClient.createPlainTokenApi(30).subimitMM("superviseContactList$api$startSubmitProcess", param)
                    .subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Action1<NCResult<Object>>() {
                        @Override
                        public void call(NCResult<Object> result) {
                            // On success the screen closes through the base class's
                            // finishWithBroadcast; failures go to handleSubmitError.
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

    @Override
    protected void showOpinionText(String opinionText, boolean canEmpty) {
        super.showOpinionText(opinionText, canEmpty);
    }


}
