/*
 * Lets the user pick a decision for a "yzzxgz" work item, choose the next handlers, and submit the
 * opinion. loadData turns the server's decisions into entries of options. onOptionSelected fetches
 * the org and user tree for the chosen decision and hands its first entry to showPeopleSelector.
 * toSections and isSingleSelect cast that entry to NCPeopleAll. Building sections writes min_actor
 * and booleanParam2 onto the selected option, and isMultiStepOption and submitOpinion read them
 * back. The identifiers come from the extras set by YzzxgzDetailActivity.finishBack, so
 * initFromIntent has to run before any request.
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.model.yzzxgz.YzzxgzOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Typed as Object because the people data reaches toSections and isSingleSelect untyped and is
 * cast to NCPeopleAll there.
 */
public class YzzxgzSubmitActivity extends NewBaseSubmitActivity<Object> {

    private String processInstId;
    private String processDefName;
    private String applyType;
    private String location;
    private String workItemId;
    private String formId;

    @Override
    protected ArrayList toSections(Object baseResult) {
        // Passing anything but an NCPeopleAll throws ClassCastException at this cast.
        return buildSections53((NCPeopleAll) baseResult);
    }

    @Override
    protected boolean isSingleSelect(Object baseResult) {
        return isSingleSel((NCPeopleAll) baseResult);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        applyType = intent.getStringExtra("applyType");
        workItemId = intent.getStringExtra("workItemId");
        formId = intent.getStringExtra("formId");

        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        // The loading view stays until showContent runs on success or handleLoadError runs on
        // failure.
        showDefaultLoading();

        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("appCode", "yzzxgz");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("applyType", applyType);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        bodyParams.put("kv", kv);

        subscription = ApiClient.getTokenApi().getYzzxgzDecisions("currencyFrom$api$getDecisions", bodyParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<NCResult<List<YzzxgzOpinionResult>>>) (baseResult) -> {
            showContent();
            // Each decision becomes one option: instId is later sent as the outcome, and paramObj
            // keeps the whole decision for onOptionSelected.
            for (YzzxgzOpinionResult list : baseResult.data) {
                OptionModel option = new OptionModel();
                option.title = list.decisionName;
                option.instId = list.decisionId;
                option.paramStr1 = list.opinion;
                option.paramObj = list;
                options.add(option);
            }
            // The list is refreshed once, after all decisions have been appended.
            adapter.notifyDataSetChanged();
        }, (Throwable throwable) -> {
            handleLoadError(throwable);
        });
    }

    @Override
    protected void onOptionSelected(OptionModel model) {
        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("appCode", "yzzxgz");
        HashMap<String, Object> kv = new HashMap<>();
        // Concatenating with "" sends a null id as the text "null".
        kv.put("processInstId", processInstId + "");
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        bodyParams.put("kv", kv);
        bodyParams.put("jsonName", "appDecision");
        // The raw decision object from loadData is sent under the key that jsonName names.
        bodyParams.put("appDecision", model.paramObj);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("currencyFrom$api$getOrgAndUser", bodyParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<NCResult<List<NCPeopleAll>>>) (baseResult) -> {
            // Only the first entry of the returned list is used.
            showPeopleSelector(baseResult.data.get(0));
        }, (Throwable throwable) -> {
            handleSubmitError(throwable);
        });
    }

    /**
     * Files every group into groupMap by id and attaches each user to its parent group. It then
     * emits one Section per group that has users, in map insertion order.
     */
    protected ArrayList<Section> buildSections53(NCPeopleAll baseResult) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> users = baseResult.user;
        if (CommonUtils.isListEmpty(users)) {
            // When no users are offered, the selected option is flagged through booleanParam2 and
            // null is returned. isMultiStepOption then reports that flag, and submitOpinion sends
            // an empty user value.
            options.get(getSelectedIndex()).booleanParam2 = true;
            return null;
        }

        // Kept on the option so submitOpinion can send it as submitUser.group.
        options.get(getSelectedIndex()).min_actor = baseResult.group;

        // Sorts by ascending treeLevel, and Collections.sort keeps equal levels in server order.
        // When groups sit at lower levels than their members, each group is then in groupMap
        // before its users are reached.
        Collections.sort(users, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean o1, NCPeopleBean o2) {
                return compareTreeLevel(o1, o2);
            }

            public int compareTreeLevel(NCPeopleBean o1, NCPeopleBean o2) {
                if (o1.treeLevel < o2.treeLevel) {
                    return -1;
                } else if (o1.treeLevel > o2.treeLevel) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        // Counts entries on countLevel but stops at 2, since only "fewer than two" matters later.
        int userCount = 0;
        LinkedHashMap<String, NCPeopleBean> groupMap = new LinkedHashMap<>();
        int countLevel = 0;
        for (NCPeopleBean people : users) {
            if (!"user".equals(people.treeType)) {
                groupMap.put(people.id, people);
            } else {
                NCPeopleBean tmpGroup = groupMap.get(people.parentId);
                if (tmpGroup.children == null) {
                    tmpGroup.children = new ArrayList<>();
                }
                tmpGroup.children.add(people);

                // Runs only for the last user in sorted order. countLevel becomes the level of its
                // group's parent, or the group's own level when that parent is not in groupMap.
                if (users.size() - 1 == users.indexOf(people)) {
                    NCPeopleBean fatherGroup = groupMap.get(tmpGroup.parentId);
                    if (fatherGroup == null) {
                        countLevel = tmpGroup.treeLevel;
                    } else {
                        countLevel = fatherGroup.treeLevel;
                    }
                }
            }
        }

        // With two or more entries on that level, section names also show the parent group
        for (NCPeopleBean cnt : users) {
            // Counts entries of any tree type on countLevel. For example, two groups at level 1
            // with countLevel 1 stop the loop at userCount 2.
            if (cnt.treeLevel == countLevel) {
                userCount += 1;
            }
            if (userCount >= 2) {
                break;
            }
        }


        // groupMap is a LinkedHashMap, so sections appear in the sorted order in which the groups
        // were inserted.
        for (String title : groupMap.keySet()) {
            NCPeopleBean tmpGroup = groupMap.get(title);

            if (CommonUtils.isListEmpty(tmpGroup.children)) {
                continue;
            }

            Section section = new Section();
            if (userCount < 2 || groupMap.get(tmpGroup.parentId) == null) {
                // A top-level group (its parent not in groupMap) keeps its plain name too.
                section.name = tmpGroup.name;
            } else {
                // For example, group "Team" under parent "Dept" gets the section name
                // "Team(Dept)".
                String name = groupMap.get(tmpGroup.parentId).name;
                section.name = tmpGroup.name + "(" + name + ")";
            }
            section.param1 = tmpGroup.id;

            section.peoples = new ArrayList<>();
            for (NCPeopleBean bean : tmpGroup.children) {
                SelectPeopleModel spm = new SelectPeopleModel();
                spm.name = bean.name;
                // The user's id goes into username, which submitOpinion joins into the submitted
                // user value.
                spm.username = bean.id;
                section.peoples.add(spm);
            }

            sections.add(section);
        }

        return sections;
    }

    protected boolean isSingleSel(NCPeopleAll baseResult) {
        return baseResult.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel selectedOpModel) {
        // With no person selected and an instId other than "end", the result is false. In every
        // other case it is booleanParam2, which is set only when the people response had no users.
        if (CommonUtils.isListEmpty(selectedOpModel.selectedPerson) && !"end".equals(selectedOpModel.instId)) {
            return false;
        } else {
            return selectedOpModel.booleanParam2;
        }
    }

    @Override
    protected void submitOpinion(String spinion, OptionModel optionModel) {

        // Records an approval event tagged with this app code and form id before the request is
        // built.
        submitBiEvent("审批", "yzzxgz", formId);

        SubmitBodyBean bodyParams = new SubmitBodyBean();
        bodyParams.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyParams.flowParam.message = spinion;
        bodyParams.flowParam.nextUserName = new ArrayList<>();

        SubmitBodyBean.SubmitUser submitUser = new SubmitBodyBean.SubmitUser();
        submitUser.group = optionModel.min_actor;
        submitUser.display = "user";
        // An option flagged for no users sends an empty value. Otherwise each selected person
        // contributes their id followed by a comma.
        submitUser.value = optionModel.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel people) {
                return people.username + ",";
            }
        });

        bodyParams.flowParam.nextUserName.add(submitUser);

        HashMap<String, Object> bodyParams2 = new HashMap<>();
        bodyParams2.put("appCode", "yzzxgz");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("workItemId", workItemId);
        kv.put("formId", formId);
        // The outcome is the decisionId that loadData stored in instId.
        kv.put("outcome", optionModel.instId);
        kv.put("location", location);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("processInstId", processInstId);
        bodyParams2.put("kv", kv);
        // jsonName tells the server which key holds the nested SubmitBodyBean.
        bodyParams2.put("jsonName", "bodyParam");
        bodyParams2.put("bodyParam", bodyParams);

        // On success the screen finishes through finishWithBroadcast; failures go to
        // handleSubmitError.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM("currencyFrom$api$startSubmitProcess", bodyParams2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<NCResult<Object>>) (baseResult) -> {
            finishWithBroadcast();
        }, (Throwable throwable) -> {
            handleSubmitError(throwable);
        });
    }

}
