/*
 * Runs the approval submit screen for visit processes. It fetches the decisions for the current
 * process instance and shows each non-copy decision as an option. It then loads the people who can
 * be chosen for the picked decision and posts the result to the process-submit endpoint. Decisions
 * whose name starts with "copy" are never shown: in first-level mode the copy decision is cached,
 * while in second-level mode the picked decision itself serves as the copy decision. Two extra
 * pickers, assistants (242) and copy recipients (243), fill account-name caches that submitOpinion
 * merges into the copy recipient entry. buildSections40 turns the flat user and group list from
 * the server into named picker sections.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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

/**
 * The base class is typed on NCPeopleAll, the per-decision people payload that
 * convertPeopleToSections and checkSingleSelect receive.
 */
public class OAVisitSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {

    /**
     * Form data from the "mapP" extra; when present it is sent as formData in the submit body.
     */
    private HashMap<String, Object> formParams;

    /**
     * Process identifiers from the "param" extra, used as the kv of both people queries and as the
     * source of the submit keys; submitOpinion blanks its workItemId in second-level mode.
     */
    private NCDetailParam detailParam;

    private String processType;

    /**
     * Prefix of the submit endpoint name, which submitOpinion completes with
     * "$api$startSubmitProcess".
     */
    private String urlPath;

    /**
     * Created lazily by canSelectOption inside the footer; onSelectedPeople writes the chosen copy
     * recipients into it.
     */
    private TextView copyLabel;

    // 是否是二级审批
    private boolean isSecondType;

    // 抄报用的决策项
    private NCOpnionBean copyDecision;

    // 本页面查询的缓存
    private List<NCOpnionBean> decisions;

    // 已选人员（账号-姓名）的缓存
    private String assistantUserNames, copyUserNames;
    // the extra picker that is open: 242 or 243
    private int selectingRequest;

    @Override
    protected ArrayList convertPeopleToSections(NCPeopleAll peopleAll) {
        // Delegates to buildSections40, which returns null and flags the selected option when the
        // payload has no users.
        return buildSections40(peopleAll);
    }

    @Override
    protected boolean checkSingleSelect(NCPeopleAll peopleAll) {
        return isSingleSelect(peopleAll);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = intent.getParcelableExtra("param");
        processType = intent.getStringExtra("processType");
        urlPath = intent.getStringExtra("urlPath");
        formParams = (HashMap) intent.getSerializableExtra("mapP");
        // Second-level mode is decided once here from the base filter string ending in "2"; every
        // later branch reads this flag.
        isSecondType = getFilterStr().endsWith("2");
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.scmText.setText("选择协办人员：");
    }

