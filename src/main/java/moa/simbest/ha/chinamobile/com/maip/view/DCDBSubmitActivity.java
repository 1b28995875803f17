/*
 * Drives the dcdb approval submit screen. It loads the decisions allowed for a process instance,
 * lets the user pick one plus its next handlers and, optionally, copy recipients, then submits.
 * The pmInsType extra (A to D) chooses the form-specific service prefix for every request.
 * loadData fills options and decisions in step and sets aside any decision whose name starts with
 * "copy". Picking an option fetches an organization/user tree, which buildSections4 turns into
 * picker sections. submitOpinion merges the opinion, handlers, copy recipients and copy location
 * into one request and finishes with a broadcast on success.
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

/**
 * Typed with Object because people data arrives as NCPeopleAll and is cast back in convertSections
 * and isSingleSelect.
 */
public class DCDBSubmitActivity extends NewBaseSubmitActivity<Object> {
    /**
     * Work item identifiers from the "param" extra; they are sent as kv in the decision request
     * and fill most of the submit parameters.
     */
    private NCDetailParam detailParam;
    /**
     * Non-copy decisions, appended in the same loop order as options, so the selected option's
     * position is used to index this list.
     */
    private List<NCOpnionBean> decisions;
    /**
     * Built once in initFromIntent and reused as kv by both people lookups: the handler one and
     * the copy one.
     */
    private HashMap<String, Object> requestParams = new HashMap<>();
    /**
     * Form type code; each switch maps A, B, C or D to a service prefix, and any other value
     * leaves the service name empty.
     */
    private String insType;

    /**
     * Form values passed unchanged into the submit body when present.
     */
    private HashMap<String, Object> formData;
    /**
     * The decision whose name starts with "copy"; if several arrive, the last one wins. It
     * supplies the copy opinion, the copy location and the request for copy recipients.
     */
    private NCOpnionBean copyDecision;
    /**
     * Set only by onMutiPeopleSelected and read when a copy-enabled decision is submitted.
     */
    private String copyUserNames;


