/*
 * Handles the approval step for a network cutover workflow through NewBaseSubmitActivity's hooks.
 * loadData fetches the decisions for the process instance. Decisions whose name starts with "copy"
 * are set aside as copyOpinion, unless in follow-up mode, and the rest become OptionModel entries,
 * added to opinions and options in the same order. Picking an option fills in the opinion text and
 * fetches the candidate people, which buildSections22 groups into sections. When the option calls
 * for cc, a footer opens a second selector loaded from copyOpinion. submitOpinion builds a
 * SubmitBodyBean holding the outcome, message, next users and cc users, and posts it, finishing on
 * success.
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

public class NetworkCutSubmitActivity extends NewBaseSubmitActivity<Object> {
    /**
     * Taken from the "param" extra, this supplies the process ids used by every request in this
     * class.
     */
    private NCDetailParam detailParam;
    /**
     * This is sent as flowParam.formData only when the "mapP" extra was present.
     */
    private HashMap<String, Object> formData;

    /**
     * In follow-up mode no message or next users are sent, workItemId is cleared, and the cc users
     * come from the main people selection.
     */
    private boolean isFollowUp;                //是否是传阅节点
    private List<NCOpnionBean> opinions;

    /**
     * loadData sets this only outside follow-up mode. In follow-up mode onOptionSelected replaces
     * it with the chosen decision.
     */
    private NCOpnionBean copyOpinion;       //抄送处理意见

    /**
     * Each entry is "username-name" and entries are joined by commas, for example "u1-Li,u2-Wang".
     */
    private String copyUserNames;           //抄送人员（用户名-姓名，选完人员后赋值）

    @Override
    protected ArrayList<Section> toSections(Object peoples) {
        // This expects the NCPeopleAll that this class passes to showPeopleSelector and
        // openPeopleSelector.
        return buildSections22((NCPeopleAll) peoples);
    }

    @Override
    protected boolean isSingleSelection(Object peoples) {
        return hasSingleSelection((NCPeopleAll) peoples);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = intent.getParcelableExtra("param");
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
        // A null filter string means not follow-up. Otherwise the mode is set only when the string
        // ends with "2".
        isFollowUp = getFilterStr() == null ? false : getFilterStr().endsWith("2");
    }

    @Override
    protected void loadData() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("processInstId", detailParam.processInstId);
        kv.put("location", detailParam.location);
        kv.put("processDefName", detailParam.processDefName);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);

        subscription = ApiClient.getTokenApi().getNCOpnion(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCOpnionBean>>>() {
                    @Override
                    public void call(NCResult<List<NCOpnionBean>> listNCResult) {
                        showContent();
                        // The list is rebuilt on every load, so its indexes line up with the
                        // options added in the same pass.
                        opinions = new ArrayList<>();

                        for (NCOpnionBean bean : listNCResult.data) {
                            // toH runs before any field of the bean is read below.
                            bean.toH();
                            // "copy" decisions never become selectable options. In follow-up mode
                            // they are dropped entirely.
                            if (bean.decisionName.startsWith("copy")) {
                                if (!isFollowUp) {
                                    copyOpinion = bean;
                                }
                                continue;
                            }
                            opinions.add(bean);
                            OptionModel option = new OptionModel();
                            option.title = bean.decisionName;
                            option.instId = bean.decisionId;
                            option.paramStr1 = bean.opinion;
                            // This flag controls whether the cc footer is shown in canSelectOption
                            // and whether cc fields are sent in submitOpinion.
                            option.booleanParam = bean.decisionConfig.contains("copy");   //是否需要抄送人员选择
                            options.add(option);
                        }
                        // A single refresh after the loop redraws all the added options at once.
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
    protected void onOptionSelected(OptionModel option) {
        // In follow-up mode the chosen decision itself serves as the copy decision, so the
        // includeValue and copyMessage used in submitOpinion come from it.
        if (isFollowUp) {
            copyOpinion = opinions.get(finishBack());
        }
        //1. 设置审批意见
        setOpinionText(option.paramStr1);

        //2.拉取人员
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("processInstId", detailParam.processInstId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("jsonName", "appDecision");
        // finishBack() gives the index of the chosen option, which also picks its decision bean,
        // because both lists were filled together.
        params.put("appDecision", opinions.get(finishBack()));

        subscription = ApiClient.getTokenApi().getNCOpnionPeople(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> listNCResult) {
                        // Only the first element of the returned list is used.
                        NCPeopleAll people = listNCResult.data.get(0);
                        showPeopleSelector(people);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Loads the people for copyOpinion and opens a separate selector for choosing cc people.
     */
    protected void hasEmptySelection() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("processInstId", detailParam.processInstId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("jsonName", "appDecision");
        params.put("appDecision", copyOpinion);

        subscription = ApiClient.getTokenApi().getNCOpnionPeople(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> listNCResult) {
                        // Clearing this first means earlier cc picks do not carry over into the
                        // new selection.
                        copyUserNames = "";   //清空
                        NCPeopleAll p = listNCResult.data.get(0);
                        openPeopleSelector(p);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    @Override
    public boolean canSelectOption(OptionModel opt) {
        //是否显示copyoption
        //选择抄送人员
        binding.footerLayout.setVisibility((opt.booleanParam && !isFollowUp) ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");

        // The listener is set again on every call, so a click always loads cc people for the
        // current copyOpinion.
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasEmptySelection();
            }
        });

        return super.canSelectOption(opt);
    }

    @Override
    public void onMutiPeopleSelected(HashMap selectedPeoples, ArrayList sections) {
        // sb2 collects "username-name," pairs for submission, while joinPeopleNames returns
        // display names. For example, Li (u1) and Wang (u2) give copyUserNames "u1-Li,u2-Wang".
        StringBuffer sb2 = new StringBuffer();
        String userNames = CommonUtils.joinPeopleNames(selectedPeoples, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel peopleModel) {
                sb2.append(peopleModel.username + "-" + peopleModel.name + ",");
                return peopleModel.name + ",";
            }
        });

        // This drops the trailing comma. If nobody was picked, copyUserNames keeps its earlier
        // value.
        if (sb2.length() > 0) {
            copyUserNames = sb2.substring(0, sb2.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + userNames);
    }

    protected boolean hasSingleSelection(NCPeopleAll p) {
        return p.singleSel;
    }

    /**
     * Turns a flat tree of nodes into one section per group that has direct users, with each
     * user's id used as the username.
     */
    protected ArrayList<Section> buildSections22(NCPeopleAll p) {
        ArrayList<Section> sections = new ArrayList<>();

        List<NCPeopleBean> peopleList = p.user;
        // With no users, the option is marked as multi-step and no sections are returned, and
        // submitOpinion then sends an empty user value.
        if (CommonUtils.isListEmpty(peopleList)) {
            options.get(finishBack()).booleanParam2 = true;
            return null;
        }

        // The group stored here is later sent as the group for both the next users and the cc
        // users.
        options.get(finishBack()).min_actor = p.group;

        // Sorting by ascending treeLevel puts each group node into groups before the users that
        // look it up by parentId. The grouping loop relies on this, since a missing parent is
        // dereferenced.
        Collections.sort(peopleList, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean nodeBean1, NCPeopleBean nodeBean2) {
                if (nodeBean1.treeLevel < nodeBean2.treeLevel) {
                    return -1;
                } else if (nodeBean1.treeLevel > nodeBean2.treeLevel) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        LinkedHashMap<String, NCPeopleBean> groups = new LinkedHashMap<>();
        int lastParentTreeLevel = 0;
        for (NCPeopleBean nodeBean : peopleList) {
            if (!"user".equals(nodeBean.treeType)) {
                groups.put(nodeBean.id, nodeBean);
            } else {
                NCPeopleBean nodeBeanParent = groups.get(nodeBean.parentId);
                if (nodeBeanParent.children == null) {
                    nodeBeanParent.children = new ArrayList<>();
                }
                nodeBeanParent.children.add(nodeBean);

                // When this user is the last node in the list, the level of its grandparent group
                // is recorded, or of its parent when there is no grandparent.
                int posInArray = peopleList.indexOf(nodeBean);
                if ((peopleList.size() - 1) == posInArray) {
                    NCPeopleBean grandParent = groups.get(nodeBeanParent.parentId);
                    lastParentTreeLevel = grandParent == null ? nodeBeanParent.treeLevel : grandParent.treeLevel;
                }
            }
        }
        boolean isMutiGroup = false;
        int moreSamePeople = 0;
        // Two or more nodes at that level mean several groups sit side by side, for example two
        // departments at level 2, so the section names get a parent suffix.
        for (NCPeopleBean nodeBean : peopleList) {
            if (nodeBean.treeLevel == lastParentTreeLevel) {
                moreSamePeople++;
            }
            if (moreSamePeople >= 2) {
                isMutiGroup = true;
                break;
            }
        }
        for (String key : groups.keySet()) {
            NCPeopleBean nodeBean = groups.get(key);
            // Groups with no direct users produce no section.
            if (CommonUtils.isListEmpty(nodeBean.children)) continue;
            Section section = new Section();
            // For example, when there are several groups, group "A" under parent "B" is named
            // "A(B)", and a group with no known parent keeps its own name.
            section.name = isMutiGroup ? nodeBean.name + (groups.get(nodeBean.parentId) == null ? "" : "(" + groups.get(nodeBean.parentId).name + ")") : nodeBean.name;
            section.param1 = nodeBean.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean peopleBean : nodeBean.children) {
                SelectPeopleModel peopleModel = new SelectPeopleModel();
                peopleModel.name = peopleBean.name;
                peopleModel.username = peopleBean.id;
                section.peoples.add(peopleModel);
            }
            sections.add(section);
        }
        return sections;
    }

    @Override
    public boolean isMultiStepOption(OptionModel opt) {
        // This is true only when buildSections22 found no users for the option.
        return opt.booleanParam2;
    }

    @Override
    protected void submitOpinion(String content, OptionModel optionModel) {
        submitBiEvent("审批", "wlgj", detailParam.formId);

        String includeValue = "";
        // The cc includeValue is read from copyOpinion's decisionConfig JSON. If several entries
        // have typeValue "copy", the last one wins, and the value stays empty when there are none.
        if (copyOpinion != null) {
            for (DecisionConfigBean bean : (List<DecisionConfigBean>) new Gson().fromJson(copyOpinion.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
            }.getType())) {
                if ("copy".equals(bean.typeValue)) {
                    includeValue = bean.includeValue;
                }
            }
        }

        SubmitBodyBean nCSubmitModel = new SubmitBodyBean();
        nCSubmitModel.flowParam = new SubmitBodyBean.FlowParamBean();
        nCSubmitModel.flowParam.outcomeName = optionModel.title;

        if (formData != null) {
            nCSubmitModel.flowParam.formData = formData;
        }

        if (!isFollowUp) {
            nCSubmitModel.flowParam.message = content;
        }
        nCSubmitModel.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser flowUser = new SubmitBodyBean.SubmitUser();
        flowUser.group = optionModel.min_actor;
        // Each selected person adds "username," to the value, and a multi-step option sends an
        // empty value.
        flowUser.value = optionModel.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel peopleModel) {
                return peopleModel.username + ",";
            }
        });
        if (!isFollowUp) {
            nCSubmitModel.flowParam.nextUserName.add(flowUser);
        }

        // Only options whose decisionConfig mentions "copy" send cc fields.
        if (optionModel.booleanParam) {
            // With no "copy" decision loaded, no cc message is sent.
            nCSubmitModel.flowParam.copyMessage = copyOpinion != null ? copyOpinion.opinion : null;
            nCSubmitModel.flowParam.copyNextUserNames = new ArrayList<>();

            // The footer is hidden in follow-up mode, so the cc users are taken from the main
            // people selection instead.
            if (isFollowUp) {
                StringBuffer sb2 = new StringBuffer();
                CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel peopleModel) {
                        sb2.append(peopleModel.username + "-" + peopleModel.name + ",");
                        return peopleModel.username + ",";
                    }
                });
                if (sb2.length() > 0) {
                    copyUserNames = sb2.substring(0, sb2.length() - 1);
                }
            }
            // The cc user shares the group stored from the option's people lookup.
            SubmitBodyBean.SubmitUser ccUser = new SubmitBodyBean.SubmitUser();
            ccUser.value = copyUserNames;
            ccUser.group = optionModel.min_actor;
            nCSubmitModel.flowParam.copyNextUserNames.add(ccUser);
        }


        // This changes the shared detailParam, so every later submit from this screen also sends
        // an empty workItemId.
        if (isFollowUp) {
            detailParam.workItemId = "";
        }

        // The constructor arguments go under the "kv" key, and the decision id comes from the
        // chosen option.
        NCSubmitParam ncSubmitParam = new NCSubmitParam(detailParam.workItemId, detailParam.formId, detailParam.notificationId, optionModel.instId, detailParam.location, includeValue);

        HashMap<String, Object> params = new HashMap<>();
        params.put("kv", ncSubmitParam);
        params.put("jsonName", "bodyParam");
        params.put("bodyParam", nCSubmitModel);

        // On success the screen closes through finishWithBroadcast, and errors go to
        // handleSubmitError.
        this.subscription = ApiClient.createPlainTokenApi(30).subimitNC(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> bussinessResult) {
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
