/*
 * Drives an approval screen for a trouble-report workflow on top of NewBaseSubmitActivity. It
 * loads the decisions for a process instance and turns each into an OptionModel. When a decision
 * is picked, it fetches the next-step candidates, then posts the decision with its recipients and
 * opinion text. Decisions whose name starts with "copy" are kept aside as copyOpinion rather than
 * listed; they supply the copy-recipient candidates and the copy message. A filter string ending
 * in "2" marks a second round, where the chosen decision stands in for copyOpinion and the people
 * selected go out only as copy recipients. Every request runs on the io scheduler, is handled on
 * the Android main thread and is stored in the shared subscription field.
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

public class TroubleReportSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * Read from the intent extra "param"; supplies the process, form, location and work-item ids
     * for every request, and its workItemId is overwritten during a second-round submit.
     */
    private NCDetailParam detailParam;
    private String pmInsId;
    /**
     * Set during loadData in the first round, or to the chosen decision in the second round; stays
     * null when no copy decision arrived, in which case no copyMessage or copyNextUserId is sent.
     */
    private NCOpnionBean copyOpinion;
    /**
     * Filled in the same step that appends each entry to options, so getCurIndex() indexes both
     * lists together.
     */
    private List<NCOpnionBean> opinions;

    /**
     * Comma-joined "username-name" pairs with no trailing comma, sent as the copy recipient value;
     * cleared to "" each time the copy selector is opened.
     */
    private String copyUserNames;
    private boolean isSecondRound;

    @Override
    protected ArrayList parsePeople(Object data) {
        // The cast requires the selector data to be an NCPeopleAll, which is the type this class
        // passes to showPeopleSelector and openPeopleSelector.
        return buildSections47((NCPeopleAll) data);
    }

    @Override
    protected boolean isSingleSelect(Object data) {
        return isSingleSel((NCPeopleAll) data);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        detailParam = intent.getParcelableExtra("param");
        pmInsId = intent.getStringExtra("pmInsId");
        // A null filter string counts as the first round; a value such as "step2" sets the flag.
        isSecondRound = getFilterStr() == null ? false : getFilterStr().endsWith("2");
    }

    @Override
    protected void loadData() {
        showLoading();
        // The outer map carries the request keys under "kv"; the current user is sent as the
        // encrypted id from AppState.
        HashMap<String, Object> p = new HashMap<>();
        HashMap km = new HashMap();
        km.put("processInstId", detailParam.processInstId);
        km.put("location", detailParam.location);
        km.put("processDefName", detailParam.processDefName);
        km.put("source", "MOBILE");
        km.put("currentUserCode", AppState.getEncryptedUserId());
        km.put("pmInsId", pmInsId);
        p.put("kv", km);
        subscription = ApiClient.getTokenApi().getTroubleReportOpnion(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        NCResult<List<NCOpnionBean>> v = (NCResult<List<NCOpnionBean>>) o;
                        showContent();
                        opinions = new ArrayList<>();
                        for (NCOpnionBean nc : v.data) {
                            // Each decision goes through toH() before its name is tested.
                            nc.toH();
                            if (nc.decisionName.startsWith("copy")) {
                                // In the second round copy decisions are dropped here, and
                                // copyOpinion is set later from the chosen option; in the first
                                // round the last copy decision received wins.
                                if (isSecondRound) continue;
                                copyOpinion = nc;
                            } else {
                                opinions.add(nc);
                                OptionModel optionModel = new OptionModel();
                                optionModel.title = nc.decisionName;
                                optionModel.instId = nc.decisionId;
                                optionModel.paramStr1 = nc.opinion;
                                // A decision whose config text mentions "copy" enables the copy
                                // footer and adds a copy-recipient block on submit.
                                optionModel.booleanParam = nc.decisionConfig.contains("copy");
                                options.add(optionModel);
                            }
                        }
                        // The list is refreshed only after the whole response has been turned into
                        // options.
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable throwable = (Throwable) o;
                        handleLoadError(throwable);
                    }
                });
    }

    @Override
    protected void onOptionSelected(OptionModel item) {
        if (isSecondRound) {
            // In the second round the selected decision doubles as the copy decision, so its
            // opinion becomes the copy message and its config supplies copyNextUserId.
            copyOpinion = opinions.get(getCurIndex());
        }
        setOpinionText(item.paramStr1);
        //获取下一步人员
        HashMap<String, Object> p = new HashMap<>();
        HashMap km = new HashMap();
        km.put("processInstId", detailParam.processInstId);
        km.put("source", "MOBILE");
        km.put("currentUserCode", AppState.getEncryptedUserId());
        km.put("pmInsId", pmInsId);
        p.put("kv", km);
        // The "jsonName" entry names the key under which the decision object itself is sent.
        p.put("jsonName", "appDecision");
        //当前的操作，放到该接口的json中
        p.put("appDecision", opinions.get(getCurIndex()));
        subscription = ApiClient.getTokenApi().getTroubleReportPeople(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        NCResult<List<NCPeopleAll>> tos = (NCResult<List<NCPeopleAll>>) o;
                        // Only the first candidate group in the response is shown.
                        showPeopleSelector(tos.data.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable throwable = (Throwable) o;
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Fetches candidates for copyOpinion instead of the selected decision and opens the selector
     * for copy recipients; unlike onOptionSelected, it sends no pmInsId.
     */
    protected void hasEmptySelection() {
        showLoading();
        HashMap<String, Object> p = new HashMap<>();
        HashMap km = new HashMap();
        km.put("processInstId", detailParam.processInstId);
        km.put("source", "MOBILE");
        km.put("currentUserCode", AppState.getEncryptedUserId());
        p.put("kv", km);
        p.put("jsonName", "appDecision");
        p.put("appDecision", copyOpinion);
        subscription = ApiClient.getTokenApi().getTroubleReportPeople(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        NCResult<List<NCPeopleAll>> tos = (NCResult<List<NCPeopleAll>>) o;
                        //抄送人员去掉之前可能选择过的
                        copyUserNames = "";
                        openPeopleSelector(tos.data.get(0));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable throwable = (Throwable) o;
                        handleSubmitError(throwable);
                    }
                });
    }

    @Override
    public boolean canSelectOption(OptionModel op) {
        // The footer for choosing copy recipients appears only for copy-enabled options in the
        // first round; the click listener is reattached on every call.
        binding.footerLayout.setVisibility(op.booleanParam && !isSecondRound ? View.VISIBLE : View.GONE);
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasEmptySelection();
            }
        });

        // Whether the option may be selected is still decided by the base class.
        return super.canSelectOption(op);
    }

    @Override
    public void onMutiPeopleSelected(HashMap curSelMap, ArrayList sections) {
        // Two strings are built at once: res holds display names for the footer, and names
        // collects "username-name," pairs. For example, u1/Ann and u2/Bob give copyUserNames
        // "u1-Ann,u2-Bob".
        StringBuffer names = new StringBuffer();
        String res = CommonUtils.joinPeopleNames(curSelMap, sections, new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                names.append(p.username + "-" + p.name + ",");
                return p.name + ",";
            }
        });
        // With nothing selected, copyUserNames keeps its previous value, which is "" after
        // hasEmptySelection.
        if (names.length() > 0) {
            copyUserNames = names.substring(0, names.length() - 1);
        }
        binding.scmText.setText("选择抄送人员：\n" + res);
    }

    /**
     * Turns the flat candidate list into one Section per group that has users, using parentId
     * links, or returns null when there are no users.
     */
    protected ArrayList<Section> buildSections47(NCPeopleAll obj) {
        ArrayList<Section> sections = new ArrayList<>();
        List<NCPeopleBean> users = obj.user;
        if (CommonUtils.isListEmpty(users)) {
            // An empty candidate list marks the current option as needing no people, so submit
            // sends an empty value for it.
            options.get(getCurIndex()).booleanParam2 = true;
            return null;
        } else {
            // The group from the response is kept on the option and sent as the group of both the
            // next-step user and the copy user.
            options.get(getCurIndex()).min_actor = obj.group;
        }

        //users是影响是一个树结构的List，而显示需要一个层级结构的List
        //因此在显示时需要从这个原始的树结构遍历构建树结构的List，从而构建显示用的二维List
        Collections.sort(users, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean t0, NCPeopleBean t1) {
                if (t0.treeLevel < t1.treeLevel) return -1;
                else if (t0.treeLevel > t1.treeLevel) return 1;
                else return 0;
            }
        });

        // Insertion order is kept so sections appear in sorted group order.
        Map<String, NCPeopleBean> maps = new LinkedHashMap<>();
        int min = 0;
        for (NCPeopleBean peopleBean : users) {
            if (!"user".equals(peopleBean.treeType)) {
                maps.put(peopleBean.id, peopleBean);
            } else {
                NCPeopleBean parentBean = maps.get(peopleBean.parentId);
                if (parentBean.children == null)
                    parentBean.children = new ArrayList<>();
                parentBean.children.add(peopleBean);
                // Only the last entry of the sorted list sets min: the treeLevel of its group's
                // parent when that parent is in maps, otherwise the treeLevel of the group itself.
                if (users.size() - 1 == users.indexOf(peopleBean)) {
                    NCPeopleBean temp = maps.get(parentBean.parentId);
                    min = temp == null ? parentBean.treeLevel : temp.treeLevel;
                }
            }
        }

        int count = 0;
        // Counting stops at two entries on level min; two or more there means the section names
        // get the parent's name as a suffix, for example "Team(Dept)".
        for (NCPeopleBean b : users) {
            if (b.treeLevel == min) count++;
            if (count >= 2) break;
        }

        for (String parentId : maps.keySet()) {
            NCPeopleBean parent_bean = maps.get(parentId);
            //没有子节点的不显示
            if (CommonUtils.isListEmpty(parent_bean.children)) continue;

            Section section = new Section();
            // When count is two or more, this looks up the grandparent in maps and reads its name;
            // a group whose parent is not among the non-user entries keeps its plain name.
            section.name = count < 2 || maps.get(parent_bean.parentId) == null ? parent_bean.name : parent_bean.name + "(" + maps.get(parent_bean.parentId).name + ")";
            // The group id is kept on the section.
            section.param1 = parent_bean.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean child_bean : parent_bean.children) {
                SelectPeopleModel spm = new SelectPeopleModel();
                spm.name = child_bean.name;
                // The candidate id becomes the username that submitOpinion joins into the
                // next-user value.
                spm.username = child_bean.id;
                section.peoples.add(spm);
            }
            sections.add(section);
        }
        return sections;
    }

    protected boolean isSingleSel(NCPeopleAll obj) {
        return obj.singleSel;
    }

    @Override
    public boolean isMultiStepOption(OptionModel op) {
        // Options that were marked during section building as having no candidate users are
        // reported as multi-step.
        return op.booleanParam2;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel selOp) {
        submitBiEvent("审批", "wlgj", detailParam.formId);

        String copyNextUserId = "";
        if (copyOpinion != null) {
            // The copy decision's config is JSON; the last entry whose typeValue is "copy"
            // supplies copyNextUserId, which stays "" otherwise.
            List<DecisionConfigBean> configBeans = new Gson().fromJson(copyOpinion.decisionConfig, new TypeToken<List<DecisionConfigBean>>() {
            }.getType());
            for (DecisionConfigBean bean : configBeans) {
                if ("copy".equals(bean.typeValue)) {
                    //选择抄送人
                    copyNextUserId = bean.includeValue;
                }
            }
        }
        SubmitBodyBean body = new SubmitBodyBean();
        body.flowParam = new SubmitBodyBean.FlowParamBean();
        // A second-round submit sends neither a message nor a next-step user, so nextUserName
        // stays an empty list.
        if (!isSecondRound)
            body.flowParam.message = opinion;
        body.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser submitUser = new SubmitBodyBean.SubmitUser();
        submitUser.group = selOp.min_actor;
        // Selected usernames are joined with commas, for example "u1,u2,", unless the option had
        // no candidates.
        submitUser.value = selOp.booleanParam2 ? "" : CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                return p.username + ",";
            }
        });
        if (!isSecondRound)
            body.flowParam.nextUserName.add(submitUser);
        if (selOp.booleanParam) {
            //抄送的评语取copyOpinion.opinion
            body.flowParam.copyMessage = copyOpinion != null ? copyOpinion.opinion : null;
            body.flowParam.copyNextUserNames = new ArrayList<>();
            // In the second round the people picked in the main selector become the copy
            // recipients, replacing any earlier copyUserNames.
            if (isSecondRound) {
                StringBuffer names = new StringBuffer();
                //将抄送的人拼成comma split的字符串
                CommonUtils.joinPeopleNames(selectedPeople, getSections(), new PeopleStringGetter() {
                    @Override
                    public String onGetStrFromP(SelectPeopleModel p) {
                        names.append(p.username + "-" + p.name + ",");
                        return p.username + ",";
                    }
                });
                if (names.length() > 0) {
                    copyUserNames = names.substring(0, names.length() - 1);
                }
            }
            SubmitBodyBean.SubmitUser copyUser = new SubmitBodyBean.SubmitUser();
            copyUser.value = copyUserNames;
            copyUser.group = selOp.min_actor;
            body.flowParam.copyNextUserNames.add(copyUser);
        }
        if (isSecondRound) {
            // Clearing workItemId changes detailParam itself, so it stays empty for any later
            // submit from this screen.
            detailParam.workItemId = "";
        }
        NCSubmitParam params = new NCSubmitParam(detailParam.workItemId, detailParam.formId,
                detailParam.notificationId, selOp.instId, detailParam.location, copyNextUserId);
        HashMap<String, Object> p = new HashMap<>();
        p.put("kv", params);
        p.put("jsonName", "bodyParam");
        p.put("bodyParam", body);

        subscription = ApiClient.createPlainTokenApi(30).subimitTroubleReport(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // Only a successful submit closes the screen; errors go to
                        // handleSubmitError and leave it open.
                        finishWithBroadcast();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable throwable = (Throwable) o;
                        handleSubmitError(throwable);
                    }
                });
    }
}
