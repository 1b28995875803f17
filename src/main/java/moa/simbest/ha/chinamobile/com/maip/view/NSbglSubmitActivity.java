/*
 * Runs the approval step of an "nsbgl" work item: it loads the available decisions, lets the user
 * pick one and its next handlers, optionally picks carbon-copy recipients, and posts the result.
 * loadData fills decisions, options and copyDecision. onOptionSelected and hasEmptySelection fetch
 * people trees, which buildPeopleSections turns into sections while marking the chosen option.
 * submitOpinion then reads those option flags, selectedPeople and selectedUserNames to build the
 * body. Each request has two shapes: when position is 2 its kv map is built from location and
 * order and process type, otherwise from the fields of detailParam. Decisions must be loaded
 * first, since the later calls index or read the lists filled there.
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
import java.util.LinkedHashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSubmitParam;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.SubmitYgddBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * The base class hands people responses over as Object; buildSections and isSingleSelect cast them
 * to NCPeopleAll, so only that type may reach them.
 */
public class NSbglSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * When position is not 2 it must be present, since initFromIntent writes to it and every
     * request maps its fields; nothing in this class reads it when position is 2.
     */
    private NSbglDetailParam detailParam;
    private boolean canEdit;
    /**
     * Sent as formData in the submit body when the caller passed one.
     */
    private HashMap<String, Object> formDataMap;
    private NCOpnionBean copyDecision;
    private List<NCOpnionBean> decisions;
    /**
     * Comma-separated "username-name" pairs of the chosen carbon-copy recipients; null until the
     * copy selector is opened or people are picked.
     */
    private String selectedUserNames;
    private boolean isEquipment;
    private boolean isNew;
    private String applyTypes;
    private String appTitle3;
    /**
     * Used as an index into submitProcessKeys, so it must be 0 to 4; the values 2 and 4 also add
     * orderType to the decision query.
     */
    private int typeCode;
    /**
     * The value 2 switches all requests to the location and process-type form, keyed by pmInsId
     * instead of detailParam.
     */
    private int position;
    private String pmInsType;//流程类型
    private String location;
    private String pmInsId;
    private String workFlag;
    private String inCompanyCode;
    private String sendOrderType;
    /**
     * Service keys for the final submit, picked by typeCode; indexes 2 and 4 hold the same key.
     */
    private String[] submitProcessKeys = new String[]{"applicationForm$api$startSubmitProcess",
            "applicationModifyForm$api$startSubmitProcess", "applicationMaintainForm$api$startSubmitProcess", "apply$api$startSubmitProcess","applicationMaintainForm$api$startSubmitProcess"};

    @Override
    protected ArrayList buildSections(Object re) {
        return buildPeopleSections((NCPeopleAll) re);
    }

    @Override
    protected boolean isSingleSelect(Object re) {
        return isSingleSelAll((NCPeopleAll) re);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = intent.getParcelableExtra("param");
        canEdit = intent.getBooleanExtra("ifCanEdit", false);
        formDataMap = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
        applyTypes = intent.getStringExtra("applyTypes");
        isEquipment = intent.getBooleanExtra("isSheBei", true);
        isNew = intent.getBooleanExtra("isNew", true);
        appTitle3 = intent.getStringExtra("appTitle");
        // Defaults to 2, which selects the third submit key.
        typeCode = intent.getIntExtra("type_ABCDEF", 2);
        position = intent.getIntExtra("position", 0);
        inCompanyCode = intent.getStringExtra("aaa");
        sendOrderType = intent.getStringExtra("sendOrderType");//工单类型
        pmInsType = intent.getStringExtra("pmInsType");//流程类型
        location = intent.getStringExtra("location");//获取位置
        pmInsId = intent.getStringExtra("pmInsId");
        workFlag = intent.getStringExtra("workFlag");//页面作用标识
        if (position != 2) {
            detailParam.setInCompanyCode(inCompanyCode);
        }
        setAppendOpinion(true);
    }

    @Override
    protected void loadData() {
        showLoading();
        final HashMap<String, Object> lastParam = new HashMap<>();
        lastParam.put("appCode", "nsbgl");
        if (position == 2) {
            HashMap<String,Object> mapParam=new HashMap<>();
            mapParam.put("location",location);
            mapParam.put("orderType",sendOrderType);
            mapParam.put("processType",pmInsType);
            mapParam.put("source","MOBILE");
            // The user id is sent in the encrypted form that AppState supplies.
            mapParam.put("currentUserCode", AppState.getEncryptedUserId());
            lastParam.put("kv",mapParam);
        } else {
            try {
                // Every field of detailParam becomes a kv entry; if the mapping or the location
                // check throws, the error is only printed and the request goes out without kv.
                HashMap<String, Object> kv = CommonUtils.objectFieldsToMap(detailParam);
                // orderType is sent at the start node, or at any node for type codes 2 and 4;
                // otherwise it is left out.
                if (detailParam.location.equals("nsbgl.start")) {
                    kv.put("orderType", sendOrderType);
                } else if (typeCode == 2 || typeCode == 4) {
                    kv.put("orderType", sendOrderType);
                }
                lastParam.put("kv", kv);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        subscription = ApiClient.getTokenApi().getMMOpnion("decisionAndUser$api$getDecisions", lastParam)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCOpnionBean>>>() {
                    @Override
                    public void call(NCResult<List<NCOpnionBean>> re) {
                        showContent();
                        // Decisions kept here and the options added here grow in step, so the i-th
                        // decision kept matches the i-th option added; onOptionSelected looks
                        // decisions up by the selected index.
                        decisions = new ArrayList<>();
                        for (NCOpnionBean d : re.data) {
                            d.toH();
                            // A decision whose name starts with "copy" becomes copyDecision, the
                            // source of the carbon-copy recipients and config, and is not offered
                            // as an option; if several match, the last one wins.
                            if (d.decisionName.startsWith("copy")) {
                                copyDecision = d;
                                continue;
                            }
                            decisions.add(d);
                            OptionModel op = new OptionModel();
                            op.title = d.decisionName;
                            op.instId = d.decisionId;
                            op.paramStr1 = d.opinion;
                            // A plain substring test on the raw config string; true shows the
                            // copy-recipient footer and makes submitOpinion send copy data.
                            op.booleanParam = d.decisionConfig.contains("copy");
                            options.add(op);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable re) {
                        handleLoadError(re);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        // Same kv shape as loadData, except the non-2 branch adds applyTypes rather than
        // orderType.
        final HashMap<String, Object> kvParam = new HashMap<>();
        kvParam.put("appCode", "nsbgl");
        if (position == 2) {
            HashMap<String,Object> mapParam=new HashMap<>();
            mapParam.put("location",location);
            mapParam.put("orderType",sendOrderType);
            mapParam.put("processType",pmInsType);
            mapParam.put("source","MOBILE");
            mapParam.put("currentUserCode", AppState.getEncryptedUserId());
            kvParam.put("kv",mapParam);
        } else {
            try {
                HashMap<String, Object> kv = CommonUtils.objectFieldsToMap(detailParam);
                kv.put("applyTypes", applyTypes);
                kvParam.put("kv", kv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // jsonName names the key that holds the JSON object, here the decision picked in the list.
        kvParam.put("jsonName", "appDecision");
        // finishBack() supplies the index of the chosen decision, which lines up with the option
        // order built in loadData.
        kvParam.put("appDecision", decisions.get(finishBack()));
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("decisionAndUser$api$getOrgAndUser", kvParam)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> re) {
                        // Only the first people tree of the response is used; an empty data list
                        // throws here and nothing opens.
                        showPeopleSelector(re.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable re) {
                        handleSubmitError(re);
                    }
                });
    }

    /**
     * Loads recipients for the copy decision rather than the chosen one, through the applyModel
     * service key, and opens the selector with them; it runs when the copy footer is tapped.
     */
    protected void hasEmptySelection() {
        showLoading();
        HashMap<String, Object> lastParam = new HashMap<>();
        lastParam.put("appCode", "nsbgl");
        if (position == 2) {
            HashMap<String,Object> mapParam=new HashMap<>();
            mapParam.put("location",location);
            mapParam.put("orderType",sendOrderType);
            mapParam.put("processType",pmInsType);
            mapParam.put("source","MOBILE");
            mapParam.put("currentUserCode", AppState.getEncryptedUserId());
            lastParam.put("kv",mapParam);
        } else {
            try {
                HashMap<String, Object> kv = CommonUtils.objectFieldsToMap(detailParam);
                kv.put("applyTypes", applyTypes);
                lastParam.put("kv", kv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        lastParam.put("jsonName", "appDecision");
        // copyDecision is null if loadData found no "copy" decision, and is then sent as null.
        lastParam.put("appDecision", copyDecision);
        subscription = ApiClient.getTokenApi().getMMOpnionPeople("applyModel$api$getOrgAndUser", lastParam)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> re) {
                        // Clearing before the selector opens keeps recipients from an earlier pick
                        // from carrying over unless they are chosen again.
                        selectedUserNames = "";
                        openPeopleSelector(re.data.get(0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable re) {
                        handleSubmitError(re);
                    }
                });
    }

    @Override
    public boolean canSelectOption(OptionModel option) {
        binding.footerLayout.setVisibility(option.booleanParam ? View.VISIBLE : View.GONE);//判断是否显示抄送人员选择
        binding.scmText.setText("选择抄送人员：");
        // The listener is replaced each time an option is checked; whether the option may be
        // chosen is left to the base class.
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasEmptySelection();
            }
        });
        return super.canSelectOption(option);
    }

    @Override
    public void onMutiPeopleSelected(HashMap peoples
            , ArrayList sections) {
        // Two strings come out of one pass: joinPeopleNames returns the names for display, while
        // the callback collects "username-name," entries in sb for submission.
        final StringBuffer sb = new StringBuffer();
        String s = CommonUtils.joinPeopleNames(peoples, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                sb.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });
        // Drops the trailing comma, so picking u1 (Alice) and u2 (Bob) gives "u1-Alice,u2-Bob";
        // with nobody picked, selectedUserNames keeps its last value.
        if (sb.length() > 0) {
            selectedUserNames = sb.substring(0, sb.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + s);
    }

    protected ArrayList<Section> buildPeopleSections(NCPeopleAll re) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> alist = re.user;
        // With no users the option is flagged booleanParam2, which isMultiStepOption reports and
        // which makes submitOpinion send an empty user value; null means no sections.
        if (CommonUtils.isListEmpty(alist)) {
            options.get(finishBack()).booleanParam2 = true;
            return null;
        }
        // The response's group is stored on the option and later sent as the group of both
        // recipient entries.
        options.get(finishBack()).min_actor = re.group;
        // Sorting by treeLevel ascending puts orgs before the users under them, provided each
        // user's parent has a lower level; the loop below needs every user's parentId already in
        // the map and throws on a null parent otherwise.
        Collections.sort(alist, new Comparator() {
            public int compare(Object param1, Object param2) {
                return this.compareTreeLevel((NCPeopleBean) param1, (NCPeopleBean) param2);
            }

            public int compareTreeLevel(NCPeopleBean bean, NCPeopleBean bean2) {
                if (bean.treeLevel < bean2.treeLevel) {
                    return -1;
                } else {
                    return bean.treeLevel > bean2.treeLevel ? 1 : 0;
                }
            }
        });
        // Holds non-user entries by id in sorted order, so sections come out from the lowest
        // treeLevel up; a repeated id replaces the stored entry but keeps its first position.
        LinkedHashMap hashMap = new LinkedHashMap();
        int finalTopLevel = 0;
        int userTotal = 0;
        for (NCPeopleBean o : alist) {
            if ("user".equals(o.treeType)) {
                NCPeopleBean parent = (NCPeopleBean) hashMap.get(o.parentId);
                if (parent.children == null) {
                    parent.children = new ArrayList<>();
                }
                parent.children.add(o);
                // Only the last sorted entry, if it is a user, sets finalTopLevel: its
                // grandparent's level when that is in the map, else its parent's. A user at level
                // 3 under a department at level 2 under a branch at level 1 gives 1; otherwise it
                // stays 0.
                if ((alist.size() - 1) == (alist.indexOf(o))) {
                    NCPeopleBean topPeople = (NCPeopleBean) hashMap.get(parent.parentId);
                    finalTopLevel = topPeople == null ? parent.treeLevel : topPeople.treeLevel;
                }
            } else {
                hashMap.put(o.id, o);
            }
        }
        // Counts entries of any type at finalTopLevel, stopping at two; the count only decides
        // whether section names get the parent suffix.
        for (NCPeopleBean alist1 : alist) {
            if (alist1.treeLevel == finalTopLevel) {
                userTotal++;
            }
            if (userTotal >= 2) {
                break;
            }
        }
        for (Object key : hashMap.keySet()) {
            NCPeopleBean peopleBean = (NCPeopleBean) hashMap.get(key);
            // Orgs with no users directly under them are skipped, so only orgs that hold users
            // become sections.
            if (CommonUtils.isListEmpty(peopleBean.children)) {
                continue;
            }
            Section section = new Section();
            // When two or more entries share the top level, org names may repeat, so the parent
            // org's name is appended, as in "Dept(Branch)". An org whose parent is not in the map
            // keeps its plain name.
            section.name = userTotal >= 2 && hashMap.get(peopleBean.parentId) != null ? peopleBean.name + "(" + ((NCPeopleBean) hashMap.get(peopleBean.parentId)).name + ")" : peopleBean.name;
            // param1 keeps the org id, and each person's username is their entry id.
            section.param1 = peopleBean.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean p : peopleBean.children) {
                SelectPeopleModel m = new SelectPeopleModel();
                m.name = p.name;
                m.username = p.id;
                section.peoples.add(m);
            }
            sections.add(section);
        }
        return sections;
    }

    protected boolean isSingleSelAll(NCPeopleAll re) {
        return re.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel option) {
        // True only after buildPeopleSections found no users for this option.
        return option.booleanParam2;
    }


    @Override
    protected void submitOpinion(String opinion, OptionModel option) {
        // The BI event is keyed by pmInsId when position is 2 and by the form id otherwise.
        if (position == 2) {
            submitBiEvent("审批", "nsbgl", pmInsId);
        } else {
            submitBiEvent("审批", "nsbgl", detailParam.formId);
        }
        String op = "";
        // The copy decision's config is JSON for a list of DecisionConfigBean; the includeValue of
        // the last entry typed "copy" becomes op, the last NCSubmitParam argument. Without a copy
        // decision op stays "".
        if(copyDecision!=null){
            for (DecisionConfigBean bean : (List<DecisionConfigBean>) new Gson().fromJson(copyDecision.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
                }.getType())) {
                if ("copy".equals(bean.typeValue)) {
                    op = bean.includeValue;
                }
            }
        }
        SubmitYgddBodyBean body = new SubmitYgddBodyBean();
        body.flowParam = new SubmitYgddBodyBean.FlowParamBean();
        body.flowParam.message = opinion;
        if (formDataMap != null) {
            body.flowParam.formData = formDataMap;
        }
        body.flowParam.nextUserName = new ArrayList<>();
        SubmitYgddBodyBean.SubmitUser suser = new SubmitYgddBodyBean.SubmitUser();
        suser.group = option.min_actor;
        suser.display = "user";
        // Usernames of selectedPeople, each followed by a comma, or "" when the option had no
        // users to pick.
        suser.value = option.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople,
                getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                });
        body.flowParam.nextUserName.add(suser);
        // instId carries the decision id set in loadData.
        body.flowParam.decisionId = option.instId;
        // Only options flagged in loadData send carbon-copy data. The copy message is taken from
        // the copy decision when one was loaded.
        if (option.booleanParam) {
            body.flowParam.copyMessage = copyDecision != null ? copyDecision.opinion : null;
            body.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitYgddBodyBean.SubmitUser suser2 = new SubmitYgddBodyBean.SubmitUser();
            // Null when the copy selector was never opened and nobody was picked, and "" when it
            // was opened but nobody was picked.
            suser2.value = selectedUserNames;
            suser2.group = option.min_actor;
            suser2.display = "user";
            body.flowParam.copyNextUserNames.add(suser2);
        }

        HashMap<String, Object> lastParam = new HashMap<>();
        if (position != 2) {
            // Built from the work item ids of detailParam plus the decision and op; processInstId
            // is then added to the mapped fields.
            NCSubmitParam ncSubmitParam = new NCSubmitParam(detailParam.workItemId, detailParam.formId,
                    detailParam.notificationId, option.instId, detailParam.location, op);
            try {
                HashMap<String, Object> kv = CommonUtils.objectFieldsToMap(ncSubmitParam);
                kv.put("processInstId", detailParam.processInstId);
                lastParam.put("kv", kv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            HashMap<String, Object> mapParam = new HashMap<>();
            mapParam.put("location", location);
            mapParam.put("processType", pmInsType);
            mapParam.put("source", "MOBILE");
            // When position is 2 the decision id travels as outcome.
            mapParam.put("outcome",option.instId);
            mapParam.put("currentUserCode", AppState.getEncryptedUserId());
            lastParam.put("kv", mapParam);
        }
        lastParam.put("appCode", "nsbgl");
        lastParam.put("jsonName", "bodyParam");
        lastParam.put("bodyParam", body);
        // The service key comes from typeCode; on success the screen closes with a broadcast, and
        // on failure the shared submit error handler runs.
        subscription = ApiClient.createPlainTokenApi(30).subimitMM(submitProcessKeys[typeCode], lastParam)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> re) {
                        finishWithBroadcast();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable re) {
                        handleSubmitError(re);
                    }
                });

    }
}
