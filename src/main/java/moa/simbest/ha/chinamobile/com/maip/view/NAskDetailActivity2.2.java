package moa.simbest.ha.chinamobile.com.maip.view;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult4;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSubmitParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.widget.SmartTableViewWithTab;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NAskDetailActivity2 extends NewBaseDetailActivity implements Animation.AnimationListener, SmartTableViewWithTab.TableCallback {
    private String processInstId;
    private String workItemId;
    private String pmInsId;
    private String location;
    private String pmInsType;
    private NCDetailParam detailParam;
    private NCSuggResult suggResult;
    private String applyTypes;
    private String extraInfo;
    private String nodeType;
    private boolean isDraft = false;
    private boolean allDay = false;

    //决策项列表
    protected List<OptionModel> options = new ArrayList<>();
    private List<NAskDetailResult.PlaneModel> planeModels;
    private NCListResult.ContentBean contentBean;
    //当前选中决策项
    protected int selectedIndex = -1;
    //当前决策项实体
    protected NCOpnionBean selectedOpinion = null;

    private String formId;
    private String notificationId;
    private TextView headerTextView;
    private EditUtil editUtil;
    private BPSUserInfoBean userInfo;
    private HashMap<String, Object> formData;
    private TextView firstValueTextView;
    private TextView secondValueTextView;
    private TextView thirdValueTextView;
    private List<NCOpnionBean> opinionList;
    private BPSUserInfoBean belongUser;
    boolean[] checkedStates;
    private int status;
    private int approvalType;
    /**
     * Indexed by approvalType, so approvalType must stay within 0..3. The chosen name is the
     * prefix of every endpoint name built in this class.
     */
    private String[] modelNames = {"applyModel", "leaveModel", "travelModel", "removeLeaveModel"};
    private double dayCount = -1.0;
    private final int requestCode;

    private void deleteDraft() {
        HashMap<String, Object> dto = new HashMap<>();
        HashMap<String, Object> formMap = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        formMap.put("id", detailParam.formId);
        kv.put("source", "MOBILE");
        kv.put("pmInsId", pmInsId);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        dto.put("jsonName", "bodyParam");
        dto.put("bodyParam", formMap);
        dto.put("kv", kv);
        dto.put("appCode", "niafif");
        dto.put("currentUserCode", AppState.getEncryptedUserId());
        showDefaultLoading();
        // The endpoint name is a model prefix plus an action. For example, approvalType 1 gives
        // "leaveModel$api$deleteDraft".
        String suffix = modelNames[approvalType] + "$api$deleteDraft";
        subscription = ApiClient.getTokenApi().saveDraft(suffix, dto)
                .b(rx.c.a_2.c())
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> noResult) {
                        hideLoading();
                        // An empty filter means no list-specific refresh broadcast is sent.
                        if (!TextUtils.isEmpty(getFilter())) {
                            sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
                        }
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        runBackListener(backClickListener);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    private void saveDraft4() {
        HashMap<String, Object> dto = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        dto.put("kv", kv);
        dto.put("appCode", "niafif");
        dto.put("currentUserCode", AppState.getEncryptedUserId());
        dto.put("jsonName", "bodyParam");
        dto.put("bodyParam", formData);
        showDefaultLoading();
        String suffix = modelNames[approvalType] + "$api$saveDraft";
        subscription = ApiClient.getTokenApi().saveDraft(suffix, dto)
                .b(rx.c.a_2.c())
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> noResult) {
                        hideLoading();
                        sendBroadcast(new Intent(getPackageName() + ".niafif3"));
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        // A draft opened from the drafts box (status 5) returns without result
                        // 1002. Other states report 1002 to the caller.
                        if (status != 5) {
                            activity.setResult(1002);
                        }
                        runBackListener(backClickListener);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    @Override
    protected void requestData() {
        loadDictValues();
        // The four requests are combined, and applyZipResult runs only after each has produced one
        // result. That is why the skipped requests still return an empty NCResult instead of
        // nothing.
        subscription = rx.c_2.a(buildDetailRequest(), buildSuggRequest(), loadTravelSummary(), requestCurrentUser(), NAskDetailActivity2::zipResults)
                .b(rx.c.a_2.c())
                .a(AndroidSchedulers.mainThread())
                .a(this::applyZipResult, this::showError);
    }

    /**
     * Unwraps only the data of each response. Any of the four values may be null when its request
     * was skipped.
     */
    private static NCDetailZipResult4<NAskDetailResult, NCSuggResult, HashMap<String, Object>, BPSUserInfoBean> zipResults(
            NCResult<NAskDetailResult> detailResult,
            NCResult<NCSuggResult> suggResult,
            NCResult<HashMap<String, Object>> travelResult,
            NCResult<BPSUserInfoBean> user) {
        return new NCDetailZipResult4(detailResult.data, suggResult.data, travelResult.data, user.data);
    }

    private void applyZipResult(NCDetailZipResult4 nCDetailZipResult) {
        belongUser = (BPSUserInfoBean) nCDetailZipResult.creators;
        // With userInfo present or status 4, no server detail is fetched. detailParam then carries
        // only formId, and an empty NAskDetailResult drives the form.
        if (userInfo != null || status == 4) {
            detailParam = new NCDetailParam("", "", formId, "", "", "");
            onDataLoaded((Object) new NAskDetailResult());
            if (userInfo != null) {
                addSummaryLinesFromMap((HashMap<String, Object>) nCDetailZipResult.records);
            }
        } else {
            suggResult = (NCSuggResult) nCDetailZipResult.suggs;
            // A missing detail is reported as a 500 error instead of rendering an empty form.
            if (nCDetailZipResult.detail != null) {
                detailParam.setFormId(((NAskDetailResult) nCDetailZipResult.detail).id);
                pmInsId = ((NAskDetailResult) nCDetailZipResult.detail).pmInsId;
                onDataLoaded((Object) (NAskDetailResult) nCDetailZipResult.detail);
                // A draft (status 5) is shown from the raw map, not from the typed detail.
                if (status == 5) {
                    //查看草稿
                    addSummaryLinesFromMap((HashMap<String, Object>) nCDetailZipResult.records);
                } else {
                    addSummaryLines((NAskDetailResult) nCDetailZipResult.detail);
                }
                // Called only after detailParam and pmInsId have been taken from the loaded
                // detail.
                loadLeavePeoples();
            } else {
                handleError(new APIException(500, "服务器返回详情为空"));
            }
        }
    }


    private void showError(Throwable e) {
        handleError(e);
    }

    private rx.c_2<NCResult<NAskDetailResult>> buildDetailRequest() {
        NCResult<NAskDetailResult> detailResult = new NCResult();
        // Returns an already completed result so the combined request in requestData still gets a
        // value.
        if (userInfo != null || status == 4) {
            return rx.c_2.a(detailResult);
        }
        switch (status) {
            case 5: {
                //草稿箱查看
                detailParam = new NCDetailParam(processInstId, workItemId, formId, notificationId, "draft", location);
                detailParam.setType("draft");
                detailParam.setPmInsId(pmInsId);
                break;
            }
            default: {
                detailParam = new NCDetailParam(processInstId, workItemId, formId, notificationId, nodeType, location);
            }
        }
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("appCode", "niafif");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("kv", detailParam);
        return ApiClient.getTokenApi().getNAskDetail(modelNames[approvalType] + "$api$getFormDetail", kv)
                .b(rx.c.a_2.c());
    }

    /**
     * 加载请假申报意见的接口
     */
    private rx.c_2<NCResult<NCSuggResult>> buildSuggRequest() {
        NCResult<NCSuggResult> suggResult = new NCResult();
        if (userInfo != null || status == 4) {
            return rx.c_2.a(suggResult);
        } else if (status == 5) {
            return rx.c_2.a(suggResult);
        } else {
            // The request arguments in requestData are evaluated left to right, so this assignment
            // replaces the detailParam set in buildDetailRequest. For states other than 4 and 5 it
            // rebuilds it with the same values.
            detailParam = new NCDetailParam(processInstId, workItemId, formId, notificationId, nodeType, location);
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("appCode", "niafif");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            kv.put("kv", detailParam);
            return ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory$api$getWfOptMags", kv)
                    .b(rx.c.a_2.c());
        }
    }

    /**
     * 异步接口: 获取决策项
     */
    protected void setupScrollListener() {
        showDefaultLoading();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("appCode", "niafif");
        try {
            // If converting detailParam fails, the request still goes out, but without the "kv"
            // entry.
            HashMap<String, Object> detailMap = CommonUtils.objectFieldsToMap(detailParam);
            detailMap.put("applyTypes", applyTypes);
            kv.put("kv", detailMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String name;
        // Only removeLeaveModel has its own decisions endpoint. Every other model uses the
        // applyModel one.
        name = modelNames[approvalType].equals("removeLeaveModel") ? "removeLeaveModel$api$getDecisions" : "applyModel$api$getDecisions";
        subscription = ApiClient.getTokenApi().getMMOpnion(name, kv)
                .b(rx.c.a_2.c())
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<NCResult<List<NCOpnionBean>>>() {
                    @Override
                    public void call(NCResult<List<NCOpnionBean>> result) {
                        hideLoading();
                        // Each bean and its OptionModel are added in the same pass. The list
                        // positions therefore line up, and loadCandidates uses that to turn an
                        // opinionList index into an options index.
                        opinionList = new ArrayList<>();
                        for (NCOpnionBean bean : result.data) {
                            bean.toH();
                            opinionList.add(bean);
                            OptionModel optionModel = new OptionModel();
                            optionModel.title = bean.decisionName;
                            optionModel.instId = bean.decisionId;
                            optionModel.paramStr1 = bean.opinion;
                            // decisionConfig must be non-null. A "copy" entry marks the decision
                            // as allowing copy recipients.
                            optionModel.booleanParam = bean.decisionConfig.contains("copy");
                            options.add(optionModel);
                        }
                        boolean flag = false;
                        // The transfer button is added only when at least one decision is neither
                        // the province pass nor the province return.
                        for (int i = 0; i < options.size(); i++) {
                            if (!"niafif.province_management_pass".equals(options.get(i).instId)
                                    && !"niafif.province_management_return".equals(options.get(i).instId)) {
                                flag = true;
                                break;
                            }
                        }
                        if (flag) {
                            //处理"转办"
                            editUtil.addVerticalDivider((ViewGroup) ((ActivityBaseDetailBinding) binding).seventhLinearLayout);
                            editUtil.addDecisionNaskButton("转办", view -> onTransferClick(view), ((ActivityBaseDetailBinding) binding).seventhLinearLayout);
                        }
                    }

                    private void onTransferClick(View view) {
                        Intent intent = finishBack();
                        // Tells the next screen to leave the pass decision out of the transfer
                        // choices.
                        intent.putExtra("excludePass", true);
                        launchIntent(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        showErrorMessage(throwable, ((ActivityBaseDetailBinding) binding).footerTextTwo);
                    }
                });
    }

    //决策事件

    protected void loadCandidates(boolean isPass) {
        showDefaultLoading();
        String decisionName = null;
        // Clears the previous selection, so a missing decision leaves both values reset.
        selectedOpinion = null;
        selectedIndex = -1;
        if (isPass) {
            //通过
            decisionName = "niafif.province_management_pass";
        } else {
            //退回
            decisionName = "niafif.province_management_return";
        }

        // Takes the first decision whose id matches. If there is none, no request is sent.
        for (int i = 0; i < opinionList.size(); i++) {
            if (decisionName.equals(opinionList.get(i).decisionId)) {
                selectedOpinion = opinionList.get(i);
                selectedIndex = i;
                break;
            }
        }
        if (selectedOpinion == null) {
            return;
        }

        HashMap<String, Object> kv = new HashMap<>();
        kv.put("appCode", "niafif");
        try {
            HashMap<String, Object> detailMap = CommonUtils.objectFieldsToMap(detailParam);
            detailMap.put("applyTypes", applyTypes);
            kv.put("kv", detailMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        kv.put("jsonName", "appDecision");
        kv.put("appDecision", selectedOpinion);
        String name;
        name = modelNames[approvalType].equals("removeLeaveModel") ? "removeLeaveModel$api$getOrgAndUser" : "applyModel$api$getOrgAndUser";
        subscription = ApiClient.getTokenApi().getMMOpnionPeople(name, kv)
                .b(rx.c.a_2.c())
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        hideLoading();
                        // Only the first returned group is used. An empty data list is not handled
                        // here.
                        if (result.data.get(0) == null) {
                            showMessage("该项无候选人,请选择其他决策项");
                        } else {
                            // buildSections also marks the option: it sets booleanParam2 when
                            // there are no users, and min_actor otherwise.
                            final List<Section> sections = buildSections(result.data.get(0), selectedIndex);
                            if (sections == null || sections.size() == 0) {
                                showMessage("该项无候选人,请选择其他决策项");
                                return;
                            }
                            String content = "";
                            content += selectedOpinion.decisionName;
                            // The first person of the first section is offered as the single next
                            // handler. Its name is appended straight after the decision name in
                            // the prompt.
                            String name = sections.get(0).peoples.get(0).name;
                            content += name;
                            showAlertDialogWithCancel("温馨提示", content, "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The selected person's id is submitted as the username.
                                    String username = sections.get(0).peoples.get(0).username;
                                    submitFlow(selectedIndex, username);
                                }
                            });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Returns null when there are no users. The grouping below assumes every "user" entry has a
     * parent already stored in the map.
     */
    protected ArrayList<Section> buildSections(NCPeopleAll nCPeopleAll, int selectedIndex) {
        ArrayList<Section> sections = new ArrayList<>();
        //人员
        if (CommonUtils.isListEmpty(nCPeopleAll.user)) {
            options.get(selectedIndex).booleanParam2 = true;
            return null;
        } else {
            options.get(selectedIndex).min_actor = nCPeopleAll.group;
        }
        //对NCPeopleBean进行排序,值就是treeLevel
        List<NCPeopleBean> copyList = nCPeopleAll.user;
        // Sorts ascending by treeLevel. Collections.sort is stable, so entries at the same level
        // keep their server order. Parents must come before their users, or the parent lookup
        // below would fail.
        Collections.sort(copyList, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                int aaa = ((NCPeopleBean) a).treeLevel;
                int bbb = ((NCPeopleBean) b).treeLevel;
                //升序根据treeLevel
                if (aaa < bbb) {
                    return -1;
                } else if (aaa > bbb) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        //先将所有的parent放入到map中
        LinkedHashMap<String, NCPeopleBean> peopleMap = new LinkedHashMap<>();
        //是否只有2层
        boolean isDpth2 = true;
        int baseLevel = 0;
        for (NCPeopleBean bean : copyList) {
            // Every entry that is not a user becomes a group keyed by id. A later entry with the
            // same id replaces the earlier one.
            if (!"user".equals(bean.treeType)) {
                peopleMap.put(bean.id, bean);
            } else {
                List<NCPeopleBean> children = peopleMap.get(bean.parentId).children;
                if (children == null) {
                    children = new ArrayList<>();
                    peopleMap.get(bean.parentId).children = children;
                }
                children.add(bean);

                //最后一个,根据不同的树级别,判断树层级
                if (copyList.size() - 1 == copyList.indexOf(bean)) {
                    NCPeopleBean depth1bean = peopleMap.get(peopleMap.get(bean.parentId).parentId);
                    if (depth1bean == null) {
                        baseLevel = peopleMap.get(bean.parentId).treeLevel;
                    } else {
                        baseLevel = depth1bean.treeLevel;
                    }
                }
            }
        }
        // Two or more entries at baseLevel means more than one top branch. In that case each
        // section name also shows its parent group.
        int index = 0;
        for (NCPeopleBean bean : copyList) {
            if (bean.treeLevel == baseLevel) {
                index++;
            }
            // Checks as soon as the count is updated, so counting stops at the second match.
            if (index >= 2) {
                isDpth2 = false;
                break;
            }
        }
        Object[] keys = peopleMap.keySet().toArray();
        for (Object key : keys) {
            NCPeopleBean bean = peopleMap.get(key);
            // Groups without users produce no section, so sections can be empty even when users
            // exist.
            if (CommonUtils.isListEmpty(bean.children)) {
                continue;
            }
            Section section = new Section();
            if (isDpth2) {
                section.name = bean.name;
            } else {
                // For example, group "A" under parent "B" is shown as "A(B)". The parent must be
                // in the map here.
                section.name = bean.name + "(" + peopleMap.get(bean.parentId).name + ")";
            }
            section.param1 = bean.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean child : bean.children) {
                SelectPeopleModel people = new SelectPeopleModel();
                people.name = child.name;
                // The child's id, not its display name, becomes the username that is submitted.
                people.username = child.id;
                section.peoples.add(people);
            }
            sections.add(section);
        }
        return sections;
    }


    protected void submitFlow(int selected, String usernames) {
        isUploadPending();
        // Types J and K are always sent through removeLeaveModel (index 3), and only they carry
        // formData. This changes approvalType for later calls too.
        if (pmInsType.equals("J") || pmInsType.equals("K")) {
            approvalType = 3;
        }
        showDefaultLoading();
        submitBiEvent("审批", "niafif", detailParam.formId);
        SubmitBodyBean bodyBean = new SubmitBodyBean();
        bodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        // The decision's default opinion text is used as the approval message.
        bodyBean.flowParam.message = options.get(selected).paramStr1;
        if (pmInsType.equals("J") || pmInsType.equals("K")) {
            bodyBean.flowParam.formData = formData;
        }
        bodyBean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser subMitUser = new SubmitBodyBean.SubmitUser();
        // The group comes from min_actor, which buildSections sets for this option.
        subMitUser.group = options.get(selected).min_actor;
        subMitUser.display = "user";
        subMitUser.value = usernames;
        bodyBean.flowParam.nextUserName.add(subMitUser);
        NCSubmitParam p = new NCSubmitParam(detailParam.workItemId, detailParam.formId, detailParam.notificationId, options.get(selected).instId, detailParam.location, "");
        HashMap<String, Object> kv = new HashMap<>();
        try {
            //参数字典对象转换Map
            HashMap<String, Object> detailMap = CommonUtils.objectFieldsToMap(p);
            // processInstId is added separately because NCSubmitParam is built without it.
            detailMap.put("processInstId", detailParam.processInstId);
            HashMap<String, Object> params = detailMap;
            kv.put("kv", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        kv.put("appCode", "niafif");
        kv.put("jsonName", "bodyParam");
        kv.put("bodyParam", bodyBean);
        // The endpoint prefix is read after approvalType may have been switched above.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM(modelNames[approvalType] + "$api$startSubmitProcess", kv)
                .b(rx.c.a_2.c())
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        hideLoading();
                        // Notifies the list screen named by the filter, if any, and the to-do
                        // screen before closing.
                        if (!TextUtils.isEmpty(getFilter())) {
                            sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
                            activity.logMessage("发送广播" + getPackageName() + "." + getFilter());
                        }
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

}
