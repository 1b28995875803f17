/*
 * Loads the approval decisions for the "5Gty" app and shows each one that is not a copy decision
 * as an option. When the user picks an option, it fetches candidate people for that decision and
 * builds grouped sections from the flat department/user list. It then submits a body carrying the
 * message, form data, next users and copy recipients. The decisions list runs parallel to the base
 * class's options, so the index from finishBack() picks the matching entry in both. copyDecision
 * and copyUserNames are shared between the selection, copy-picker and submit paths. Decisions must
 * be loaded before an option is chosen.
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

/**
 * 5G流程审批提交页面
 */

public class G5SubmitActivity extends NewBaseSubmitActivity<Object> {
    /**
     * Holds only non-copy decisions, added in the same loop and order as their options, so one
     * index addresses both lists.
     */
    private List<NCOpnionBean> decisions;
    private NCDetailParam detailParam;
    private String copyUserNames;
    private HashMap<String, Object> formData;
    /**
     * True when the filter string ends in "2". In this step the message and next users are left
     * out of the body, workItemId is cleared, and the chosen decision doubles as the copy
     * decision.
     */
    private boolean isSecondStep;
    /**
     * In the first step this is set in loadData to the last decision whose name starts with
     * "copy". In the second step onOptionSelected replaces it.
     */
    private NCOpnionBean copyDecision; //抄送

    @Override
    protected ArrayList getSectionsFor(Object data) {
        return buildSections7((NCPeopleAll) data);
    }

    @Override
    protected boolean hasPeople(Object data) {
        return isSingleSelect((NCPeopleAll) data);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = intent.getParcelableExtra("param");
        formData = (HashMap<String, Object>) intent.getSerializableExtra("mapP");
        // A null filter string counts as the first step.
        isSecondStep = getFilterStr() == null ? false : getFilterStr().endsWith("2");
    }

    @Override
    protected void loadData() {
        showDefaultLoading();

        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "5Gty");
        map.put("kv", detailParam);