    @Override
    protected void loadData() {
        showDefaultLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nvisit");
        HashMap paramMap = new HashMap();
        paramMap.put("processInstId", detailParam.processInstId);
        paramMap.put("processDefName", detailParam.processDefName);
        paramMap.put("location", detailParam.location);
        paramMap.put("source", "MOBILE");
        paramMap.put("currentUserCode", AppState.getEncryptedUserId());
        paramMap.put("processType", processType);
        params.put("kv", paramMap);
        subscription = ApiClient.getTokenApi().getMMOpnion("decisionAndUser$api$getDecisions", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCOpnionBean>>>() {
                    @Override
                    public void call(NCResult<List<NCOpnionBean>> response) {
                        showContent();
                        // A fresh list on each load, appended in step with options so that
                        // getSelectedIndex() addresses the matching decision in onOptionSelected.
                        decisions = new ArrayList<>();
                        for (NCOpnionBean item : response.data) {
                            item.toH();
                            // Copy decisions never become options. In first-level mode the last
                            // one in the response is kept as copyDecision; in second-level mode it
                            // is dropped because onOptionSelected assigns copyDecision instead.
                            if (item.decisionName.startsWith("copy")) {
                                if (!isSecondType)
                                    copyDecision = item;
                                continue;
                            }
                            decisions.add(item);
                            OptionModel option = new OptionModel();
                            option.title = item.decisionName;
                            option.instId = item.decisionId;
                            option.paramStr1 = item.opinion;
                            // bool1 是否需要抄报
                            option.booleanParam = item.decisionConfig.contains("copy");
                            options.add(option);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable response) {
                        handleLoadError(response);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        if (isSecondType) {
            // In second-level mode the picked decision doubles as the copy decision that
            // loadPeopleForSelection and submitOpinion read.
            copyDecision = decisions.get(getSelectedIndex());
        }
        // Prefills the opinion with the decision's default text before the people request returns.
        setOpinionText(option.paramStr1);

        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nvisit");
        params.put("kv", detailParam);
        params.put("jsonName", "appDecision");
        params.put("appDecision", decisions.get(getSelectedIndex()));

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("decisionAndUser$api$getOrgAndUser", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> responseData) {
                        List<NCPeopleAll> peoples = responseData.data;
                        // Only the first entry of the response is offered in the main picker.
                        showPeopleSelector(peoples.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable response) {
                        handleSubmitError(response);
                    }
                });
    }

    // requestCode：242 协办人员，243 抄报人员
    private void loadPeopleForSelection(int requestCode) {
        showDefaultLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nvisit");
        params.put("kv", detailParam);
        params.put("jsonName", "appDecision");
        params.put("appDecision", copyDecision);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("decisionAndUser$api$getOrgAndUser", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> responseData) {
                        showContent();
                        // The cache for the picker being opened is cleared first, so choosing
                        // nobody leaves it empty rather than keeping an older selection.
                        if (requestCode == 242)
                            assistantUserNames = "";
                        else
                            copyUserNames = "";
                        List<NCPeopleAll> peoples = responseData.data;
                        // The response is read by position: entry 0 feeds the assistant picker and
                        // entry 1 the copy picker, so a 243 request needs at least two entries
                        // back.
                        openPeopleSelectorAt(requestCode, peoples.get(requestCode == 242 ? 0 : 1));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable response) {
                        handleSubmitError(response);
                    }
                });
    }

    @Override
    public boolean canSelectOption(OptionModel option) {
        // The footer is shown only for options that need copy recipients, and only in first-level
        // mode.
        binding.footerLayout.setVisibility(option.booleanParam && !isSecondType ? View.VISIBLE : View.GONE);
        // The footer holds two children until the copy label is inserted at index 1, so this block
        // runs once and later calls reuse the same label.
        if (binding.footerLayout.getChildCount() == 2) {
            copyLabel = new TextView(activity);
            int padding = CommonUtils.dpToPx(activity, 13.0F);
            copyLabel.setPadding(padding, 0, padding, padding);
            copyLabel.setText("选择抄报人员：");
            binding.footerLayout.addView(copyLabel, 1);

            copyLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPeopleForSelection(243);
                }
            });
        }
        // Set again on every selection; a click opens the assistant picker, whose query is built
        // from copyDecision.
        binding.scmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPeopleForSelection(242);
            }
        });

        return super.canSelectOption(option);
    }

    /**
     * Handles the copy-recipient picker: the callback collects "account-name," pairs into sb while
     * its return value builds the displayed names. For example, accounts u1/Ann and u2/Bob give sb
     * "u1-Ann,u2-Bob," and copyUserNames "u1-Ann,u2-Bob" once the trailing comma is cut. With
     * nobody chosen, copyUserNames keeps the empty value set before the picker opened.
     */
    public void onSelectedPeople(int requestCode, HashMap mapWithKeyListV, ArrayList peoples) {
        final StringBuffer sb = new StringBuffer();
        String resultStr = CommonUtils.joinPeopleNames(mapWithKeyListV, peoples, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                sb.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });
        if (sb.length() > 0) {
            copyUserNames = sb.substring(0, sb.length() - 1);
        }
        copyLabel.setText("选择抄报人员：\n" + resultStr);
    }

    /**
     * Opens the extra picker for the assistants (242) or the copy recipients (243); the base hands
     * the choice back to onMutiPeopleSelected.
     */
    private void openPeopleSelectorAt(int requestCode, NCPeopleAll people) {
        // Recorded before opening so onMutiPeopleSelected can tell which cache the result belongs
        // to; it keeps this value until the next extra picker is opened.
        selectingRequest = requestCode;
        openPeopleSelector(people);
    }

    @Override
    public void onMutiPeopleSelected(HashMap mapWithKeyListV, ArrayList peoples) {
        // Copy-recipient results go to onSelectedPeople; any other value routes the result to the
        // assistant cache below.
        if (selectingRequest == 243) {
            onSelectedPeople(selectingRequest, mapWithKeyListV, peoples);
            return;
        }
        final StringBuffer sb = new StringBuffer();
        String resultStr = CommonUtils.joinPeopleNames(mapWithKeyListV, peoples, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                sb.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });
        // Same trimming as onSelectedPeople: the last comma is dropped, and an empty choice leaves
        // the cleared cache unchanged.
        if (sb.length() > 0) {
            assistantUserNames = sb.substring(0, sb.length() - 1);
        }
        binding.scmText.setText("选择协办人员：\n" + resultStr);
    }

    /**
     * Builds picker sections from a flat list in which each entry is either a user (treeType
     * "user") or a group. An empty list sets booleanParam2 on the selected option, meaning it has
     * no people to choose, and returns null. Otherwise groups are sorted by treeLevel, and users
     * are hung on their parent group. Groups are then nested under their parents, and each
     * remaining root is walked depth first.
     */
    protected ArrayList<Section> buildSections40(NCPeopleAll peopleAll) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> users = peopleAll.user;
        if (CommonUtils.isListEmpty(users)) {
            options.get(getSelectedIndex()).booleanParam2 = true;
            return null;
        }
        // The payload's group is kept on the option and later sent as the group of each submitted
        // user entry.
        options.get(getSelectedIndex()).min_actor = peopleAll.group;
        List<NCPeopleBean> u = new ArrayList<>();
        List<NCPeopleBean> o = new ArrayList<>();
        // Only groups go into the map, keyed by id. Every user's parentId and every non-null group
        // parentId must name a group in the same list, or the lookups below throw a
        // NullPointerException.
        LinkedHashMap<String, NCPeopleBean> map = new LinkedHashMap();
        for (NCPeopleBean it : users) {
            if ("user".equals(it.treeType)) {
                u.add(it);
            } else {
                o.add(it);
                map.put(it.id, it);
            }
        }

        // 按treeLevel排序
        Collections.sort(o, new Comparator() {
            @Override
            public int compare(Object paramT1, Object paramT2) {
                return compareByTreeLevel((NCPeopleBean) paramT1, (NCPeopleBean) paramT2);
            }

            public int compareByTreeLevel(NCPeopleBean o, NCPeopleBean o2) {
                // Subtraction gives ascending treeLevel: a group at level 2 against one at level 1
                // yields 1, so the level-1 group sorts first.
                return o.treeLevel - o2.treeLevel;
            }
        });

        // Each user is appended to its parent group's children in the order the server sent them.
        for (NCPeopleBean it : u) {
            NCPeopleBean temp = map.get(it.parentId);
            if (temp.children == null) {
                temp.children = new ArrayList<>();
            }
            temp.children.add(it);
        }

        // 反序遍历，把有父节点的组挂到父节点下
        for (int i = o.size() - 1; i >= 0; i--) {
            // Walking from the end means removing entry i only shifts entries already visited.
            // Inserting at position 0 keeps siblings in ascending treeLevel order.
            NCPeopleBean it = o.get(i);
            if (it.parentId != null) {
                NCPeopleBean tempParent = map.get(it.parentId);
                if (tempParent.groupsL == null)
                    tempParent.groupsL = new ArrayList<>();
                tempParent.groupsL.add(0, it);
                o.remove(it);// 将本节点放入父节点的子节点组中后，将本节点从root节点组去除
            }
        }

        // 剩下的是根节点
        for (NCPeopleBean first : o) {
            // What remains are groups with a null parentId, handled in sorted order.
            addGroupSection(first, sections, map);
        }

        return sections;
    }

    private void addGroupSection(NCPeopleBean first, ArrayList<Section> sections, LinkedHashMap<String, NCPeopleBean> orgPeoples) {
        // A group gets a section only when it has direct users. A group holding only subgroups
        // adds nothing itself but still recurses into them.
        if (first.children != null && first.children.size() > 0) {
            Section orgSection = new Section();
            orgSection.name = buildSectionName(first.name, first, orgPeoples);
            orgSection.param1 = first.id;
            orgSection.peoples = new ArrayList<>();
            for (NCPeopleBean orgPeople : first.children) {
                SelectPeopleModel p = new SelectPeopleModel();
                p.name = orgPeople.name;
                // The user's id becomes the username that submitOpinion sends.
                p.username = orgPeople.id;
                orgSection.peoples.add(p);
            }
            sections.add(orgSection);
        }
        if (first.groupsL != null) {
            for (NCPeopleBean orgGroup : first.groupsL) {
                addGroupSection(orgGroup, sections, orgPeoples);
            }
        }
    }

    private String buildSectionName(String name, NCPeopleBean fatherGroup, LinkedHashMap<String, NCPeopleBean> orgPeoples) {
        // Appends ancestor names until the parent's treeLevel is below 1, so the top level is not
        // included. For example, "Team" under "Dept" under the root becomes "Team-Dept". A group
        // whose parent is not in the map (a root) keeps its own name.
        if (orgPeoples.get(fatherGroup.parentId) == null || orgPeoples.get(fatherGroup.parentId).treeLevel < 1) return name;
        return buildSectionName(name + "-" + orgPeoples.get(fatherGroup.parentId).name, orgPeoples.get(fatherGroup.parentId), orgPeoples);
    }

    protected boolean isSingleSelect(NCPeopleAll peopleAll) {
        return peopleAll.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel option) {
        // booleanParam2：此选项没有可选人员
        return option.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, final OptionModel option) {
        submitBiEvent("审批", "nvisit", detailParam.formId);
        // 只取审批意见为抄报的配置项
        String copyName = "";
        // copyName is the includeValue of the last config entry whose typeValue is "copy"; it
        // stays empty when no copy decision is cached.
        if (copyDecision != null) {
            Gson gson = new Gson();
            // Here decisionConfig must parse as a JSON array of DecisionConfigBean, whereas
            // loadData only substring-tests the same text.
            List<DecisionConfigBean> confs = gson.fromJson(copyDecision.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
            }.getType());
            for (DecisionConfigBean conf : confs) {
                if ("copy".equals(conf.typeValue)) {
                    copyName = conf.includeValue;
                }
            }
        }

        // 转换body参数，获取人员数据
        SubmitBodyBean bodyBean = new SubmitBodyBean();
        bodyBean.flowParam = new SubmitBodyBean.FlowParamBean();

        // 二级情况下不用传审批意见和nextUserName
        if (!isSecondType) {
            bodyBean.flowParam.message = opinion;
        }
        if (formParams != null) {
            bodyBean.flowParam.formData = formParams;
        }

        // The list is always created, but the user entry is added only in first-level mode, so
        // second-level submits send it empty.
        bodyBean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser submitUser = new SubmitBodyBean.SubmitUser();
        submitUser.group = option.min_actor;
        submitUser.display = "user";
        // Options without people (booleanParam2) send an empty value; otherwise the selected
        // accounts are joined from the callback's "account," pieces.
        submitUser.value = option.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                return p.username + ",";
            }
        });
        if (!isSecondType) {
            bodyBean.flowParam.nextUserName.add(submitUser);
        }
        // bool1，是否需要抄报
        if (option.booleanParam) {
            // Needs copyDecision to be set: in first-level mode by loadData, in second-level mode
            // by onOptionSelected.
            bodyBean.flowParam.copyMessage = copyDecision.opinion;
            bodyBean.flowParam.copyNextUserNames = new ArrayList<>();
            // In second-level mode the main picker's selection becomes the assistant list, in the
            // same account-name form that the extra pickers store.
            if (isSecondType) {
                // 用户账号-用户名
                final StringBuffer sb = new StringBuffer();
                CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        sb.append(p.username + "-" + p.name + ",");
                        return p.username + ",";
                    }
                });
                if (sb.length() > 0) {
                    assistantUserNames = sb.substring(0, sb.length() - 1);
                }
            }
            // The merged value holds assistants, copies, or both joined by a comma: assistants
            // "a-A" with copies "c-C" give "a-A,c-C", and assistants alone give "a-A".
            SubmitBodyBean.SubmitUser submitCopyUser = new SubmitBodyBean.SubmitUser();
            // 合并协办人员与抄报人员
            submitCopyUser.value = TextUtils.isEmpty(assistantUserNames) ? copyUserNames : (TextUtils.isEmpty(copyUserNames) ? assistantUserNames : (assistantUserNames + "," + copyUserNames));
            submitCopyUser.group = option.min_actor;
            submitCopyUser.display = "user";
            bodyBean.flowParam.copyNextUserNames.add(submitCopyUser);
        }
        // 二级审批不传workItemId
        if (isSecondType) {
            detailParam.workItemId = "";
        }
        // The submit keys come from detailParam after the second-level blanking above, plus the
        // chosen decision id and copyName.
        NCSubmitParam param = new NCSubmitParam(detailParam.workItemId, detailParam.formId, detailParam.notificationId, option.instId, detailParam.location, copyName);
        HashMap<String, Object> params = new HashMap<>();
        params.put("kv", param);
        params.put("appCode", "nvisit");
        params.put("jsonName", "bodyParam");
        params.put("bodyParam", bodyBean);

        // The endpoint name is urlPath plus a fixed suffix; success finishes the screen through
        // finishWithBroadcast.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM(urlPath + "$api$startSubmitProcess", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> response) {
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable response) {
                        handleSubmitError(response);
                    }
                });
    }

}
