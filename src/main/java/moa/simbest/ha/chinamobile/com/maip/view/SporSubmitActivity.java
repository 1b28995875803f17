/*
 * Takes the entries and flags sent from SporDetailActivity, lists the conclusion options, and
 * fetches the next handlers for the one the user picks. It then sends "submit2next" with the
 * conclusion, opinion and chosen handlers. The order is initFromIntent, loadData, onOptionSelected
 * and applyNextUserList, which opens the base people selector; that selector uses buildSections
 * and isSingleSelect. submitOpinion reads the base class's selectedPeople and the
 * feedbackApplicant stored from the last next-user response, so the user must pick an option
 * before submitting.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.EntryBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.model.spor.SporNextNodeModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SporSubmitActivity extends NewBaseSubmitActivity<SporNextNodeModel.ListBean> {

    private ArrayList<HashMap<String, String>> conclusionOptions;//选项列表
    /**
     * Set from the second element of a list-shaped next-user response. When set, it is appended to
     * NEXT as "反馈申请人" with its eiId.
     */
    private List<EntryBean> feedbackApplicant;//默认反馈人
    private String logId;
    private String boInstanceId;
    /**
     * Defaults to true when the extra is absent, so the option is kept.
     */
    private boolean showZgOption;//扩展字段 是否显示主管部门办理
    private boolean leadEditable;//扩展字段 领导办理节点可编辑
    private boolean procurementEditable;////扩展字段 采购员办理节点可编辑
    private String agreeText;
    private String meetingOpinion;
    private String opinionText;
    private String checkedOption;

    private Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    @Override
    protected void initFromIntent(Intent intent) {
        conclusionOptions = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("options");
        boInstanceId = intent.getStringExtra("BO_INSTANCE_ID");
        showZgOption = intent.getBooleanExtra("showZG", true);
        leadEditable = intent.getBooleanExtra("edit1", false);
        procurementEditable = intent.getBooleanExtra("edit2", false);
        logId = intent.getStringExtra("LOG_ID");

        agreeText = intent.getStringExtra("strTY");
        meetingOpinion = intent.getStringExtra("strHQYJ");
        opinionText = intent.getStringExtra("strYJ");
        checkedOption = intent.getStringExtra("strCK");

        conclusionOptions = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("options");
        if (conclusionOptions == null) {
            showMessage("数据异常");
            finish();
        }
    }

    @Override
    public boolean canSelectOption(OptionModel optionModel) {
        if (optionModel.title.contains("归档")) {
            showMessage("该项请在pc端审批");
            return false;
        }
        return super.canSelectOption(optionModel);
    }

    @Override
    protected void loadData() {
            for (HashMap<String, String> item : conclusionOptions) {
                OptionModel option = new OptionModel();
                option.title = item.get("conclusionOpinion");
                if (!showZgOption && option.title.equals("请主管部门办理")) {
                    continue;
                }
                options.add(option);
            }
        showContent();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onOptionSelected(final OptionModel option) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "getNextUserList");
        params.put("LOGIN_ID", AppState.getEncryptedUserId());
        params.put("BO_INSTANCE_ID", boInstanceId);
        params.put("LOG_ID", logId);
        params.put("CONCLUSION", option.title);
        params.put("maip_secretField", "LOGIN_ID");
        subscription = ApiClient.getTokenApi().getSporNextUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleNextUsers((HLListModel) o);
                    }

                    public void handleNextUsers(HLListModel model) {
                        hideLoading();
                        applyNextUserList(model.body);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        SporSubmitActivity.this.handleSubmitError(e);
                    }
                });
    }

    /**
     * Reads only the first property of the first body, and only when it is named "nextUserList". A
     * null list returns early and keeps the previous feedbackApplicant. Otherwise
     * feedbackApplicant is cleared, so a value from an earlier conclusion is not reused.
     */
    private void applyNextUserList(List<List<PropertyBean>> bodies) {
        if (!CommonUtils.isListEmpty(bodies) && !CommonUtils.isListEmpty(bodies.get(0))) {
            PropertyBean model = bodies.get(0).get(0);
            if ("nextUserList".equals(model.name)) {
                if (model.list == null) return;
                feedbackApplicant = null;
                if (model.list instanceof List) {
                    // The Gson round-trip turns the loosely typed list into typed beans. Element 0
                    // feeds the selector.
                    List<SporNextNodeModel.ListBean> list = gson.fromJson(gson.toJson(model.list), new TypeToken<List<SporNextNodeModel.ListBean>>(){}.getType());
                    showPeopleSelector(list.get(0));
                    try {
                        // The default applicant is the first 11-entry group of element 1. A
                        // missing element or group is caught, and feedbackApplicant stays null.
                        List<List<EntryBean>> splitMapData = CommonUtils.parseGroupedJsonList(list.get(1).map, 11, EntryBean.class);
                        feedbackApplicant = splitMapData.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (model.list instanceof String) {
                    showMessage("服务器返回数据为空");
                    return;
                } else {
                    // A single object is read as one ListBean.
                    SporNextNodeModel.ListBean listInfo = gson.fromJson(gson.toJson(model.list), SporNextNodeModel.ListBean.class);
                    showPeopleSelector(listInfo);
                }
            } else {
                showMessage("服务器返回数据为空");
            }
        } else {
            showMessage("服务器返回数据为空");
        }
    }

    @Override
    protected ArrayList<Section> buildSections(SporNextNodeModel.ListBean item) {
        ArrayList<Section> sections = new ArrayList<>();

            Section section = new Section();
            section.name = item.nextActivityName;
            section.peoples = new ArrayList<>();
            sections.add(section);


        if (CommonUtils.isListEmpty(item.map)) {
            showMessage("无候选人");
            return null;
        }
        List<List<EntryBean>> candidateListSplit = CommonUtils.parseGroupedJsonList(item.map, 11, EntryBean.class);
        for (List<EntryBean> candidateItem : candidateListSplit) {
            HashMap<String, String> mapFromList = EntryBean.getMapFromList(candidateItem);
            SelectPeopleModel candidateModel = new SelectPeopleModel();
            candidateModel.name = mapFromList.get("userName");
            candidateModel.username = mapFromList.get("eiId");
            candidateModel.phone = mapFromList.get("orgName");
            candidateModel.rondomColor = CommonUtils.getColorForName(activity, candidateModel.name);
            section.peoples.add(candidateModel);
        }
        return sections;
    }

    @Override
    protected boolean isSingleSelect(SporNextNodeModel.ListBean listBean) {
        // A canSelectedMore of 0 means only one person may be picked.
        return listBean.canSelectedMore == 0;
    }

    @Override
    protected void submitOpinion(final String opinionContent, final OptionModel checkedOption) {
        submitBiEvent("审批", "lzsq", logId);

        String nextUser = "";
        // Writes each group as its name followed by "`" and a username per picked person, with
        // groups joined by commas. For example, section "N" with u1 and u2 gives "N`u1`u2".
        if (selectedPeople.size() > 0) {
            StringBuffer usernames = new StringBuffer();
            for (String groupId : selectedPeople.keySet()) {//遍历候选人组
                Section group = getSections().get(Integer.parseInt(groupId));
                List<String> selectedIndexes = selectedPeople.get(groupId);
                usernames.append(group.name);
                for (String index : selectedIndexes) {//每组遍历其下勾选的人
                    SelectPeopleModel people = group.peoples.get(Integer.parseInt(index));
                    usernames.append("`" + people.username);
                }
                usernames.append(",");
            }
            nextUser = usernames.substring(0, usernames.length() - 1);
        }
        // With a default applicant, ",反馈申请人`" and its eiId are appended. Otherwise a lone "`" is
        // appended, so an empty selection sends "`".
        if (feedbackApplicant != null){//添加默认反馈人
            HashMap<String, String> mapFromList = EntryBean.getMapFromList(feedbackApplicant);
            String feedbackApplicantUserName = mapFromList.get("eiId");
            nextUser += ",反馈申请人`" + feedbackApplicantUserName;
        }else {
            nextUser += "`";
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "submit2next");
        params.put("LOGIN_ID", AppState.getEncryptedUserId());
        params.put("BO_INSTANCE_ID", boInstanceId);
        params.put("LOG_ID", logId);
        params.put("CONCLUSION", checkedOption.title);
        params.put("OPINION", opinionContent);
        // The lead fields and the purchasing fields are each sent only when their editable flag
        // arrived as true.
        if (leadEditable) {
            params.put("leadAgree", agreeText);
            params.put("leadOpinion", meetingOpinion);
        }
        if (procurementEditable) {
            // this.checkedOption is the checklist state string from the detail screen, not the
            // OptionModel parameter of the same name.
            params.put("ext3", this.checkedOption);
            params.put("ext4", opinionText);
        }
        params.put("NEXT", nextUser);
        params.put("maip_secretField", "LOGIN_ID");
        subscription = ApiClient.getTokenApi().sporSubmit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // On success the to-do item is closed first; the screen finishes with a
                        // broadcast only in that callback.
                        closeTodoItem(true, 2, logId, boInstanceId, new ActionCallback() {
                            @Override
                            public void execute() {
                                finishWithBroadcast();
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        SporSubmitActivity.this.handleSubmitError(e);
                    }
                });
    }

    @Override
    protected String getDefaultFilterStr() {
        return "lzsq";
    }
}
