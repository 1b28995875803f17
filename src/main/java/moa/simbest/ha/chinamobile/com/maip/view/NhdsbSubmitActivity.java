/*
 * Runs the approval step of the "nhdsb" flow: it reads process identifiers from the launching
 * Intent, loads the decisions the user may take and lists them as options, then on a selection
 * loads that decision's organisation and user tree and groups it into sections for a people
 * selector, and finally posts the opinion, outcome and chosen users. The base class owns the
 * shared options list, adapter, subscription and selected people; this class fills them through
 * its overrides. initFromIntent must run before loadData and onOptionSelected, because every
 * request body is built from the fields it sets.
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
import moa.simbest.ha.chinamobile.com.maip.model.nhdsb.NhdsbOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NhdsbSubmitActivity extends NewBaseSubmitActivity<Object> {
    /**
     * Each field is copied from a same-named Intent extra in initFromIntent and is null when that
     * extra is absent.
     */
    private String workItemId;
    private String processInstId;
    private String location;
    private String processDefName;
    private String applyType;
    private String formId;
    private String pmInsType;

    @Override
    protected ArrayList convertToSections(Object data) {
        // Expects the NCPeopleAll that onOptionSelected hands to showPeopleSelector; any other
        // type fails the cast.
        return buildSections26((NCPeopleAll) data);
    }

    @Override
    protected boolean isSingleSelectable(Object data) {
        return isSingleSelect((NCPeopleAll) data);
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
        showDefaultLoading();
        HashMap<String, Object> bodyParams = new HashMap<>();
        // Every request in this class sends the same appCode, with the call details in a nested
        // "kv" map.
        bodyParams.put("appCode", "nhdsb");

        HashMap<String, Object> decisionMap = new HashMap<>();
        decisionMap.put("processInstId", processInstId);
        decisionMap.put("processDefName", processDefName);
        decisionMap.put("location", location);
        decisionMap.put("source", "MOBILE");
        // userCode and currentUserCode both carry the encrypted id of the signed-in user.
        decisionMap.put("userCode", AppState.getEncryptedUserId());
        decisionMap.put("currentUserCode", AppState.getEncryptedUserId());
        bodyParams.put("kv", decisionMap);

        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the adapter can be updated directly in the callback.
        subscription = ApiClient.getTokenApi()
                .getNhdsbDecisions("decisionAndUser$api$getDecisions", bodyParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NhdsbOpinionResult>>>() {
                    @Override
                    public void call(NCResult<List<NhdsbOpinionResult>> nhdsbOpts) {
                        showContent();
                        // Each decision becomes one option: instId keeps decisionId, later sent as
                        // the submit outcome, and paramObj keeps the whole result, later sent back
                        // as appDecision; options are appended without clearing earlier entries.
                        for (NhdsbOpinionResult result : nhdsbOpts.data) {
                            OptionModel opt = new OptionModel();
                            opt.title = result.decisionName;
                            opt.instId = result.decisionId;
                            opt.paramStr1 = result.opinion;
                            opt.paramObj = result;
                            options.add(opt);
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
    protected void onOptionSelected(OptionModel selectedItem) {
        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("appCode", "nhdsb");
        HashMap<String, Object> kvParams = new HashMap<>();
        // Concatenating with "" turns a null id into the text "null" rather than a null value.
        kvParams.put("processInstId", processInstId + "");
        kvParams.put("location", location);
        kvParams.put("source", "MOBILE");
        kvParams.put("currentUserCode", AppState.getEncryptedUserId());
        bodyParams.put("kv", kvParams);
        bodyParams.put("jsonName", "appDecision");
        // jsonName names the key that holds the JSON object, here the raw decision stored by
        // loadData.
        bodyParams.put("appDecision", selectedItem.paramObj);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("decisionAndUser$api$getOrgAndUser", bodyParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> nhdsbOpts) {
                        // Only the first element of the returned list is used; an empty list
                        // throws here.
                        showPeopleSelector(nhdsbOpts.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * 将人员树按所属组织分组
     */
    protected ArrayList<Section> buildSections26(NCPeopleAll people) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> allUsers = people.user;
        if (CommonUtils.isListEmpty(allUsers)){
            // finishBack() supplies the index of the option being completed; with no users it gets
            // booleanParam2 set, which makes submitOpinion send an empty user value, and no
            // sections are returned.
            options.get(finishBack()).booleanParam2 = true;
            return null;
        } else {
            // The group is kept on the option so submitOpinion can send it as the next user's
            // group.
            options.get(finishBack()).min_actor = people.group;
            //先按treeLevel 排序
            Collections.sort(allUsers, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareBeans((NCPeopleBean) o1, (NCPeopleBean) o2);
                }

                public int compareBeans(NCPeopleBean peopleBean, NCPeopleBean peopleBean1) {
                    if (peopleBean.treeLevel < peopleBean1.treeLevel) return -1;
                    else if (peopleBean.treeLevel > peopleBean1.treeLevel) return 1;
                    else return 0;
                }
            });
            //将allUsers转化为带有分层的NCPeopleBean,方便取出来分层展示
            LinkedHashMap<String, NCPeopleBean> beans = new LinkedHashMap<>();
            int realLevel = 0;
            for (NCPeopleBean bean : allUsers) {
                if (!"user".equals(bean.treeType)) {
                    beans.put(bean.id, bean);
                } else {
                    // A user whose parentId names no organisation seen earlier gets null here and
                    // the next line throws.
                    NCPeopleBean parentBean = beans.get(bean.parentId);
                    if (parentBean.children == null) {
                        parentBean.children = new ArrayList<>();
                    }
                    parentBean.children.add(bean);
                    //最后一个用户时，取其所在组织上一级的层级
                    if (allUsers.size() - 1 == allUsers.indexOf(bean)) {
                        NCPeopleBean greatBean = beans.get(parentBean.parentId);
                        realLevel = (greatBean == null) ? parentBean.treeLevel : greatBean.treeLevel;
                    }
                }
            }
            //realLevel层级的节点有两个及以上时，分组名后附上级名称以免重名
            int count = 0;
            // Entries of every type at realLevel are counted, and the loop stops at two because
            // only "two or more" matters.
            for (NCPeopleBean bean : allUsers) {
                if (bean.treeLevel == realLevel) {
                    count++;
                }
                if (count >= 2) {
                    break;
                }
            }
            // LinkedHashMap iterates in insertion order, so sections follow the sorted treeLevel
            // order, and organisations with no users get no section.
            for (String key : beans.keySet()) {
                NCPeopleBean tree = beans.get(key);
                if (CommonUtils.isListEmpty(tree.children)){
                    continue;
                }
                Section sec = new Section();
                // With the suffix, each group name also calls beans.get(tree.parentId); a
                // top-level org with no parent in beans keeps its plain name.
                // Example: "Sales(North)" and "Sales(South)" stay apart.
                sec.name = (count >= 2 && beans.get(tree.parentId) != null) ? tree.name + "(" + beans.get(tree.parentId).name + ")" : tree.name;
                sec.param1 = tree.id;
                sec.peoples = new ArrayList<>();
                for (NCPeopleBean child : tree.children) {
                    SelectPeopleModel p = new SelectPeopleModel();
                    p.name = child.name;
                    // username holds the tree node id, which submitOpinion joins into the
                    // next-user value.
                    p.username = child.id;
                    sec.peoples.add(p);
                }
                sections.add(sec);
            }
            return sections;
        }
    }

    protected boolean isSingleSelect(NCPeopleAll people){
        // Single or multiple selection is decided by the server's flag on the returned tree.
        return people.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel option) {
        // With nobody selected and an outcome other than "end" this is false; otherwise it is
        // booleanParam2, true only when the decision's tree had no users, e.g. outcome "end" with
        // no selection follows that flag.
        return (CommonUtils.isListEmpty(option.selectedPerson)
                && !"end".equals(option.instId))
                ? false
                : option.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel selectedItem){
        // Records an analytics event for the approval before the request is sent.
        submitBiEvent("审批", "nhdsb", formId);

        SubmitBodyBean bodyBean = new SubmitBodyBean();
        bodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyBean.flowParam.message = opinion;
        bodyBean.flowParam.nextUserName = new ArrayList<>();

        SubmitBodyBean.SubmitUser user = new SubmitBodyBean.SubmitUser();
        user.group = selectedItem.min_actor;
        user.display = "user";
        // An option marked as having no users sends an empty value; otherwise each selected person
        // contributes its username followed by a comma, e.g. "u1," then "u2,".
        user.value = selectedItem.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel people) {
                return people.username + ",";
            }
        });

        bodyBean.flowParam.nextUserName.add(user);

        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("appCode", "nhdsb");
        HashMap<String, Object> kvParams = new HashMap<>();
        kvParams.put("workItemId", workItemId);
        kvParams.put("formId", formId);
        // outcome is the decisionId that loadData stored in instId.
        kvParams.put("outcome", selectedItem.instId);
        kvParams.put("location", location);
        kvParams.put("source", "MOBILE");
        kvParams.put("currentUserCode", AppState.getEncryptedUserId());
        kvParams.put("processInstId", processInstId);
        bodyParams.put("kv", kvParams);
        // As in onOptionSelected, jsonName tells the server which key holds the JSON body, here
        // the flow parameters.
        bodyParams.put("jsonName", "bodyParam");
        bodyParams.put("bodyParam", bodyBean);

        subscription = ApiClient.createPlainTokenApi(30).subimitMM("applicationForm$api$startSubmitProcess", bodyParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> objectNCResult) {
                        // Any successful response closes the screen with a broadcast; the result
                        // body is not inspected.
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
