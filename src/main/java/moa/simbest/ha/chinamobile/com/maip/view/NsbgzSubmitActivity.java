/*
 * Drives the nsbgz approval submit screen in three steps. It loads the available decisions, then
 * fetches the candidate groups and people for the chosen decision, and finally posts the opinion
 * with the people the user selected. Each decision becomes an OptionModel whose booleanParam2
 * marks that no people are needed; buildSectionList also sets that flag when a decision comes back
 * with no users. Section building sorts people by tree level and hangs users under their parent
 * groups. It adds the parent group's name to a section title when that level has several entries.
 * submitOpinion reads the min_actor and the flag that the earlier steps stored on the selected
 * option.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.GroupData;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NsbgzSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {

    /**
     * Launch extras filled by initFromIntent and copied into the kv maps of the server requests.
     */
    private String processInstId;
    private String location;
    private String processDefName;
    private String applyType;
    private String workItemId;
    private String pmInsType;
    private String formId;

    @Override
    protected ArrayList<Section> buildSections(NCPeopleAll s) {
        return buildSectionList(s);
    }

    @Override
    public GroupData createGroupData(NCPeopleAll all, ArrayList<Section> list, int index) {
        return buildGroupData(all,list,index);
    }

    @Override
    public void bindGroup(NCPeopleAll s, int position) {
        bindGroupAt(s,position);
    }

    @Override
    protected boolean isSingleSelection(NCPeopleAll s) {
        return isSingleSel(s);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        applyType = intent.getStringExtra("applyType");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        pmInsType = intent.getStringExtra("pmInsType");
        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        // Loading stays visible until onDecisionLoaded calls showContent.
        showDefaultLoading();
        // The body is the app code plus a nested kv map of string parameters; the same encrypted
        // user id goes in both userCode and currentUserCode.
        Map<String, Object> param = new HashMap<>();
        param.put("appCode", "nsbgz");
        HashMap<String, String> paramKv = new HashMap<>();
        paramKv.put("processInstId", processInstId);
        paramKv.put("processDefName", processDefName);
        paramKv.put("location", location);
        paramKv.put("source", "MOBILE");
        paramKv.put("userCode", AppState.getEncryptedUserId());
        paramKv.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", paramKv);

        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // callbacks can touch options and adapter; the subscription is kept in the base field.
        subscription = ApiClient.getTokenApi().getMMOpnion("currencyFrom$api$getDecisions", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(result -> onDecisionLoaded(result)
                        , e -> onOpinionPeopleError(e));

    }

    private void onDecisionLoaded(NCResult<List<NCOpnionBean>> result) {
        showContent();
        // Each decision becomes one OptionModel appended to options in server order; toH1 is
        // called on the bean before its fields are read.
        for (NCOpnionBean o : result.data) {
            o.toH1();
            OptionModel om = new OptionModel();
            om.title = o.decisionName;
            om.instId = o.decisionId;
            om.paramStr1 = o.opinion;
            // The raw bean is kept so onOptionSelected can send it back as the appDecision
            // payload.
            om.paramObj = o;
            om.booleanParam2 = o.noNeedPeople; // 是否直接提交
            options.add(om);
        }
        adapter.notifyDataSetChanged();
    }

    private void onOpinionPeopleError(Throwable e) {
        handleLoadError(e);
    }

    // 点击选项后，去加载下一步人员
    @Override
    protected void onOptionSelected(OptionModel option) {
        // The request carries the selected decision back to the server to get the groups and users
        // for the next step; jsonName names the key, appDecision, that holds the object payload.
        Map<String, Object> param = new HashMap<>();
        param.put("appCode", "nsbgz");
        HashMap<String, String> paramKv = new HashMap<>();
        // Concatenation turns a null processInstId into the text "null" instead of a null entry.
        paramKv.put("processInstId", ""+processInstId);
        paramKv.put("location", location);
        paramKv.put("source", "MOBILE");
        paramKv.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", paramKv);
        param.put("jsonName", "appDecision");

        param.put("appDecision", option.paramObj);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("currencyFrom$api$getOrgAndUser", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> hasNextUsers(result)
                        , e -> onDecisionError(e));
    }

    private void hasNextUsers(NCResult<List<NCPeopleAll>> result) {
        // The list of NCPeopleAll groups is handed to the base class's handleMultiResult.
        handleMultiResult(result.data);
    }

    private void onDecisionError(Throwable e) {
        handleSubmitError(e);
    }

    /**
     * Built per group: noPeople is the inverse of requSel, the select mode follows singleSel, and
     * select-all depends on whether the currently selected option has candidate sections.
     */
    public GroupData buildGroupData(NCPeopleAll s, ArrayList<Section> sectionList, int index) {
        GroupData groupData = new GroupData();
        groupData.setListData(sectionList);
        groupData.setDefaultExpandle(false);
        groupData.setNoPeople(!s.requSel);
        groupData.setSelectModel(s.singleSel);
        groupData.setSelectAll(hasCandidateSections(options.get(getSelectedOptionIndex())));
        return groupData;
    }

    /**
     * The base class binds first; then the group code is stored at the same index of the base
     * array groupNames, which must already hold at least position + 1 slots.
     */
    public void bindGroupAt(NCPeopleAll s, int position) {
        super.bindGroup(s, position);
        groupNames[position] = s.group;
    }

    /**
     * Turns one NCPeopleAll into sections. With no users it returns null and flags the selected
     * option as needing no people. Otherwise it stores the group as the option's min_actor and
     * builds one Section for each group node that has users.
     */
    protected ArrayList<Section> buildSectionList(NCPeopleAll s) {
        ArrayList<Section> sectList = new ArrayList<>();
        List<NCPeopleBean> list = s.user;
        if (CommonUtils.isListEmpty(list)) {
            // 直接提交
            // 先在 option中标记，确认时提交
            options.get(getSelectedOptionIndex()).booleanParam2 = true;
            return null;
        }
        options.get(getSelectedOptionIndex()).min_actor = s.group;
        // The sort is ascending by treeLevel and stable, so entries on the same level keep server
        // order; the user loop below expects each user's parent group to be in maps already when
        // the user is reached.
        Collections.sort(list, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean o1, NCPeopleBean o2) {
                return compareTreeLevel(o1, o2);
            }

            public int compareTreeLevel(NCPeopleBean o1, NCPeopleBean o2) {
                if (o1.treeLevel < o2.treeLevel)  //实现升序排列
                {
                    return -1;
                } else if (o1.treeLevel > o2.treeLevel) {
                    return 1;
                }
                return 0;
            }
        });

        // LinkedHashMap keeps insertion order, so sections come out in the sorted group order.
        Map<String, NCPeopleBean> maps = new LinkedHashMap<>();

        // 循环将所有 group与user分成hash表
        String nameKey;
        int max_level = 0;
        // remaiderLevel is the level that decides whether section names get a parent suffix; it
        // stays 0 unless the last list entry is a user.
        int remaiderLevel = 0;
        String type;
        NCPeopleBean temp = null;
        NCPeopleBean pb = null;
        for (NCPeopleBean u : list) {
            type = u.treeType;
            if (!"user".equals(type)) { // group
                maps.put(u.id, u);
            } else { // user
                NCPeopleBean parent = maps.get(u.parentId);
                if (parent.children == null) {
                    parent.children = new ArrayList<>();
                }
                parent.children.add(u);
                // Only for the last entry in the list: the level comes from the parent's parent if
                // that is a known group, else from the parent itself. Example: a last user under
                // deptB (level 2), whose parent org O is level 1, gives remaiderLevel 1.
                if (list.size() - 1 == list.indexOf(u)) {
                    temp = maps.get(parent.parentId);
                    remaiderLevel = temp == null ? parent.treeLevel : temp.treeLevel;
                }
            }
        }

        // Counts entries at remaiderLevel and stops at 2, since only one versus several matters.
        // With a single org at level 1 the count is 1 and names stay plain; with two orgs at level
        // 1 it reaches 2.
        for (NCPeopleBean g : list) {
            if (g.treeLevel == remaiderLevel) {
                max_level++;
            }
            if (max_level >= 2) {
                break;
            }
        }

        for (String key : maps.keySet()) {
            NCPeopleBean p = maps.get(key);
            // Groups without users produce no section.
            if (CommonUtils.isListEmpty(p.children)) {
                continue;
            }
            Section sect = new Section();
            // 如果有多个 treeLevel 才需要父实体名称拼接，否则不需要
            if (max_level < 2) {
                nameKey = p.name;
            } else {
                // With several entries at that level, a group "A" under parent "B" is shown as
                // "A(B)". A group whose parent is not in maps keeps its plain name.
                pb = maps.get(p.parentId);
                nameKey = pb == null ? p.name : p.name + "(" + pb.name + ")";
            }
            sect.name = nameKey;
            // param1 holds the group id; each person's username is the user id, which
            // submitOpinion joins into the submitted value.
            sect.param1 = p.id;
            sect.peoples = new ArrayList<>();
            for (NCPeopleBean u : p.children) {
                SelectPeopleModel sp = new SelectPeopleModel();
                sp.name = u.name;
                sp.username = u.id;
                sect.peoples.add(sp);
            }
            sectList.add(sect);
        }
        return sectList;
    }

    protected boolean isSingleSel(NCPeopleAll s) {
        return s.singleSel;
    }

    /**
     * True when the decision needs no people, either from noNeedPeople or because buildSectionList
     * found no users.
     */
    @Override
    public boolean isMultiStepOption(OptionModel selectedDecisionItem) {
        return selectedDecisionItem.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel op) {

        submitBiEvent("审批", "nsbgz", formId);

        SubmitBodyBean body = new SubmitBodyBean();
        body.flowParam = new SubmitBodyBean.FlowParamBean();
        body.flowParam.message = opinion;
        // 填写审批人
        body.flowParam.nextUserName = new ArrayList<>();
        // Exactly one SubmitUser is sent; its group is the min_actor that buildSectionList stored
        // on this option.
        SubmitBodyBean.SubmitUser sel = new SubmitBodyBean.SubmitUser();
        sel.group = op.min_actor;
        sel.display = "user";
        if (groupNames == null) // 用于标识是否采用 单组多人
        {
            // When no people are needed the value is empty; otherwise each selected person adds
            // their username followed by a comma.
            sel.value = op.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                @Override
                public String onGetStrFromP(SelectPeopleModel p) {
                    return p.username + ",";
                }
            });
        } else {
            // Multi-group path: people are gathered from the base mutiGroups and groups
            // collections instead of from selectedPeople.
            sel.value = op.booleanParam2 ? "" :
                    CommonUtils.joinGroupPeopleNames(mutiGroups, groups, new PeopleStringGetter() {
                        @Override
                        public String onGetStrFromP(SelectPeopleModel p) {
                            return p.username + ",";
                        }
                    });
        }
        body.flowParam.nextUserName.add(sel);

        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "nsbgz");
        HashMap<String, String> paramKv = new HashMap<>();
        paramKv.put("workItemId", workItemId);
        paramKv.put("formId", formId);
        // outcome is the decisionId that onDecisionLoaded stored in instId.
        paramKv.put("outcome", op.instId);
        paramKv.put("location", location);
        paramKv.put("source", "MOBILE");
        paramKv.put("currentUserCode", AppState.getEncryptedUserId());
        paramKv.put("processInstId", processInstId);
        param.put("kv", paramKv);
        param.put("jsonName", "bodyParam");
        param.put("bodyParam", body);

        // Submission goes through a client built by createPlainTokenApi(30), not through
        // getTokenApi.
        subscription = ApiClient.createPlainTokenApi(30)
                .subimitMM("currencyFrom$api$startSubmitProcess", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> objectNCResult) {
                        onSubmitSuccess(objectNCResult);
                    }

                    // Any returned result, whatever its content, finishes the screen with a
                    // broadcast; only a thrown error reaches handleSubmitError.
                    public void onSubmitSuccess(NCResult<Object> r) {
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onSubmitError(throwable);
                    }
                    public void onSubmitError(Throwable e) {
                        handleSubmitError(e);
                    }
                });


    }

}
