/*
 * Drives the approval submit screen for the zgjsgx application: it loads the decisions available
 * at the current flow location, turns each into an option, fetches the candidate people for a
 * chosen decision and finally submits the opinion with the chosen people. Flow identifiers arrive
 * through initFromIntent and are reused by every request, so that must run before loadData. The
 * people tree is flattened into one section per group by buildSections56, which also writes the
 * group value and the no-people flag onto the option at index finishBack(). submitOpinion reads
 * both values back from the option it is given, so a decision with no users is submitted with an
 * empty user value.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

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

public class ZgjsgxSubmitActivity extends NewBaseSubmitActivity<Object> {
    /**
     * Flow location; sent with every request and also returned as the flow code.
     */
    private String location;
    private String processDefName;
    private String processInstId;
    private String workItemId;
    private String applyType;
    private String pmInsType;
    /**
     * Form id; sent on submit and in the analytics event.
     */
    private String formId;
    /**
     * The technology-innovation review flow, which needs exactly five reviewers. Nothing in the
     * tree tells which decisions belong to it, so it stays false.
     */
    private boolean technologyFlow;

    @Override
    protected ArrayList<Section> parseSections(Object object) {
        return buildSections56((NCPeopleAll) object);
    }

    @Override
    protected boolean isSingleSelection(Object object) {
        return isSingleSel((NCPeopleAll) object);
    }

    /**
     * Reads the flow identifiers from the launching intent. A missing extra stays null and is sent
     * as null, except processInstId in onOptionSelected, where string concatenation turns it into
     * the text "null".
     */
    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        applyType = intent.getStringExtra("applyType");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");
        pmInsType = intent.getStringExtra("pmInsType");
        setAppendOpinion(true);  // 追加意见
    }


    @Override
    public String getFlowCode() {
        return location;
    }

    /**
     * Requests the decisions for the current location; the outer map carries appCode and the
     * identifiers sit under "kv". The subscription is kept in the inherited field; success goes to
     * hasNextUsers and failure to handleLoadError.
     */
    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "zgjsgx");
        HashMap<String, Object> map = new HashMap<>();
        map.put("processInstId", processInstId);
        map.put("processDefName", processDefName);
        map.put("location", location);
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        paramMap.put("kv", map);
        subscription = ApiClient.getTokenApi().getMMOpnion("applicationForm$api$getDecisions", paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ncResult -> hasNextUsers(ncResult), e -> this.onDecisionError(e));
    }

    /**
     * Turns each returned decision into an OptionModel: title is the decision name, instId the
     * decision id (later sent as the outcome), paramStr1 the opinion text, paramObj the whole bean
     * (sent back when people are requested) and booleanParam2 the no-people flag. New options are
     * appended to the existing list, and the adapter is notified once after the loop.
     */
    private void hasNextUsers(NCResult ncResult) {
        showContent();
        List<NCOpnionBean> bigBeans = (List<NCOpnionBean>) ncResult.data;
        for (NCOpnionBean bean : bigBeans) {
            bean.toH1();
            OptionModel optionModel = new OptionModel();
            optionModel.title = bean.decisionName;
            optionModel.instId = bean.decisionId;
            optionModel.paramStr1 = bean.opinion;
            optionModel.paramObj = bean;
            optionModel.booleanParam2 = bean.noNeedPeople;
            options.add(optionModel);
        }
        adapter.notifyDataSetChanged();
    }

    private void onDecisionError(Throwable e) {
        handleLoadError(e);
    }

    /**
     * Fetches the organisation and user tree for the chosen decision by sending its bean back
     * under "appDecision", the key also given as jsonName. Only the first element of the returned
     * list goes to the people selector; errors go to the submit error handler.
     */
    @Override
    protected void onOptionSelected(OptionModel optionModel) {
        // 获取下一节点执行人
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "zgjsgx");
        HashMap<String, Object> map = new HashMap<>();
        map.put("processInstId", "" + processInstId);
        map.put("location", location);
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        paramMap.put("kv", map);
        paramMap.put("jsonName",  "appDecision");
        paramMap.put("appDecision", optionModel.paramObj);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("applicationForm$api$getOrgAndUser", paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> clistNCResult) {
                        showPeopleSelector(clistNCResult.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Builds one selectable section per group from the flat node list. Each user's parent group
     * must already be in the map when the user is reached, which holds when the parent has a lower
     * treeLevel or comes earlier at the same level.
     */
    protected ArrayList<Section> buildSections56(NCPeopleAll bigBean) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> beans = bigBean.user;
        // An empty user list marks the option as needing no people, and null is returned instead
        // of an empty section list.
        if (CommonUtils.isListEmpty(beans)) {
            options.get(finishBack()).booleanParam2 = true;  // 标记这步没有人选，不必选人
            return null;
        }
        // The group value from the server is kept on the option and later sent as the submitted
        // user's group.
        options.get(finishBack()).min_actor = bigBean.group;

        //先按level字段对user[]排一遍序
        Collections.sort(beans, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean o1, NCPeopleBean o2) {
                if (o1.treeLevel < o2.treeLevel) {
                    return -1;
                } else if (o1.treeLevel > o2.treeLevel) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        //层级由小到大

        LinkedHashMap<String, NCPeopleBean> map = new LinkedHashMap<>();
        int maxLevel = 0;
        // Groups go into the map keyed by id, in level order; each user is appended to the
        // children of its parent group.
        for (NCPeopleBean bean : beans) {
            if (!"user".equals(bean.treeType)) {
                map.put(bean.id, bean);
            } else {
                NCPeopleBean department = map.get(bean.parentId);
                if (department.children == null) {
                    department.children = new ArrayList<>();
                }
                department.children.add(bean);

                // maxLevel is set only when the last sorted node is a user: it takes the level of
                // that user's group's parent, or the group's own level when the parent is absent.
                // Example: last user under a level 2 group whose parent is at level 1 gives
                // maxLevel 1; if the last node is a group, maxLevel stays 0.
                if (beans.size() - 1 == beans.indexOf(bean)) {
                    NCPeopleBean firstDep = map.get(department.parentId);
                    maxLevel = firstDep == null ? department.treeLevel : firstDep.treeLevel;  //若找不到上级,则取当前部门的层级
                }
            }
        }

        int groupSizeInMaxLevel = 0; // maxLevel层级的组的个数
        // Nodes of any type at maxLevel are counted, and counting stops at two because only "fewer
        // than two" versus "two or more" matters for naming below.
        for (NCPeopleBean bean : beans) {
            if (bean.treeLevel == maxLevel) {
                groupSizeInMaxLevel++;
            }
            if (groupSizeInMaxLevel >= 2) {
                break;
            }
        }

        // Sections follow map insertion order, so they come out by ascending level; groups without
        // users produce no section.
        for (String key : map.keySet()) {
            NCPeopleBean bean = map.get(key);
            if (CommonUtils.isListEmpty(bean.children)) {
                continue;
            }
            Section section = new Section();
            // With two or more groups at maxLevel, the parent department name is added to keep
            // section names apart. A group whose parent is not in the map keeps its plain name.
            section.name = groupSizeInMaxLevel < 2 || map.get(bean.parentId) == null ? bean.name : bean.name + "(" + map.get(bean.parentId).name + ")";
            section.param1 = bean.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean child : bean.children) {
                SelectPeopleModel people = new SelectPeopleModel();
                people.name = child.name;
                // username carries the node id, which is what submitOpinion joins into the
                // submitted user list.
                people.username = child.id;
                // A missing default-selection flag means unchecked.
                if (child.defaultSelectUser != null) {
                    people.isChecked = child.defaultSelectUser;
                } else {
                    people.isChecked = false;
                }
                section.peoples.add(people);
            }
            sections.add(section);
        }

        return sections;
    }

    protected boolean isSingleSel(NCPeopleAll bigBean) {
        return bigBean.singleSel;
    }


    /**
     * True for options flagged as needing no people, either by noNeedPeople or by an empty user
     * list in buildSections56.
     */
    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        return optionModel.booleanParam2;
    }

    /**
     * Builds a submit body with one user entry: its group is the option's min_actor and its value
     * is each selected username followed by a comma, or an empty string when the option needs no
     * people. Example: selecting a and b gives "a,b,".
     */
    @Override
    protected void submitOpinion(String opinion, OptionModel employing) {
        submitBiEvent("审批", "zgjsgx", formId);

        SubmitBodyBean bean = new SubmitBodyBean();
        bean.flowParam = new SubmitBodyBean.FlowParamBean();
        bean.flowParam.message = opinion;
        bean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser submitUser = new SubmitBodyBean.SubmitUser();
        submitUser.group = employing.min_actor;
        submitUser.display = "user";
        submitUser.value = employing.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel selectPeopleModel) {
                return selectPeopleModel.username + ",";
            }
        });
        bean.flowParam.nextUserName.add(submitUser);
        // split drops trailing empty strings, so "a,b,c,d,e," counts as five. While technologyFlow
        // is false this check is skipped; when it fails, loading is hidden and nothing is sent.
        if (technologyFlow && bean.flowParam.nextUserName.get(0).value.split(",").length != 5) {
            activity.showMessage("必须选择五位评选人");
            hideLoading();
            return;
        }
        // outcome is the decision id of the chosen option; the body bean goes under "bodyParam",
        // the key also given as jsonName.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "zgjsgx");
        HashMap<String, Object> map = new HashMap<>();
        map.put("workItemId", workItemId);
        map.put("formId", formId);
        map.put("outcome", employing.instId);
        map.put("location", location);
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("processInstId", processInstId);
        paramMap.put("kv", map);
        paramMap.put("jsonName",  "bodyParam");
        paramMap.put("bodyParam", bean);
        // Submission uses ApiClient.createPlainTokenApi(30) rather than the shared token api;
        // success closes the screen through finishWithBroadcast, failure goes to
        // handleSubmitError.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("applicationFormNew$api$startSubmitProcess", paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> ncResult) {
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable s) {
                        handleSubmitError(s);
                    }
                });

    }


    @Override
    public boolean canSelectOption(OptionModel option) {
        return super.canSelectOption(option);
    }

    @Override
    protected void showOpinionText(String text, boolean email) {
        super.showOpinionText(text, email);
    }
}