        subscription = ApiClient.getTokenApi()
                .getMMOpnion("decisionAndUser$api$getDecisions", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    showContent();
                    decisions = new ArrayList<>();
                    for (NCOpnionBean bean : result.data) {
                        bean.toH();

                        // Copy decisions never become options. In the second step they are dropped
                        // entirely, because copyDecision comes from the chosen option instead.
                        if (bean.decisionName.startsWith("copy")) {
                            if (!isSecondStep) {
                                copyDecision = bean;
                            }
                            continue;
                        }

                        decisions.add(bean);
                        OptionModel option = new OptionModel();
                        option.title = bean.decisionName;
                        option.instId = bean.decisionId;
                        option.paramStr1 = bean.opinion;
                        // Matches "copy" anywhere in the raw config string. This flag controls
                        // whether the copy footer is shown and whether copy fields are sent on
                        // submit.
                        option.booleanParam = bean.decisionConfig.contains("copy");

                        options.add(option);
                    }
                    // Notified once after the loop, so the list is redrawn a single time with
                    // every option.
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    handleLoadError(throwable);
                });
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        if (isSecondStep) {
            // The selected decision serves as the copy decision, so submitOpinion reads its
            // opinion and config.
            copyDecision = decisions.get(finishBack());
        }

        // Prefills the opinion box with the decision's default opinion text.
        setOpinionText(option.paramStr1);

        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "5Gty");
        map.put("kv", detailParam);
        map.put("jsonName", "appDecision");
        map.put("appDecision", decisions.get(finishBack()));

        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("decisionAndUser$api$getOrgAndUser", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only the first entry of the returned data is used to build the selector.
                    showPeopleSelector(result.data.get(0));
                }, throwable -> {
                    handleSubmitError(throwable);
                });
    }

    /**
     * 选择抄送人
     */
    protected void hasEmptySelection() {
        // Bound to the footer click in canSelectOption. It loads people for copyDecision rather
        // than the chosen decision. copyUserNames is reset before the picker opens, so a new pick
        // replaces the old recipients instead of adding to them.
        showDefaultLoading();

        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "5Gty");
        map.put("kv", detailParam);
        map.put("jsonName", "appDecision");
        map.put("appDecision", copyDecision);

        subscription = ApiClient.getTokenApi()
                .getMMOpnionPeople("decisionAndUser$api$getOrgAndUser", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    copyUserNames = "";
                    openPeopleSelector(result.data.get(0));
                }, throwable -> {
                    handleSubmitError(throwable);
                });
    }

    @Override
    public boolean canSelectOption(OptionModel option) {
        // The footer shows only for copy-enabled options in the first step. Its listener is bound
        // again on every option check.
        binding.footerLayout.setVisibility(option.booleanParam && !isSecondStep ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(v -> hasEmptySelection());

        return super.canSelectOption(option);
    }

    @Override
    public void onMutiPeopleSelected(HashMap selectedPeople, ArrayList sections) {
        // sb collects "username-name" pairs while joinPeopleNames builds the display text from
        // names alone. For example, users a/Li and b/Wang give copyUserNames "a-Li,b-Wang" once
        // the trailing comma is cut.
        StringBuffer sb = new StringBuffer();
        String text = CommonUtils.joinPeopleNames(selectedPeople, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                sb.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });

        // With nobody selected, copyUserNames keeps its earlier value, which is the empty string
        // set when the picker opened.
        if (sb.length() > 0) {
            copyUserNames = sb.substring(0, sb.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + text);
    }

    /**
     * 提交审批
     */
    @Override
    protected void submitOpinion(String message, OptionModel option) {
        submitBiEvent("审批", "5Gty", detailParam.formId);

        String includes = "";
        // decisionConfig is parsed as a JSON list of DecisionConfigBean. The last entry whose
        // typeValue is "copy" sets includes. It stays empty when there is no copy decision or no
        // such entry.
        if (copyDecision != null) {
            List<DecisionConfigBean> configBeans = new Gson().fromJson(copyDecision.decisionConfig,
                    new TypeToken<List<DecisionConfigBean>>() {
                    }.getType());
            for (DecisionConfigBean config : configBeans) {
                if ("copy".equals(config.typeValue)) {
                    includes = config.includeValue;
                }
            }
        }

        SubmitBodyBean bodyBean = new SubmitBodyBean();
        bodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        if (!isSecondStep) {
            bodyBean.flowParam.message = message;
        }
        if (formData != null) {
            bodyBean.flowParam.formData = formData;
        }
        bodyBean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser nextUserName = new SubmitBodyBean.SubmitUser();
        nextUserName.group = option.min_actor;
        nextUserName.display = "user";
        // booleanParam2 is set by buildSections7 when the decision has no users, and then an empty
        // value is sent. Otherwise the selected usernames are joined with commas.
        nextUserName.value = option.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(),
                new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        return p.username + ",";
                    }
                });
        // The second step sends an empty next-user list.
        if (!isSecondStep) {
            bodyBean.flowParam.nextUserName.add(nextUserName);
        }

        if (option.booleanParam) {
            bodyBean.flowParam.copyMessage = copyDecision.opinion;
            bodyBean.flowParam.copyNextUserNames = new ArrayList<>();
            // In the second step, copy recipients come from the main people selection rather than
            // from the footer picker.
            if (isSecondStep) {
                StringBuffer sb = new StringBuffer();
                CommonUtils.joinPeopleNames(selectedPeople, getSections(),
                        new PeopleStringGetter() {
                            @Override
                            public String onGetStrFromP(SelectPeopleModel p) {
                                sb.append(p.username + "-" + p.name + ",");
                                return p.username + ",";
                            }
                        });
                if (sb.length() > 0) {
                    copyUserNames = sb.substring(0, sb.length() - 1);
                }
            }
            SubmitBodyBean.SubmitUser copyToUserName = new SubmitBodyBean.SubmitUser();
            copyToUserName.value = copyUserNames;
            copyToUserName.group = option.min_actor;
            copyToUserName.display = "user";
            bodyBean.flowParam.copyNextUserNames.add(copyToUserName);
        }

        if (isSecondStep) {
            // Cleared before NCSubmitParam is built, so the second step submits without a work
            // item id.
            detailParam.workItemId = "";
        }
        NCSubmitParam param = new NCSubmitParam(detailParam.workItemId, detailParam.formId, detailParam.notificationId, option.instId, detailParam.location, includes);

        HashMap<String, Object> map = new HashMap<>();
        map.put("kv", param);
        map.put("appCode", "5Gty");
        map.put("jsonName", "bodyParam");
        map.put("bodyParam", bodyBean);
        subscription = (ApiClient.createPlainTokenApi(30))
                .subimitMM("visitapply$applicationForm$api$startSubmitProcess", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // finishWithBroadcast runs only after the server accepts the submission.
                    // Errors go to handleSubmitError and leave the page open.
                    finishWithBroadcast();
                }, throwable -> {
                    handleSubmitError(throwable);
                });
    }

    /**
     * Returns null and flags the selected option with booleanParam2 when no users come back;
     * otherwise it stores the group on that option as min_actor. The nodes are sorted ascending by
     * treeLevel, and the sort is stable. Departments at lower levels therefore enter the map
     * before the nodes below them look up their parentId.
     */
    protected ArrayList<Section> buildSections7(NCPeopleAll peopleAll) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> ps = peopleAll.user;
        if (CommonUtils.isListEmpty(ps)) {
            options.get(finishBack()).booleanParam2 = true;
            return null;
        }

        options.get(finishBack()).min_actor = peopleAll.group;
        Collections.sort(ps, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean o1, NCPeopleBean o2) {
                if (o1.treeLevel < o2.treeLevel) {
                    return -1;
                }
                if (o1.treeLevel > o2.treeLevel) {
                    return 1;
                }
                return 0;
            }
        });

        //关联关系
        int treeLevel = 0;
        int roots = 0;
        LinkedHashMap<String, NCPeopleBean> maps = new LinkedHashMap<>();

        for (NCPeopleBean p : ps) {
            if (!"user".equals(p.treeType)) {//部门树节点
                maps.put(p.id, p);
                continue;
            }

            NCPeopleBean bean = maps.get(p.parentId);
            if (bean.children == null) {
                bean.children = new ArrayList<>();
            }
            bean.children.add(p);
            // Only the last node in the sorted list sets treeLevel. It takes the level of that
            // user's department's parent if the parent is in the map, otherwise the department's
            // own level. Example: the last user sits under department D at level 2 whose parent P
            // is level 1, so treeLevel becomes 1.
            if (ps.size() - 1 == ps.indexOf(p)) {
                NCPeopleBean temp = maps.get(bean.parentId);
                treeLevel = temp == null ? bean.treeLevel : temp.treeLevel;
            }
        }

        // With two or more nodes on the chosen level, section names get the parent's name
        // appended. A department whose parent is not in the map keeps its plain name.
        boolean all = false; //同级节点数 >=2 时在名称后附加父节点名称
        // Counts departments and users alike at that level, and stops as soon as the second one is
        // found.
        for (NCPeopleBean p : ps) {
            if (p.treeLevel == treeLevel) {
                roots++;
            }
            if (roots >= 2) {
                all = true;
                break;
            }
        }

        // LinkedHashMap keeps insertion order, so sections follow the sorted order. Departments
        // with no user children produce no section.
        Iterator<String> it = maps.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            NCPeopleBean bean = maps.get(key);
            if (CommonUtils.isListEmpty(bean.children)) {
                continue;
            }

            Section section = new Section();
            // Example: with all true, department "Ops" under "Network" is named "Ops(Network)".
            section.name = !all || maps.get(bean.parentId) == null ? bean.name : bean.name + "(" + maps.get(bean.parentId).name + ")";
            section.param1 = bean.id;
            section.peoples = new ArrayList<SelectPeopleModel>();
            for (NCPeopleBean child : bean.children) {
                SelectPeopleModel people = new SelectPeopleModel();
                people.name = child.name;
                // The node id becomes the username. The submit path joins these usernames into the
                // next-user and copy values.
                people.username = child.id;
                section.peoples.add(people);
            }

            sections.add(section);
        }

        return sections;
    }

    protected boolean isSingleSelect(NCPeopleAll data) {
        // The server's singleSel flag is what hasPeople reports.
        return data.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel option) {
        // Options flagged because their decision returned no users are reported as multi-step.
        return option.booleanParam2;
    }
}
