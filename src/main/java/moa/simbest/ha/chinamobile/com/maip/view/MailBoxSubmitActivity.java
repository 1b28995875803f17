package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ListParser;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

// 总经理信箱提交意见
public class MailBoxSubmitActivity extends NewBaseSubmitActivity<ArrayList<HashMap<String, String>>> {

    /**
     * Task id from the detail screen; sent as token_id on both requests and passed to closeTodo.
     */
    private String tokenId;

    /**
     * Letter sender's username (the detail screen's from_username); used as the recipient for the
     * two direct-reply options.
     */
    private String userName;

    private boolean allSelected; // 是否全部选择？

    private String docId;

    /**
     * Sender's real name, shown as the subtitle of the direct-reply options and sent with them as
     * the recipient name.
     */
    private String trueName;

    private String agentedUserName;

    /**
     * Raw action rows from the detail screen's action_list, each keyed by flow_map_name,
     * flow_map_id and flow_map_description.
     */
    private ArrayList<HashMap<String, String>> options5;

    @Override
    protected void initFromIntent(Intent intent) {
        tokenId = intent.getStringExtra("tokenId");
        // The extra key "usernmae" matches the one MailboxDetailActivity writes, so the two must
        // change together.
        userName = intent.getStringExtra("usernmae");
        trueName = intent.getStringExtra("truename");
        docId = intent.getStringExtra("docid");
        allSelected = intent.getBooleanExtra("allSelected", false);
        agentedUserName = intent.getStringExtra("agentedUserName");
        options5 = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("options");
    }

    @Override
    protected void loadData() {
        // options5 must be non-null here; each action row becomes one OptionModel, in row order,
        // so option positions match the server's action order.
        for (HashMap<String, String> action : options5) {
            OptionModel model = new OptionModel();
            model.title = action.get("flow_map_name");
            model.instId = action.get("flow_map_id");
            model.logId = action.get("flow_map_description");
            options.add(model);
        }
        showFab();
        binding.suggestEdit.setHint("请填写回复内容");

        binding.headerLayout.setVisibility(View.VISIBLE);
        // The fixed opinion text always starts with the 6-character prefix "办理意见：\n";
        // submitOpinion strips exactly those 6 characters, so the prefix must keep that length.
        binding.titleText.setText("办理意见：\n请答复");
    }