    @Override
    protected void initFromIntent(Intent intent) {

        detailParam = intent.getParcelableExtra("param");

        insType = intent.getStringExtra("pmInsType");

        try {
            // The puts run in order, so if one throws, the later keys are absent from
            // requestParams and the exception is only printed.
            requestParams.put("currentUserCode", AppState.getEncryptedUserId());
            requestParams.put("processInstId", detailParam.processInstId);
            requestParams.put("sponsorUserId", intent.getStringExtra("sponsorUserId"));
            requestParams.put("source", "MOBILE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unchecked cast; stays null when the extra is absent, a case submitOpinion checks before
        // using it.
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "dcdb");
        paramMap.put("kv", detailParam);
        String serviceName = "";
        switch (insType) {
            case "A":
                serviceName = "applicationForm$api$getDecisions";
                break;
            case "B":
                serviceName = "redListForm$api$getDecisions";
                break;
            case "C":
                serviceName = "postPaidForm$api$getDecisions";
                break;
            case "D":
                serviceName = "swapAccountForm$api$getDecisions";
                break;
        }

        subscription = ApiClient.getTokenApi().getMMOpnion(serviceName, paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCOpnionBean>>>() {
                           @Override
                           public void call(NCResult<List<NCOpnionBean>> result) {
                               showContent();
                               decisions = new ArrayList<>();
                               for (NCOpnionBean bean : result.data) {
                                   bean.toH();//解析后台下发的配置信息
                                   // Copy decisions are not offered as options; they are kept
                                   // aside for the copy footer and for submission.
                                   if (bean.decisionName.startsWith("copy")) {
                                       copyDecision = bean;
                                   } else {
                                       decisions.add(bean);
                                       OptionModel model = new OptionModel();
                                       model.title = bean.decisionName;
                                       model.instId = bean.decisionId;
                                       model.paramStr1 = bean.opinion;
                                       // Marks the decision as copy-enabled by a plain substring
                                       // test on the raw config text, so any occurrence of "copy"
                                       // there makes canSelectOption show the copy footer.
                                       model.booleanParam = bean.decisionConfig.contains("copy");
                                       options.add(model);
                                   }
                               }
                               // Refreshes the list once, after every option from the response has
                               // been added.
                               adapter.notifyDataSetChanged();
                           }
                       },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable result) {
                                handleLoadError(result);
                            }
                        });
    }


    @Override
    protected void onOptionSelected(OptionModel model) {
        // Prefills the opinion box with the decision's default opinion before the people lookup
        // starts.
        setOpinionText(model.paramStr1);
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "dcdb");
        map.put("kv", requestParams);
        map.put("jsonName", "appDecision");
        // The whole selected decision bean is sent under the key that jsonName names.
        map.put("appDecision", decisions.get(getSelectedPosition()));
        String serviceName = "";
        switch (insType) {
            case "A":
                serviceName = "applicationForm$api$getOrgAndUser";
                break;
            case "B":
                serviceName = "redListForm$api$getOrgAndUser";
                break;
            case "C":
                serviceName = "postPaidForm$api$getOrgAndUser";
                break;
            case "D":
                serviceName = "swapAccountForm$api$getOrgAndUser";
                break;
        }

        subscription = ApiClient.getTokenApi().getMMOpnionPeople(serviceName, map)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> peopleListResult) {
                        // Only the first entry of the result list is used; its users become picker
                        // sections through convertSections and buildSections4.
                        showPeopleSelector(peopleListResult.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable result) {
                        handleSubmitError(result);
                    }
                });
    }

    /**
     * 选择处理意见和公共部分的返回
     */
    @Override
    protected void submitOpinion(String opinion, OptionModel optionModel) {
        submitBiEvent("审批", "dcdb", detailParam.formId);
        String serviceName = "";
        String location = "";
        // Derives the copy location from the copy decision's JSON config; for example, one entry
        // with typeValue "copy" and includeValue X gives X. With no copy decision or no matching
        // entry, location stays an empty string.
        if (copyDecision != null) {
            List<DecisionConfigBean> configs = new Gson().fromJson(copyDecision.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
            }.getType());
            // Every entry is scanned, so the last one with typeValue "copy" sets the location.
            for (DecisionConfigBean config : configs) {
                if ("copy".equals(config.typeValue)) {
                    location = config.includeValue;
                }
            }
        }

        SubmitBodyBean bodyBean = new SubmitBodyBean();
        bodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyBean.flowParam.message = opinion;
        if (formData != null) {
            bodyBean.flowParam.formData = formData;
        }
        bodyBean.flowParam.nextUserName = new ArrayList<>();
        //nextUserName
        SubmitBodyBean.SubmitUser subbmitUser = new SubmitBodyBean.SubmitUser();
        subbmitUser.group = optionModel.min_actor;
        subbmitUser.display = "user";
        // If booleanParam2 is true (buildSections4 sets it when the lookup returned no users), the
        // handler value is empty. Otherwise each picked person's username, which holds the node
        // id, adds "id," to the string.
        subbmitUser.value = optionModel.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                return p.username + ",";
            }
        });

        bodyBean.flowParam.nextUserName.add(subbmitUser);
        //如果该条决策意见有打开抄送部分，则整理抄送部分的参数
        if (optionModel.booleanParam) {
            bodyBean.flowParam.copyMessage = copyDecision.opinion;

            bodyBean.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser copyUser = new SubmitBodyBean.SubmitUser();
            // copyUserNames holds "id-name" pairs joined by commas. It is null if no copy people
            // were ever picked, and empty if a selection with no people was made.
            copyUser.value = copyUserNames;
            copyUser.group = optionModel.min_actor;
            copyUser.display = "user";
            bodyBean.flowParam.copyNextUserNames.add(copyUser);
        }


        // The decision id comes from optionModel.instId, which loadData copied from decisionId;
        // the last argument is the copy location derived above.
        NCSubmitParam param = new NCSubmitParam(detailParam.workItemId,
                detailParam.formId,
                detailParam.notificationId,
                optionModel.instId,
                detailParam.location,
                location);
        param.processInstId = detailParam.processInstId;
        HashMap<String, Object> map = new HashMap<>();
        map.put("kv", param);
        map.put("appCode", "dcdb");
        map.put("jsonName", "bodyParam");
        map.put("bodyParam", bodyBean);

        switch (insType) {
            case "A":
                serviceName = "applicationForm$api$startSubmitProcess";
                break;
            case "B":
                serviceName = "redListForm$api$startSubmitProcess";
                break;
            case "C":
                serviceName = "postPaidForm$api$startSubmitProcess";
                break;
            case "D":
                serviceName = "swapAccountForm$api$startSubmitProcess";
                break;
        }

        subscription = ApiClient.createTokenApi(30).subimitMM(serviceName, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                           @Override
                           public void call(NCResult<Object> objectNCResult) {

                               // The response body is not inspected; any emitted result is treated
                               // as success.
                               finishWithBroadcast();
                           }
                       },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable result) {
                                handleSubmitError(result);
                            }
                        });
    }

    @Override
    public boolean isMultiStepOption(OptionModel model) {
        // True for decisions whose user lookup came back empty; these are submitted with an empty
        // handler value.
        return model.booleanParam2;
    }

    @Override
    public boolean canSelectOption(OptionModel model) {
        // The copy footer is shown only for copy-enabled decisions. The click listener is set
        // again on every selection, and a tap loads the copy recipients.
        binding.footerLayout.setVisibility(model.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasEmptySelection();
            }
        });


        return super.canSelectOption(model);
    }

    /**
     * Loads copy recipients: the request has the same shape as in onOptionSelected but sends
     * copyDecision as appDecision, and the result opens through openPeopleSelector instead of
     * showPeopleSelector.
     */
    protected void hasEmptySelection() {
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "dcdb");
        map.put("kv", requestParams);
        map.put("jsonName", "appDecision");
        map.put("appDecision", copyDecision);
        String serviceName = "";
        switch (insType) {
            case "A":
                serviceName = "applicationForm$api$getOrgAndUser";
                break;
            case "B":
                serviceName = "redListForm$api$getOrgAndUser";
                break;
            case "C":
                serviceName = "postPaidForm$api$getOrgAndUser";
                break;
            case "D":
                serviceName = "swapAccountForm$api$getOrgAndUser";
                break;
        }

        subscription = ApiClient.getTokenApi().getMMOpnionPeople(serviceName, map)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> peopleListResult) {
                        // The previous copy selection is kept until a new selection is made.
                        openPeopleSelector(peopleListResult.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable result) {
                        handleSubmitError(result);
                    }
                });
    }

    @Override
    public void onMutiPeopleSelected(HashMap selectedPeople, ArrayList sections) {
        // Filled inside the callback, so it collects every picked person while joinPeopleNames
        // builds the display string from names alone.
        StringBuffer userNames = new StringBuffer();
        String peopleNames = CommonUtils.joinPeopleNames(selectedPeople, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                userNames.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });
        // Drops the trailing comma; for two people with ids u1, u2 and names Li, Wang,
        // "u1-Li,u2-Wang," becomes "u1-Li,u2-Wang", and no people gives "".
        if (userNames.length() > 0) {
            copyUserNames = userNames.substring(0, userNames.length() - 1);
        } else {
            copyUserNames = "";
        }
        binding.scmText.setText("选择抄送人员：\n" + peopleNames);
    }

    @Override
    protected ArrayList<Section> convertSections(Object people) {
        return buildSections4((NCPeopleAll) people);
    }

    @Override
    protected boolean isSingleSelect(Object people) {
        return isSingleSelect((NCPeopleAll) people);
    }

    /**
     * Turns the flat org/user list from the lookup into one section per organization that has
     * users, and records the lookup's group and no-people state on the selected option.
     */
    protected ArrayList<Section> buildSections4(NCPeopleAll all) {
        ArrayList<Section> resultSections = new ArrayList<>();
        List<NCPeopleBean> totalPeoples = all.user;
        // With no users, the selected option is marked as needing no handler (booleanParam2) and
        // null is returned instead of sections.
        if (CommonUtils.isListEmpty(totalPeoples)) {
            options.get(getSelectedPosition()).booleanParam2 = true;
            return null;
        }

        // The group value is later sent as the group of both the handler entry and the copy entry.
        options.get(getSelectedPosition()).min_actor = all.group;
        //按节点树节点排序
        Collections.sort(totalPeoples, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return compareTreeLevel((NCPeopleBean) o, (NCPeopleBean) t1);
            }

            /**
             * 按树节点深度排序
             */
            public int compareTreeLevel(NCPeopleBean p1, NCPeopleBean p2) {
                if (p1.treeLevel < p2.treeLevel) return -1;
                if (p1.treeLevel > p2.treeLevel) return 1;
                return 0;
            }
        });
        //所有组织机构放入Map
        Map<String, NCPeopleBean> organizationMap = new LinkedHashMap<>();
        //循环拼装树结构
        int layerCount = 0;
        int topLayerCount = 0;
        // User nodes attach to their parent organization's children; every other node is
        // registered by id.
        for (NCPeopleBean parent : totalPeoples) {
            if ("user".equals(parent.treeType)) {
                //拼树结构
                NCPeopleBean parentOrg = organizationMap.get(parent.parentId);
                if (parentOrg.children == null) parentOrg.children = new ArrayList<>();
                parentOrg.children.add(parent);
                // Runs only when the last sorted node is a user; if it is an organization,
                // topLayerCount stays 0.
                if (totalPeoples.size() - 1 == totalPeoples.indexOf(parent))
                    //取最后一个人员所在组织的上级组织深度，用于判断是否在同一层级
                    topLayerCount = organizationMap.get(organizationMap.get(parent.parentId).parentId).treeLevel;
            } else organizationMap.put(parent.id, parent);
        }
        //统计与该深度相同的节点，达到两个即需在组名后附加上级组织名
        for (NCPeopleBean p : totalPeoples) {
            // For example, two nodes at level 1 bring layerCount to 2, so section names get the
            // parent suffix; the loop stops there because the count is only compared with 2.
            if (p.treeLevel == topLayerCount) layerCount++;
            if (layerCount >= 2) break;
        }

        //开始拼组段数据
        Iterator<String> iterator = organizationMap.keySet().iterator();
        while (iterator.hasNext()) {
            NCPeopleBean organ = organizationMap.get(iterator.next());
            // Organizations with no direct users, such as intermediate branches, produce no
            // section.
            if (CommonUtils.isListEmpty(organ.children)) continue;
            Section section1 = new Section();
            // When two or more nodes share that depth, the parent organization's name is appended,
            // as in "Dept(Branch)", so that names repeated across branches can be told apart. An
            // organization whose parent is not in the map keeps its plain name.
            section1.name = layerCount < 2 || organizationMap.get(organ.parentId) == null ? organ.name : organ.name + "(" + organizationMap.get(organ.parentId).name + ")";
            // The section keeps the organization id in param1.
            section1.param1 = organ.id;
            section1.peoples = new ArrayList<>();
            for (NCPeopleBean p : organ.children) {
                SelectPeopleModel model = new SelectPeopleModel();
                model.name = p.name;
                // username holds the node id, which is the value submitted for handlers and copy
                // recipients.
                model.username = p.id;
                section1.peoples.add(model);
            }
            resultSections.add(section1);
        }
        return resultSections;
    }

    protected boolean isSingleSelect(NCPeopleAll all) {
        // Single-select mode is taken directly from the server's singleSel flag.
        return all.singleSel;
    }
}
