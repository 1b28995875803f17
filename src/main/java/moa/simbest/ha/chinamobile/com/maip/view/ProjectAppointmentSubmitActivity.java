/*
 * Submits a project appointment step: it loads the step's decisions, lets the user pick one with
 * its next handlers and, where allowed, copy recipients, then posts the chosen decision together
 * with the form data. loadData fills the base class's options and the parallel opinions list in
 * the same order, so the current option index also picks the decision. Picking an option runs
 * loadPeople, and its reply goes through toSections into the people picker. The copy footer runs
 * loadPeople in copy mode, and onMutiPeopleSelected stores the copy recipients. submitOpinion then
 * reads the selected option, selectedPeople, copyUserNames and copyOpinion to build the request
 * body.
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
import rx.schedulers.Schedulers;

/**
 * 工程预约递交：决策项、下一步人员、抄送人员，表单数据随递交一起发送
 */
public class ProjectAppointmentSubmitActivity extends NewBaseSubmitActivity<NCPeopleAll> {

    /**
     * Read from the intent in initFromIntent; its process instance, location, definition name and
     * work item ids feed all three requests of this screen.
     */
    private NCDetailParam detailParam;
    /**
     * Form data of the detail screen, passed unchanged as formData in the submit body.
     */
    private HashMap<String, Object> detailMap;
    private String pmInsId;
    /**
     * The decision whose name starts with "copy"; null when the reply has none, which hides the
     * copy footer and leaves copyNextUserId empty on submit.
     */
    private NCOpnionBean copyOpinion;
    /**
     * Non-copy decisions, added in step with options in loadData, so the current option index also
     * indexes this list.
     */
    private List<NCOpnionBean> opinions = new ArrayList<>();
    /**
     * Copy recipients as "account-name" pairs joined by commas; reset to empty when the copy
     * picker opens and filled by onMutiPeopleSelected.
     */
    private String copyUserNames;

    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = intent.getParcelableExtra("param");
        detailMap = (HashMap<String, Object>) intent.getSerializableExtra("detailmap");
        pmInsId = intent.getStringExtra("pmInsId");
    }

    /**
     * Keys common to the decision and people queries: process instance, MOBILE source, the
     * encrypted current user and pmInsId; each call gets a fresh map, so callers can add keys
     * without touching other requests.
     */
    private HashMap<String, Object> kv() {
        HashMap<String, Object> km = new HashMap<>();
        km.put("processInstId", detailParam.processInstId);
        km.put("source", "MOBILE");
        km.put("currentUserCode", AppState.getEncryptedUserId());
        km.put("pmInsId", pmInsId);
        return km;
    }

    @Override
    protected void loadData() {
        showLoading();
        HashMap<String, Object> km = kv();
        km.put("location", detailParam.location);
        km.put("processDefName", detailParam.processDefName);
        HashMap<String, Object> p = new HashMap<>();
        p.put("kv", km);
        subscription = ApiClient.getTokenApi().getProjectAppointmentOpnion(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCOpnionBean>>>() {
                    @Override
                    public void call(NCResult<List<NCOpnionBean>> result) {
                        showContent();
                        for (NCOpnionBean nc : result.data) {
                            nc.toH();
                            // The "copy" decision is not offered; it names the copy recipients.
                            if (nc.decisionName.startsWith("copy")) {
                                copyOpinion = nc;
                            } else {
                                opinions.add(nc);
                                OptionModel optionModel = new OptionModel();
                                optionModel.title = nc.decisionName;
                                optionModel.instId = nc.decisionId;
                                optionModel.paramStr1 = nc.opinion;
                                // booleanParam marks a decision whose config text mentions copy;
                                // canSelectOption and submitOpinion use it to offer and to send
                                // copy recipients.
                                optionModel.booleanParam = nc.decisionConfig.contains("copy");
                                options.add(optionModel);
                            }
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
    protected void onOptionSelected(OptionModel item) {
        setOpinionText(item.paramStr1);
        // getCurIndex indexes options, which loadData filled in the same order as opinions, so
        // this loads the candidates of the chosen decision.
        loadPeople(opinions.get(getCurIndex()), false);
    }

    /**
     * The candidates of a decision: the next handlers, or (copy) the copy recipients.
     */
    private void loadPeople(NCOpnionBean decision, final boolean copy) {
        showLoading();
        HashMap<String, Object> p = new HashMap<>();
        p.put("kv", kv());
        p.put("jsonName", "appDecision");
        p.put("appDecision", decision);
        subscription = ApiClient.getTokenApi().getProjectAppointmentPeople(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        // Copy mode opens the picker directly and first clears any earlier copy
                        // choice, since onMutiPeopleSelected only overwrites copyUserNames when
                        // someone is picked.
                        if (copy) {
                            copyUserNames = "";
                            openPeopleSelector(result.data.get(0));
                        } else {
                            showPeopleSelector(result.data.get(0));
                        }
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
        // The copy footer shows only when the option allows copying and the reply had a copy
        // decision; clicking it runs loadPeople in copy mode.
        binding.footerLayout.setVisibility(op.booleanParam && copyOpinion != null ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPeople(copyOpinion, true);
            }
        });
        return super.canSelectOption(op);
    }

    @Override
    public void onMutiPeopleSelected(HashMap selected, ArrayList sections) {
        final StringBuffer names = new StringBuffer();
        String shown = CommonUtils.joinPeopleNames(selected, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                // The request gets account-name while the screen shows only the name; for example
                // account u1 with name A adds "u1-A," here and "A," to the shown text, and the
                // trailing comma is cut below.
                names.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });
        if (names.length() > 0) {
            copyUserNames = names.substring(0, names.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + shown);
    }

    @Override
    protected ArrayList<Section> toSections(NCPeopleAll people) {
        List<NCPeopleBean> users = people.user;
        // No candidates: the decision goes on without a next handler.
        if (CommonUtils.isListEmpty(users)) {
            // booleanParam2 marks the option as needing no handler: isMultiStepOption reports it,
            // and submitOpinion then sends an empty user value.
            options.get(getCurIndex()).booleanParam2 = true;
            return null;
        }
        // The group from the reply is kept on the option and sent as the group of both the next
        // users and the copy users.
        options.get(getCurIndex()).min_actor = people.group;
        // The users come as a flat tree; each organisation with users becomes one section.
        Collections.sort(users, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean a, NCPeopleBean b) {
                return compareTreeLevel(a, b);
            }
        });
        // LinkedHashMap keeps organisations in sorted order, which becomes the section order.
        Map<String, NCPeopleBean> orgs = new LinkedHashMap<>();
        for (NCPeopleBean bean : users) {
            if (!"user".equals(bean.treeType)) {
                orgs.put(bean.id, bean);
            } else if (orgs.get(bean.parentId) != null) {
                NCPeopleBean parent = orgs.get(bean.parentId);
                if (parent.children == null) {
                    parent.children = new ArrayList<>();
                }
                parent.children.add(bean);
            }
        }
        ArrayList<Section> sections = new ArrayList<>();
        for (NCPeopleBean org : orgs.values()) {
            // Organisations without users yield no section, so a tree with no attached users
            // returns an empty list rather than null.
            if (CommonUtils.isListEmpty(org.children)) {
                continue;
            }
            Section section = new Section();
            section.name = org.name;
            section.param1 = org.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean child : org.children) {
                SelectPeopleModel spm = new SelectPeopleModel();
                spm.name = child.name;
                // The person's tree id serves as the account that submitOpinion sends.
                spm.username = child.id;
                spm.rondomColor = CommonUtils.getColorForName(activity, spm.name);
                section.peoples.add(spm);
            }
            sections.add(section);
        }
        return sections;
    }

    @Override
    protected boolean isSingleSelect(NCPeopleAll people) {
        return people.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel op) {
        return op.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel selOp) {
        submitBiEvent("审批", "wlgj", detailParam.formId);
        // The copy decision's config is a JSON list; the includeValue of its last entry typed copy
        // becomes copyNextUserId, which stays empty without such an entry.
        String copyNextUserId = "";
        if (copyOpinion != null) {
            List<DecisionConfigBean> configBeans = new Gson().fromJson(copyOpinion.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
            }.getType());
            for (DecisionConfigBean bean : configBeans) {
                if ("copy".equals(bean.typeValue)) {
                    copyNextUserId = bean.includeValue;
                }
            }
        }
        SubmitBodyBean body = new SubmitBodyBean();
        body.flowParam = new SubmitBodyBean.FlowParamBean();
        body.flowParam.message = opinion;
        body.flowParam.formData = detailMap;
        body.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser submitUser = new SubmitBodyBean.SubmitUser();
        submitUser.group = selOp.min_actor;
        // An option without handlers sends an empty value; otherwise the selected accounts are
        // joined, each piece ending in a comma.
        submitUser.value = selOp.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                return p.username + ",";
            }
        });
        body.flowParam.nextUserName.add(submitUser);
        // Copy data is added only for options that allow copying; copyUserNames is empty if the
        // copy picker opened but nobody was picked, and null if it never opened.
        if (selOp.booleanParam && copyOpinion != null) {
            body.flowParam.copyMessage = copyOpinion.opinion;
            body.flowParam.copyNextUserNames = new ArrayList<>();
            SubmitBodyBean.SubmitUser copyUser = new SubmitBodyBean.SubmitUser();
            copyUser.value = copyUserNames;
            copyUser.group = selOp.min_actor;
            body.flowParam.copyNextUserNames.add(copyUser);
        }
        NCSubmitParam params = new NCSubmitParam(detailParam.workItemId, detailParam.formId,
                detailParam.notificationId, selOp.instId, detailParam.location, copyNextUserId);
        HashMap<String, Object> p = new HashMap<>();
        p.put("kv", params);
        p.put("jsonName", "bodyParam");
        p.put("bodyParam", body);
        subscription = ApiClient.createPlainTokenApi(30).subimitProjectAppointment(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        // On success the screen closes with a broadcast; failures go to
                        // handleSubmitError, as in the people query.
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
