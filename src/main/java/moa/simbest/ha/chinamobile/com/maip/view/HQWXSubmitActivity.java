/*
 * Drives the approval step for the "hqwx" app: it loads the decisions the user can choose, fetches
 * the selectable people for the chosen decision, optionally collects copy (cc) recipients, and
 * posts the final submission. initFromIntent must run first, because it fills detailParam,
 * requestParams, formData and the business index that the requests read. loadData fills options
 * and opinionBeans2 in the same order and sets aside the copy decision. After a choice,
 * onOptionSelected fetches that decision's people, and buildSections8 writes min_actor or
 * booleanParam2 back onto the selected option. submitOpinion later reads those fields, together
 * with copyOpinion and copyUserNames.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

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
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class HQWXSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * Read from the "param" extra. initFromIntent sets its processType, and it is sent as "kv"
     * when loading decisions and to build the submit parameters.
     */
    private NCDetailParam detailParam;
    /**
     * Holds currentUserCode, processInstId and source. It is sent as "kv" with both people
     * requests.
     */
    private HashMap<String, Object> requestParams = new HashMap<>();
    /**
     * Indexed by resolveBusinessIndex to build the submit endpoint name, e.g. index 2 gives
     * "query$airCondition$api$startSubmitProcess".
     */
    private String[] businessTypes = {"car", "house", "airCondition"};
    /**
     * The non-copy decisions, added in the same loop and order as the entries added to options, so
     * an option index also picks its decision here.
     */
    private List<NCOpnionBean> opinionBeans2;
    /**
     * The last loaded decision whose name starts with "copy". It stays null if no such decision
     * came back.
     */
    private NCOpnionBean copyOpinion;
    private HashMap<String, Object> formData;
    /**
     * Comma-joined "username-name" pairs for the cc people. hasEmptySelection resets it to ""
     * before the picker opens.
     */
    private String copyUserNames;
    /**
     * -1 when the "creatWhich" extra is absent; otherwise used directly as the business index.
     */
    private int createWhich;
    private String insType;

    @Override
    protected ArrayList buildSections(Object data) {
        return buildSections8((NCPeopleAll) data);
    }

    @Override
    protected boolean isSingleChoice(Object data) {
        return isSingleSelect((NCPeopleAll) data);
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("appCode", "hqwx");
        parameters.put("kv", detailParam);
        subscription = ApiClient.getTokenApi()
                .getMMOpnion("decisionAndUser$api$getDecisions", parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 hands over an Object, so it is cast before the typed
                        // handler runs.
                        onResult((NCResult) o);
                    }

                    public void onResult(NCResult<List<NCOpnionBean>> result) {
                        showContent();
                        opinionBeans2 = new ArrayList<>();
                        for (NCOpnionBean b : result.data) {
                            b.toH();
                            // Decisions named with a "copy" prefix never become options; they are
                            // only used to fetch and configure cc recipients.
                            if (b.decisionName.startsWith("copy")) {
                                copyOpinion = b;
                            } else {
                                opinionBeans2.add(b);
                                OptionModel optionModel = new OptionModel();
                                optionModel.title = b.decisionName;
                                optionModel.instId = b.decisionId;
                                optionModel.paramStr1 = b.opinion;
                                // booleanParam marks options whose raw decisionConfig text
                                // contains "copy". canSelectOption uses it to show the cc footer,
                                // and submitOpinion uses it to add cc users.
                                optionModel.booleanParam = b.decisionConfig.contains("copy");
                                options.add(optionModel);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        handleLoadError(throwable);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel item) {
        // Pre-fills the opinion box with the decision's default opinion text.
        setOpinionText(item.paramStr1);
        //调用接口获取可选人员列表
        HashMap<String, Object> mapPostParams = new HashMap<>();
        mapPostParams.put("appCode", "hqwx");
        mapPostParams.put("kv", requestParams);
        mapPostParams.put("jsonName", "appDecision");
        // Uses the index from finishBack() into opinionBeans2, which relies on it lining up with
        // the options order built in loadData.
        mapPostParams.put("appDecision", opinionBeans2.get(finishBack()));
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("decisionAndUser$api$getOrgAndUser", mapPostParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult) o);
                    }

                    public void onResult(NCResult<List<NCPeopleAll>> result) {
                        // Only the first entry of the returned list is used to build the people
                        // picker.
                        NCPeopleAll data = result.data.get(0);
                        showPeopleSelector(data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });

    }

    /**
     * Fetches people for the copy decision rather than the selected one, so the resulting picker
     * chooses cc recipients.
     */
    protected void hasEmptySelection() {
        showDefaultLoading();
        //调用接口获取可选人员列表
        HashMap<String, Object> mapPostParams = new HashMap<>();
        mapPostParams.put("appCode", "hqwx");
        mapPostParams.put("kv", requestParams);
        mapPostParams.put("jsonName", "appDecision");
        mapPostParams.put("appDecision", copyOpinion);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("decisionAndUser$api$getOrgAndUser", mapPostParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult) o);
                    }

                    public void onResult(NCResult<List<NCPeopleAll>> result) {
                        // Clears earlier cc picks before the picker opens; if the user then picks
                        // nobody, submission sends "".
                        copyUserNames = "";
                        NCPeopleAll data = result.data.get(0);
                        openPeopleSelector(data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });

    }

    @Override
    public boolean canSelectOption(OptionModel item) {
        // The footer only appears for options flagged with booleanParam, and its listener is
        // replaced on every call.
        binding.footerLayout.setVisibility(item.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                HQWXSubmitActivity.this.hasEmptySelection();
            }
        });
        return super.canSelectOption(item);
    }

    @Override
    public void onMutiPeopleSelected(HashMap selectPeople, ArrayList list) {
        // One pass builds two strings: the callback appends "username-name," to usernames while
        // returning "name," for the visible list.
        StringBuffer usernames = new StringBuffer();
        String names = CommonUtils.joinPeopleNames(selectPeople, list, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel selectPeopleModel) {
                usernames.append(selectPeopleModel.username + "-" + selectPeopleModel.name + ",");
                return selectPeopleModel.name + ",";
            }
        });
        // Strips the trailing comma, e.g. two picks give "u1-Ann,u2-Bo". With no picks,
        // copyUserNames keeps its previous value.
        if (usernames.length() > 0) {
            copyUserNames = usernames.substring(0, usernames.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + names);
    }

    protected boolean isSingleSelect(NCPeopleAll data) {
        return data.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel model) {
        // booleanParam2 is set in buildSections8 when the decision has no people, i.e. an end node
        // with no next handler.
        return model.booleanParam2;
    }

    @Override
    protected void submitOpinion(String msg, OptionModel item) {
        submitBiEvent("审批", "hqwx", detailParam.formId);
        String copyParams = "";
        List<DecisionConfigBean> decisionConfigBeans;
        if (copyOpinion != null) {
            // Parses the copy decision's decisionConfig as a JSON list. The last entry whose
            // typeValue is "copy" supplies copyParams, which stays "" when there is none.
            decisionConfigBeans = new Gson().fromJson(copyOpinion.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
            }.getType());
            for (DecisionConfigBean configBean : decisionConfigBeans) {
                if ("copy".equals(configBean.typeValue)) {
                    copyParams = configBean.includeValue;
                }
            }
        }