    @Override
    protected void onOptionSelected(OptionModel optionModel) {

        // Requests the recipient list for the chosen flow step; the loading indicator stays up
        // until the selector opens or the list turns out empty.
        showDefaultLoading();
        Map<String, Object> options = new HashMap<>();
        options.put("action_name", "getUserList");
        options.put("username", AppState.getEncryptedUserId());
        options.put("webname", "GMMB2");
        options.put("token_id", tokenId);
        options.put("flow_map_id", optionModel.instId);
        options.put("agented_username", agentedUserName);
        options.put("maip_secretField", "username");

        subscription = ApiClient.getTokenApi().getMailUserList(options)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HLListModel>() {
                    @Override
                    public void call(HLListModel result) {

                        ArrayList<HashMap<String, String>> peopleList = null;
                        List<List<PropertyBean>> body = result.body;
                        // Only the first property group of the response is read; a property named
                        // user_list holds the candidate rows, and a later one with that name would
                        // override an earlier one.
                        List<PropertyBean> props = body.get(0);
                        for (PropertyBean prop : props) {
                            if (prop == null)
                                continue;
                            if ("user_list".equals(prop.name)) { // 选择相关人员
                                peopleList = ListParser.parseMaps(prop.list);
                            }
                        }
                        // With no candidates the loading indicator is just hidden and no selector
                        // opens.
                        if (!CommonUtils.isListEmpty(peopleList)) {
                            showPeopleSelector(peopleList);
                        } else {
                            hideLoading();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel selectedOption) {
        submitBiEvent("审批", "managerMailBox", tokenId);
        String toTruenameList = null;
        String toUsernameList = null;
        // The two direct-reply options always go to the letter's sender, ignoring any selected
        // people.
        if ("公开答复".equals(selectedOption.title) || "仅答复来信人".equals(selectedOption.title)) {

            toUsernameList = userName;
            toTruenameList = trueName;
        } else {
            // selectedPeople maps a section index (as a string) to the list of picked positions
            // (as strings) inside that section's people list; if nothing is picked both recipient
            // lists stay null.
            if (selectedPeople.size() > 0) {
                // 获取下一节点人员信息
                StringBuffer userNameBuffer = new StringBuffer();
                StringBuffer trueNameBuffer = new StringBuffer();
                for (String key : selectedPeople.keySet()) {
                    int section = Integer.parseInt(key);
                    List<String> positions = selectedPeople.get(key);
                    List<SelectPeopleModel> sectionList = ((Section) getSections().get(section)).peoples;
                    for (String position : positions) {
                        int pos = Integer.parseInt(position);
                        SelectPeopleModel people = sectionList.get(pos);
                        userNameBuffer.append(people.username + ",");
                        trueNameBuffer.append(people.param7 + ",");
                    }
                }
                // Drops the trailing comma: picking users a and b builds "a,b," and sends "a,b".
                toUsernameList = userNameBuffer.substring(0, userNameBuffer.length() - 1);
                toTruenameList = trueNameBuffer.substring(0, trueNameBuffer.length() - 1);
            }
        }
        Map<String, Object> options = new HashMap<>();
        options.put("action_name", "execGo");
        options.put("username", AppState.getEncryptedUserId());
        options.put("webname", "GMMB2");
        options.put("token_id", tokenId);
        options.put("flow_map_id", selectedOption.instId);
        String fixedContent = binding.titleText.getText().toString();
        // Sends the fixed opinion without its "办理意见：\n" prefix, e.g. "办理意见：\n请答复" becomes "请答复".
        options.put("opinion_content", fixedContent.substring(6, fixedContent.length()));
        // The text typed by the user goes separately as reply_content.
        options.put("reply_content", opinion);
        options.put("to_username_list", toUsernameList);
        options.put("to_truename_list", toTruenameList);
        options.put("maip_secretField", "username");
        subscription = ApiClient.getTokenApi().submitMailbox(options)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {

                        closeTodo(8, tokenId, docId, new ActionCallback() {

                            @Override
                            public void execute() {
                                finishWithBroadcast();
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    @Override
    protected boolean hasPeople(ArrayList<HashMap<String, String>> listModel) {
        // The people step is skipped for any option not titled with "转交", so only forwarding
        // options get recipients from the selector.
        return isNotForward(listModel);
    }

    @Override
    protected ArrayList<Section> getSectionsFor(ArrayList<HashMap<String, String>> listModel) {
        return buildSections(listModel);
    }

    @Override
    public boolean isOptionDisabled(int position) {
        // For a forward option with people picked, fills the opinion text and the option subtitle
        // from the selection and reports the option as disabled; otherwise returns false.
        OptionModel optionModel = options.get(position);
        if (optionModel.title.startsWith("转交") && selectedPeople.size() > 0) {
            // 自动填入意见
            // 获取下一节点人员信息
            StringBuffer opBuffer = new StringBuffer();
            StringBuffer sendBuffer = new StringBuffer();
            for (String key : selectedPeople.keySet()) {
                int section = Integer.parseInt(key);
                List<String> positions = selectedPeople.get(key);
                List<SelectPeopleModel> sectionList = ((Section) getSections().get(section)).peoples;
                for (String position2 : positions) {
                    int pos = Integer.parseInt(position2);
                    SelectPeopleModel people = sectionList.get(pos);
                    // Each person adds "请" + real name + derived title + "阅处,", and the subtitle
                    // lists real name + title joined by "、"; the trailing separator is cut below.
                    opBuffer.append("请" + people.param7 + people.param3 + "阅处,");
                    sendBuffer.append(people.param7 + people.param3 + "、");
                }
            }
            binding.titleText.setText("办理意见：\n" + opBuffer.substring(0, opBuffer.length() - 1));
            adapter.setSubtitle(position, sendBuffer.substring(0, sendBuffer.length() - 1));

            return true;
        }
        return false;
    }

    /**
     * Groups candidate rows into at most two sections: people whose company is "公司机关" and everyone
     * else.
     */
    protected ArrayList<Section> buildSections(ArrayList<HashMap<String, String>> userLists) {
        ArrayList<Section> sections = new ArrayList<>();
        Section section1 = new Section();
        section1.name = "公司机关";
        section1.peoples = new ArrayList<>();

        Section section2 = new Section();
        section2.name = "其他公司";
        section2.peoples = new ArrayList<>();

        for (HashMap<String, String> user : userLists) { // 对人员进行分组
            SelectPeopleModel people = new SelectPeopleModel();
            people.name = user.get("show_name");
            // Colour is derived from the displayed name, so the same name always gets the same
            // colour.
            people.rondomColor = CommonUtils.getColorForName(activity, people.name);
            // Rows the server marks selected="true" start checked.
            people.isChecked = "true".equals(user.get("selected"));
            people.username = user.get("username");
            people.param7 = user.get("truename");
            people.param1 = user.get("company");
            people.param2 = user.get("department");
            people.phone = user.get("duty");
            // Derives the short title used in forward text: a company-management vice general
            // manager becomes "副总经理" (one specific real name gets "资深经理" instead), "部门经理" becomes
            // "经理", "部门副经理" becomes "副经理", and any other duty is used unchanged.
            if ("公司管理层".equals(people.param2) && "公司副总经理".equals(people.phone)) {
                if ("张三".equals(people.param7)) {
                    people.param3 = "资深经理";
                } else {
                    people.param3 = "副总经理";
                }
            } else if ("部门经理".equals(people.phone)) {
                people.param3 = "经理";
            } else if ("部门副经理".equals(people.phone)) {
                people.param3 = "副经理";
            } else {
                people.param3 = people.phone;
            }
            if ("公司机关".equals(people.param1)) {
                section1.peoples.add(people);
            } else {
                section2.peoples.add(people);
            }
        }
        // Empty sections are left out, so section index 0 is "其他公司" whenever no one belongs to
        // "公司机关"; selectedPeople keys are indexes into this returned list.
        if (!CommonUtils.isListEmpty(section1.peoples)) {
            sections.add(section1);
        }
        if (!CommonUtils.isListEmpty(section2.peoples)) {
            sections.add(section2);
        }
        return sections;
    }

    protected boolean isNotForward(ArrayList<HashMap<String, String>> listModel) {

        // Decides by the currently selected option, not by the list passed in.
        OptionModel optionModel = options.get(getSelectedIndex());
        return !optionModel.title.startsWith("转交");
    }

    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        // Non-forward options put their own title in the fixed opinion text; forward options get
        // theirs from isOptionDisabled once people are picked.
        if (!optionModel.title.startsWith("转交")) {
            // 自动填入意见
            binding.titleText.setText("办理意见：\n" + optionModel.title);
        }
        if ("公开答复".equals(optionModel.title)
                || "仅答复来信人".equals(optionModel.title)) {
            // The direct-reply options show the sender's real name as subtitle and return true.
            adapter.setSubtitle(options.indexOf(optionModel), trueName);
            return true;
        }
        return false;
    }

    @Override
    public boolean requiresOpinion() {
        // Only the two direct-reply options require typed reply text.
        OptionModel optionModel = options.get(getSelectedIndex());
        if ("公开答复".equals(optionModel.title)
                || "仅答复来信人".equals(optionModel.title)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected String getDefaultFilterStr() {
        return "managerMailBox";
    }
}
