/*
 * Drives an approval submit screen for the "nhxsj" app on top of NewBaseSubmitActivity. loadData
 * fetches the available decisions, turns each non-copy decision into a selectable option, and
 * keeps a decision whose name starts with "copy" aside as copyOpinion. Picking an option asks the
 * server for that decision's org/user tree, and parseSections flattens the tree into named
 * sections of people. The footer runs the same request for copy recipients, and
 * onMutiPeopleSelected gathers their ids and names into selectedUserNames. submitOpinion packs the
 * message, decision, next users and optional copy users into one body and posts it, with
 * detailParam from the launching Intent sent as kv on every request.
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
import java.util.Set;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxSubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxsjDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxsjSubmitParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.DecisionConfigBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class NHxsjSubmitActivity2 extends NewBaseSubmitActivity<Object> {
    /**
     * Extra form data from the launching Intent; it is sent as formData only when present.
     */
    private HashMap<String, Object> formParams;
    private NhxsjDetailParam detailParam;
    /**
     * Non-copy decisions, added in the same loop and order as their options, so finishBack() can
     * index both lists alike.
     */
    private List<NCOpnionBean> opinions;
    /**
     * Decision whose name starts with "copy"; if several arrive, the last one wins. When none does
     * it stays null, and submit then sends an empty include value and a null copy message.
     */
    private NCOpnionBean copyOpinion;
    /**
     * Copy recipients as comma-separated "id-name" pairs; cleared whenever an option is chosen or
     * the copy list is reloaded.
     */
    private String selectedUserNames;

    @Override
    protected void loadData() {
        // The loading view gives way to content only on success; on failure handleLoadError takes
        // over.
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "nhxsj");
        map.put("kv", detailParam);

        subscription = ApiClient.getTokenApi().getMMOpnion("applicationForm$api$getDecisions", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object value) {
                        handleDecisions((NCResult<List<NCOpnionBean>>)value);
                    }

                    public void handleDecisions(NCResult<List<NCOpnionBean>> result) {
                        showContent();
                        opinions = new ArrayList<>();
                        for (NCOpnionBean o: result.data) {
                            o.toH();
                            // A copy decision gets no option of its own; it only feeds the
                            // copy-recipient request and the submit body.
                            if (o.decisionName.startsWith("copy")) {
                                copyOpinion = o;
                            } else {
                                opinions.add(o);
                                OptionModel m = new OptionModel();
                                m.title = o.decisionName;
                                m.instId = o.decisionId;
                                m.paramStr1 = o.opinion;
                                // Options whose config text mentions copy get booleanParam, which
                                // makes canSelectOption show the copy-recipient footer.
                                m.booleanParam = o.decisionConfig.contains("copy");
                                options.add(m);
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object value) {
                        handleError((Throwable) value);
                    }

                    public void handleError(Throwable error) {
                        handleLoadError(error);
                    }
                });
    }

    protected boolean isSingleSelect(NCPeopleAll data) {
        return data.singleSel;
    }


    protected ArrayList<Section> parseSections(NCPeopleAll data) {
        ArrayList<Section> sections = new ArrayList<>();

        List<NCPeopleBean> peoples = data.user;
        // An empty user list means this decision has no next person: the option is flagged with
        // booleanParam2, which isMultiStepOption reports and which makes submit send an empty user
        // value, and no sections are returned.
        if (CommonUtils.isListEmpty(peoples)) {
            options.get(finishBack()).booleanParam2 = true; //结束
            return null;
        } else {
            // Group code of the returned tree, later sent as the group of both the next user and
            // the copy users.
            options.get(finishBack()).min_actor = data.group;
        }

        // Sorting by ascending treeLevel puts org nodes ahead of the deeper users below them, so
        // each user's parent is already in hashMap when the loop reaches it; Collections.sort is
        // stable, so nodes on one level keep the server's order.
        Collections.sort(peoples, new Comparator<NCPeopleBean>() {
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

        // level counts nodes on firstLevel, capped at 2, and decides whether section names get
        // their parent's name; firstLevel stays 0 unless the last sorted node is a user.
        int level = 0;
        int firstLevel = 0;
        LinkedHashMap<String, NCPeopleBean> hashMap = new LinkedHashMap<>();
        for (NCPeopleBean people: peoples) {
            if ("user".equals(people.treeType)) {
                // Users are attached to their org node by parentId, while non-user nodes are
                // indexed by id in sorted insertion order.
                NCPeopleBean parent = hashMap.get(people.parentId);
                if (parent.children == null) {
                    parent.children = new ArrayList<>();
                }

                parent.children.add(people);

                // Only for the last sorted node: firstLevel becomes its grandparent's level, or
                // its parent's when the grandparent is not in the tree. Example: a user at level 3
                // under an office at level 2 under a branch at level 1 gives firstLevel 1.
                if (peoples.size()-1 == peoples.indexOf(people)) {
                    NCPeopleBean p2 = hashMap.get(parent.parentId);
                    firstLevel = null == p2 ? parent.treeLevel : p2.treeLevel;
                }
            } else {
                hashMap.put(people.id, people);
            }
        }


        // Counts nodes on firstLevel and stops at two; e.g. two branches at level 1 give level 2,
        // so every section name gets its parent suffix.
        for (NCPeopleBean people: peoples) {
            if (people.treeLevel == firstLevel) {
                level++;
            }

            if (level >= 2) {
                break;
            }
        }

        // LinkedHashMap keeps the sorted order, so sections come out by tree level; org nodes with
        // no direct users produce no section.
        Set<String> keys = hashMap.keySet();
        NCPeopleBean temp;
        for (String key: keys) {
            temp = hashMap.get(key);
            if (CommonUtils.isListEmpty(temp.children)) {
                continue;
            }
            Section section = new Section();
            // When there are two or more top branches, the parent's name is appended, e.g.
            // "Office(BranchA)". If the node's parent is not in hashMap, the plain name is used.
            section.name = level < 2 || null == hashMap.get(temp.parentId) ? temp.name : (temp.name+ "(" + hashMap.get(temp.parentId).name +")");

            // The section keeps the org id, and each person's username is the node id, which
            // submit later joins into the user value.
            section.param1 = temp.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean p: temp.children) {
                SelectPeopleModel model = new SelectPeopleModel();
                model.name = p.name;
                model.username = p.id;
                section.peoples.add(model);
            }
            sections.add(section);
        }

        return sections;
    }

    @Override
    public boolean canSelectOption(final OptionModel model) {
        // The copy footer shows only for options flagged in loadData, and choosing another option
        // drops earlier copy picks.
        binding.footerLayout.setVisibility(model.booleanParam ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        selectedUserNames = "";
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasEmptySelection();
            }
        });
        return super.canSelectOption(model);
    }

    @Override
    protected void onOptionSelected(final OptionModel model) {
        // Prefills the opinion box with the decision's default text before its people are loaded.
        setOpinionText(model.paramStr1);

        final HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "nhxsj");
        map.put("kv", detailParam);
        map.put("jsonName", "appDecision");
        // Uses the same finishBack() index that parseSections uses on options, so the decision
        // sent here matches the option whose flags the result will set.
        map.put("appDecision", opinions.get(finishBack()));

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("applicationForm$api$getOrgAndUser", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object value) {
                        handleDetailResult((NCResult<List<NCPeopleAll>>)value);
                    }

                    public void handleDetailResult(NCResult<List<NCPeopleAll>> result) {
                        // Only the first tree in the response is used.
                        showPeopleSelector(result.data.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object value) {
                        handleDetailError((Throwable) value);
                    }

                    public void handleDetailError(Throwable error) {
                        // Errors here go through the submit error path, not handleLoadError.
                        handleSubmitError(error);
                    }
                });
    }

    /**
     * Footer click handler: sends the same org/user request as a normal decision but with
     * copyOpinion, which is null if no copy decision was loaded, then opens the selector on the
     * first tree.
     */
    protected void hasEmptySelection() {
        ///##点击抄送提示，以及请求数据
        showDefaultLoading();

        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "nhxsj");
        map.put("kv", detailParam);
        map.put("jsonName", "appDecision");
        map.put("appDecision", copyOpinion);

        subscription = ApiClient.getTokenApi().getMMOpnionPeople("applicationForm$api$getOrgAndUser", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object value) {
                        handleCopyResult((NCResult<List<NCPeopleAll>>)value);
                    }

                    public void handleCopyResult(NCResult<List<NCPeopleAll>> result) {
                        // Earlier copy picks are dropped before the new selection starts.
                        NHxsjSubmitActivity2.this.selectedUserNames = "";
                        NHxsjSubmitActivity2.this.openPeopleSelector(result.data.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object value) {
                        handleCopyError((Throwable) value);
                    }

                    public void handleCopyError(Throwable error) {
                        NHxsjSubmitActivity2.this.handleSubmitError(error);
                    }
                });
    }

    @Override
    public boolean isMultiStepOption(OptionModel model) {
        return model.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel selectedOption) {
        ///##提交
        submitBiEvent("审批", "nhxsj", detailParam.workItemId);

        NhxSubmitBodyBean b;
        String includeValue = "";

        // includeValue is read from the copy decision's JSON config: the includeValue of the last
        // entry whose typeValue is "copy", else empty.
        if (null != copyOpinion) {
            Gson gson = new Gson();
            List<DecisionConfigBean> configBeans = gson.fromJson(copyOpinion.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {}.getType());

            for (DecisionConfigBean d: configBeans) {
                if ("copy".equals(d.typeValue)) {
                    includeValue = d.includeValue;
                }
            }
        }

        b = new NhxSubmitBodyBean();
        b.flowParam = new NhxSubmitBodyBean.FlowParamBean();

        b.flowParam.message = opinion;
        b.flowParam.decisionId = selectedOption.instId;

        // formData is left unset when the Intent carried no map.
        if (null != formParams) {
            b.flowParam.formData = formParams;
        }

        b.flowParam.nextUserName = new ArrayList<>();

        NhxSubmitBodyBean.SubmitUser next = new NhxSubmitBodyBean.SubmitUser();
        next.group = selectedOption.min_actor;
        next.display = "user";
        // A decision with no user list (booleanParam2) sends an empty value; otherwise the getter
        // turns each selected person into their username followed by a comma.
        next.value = selectedOption.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                return p.username + ",";
            }
        }) ;

        b.flowParam.nextUserName.add(next);

        // Copy fields are added only for copy-enabled options; copy users share the next user's
        // group, and with nothing picked their value is an empty string.
        if (selectedOption.booleanParam) {
            b.flowParam.copyMessage = null == NHxsjSubmitActivity2.this.copyOpinion ? null : NHxsjSubmitActivity2.this.copyOpinion.opinion;
            b.flowParam.copyNextUserNames = new ArrayList<>();
            NhxSubmitBodyBean.SubmitUser copyNextUser = new NhxSubmitBodyBean.SubmitUser();
            copyNextUser.value = selectedUserNames;
            copyNextUser.group = selectedOption.min_actor;
            copyNextUser.display = "user";
            b.flowParam.copyNextUserNames.add(copyNextUser);
        }

        NhxsjSubmitParam kv;
        // Query parameters name the work item, the process and the chosen decision, plus the copy
        // include value.
        kv = new NhxsjSubmitParam(detailParam.workItemId, detailParam.processInstId,
                selectedOption.instId, detailParam.location, includeValue);

        HashMap<String, Object> map = new HashMap<>();
        map.put("kv", kv);
        map.put("appCode", "nhxsj");
        map.put("jsonName", "bodyParam");
        map.put("bodyParam", b);

        // Success closes the screen with a broadcast; failure goes to handleSubmitError.
        subscription = ApiClient.createPlainTokenApi(30).nHxsjSubmit("applicationForm$api$startSubmitProcess", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object value) {
                        finishWithBroadcast();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object value) {
                        handleSubmitFailure((Throwable) value);
                    }

                    public void handleSubmitFailure(Throwable error) {
                        handleSubmitError(error);
                    }
                });
    }

    @Override
    protected void initFromIntent(Intent i) {
        // Both extras are read once here; every request sends detailParam as kv and submitOpinion
        // reads its ids, so the "param" extra has to be present.
        detailParam = i.getParcelableExtra("param");
        formParams = (HashMap<String, Object>) i.getSerializableExtra("mapP");
        setAppendOpinion(true);
    }

    @Override
    protected ArrayList buildSections(Object object) {
        // Casts the base class's untyped payload to the NCPeopleAll tree fetched for the chosen
        // decision.
        return parseSections((NCPeopleAll) object);
    }

    @Override
    protected boolean checkSingleSelect(Object object) {
        return isSingleSelect((NCPeopleAll) object);
    }

    @Override
    public void onMutiPeopleSelected(HashMap selectedPeopleMap, ArrayList sections) {
        // names collects "username-name" pairs for the submit body, while the returned str, built
        // from names only, fills the label. Example: picks (id1, Name1) and (id2, Name2) give
        // selectedUserNames "id1-Name1,id2-Name2" once the trailing comma is cut.
        final StringBuffer names = new StringBuffer();
        String str = CommonUtils.joinPeopleNames(selectedPeopleMap, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                names.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });

        // With no picks, names stays empty and selectedUserNames keeps its earlier value.
        if (names.length() > 0) {
            selectedUserNames = names.substring(0, names.length() - 1);
        }

        binding.scmText.setText("选择抄送人员：\n" + str);
    }
}