//组装数据
        SubmitBodyBean bodyParam = new SubmitBodyBean();
        bodyParam.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyParam.flowParam.message = msg;
        // formData is only sent when the intent carried a "mapP" extra.
        if (formData != null)
            bodyParam.flowParam.formData = formData;
        bodyParam.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser submitUser = new SubmitBodyBean.SubmitUser();

        //判断是否显示人员选择区域，结束节点没有后续人员
        submitUser.group = item.min_actor;
        // group comes from the min_actor that buildSections8 copied from the people response.
        submitUser.display = "user";
        // An end node sends an empty value. Otherwise the selected usernames are joined with a
        // trailing comma, e.g. "u1,u2,".
        submitUser.value = item.booleanParam2 ? "" :
                CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel selectPeopleModel) {
                        return selectPeopleModel.username + ",";
                    }
                });
        bodyParam.flowParam.nextUserName.add(submitUser);
        // cc data is attached only for options flagged in loadData as having copy config.
        if (item.booleanParam) {
            // No cc message when no copy decision came back. copyUserNames is still null if the
            // picker was never opened.
            bodyParam.flowParam.copyMessage = copyOpinion != null ? copyOpinion.opinion : null;
            bodyParam.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser copyUser = new SubmitBodyBean.SubmitUser();
            copyUser.value = copyUserNames;
            copyUser.group = item.min_actor;
            copyUser.display = "user";
            bodyParam.flowParam.copyNextUserNames.add(copyUser);
        }

        // Constructor argument order: work item, form, notification, chosen decision id, location,
        // then the copy parameters parsed above.
        NCSubmitParam submitParam = new NCSubmitParam(detailParam.workItemId,
                detailParam.formId, detailParam.notificationId, item.instId, detailParam.location, copyParams);
        submitParam.processInstId = detailParam.processInstId;
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("kv", submitParam);
        parameters.put("appCode", "hqwx");
        parameters.put("jsonName", "bodyParam");
        parameters.put("bodyParam", bodyParam);

        subscription = ApiClient.createPlainTokenApi(30)
                .subimitMM("query$" + businessTypes[resolveBusinessIndex()] + "$api$startSubmitProcess", parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult) o);
                    }

                    public void onResult(NCResult<Object> data) {
                        // Any successful response closes the screen with a broadcast; the result
                        // body is not inspected.
                        finishWithBroadcast();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });


    }

    @Override
    protected void initFromIntent(Intent intent) {
        // The extra key is spelled "creatWhich"; -1 means absent, so the index falls back to
        // insType.
        createWhich = intent.getIntExtra("creatWhich", -1);
        detailParam = intent.getParcelableExtra("param");
        insType = intent.getStringExtra("pmInsType");
        // Maps the business index to processType: 0 gives "1", 2 gives "2", and anything else
        // gives "3". E.g. insType "E" with no creatWhich gives index 2, so processType is "2".
        int businessIndex = resolveBusinessIndex();
        if (businessIndex == 0)
            detailParam.processType = "1";
        else if (businessIndex == 2)
            detailParam.processType = "2";
        else
            detailParam.processType = "3";
        // If getEncryptedUserId throws, the trace is printed and the keys after it are not added
        // to requestParams.
        try {
            requestParams.put("currentUserCode", AppState.getEncryptedUserId());
            requestParams.put("processInstId", detailParam.processInstId);
            requestParams.put("source", "MOBILE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays null when the intent has no "mapP" extra, and submitOpinion checks for that.
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
    }

    private int resolveBusinessIndex() {
        // An explicit creatWhich from the intent takes priority over the type letter.
        if (this.createWhich != -1) {
            return this.createWhich;
        }
        int businessIndex = 0;
        // A to C map to 0 ("car"), D to F map to 2 ("airCondition"), and every other letter maps
        // to 1 ("house").
        switch (insType) {
            case "A":
            case "B":
            case "C":
                businessIndex = 0;
                break;
            case "D":
            case "E":
            case "F":
                businessIndex = 2;
                break;
            default:
                businessIndex = 1;
                break;
        }
        return businessIndex;
    }

    protected ArrayList<Section> buildSections8(NCPeopleAll data) {
        ArrayList<Section> list = new ArrayList<>();

        List<NCPeopleBean> peoples = data.user;
        // An empty people list marks the selected option as an end node and returns null instead
        // of sections.
        if (CommonUtils.isListEmpty(peoples)) {
            options.get(finishBack()).booleanParam2 = true;
            return null;
        } else
            options.get(finishBack()).min_actor = data.group;
        //先按照 treeLevel 排序
        Collections.sort(peoples, (o1, o2) -> {
            if (o1.treeLevel < o2.treeLevel) {
                return -1;
            } else if (o1.treeLevel > o2.treeLevel) {
                return 1;
            } else {
                return 0;
            }
        });
        //拼装成树
        LinkedHashMap<String, NCPeopleBean> mPs = new LinkedHashMap<>();
        int treeLevel = 0;
        for (NCPeopleBean p : peoples) {
            // Every non-user node is kept by id in insertion order, and users are attached to
            // their parent's children list.
            if (!"user".equals(p.treeType)) {
                mPs.put(p.id, p);
            } else {
                //将人员加入父节点的孩子列表中
                NCPeopleBean parentP = mPs.get(p.parentId);
                if (parentP.children == null) {
                    parentP.children = new ArrayList<>();
                }
                parentP.children.add(p);
                // Only when the last sorted entry is a user does treeLevel change, to its
                // grandparent's level, or its parent's level if there is no grandparent. Otherwise
                // it stays 0.
                if (peoples.size() - 1 == peoples.indexOf(p)) {//最后一个人员
                    NCPeopleBean parentPParent = mPs.get(parentP.parentId);
                    if (parentPParent != null)
                        treeLevel = parentPParent.treeLevel;
                    else
                        treeLevel = parentP.treeLevel;
                }
            }
        }
        //统计该层级的节点数，多于一个时分组名称附带上级名称
        int levelInts = 0;
        // Counting stops at 2, since the code only needs to know whether more than one node shares
        // that level.
        for (NCPeopleBean p : peoples) {
            if (p.treeLevel == treeLevel)
                levelInts++;
            if (levelInts >= 2)
                break;
        }

        Set<String> keys = mPs.keySet();
        // Sections follow mPs insertion order, i.e. the sorted order, and org nodes with no users
        // are skipped.
        for (String key : keys) {
            NCPeopleBean p = mPs.get(key);
            if (CommonUtils.isListEmpty(p.children))
                continue;
            Section section = new Section();
            // When the level is shared, names are made distinct with the parent's name, e.g.
            // "Team(Dept)".
            if (levelInts >= 2 && mPs.get(p.parentId) != null)
                section.name = p.name + "(" + mPs.get(p.parentId).name + ")";
            else
                section.name = p.name;
            section.param1 = p.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean c : p.children) {
                SelectPeopleModel peopleModel = new SelectPeopleModel();
                peopleModel.name = c.name;
                // The node id is used as the username that submitOpinion later joins into
                // nextUserName.
                peopleModel.username = c.id;
                section.peoples.add(peopleModel);
            }
            list.add(section);
        }
        return list;
    }
}
