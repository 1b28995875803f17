package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ListParser;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

import rx.functions.Action1;

/**
 * 流程过渡，部分环节需选择抄送人员
 */
public class RearServiceSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * Raw step rows taken from the "options" intent extra; loadData iterates them, so the extra
     * must be present before loadData runs.
     */
    private ArrayList<HashMap<String, String>> options7;
    /**
     * Option index that was current when copy recipients were last picked; -1 until the first
     * pick. onOptionSelected compares it with the new option to decide whether the earlier picks
     * still apply.
     */
    private int selectedIndex2 = -1;
    /**
     * Copy recipients picked for the current step. This is separate from the base-class
     * selectedPeople map, which holds the step handlers.
     */
    private ArrayList<SelectPeopleModel> selectedPeoples = new ArrayList<>();
    private String tokenId, docId;

    /**
     * Casts the loaded payload to the list of row maps that the user-list responses produce, then
     * builds the selector sections from it.
     */
    @Override
    protected ArrayList toSections(Object o) {
        return buildSections((ArrayList<HashMap<String, String>>) o);
    }

    /**
     * Delegates to isValidPeopleList, which accepts every list, so no loaded list is rejected
     * here.
     */
    protected boolean isValidSections(Object o) {
        return isValidPeopleList((ArrayList<HashMap<String, String>>) o);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        tokenId = intent.getStringExtra("tokenId");
        docId = intent.getStringExtra("docId");
        options7 = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("options");
    }

    /**
     * Runs when the footer is tapped. Only for a step that needs copy recipients, it drops the
     * earlier picks and requests a fresh copy-recipient list for the option at the finishBack()
     * index.
     */
    private void hasEmptySelection() {
        OptionModel currentModel = options.get(finishBack());
        if (isCopyRequired(currentModel)) {
            selectedPeoples.clear();
            loadCopyUserList(currentModel);
        }
    }

    /**
     * Maps each raw row into an OptionModel: flow_map_name becomes title, flow_map_id becomes
     * instId, copy_flag is kept as is, and to_state_id becomes logId. It then wires the footer to
     * reload copy recipients.
     */
    @Override
    protected void loadData() {
        for (HashMap<String, String> map : options7) {
            OptionModel optionModel = new OptionModel();
            optionModel.title = map.get("flow_map_name");
            optionModel.instId = map.get("flow_map_id");
            optionModel.copy_flag = map.get("copy_flag");
            optionModel.logId = map.get("to_state_id");
            options.add(optionModel);
        }
        showFab();
        binding.scmText.setText("选择抄送人员：");
        binding.footerLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                hasEmptySelection();
            }
        });
    }

    /**
     * Adds the copy_to_* lists only when the step needs copy recipients and at least one is
     * picked; otherwise those keys stay absent. A person's true name (param7) is preferred over
     * the display name. Each value is joined with trailing commas and the last one is cut, so
     * picks "a" and "b" give "a,b".
     */
    private void fillCopyParams(OptionModel optionModel, HashMap<String, Object> params) {
        if (isCopyRequired(optionModel)) {
            StringBuffer strUsername = new StringBuffer();
            StringBuffer strName = new StringBuffer();
            StringBuffer strPhone = new StringBuffer();
            if (selectedPeoples.size() > 0) {
                for (SelectPeopleModel payload : selectedPeoples) {
                    if (!TextUtils.isEmpty(payload.param7)) {
                        strName.append(payload.param7 + ",");
                    } else {
                        strName.append(payload.name + ",");
                    }
                    strUsername.append(payload.username + ",");
                    strPhone.append(payload.param1 + ",");
                }
                params.put("copy_to_username_list", strUsername.substring(0, strUsername.length() - 1));
                params.put("copy_to_truename_list", strName.substring(0, strName.length() - 1));
                params.put("copy_to_handset_list", strPhone.substring(0, strPhone.length() - 1));
            }
        }
    }

    /**
     * Stores the option index current at selection time and rebuilds selectedPeoples from the
     * checked positions of group "0". Those positions are strings indexing the first section's
     * people, so ["0","2"] picks its first and third person.
     */
    @Override
    public void onMutiPeopleSelected(HashMap checkedInGroup, ArrayList sections) {
        selectedIndex2 = finishBack();
        selectedPeoples.clear();
        List<String> checkedList = (List<String>) checkedInGroup.get("0");
        for (String indexStr : checkedList) {
            int index = Integer.parseInt(indexStr);
            selectedPeoples.add(((Section) sections.get(0)).peoples.get(index));
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < selectedPeoples.size(); i++) {
            SelectPeopleModel model = selectedPeoples.get(i);
            sb.append(model.getSelectedName() + ",");
        }
        // If nothing was checked, sb is empty, and only the label is shown.
        binding.scmText.setText("选择抄送人员：" + (sb.length() > 0 ? "\n" + sb.substring(0, sb.length() - 1) : ""));
    }

    @Override
    protected void onOptionSelected(OptionModel optionModel) {
        // Only steps that need copy recipients show the footer. When the step has changed since
        // the last copy pick, the old picks and their label are cleared.
        if (isCopyRequired(optionModel)) {
            binding.footerLayout.setVisibility(View.VISIBLE);
            //selectedIndex2与optionIndex不等，说明用户重新选择过环节
            int optionIndex = options.indexOf(optionModel);
            if (selectedIndex2 != optionIndex) {
                if (selectedPeoples != null) {
                    selectedPeoples.clear();
                    binding.scmText.setText("选择抄送人员：");
                }
            }

        } else {
            binding.footerLayout.setVisibility(View.GONE);
        }
        // Requests the handler list for the chosen step, keyed by its instId (flow_map_id) and the
        // token taken from the intent.
        showDefaultLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("action_name", "getUserList");
        params.put("username", AppState.getEncryptedUserId());
        params.put("webname", "ydfw");
        params.put("token_id", tokenId);
        params.put("flow_map_id", optionModel.instId);
        params.put("maip_secretField", "username");
        subscription = ApiClient.getTokenApi().getRearServiceUserList(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleResponse((HLListModel) obj);
                    }

                    public void handleResponse(HLListModel hlListModel) {
                        ArrayList<HashMap<String, String>> userListData = null;
                        // Reads only the first body group. A "content" property fills the opinion
                        // box with the first row's opinion_content. A "user_list" property
                        // supplies the handlers, and the last such property wins.
                        for (PropertyBean pb : hlListModel.body.get(0)) {
                            if ("content".equals(pb.name)) {
                                ArrayList<HashMap<String, String>> listData = ListParser.parseMaps(pb.list);
                                if (!CommonUtils.isListEmpty(listData)) {
                                    binding.suggestEdit.setText(listData.get(0).get("opinion_content"));
                                }
                            } else {
                                if (pb != null && "user_list".equals(pb.name)) {
                                    userListData = ListParser.parseMaps(pb.list);
                                }
                            }
                        }
                        // With no handlers, the loading state is dropped and no selector opens.
                        if (CommonUtils.isListEmpty(userListData)) {
                            hideLoading();
                        } else {
                            showPeopleSelector(userListData);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleError((Throwable) obj);
                    }

                    public void handleError(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });

    }

    /**
     * Same request shape as the handler lookup, but it uses the getCopyUserList action and
     * endpoint. A non-empty result opens the selector whose picks arrive in onMutiPeopleSelected.
     */
    private void loadCopyUserList(OptionModel optionModel) {
        showDefaultLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("action_name", "getCopyUserList");
        params.put("username", AppState.getEncryptedUserId());
        params.put("webname", "ydfw");
        params.put("token_id", tokenId);
        params.put("flow_map_id", optionModel.instId);
        params.put("maip_secretField", "username");
        subscription = ApiClient.getTokenApi().getRearServiceCSUserList(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleResponse((HLListModel) obj);
                    }

                    public void handleResponse(HLListModel hlListModel) {
                        ArrayList<HashMap<String, String>> userList = null;
                        for (PropertyBean pb : hlListModel.body.get(0)) {
                            if (pb != null && "user_list".equals(pb.name)) {
                                userList = ListParser.parseMaps(pb.list);
                            }
                        }
                        if (CommonUtils.isListEmpty(userList)) {
                            hideLoading();
                        } else {
                            openPeopleSelector(userList);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleError((Throwable) obj);
                    }

                    public void handleError(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Builds a single section titled after the option at the finishBack() index. Row keys map as:
     * show_name to name, truename to param7, handset to param1, department to param2, and duty to
     * phone. A person starts checked only when "selected" is exactly "true". With no rows, the
     * method returns an empty list rather than an empty section.
     */
    protected ArrayList<Section> buildSections(ArrayList<HashMap<String, String>> data) {
        ArrayList<Section> sections = new ArrayList<>();
        Section section = new Section();
        section.name = options.get(finishBack()).title;
        section.peoples = new ArrayList<>();
        for (HashMap<String, String> map : data) {
            SelectPeopleModel model = new SelectPeopleModel();
            model.name = map.get("show_name");
            model.rondomColor = CommonUtils.getColorForName(activity, model.name);
            model.isChecked = "true".equals(map.get("selected"));
            model.username = map.get("username");
            model.param7 = map.get("truename");
            model.param1 = map.get("handset");
            model.param2 = map.get("department");
            model.phone = map.get("duty");
            section.peoples.add(model);
        }
        if (!CommonUtils.isListEmpty(section.peoples)) {
            sections.add(section);
        }
        return sections;
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case, so a null or any other flag
     * means no copy recipients are needed.
     */
    private boolean isCopyRequired(OptionModel optionModel) {
        return Boolean.parseBoolean(optionModel.copy_flag);
    }

    /**
     * A step counts as multi-step only when its logId, taken from to_state_id, equals one of these
     * three codes.
     */
    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        return "7100".equals(optionModel.logId)
                || "8888".equals(optionModel.logId)
                || "9999".equals(optionModel.logId);
    }

    @Override
    public boolean isSingleFlow() {
        return true;
    }

    @Override
    protected void submitOpinion(String opinion, final OptionModel optionModel) {
        // Submission stops here when copy recipients are required but none are picked; the loading
        // indicator is hidden and the user is prompted.
        if (isCopyRequired(optionModel) && selectedPeoples.size() == 0) {
            hideLoading();
            showMessage("递交前请选择抄送人员");
            return;
        }

        submitBiEvent("审批", "hqydfw", tokenId);

        // With no handlers picked, the three to_* lists stay null and are sent as null values.
        String usernameList = null, nameList = null, phoneList = null;
        // selectedPeople is the base-class map of step handlers. Its keys are section indices and
        // its values are lists of person indices, both as strings.
        int copyCount = selectedPeople.size();
        if (copyCount > 0) {
            StringBuffer strUsername = new StringBuffer();
            StringBuffer strName = new StringBuffer();
            StringBuffer strPhone = new StringBuffer();
            // For example, {"0":["1","3"]} takes people 1 and 3 from section 0. Their usernames,
            // selected names and handset numbers are appended to the lists in that order.
            for (String sectionIndex : selectedPeople.keySet()) {
                int si = Integer.parseInt(sectionIndex);
                Section section = (Section) getSections().get(si);
                List<String> indexList = selectedPeople.get(sectionIndex);
                for (String index : indexList) {
                    int ppi = Integer.parseInt(index);
                    SelectPeopleModel payload = section.peoples.get(ppi);
                    strUsername.append(payload.username + ",");
                    strName.append(payload.getSelectedName() + ",");
                    strPhone.append(payload.param1 + ",");
                }
            }
            usernameList = strUsername.substring(0, strUsername.length() - 1);
            nameList = strName.substring(0, strName.length() - 1);
            phoneList = strPhone.substring(0, strPhone.length() - 1);
        }

        final HashMap<String, Object> params = new HashMap<>();
        // Copy-recipient keys are filled first; the remaining keys are added after them and do not
        // overlap.
        fillCopyParams(optionModel, params);

        params.put("action_name", "execGo");
        params.put("username", AppState.getEncryptedUserId());
        params.put("webname", "YDFW");
        params.put("token_id", tokenId);
        params.put("flow_map_id", optionModel.instId);
        params.put("opinion_content", opinion);
        params.put("to_username_list", usernameList);
        params.put("to_truename_list", nameList);
        params.put("to_handset_list", phoneList);
        params.put("maip_secretField", "username");
        subscription = ApiClient.getTokenApi().submitRearService(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object obj) {
                        closeTodo(27, tokenId, docId, new moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback() {
                            @Override
                            public void execute() {
                                finishWithBroadcast();
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleError((Throwable) obj);
                    }

                    // Submit, handler-lookup and copy-lookup failures all go through the same
                    // base-class error handler.
                    public void handleError(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Returns the same tag that submitOpinion passes to submitBiEvent.
     */
    @Override
    protected String getDefaultFilterStr() {
        return "hqydfw";
    }

    /**
     * Accepts every list, so isValidSections never rejects a loaded list.
     */
    protected boolean isValidPeopleList(ArrayList<HashMap<String, String>> peoples) {
        return true;
    }
}
